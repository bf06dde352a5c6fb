// Stand-in for the parking backend (and SMS gateway) used in runs and tests: the stored entities.
package stub.server;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Plain records kept by {@link Store}. Fields are package-private; the handlers read them directly. */
final class Model {
    private Model() {
    }

    static final class PriceRule {
        double first, next, max;
        int freeMinutes;
        String desc;
    }

    static final class Space {
        String code;
        double lat, lng;
    }

    static final class Park {
        String ckid, cname, ctype, ptype, city, area, address, cdz;
        double lat, lng;
        final List<Space> spaces = new ArrayList<>();
        PriceRule price;
        double monthPrice;
        boolean vip;
    }

    /** One visit of a plate to a space. Open while exit == 0. */
    static final class Stay {
        int id;
        String accid, plate, ckid, code;
        long entry, exit;
        double prepaid, paid, couponPaid;
        double fee;          // fixed when the stay is closed
        boolean settled;     // closed and nothing left to pay
        final Set<String> hiddenFor = new HashSet<>();
    }

    static final class User {
        String hyid, phone, password, payPwd, username, email, img, sex, wxzh, qqzh;
        double balance;
        int zfsz;
        long created;
    }

    static final class Vehicle {
        int id;
        String hyid, plate, img, frontfaceimg, failureReason;
        int auditStatus;     // 0 under review, 1 rejected, 2 approved, 3 added without photos
        long created;
    }

    static final class Coupon {
        int id;
        String hyid, bewrite;
        double discount;
        int require;
        long got, expires;
        boolean used;
    }

    /** A settled payment (consumption record; also what invoices are raised on). */
    static final class Payment {
        int id;
        String transid, accid, hyid, plate, ckid, cname, zffs, kind, remarks;
        double amount;
        long time, start;
        boolean invoiced;
    }

    /** An order handed to an outside payment channel; it stays unpaid here. */
    static final class PayOrder {
        String orderNo, hyid, accid, jylx, zffs, ckid, plate, couponId;
        double amount;
        long time;
        String status = "0";
    }

    static final class MonthCard {
        int id;
        String orderno, hyid, plate, ckid, paytype;
        LocalDate start, end;
        int months;
        double total;
        String status;       // "1" paid, "0" waiting for payment
        boolean deleted;
    }

    static final class BankCard {
        int id;
        String hyid, bankcard, realname, bankName, accountbank, mobile, idcard;
    }

    static final class Withdrawal {
        int id;
        String hyid, bankcard, realname, accountbank;
        double money, fee;
        long time;
    }

    static final class Invoice {
        int id;
        String hyid, accid, email, invoiceType, username, duty, bankAccount, type, address, status, content, phone;
        double amount, postage;
        long time;
    }

    static final class Complaint {
        int tsid;
        String hyid, accid, cname, type, img, reason, replyContent;
        long time;
    }

    static final class Appeal {
        int id;
        String hyid, plate, img, content, status, reply;
        long time;
    }

    static final class Report {
        int id;
        String hyid, ckid, code, plate, img, remark, auditStatus;
        long time;
    }

    static final class Booking {
        int id;
        String hyid, ckid, cname, parkingNumber, plate, arrdate, depdate, payStatus;
        double price, hours;
        long time;
    }

    static final class Evaluation {
        int id;
        String hyid, ckid, accid, evaluate, remarks;
        long time;
    }

    static final class SharedSpace {
        int id;
        String hyid, ckid, parkingNumber, name, phonenum, villagename, street, city, area, note, ckimg, img;
        String state, tczt, price, site, startTime, endTime;
        long time, issueTime;
        final List<ShareUse> uses = new ArrayList<>();
    }

    static final class ShareUse {
        String plate, username, phonenum;
        long start, end;     // end == 0 while in use
        double price;
    }

    static final class Rental {
        String hyid, plateNumber;
        long start;
        int state;
    }

    static final class Upload {
        String name, contentType;
        byte[] bytes;
    }

    static final class SmsCode {
        String code;
        long sentAt;
    }
}
