// Stand-in for the parking backend (and SMS gateway) used in runs and tests: SMS codes, login, register, profile.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Users: SMS codes (printed), login by code or password, registration, profile, phone changes and passwords. */
final class AccountHandlers {
    private AccountHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/user/sendNote", r -> sendNote(st, r));
        routes.add("/mobile/user/login", r -> login(st, r));
        routes.add("/mobile/user/regist", r -> register(st, r));
        routes.add("/mobile/user/queryByPhonenum", r -> byPhone(st, r));
        routes.add("/mobile/user/updateUser", r -> update(st, r));
        routes.add("/mobile/user/changePicture", r -> picture(st, r));
        routes.add("/mobile/user/bindPhonenum", r -> bindPhone(st, r));
        routes.add("/mobile/user/anewBindPhonenum", r -> verifyOldPhone(st, r));
        routes.add("/mobile/user/addUserInfoAndPlatenumlist", r -> completeProfile(st, r));
        routes.add("/mobile/user/forgetPassword", r -> resetPassword(st, r));
        routes.add("/mobile/user/updatePayPwd", r -> setPayPwd(st, r));
        routes.add("/mobile/user/updatePhonenum", r -> changePhone(st, r));
    }

    /** The User bean (zhye = balance). payPwd only tells whether one is set; pid lists the plates with licence photos. */
    static JsonObject userJson(Store st, Model.User u, int logintype) {
        List<String> pid = new ArrayList<>();
        for (Model.Vehicle v : st.vehiclesOf(u.hyid)) {
            if (v.img != null && !v.img.isEmpty()) pid.add(v.plate);
        }
        return Js.obj("hyid", u.hyid, "username", u.username, "phonenum", u.phone, "email", u.email, "img", u.img,
                "sex", u.sex, "wxzh", u.wxzh, "qqzh", u.qqzh, "time", Calc.time(u.created),
                "payPwd", u.payPwd == null ? null : "******", "paypwdisnull", u.payPwd == null,
                "pwdisnull", u.password == null, "zfsz", u.zfsz, "htlx", "0", "logintype", logintype,
                "zhye", Calc.money(u.balance), "issupermanager", "0", "pid", pid);
    }

    static boolean validPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** data.result "OK" once the code is issued (it is printed as "SMS to PHONE: CODE"). */
    private static Reply sendNote(Store st, Req r) {
        String phone = r.s("phonenum", "phone");
        if (!validPhone(phone)) return Reply.fail("请输入正确的手机号");
        st.sendSms(phone);
        return Reply.ok("验证码已发送", Js.obj("result", "OK", "notetype", r.get("notetype", "L")));
    }

    /** The answer to a refused SMS code, data "1" wrong or "0" expired; null once it is accepted (and used up). */
    private static Reply refusedCode(Store st, String phone, String code) {
        String check = st.checkSms(phone, code);
        if (check.equals("wrong")) return Reply.ok("验证码错误", "1");
        if (check.equals("expired")) return Reply.ok("验证码已过期", "0");
        return null;
    }

    /**
     * logintype 2 (code): data "1" = wrong code, "0" = expired, else the User (created at the first
     * login). logintype 1 (password): the User, or a failure message.
     */
    private static Reply login(Store st, Req r) {
        String phone = r.s("phonenum", "phone");
        if (!validPhone(phone)) return Reply.fail("请输入正确的手机号");
        if ("2".equals(r.get("logintype", "2"))) {
            Reply refused = refusedCode(st, phone, r.s("checkcode", "code"));
            if (refused != null) return refused;
            Model.User u = st.byPhone(phone);
            if (u == null) u = st.createUser(phone);
            return Reply.ok("登录成功", userJson(st, u, 2));
        }
        Model.User u = st.byPhone(phone);
        if (u == null) return Reply.fail("该手机号尚未注册");
        if (u.password == null) return Reply.fail("该账号未设置登录密码，请使用验证码登录");
        if (!u.password.equals(r.s("password"))) return Reply.fail("密码错误");
        return Reply.ok("登录成功", userJson(st, u, 1));
    }

    /** Registration with a code: data "1" when the account (with password and pay password) is made. */
    private static Reply register(Store st, Req r) {
        String phone = r.s("phonenum", "phone"), password = r.s("password");
        if (!validPhone(phone)) return Reply.fail("请输入正确的手机号");
        if (password == null || password.length() < 6) return Reply.fail("密码不能少于6位");
        Model.User u = st.byPhone(phone);
        if (u != null && u.password != null) return Reply.fail("该手机号已注册");
        String check = st.checkSms(phone, r.s("checkcode", "code"));
        if (check.equals("wrong")) return Reply.fail("验证码错误");
        if (check.equals("expired")) return Reply.fail("验证码已过期");
        if (u == null) u = st.createUser(phone);
        u.password = password;
        if (r.s("payPwd") != null) u.payPwd = r.s("payPwd");
        return Reply.ok("注册成功", "1");
    }

    private static Reply byPhone(Store st, Req r) {
        Model.User u = st.byPhone(r.s("phonenum", "phone"));
        if (u == null) u = st.user(r);
        return u == null ? Reply.fail("用户不存在") : Reply.ok(userJson(st, u, 0));
    }

    /** Nickname ({hyid, username}) or e-mail (the app sends it as "token" with the encoded user id). */
    private static Reply update(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("用户不存在，请重新登录");
        String name = r.s("username"), email = r.s("email", "token");
        if (name == null && email == null) return Reply.fail("没有需要修改的内容");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return Reply.fail("邮箱格式不正确");
        if (name != null) u.username = name;
        if (email != null) u.email = email;
        if (r.s("sex") != null) u.sex = r.s("sex");
        return Reply.ok("修改成功", "true");
    }

    /** data true (a boolean) once the avatar is stored. */
    private static Reply picture(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("用户不存在，请重新登录");
        if (r.s("img") == null) return Reply.fail("请上传头像");
        u.img = r.s("img");
        return Reply.ok("修改成功", true);
    }

    /** Binds a phone to a third-party account: "1" wrong code, "0" expired, else the User. */
    private static Reply bindPhone(Store st, Req r) {
        String phone = r.s("phonenum", "phone");
        if (!validPhone(phone)) return Reply.fail("请输入正确的手机号");
        Reply refused = refusedCode(st, phone, r.s("checkcode", "code"));
        if (refused != null) return refused;
        Model.User u = st.byPhone(phone);
        if (u == null) u = st.user(r);
        if (u == null) u = st.createUser(phone);
        u.phone = phone;
        if (r.s("wxzh") != null) u.wxzh = r.s("wxzh");
        if (r.s("qqzh") != null) u.qqzh = r.s("qqzh");
        return Reply.ok("绑定成功", userJson(st, u, 2));
    }

    /** Step 1 of a phone change: the code sent to the old phone. "1" wrong, "0" expired, "true" accepted. */
    private static Reply verifyOldPhone(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("用户不存在，请重新登录");
        String old = r.s("oldphonenum", "phonenum");
        if (old == null || !old.equals(u.phone)) return Reply.fail("原手机号与账号不符");
        Reply refused = refusedCode(st, old, r.s("checkcode", "code"));
        if (refused != null) return refused;
        return Reply.ok("验证成功", "true");
    }

    /** {hyid, imgs:[{pimg, fimg, platenumber}], username, email}: profile plus plates with their photos. */
    private static Reply completeProfile(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("用户不存在，请重新登录");
        if (r.s("username") != null) u.username = r.s("username");
        if (r.s("email") != null) u.email = r.s("email");
        for (JsonElement e : r.arr("imgs")) {
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            String plate = Store.plate(Js.str(o, "platenumber", Js.str(o, "plateNumber", null)));
            if (!VehicleHandlers.validPlate(plate)) return Reply.fail("车牌号格式不正确");
            String licence = Js.str(o, "pimg", null), front = Js.str(o, "fimg", null);
            Model.Vehicle v = st.vehicle(u.hyid, plate);
            if (v == null) v = st.addVehicle(u.hyid, plate, licence, front, 2);
            v.img = licence;
            v.frontfaceimg = front;
            v.auditStatus = licence == null ? 3 : 2;
        }
        return Reply.ok("提交成功", true);
    }

    /** A forgotten login password, reset with a code sent to the phone: "1" wrong, "0" expired, "true" set. */
    private static Reply resetPassword(Store st, Req r) {
        String phone = r.s("phonenum", "phone"), password = r.s("password");
        Model.User u = st.byPhone(phone);
        if (u == null) return Reply.fail("该手机号尚未注册");
        if (password == null || password.length() < 6) return Reply.fail("密码不能少于6位");
        Reply refused = refusedCode(st, phone, r.s("checkcode", "code"));
        if (refused != null) return refused;
        u.password = password;
        return Reply.ok("密码重置成功", "true");
    }

    /**
     * Sets the pay password (6 digits). With a checkcode (sent to the user's phone): "1" wrong, "0"
     * expired; without one the app has checked the old pay password first. data "true" once set.
     */
    private static Reply setPayPwd(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("用户不存在，请重新登录");
        String payPwd = r.s("payPwd");
        if (payPwd == null || !payPwd.matches("\\d{6}")) return Reply.fail("支付密码须为6位数字");
        if (r.s("checkcode") != null) {
            Reply refused = refusedCode(st, u.phone, r.s("checkcode"));
            if (refused != null) return refused;
        }
        u.payPwd = payPwd;
        return Reply.ok("支付密码设置成功", "true");
    }

    /** Step 2 of a phone change: the new phone and its code. "1" wrong, "0" expired, else the User on the new phone. */
    private static Reply changePhone(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("用户不存在，请重新登录");
        String phone = r.s("phonenum", "phone");
        if (!validPhone(phone)) return Reply.fail("请输入正确的手机号");
        if (st.byPhone(phone) != null) return Reply.fail("该手机号已被其他账号使用");
        Reply refused = refusedCode(st, phone, r.s("checkcode", "code"));
        if (refused != null) return refused;
        u.phone = phone;
        return Reply.ok("更换成功", userJson(st, u, 2));
    }
}
