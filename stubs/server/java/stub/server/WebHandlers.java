// Stand-in for the parking backend (and SMS gateway) used in runs and tests: uploads, served files, web pages.
package stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Uploads (kept in memory and served back), generated pictures, the upgrade package and the app's web pages. */
final class WebHandlers {
    static final String APK_PATH = "file/download/parking-app.apk";
    private static final Map<String, byte[]> PICTURES = new HashMap<>();

    private WebHandlers() {
    }

    static void register(Routes routes, Store st) {
        routes.add("/file/uploadFile", r -> upload(st, r, false));
        routes.add("/file/uploadFiles", r -> upload(st, r, true));
        routes.addPrefix("/file/upload/", r -> uploaded(st, r));
        routes.addPrefix("/file/img/", r -> Reply.bytes("image/png", picture(r.path.substring(r.path.lastIndexOf('/') + 1))));
        routes.add("/" + APK_PATH, r -> Reply.bytes("application/vnd.android.package-archive", apk(st), r.range));
        routes.add("/link/help/index.html", r -> Reply.html(page("帮助中心",
                "如何缴纳停车费：在首页点击“缴费”，输入车牌号即可查询并支付停车费用。",
                link("/link/privacy-file.html", "用户服务协议") + link("/link/about-us.html", "关于我们"))));
        routes.add("/link/privacy-file.html", r -> Reply.html(page("用户服务协议",
                "欢迎使用停车服务。使用本服务即表示您同意遵守本协议的全部条款。",
                link("/link/privacy-policy.html", "隐私政策") + link("/link/help/index.html", "帮助中心"))));
        routes.add("/link/privacy-policy.html", r -> Reply.html(page("隐私政策",
                "我们仅在提供停车服务所必需的范围内收集您的手机号、车牌号和位置信息。",
                link("/link/privacy-file.html", "用户服务协议"))));
        routes.add("/link/about-us.html", r -> Reply.html(page("关于我们",
                "本服务为拉萨市民提供车位查询、停车缴费和月卡办理服务。", link("/link/help/index.html", "帮助中心"))));
        routes.add("/news/index.html", r -> Reply.html(newsIndex(st)));
        routes.add("/news/detail.html", r -> Reply.html(newsDetail(st, r.i("id", 1))));
    }

    // ---------------------------------------------------------------- uploads

    /** UploadImageBean {src}; for several files an array of them. */
    private static Reply upload(Store st, Req r, boolean many) {
        List<Multipart.Part> parts = new ArrayList<>();
        for (Multipart.Part p : r.files) {
            if (p.name.equals(many ? "files" : "file")) parts.add(p);
        }
        if (parts.isEmpty()) parts.addAll(r.files);
        if (parts.isEmpty()) return Reply.fail("请选择要上传的文件");
        List<JsonObject> out = new ArrayList<>();
        for (Multipart.Part p : many ? parts : parts.subList(0, 1)) {
            Model.Upload u = new Model.Upload();
            String ext = p.filename.contains(".") ? p.filename.substring(p.filename.lastIndexOf('.')) : ".jpg";
            u.name = st.nextId() + ext.replaceAll("[^.A-Za-z0-9]", "");
            u.contentType = contentType(u.name, p.contentType);
            u.bytes = p.data;
            st.uploads.put(u.name, u);
            out.add(Js.obj("src", st.url("file/upload/" + u.name), "name", p.filename, "size", p.data.length));
        }
        return Reply.ok("上传成功", many ? Js.arr(out) : out.get(0));
    }

    private static String contentType(String name, String sent) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return sent == null || sent.startsWith("application/json") ? "application/octet-stream" : sent;
    }

    private static Reply uploaded(Store st, Req r) {
        Model.Upload u = st.uploads.get(r.path.substring(r.path.lastIndexOf('/') + 1));
        return u == null ? Reply.notFound(r.path) : Reply.bytes(u.contentType, u.bytes);
    }

    // ---------------------------------------------------------------- generated files

    /** A small PNG whose colour follows its name (entry photos, licence photos, banners, notice). */
    static synchronized byte[] picture(String name) {
        return PICTURES.computeIfAbsent(name, n -> {
            int w = 160, h = 120, hash = n.hashCode();
            int[] bg = {80 + (hash & 0x7f), 80 + ((hash >> 8) & 0x7f), 80 + ((hash >> 16) & 0x7f)};
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0); // no filter
                for (int x = 0; x < w; x++) {
                    boolean band = x >= 30 && x < 130 && y >= 45 && y < 75;
                    for (int c = 0; c < 3; c++) raw.write(band ? 255 : bg[c]);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteBuffer header = ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2);
            chunk(png, "IHDR", header.put((byte) 0).put((byte) 0).put((byte) 0).array());
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(packed)) {
                z.write(raw.toByteArray());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            chunk(png, "IDAT", packed.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        });
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    /** The upgrade package: a zip of a few KB (size from the data file), the same bytes on every call. */
    static synchronized byte[] apk(Store st) {
        JsonObject v = st.seed().getAsJsonObject("version");
        String key = "apk:" + Js.str(v, "versionCode", "1");
        return PICTURES.computeIfAbsent(key, k -> {
            // The bytes are served as an Android package, but this zip holds no compiled
            // AndroidManifest.xml, no classes.dex and no signature, so Android's package installer
            // would reject it. Only its size and its same bytes for each versionCode are kept.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                ZipEntry manifest = new ZipEntry("META-INF/MANIFEST.MF");
                manifest.setTime(0);
                zip.putNextEntry(manifest);
                zip.write(("Manifest-Version: 1.0\nVersion-Name: " + Js.str(v, "versionName", "") + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                ZipEntry payload = new ZipEntry("assets/payload.bin");
                payload.setTime(0);
                payload.setMethod(ZipEntry.STORED);
                byte[] data = new byte[(int) Js.num(v, "apkSizeKb", 8) * 1024];
                for (int i = 0; i < data.length; i++) data[i] = (byte) (i * 31 + 7);
                CRC32 crc = new CRC32();
                crc.update(data);
                payload.setSize(data.length);
                payload.setCrc(crc.getValue());
                zip.putNextEntry(payload);
                zip.write(data);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    /** Hex digest ("MD5", "SHA-256") of the bytes. */
    static String digest(String algorithm, byte[] data) {
        try {
            return HexFormat.of().formatHex(MessageDigest.getInstance(algorithm).digest(data));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---------------------------------------------------------------- pages

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    private static String page(String title, String paragraph, String links) {
        return "<!DOCTYPE html><html lang=\"zh-CN\"><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + paragraph + "</p>" + links + "</body></html>";
    }

    /** News items: the banners' titles, then the notice. */
    private static List<String[]> news(Store st) {
        List<String[]> items = new ArrayList<>();
        for (JsonElement e : st.seed().getAsJsonArray("banners")) {
            items.add(new String[]{Js.str(e.getAsJsonObject(), "title", ""), "详情请关注停车服务平台后续通知。"});
        }
        JsonObject n = st.seed().getAsJsonObject("notice");
        items.add(new String[]{Js.str(n, "title", ""), Js.str(n, "content", "")});
        return items;
    }

    private static String newsIndex(Store st) {
        StringBuilder links = new StringBuilder();
        List<String[]> items = news(st);
        for (int i = 0; i < items.size(); i++) links.append(link("/news/detail.html?id=" + (i + 1), items.get(i)[0]));
        return page("新闻资讯", "拉萨停车服务最新动态。", links.toString());
    }

    private static String newsDetail(Store st, int id) {
        List<String[]> items = news(st);
        String[] item = items.get(Math.max(1, Math.min(id, items.size())) - 1);
        return page(item[0], item[1], link("/news/index.html", "返回新闻列表"));
    }
}
