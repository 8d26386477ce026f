// Stands in for the servers the app talks to, which can't be reached here: the online dictionary site
// (zici pages and the search_list JSON), the ad config server and the update server. Every dictionary
// answer is computed from the small data file /standin/dictionary.tsv next to this class.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.text.Normalizer;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.zip.*;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

public final class StandInServer {
    /** The key the ad config request is signed with (the app's UConstant.APP_SIGN must match). */
    public static String SIGN_KEY = "driving";
    private static final int PAGE_SIZE = 5;
    private static final String BAIKE = "<a href=\"#\">查看百科</a>";

    /**
     * One line of dictionary.tsv: "char", character, pinyin, radical, strokes, wubi, short, long; or "word",
     * word, pinyin (syllables separated by spaces), short, long. Senses in the long meaning are split by "|".
     */
    private record Entry(String text, String pinyin, String radical, int strokes, String wubi, String brief, String full) {
        /** Toneless pinyin without spaces, ü written v: "nǐ hǎo" gives "nihao", "nǚ" gives "nv". */
        String plain() {
            String s = Normalizer.normalize(pinyin.toLowerCase(Locale.ROOT), Normalizer.Form.NFD).replace("u\u0308", "v");
            return s.replaceAll("\\p{M}", "").replace(" ", "");
        }
    }

    private final List<Entry> chars = new ArrayList<>(), words = new ArrayList<>();
    private final Map<String, Entry> byText = new HashMap<>();
    private final Map<Integer, Integer> adStatus = new ConcurrentHashMap<>();
    private volatile int latestVersion = 2;
    private volatile boolean adConfigDown;
    private final byte[] png = makePng(), apk = makeApk();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer server;

    private StandInServer() throws IOException {
        try (InputStream in = StandInServer.class.getResourceAsStream("/standin/dictionary.tsv")) {
            if (in == null) throw new IOException("/standin/dictionary.tsv is not on the class path");
            for (String line : new BufferedReader(new InputStreamReader(in, UTF_8)).lines().toList()) {
                String[] f = line.split("\t");
                Entry e = f[0].equals("char") ? new Entry(f[1], f[2], f[3], Integer.parseInt(f[4]), f[5], f[6], f[7])
                        : new Entry(f[1], f[2], "", 0, "", f[3], f[4]);
                (f[0].equals("char") ? chars : words).add(e);
                byText.put(e.text(), e);
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    /** Binds 127.0.0.1 on a free port and returns the running server. */
    public static StandInServer start() {
        try {
            return new StandInServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() { return "http://127.0.0.1:" + server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The isStatus the ad config answers for this adType (0 unless set). */
    public void setAdStatus(int adType, int status) { adStatus.put(adType, status); }

    /** From now on the ad config answers an HTML error page, as a failing gateway would. */
    public void breakAdConfig() { adConfigDown = true; }

    /** The versionCode the update check answers (2 unless set). */
    public void setLatestVersion(int versionCode) { latestVersion = versionCode; }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String wd = q.getOrDefault("wd", "").trim();
            switch (ex.getRequestURI().getPath()) {
                case "/zici/s" -> send(ex, 200, "text/html; charset=utf-8", zici(wd).getBytes(UTF_8));
                case "/hanyu/ajax/search_list" -> json(ex, searchList(wd, num(q.get("type"), 0), num(q.get("pn"), 1)));
                case "/index.php" -> {
                    if (adConfigDown) send(ex, 502, "text/html", "<html><body>502 Bad Gateway</body></html>".getBytes(UTF_8));
                    else json(ex, adConfig(q));
                }
                case "/tianqi-getNewVersion.html" -> json(ex, "{\"code\":1,\"data\":{\"versionCode\":" + latestVersion
                        + ",\"versionName\":" + js(latestVersion + ".0") + ",\"url\":" + js(url() + "/files/app.apk") + "}}");
                case "/files/litpic.png" -> send(ex, 200, "image/png", png);
                case "/files/app.apk" -> send(ex, 200, "application/vnd.android.package-archive", apk);
                default -> send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(UTF_8));
            }
        }
    }

    /** The zici page: a character page, a word page, a pinyin result list, or a page with none of those. */
    private String zici(String w) {
        Entry e = byText.get(w);
        String body;
        if (e != null) body = e.strokes() > 0 ? charPage(e) : wordPage(e);
        else if (w.matches("[A-Za-z]+")) body = pinyinPage(w.toLowerCase(Locale.ROOT));
        else body = "<p>抱歉，没有找到与“" + esc(w) + "”相关的结果。</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(w) + " - 汉语</title></head><body>"
                + body + "</body></html>";
    }

    private String charPage(Entry c) {
        List<Entry> ws = containing(c.text(), null);
        String some = ws.isEmpty() ? "" : "常见词语有" + texts(ws.subList(0, Math.min(3, ws.size())), "、") + "等。";
        return field("tone_py", "拼音", c.pinyin()) + field("radical", "部首", c.radical())
                + field("stroke_count", "笔画", String.valueOf(c.strokes())) + field("wubi", "五笔", c.wubi())
                + tab(paragraphs(c.full()))
                + tab("<p>" + esc(c.brief()) + "</p>")
                + tab(esc(texts(ws, " ")) + " <a href=\"#\">更多</a>")
                + tab("<p>" + esc("“" + c.text() + "”字的部首是“" + c.radical() + "”，共" + c.strokes() + "画。") + "</p>")
                + tab("<p>" + esc(c.text() + "，汉语常用字，读作" + c.pinyin() + "，部首为" + c.radical() + "，共" + c.strokes()
                        + "画。基本含义：" + c.brief() + some) + "</p>" + BAIKE);
    }

    /** A word page; the related-words tab is left out when no other word shares a character, leaving four tabs. */
    private String wordPage(Entry word) {
        String[] py = word.pinyin().split(" ");
        List<String> cs = word.text().codePoints().mapToObj(Character::toString).toList();
        List<String> parts = new ArrayList<>();
        List<Entry> others = new ArrayList<>();
        for (int i = 0; i < cs.size(); i++) {
            parts.add("<span>" + esc(cs.get(i) + " " + (i < py.length ? py[i] : "")) + "</span>");
            for (Entry e : containing(cs.get(i), word)) if (!others.contains(e)) others.add(e);
        }
        return "<div id=\"pinyin\"><span>" + esc(word.text() + " " + word.pinyin()) + "</span></div>"
                + tab(paragraphs(word.full()))
                + tab("<p>" + esc(word.brief()) + "</p>")
                + tab(String.join(" ", parts))
                + (others.isEmpty() ? "" : tab(esc(texts(others, " "))))
                + tab("<p>" + esc(word.text() + "，汉语词语，拼音为" + word.pinyin() + "，意思是：" + word.brief()) + "</p>" + BAIKE);
    }

    /** Every known character, then word, whose toneless pinyin (spaces removed) is key. */
    private String pinyinPage(String key) {
        return Stream.concat(chars.stream(), words.stream()).filter(e -> e.plain().equals(key))
                .map(e -> "<div class=\"poem-list-item\"><a href=\"/zici/s?wd=" + enc(e.text()) + "\">" + esc(e.text())
                        + "</a><span>" + esc(e.pinyin()) + "</span></div>").collect(Collectors.joining());
    }

    private static String field(String id, String label, String value) {
        return "<div id=\"" + id + "\"><label>" + label + "</label><span>" + esc(value) + "</span></div>";
    }

    private static String tab(String html) { return "<div class=\"tab-content\">" + html + "</div>"; }

    private static String paragraphs(String full) {
        String[] senses = full.split("\\|");
        return IntStream.range(0, senses.length).mapToObj(i -> "<p>" + (i + 1) + ". " + esc(senses[i]) + "</p>")
                .collect(Collectors.joining());
    }

    /** type 1 pinyin (one page), 2 radical, 3 stroke count, 4 words containing the character; pages of 5 from 1. */
    private String searchList(String w, int type, int pn) {
        List<Entry> hits = new ArrayList<>();
        for (Entry c : chars)
            if (type == 1 && c.plain().equals(w.toLowerCase(Locale.ROOT)) || type == 2 && c.radical().equals(w)
                    || type == 3 && String.valueOf(c.strokes()).equals(w)) hits.add(c);
        if (type == 4) hits.addAll(containing(w, null));
        int size = type == 1 ? Math.max(1, hits.size()) : PAGE_SIZE;
        int total = Math.max(1, (hits.size() + size - 1) / size), from = (pn - 1) * size;
        List<Entry> page = pn >= 1 && from < hits.size() ? hits.subList(from, Math.min(hits.size(), from + size)) : List.of();
        Function<Entry, String> meaning = type == 4 ? e -> "\"definition\":[" + js(e.brief()) + "]"
                : e -> "\"add_mean\":[{\"definition\":[" + js(e.brief()) + "]}]";
        return "{\"ret_array\":[" + page.stream().map(e -> "{\"name\":[" + js(e.text()) + "],\"pinyin\":[" + js(e.pinyin()) + "],"
                + meaning.apply(e) + "}").collect(Collectors.joining(",")) + "],\"extra\":{\"totalpage\":" + total + "}}";
    }

    /**
     * Checks the signature the way UNewNetwork and UMD5Util make it: params but "sign" sorted by key, each
     * key=URLEncoder.encode(value) with no separator, lower-cased, HmacMD5 with SIGN_KEY as lower-case hex.
     */
    private String adConfig(Map<String, String> q) {
        StringBuilder base = new StringBuilder();
        new TreeMap<>(q).forEach((k, v) -> { if (!k.equals("sign")) base.append(k).append('=').append(enc(v)); });
        String expected = null;
        try {
            Mac mac = Mac.getInstance("HmacMD5");
            mac.init(new SecretKeySpec(SIGN_KEY.getBytes(UTF_8), "HmacMD5"));
            expected = HexFormat.of().formatHex(mac.doFinal(base.toString().toLowerCase(Locale.ROOT).getBytes(UTF_8)));
        } catch (Exception e) {   // e.g. an empty key: nothing can match
        }
        if (expected == null || !expected.equals(q.get("sign"))) return "{\"code\":0,\"msg\":\"sign error\"}";
        return "{\"code\":1,\"data\":{\"isStatus\":" + adStatus.getOrDefault(num(q.get("adType"), -1), 0)
                + ",\"litpic\":" + js(url() + "/files/litpic.png") + ",\"linkurl\":" + js(url() + "/files/app.apk") + "}}";
    }

    /** The known words that contain the character ch, except the word skip. */
    private List<Entry> containing(String ch, Entry skip) {
        return words.stream().filter(e -> e != skip && !ch.isEmpty() && e.text().contains(ch)).toList();
    }

    private static String texts(List<Entry> list, String sep) {
        return list.stream().map(Entry::text).collect(Collectors.joining(sep));
    }

    /** Decodes the query string ("+" and "%20" both give a space; ":" may come raw). The last of repeated keys wins. */
    private static Map<String, String> params(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) m.put(dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1)));
        }
        return m;
    }

    /** URL-decodes s; a "%" not followed by two hex digits stays as it is. */
    private static String dec(String s) {
        return URLDecoder.decode(s.replaceAll("%(?![0-9a-fA-F]{2})", "%25"), UTF_8);
    }

    private static String enc(String s) { return URLEncoder.encode(s, UTF_8); }

    private static int num(String s, int fallback) {
        return s != null && s.trim().matches("-?\\d{1,9}") ? Integer.parseInt(s.trim()) : fallback;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** A JSON string literal. */
    private static String js(String s) {
        StringBuilder b = new StringBuilder("\"");
        s.chars().forEach(ch -> b.append(ch == '"' || ch == '\\' ? "\\" + (char) ch
                : ch < 0x20 ? String.format("\\u%04x", ch) : String.valueOf((char) ch)));
        return b.append('"').toString();
    }

    private static void json(HttpExchange ex, String body) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", body.getBytes(UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** A 64x64 solid orange PNG: the splash ad image. */
    private static byte[] makePng() throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 64; y++) for (int x = 0; x < 64; x++) img.setRGB(x, y, 0xFF8800);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A small zip with one entry, standing for the APK that the ad and the update check point at. */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
            zip.write("stand-in APK served by StandInServer".getBytes(UTF_8));
        }
        return out.toByteArray();
    }
}
