// Stand-in for the app's server (see StubServer): its in-memory data, the RSA key pair it makes at
// start, the SMS codes it issues, and the files it serves back.
package stub.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import javax.crypto.Cipher;

public class Store {

    /** A file the server hands back: an upload or a rendered page. */
    public static class Page {
        public final String type;
        public final byte[] bytes;

        public Page(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** Reference data from stubs/data.json (device types, districts, banks, tags, ...). */
    public final JSONObject ref;
    /** Rows by table name ("users", "orders", ...), each row a JSON object with an "id". */
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** The last SMS code sent to each phone, where a test or a person can read it. */
    public final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final KeyPair keys;
    private final Random random = new Random();
    private int nextId = 100;

    public Store(JSONObject ref) {
        this.ref = ref;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            keys = generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Loads the reference data from the file named by -Dstub.data (default stubs/data.json). */
    public static Store load() throws IOException {
        File file = new File(System.getProperty("stub.data", "stubs/data.json"));
        return new Store(JSON.parseObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
    }

    public List<JSONObject> table(String name) {
        List<JSONObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** Adds the row to the table under a new id and returns it. */
    public JSONObject insert(String table, JSONObject row) {
        row.put("id", String.valueOf(nextId++));
        table(table).add(row);
        return row;
    }

    public JSONObject find(String table, String key, String value) {
        for (JSONObject row : table(table)) {
            if (value != null && value.equals(row.getString(key))) return row;
        }
        return null;
    }

    public JSONObject userByToken(String token) {
        return token == null || token.isEmpty() ? null : find("users", "token", token);
    }

    /** Issues a fresh 6-digit code for the phone. */
    public String issueSmsCode(String phone) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(phone, code);
        return code;
    }

    /** Checks and uses up the phone's code. */
    public boolean checkSmsCode(String phone, String code) {
        return code != null && !code.isEmpty() && code.equals(smsCodes.get(phone));
    }

    public String newToken() {
        return Long.toHexString(random.nextLong()) + Long.toHexString(System.nanoTime());
    }

    public String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /** Undoes RsaUtil.encrypt: Base64 of 256-byte RSA blocks joined by "#PART#". */
    public String decrypt(String data) {
        try {
            byte[] all = Base64.getDecoder().decode(data);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, keys.getPrivate());
            ByteArrayOutputStream plain = new ByteArrayOutputStream();
            for (int at = 0; at < all.length; at += 256 + 6) {
                plain.write(cipher.doFinal(all, at, Math.min(256, all.length - at)));
            }
            return new String(plain.toByteArray(), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IOException | IllegalArgumentException e) {
            throw new StubServer.ApiError(400, "数据解密失败");
        }
    }

    /** Keeps the file and returns its server-relative path. */
    public String saveUpload(String name, byte[] bytes) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "upload/" + (nextId++) + ext;
        pages.put(path, new Page(ext.equals(".png") ? "image/png" : "image/jpeg", bytes));
        return path;
    }

    public void putPage(String path, String html) {
        pages.put(path, new Page("text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8)));
    }

    /** Serves the file at the path (a download the app fetches as SERVER + path). */
    public void putFile(String path, String type, byte[] bytes) {
        pages.put(path, new Page(type, bytes));
    }

    public Page page(String path) {
        return pages.get(path);
    }
}
