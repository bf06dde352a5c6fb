// Stand-in for the parking backend (and SMS gateway) used in runs and tests: map, park detail, search, spaces, booking.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** Car parks around a point, park details, the space grid, bookings and evaluations. */
final class MapHandlers {
    private MapHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/mobile/parking/mapParkingMarkerList", r -> Reply.ok(parkList(st, r, nearby(st, r, typeFilter(r)), false)));
        routes.add("/mobile/parking/nearbyParkAndPriceList", r -> Reply.ok(parkList(st, r, nearby(st, r, null), true)));
        routes.add("/mobile/parking/nearbyParkingList", r -> Reply.ok(parkList(st, r, nearby(st, r, null), true)));
        routes.add("/mobile/parking/nearbyOnlyParkingList", r -> Reply.ok(parkList(st, r, nearby(st, r, r.s("ctype")), false)));
        routes.add("/mobile/parking/searchParkings", r -> search(st, r));
        routes.add("/mobile/parking/parkAndPriceDetails", r -> details(st, r));
        routes.add("/mobile/InformationReport/realTimeVehicleState", r -> spaces(st, r));
        routes.add("/mobile/ratecod/queryCodeInfoByCkids", r -> codeInfo(st, r));
        routes.add("/mobile/member/insertbooking", r -> booking(st, r));
        routes.add("/mobile/user/insertEvaluateParking", r -> evaluate(st, r));
        routes.add("/station/action/getStationMsg", r -> stations(st, r));
    }

    /** The MapPark bean as the app reads it (lat/lng and prices as text, juli in metres). */
    static JsonObject mapPark(Store st, Model.Park p, double fromLat, double fromLng) {
        int free = st.freeSpaces(p);
        return Js.obj("ckid", p.ckid, "parkId", p.ckid, "cname", p.cname, "ctype", p.ctype, "ptype", p.ptype,
                "type", 0, "xxdz", p.address, "dz", p.address, "city", p.city, "area", p.area,
                "lat", String.valueOf(p.lat), "lng", String.valueOf(p.lng),
                "fist_price", Calc.plain(p.price.first), "max_price", Calc.plain(p.price.max),
                "free_time", String.valueOf(p.price.freeMinutes), "priceDesc", p.price.desc,
                "priceDescription", Calc.plain(p.price.first), "priceType", 1,
                "totalNumber", String.valueOf(p.spaces.size()), "usable", free, "sycw", free,
                "juli", String.valueOf(Math.round(Calc.distance(fromLat, fromLng, p.lat, p.lng))),
                "cdz", p.cdz, "dc", "0", "gx", hasSharing(st, p) ? "1" : "0");
    }

    private static boolean hasSharing(Store st, Model.Park p) {
        for (Model.SharedSpace s : st.sharedSpaces) {
            if (s.ckid.equals(p.ckid) && "1".equals(s.state)) return true;
        }
        return false;
    }

    static double lat(Store st, Req r) {
        return r.d("lat", st.defaultLat);
    }

    static double lng(Store st, Req r) {
        return r.d("lng", st.defaultLng);
    }

    /**
     * The search radius in metres. Small values (up to 25) are map zoom levels and are turned into
     * the radius a screen shows at that zoom (zoom 16 ~ 2 km).
     */
    static double radius(Store st, Req r) {
        double d = r.d("distance", r.d("dis", Js.num(st.settings, "searchRadius", 2000)));
        if (d > 0 && d <= 25) d = 2000 * Math.pow(2, 16 - d);
        return Math.max(100, Math.min(d, 500_000));
    }

    /** The map tab's type: LC = roadside, CLOSED/PMK = car parks, anything else = all. */
    private static String typeFilter(Req r) {
        String t = r.s("ctype", "type");
        if (t == null) return null;
        String up = t.toUpperCase(Locale.ROOT);
        if (up.equals("LC")) return "LC";
        if (up.equals("CLOSED") || up.equals("PMK")) return "PMK";
        return null;
    }

    /** Parks within the radius of lat/lng, of the ctype when given, nearest first. */
    static List<Model.Park> nearby(Store st, Req r, String ctype) {
        double lat = lat(st, r), lng = lng(st, r), radius = radius(st, r);
        List<Model.Park> out = new ArrayList<>();
        for (Model.Park p : st.parks.values()) {
            if (ctype != null && !ctype.equalsIgnoreCase(p.ctype)) continue;
            if (Calc.distance(lat, lng, p.lat, p.lng) <= radius) out.add(p);
        }
        out.sort(Comparator.comparingDouble(p -> Calc.distance(lat, lng, p.lat, p.lng)));
        return out;
    }

    private static JsonArray parkList(Store st, Req r, List<Model.Park> parks, boolean alwaysPaged) {
        List<Model.Park> page = alwaysPaged ? Calc.page(parks, r.i("pageNo", 1), r.i("pageSize", 10), true)
                : Calc.page(parks, r, 10);
        List<JsonObject> out = new ArrayList<>();
        for (Model.Park p : page) out.add(mapPark(st, p, lat(st, r), lng(st, r)));
        return Js.arr(out);
    }

    private static Reply search(Store st, Req r) {
        String word = r.s("fuzzySearch", "keyword");
        double fromLat = r.s("dstLat") != null ? r.d("dstLat", 0) : lat(st, r);
        double fromLng = r.s("dstLng") != null ? r.d("dstLng", 0) : lng(st, r);
        List<Model.Park> found = new ArrayList<>();
        for (Model.Park p : st.parks.values()) {
            if (word == null || p.cname.contains(word) || p.address.contains(word)
                    || p.cname.toLowerCase(Locale.ROOT).contains(word.toLowerCase(Locale.ROOT))) {
                found.add(p);
            }
        }
        found.sort(Comparator.comparingDouble(p -> Calc.distance(fromLat, fromLng, p.lat, p.lng)));
        List<JsonObject> out = new ArrayList<>();
        for (Model.Park p : Calc.page(found, r.i("pageNo", 1), r.i("pageSize", 10), true)) {
            out.add(mapPark(st, p, lat(st, r), lng(st, r)));
        }
        return Reply.ok(Js.arr(out));
    }

    private static Reply details(Store st, Req r) {
        Model.Park p = st.park(r.s("ckid"));
        if (p == null) return Reply.fail("停车场不存在");
        return Reply.ok(mapPark(st, p, lat(st, r), lng(st, r)));
    }

    /** The space grid: ParkLogBean {ckid, code, flag "1" occupied / "0" free}. */
    private static Reply spaces(Store st, Req r) {
        Model.Park p = st.park(r.s("ckid"));
        if (p == null) return Reply.fail("停车场不存在");
        return Reply.ok(Js.arr(spaceMarkers(st, p)));
    }

    /** One marker per space {ckid, code, lat, lng, flag "1" occupied / "0" free}. */
    private static List<JsonObject> spaceMarkers(Store st, Model.Park p) {
        List<JsonObject> out = new ArrayList<>();
        for (Model.Space s : p.spaces) {
            out.add(Js.obj("ckid", p.ckid, "code", s.code, "lat", String.valueOf(s.lat), "lng", String.valueOf(s.lng),
                    "flag", st.occupied(p.ckid, s.code) ? "1" : "0"));
        }
        return out;
    }

    /**
     * Space markers of several parks. The body is {"allParams":[{"ckid":..}]}; data is a string
     * holding the JSON array [{"mapParkingList":{"list":[{lat,lng,flag,code}]}}], one per park.
     */
    private static Reply codeInfo(Store st, Req r) {
        List<String> ckids = new ArrayList<>();
        for (JsonElement e : r.arr("allParams")) {
            if (e.isJsonObject()) ckids.add(Js.str(e.getAsJsonObject(), "ckid", ""));
        }
        if (ckids.isEmpty() && r.s("ckids", "ckid") != null) {
            for (String s : r.s("ckids", "ckid").split(",")) ckids.add(s.trim());
        }
        JsonArray groups = new JsonArray();
        for (String ckid : ckids) {
            Model.Park p = st.park(ckid);
            if (p == null) continue;
            groups.add(Js.obj("ckid", p.ckid, "mapParkingList", Js.obj("list", spaceMarkers(st, p))));
        }
        return Reply.ok(groups.toString());
    }

    /** data "0" = booked, "1" = too many open bookings, "-1" = rejected (bad times or park). */
    private static Reply booking(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        Model.Park p = st.park(r.s("ckid"));
        long arr = Calc.parseTime(r.s("arrdate")), dep = Calc.parseTime(r.s("depdate"));
        String plate = Store.plate(r.s("plate_number", "plateNumber"));
        if (p == null || arr < 0 || dep <= arr || !VehicleHandlers.validPlate(plate)) return Reply.ok("预约信息有误", "-1");
        int open = 0;
        for (Model.Booking b : st.bookings) {
            if (b.hyid.equals(u.hyid) && Calc.parseTime(b.depdate) > st.now()) open++;
        }
        if (open >= (int) Js.num(st.settings, "maxOpenBookings", 3)) return Reply.ok("预约订单数已达上限", "1");
        Model.Booking b = new Model.Booking();
        b.id = st.nextId();
        b.hyid = u.hyid;
        b.ckid = p.ckid;
        b.cname = p.cname;
        b.parkingNumber = r.get("parkingNumber", "");
        b.plate = plate;
        b.arrdate = r.s("arrdate");
        b.depdate = r.s("depdate");
        b.payStatus = r.get("payStatus", "2");
        b.hours = Math.ceil((dep - arr) / 3_600_000.0);
        b.price = Calc.round(r.d("price", p.price.first) * b.hours);
        b.time = st.now();
        st.bookings.add(b);
        return Reply.ok("预约成功", "0");
    }

    private static Reply evaluate(Store st, Req r) {
        Model.User u = st.user(r);
        if (u == null) return Reply.fail("请先登录");
        // An order's evaluation names the order (accid) only; its park is the stay's.
        Model.Stay stay = st.stay(r.s("accid"));
        String ckid = r.s("ckid") != null ? r.s("ckid") : stay != null ? stay.ckid : null;
        if (st.park(ckid) == null) return Reply.fail("停车场不存在");
        Model.Evaluation e = new Model.Evaluation();
        e.id = st.nextId();
        e.hyid = u.hyid;
        e.ckid = ckid;
        e.accid = r.get("accid", "");
        e.evaluate = r.get("evaluate", "5");
        e.remarks = r.get("remarks", "");
        e.time = st.now();
        st.evaluations.add(e);
        return Reply.ok("评价成功", e.id);
    }

    /** Stations of the slow-traffic system within "dis" metres, in the MapPark shape. */
    private static Reply stations(Store st, Req r) {
        double lat = lat(st, r), lng = lng(st, r), dis = r.d("dis", 1000);
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.seed().getAsJsonArray("stations")) {
            JsonObject o = e.getAsJsonObject();
            double sLat = Js.num(o, "lat", 0), sLng = Js.num(o, "lng", 0);
            double d = Calc.distance(lat, lng, sLat, sLng);
            if (d > dis) continue;
            String usable = Js.str(o, "usable", "0");
            out.add(Js.obj("ckid", Js.str(o, "id", ""), "cname", Js.str(o, "cname", ""), "ctype", "MX", "ptype", "MX",
                    "xxdz", Js.str(o, "address", ""), "dz", Js.str(o, "address", ""),
                    "lat", String.valueOf(sLat), "lng", String.valueOf(sLng), "totalNumber", Js.str(o, "total", "0"),
                    "usable", Integer.parseInt(usable), "sycw", Integer.parseInt(usable),
                    "juli", String.valueOf(Math.round(d)), "type", 0));
        }
        out.sort(Comparator.comparingLong(o -> Long.parseLong(o.get("juli").getAsString())));
        return Reply.ok(Js.arr(out));
    }
}
