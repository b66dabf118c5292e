// Part of the stand-in for the app's backend (see StubServer): the server's state, kept in memory.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Cipher;

/**
 * Everything the server knows: the records read from seed.json (accounts, departments, notices,
 * messages, and the per-role defaults for new accounts), plus what it makes while running: an RSA
 * key pair, the sessions it handed out at login, the SMS codes it sent, and uploaded files.
 * Records are Gson JsonObjects with the field names the app reads, so they can be sent as they are.
 * Callers hold the StubServer's lock while they use it.
 */
public class Store {

    /** An uploaded file, served back under its path. */
    public static class StoredFile {
        public final String contentType;
        public final byte[] bytes;

        StoredFile(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Account fields that never leave the server. */
    private static final String[] PRIVATE_FIELDS = {"password"};

    /** name → records: every array of seed.json and of each seed-<area>.json beside it, and those areas add. */
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    public final List<JsonObject> accounts = table("accounts");
    public final List<JsonObject> departments = table("departments");
    public final List<JsonObject> notices = table("notices");
    public final List<JsonObject> messages = table("messages");
    /** role code → defaults for a newly registered account of that role (perm, roleName, ...). */
    public final JsonObject roleDefaults;

    /** token → account id */
    private final Map<String, String> sessions = new HashMap<>();
    /** phone → last SMS code sent to it */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** path without a leading slash → file */
    private final Map<String, StoredFile> files = new LinkedHashMap<>();

    private final KeyPair keyPair;
    private final SecureRandom random = new SecureRandom();

    Store(Path seedFile) throws IOException, GeneralSecurityException {
        JsonObject seed = read(seedFile);
        roleDefaults = seed.has("roleDefaults") ? seed.getAsJsonObject("roleDefaults") : new JsonObject();
        List<Path> files = new ArrayList<>();
        files.add(seedFile);
        try (java.util.stream.Stream<Path> areas = Files.list(seedFile.getParent())) {
            areas.filter(f -> f.getFileName().toString().matches("seed-.+\\.json")).sorted().forEach(files::add);
        }
        for (Path file : files) {
            JsonObject o = file == seedFile ? seed : read(file);
            for (Map.Entry<String, JsonElement> e : o.entrySet()) {
                if (e.getValue().isJsonArray()) {
                    for (JsonElement r : e.getValue().getAsJsonArray()) {
                        table(e.getKey()).add(r.getAsJsonObject());
                    }
                }
            }
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024, random);
        keyPair = generator.generateKeyPair();
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** The records of one kind (created empty when neither a seed file nor an area made it yet). */
    public List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    // ---- helpers on records ----

    /** A field as text ("" when missing or null). */
    public static String str(JsonObject record, String key) {
        JsonElement e = record.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** The first record whose field {@code key} equals {@code value}, or null. */
    public static JsonObject find(List<JsonObject> records, String key, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject r : records) {
            if (value.equals(str(r, key))) {
                return r;
            }
        }
        return null;
    }

    /** The next free numeric id among {@code records} (at least {@code floor}), as text. */
    public static String nextId(List<JsonObject> records, long floor) {
        long max = floor - 1;
        for (JsonObject r : records) {
            try {
                max = Math.max(max, Long.parseLong(str(r, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not take part
            }
        }
        return String.valueOf(max + 1);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The account as the app may see it (without its password). */
    public static JsonObject publicView(JsonObject account) {
        JsonObject copy = account.deepCopy();
        for (String f : PRIVATE_FIELDS) {
            copy.remove(f);
        }
        return copy;
    }

    public static JsonArray array(List<JsonObject> records) {
        JsonArray a = new JsonArray();
        for (JsonObject r : records) {
            a.add(r);
        }
        return a;
    }

    /** Page pageNo (from 1) of pageSize records; empty past the end. */
    public static JsonArray page(List<JsonObject> records, int pageNo, int pageSize) {
        int from = Math.max(0, (pageNo - 1) * pageSize);
        int to = Math.min(records.size(), from + Math.max(pageSize, 0));
        return array(from < to ? records.subList(from, to) : new ArrayList<>());
    }

    public JsonObject accountById(String id) {
        return find(accounts, "id", id);
    }

    public JsonObject accountByPhone(String phone) {
        return find(accounts, "phoneNumber", phone);
    }

    public int unreadCount(String accountId) {
        int n = 0;
        for (JsonObject m : messages) {
            if (accountId.equals(str(m, "personId")) && "1".equals(str(m, "status"))) {
                n++;
            }
        }
        return n;
    }

    // ---- RSA ----

    /** The public half: Base64 of its X.509 (DER) encoding, in lines of 76 characters ended by \r\n. */
    public String publicKeyBase64() {
        return Base64.getMimeEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    /** Decrypts Base64 text that was encrypted with the public half (RSA/ECB/PKCS1Padding). */
    public String decrypt(String base64) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyPair.getPrivate());
        byte[] data = Base64.getMimeDecoder().decode(base64);
        return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
    }

    // ---- sessions ----

    public String openSession(String accountId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, accountId);
        return token;
    }

    /** The account of a pid/token pair handed out at login, or null. */
    public JsonObject sessionAccount(String pid, String token) {
        if (pid == null || token == null) {
            return null;
        }
        String id = sessions.get(token);
        return id != null && id.equals(pid) ? accountById(id) : null;
    }

    public void clearSessions() {
        sessions.clear();
    }

    // ---- SMS codes ----

    public String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        return code;
    }

    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when {@code code} is the last one sent to {@code phone}; a matching code is used up. */
    public boolean useSmsCode(String phone, String code) {
        String expected = phone == null ? null : smsCodes.get(phone);
        if (expected == null || !expected.equals(code == null ? null : code.trim())) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    // ---- files ----

    /** Keeps a file under {@code dir} and returns its path (no leading slash). */
    public String saveFile(String dir, Request.Upload upload) {
        String name = upload.fileName == null ? "" : upload.fileName;
        int dot = name.lastIndexOf('.');
        String ext = dot >= 0 ? name.substring(dot).replaceAll("[^A-Za-z0-9.]", "") : "";
        String path = dir + "/" + UUID.randomUUID().toString().replace("-", "") + ext;
        String type = upload.contentType;
        if (type == null || type.isEmpty()) {
            type = java.net.URLConnection.guessContentTypeFromName(name);
        }
        files.put(path, new StoredFile(type == null ? "application/octet-stream" : type, upload.bytes));
        return path;
    }

    /** Keeps a file at a fixed path (no leading slash), in place of any there: a page the server itself serves. */
    public void putFile(String path, String contentType, byte[] bytes) {
        files.put(path, new StoredFile(contentType, bytes));
    }

    public StoredFile file(String path) {
        return files.get(path.startsWith("/") ? path.substring(1) : path);
    }
}
