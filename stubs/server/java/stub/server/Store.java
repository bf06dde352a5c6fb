// Stand-in for the parking backend (and SMS gateway) used in runs and tests: the in-memory store and its seed.
package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * All data of the stand-in, rebuilt from the seed file by {@link #reset()}. Every handler runs
 * under the store's lock, so the plain collections need no further care. Times in the seed are
 * relative ("minutesAgo", "daysAgo") and are turned into instants at reset time.
 */
final class Store {
    static final String SEED_RESOURCE = "/parking-data.json";

    private final JsonObject seed;
    private final Random random = new SecureRandom();
    String base = "http://127.0.0.1/";
    private int seq;

    JsonObject settings;
    double defaultLat, defaultLng;
    final Map<String, Model.Park> parks = new LinkedHashMap<>();
    final List<Model.Stay> stays = new ArrayList<>();
    final Map<String, Model.User> users = new LinkedHashMap<>();
    final List<Model.Vehicle> vehicles = new ArrayList<>();
    final List<Model.Coupon> coupons = new ArrayList<>();
    final List<Model.Payment> payments = new ArrayList<>();
    final List<Model.PayOrder> payOrders = new ArrayList<>();
    final List<Model.MonthCard> monthCards = new ArrayList<>();
    final List<Model.BankCard> bankCards = new ArrayList<>();
    final List<Model.Withdrawal> withdrawals = new ArrayList<>();
    final List<Model.Invoice> invoices = new ArrayList<>();
    final List<Model.Complaint> complaints = new ArrayList<>();
    final List<Model.Appeal> appeals = new ArrayList<>();
    final List<Model.Report> reports = new ArrayList<>();
    final List<Model.Booking> bookings = new ArrayList<>();
    final List<Model.Evaluation> evaluations = new ArrayList<>();
    final List<Model.SharedSpace> sharedSpaces = new ArrayList<>();
    final List<Model.Rental> rentals = new ArrayList<>();
    final Map<String, Model.Upload> uploads = new HashMap<>();
    final Map<String, Model.SmsCode> smsCodes = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, Integer> bannerClicks = new HashMap<>();

    Store(JsonObject seed) {
        this.seed = seed;
    }

    static JsonObject loadSeed(Path file) throws IOException {
        if (file != null) {
            try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return JsonParser.parseReader(r).getAsJsonObject();
            }
        }
        InputStream in = Store.class.getResourceAsStream(SEED_RESOURCE);
        if (in == null) {
            Path fallback = Path.of("stubs/server/data/parking-data.json");
            if (Files.exists(fallback)) return loadSeed(fallback);
            throw new IOException("seed " + SEED_RESOURCE + " is not on the class path");
        }
        try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        }
    }

    JsonObject seed() {
        return seed;
    }

    // ---------------------------------------------------------------- clock and ids

    long now() {
        return System.currentTimeMillis();
    }

    int nextId() {
        return ++seq;
    }

    String url(String relative) {
        return base + (relative.startsWith("/") ? relative.substring(1) : relative);
    }

    /** A generated picture served by the web handlers (entry photos, licence photos, banners). */
    String picture(String name) {
        return url("file/img/" + URLEncoder.encode(name, StandardCharsets.UTF_8) + ".png");
    }

    int randomDigits(int digits) {
        int min = (int) Math.pow(10, digits - 1);
        return min + random.nextInt(9 * min);
    }

    // ---------------------------------------------------------------- seed

    void reset() {
        seq = 1000;
        for (List<?> l : List.of(stays, vehicles, coupons, payments, payOrders, monthCards, bankCards, withdrawals,
                invoices, complaints, appeals, reports, bookings, evaluations, sharedSpaces, rentals)) {
            l.clear();
        }
        parks.clear();
        users.clear();
        uploads.clear();
        smsCodes.clear();
        lastSms.clear();
        bannerClicks.clear();
        long now = now();
        settings = seed.getAsJsonObject("settings");
        JsonObject loc = seed.getAsJsonObject("defaultLocation");
        defaultLat = loc.get("lat").getAsDouble();
        defaultLng = loc.get("lng").getAsDouble();
        for (JsonElement e : seed.getAsJsonArray("parks")) {
            Model.Park p = readPark(e.getAsJsonObject());
            parks.put(p.ckid, p);
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            readUser(e.getAsJsonObject(), now);
        }
        for (JsonElement e : seed.getAsJsonArray("parked")) {
            JsonObject o = e.getAsJsonObject();
            Model.Stay s = newStay(o.get("plate").getAsString(), o.get("ckid").getAsString(), o.get("code").getAsString(),
                    now - (long) (Js.num(o, "minutesAgo", 0) * 60_000));
            s.prepaid = Js.num(o, "prepaid", 0);
        }
        for (JsonElement e : seed.getAsJsonArray("pastStays")) {
            JsonObject o = e.getAsJsonObject();
            long start = now - (long) (Js.num(o, "startMinutesAgo", 0) * 60_000);
            Model.Stay s = newStay(o.get("plate").getAsString(), o.get("ckid").getAsString(), o.get("code").getAsString(), start);
            closeStay(s, start + (long) (Js.num(o, "durationMinutes", 0) * 60_000));
            String zffs = Js.str(o, "paid", null);
            if (zffs != null && s.fee > 0) {
                settle(s, s.fee, 0, zffs, ownerOf(s.plate), s.exit, "park");
            }
        }
    }

    private Model.Park readPark(JsonObject o) {
        Model.Park p = new Model.Park();
        p.ckid = Js.str(o, "ckid", null);
        p.cname = Js.str(o, "cname", "");
        p.ctype = Js.str(o, "ctype", "PMK");
        p.ptype = Js.str(o, "ptype", "");
        p.city = Js.str(o, "city", "");
        p.area = Js.str(o, "area", "");
        p.address = Js.str(o, "address", "");
        p.cdz = Js.str(o, "cdz", "0");
        p.lat = Js.num(o, "lat", 0);
        p.lng = Js.num(o, "lng", 0);
        p.monthPrice = Js.num(o, "monthPrice", 0);
        p.vip = Js.bool(o, "vip");
        JsonObject pr = o.getAsJsonObject("price");
        p.price = new Model.PriceRule();
        p.price.first = Js.num(pr, "firstHour", 0);
        p.price.next = Js.num(pr, "nextHour", 0);
        p.price.max = Js.num(pr, "maxPerDay", Double.MAX_VALUE);
        p.price.freeMinutes = (int) Js.num(pr, "freeMinutes", 0);
        p.price.desc = Js.str(pr, "desc", "");
        JsonObject sp = o.getAsJsonObject("spaces");
        int count = (int) Js.num(sp, "count", 0);
        String prefix = Js.str(sp, "prefix", "");
        for (int i = 1; i <= count; i++) {
            Model.Space s = new Model.Space();
            s.code = prefix + String.format("%03d", i);
            // spaces lie on a small grid around the park's point, 10 per row, about 5 m apart
            s.lat = p.lat + ((i - 1) / 10) * 0.000045;
            s.lng = p.lng + ((i - 1) % 10) * 0.000052;
            p.spaces.add(s);
        }
        return p;
    }

    private void readUser(JsonObject o, long now) {
        Model.User u = new Model.User();
        u.hyid = Js.str(o, "hyid", String.valueOf(nextId()));
        u.phone = Js.str(o, "phone", null);
        u.password = Js.str(o, "password", null);
        u.payPwd = Js.str(o, "payPwd", null);
        u.username = Js.str(o, "username", u.phone);
        u.email = Js.str(o, "email", "");
        u.sex = Js.str(o, "sex", "0");
        u.balance = Js.num(o, "balance", 0);
        u.zfsz = (int) Js.num(o, "zfsz", 0);
        u.created = now - 90L * 24 * 3600_000;
        users.put(u.hyid, u);
        for (JsonElement e : array(o, "plates")) {
            JsonObject v = e.getAsJsonObject();
            String plate = v.get("plate").getAsString();
            boolean photos = Js.bool(v, "photos");
            Model.Vehicle veh = addVehicle(u.hyid, plate, photos ? picture("licence-" + plate) : null,
                    photos ? picture("front-" + plate) : null, (int) Js.num(v, "auditStatus", 2));
            veh.failureReason = Js.str(v, "failureReason", null);
        }
        for (JsonElement e : array(o, "coupons")) {
            JsonObject c = e.getAsJsonObject();
            long got = now - (long) (Js.num(c, "gotDaysAgo", 0) * 24 * 3600_000);
            Model.Coupon coupon = addCoupon(u.hyid, Js.num(c, "discount", 0), (int) Js.num(c, "require", 0), got,
                    (int) Js.num(c, "validDays", 30), Js.str(c, "bewrite", "停车券"));
            coupon.used = Js.bool(c, "used");
        }
        LocalDate today = Calc.today(now);
        for (JsonElement e : array(o, "monthlyCards")) {
            JsonObject c = e.getAsJsonObject();
            Model.Park park = parks.get(Js.str(c, "ckid", ""));
            LocalDate start = today.minusDays((long) Js.num(c, "startDaysAgo", 0));
            int months = (int) Js.num(c, "months", 1);
            Model.MonthCard card = addMonthCard(u.hyid, Js.str(c, "plate", ""), park, start, months, Js.str(c, "paytype", "Q"));
            card.status = "1";
            addPayment(u.hyid, card.orderno, card.plate, park, card.total, card.paytype, "month",
                    start.atStartOfDay(Calc.ZONE).toInstant().toEpochMilli(), 0);
        }
        for (JsonElement e : array(o, "bankCards")) {
            JsonObject c = e.getAsJsonObject();
            String bank = bankName(Js.str(c, "bankcard", ""));
            addBankCard(u.hyid, Js.str(c, "bankcard", ""), Js.str(c, "realname", ""), bank == null ? "未知银行" : bank.split("·")[0],
                    Js.str(c, "accountbank", ""));
        }
        for (JsonElement e : array(o, "sharedSpaces")) {
            readSharedSpace(u, e.getAsJsonObject(), now);
        }
        for (JsonElement e : array(o, "rentals")) {
            JsonObject c = e.getAsJsonObject();
            Model.Rental r = new Model.Rental();
            r.hyid = u.hyid;
            r.plateNumber = Js.str(c, "plateNumber", "");
            r.start = now - (long) (Js.num(c, "startHoursAgo", 0) * 3600_000);
            r.state = (int) Js.num(c, "state", 0);
            rentals.add(r);
        }
        for (JsonElement e : array(o, "appeals")) {
            JsonObject c = e.getAsJsonObject();
            Model.Appeal a = new Model.Appeal();
            a.id = nextId();
            a.hyid = u.hyid;
            a.plate = Js.str(c, "plate", "");
            a.content = Js.str(c, "content", "");
            a.status = Js.str(c, "status", "0");
            a.reply = Js.str(c, "reply", "");
            a.img = picture("appeal-" + a.id);
            a.time = now - (long) (Js.num(c, "daysAgo", 0) * 24 * 3600_000);
            appeals.add(a);
        }
        for (JsonElement e : array(o, "reports")) {
            JsonObject c = e.getAsJsonObject();
            Model.Report r = new Model.Report();
            r.id = nextId();
            r.hyid = u.hyid;
            r.ckid = Js.str(c, "ckid", "");
            r.code = Js.str(c, "code", "");
            r.plate = Js.str(c, "plate", "");
            r.remark = Js.str(c, "remark", "");
            r.img = picture("report-" + r.id);
            r.auditStatus = "0";
            r.time = now - (long) (Js.num(c, "daysAgo", 0) * 24 * 3600_000);
            reports.add(r);
        }
    }

    private void readSharedSpace(Model.User u, JsonObject c, long now) {
        Model.SharedSpace s = new Model.SharedSpace();
        s.id = nextId();
        s.hyid = u.hyid;
        s.ckid = Js.str(c, "ckid", "");
        s.parkingNumber = Js.str(c, "parkingNumber", "");
        s.name = u.username;
        s.phonenum = u.phone;
        s.villagename = Js.str(c, "villagename", "");
        s.street = Js.str(c, "street", "");
        s.note = Js.str(c, "note", "");
        s.state = Js.str(c, "state", "1");
        s.tczt = Js.str(c, "tczt", "");
        s.price = Js.str(c, "price", "");
        s.site = s.street;
        s.startTime = Calc.minuteTime(now + (long) (Js.num(c, "startHoursFromNow", 0) * 3600_000));
        s.endTime = Calc.minuteTime(now + (long) (Js.num(c, "endHoursFromNow", 0) * 3600_000));
        s.time = now - 20L * 24 * 3600_000;
        s.issueTime = now - 3600_000;
        s.ckimg = picture("share-" + s.id);
        s.img = s.ckimg;
        for (JsonElement e : array(c, "uses")) {
            JsonObject o = e.getAsJsonObject();
            Model.ShareUse use = new Model.ShareUse();
            use.plate = Js.str(o, "plate", "");
            use.username = Js.str(o, "username", "");
            use.phonenum = Js.str(o, "phonenum", "");
            use.start = now - (long) (Js.num(o, "startHoursAgo", 0) * 3600_000);
            use.end = use.start + (long) (Js.num(o, "hours", 0) * 3600_000);
            use.price = Js.num(c, "price", 0);
            s.uses.add(use);
        }
        sharedSpaces.add(s);
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    // ---------------------------------------------------------------- users

    static String plate(String raw) {
        return raw == null ? null : raw.replace("·", "").replace(" ", "").trim().toUpperCase();
    }

    /** The user a request speaks for: hyid, or the encoded user id some bodies carry. */
    Model.User user(Req r) {
        String id = r.s("hyid", "userId", "user_id");
        if (id != null && users.containsKey(id)) return users.get(id);
        String sig = r.s("packageSignature");
        if (sig != null) {
            if (users.containsKey(sig)) return users.get(sig);
            try {
                String decoded = new String(Base64.getDecoder().decode(sig), StandardCharsets.UTF_8).trim();
                if (users.containsKey(decoded)) return users.get(decoded);
            } catch (IllegalArgumentException ignored) {
                // not base64
            }
        }
        return null;
    }

    Model.User byPhone(String phone) {
        if (phone == null) return null;
        for (Model.User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    Model.User createUser(String phone) {
        Model.User u = new Model.User();
        u.hyid = String.valueOf(100000 + nextId());
        while (users.containsKey(u.hyid)) u.hyid = String.valueOf(100000 + nextId());
        u.phone = phone;
        u.username = phone == null ? "用户" + u.hyid : "用户" + phone.substring(Math.max(0, phone.length() - 4));
        u.email = "";
        u.sex = "0";
        u.created = now();
        users.put(u.hyid, u);
        for (JsonElement e : seed.getAsJsonArray("newUserCoupons")) {
            JsonObject c = e.getAsJsonObject();
            addCoupon(u.hyid, Js.num(c, "discount", 0), (int) Js.num(c, "require", 0), now(),
                    (int) Js.num(c, "validDays", 30), Js.str(c, "bewrite", "新用户停车券"));
        }
        return u;
    }

    /** Issues a 6-digit code for a phone and prints it (this server stands in for the SMS gateway). */
    String sendSms(String phone) {
        Model.SmsCode c = new Model.SmsCode();
        c.code = String.valueOf(randomDigits(6));
        c.sentAt = now();
        smsCodes.put(phone, c);
        lastSms.put(phone, c.code);
        System.out.println("SMS to " + phone + ": " + c.code);
        return c.code;
    }

    /** "ok", "wrong" or "expired"; a correct code is used up. */
    String checkSms(String phone, String code) {
        Model.SmsCode c = phone == null ? null : smsCodes.get(phone);
        if (c == null || code == null || !c.code.equals(code.trim())) return "wrong";
        long valid = (long) (Js.num(settings, "smsCodeValidMinutes", 5) * 60_000);
        if (now() - c.sentAt > valid) return "expired";
        smsCodes.remove(phone);
        return "ok";
    }

    // ---------------------------------------------------------------- vehicles and cards

    Model.Vehicle addVehicle(String hyid, String plate, String img, String front, int auditStatus) {
        Model.Vehicle v = new Model.Vehicle();
        v.id = nextId();
        v.hyid = hyid;
        v.plate = plate(plate);
        v.img = img;
        v.frontfaceimg = front;
        v.auditStatus = auditStatus;
        v.created = now();
        vehicles.add(v);
        return v;
    }

    List<Model.Vehicle> vehiclesOf(String hyid) {
        List<Model.Vehicle> out = new ArrayList<>();
        for (Model.Vehicle v : vehicles) {
            if (v.hyid.equals(hyid)) out.add(v);
        }
        return out;
    }

    Model.Vehicle vehicle(String hyid, String plate) {
        String p = plate(plate);
        for (Model.Vehicle v : vehicles) {
            if (v.hyid.equals(hyid) && v.plate.equals(p)) return v;
        }
        return null;
    }

    boolean isUsersPlate(String hyid, String plate) {
        return vehicle(hyid, plate) != null;
    }

    /** The hyid of the first user with an approved binding of the plate, else of any binding. */
    String ownerOf(String plate) {
        String p = plate(plate), any = null;
        for (Model.Vehicle v : vehicles) {
            if (!v.plate.equals(p)) continue;
            if (v.auditStatus == 2) return v.hyid;
            if (any == null) any = v.hyid;
        }
        return any;
    }

    Model.MonthCard addMonthCard(String hyid, String plate, Model.Park park, LocalDate start, int months, String paytype) {
        Model.MonthCard c = new Model.MonthCard();
        c.id = nextId();
        c.orderno = "YK" + Calc.today(now()).toString().replace("-", "") + c.id;
        c.hyid = hyid;
        c.plate = plate(plate);
        c.ckid = park == null ? "" : park.ckid;
        c.start = start;
        c.end = start.plusMonths(months).minusDays(1);
        c.months = months;
        c.total = Calc.round((park == null ? 0 : park.monthPrice) * months);
        c.paytype = paytype;
        c.status = "0";
        monthCards.add(c);
        return c;
    }

    /** A paid card of the plate that covers the day, for the park when ckid is given. */
    Model.MonthCard activeCard(String plate, String ckid, LocalDate day) {
        String p = plate(plate);
        for (Model.MonthCard c : monthCards) {
            if ("1".equals(c.status) && c.plate.equals(p) && (ckid == null || c.ckid.equals(ckid))
                    && !day.isBefore(c.start) && !day.isAfter(c.end)) {
                return c;
            }
        }
        return null;
    }

    Model.BankCard addBankCard(String hyid, String number, String realname, String bankName, String accountbank) {
        Model.BankCard b = new Model.BankCard();
        b.id = nextId();
        b.hyid = hyid;
        b.bankcard = number;
        b.realname = realname;
        b.bankName = bankName;
        b.accountbank = accountbank;
        Model.User u = users.get(hyid);
        b.mobile = u == null ? "" : u.phone;
        b.idcard = "";
        bankCards.add(b);
        return b;
    }

    /** Bank name from the card's leading digits (longest matching prefix of the seed's table). */
    String bankName(String number) {
        String best = null;
        int bestLen = 0;
        for (JsonElement e : seed.getAsJsonArray("bankBins")) {
            JsonObject o = e.getAsJsonObject();
            String prefix = Js.str(o, "prefix", "");
            if (number != null && number.startsWith(prefix) && prefix.length() > bestLen) {
                best = Js.str(o, "bank", null);
                bestLen = prefix.length();
            }
        }
        return best;
    }

    Model.Coupon addCoupon(String hyid, double discount, int require, long got, int validDays, String bewrite) {
        Model.Coupon c = new Model.Coupon();
        c.id = nextId();
        c.hyid = hyid;
        c.discount = discount;
        c.require = require;
        c.got = got;
        c.expires = got + validDays * 24L * 3600_000;
        c.bewrite = bewrite;
        coupons.add(c);
        return c;
    }

    boolean usable(Model.Coupon c) {
        return !c.used && c.expires > now();
    }

    // ---------------------------------------------------------------- parks and stays

    Model.Park park(String ckid) {
        return ckid == null ? null : parks.get(ckid);
    }

    Model.Stay newStay(String plate, String ckid, String code, long entry) {
        Model.Stay s = new Model.Stay();
        s.id = nextId();
        s.accid = "TC" + s.id;
        s.plate = plate(plate);
        s.ckid = ckid;
        s.code = code;
        s.entry = entry;
        stays.add(s);
        return s;
    }

    Model.Stay openStay(String plate) {
        String p = plate(plate);
        for (Model.Stay s : stays) {
            if (s.exit == 0 && s.plate.equals(p)) return s;
        }
        return null;
    }

    Model.Stay stay(String accidOrId) {
        if (accidOrId == null) return null;
        for (Model.Stay s : stays) {
            if (s.accid.equals(accidOrId) || String.valueOf(s.id).equals(accidOrId)) return s;
        }
        return null;
    }

    boolean occupied(String ckid, String code) {
        for (Model.Stay s : stays) {
            if (s.exit == 0 && s.ckid.equals(ckid) && s.code.equals(code)) return true;
        }
        return false;
    }

    int freeSpaces(Model.Park p) {
        int used = 0;
        for (Model.Stay s : stays) {
            if (s.exit == 0 && s.ckid.equals(p.ckid)) used++;
        }
        return Math.max(0, p.spaces.size() - used);
    }

    /** The fee of a stay: fixed once closed; while open, from its entry time to now (0 on a monthly card). */
    double fee(Model.Stay s) {
        if (s.exit != 0) return s.fee;
        Model.Park p = park(s.ckid);
        if (p == null || activeCard(s.plate, s.ckid, Calc.today(now())) != null) return 0;
        return Calc.fee(p.price, minutes(s));
    }

    long minutes(Model.Stay s) {
        return Math.max(0, ((s.exit == 0 ? now() : s.exit) - s.entry) / 60_000);
    }

    /** What is still to pay: fee minus prepaid, paid and coupon amounts, never below zero. */
    double due(Model.Stay s) {
        return Math.max(0, Calc.round(fee(s) - s.prepaid - s.paid - s.couponPaid));
    }

    void closeStay(Model.Stay s, long exit) {
        if (s.exit != 0) return;
        Model.Park p = park(s.ckid);
        LocalDate day = Calc.today(s.entry);
        s.exit = exit;
        s.fee = p == null || activeCard(s.plate, s.ckid, day) != null ? 0 : Calc.fee(p.price, minutes(s));
        s.settled = due(s) <= 0;
    }

    /** Closed stays of the plate with money still owed (the arrears). */
    List<Model.Stay> arrears(String plate) {
        String p = plate(plate);
        List<Model.Stay> out = new ArrayList<>();
        for (Model.Stay s : stays) {
            if (s.exit != 0 && !s.settled && s.plate.equals(p) && due(s) > 0) out.add(s);
        }
        out.sort(Comparator.comparingLong(x -> x.entry));
        return out;
    }

    /**
     * Pays a stay: money from the payer plus a coupon amount, with payment records, then closes the
     * stay if it is still open and marks it settled when nothing is left.
     */
    void settle(Model.Stay s, double money, double coupon, String zffs, String hyid, long when, String kind) {
        Model.Park p = park(s.ckid);
        s.paid = Calc.round(s.paid + money);
        s.couponPaid = Calc.round(s.couponPaid + coupon);
        if (money > 0) addPayment(hyid, s.accid, s.plate, p, money, zffs, kind, when, s.entry);
        if (coupon > 0) addPayment(hyid, s.accid, s.plate, p, coupon, "YHQ", kind, when, s.entry);
        if (s.exit == 0) closeStay(s, when);
        s.settled = due(s) <= 0;
    }

    Model.Payment addPayment(String hyid, String accid, String plate, Model.Park p, double amount, String zffs,
                             String kind, long time, long start) {
        Model.Payment pay = new Model.Payment();
        pay.id = nextId();
        pay.transid = "JY" + pay.id;
        pay.accid = accid;
        pay.hyid = hyid;
        pay.plate = plate;
        pay.ckid = p == null ? "" : p.ckid;
        pay.cname = p == null ? "" : p.cname;
        pay.amount = Calc.round(amount);
        pay.zffs = zffs;
        pay.kind = kind;
        pay.time = time;
        pay.start = start > 0 ? start : time;
        pay.remarks = "month".equals(kind) ? "月卡缴费" : "arrears".equals(kind) ? "欠费补缴" : "停车缴费";
        payments.add(pay);
        return pay;
    }

    /** Parks whose city and area contain the given words (either may be absent). */
    List<Model.Park> parksIn(String city, String area) {
        List<Model.Park> out = new ArrayList<>();
        for (Model.Park p : parks.values()) {
            if (matches(p.city, city) && matches(p.area, area)) out.add(p);
        }
        return out;
    }

    private static boolean matches(String value, String wanted) {
        if (wanted == null) return true;
        String a = value.replaceAll("[市区县]$", ""), b = wanted.replaceAll("[市区县]$", "");
        return a.contains(b) || b.contains(a);
    }
}
