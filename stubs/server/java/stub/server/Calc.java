// Stand-in for the parking backend (and SMS gateway) used in runs and tests: distances, fees, formats, paging.
package stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;

/** Shared computations used by the handlers. */
final class Calc {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZONE);
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").withZone(ZONE);
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    private Calc() {
    }

    /** Great-circle distance in metres (haversine). */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    /**
     * Fee for a stay of the given length under a price rule: free within the free minutes,
     * otherwise per started 24 hours the first hour plus each following started hour, capped by
     * the day maximum.
     */
    static double fee(Model.PriceRule rule, long minutes) {
        if (minutes <= rule.freeMinutes) return 0;
        long fullDays = minutes / (24 * 60);
        long rest = minutes % (24 * 60);
        double total = fullDays * rule.max;
        if (rest > 0) {
            long hours = (rest + 59) / 60;
            double day = rule.first + (hours - 1) * rule.next;
            total += Math.min(day, rule.max);
        }
        return round(total);
    }

    static double round(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Money with two decimals: 12.5 -> "12.50". */
    static String money(double v) {
        return BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** A number without trailing zeros: 5.0 -> "5", 2.5 -> "2.5". */
    static String plain(double v) {
        BigDecimal b = BigDecimal.valueOf(v).stripTrailingZeros();
        return b.scale() < 0 ? b.setScale(0).toPlainString() : b.toPlainString();
    }

    static String time(long millis) {
        return millis <= 0 ? "" : TIME.format(Instant.ofEpochMilli(millis));
    }

    static String minuteTime(long millis) {
        return MINUTE.format(Instant.ofEpochMilli(millis));
    }

    static String day(LocalDate d) {
        return d == null ? "" : DAY.format(d);
    }

    static LocalDate today(long now) {
        return Instant.ofEpochMilli(now).atZone(ZONE).toLocalDate();
    }

    /** Parses "yyyy-MM-dd[ HH:mm[:ss]]" to epoch millis; -1 when it cannot be read. */
    static long parseTime(String s) {
        if (s == null) return -1;
        String t = s.trim();
        try {
            if (t.length() == 10) return LocalDate.parse(t, DAY).atStartOfDay(ZONE).toInstant().toEpochMilli();
            if (t.length() == 16) return MINUTE.parse(t, Instant::from).toEpochMilli();
            return TIME.parse(t, Instant::from).toEpochMilli();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static LocalDate parseDay(String s) {
        try {
            return LocalDate.parse(s.trim().substring(0, 10), DAY);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Duration text as the app shows it: "2小时15分钟", "1天3小时", "8分钟". */
    static String duration(long minutes) {
        long m = Math.max(0, minutes);
        long d = m / (24 * 60), h = (m / 60) % 24, min = m % 60;
        StringBuilder sb = new StringBuilder();
        if (d > 0) sb.append(d).append("天");
        if (h > 0) sb.append(h).append("小时");
        if (min > 0 || sb.length() == 0) sb.append(min).append("分钟");
        return sb.toString();
    }

    /**
     * One page of a list. With oneBased, page 0 and 1 both mean the first page (most callers
     * count from 1, a few send 0 for the first request); otherwise pages count from 0.
     */
    static <T> List<T> page(List<T> all, int pageNo, int pageSize, boolean oneBased) {
        if (pageSize <= 0) return all;
        int index = oneBased ? Math.max(pageNo, 1) - 1 : Math.max(pageNo, 0);
        long from = (long) index * pageSize;
        if (from >= all.size()) return Collections.emptyList();
        return all.subList((int) from, (int) Math.min(all.size(), from + pageSize));
    }

    static <T> List<T> page(List<T> all, Req r, int defaultSize) {
        if (r.s("pageNo") == null && r.s("pageSize") == null) return all;
        return page(all, r.i("pageNo", 1), r.i("pageSize", defaultSize), true);
    }
}
