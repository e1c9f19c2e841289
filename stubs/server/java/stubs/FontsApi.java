package stubs;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the font SDK's servers: the font list API (cdn5.fontsdk.example), the font CDN with
 * font zips (resumable with Range), preview zips and banner pictures (cdn.fontstore.example), and
 * the stats collector (collector.example), which decodes and keeps each upload. Fonts come from
 * data/fonts/fonts.json; their files are built from the TTF data files named there.
 */
public final class FontsApi implements StubServer.Api {

    /** Uploaded logs, one file each under a folder per device key (files, so every sandbox sees them). */
    private static final File UPLOADS = new File(System.getProperty("stub.uploads", "target/stub-uploads"), "fonts");
    private final Map<String, byte[]> zips = new HashMap<String, byte[]>();

    /** The stats logs uploaded for a device key, oldest first. */
    public static synchronized List<String> uploads(String duid) throws IOException {
        List<String> logs = new ArrayList<String>();
        File[] files = new File(UPLOADS, duid).listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                logs.add(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            }
        }
        return logs;
    }

    @Override
    public void register(StubServer server) {
        server.route("cdn5.fontsdk.example", "/cdndata/sdkapi/categoryFont", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                fontList(exchange);
            }
        });
        server.route("cdn.fontstore.example", "/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                cdn(exchange);
            }
        });
        server.route("collector.example", "/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                collect(exchange);
            }
        });
    }

    private static JsonArray catalogue() throws IOException {
        return StubServer.json("fonts/fonts.json").getAsJsonArray("fonts");
    }

    private static JsonObject find(String fontIdNo) throws IOException {
        for (JsonElement e : catalogue()) {
            if (e.getAsJsonObject().get("fontIdNo").getAsString().equals(fontIdNo)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The fonts of category cate_id, in the API's fields. */
    private void fontList(HttpExchange exchange) throws IOException {
        String cate = StubServer.query(exchange).get("cate_id");
        if (cate == null || cate.isEmpty()) {
            StubServer.send(exchange, 400, "application/json", "{\"error_msg\":\"cate_id missing\"}");
            return;
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : catalogue()) {
            JsonObject font = e.getAsJsonObject().deepCopy();
            if (!cate.equals(font.remove("cate").getAsString())) {
                continue;
            }
            String id = font.get("fontIdNo").getAsString();
            font.remove("ttf");
            font.addProperty("fontSize", fontZip(id).length);
            font.addProperty("fontPreviewUrl", "http://cdn.fontstore.example/preview/" + id + ".zip");
            if ("2".equals(font.get("jumpType").getAsString())) {
                font.addProperty("showImg", "http://cdn.fontstore.example/banner/" + id + ".png");
            }
            data.add(font);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("error_msg", "success");
        answer.add("data", data);
        StubServer.send(exchange, 200, "application/json", answer.toString());
    }

    /** fontzip/ID.zip (Range requests answered 206), preview/ID.zip and banner/ID.png. */
    private void cdn(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        String id = name.indexOf('.') < 0 ? name : name.substring(0, name.indexOf('.'));
        JsonObject font = find(id);
        if (font == null) {
            StubServer.send(exchange, 404, "text/plain", "no font " + id);
        } else if (path.startsWith("/fontzip/") && name.endsWith(".zip")) {
            sendRange(exchange, fontZip(id));
        } else if (path.startsWith("/preview/") && name.endsWith(".zip")) {
            StubServer.send(exchange, 200, "application/zip", zip(font, id + ".ttf"));
        } else if (path.startsWith("/banner/") && name.endsWith(".png")) {
            StubServer.send(exchange, 200, "image/png", banner(id));
        } else {
            StubServer.send(exchange, 404, "text/plain", "no file " + path);
        }
    }

    private synchronized byte[] fontZip(String id) throws IOException {
        byte[] bytes = zips.get(id);
        if (bytes == null) {
            bytes = zip(find(id), "font-zh.ttf", "font-en.ttf");
            zips.put(id, bytes);
        }
        return bytes;
    }

    /** A zip of the font's TTF under each name; fixed entry times keep the bytes the same each time. */
    private static byte[] zip(JsonObject font, String... names) throws IOException {
        byte[] ttf = StubServer.data("fonts/" + font.get("ttf").getAsString());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        for (String name : names) {
            ZipEntry entry = new ZipEntry(name);
            entry.setTime(0L);
            zip.putNextEntry(entry);
            zip.write(ttf);
            zip.closeEntry();
        }
        zip.close();
        return out.toByteArray();
    }

    private static void sendRange(HttpExchange exchange, byte[] bytes) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            StubServer.send(exchange, 200, "application/zip", bytes);
            return;
        }
        // Only the "first-last" and "first-" forms are read. HTTP also defines a suffix range such
        // as bytes=-500, which asks for the last 500 bytes, and a list of ranges; neither is read
        // that way here.
        String[] parts = range.substring(6).split("-", -1);
        int from = Integer.parseInt(parts[0]);
        int to = parts[1].isEmpty() ? bytes.length - 1 : Math.min(Integer.parseInt(parts[1]), bytes.length - 1);
        // Here a last byte below the first also gets 416. HTTP treats such a Range as invalid and
        // ignores it, so a server sends the whole file with 200.
        if (from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
            StubServer.send(exchange, 416, "text/plain", "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        StubServer.send(exchange, 206, "application/zip", Arrays.copyOfRange(bytes, from, to + 1));
    }

    /** A one-colour picture whose colour comes from the font id. */
    private static byte[] banner(String id) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((id.hashCode() & 0xff) / 255f, 0.5f, 0.8f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /**
     * A stats upload: bytes 01 00, then a zlib stream of four fields (each a 2-byte length and its
     * bytes: version, app key, language, device key) and the log text. The log is kept per duid.
     */
    private void collect(HttpExchange exchange) throws IOException {
        Map<String, String> query = StubServer.query(exchange);
        byte[] body = StubServer.body(exchange);
        String duid = query.get("duid");
        if (!"operate".equals(query.get("type")) || duid == null || duid.isEmpty() || body.length < 3
                || body[0] != 1 || body[1] != 0) {
            StubServer.send(exchange, 400, "text/plain", "bad upload");
            return;
        }
        Inflater inflater = new Inflater();
        inflater.setInput(body, 2, body.length - 2);
        ByteArrayOutputStream plain = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("truncated");
                }
                plain.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            StubServer.send(exchange, 400, "text/plain", "bad body: " + e.getMessage());
            return;
        } finally {
            inflater.end();
        }
        DataInputStream in = new DataInputStream(new java.io.ByteArrayInputStream(plain.toByteArray()));
        for (int i = 0; i < 4; i++) {
            in.skipBytes(in.readUnsignedShort());
        }
        String log = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        synchronized (FontsApi.class) {
            File dir = new File(UPLOADS, duid.replaceAll("[^0-9A-Za-z]", "_"));
            dir.mkdirs();
            Files.write(new File(dir, String.format("%020d.log", System.nanoTime())).toPath(),
                    log.getBytes(StandardCharsets.UTF_8));
        }
        StubServer.send(exchange, 200, "text/plain", "ok");
    }
}
