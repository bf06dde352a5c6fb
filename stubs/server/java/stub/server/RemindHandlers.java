// Stand-in for the parking backend (and SMS gateway) used in runs and tests: reminders, notice, banners, upgrade, config.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;

/** Monthly-card expiry reminders, the notice popup, banners and their clicks, the newest version, the radius config. */
final class RemindHandlers {
    private RemindHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/user/getVipEndDay", r -> vipEndDays(st, r));
        routes.add("/omcs/pc/appNotice/getAppNotice", r -> notice(st));
        routes.add("/pc/appVersion/getNewestVersion", r -> newestVersion(st, r));
        routes.add("/omcs/mobile/banner/getBannerTitlePic", r -> banners(st, r));
        routes.add("/omcs/mobile/banner/addAdsClick", r -> bannerClick(st, r));
        routes.add("/c2ms/config/getcontentnew", r -> config(st, r));
    }

    /** [{plateNumber, day}]: the user's cards that end within the reminder window (day = days left). */
    private static Reply vipEndDays(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        LocalDate today = Calc.today(st.now());
        long window = (long) Js.num(st.settings, "vipRemindDays", 10);
        List<JsonObject> out = new ArrayList<>();
        for (Model.MonthCard c : st.monthCards) {
            if (!c.hyid.equals(u.hyid) || !"1".equals(c.status) || c.deleted || c.start.isAfter(today)) continue;
            long days = ChronoUnit.DAYS.between(today, c.end);
            if (days >= 0 && days <= window) {
                out.add(Js.obj("plateNumber", c.plate, "day", String.valueOf(days), "ckid", c.ckid, "enddate", Calc.day(c.end)));
            }
        }
        return Reply.ok(Js.arr(out));
    }

    /** RemindInformBean: url is the popup's image. */
    private static Reply notice(Store st) {
        JsonObject n = st.seed().getAsJsonObject("notice");
        return Reply.ok(Js.obj("id", (int) Js.num(n, "id", 1), "title", Js.str(n, "title", ""), "content", Js.str(n, "content", ""),
                "url", st.picture("notice"), "link", st.url(Js.str(n, "link", ""))));
    }

    /**
     * UpgradeBean of the version in the data file, with a download address this server serves.
     * A client that already has that version (versionCode sent and not lower) gets "暂无新版本更新".
     */
    private static Reply newestVersion(Store st, Req r) {
        JsonObject v = st.seed().getAsJsonObject("version");
        int code = (int) Js.num(v, "versionCode", 1);
        int client = r.i("versionCode", 0);
        if (client >= code) return Reply.fail("暂无新版本更新");
        byte[] apk = WebHandlers.apk(st);
        return Reply.ok(Js.obj("version", code, "versionName", Js.str(v, "versionName", ""),
                "upType", (int) Js.num(v, "upType", 2), "upNetwork", (int) Js.num(v, "upNetwork", 0),
                "upTitle", Js.str(v, "upTitle", ""), "describe", Js.str(v, "describe", ""),
                "uptime", Js.str(v, "uptime", ""), "downloadUrl", st.url(WebHandlers.APK_PATH),
                "fileSize", apk.length, "md5_val", WebHandlers.digest("MD5", apk)));
    }

    /** Banner list (pages counted from 0 or 1 alike: 0 and 1 both give the first page). */
    private static Reply banners(Store st, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed().getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            int id = (int) Js.num(b, "bannerId", 0);
            String link = Js.str(b, "link", "");
            out.add(Js.obj("bannerId", id, "relationId", (int) Js.num(b, "relationId", 0), "title", Js.str(b, "title", ""),
                    "imageUrl", st.picture("banner-" + id), "linkUrl", link.isEmpty() ? "" : st.url(link),
                    "jumpType", Js.str(b, "jumpType", "1"), "linkType", Js.str(b, "linkType", "1"),
                    "action", Js.str(b, "action", ""), "clicks", st.bannerClicks.getOrDefault(String.valueOf(id), 0)));
        }
        return Reply.ok(Js.arr(Calc.page(out, r.i("pageNo", 1), r.i("pageSize", 10), true)));
    }

    /** Counts a click; data = the banner's clicks so far. */
    private static Reply bannerClick(Store st, Req r) {
        String id = r.s("banner_id", "bannerId");
        boolean known = false;
        for (JsonElement e : st.seed().getAsJsonArray("banners")) {
            known |= String.valueOf((int) Js.num(e.getAsJsonObject(), "bannerId", -1)).equals(id);
        }
        if (!known) return Reply.fail("广告不存在");
        int clicks = st.bannerClicks.merge(id, 1, Integer::sum);
        return Reply.ok(clicks);
    }

    /** DeployParkBean {value}: the search radius. */
    private static Reply config(Store st, Req r) {
        String key = r.get("key", "radius");
        if (!"radius".equals(key)) return Reply.fail("配置项不存在");
        return Reply.ok(Js.obj("key", key, "value", (int) Js.num(st.settings, "searchRadius", 2000)));
    }
}
