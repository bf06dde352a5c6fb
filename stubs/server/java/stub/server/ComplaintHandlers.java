// Stand-in for the parking backend (and SMS gateway) used in runs and tests: complaints, appeals and illegal-parking reports.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/** Car parks of an area, complaints about orders, appeals, and reports of illegally parked cars. */
final class ComplaintHandlers {
    private static final String[] COMPLAINT_TYPES = {"收费有误", "服务态度", "车位问题", "其他问题"};

    private ComplaintHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/ratecod/queryCnameList", r -> Reply.ok(yards(st.parksIn(r.s("city"), r.s("area")))));
        routes.add("/mobile/user/insertUserComplainRecord", r -> complain(st, r));
        routes.add("/mobile/user/getUserComplaintList", r -> complaints(st, r));
        routes.add("/mobile/user/getAppeal", r -> appeals(st, r));
        routes.add("/mobile/user/addAppeal", r -> addAppeal(st, r));
        routes.add("/mobile/ratecod/queryIllegalListByCkid", r -> reports(st, r));
        routes.add("/mobile/ratecod/queryIllegalDetailsById", r -> report(st, r));
        routes.add("/mobile/ratecod/insertIllegalCarToParking", r -> addReport(st, r));
        routes.add("/mobile/ratecod/deleteIllegalCar", r -> deleteReport(st, r));
    }

    /** YardBean list {ckid, cname, ctype, xxdz}. */
    static Object yards(List<Model.Park> parks) {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Park p : parks) {
            out.add(Js.obj("ckid", p.ckid, "cname", p.cname, "ctype", p.ctype, "xxdz", p.address));
        }
        return Js.arr(out);
    }

    private static Reply complain(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        if (r.s("reason") == null && r.s("type") == null) return Reply.fail("请选择投诉原因");
        Model.Complaint c = new Model.Complaint();
        c.tsid = st.nextId();
        c.hyid = u.hyid;
        c.accid = r.get("accid", "");
        Model.Stay s = st.stay(c.accid);
        Model.Park p = s == null ? st.park(r.s("ckid")) : st.park(s.ckid);
        c.cname = p == null ? "" : p.cname;
        c.type = r.get("type", "3");
        int t = Math.max(0, Math.min(COMPLAINT_TYPES.length - 1, r.i("type", 3)));
        c.reason = r.get("reason", COMPLAINT_TYPES[t]);
        c.img = r.get("img", "");
        c.replyContent = "";
        c.time = st.now();
        st.complaints.add(c);
        return Reply.ok("投诉已提交", c.tsid);
    }

    /** ComplaintAdviceBean list {tsid, cname, img, reason, replyContent, time}; paging arguments are ignored by the app. */
    private static Reply complaints(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (int i = st.complaints.size() - 1; i >= 0; i--) {
            Model.Complaint c = st.complaints.get(i);
            if (!c.hyid.equals(u.hyid)) continue;
            out.add(Js.obj("tsid", String.valueOf(c.tsid), "accid", c.accid, "cname", c.cname, "img", c.img,
                    "reason", c.reason, "type", c.type, "replyContent", c.replyContent, "time", Calc.time(c.time)));
        }
        return Reply.ok(Js.arr(out));
    }

    /** ComplaintBean list: status "0" pending, "1" accepted, "2" rejected; reason holds the reply. */
    private static Reply appeals(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<Model.Appeal> mine = new ArrayList<>();
        for (Model.Appeal a : st.appeals) {
            if (a.hyid.equals(u.hyid)) mine.add(a);
        }
        mine.sort(Comparator.comparingLong((Model.Appeal a) -> -a.time));
        List<JsonObject> out = new ArrayList<>();
        for (Model.Appeal a : Calc.page(mine, r.i("pageNo", 1), r.i("pageSize", 10), true)) {
            out.add(Js.obj("id", a.id, "plate_number", a.plate, "content", a.content, "img", a.img,
                    "status", a.status, "reason", a.reply, "createtime", Calc.time(a.time)));
        }
        return Reply.ok(Js.arr(out));
    }

    /**
     * An appeal. The app's body is {code: plate, name: image list, value: message} plus the device
     * fields; plain keys (plateNumber, img, content) are read too.
     */
    private static Reply addAppeal(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String plate = Store.plate(r.s("plateNumber", "plate_number", "code"));
        String content = r.s("content", "value");
        if (!VehicleHandlers.validPlate(plate)) return Reply.fail("请填写正确的车牌号");
        if (content == null) return Reply.fail("请填写申诉内容");
        Model.Appeal a = new Model.Appeal();
        a.id = st.nextId();
        a.hyid = u.hyid;
        a.plate = plate;
        a.content = content;
        a.img = r.s("img", "name") == null ? "" : r.s("img", "name");
        a.status = "0";
        a.reply = "";
        a.time = st.now();
        st.appeals.add(a);
        return Reply.ok("申诉已提交", true);
    }

    private static List<Model.Report> reportsOf(Store st, Model.User u) {
        List<Model.Report> out = new ArrayList<>();
        for (Model.Report x : st.reports) {
            if (x.hyid.equals(u.hyid)) out.add(x);
        }
        out.sort(Comparator.comparingLong((Model.Report x) -> -x.time));
        return out;
    }

    /** ParkReportBean list {id, cname, time, code, ctype}. */
    private static Reply reports(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (Model.Report x : Calc.page(reportsOf(st, u), r.i("pageNo", 1), r.i("pageSize", 10), true)) {
            Model.Park p = st.park(x.ckid);
            out.add(Js.obj("id", x.id, "cname", p == null ? "" : p.cname, "ctype", p == null ? "" : p.ctype,
                    "code", x.code, "time", Calc.time(x.time), "plateNumber", x.plate, "auditStatus", x.auditStatus));
        }
        return Reply.ok(Js.arr(out));
    }

    private static Model.Report own(Store st, Model.User u, String id) {
        for (Model.Report x : st.reports) {
            if (String.valueOf(x.id).equals(id) && x.hyid.equals(u.hyid)) return x;
        }
        return null;
    }

    /** ParkReportDetainBean {address, auditStatus, cname, code, ctype, img, plateNumber, remark}. */
    private static Reply report(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Report x = own(st, u, r.s("id"));
        if (x == null) return Reply.fail("举报记录不存在");
        Model.Park p = st.park(x.ckid);
        return Reply.ok(Js.obj("id", x.id, "ckid", x.ckid, "cname", p == null ? "" : p.cname,
                "ctype", p == null ? "" : p.ctype, "address", p == null ? "" : p.address, "code", x.code,
                "plateNumber", x.plate, "img", x.img, "remark", x.remark, "auditStatus", x.auditStatus,
                "time", Calc.time(x.time)));
    }

    /** data = the new report id (> 0), or -1 when the same plate at the same park is already under review. */
    private static Reply addReport(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Park p = st.park(r.s("ckid"));
        String plate = Store.plate(r.s("plateNumber", "plate_number"));
        if (p == null) return Reply.fail("请选择停车场");
        if (!VehicleHandlers.validPlate(plate)) return Reply.fail("请填写正确的车牌号");
        for (Model.Report x : st.reports) {
            if (x.plate.equals(plate) && x.ckid.equals(p.ckid) && "0".equals(x.auditStatus)) {
                return Reply.ok("该车辆已被举报，正在审核中", -1);
            }
        }
        Model.Report x = new Model.Report();
        x.id = st.nextId();
        x.hyid = u.hyid;
        x.ckid = p.ckid;
        x.code = r.get("code", "");
        x.plate = plate;
        x.img = r.get("img", "");
        x.remark = r.get("remark", "");
        x.auditStatus = "0";
        x.time = st.now();
        st.reports.add(x);
        return Reply.ok("举报已提交", x.id);
    }

    private static Reply deleteReport(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Report x = own(st, u, r.s("id"));
        if (x == null) return Reply.fail("举报记录不存在");
        st.reports.remove(x);
        return Reply.ok("删除成功", 1);
    }
}
