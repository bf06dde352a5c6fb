// Stand-in for the parking backend (and SMS gateway) used in runs and tests: bank cards, withdrawal, monthly cards.
package stub.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Bank cards, withdrawing the balance to a card (with a service charge), and monthly cards. */
final class DepositHandlers {
    private DepositHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/bankcard/selectAllInfo", r -> cards(st, r));
        routes.add("/mobile/bankcard/getBankInfo", r -> bankInfo(st, r));
        routes.add("/mobile/bankcard/addBankcard", r -> addCard(st, r));
        routes.add("/mobile/bankcard/deleteBankcard", r -> deleteCard(st, r));
        routes.add("/mobile/moneyback/serviceMoney", r -> Reply.ok(Js.obj("service_charge", rate(st), "min_charge", minCharge(st))));
        routes.add("/mobile/moneyback/checkMoney", r -> checkMoney(st, r));
        routes.add("/mobile/user/isPayPwd", r -> checkPayPwd(st, r));
        routes.add("/mobile/moneyback/create", r -> withdraw(st, r));
        routes.add("/mobile/ratecod/parkInfoListByVip", r -> vipParks(st, r));
        routes.add("/mobile/vip/getMonthPrice", r -> monthPrice(st, r));
        routes.add("/mobile/vip/chargeMonth", r -> chargeMonth(st, r));
        routes.add("/mobile/vip/getMonthList", r -> monthList(st, r));
        routes.add("/mobile/vip/deleteMonth", r -> deleteMonth(st, r));
    }

    // ---------------------------------------------------------------- bank cards

    private static Reply cards(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (Model.BankCard b : st.bankCards) {
            if (!b.hyid.equals(u.hyid)) continue;
            out.add(Js.obj("id", b.id, "hyid", b.hyid, "bankcard", b.bankcard, "idcard", b.idcard, "mobile", b.mobile,
                    "realname", b.realname, "bankName", b.bankName, "accountbank", b.accountbank));
        }
        return Reply.ok(Js.arr(out));
    }

    /** data: the bank as text ("bank·card·kind"), or "未知银行" when the leading digits are not known. */
    private static Reply bankInfo(Store st, Req r) {
        String number = digits(r.s("bankcard"));
        String bank = number.length() < 6 ? null : st.bankName(number);
        return Reply.ok(bank == null ? "未知银行" : bank);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\s", "");
    }

    private static Reply addCard(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String number = digits(r.s("bankcard"));
        if (!number.matches("\\d{12,19}")) return Reply.fail("请输入正确的银行卡号");
        if (r.s("realname") == null) return Reply.fail("请输入持卡人姓名");
        for (Model.BankCard b : st.bankCards) {
            if (b.hyid.equals(u.hyid) && b.bankcard.equals(number)) return Reply.fail("该银行卡已绑定");
        }
        String known = st.bankName(number);
        String name = r.get("bankName", known == null ? "未知银行" : known.split("·")[0]);
        Model.BankCard b = st.addBankCard(u.hyid, number, r.s("realname"), name, r.get("accountbank", ""));
        return Reply.ok("绑定成功", b.id);
    }

    /** The card is named by its full number or by its last digits. */
    private static Reply deleteCard(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String number = digits(r.s("bankcard"));
        for (Model.BankCard b : st.bankCards) {
            if (b.hyid.equals(u.hyid) && !number.isEmpty() && (b.bankcard.equals(number) || b.bankcard.endsWith(number))) {
                st.bankCards.remove(b);
                return Reply.ok("解绑成功", 1);
            }
        }
        return Reply.fail("银行卡不存在");
    }

    // ---------------------------------------------------------------- withdrawal

    private static double rate(Store st) {
        return Js.num(st.settings, "withdrawServiceChargePercent", 0.6);
    }

    private static double minCharge(Store st) {
        return Js.num(st.settings, "withdrawMinCharge", 2);
    }

    /** Service charge: rate percent of the amount, not below the minimum. */
    static double charge(Store st, double amount) {
        return Calc.round(Math.max(amount * rate(st) / 100, minCharge(st)));
    }

    /** data {check: 1 when balance covers amount + charge, else 0; money: the most that can be withdrawn; servicecharge}. */
    private static Reply checkMoney(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        double money = r.d("money", 0);
        if (money <= 0) return Reply.fail("请输入提现金额");
        double fee = charge(st, money);
        boolean enough = u.balance + 1e-9 >= money + fee;
        double max = u.balance / (1 + rate(st) / 100);
        if (max * rate(st) / 100 < minCharge(st)) max = u.balance - minCharge(st);
        max = BigDecimal.valueOf(Math.max(0, max)).setScale(2, RoundingMode.DOWN).doubleValue();
        return Reply.ok(Js.obj("check", enough ? 1 : 0, "money", Calc.money(enough ? money : max),
                "servicecharge", fee));
    }

    /** data "true" / "false". */
    private static Reply checkPayPwd(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        if (u.payPwd == null) return Reply.ok("未设置支付密码", "false");
        return u.payPwd.equals(r.s("payPwd")) ? Reply.ok("true") : Reply.ok("支付密码错误", "false");
    }

    /** Withdrawal: refused above the balance; takes the amount plus the charge (the charge out of the amount when short). */
    private static Reply withdraw(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        double money = Calc.round(r.d("money", 0));
        if (money <= 0) return Reply.fail("请输入提现金额");
        if (money > u.balance + 1e-9) return Reply.fail("提现金额超过钱包余额");
        if (r.s("bankcard") == null) return Reply.fail("请选择到账银行卡");
        double fee = charge(st, money);
        if (fee >= money && money + fee > u.balance + 1e-9) return Reply.fail("提现金额不足以支付手续费");
        Model.Withdrawal w = new Model.Withdrawal();
        w.id = st.nextId();
        w.hyid = u.hyid;
        w.money = money;
        w.fee = fee;
        w.bankcard = digits(r.s("bankcard"));
        w.realname = r.get("realname", "");
        w.accountbank = r.get("accountbank", "");
        w.time = st.now();
        st.withdrawals.add(w);
        u.balance = Calc.round(u.balance - Math.min(u.balance, money + fee));
        return Reply.ok("提现申请已提交", Js.obj("id", w.id, "money", Calc.money(money), "servicecharge", Calc.money(fee),
                "zhye", Calc.money(u.balance)));
    }

    // ---------------------------------------------------------------- monthly cards

    private static Reply vipParks(Store st, Req r) {
        List<Model.Park> parks = new ArrayList<>();
        for (Model.Park p : st.parksIn(r.s("city"), r.s("area"))) {
            if (p.vip) parks.add(p);
        }
        return Reply.ok(ComplaintHandlers.yards(parks));
    }

    /** data {account_balance, month_price}. */
    private static Reply monthPrice(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Park p = st.park(r.s("ckid"));
        if (p == null || !p.vip) return Reply.fail("该停车场暂不支持月卡");
        return Reply.ok(Js.obj("account_balance", u.balance, "month_price", (int) Math.round(p.monthPrice), "ckid", p.ckid));
    }

    /** Balance (Q) pays at once and the card is valid; Z/W leave a card waiting for payment and answer the order data. */
    private static Reply chargeMonth(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Park p = st.park(r.s("ckid"));
        if (p == null || !p.vip) return Reply.fail("该停车场暂不支持月卡");
        String plate = Store.plate(r.s("carno", "plateNumber"));
        if (!VehicleHandlers.validPlate(plate)) return Reply.fail("请输入正确的车牌号");
        int months = r.i("keepmonth", 0);
        if (months < 1 || months > 24) return Reply.fail("月卡时长须为1至24个月");
        LocalDate start = Calc.parseDay(r.get("startdate", Calc.day(Calc.today(st.now()))));
        if (start == null || start.isBefore(Calc.today(st.now()))) return Reply.fail("开始日期不能早于今天");
        String paytype = r.get("paytype", "Q").toUpperCase();
        double total = Calc.round(p.monthPrice * months);
        if (paytype.equals("Q") && u.balance + 1e-9 < total) {
            return Reply.fail("余额不足，当前余额" + Calc.money(u.balance) + "元，需支付" + Calc.money(total) + "元");
        }
        Model.MonthCard card = st.addMonthCard(u.hyid, plate, p, start, months, paytype);
        if (!paytype.equals("Q")) {
            return Reply.ok("下单成功", PaymentHandlers.channelData(st, card.orderno, total, paytype, "月卡缴费"));
        }
        u.balance = Calc.round(u.balance - total);
        card.status = "1";
        st.addPayment(u.hyid, card.orderno, plate, p, total, "Q", "month", st.now(), 0);
        return Reply.ok("缴费成功", card.orderno);
    }

    /** PaymentRecordBean list, newest first; flag 1 = cards valid now or later, 0 = ended or unpaid; limit = last id seen. */
    private static Reply monthList(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        boolean current = "1".equals(r.get("flag", "1"));
        int limit = r.i("limit", 0), size = r.i("pageSize", 10);
        LocalDate today = Calc.today(st.now());
        List<Model.MonthCard> mine = new ArrayList<>();
        for (Model.MonthCard c : st.monthCards) {
            boolean valid = "1".equals(c.status) && !c.end.isBefore(today);
            if (c.hyid.equals(u.hyid) && !c.deleted && valid == current && (limit <= 0 || c.id < limit)) mine.add(c);
        }
        mine.sort(Comparator.comparingInt((Model.MonthCard c) -> -c.id));
        List<JsonObject> out = new ArrayList<>();
        for (Model.MonthCard c : mine.subList(0, Math.min(mine.size(), Math.max(size, 1)))) {
            Model.Park p = st.park(c.ckid);
            out.add(Js.obj("id", c.id, "orderno", c.orderno, "carno", c.plate, "ckid", c.ckid,
                    "cname", p == null ? "" : p.cname, "startdate", Calc.day(c.start), "enddate", Calc.day(c.end),
                    "totalfee", Calc.money(c.total), "monthnum", String.valueOf(c.months), "status", c.status,
                    "paytype", c.paytype));
        }
        return Reply.ok(Js.arr(out));
    }

    private static Reply deleteMonth(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        for (Model.MonthCard c : st.monthCards) {
            if (String.valueOf(c.id).equals(r.s("id")) && c.hyid.equals(u.hyid) && !c.deleted) {
                if ("1".equals(c.status) && !c.end.isBefore(Calc.today(st.now()))) return Reply.fail("月卡尚在有效期内，不能删除");
                c.deleted = true;
                return Reply.ok("删除成功", 1);
            }
        }
        return Reply.fail("记录不存在");
    }
}
