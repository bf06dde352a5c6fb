// Stand-in for the parking backend (and SMS gateway) used in runs and tests: invoices on paid parking.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

/** Invoiceable payments, invoice settings, applications and their history. */
final class InvoiceHandlers {
    private InvoiceHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/user/invoiceApplyList", r -> applicable(st, r));
        routes.add("/mobile/user/querySystemInvoiceConfig", r -> Reply.ok(Js.obj("key", "invoice",
                "values", Js.str(st.settings, "invoiceConfigValue", "0"))));
        routes.add("/mobile/user/queryInvoiceContent", r -> contents(st));
        routes.add("/mobile/user/queryInvoicePostage", r -> Reply.ok(Js.obj("payment", postage(st))));
        routes.add("/mobile/user/addInvoiceInfo", r -> apply(st, r));
        routes.add("/mobile/user/queryInvoiceInfo", r -> history(st, r));
        routes.add("/mobile/user/deleteInvoiceRecord", r -> delete(st, r));
        routes.add("/mobile/user/InvoiceDetails", r -> lines(st, r));
    }

    private static String postage(Store st) {
        return Js.str(st.settings, "invoicePostage", "0.00");
    }

    private static Reply contents(Store st) {
        List<JsonObject> out = new ArrayList<>();
        int id = 1;
        for (JsonElement e : st.settings.getAsJsonArray("invoiceContents")) {
            out.add(Js.obj("id", id++, "content", e.getAsString()));
        }
        return Reply.ok(Js.arr(out));
    }

    /** Paid money payments of the user that have no invoice yet (RecordBean). */
    private static Reply applicable(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<Model.Payment> open = new ArrayList<>();
        for (Model.Payment p : PaymentHandlers.paymentsOf(st, u.hyid)) {
            if (!p.invoiced && p.amount > 0 && !"YHQ".equals(p.zffs)) open.add(p);
        }
        List<JsonObject> out = new ArrayList<>();
        for (Model.Payment p : Calc.page(open, r.i("pageNo", 1), r.i("pageSize", 10), true)) {
            out.add(PaymentHandlers.recordBean(st, p));
        }
        return Reply.ok(Js.arr(out));
    }

    private static List<Model.Payment> byTransids(Store st, String hyid, String transids) {
        List<String> ids = transids == null ? List.of() : Arrays.asList(transids.split(","));
        List<Model.Payment> out = new ArrayList<>();
        for (Model.Payment p : st.payments) {
            if (hyid.equals(p.hyid) && ids.contains(p.transid)) out.add(p);
        }
        return out;
    }

    /** Stores an application for the chosen payments (accid = their transids) and marks them invoiced. */
    private static Reply apply(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        if (!"0".equals(Js.str(st.settings, "invoiceConfigValue", "0"))) return Reply.fail("暂不支持开具发票");
        String accid = r.s("accid", "transID");
        List<Model.Payment> chosen = byTransids(st, u.hyid, accid);
        if (chosen.isEmpty()) return Reply.fail("请选择需要开票的记录");
        for (Model.Payment p : chosen) {
            if (p.invoiced) return Reply.fail("交易" + p.transid + "已开具发票");
        }
        String type = r.get("type", "0"), invoiceType = r.get("invoiceType", "1");
        if (r.s("username") == null) return Reply.fail("请填写发票抬头");
        if ("0".equals(invoiceType) && r.s("duty") == null) return Reply.fail("请填写纳税人识别号");
        if ("1".equals(type) && r.s("address") == null) return Reply.fail("请填写邮寄地址");
        if ("0".equals(type) && r.s("email") == null) return Reply.fail("请填写接收邮箱");
        Model.Invoice inv = new Model.Invoice();
        inv.id = st.nextId();
        inv.hyid = u.hyid;
        inv.accid = accid;
        for (Model.Payment p : chosen) {
            inv.amount += p.amount;
            p.invoiced = true;
        }
        inv.amount = Calc.round(inv.amount);
        inv.email = r.get("email", "");
        inv.invoiceType = invoiceType;
        inv.username = r.s("username");
        inv.duty = r.get("duty", "");
        inv.bankAccount = r.get("bankAccount", "");
        inv.type = type;
        inv.address = r.get("address", "");
        inv.content = r.get("content", st.settings.getAsJsonArray("invoiceContents").get(0).getAsString());
        inv.phone = u.phone;
        inv.postage = "1".equals(type) ? Double.parseDouble(postage(st)) : 0;
        inv.status = "0";
        inv.time = st.now();
        st.invoices.add(inv);
        return Reply.ok("提交成功", inv.id);
    }

    /** The app's Invoice bean (mode.bean.Invoice) of the history list. */
    private static JsonObject invoiceBean(Model.Invoice i) {
        return Js.obj("id", String.valueOf(i.id), "invoiceType", i.invoiceType, "username", i.username,
                "duty", i.duty, "content", i.content, "amount", Calc.money(i.amount), "phone", i.phone,
                "address", i.address, "email", i.email, "time", Calc.time(i.time));
    }

    private static Reply history(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<Model.Invoice> mine = new ArrayList<>();
        for (Model.Invoice i : st.invoices) {
            if (i.hyid.equals(u.hyid)) mine.add(i);
        }
        mine.sort(Comparator.comparingInt((Model.Invoice i) -> -i.id));
        List<JsonObject> out = new ArrayList<>();
        for (Model.Invoice i : Calc.page(mine, r.i("pageNo", 1), r.i("pageSize", 10), true)) out.add(invoiceBean(i));
        return Reply.ok(Js.arr(out));
    }

    /** Removes an application; its payments can be invoiced again. */
    private static Reply delete(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        for (Model.Invoice i : st.invoices) {
            if (String.valueOf(i.id).equals(r.s("id")) && i.hyid.equals(u.hyid)) {
                for (Model.Payment p : byTransids(st, u.hyid, i.accid)) p.invoiced = false;
                st.invoices.remove(i);
                return Reply.ok("删除成功", 1);
            }
        }
        return Reply.fail("发票记录不存在");
    }

    /**
     * The payments (RecordBean) behind an application: accid is its transid list or the application
     * id; failing both, the payments of the stay or order with that accid.
     */
    private static Reply lines(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String accid = r.s("accid", "id");
        for (Model.Invoice i : st.invoices) {
            if (String.valueOf(i.id).equals(accid) && i.hyid.equals(u.hyid)) accid = i.accid;
        }
        List<JsonObject> out = new ArrayList<>();
        for (Model.Payment p : byTransids(st, u.hyid, accid)) out.add(PaymentHandlers.recordBean(st, p));
        if (out.isEmpty()) {
            for (Model.Payment p : PaymentHandlers.paymentsOf(st, u.hyid)) {
                if (p.accid != null && p.accid.equals(accid)) out.add(PaymentHandlers.recordBean(st, p));
            }
        }
        return Reply.ok(Js.arr(out));
    }
}
