// Stand-in for the parking backend (and SMS gateway) used in runs and tests: plates, their review, and self-reported parking.
package stub.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A user's plates (CarBean). auditStatus: 0 under review, 1 rejected, 2 approved, 3 added without
 * photos. The stand-in approves a binding with photos at once.
 */
final class VehicleHandlers {
    private VehicleHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/user/queryPlatenumberAjax", r -> list(st, r));
        routes.add("/mobile/user/queryPlatenumberDtails", r -> details(st, r));
        routes.add("/mobile/user/deletePlatenumberAjax", r -> delete(st, r));
        routes.add("/mobile/user/addPlatenumberAjax", r -> bind(st, r, false));
        routes.add("/mobile/user/bindingPlatenumber", r -> bind(st, r, true));
        routes.add("/mobile/user/updateMyCar", r -> reapply(st, r));
        routes.add("/mobile/bind/getPlateNumber", r -> others(st, r));
        routes.add("/mobile/bind/delPlateNumber", r -> removeOther(st, r));
        routes.add("/mobile/ratecod/addParkingRecordAjaxByUser", r -> selfReport(st, r));
    }

    /** CarBean; type "V" with the card's dates while the plate has a monthly card. */
    static JsonObject carBean(Store st, Model.Vehicle v) {
        Model.MonthCard card = st.activeCard(v.plate, null, Calc.today(st.now()));
        return Js.obj("id", String.valueOf(v.id), "hyid", v.hyid, "plate_number", v.plate,
                "type", card == null ? "" : "V", "auditStatus", v.auditStatus,
                "img", v.img, "frontfaceimg", v.frontfaceimg, "failureReason", v.failureReason,
                "startdate", card == null ? "" : Calc.day(card.start), "enddate", card == null ? "" : Calc.day(card.end),
                "monthnum", card == null ? "" : String.valueOf(card.months));
    }

    private static Reply list(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        List<JsonObject> out = new ArrayList<>();
        for (Model.Vehicle v : Calc.page(st.vehiclesOf(u.hyid), r, 10)) out.add(carBean(st, v));
        return Reply.ok(Js.arr(out));
    }

    private static Reply details(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Vehicle v = find(st, u, r.s("plate_number", "plateNumber", "id"));
        return v == null ? Reply.fail("未找到该车辆") : Reply.ok(carBean(st, v));
    }

    /** A plate of the user by its record id or by its number. */
    private static Model.Vehicle find(Store st, Model.User u, String idOrPlate) {
        if (idOrPlate == null) return null;
        for (Model.Vehicle v : st.vehiclesOf(u.hyid)) {
            if (String.valueOf(v.id).equals(idOrPlate)) return v;
        }
        return st.vehicle(u.hyid, idOrPlate);
    }

    private static Reply delete(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Vehicle v = find(st, u, r.s("plate_number", "id", "plateNumber"));
        if (v == null) return Reply.fail("未找到该车辆");
        st.vehicles.remove(v);
        return Reply.ok("删除成功", 1);
    }

    static boolean validPlate(String plate) {
        return plate != null && plate.length() >= 7 && plate.length() <= 8;
    }

    /** data "0" = bound, "-1" = the user already has this plate, "1" = not a valid plate. */
    private static Reply bind(Store st, Req r, boolean withPhotos) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String plate = Store.plate(r.s("plate_number", "plateNumber", "platenumber"));
        if (!validPlate(plate)) return Reply.ok("车牌号格式不正确", "1");
        if (st.isUsersPlate(u.hyid, plate)) return Reply.ok("该车牌已绑定", "-1");
        String img = withPhotos ? r.s("img") : null, front = withPhotos ? r.s("frontfaceimg") : null;
        st.addVehicle(u.hyid, plate, img, front, img != null ? 2 : 3);
        return Reply.ok("绑定成功", "0");
    }

    private static Reply reapply(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Vehicle v = find(st, u, r.s("id", "plate_number"));
        if (v == null) return Reply.fail("未找到该车辆");
        if (r.s("img") == null) return Reply.ok("请上传行驶证照片", "1");
        v.img = r.s("img");
        v.frontfaceimg = r.get("frontfaceimg", v.frontfaceimg);
        v.auditStatus = 2;
        v.failureReason = null;
        return Reply.ok("提交成功", "0");
    }

    /** Other users bound to a plate the caller has: UnBindVehicleBean {id, hyid, phonenum, plate_number}. */
    private static Reply others(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String plate = Store.plate(r.s("platenumber", "plate_number", "plateNumber"));
        List<JsonObject> out = new ArrayList<>();
        for (Model.Vehicle v : st.vehicles) {
            if (v.plate.equals(plate) && !v.hyid.equals(u.hyid)) {
                Model.User other = st.users.get(v.hyid);
                out.add(Js.obj("id", v.id, "hyid", v.hyid, "phonenum", other == null ? "" : other.phone, "plate_number", v.plate));
            }
        }
        return Reply.ok(Js.arr(out));
    }

    private static Reply removeOther(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        String plate = Store.plate(r.s("platenumber", "plate_number", "plateNumber"));
        Model.Vehicle mine = st.vehicle(u.hyid, plate);
        if (mine == null || mine.auditStatus != 2) return Reply.fail("您尚未认证该车辆，不能解除他人绑定");
        for (Iterator<Model.Vehicle> it = st.vehicles.iterator(); it.hasNext(); ) {
            Model.Vehicle v = it.next();
            if (String.valueOf(v.id).equals(r.s("id")) && v.plate.equals(plate) && !v.hyid.equals(u.hyid)) {
                it.remove();
                return Reply.ok("解绑成功", true);
            }
        }
        return Reply.fail("未找到该绑定记录");
    }

    /** The user reports the plate parked on a space now; later fee lookups find the stay. */
    private static Reply selfReport(Store st, Req r) {
        Model.Park p = st.park(r.s("ckid"));
        String plate = Store.plate(r.s("plateNumber", "plate_number", "platenumber"));
        String code = r.s("code");
        if (p == null) return Reply.fail("停车场不存在");
        if (!validPlate(plate)) return Reply.fail("车牌号格式不正确");
        boolean known = false;
        for (Model.Space s : p.spaces) known |= s.code.equals(code);
        if (!known) return Reply.fail("车位编号不存在");
        if (st.occupied(p.ckid, code)) return Reply.fail("该车位已有车辆");
        if (st.openStay(plate) != null) return Reply.fail("该车辆已在停车中");
        Model.Stay s = st.newStay(plate, p.ckid, code, st.now());
        return Reply.ok("上报成功", s.accid);
    }
}
