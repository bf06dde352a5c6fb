// Stand-in for the parking backend (and SMS gateway) used in runs and tests: fees, payments, coupons, orders, wallet.
package stub.server;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Fee lookup (CalculatedPrice), paying by balance, orders for outside payment channels (they stay
 * unpaid here), arrears, coupons, consumption records, current and past orders.
 */
final class PaymentHandlers {
    private PaymentHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/paymentorder/CalculatedPrice", r -> calculatedPrice(st, r));
        routes.add("/mobile/paymentorder/payOrder", r -> payOrder(st, r));
        routes.add("/mobile/collectFees/selfCharge", r -> selfCharge(st, r));
        routes.add("/mobile/collectFees/oweThePaymentOf", r -> payArrears(st, r));
        routes.add("/mobile/collectFees/usableCoupon", r -> usableCoupons(st, r));
        routes.add("/mobile/user/serachCouPonListNew", r -> myCoupons(st, r));
        routes.add("/mobile/collectFees/memberConsumeList", r -> consumption(st, r));
        routes.add("/mobile/collectFees/memberRechargeList", r -> recharges(st, r));
        routes.add("/mobile/moneyback/moneyBackList", r -> withdrawals(st, r));
        routes.add("/mobile/user/queryAuthenticationOrderNow", r -> currentOrders(st, r));
        routes.add("/mobile/user/queryAuthenticationOrderHis", r -> pastOrders(st, r));
        routes.add("/mobile/user/queryOrderHisDtails", r -> orderDetail(st, r));
        routes.add("/mobile/user/deleteAuthenticationOrderHis", r -> deleteOrder(st, r));
        routes.add("/mobile/member/queryZuChe", r -> rentals(st, r));
        routes.add("/mobile/user/queryUserZfsz", r -> autoPay(st, r, false));
        routes.add("/mobile/user/updateUserZfsz", r -> autoPay(st, r, true));
    }

    // ---------------------------------------------------------------- fee lookup

    /**
     * VehicleBean of a plate. Not parked: data "false", unless arrearage is asked for, which
     * answers with the unpaid past stays (arrearageinfo) in any case.
     */
    private static Reply calculatedPrice(Store st, Req r) {
        String plate = Store.plate(r.s("plateNumber", "platenumber", "plate_number"));
        if (plate == null) return Reply.fail("请输入车牌号");
        Model.Stay open = st.openStay(plate);
        if (open == null && !r.b("arrearage")) return Reply.ok("车辆未停", "false");
        return Reply.ok(vehicleBean(st, plate, open, r.s("hyid")));
    }

    static JsonObject vehicleBean(Store st, String plate, Model.Stay open, String askingUser) {
        List<JsonObject> arrears = new ArrayList<>();
        for (Model.Stay s : st.arrears(plate)) arrears.add(subscribeBean(st, s));
        boolean bound = askingUser != null ? st.isUsersPlate(askingUser, plate) : st.ownerOf(plate) != null;
        JsonObject bean = Js.obj("platenumber", plate, "arrearageinfo", Js.arr(arrears), "isDamaged", "0",
                "plateNumberBindStatus", bound ? 0 : 1);
        if (open == null) {
            bean.add("payment", Js.el("0.00"));
            bean.add("yjpayment", Js.el("0"));
            bean.add("havePaid", Js.obj("havePaid", "0"));
            return bean;
        }
        Model.Park p = st.park(open.ckid);
        boolean monthly = st.activeCard(plate, open.ckid, Calc.today(st.now())) != null;
        for (Object[] kv : new Object[][]{
                {"time", Calc.time(open.entry)}, {"endTime", Calc.time(st.now())}, {"addr", p.cname},
                {"ckid", p.ckid}, {"code", open.code}, {"accid", open.accid}, {"transid", open.accid},
                {"payment", Calc.money(st.fee(open))}, {"sc", Calc.duration(st.minutes(open))},
                {"yjpayment", Calc.money(open.prepaid)}, {"havePaid", Js.obj("havePaid", Calc.money(open.paid + open.couponPaid))},
                {"type", monthly ? "V" : ""}, {"pic", st.picture("entry-" + open.accid)},
                {"thumbnail", st.picture("entry-" + open.accid + "-s")}}) {
            bean.add((String) kv[0], Js.el(kv[1]));
        }
        return bean;
    }

    /** SubscribeBean: one unpaid past stay. */
    static JsonObject subscribeBean(Store st, Model.Stay s) {
        Model.Park p = st.park(s.ckid);
        return Js.obj("accid", s.accid, "cname", p == null ? "" : p.cname, "nonPayment", Calc.money(st.due(s)),
                "beginTime", Calc.time(s.entry), "endTime", Calc.time(s.exit), "tlsc", Calc.duration(st.minutes(s)),
                "beginThumbnail", st.picture("entry-" + s.accid + "-s"), "endThumbnail", st.picture("exit-" + s.accid + "-s"),
                "beginImg", st.picture("entry-" + s.accid), "endImg", st.picture("exit-" + s.accid));
    }

    // ---------------------------------------------------------------- paying

    /** The user's coupon of the request, if it may be used on the amount (else null). */
    private static Model.Coupon coupon(Store st, Model.User u, Req r, double amount) {
        String id = r.s("couponId");
        for (Model.Coupon c : st.coupons) {
            if (String.valueOf(c.id).equals(id) && c.hyid.equals(u.hyid) && st.usable(c) && c.require <= amount) return c;
        }
        return null;
    }

    private static Model.Stay stayOf(Store st, Req r) {
        Model.Stay s = st.stay(r.s("accid"));
        return s != null ? s : st.openStay(r.s("plateNumber", "platenumber"));
    }

    /** Balance payment of a stay: refused when the balance does not cover it; then the stay is closed and paid. */
    private static Reply selfCharge(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Stay s = stayOf(st, r);
        if (s == null) return Reply.fail("未找到该停车订单");
        double due = st.due(s);
        Model.Coupon c = coupon(st, u, r, due);
        double discount = c == null ? 0 : Math.min(c.discount, due);
        double charge = Calc.round(due - discount);
        if (u.balance + 1e-9 < charge) {
            return Reply.fail("余额不足，当前余额" + Calc.money(u.balance) + "元，需支付" + Calc.money(charge) + "元");
        }
        u.balance = Calc.round(u.balance - charge);
        if (c != null) c.used = true;
        st.settle(s, charge, discount, "Q", u.hyid, st.now(), "park");
        return Reply.ok("支付成功", Js.obj("accid", s.accid, "payment", Calc.money(charge), "coupon", Calc.money(discount),
                "zhye", Calc.money(u.balance)));
    }

    /** All arrears of a plate paid by balance at once. */
    private static Reply payArrears(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String plate = Store.plate(r.s("plateNumber", "platenumber"));
        List<Model.Stay> owed = st.arrears(plate);
        if (owed.isEmpty()) return Reply.fail("该车辆没有欠费记录");
        double total = 0;
        for (Model.Stay s : owed) total += st.due(s);
        total = Calc.round(total);
        if (u.balance + 1e-9 < total) {
            return Reply.fail("余额不足，当前余额" + Calc.money(u.balance) + "元，欠费" + Calc.money(total) + "元");
        }
        u.balance = Calc.round(u.balance - total);
        for (Model.Stay s : owed) st.settle(s, st.due(s), 0, "Q", u.hyid, st.now(), "arrears");
        return Reply.ok("补缴成功", Js.obj("payment", Calc.money(total), "count", owed.size(), "zhye", Calc.money(u.balance)));
    }

    /**
     * An order for an outside payment channel (Z, W or the bank code CCB); it stays unpaid. jylx Z
     * pays a stay, BJ the plate's arrears, CZ a wallet recharge of the given payment.
     */
    private static Reply payOrder(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String zffs = r.s("zffs");
        if (zffs == null) return Reply.fail("请选择支付方式");
        Model.PayOrder o = new Model.PayOrder();
        o.hyid = u.hyid;
        o.zffs = zffs;
        o.jylx = r.get("jylx", "Z");
        o.plate = Store.plate(r.s("plateNumber"));
        if ("BJ".equals(o.jylx)) {
            for (Model.Stay s : st.arrears(o.plate)) o.amount += st.due(s);
        } else if ("CZ".equals(o.jylx)) {
            o.amount = r.d("payment", 0);
        } else {
            Model.Stay s = stayOf(st, r);
            if (s == null) return Reply.fail("未找到该停车订单");
            o.accid = s.accid;
            o.ckid = s.ckid;
            o.plate = s.plate;
            double due = st.due(s);
            Model.Coupon c = coupon(st, u, r, due);
            o.couponId = c == null ? null : String.valueOf(c.id);
            o.amount = due - (c == null ? 0 : Math.min(c.discount, due));
        }
        o.amount = Calc.round(o.amount);
        if (o.amount <= 0) return Reply.fail("订单无需支付");
        o.orderNo = "PO" + st.nextId() + st.randomDigits(4);
        o.time = st.now();
        st.payOrders.add(o);
        return Reply.ok("下单成功", channelData(st, o.orderNo, o.amount, o.zffs, "CZ".equals(o.jylx) ? "钱包充值" : "停车缴费"));
    }

    /**
     * What the app hands to the payment SDK: for W an object with the request fields, otherwise
     * (Z, and the bank code, whose data the app also hands to the Alipay task) an order string.
     */
    static Object channelData(Store st, String orderNo, double amount, String zffs, String subject) {
        String nonce = Integer.toHexString(st.randomDigits(8));
        String stamp = String.valueOf(st.now() / 1000);
        if ("W".equalsIgnoreCase(zffs)) {
            return Js.obj("appid", "stub-app", "partnerid", "1000000001", "prepayid", "prepay_" + orderNo,
                    "noncestr", nonce, "timestamp", stamp, "package", "Sign=Pay",
                    "sign", sign(orderNo + nonce + stamp), "orderNo", orderNo);
        }
        String content = "out_trade_no=" + orderNo + "&total_amount=" + Calc.money(amount) + "&subject=" + subject
                + "&timestamp=" + stamp + "&sign_type=RSA2";
        // The order string declares sign_type=RSA2, but the sign appended here is only
        // WebHandlers.digest's SHA-256 of the content, made without any private key, whereas an
        // RSA2 sign is an RSA signature over a SHA-256 hash.
        return content + "&sign=" + sign(content);
    }

    private static String sign(String content) {
        return WebHandlers.digest("SHA-256", content.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- coupons and records

    /** UsesCoupon list: unused, unexpired coupons whose threshold the amount reaches. */
    private static Reply usableCoupons(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        double amount = r.d("payment", Double.MAX_VALUE);
        List<JsonObject> out = new ArrayList<>();
        List<Model.Coupon> usable = new ArrayList<>();
        for (Model.Coupon c : st.coupons) {
            if (c.hyid.equals(u.hyid) && st.usable(c) && c.require <= amount) usable.add(c);
        }
        usable.sort(Comparator.comparingDouble((Model.Coupon c) -> -c.discount));
        for (Model.Coupon c : Calc.page(usable, r, 10)) {
            out.add(Js.obj("id", c.id, "discount", Calc.plain(c.discount), "require", c.require,
                    "getTime", Calc.time(c.got), "overTime", Calc.time(c.expires), "bewrite", c.bewrite));
        }
        return Reply.ok(Js.arr(out));
    }

    /** CouponBeanEntity: flag 1 = current (usable), else history (used or expired). */
    private static Reply myCoupons(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        boolean current = "1".equals(r.get("flag", "1"));
        List<Model.Coupon> mine = new ArrayList<>();
        double sum = 0;
        for (Model.Coupon c : st.coupons) {
            if (c.hyid.equals(u.hyid) && st.usable(c) == current) {
                mine.add(c);
                sum += c.discount;
            }
        }
        mine.sort(Comparator.comparingLong((Model.Coupon c) -> -c.got));
        List<JsonObject> list = new ArrayList<>();
        for (Model.Coupon c : Calc.page(mine, r, 10)) {
            list.add(Js.obj("id", c.id, "money", Calc.plain(c.discount), "bewrite", c.bewrite, "require", c.require,
                    "hqsj", Calc.time(c.got), "yxqz", Calc.time(c.expires),
                    "status", c.used ? "1" : st.usable(c) ? "0" : "2"));
        }
        return Reply.ok(Js.obj("couponCount", String.valueOf(mine.size()), "sumNumber", Calc.plain(sum), "list", list));
    }

    /** RecordBean of a payment (consumption records and invoice lines). */
    static JsonObject recordBean(Store st, Model.Payment p) {
        Model.User u = st.users.get(p.hyid);
        return Js.obj("id", p.id, "transid", p.transid, "accid", p.accid, "hyid", p.hyid, "cname", p.cname,
                "plate_number", p.plate, "payment", Calc.money(p.amount), "zffs", p.zffs, "zfzt", "1",
                "transdate", Calc.time(p.time), "starttime", Calc.time(p.start), "remarks", p.remarks,
                "username", u == null ? "" : u.username, "ifyj", "month".equals(p.kind) ? 4 : 1);
    }

    static List<Model.Payment> paymentsOf(Store st, String hyid) {
        List<Model.Payment> out = new ArrayList<>();
        for (Model.Payment p : st.payments) {
            if (hyid.equals(p.hyid)) out.add(p);
        }
        out.sort(Comparator.comparingLong((Model.Payment p) -> -p.time).thenComparingInt(p -> -p.id));
        return out;
    }

    private static Reply consumption(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (Model.Payment p : Calc.page(paymentsOf(st, u.hyid), r, 10)) out.add(recordBean(st, p));
        return Reply.ok(Js.arr(out));
    }

    /** The user's wallet recharge orders, newest first: zfzt "1" once paid, else "0". */
    private static Reply recharges(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<Model.PayOrder> mine = new ArrayList<>();
        for (Model.PayOrder o : st.payOrders) {
            if (u.hyid.equals(o.hyid) && "CZ".equals(o.jylx)) mine.add(o);
        }
        mine.sort(Comparator.comparingLong((Model.PayOrder o) -> -o.time));
        List<JsonObject> out = new ArrayList<>();
        for (Model.PayOrder o : Calc.page(mine, r, 10)) {
            out.add(Js.obj("transid", o.orderNo, "hyid", o.hyid, "payment", Calc.money(o.amount), "zffs", o.zffs,
                    "zfzt", o.status, "transdate", Calc.time(o.time), "remarks", "钱包充值"));
        }
        return Reply.ok(Js.arr(out));
    }

    /** The user's withdrawals to a bank card, newest first, as records with the card and charge in the remark. */
    private static Reply withdrawals(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<Model.Withdrawal> mine = new ArrayList<>();
        for (Model.Withdrawal w : st.withdrawals) {
            if (u.hyid.equals(w.hyid)) mine.add(w);
        }
        mine.sort(Comparator.comparingLong((Model.Withdrawal w) -> -w.time).thenComparingInt(w -> -w.id));
        List<JsonObject> out = new ArrayList<>();
        for (Model.Withdrawal w : Calc.page(mine, r, 10)) {
            String tail = w.bankcard.length() > 4 ? w.bankcard.substring(w.bankcard.length() - 4) : w.bankcard;
            out.add(Js.obj("id", w.id, "hyid", w.hyid, "payment", Calc.money(w.money), "zfzt", "1",
                    "transdate", Calc.time(w.time), "remarks", "提现至尾号" + tail + "，手续费" + Calc.money(w.fee) + "元"));
        }
        return Reply.ok(Js.arr(out));
    }

    // ---------------------------------------------------------------- orders

    private static List<String> platesOf(Store st, Model.User u) {
        List<String> plates = new ArrayList<>();
        for (Model.Vehicle v : st.vehiclesOf(u.hyid)) plates.add(v.plate);
        return plates;
    }

    /** OrderCenterModel: the user's cars parked now. */
    private static Reply currentOrders(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<String> plates = platesOf(st, u);
        List<Model.Stay> open = new ArrayList<>();
        for (Model.Stay s : st.stays) {
            if (s.exit == 0 && plates.contains(s.plate)) open.add(s);
        }
        open.sort(Comparator.comparingLong(s -> -s.entry));
        List<JsonObject> out = new ArrayList<>();
        for (Model.Stay s : Calc.page(open, r, 10)) {
            Model.Park p = st.park(s.ckid);
            out.add(Js.obj("id", s.id, "accid", s.accid, "ckid", s.ckid, "code", s.code, "cname", p.cname,
                    "address", p.address, "platenumber", s.plate, "price", Calc.money(st.due(s)),
                    "sc", Calc.duration(st.minutes(s)), "time", Calc.time(s.entry)));
        }
        return Reply.ok(Js.arr(out));
    }

    /** RecoCenterModel: a closed stay; payStatus 1 = paid, otherwise arrearage holds what is owed. */
    static JsonObject recoCenter(Store st, Model.Stay s) {
        Model.Park p = st.park(s.ckid);
        return Js.obj("id", s.id, "accid", s.accid, "ckid", s.ckid, "cname", p.cname, "address", p.address,
                "platenumber", s.plate, "beginTime", Calc.time(s.entry), "endTime", Calc.time(s.exit),
                "tlsc", Calc.duration(st.minutes(s)), "payment", Calc.money(s.fee), "arrearage", Calc.money(st.due(s)),
                "payStatus", s.settled ? 1 : 0);
    }

    private static Reply pastOrders(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<String> plates = platesOf(st, u);
        List<Model.Stay> closed = new ArrayList<>();
        for (Model.Stay s : st.stays) {
            if (s.exit != 0 && plates.contains(s.plate) && !s.hiddenFor.contains(u.hyid)) closed.add(s);
        }
        closed.sort(Comparator.comparingLong(s -> -s.exit));
        List<JsonObject> out = new ArrayList<>();
        for (Model.Stay s : Calc.page(closed, r.i("pageNo", 1), r.i("pageSize", 10), true)) out.add(recoCenter(st, s));
        return Reply.ok(Js.arr(out));
    }

    private static Model.Stay ownClosedStay(Store st, Model.User u, Req r) {
        Model.Stay s = st.stay(r.s("id", "accid"));
        if (s == null || s.exit == 0 || !st.isUsersPlate(u.hyid, s.plate) || s.hiddenFor.contains(u.hyid)) return null;
        return s;
    }

    private static Reply orderDetail(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Stay s = ownClosedStay(st, u, r);
        return s == null ? Reply.fail("订单不存在") : Reply.ok(recoCenter(st, s));
    }

    /** Hides a past order from the user's list; data 1 = done. */
    private static Reply deleteOrder(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Stay s = ownClosedStay(st, u, r);
        if (s == null) return Reply.fail("订单不存在");
        if (!s.settled) return Reply.fail("订单尚有欠费，不能删除");
        s.hiddenFor.add(u.hyid);
        return Reply.ok("删除成功", 1);
    }

    /** CarRentalBean list; this caller counts pages from 0. */
    private static Reply rentals(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<Model.Rental> mine = new ArrayList<>();
        for (Model.Rental x : st.rentals) {
            if (x.hyid.equals(u.hyid)) mine.add(x);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Model.Rental x : Calc.page(mine, r.i("pageNo", 0), r.i("pageSize", 10), false)) {
            out.add(Js.obj("plateNumber", x.plateNumber, "startTime", Calc.time(x.start), "state", x.state));
        }
        return Reply.ok(Js.arr(out));
    }

    /** The automatic-payment switch: data.zfsz "1"/"0". */
    private static Reply autoPay(Store st, Req r, boolean update) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        if (update) {
            String v = r.s("zfsz");
            if (!"1".equals(v) && !"0".equals(v)) return Reply.fail("参数错误");
            u.zfsz = Integer.parseInt(v);
        }
        return Reply.ok(Js.obj("zfsz", String.valueOf(u.zfsz), "hyid", u.hyid));
    }
}
