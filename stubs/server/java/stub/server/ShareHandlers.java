// Stand-in for the parking backend (and SMS gateway) used in runs and tests: sharing private parking spaces.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's own spaces offered for sharing (MyParking). state: "0" under review, "1" approved,
 * "-1" returned; tczt: "" not published, "0" published and free, "1" in use. The stand-in
 * approves a new space at once.
 */
final class ShareHandlers {
    private ShareHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/bind/queryShareData", r -> mySpaces(st, r));
        routes.add("/mobile/ratecod/parkingSharePutIn", r -> putIn(st, r));
        routes.add("/mobile/ratecod/queryShareInfo", r -> info(st, r));
        routes.add("/mobile/ratecod/updateShareZt", r -> unpublish(st, r));
        routes.add("/mobile/ratecod/deleteBin", r -> delete(st, r));
        routes.add("/mobile/ratecod/addShareInFormations", r -> publish(st, r));
        routes.add("/mobile/ratecod/queryShareUseInfo", r -> uses(st, r));
        routes.add("/mobile/ratecod/queryShareInfoList", r -> useOrders(st, r));
    }

    private static List<Model.SharedSpace> spacesOf(Store st, Model.User u) {
        List<Model.SharedSpace> out = new ArrayList<>();
        for (Model.SharedSpace s : st.sharedSpaces) {
            if (s.hyid.equals(u.hyid)) out.add(s);
        }
        return out;
    }

    private static Model.SharedSpace byId(Store st, String id) {
        for (Model.SharedSpace s : st.sharedSpaces) {
            if (String.valueOf(s.id).equals(id)) return s;
        }
        return null;
    }

    /** MyParking list {id, shareid, ckid, parkingNumber, state, tczt, villagename, street, time}. */
    private static Reply mySpaces(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (Model.SharedSpace s : spacesOf(st, u)) {
            out.add(Js.obj("id", s.id, "shareid", String.valueOf(s.id), "ckid", s.ckid, "parkingNumber", s.parkingNumber,
                    "state", s.state, "tczt", s.tczt, "villagename", s.villagename, "street", s.street,
                    "time", Calc.time(s.time), "price", s.price));
        }
        return Reply.ok(Js.arr(out));
    }

    /** data = the new space's id, or -1 when this space of the park was already submitted. */
    private static Reply putIn(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Park p = st.park(r.s("ckid"));
        String number = r.s("parkingNumber");
        if (p == null) return Reply.fail("请选择车位所在停车场");
        if (number == null) return Reply.fail("请填写车位编号");
        for (Model.SharedSpace s : st.sharedSpaces) {
            if (s.ckid.equals(p.ckid) && s.parkingNumber.equalsIgnoreCase(number)) return Reply.ok("该车位已提交审核", -1);
        }
        Model.SharedSpace s = new Model.SharedSpace();
        s.id = st.nextId();
        s.hyid = u.hyid;
        s.ckid = p.ckid;
        s.parkingNumber = number;
        s.name = r.get("name", u.username);
        s.phonenum = r.get("phonenum", u.phone);
        s.ckimg = r.get("ckimg", "");
        s.img = r.get("img", "");
        s.city = r.get("city", p.city);
        s.area = r.get("area", p.area);
        s.villagename = r.get("villagename", p.cname);
        s.street = r.get("street", p.address);
        s.note = r.get("note", "");
        s.state = "1";
        s.tczt = "";
        s.price = "";
        s.site = s.street;
        s.time = st.now();
        st.sharedSpaces.add(s);
        return Reply.ok("提交成功", s.id);
    }

    /** What a use costs up to the end time: the price per started hour. */
    private static double fee(Model.ShareUse use, long end) {
        return use.price * Math.ceil((end - use.start) / 3_600_000.0);
    }

    private static long revenue(Model.SharedSpace s) {
        double sum = 0;
        for (Model.ShareUse use : s.uses) {
            if (use.end != 0) sum += fee(use, use.end);
        }
        return Math.round(sum * 100);
    }

    /** ParkdetailsBean of a space or one of its uses. */
    private static JsonObject details(Store st, Model.SharedSpace s, Model.ShareUse use) {
        Model.Park p = st.park(s.ckid);
        JsonObject o = Js.obj("shareid", String.valueOf(s.id), "cname", p == null ? s.villagename : p.cname,
                "parkingNumber", s.parkingNumber, "shareStartTime", s.startTime, "shareEndTime", s.endTime,
                "price", s.price, "img", s.img, "issueTime", Calc.time(s.issueTime),
                "revenue", Calc.money(revenue(s) / 100.0), "username", s.name, "phonenum", s.phonenum);
        if (use != null) {
            long end = use.end == 0 ? st.now() : use.end;
            o.add("plateNumber", Js.el(use.plate));
            o.add("username", Js.el(use.username));
            o.add("phonenum", Js.el(use.phonenum));
            o.add("useStartTime", Js.el(Calc.time(use.start)));
            o.add("useEndTime", Js.el(use.end == 0 ? "" : Calc.time(use.end)));
            o.add("tcsc", Js.el(Calc.duration((end - use.start) / 60_000)));
            o.add("revenue", Js.el(Calc.money(fee(use, end))));
        }
        return o;
    }

    private static Reply info(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.SharedSpace s = byId(st, r.s("shareid", "id"));
        if (s == null || !s.hyid.equals(u.hyid)) return Reply.fail("车位不存在");
        Model.ShareUse current = null;
        for (Model.ShareUse use : s.uses) {
            if (use.end == 0) current = use;
        }
        return Reply.ok(details(st, s, current));
    }

    /** Publishes a sharing window and price for the user's approved space; data = the space id. */
    private static Reply publish(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.SharedSpace s = null;
        for (Model.SharedSpace x : spacesOf(st, u)) {
            if (x.ckid.equals(r.s("ckid")) && x.parkingNumber.equalsIgnoreCase(r.get("parkingNumber", ""))) s = x;
        }
        if (s == null) return Reply.fail("车位不存在");
        if (!"1".equals(s.state)) return Reply.fail("车位尚未通过审核");
        if ("1".equals(s.tczt)) return Reply.fail("车位正在使用中");
        long start = Calc.parseTime(r.s("startTime")), end = Calc.parseTime(r.s("endTime"));
        if (start < 0 || end <= start) return Reply.fail("请选择正确的共享时间");
        if (r.d("price", -1) < 0) return Reply.fail("请填写正确的价格");
        s.startTime = r.s("startTime");
        s.endTime = r.s("endTime");
        s.price = Calc.plain(r.d("price", 0));
        s.site = r.get("site", s.street);
        s.tczt = "0";
        s.issueTime = st.now();
        return Reply.ok("发布成功", s.id);
    }

    /** Withdraws a published space; data 1 = done, 0 = it is in use. */
    private static Reply unpublish(Store st, Req r) {
        Model.SharedSpace s = byId(st, r.s("shareid", "id"));
        if (s == null) return Reply.fail("车位不存在");
        if ("1".equals(s.tczt)) return Reply.ok("车位正在使用中", 0);
        s.tczt = "";
        return Reply.ok("已取消共享", 1);
    }

    /** Deletes a space; data 1 = done, 0 = it is in use. */
    private static Reply delete(Store st, Req r) {
        Model.SharedSpace s = byId(st, r.s("id", "shareid"));
        if (s == null) return Reply.fail("车位不存在");
        if ("1".equals(s.tczt)) return Reply.ok("车位正在使用中", 0);
        st.sharedSpaces.remove(s);
        return Reply.ok("删除成功", 1);
    }

    /** ParkdetailsBean list of the uses of the user's spaces: acczt 0 = in use now, 1 = finished. */
    private static Reply uses(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        boolean finished = "1".equals(r.get("acczt", "0"));
        List<JsonObject> out = new ArrayList<>();
        for (Model.SharedSpace s : spacesOf(st, u)) {
            for (Model.ShareUse use : s.uses) {
                if ((use.end != 0) == finished) out.add(details(st, s, use));
            }
        }
        return Reply.ok(Js.arr(Calc.page(out, r, 10)));
    }

    /** OrderCenterModel list of the user's spaces in use now (the home screen's sharing orders). */
    private static Reply useOrders(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (Model.SharedSpace s : spacesOf(st, u)) {
            Model.Park p = st.park(s.ckid);
            for (Model.ShareUse use : s.uses) {
                if (use.end != 0) continue;
                out.add(Js.obj("cname", p == null ? s.villagename : p.cname, "platenumber", use.plate,
                        "price", Calc.money(fee(use, st.now())), "sc", Calc.duration((st.now() - use.start) / 60_000),
                        "time", Calc.time(use.start)));
            }
        }
        return Reply.ok(Js.arr(Calc.page(out, r, 10)));
    }
}
