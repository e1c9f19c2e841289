package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.zip.InflaterInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the ad and data-collection report servers (not the real services):
 * <ul>
 * <li>stats.example/api.php: the ad SDK's reports (?type=ad|error&amp;duid=..). The body is two flag bytes
 * (deflated?, data type), then a header of four length-prefixed strings (sdk version, device id, app name, app
 * key) and the records: XOR-coded ad events (one, or several with a two-byte length each) or plain error lines.</li>
 * <li>dc.stats.example/api.php: the data-collection files (?type=..&amp;app_key=..&amp;duid=..): length-prefixed
 * XOR-coded "ad" records, or an RSA-wrapped Blowfish key followed by length-prefixed encrypted records. The
 * collector's key pair is made at start; {@link #collectorPublicKey()} is what the app's setting is given.</li>
 * <li>adreport.example: the ad video play/time reports (GET with their query).</li>
 * </ul>
 * Each decoded record is stored; a body that does not decode is answered 400.
 */
public final class AdsApi implements StubServer.Api {

    /** One decoded record as it arrived. */
    public static final class Record {
        public final String host;
        public final String type;
        public final String duid;
        public final String text;

        Record(String host, String type, String duid, String text) {
            this.host = host;
            this.type = type;
            this.duid = duid;
            this.text = text;
        }
    }

    private static final List<Record> RECORDS = new ArrayList<Record>();
    private static KeyPair collectorKeys;

    /** The data collector's RSA public key, X.509 in Base64. */
    public static synchronized String collectorPublicKey() throws Exception {
        if (collectorKeys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            collectorKeys = generator.generateKeyPair();
        }
        return Base64.getEncoder().encodeToString(collectorKeys.getPublic().getEncoded());
    }

    /** The records stored so far for a host and type, waiting up to timeoutMs for at least {@code count}. */
    public static List<Record> await(String host, String type, int count, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        synchronized (RECORDS) {
            while (true) {
                List<Record> found = new ArrayList<Record>();
                for (Record r : RECORDS) {
                    if (r.host.equals(host) && r.type.equals(type)) {
                        found.add(r);
                    }
                }
                long left = end - System.currentTimeMillis();
                if (found.size() >= count || left <= 0) {
                    return found;
                }
                RECORDS.wait(left);
            }
        }
    }

    public static void clear() {
        synchronized (RECORDS) {
            RECORDS.clear();
        }
    }

    private static void store(List<Record> records) {
        synchronized (RECORDS) {
            RECORDS.addAll(records);
            RECORDS.notifyAll();
        }
    }

    @Override
    public void register(StubServer server) {
        server.route("stats.example", "/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = StubServer.query(exchange);
                answer(exchange, adReport(q.get("type"), q.get("duid"), StubServer.body(exchange)));
            }
        });
        server.route("dc.stats.example", "/api.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> q = StubServer.query(exchange);
                answer(exchange, collected(q.get("type"), q.get("duid"), StubServer.body(exchange)));
            }
        });
        server.route("adreport.example", "/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                List<Record> one = new ArrayList<Record>();
                one.add(new Record("adreport.example", exchange.getRequestURI().getPath(), null,
                        String.valueOf(exchange.getRequestURI().getRawQuery())));
                store(one);
                StubServer.send(exchange, 200, "text/plain", "ok");
            }
        });
    }

    private static void answer(HttpExchange exchange, List<Record> records) throws IOException {
        if (records == null || records.isEmpty()) {
            StubServer.send(exchange, 400, "text/plain", "bad report");
        } else {
            store(records);
            StubServer.send(exchange, 200, "text/plain", "ok " + records.size());
        }
    }

    /** The ad SDK's upload: flags, header, records. */
    static List<Record> adReport(String type, String duid, byte[] body) throws IOException {
        if (body.length < 2 || type == null) {
            return null;
        }
        int dataType = body[1];
        byte[] rest = new byte[body.length - 2];
        System.arraycopy(body, 2, rest, 0, rest.length);
        ByteBuffer in = ByteBuffer.wrap(body[0] == 1 ? inflate(rest) : rest);
        try {
            for (int i = 0; i < 4; i++) {
                int length = in.getShort();
                in.position(in.position() + length);
            }
            List<Record> records = new ArrayList<Record>();
            if (type.equals("ad") && dataType == 1) {
                records.add(new Record("stats.example", type, duid, unXor(next(in, in.remaining()))));
            } else if (type.equals("ad") && dataType == 3) {
                while (in.hasRemaining()) {
                    records.add(new Record("stats.example", type, duid, unXor(next(in, in.getShort()))));
                }
            } else if (type.equals("error") && dataType == 0) {
                String text = new String(next(in, in.remaining()), StandardCharsets.UTF_8);
                for (String line : text.split("\n")) {
                    records.add(new Record("stats.example", type, duid, line));
                }
            }
            return records;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A data-collection file: XOR records for "ad", else the wrapped key and encrypted records. */
    static List<Record> collected(String type, String duid, byte[] body) {
        if (type == null) {
            return null;
        }
        ByteBuffer in = ByteBuffer.wrap(body);
        List<Record> records = new ArrayList<Record>();
        try {
            Cipher cipher = null;
            if (!type.equals("ad")) {
                Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
                rsa.init(Cipher.DECRYPT_MODE, collectorKeys.getPrivate());
                byte[] key = rsa.doFinal(next(in, in.getShort()));
                cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "Blowfish"));
            }
            while (in.hasRemaining()) {
                byte[] record = next(in, in.getShort());
                String text = cipher == null ? unXor(record)
                        : new String(cipher.doFinal(record), StandardCharsets.UTF_8);
                records.add(new Record("dc.stats.example", type, duid, text.trim()));
            }
            return records;
        } catch (Exception e) {
            return null;
        }
    }

    private static byte[] next(ByteBuffer in, int length) {
        byte[] bytes = new byte[length];
        in.get(bytes);
        return bytes;
    }

    /** XOR with (length % 128), then the trailing line separator dropped. */
    private static String unXor(byte[] record) {
        for (int i = 0; i < record.length; i++) {
            record[i] ^= (byte) (record.length % 128);
        }
        return new String(record, StandardCharsets.UTF_8).trim();
    }

    private static byte[] inflate(byte[] data) throws IOException {
        InflaterInputStream in = new InflaterInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
