/*
 * Stand-in for the app's server (not the original server): its in-memory data. Tables are lists
 * of JSON rows, seeded from seed.json (each top-level array is a table, other keys are notes; "{server}" in the seed is
 * replaced by the stand-in's URL, "{today}" and "{yesterday}" by the dates of the seeding day and
 * the day before). Also keeps the login tokens, the sent SMS codes and uploaded files.
 * Everything is lost on reset() or when the JVM ends.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {

    private final String baseUrl;
    private final Map<String, List<JSONObject>> tables = new HashMap<>();
    /** token -> user_key */
    private final Map<String, String> tokens = new HashMap<>();
    /** phone -> last code sent */
    final Map<String, String> codes = new HashMap<>();
    /** file name -> bytes, served at /upload/NAME */
    final Map<String, byte[]> files = new HashMap<>();
    private int sequence;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        seed();
    }

    /** Drops all data and loads seed.json and the areas' seed-*.json files again. */
    public synchronized void seed() {
        tables.clear();
        tokens.clear();
        codes.clear();
        files.clear();
        URL main = Store.class.getClassLoader().getResource("seed.json");
        if (main == null) {
            throw new IllegalStateException("seed.json not on the class path");
        }
        try {
            // seed.json, then each area's seed-<area>.json beside it.
            File[] seeds = new File(main.toURI()).getParentFile().listFiles((dir, name) -> name.startsWith("seed") && name.endsWith(".json"));
            Arrays.sort(seeds, (a, b) -> a.getName().equals("seed.json") ? -1 : b.getName().equals("seed.json") ? 1 : a.compareTo(b));
            for (File file : seeds) {
                String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).replace("{server}", baseUrl)
                        .replace("{today}", day(0)).replace("{yesterday}", day(-1));
                JSONObject seed = JSON.parseObject(text, Feature.OrderedField);
                for (String name : seed.keySet()) {
                    if (seed.get(name) instanceof JSONArray) {
                        List<JSONObject> rows = table(name);
                        for (Object row : seed.getJSONArray(name)) {
                            rows.add((JSONObject) row);
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a table (created empty when it does not exist yet); changes are kept. */
    public synchronized List<JSONObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** First row whose field equals the value (compared as text), or null. */
    public synchronized JSONObject find(String table, String field, Object value) {
        for (JSONObject row : table(table)) {
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }

    /** All rows whose field equals the value (compared as text), in table order. */
    public synchronized List<JSONObject> where(String table, String field, Object value) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : table(table)) {
            if (value != null && String.valueOf(value).equals(row.getString(field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** A new unique text key, e.g. newKey("cls") -> "cls5f3a9c01". */
    public synchronized String newKey(String prefix) {
        return prefix + Integer.toHexString(++sequence) + UUID.randomUUID().toString().substring(0, 6);
    }

    /** One more than the largest int id of the table. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JSONObject row : table(table)) {
            max = Math.max(max, row.getIntValue(field));
        }
        return max + 1;
    }

    /** Logs the user in: a new token that the token header then has to carry. */
    public synchronized String issueToken(JSONObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.getString("user_key"));
        return token;
    }

    public synchronized JSONObject userByToken(String token) {
        return token == null || !tokens.containsKey(token) ? null : find("users", "user_key", tokens.get(token));
    }

    /** Keeps the bytes and returns the URL that serves them. */
    public synchronized String saveFile(byte[] bytes, String extension) {
        String name = newKey("f") + "." + (extension == null || extension.isEmpty() ? "bin" : extension);
        files.put(name, bytes);
        return baseUrl + "/upload/" + name;
    }

    /** A "data:image/png;base64,..." value is stored as a file and its URL returned; any other value is taken as a URL already. */
    public String saveImage(String value) {
        if (value == null || !value.startsWith("data:")) {
            return value;
        }
        int comma = value.indexOf(',');
        String mime = value.substring(5, value.indexOf(';') > 0 ? value.indexOf(';') : comma);
        byte[] bytes = Base64.getMimeDecoder().decode(value.substring(comma + 1));
        return saveFile(bytes, mime.substring(mime.indexOf('/') + 1));
    }

    /** Adds a line to the institution's action record (shown on the home tab). */
    public synchronized void logAction(JSONObject user, String detail) {
        JSONObject action = new JSONObject(true);
        action.put("user_key", user.getString("user_key"));
        action.put("institution_key", user.getString("institution_key"));
        action.put("action_detail", detail);
        action.put("add_time", now());
        table("actions").add(0, action);
    }

    public static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The date this many days from today, e.g. day(-1) -> yesterday's "yyyy-MM-dd". */
    public static String day(int offset) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * One page of rows in the shape the list screens read:
     * {list, pageNumber, pageSize, totalRow, totalPage, firstPage, lastPage, isLastPage}.
     */
    public static JSONObject page(List<?> rows, int pageNumber, int pageSize) {
        int page = Math.max(pageNumber, 1);
        int totalPage = (rows.size() + pageSize - 1) / pageSize;
        int from = Math.min((page - 1) * pageSize, rows.size());
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(rows.subList(from, Math.min(from + pageSize, rows.size())))));
        data.put("pageNumber", page);
        data.put("pageSize", pageSize);
        data.put("totalRow", rows.size());
        data.put("totalPage", totalPage);
        data.put("firstPage", page == 1);
        data.put("lastPage", page >= totalPage);
        data.put("isLastPage", page >= totalPage);
        return data;
    }

    /** A copy of the named fields of a row (absent fields are left out). */
    public static JSONObject pick(JSONObject row, String... fields) {
        JSONObject copy = new JSONObject(true);
        for (String field : fields) {
            if (row.containsKey(field)) {
                copy.put(field, row.get(field));
            }
        }
        return copy;
    }
}
