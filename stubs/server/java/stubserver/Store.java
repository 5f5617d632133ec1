// Part of the stand-in backend (see StubServer): the in-memory state, seeded from seed.json.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

public class Store {
    private JsonObject data;
    private int nextId = 1000;

    public Store() {
        reset();
    }

    /** Back to the seeded state. */
    public synchronized void reset() {
        data = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** A named list of the state (users, doctors, orders, ...), created empty if absent. */
    public synchronized JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public synchronized String newId() {
        return String.valueOf(++nextId);
    }

    /** The first element of list whose field equals value, or null. */
    public synchronized JsonObject find(String name, String field, String value) {
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Every element of list whose field equals value. */
    public synchronized JsonArray all(String name, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(name)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    public static String str(JsonObject o, String field) {
        return o != null && o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : null;
    }

    /** A reply that succeeded, with errMsgNo set. */
    public static JsonObject ok(int errMsgNo) {
        JsonObject res = new JsonObject();
        res.addProperty("isErrMsg", false);
        res.addProperty("errMsgNo", errMsgNo);
        return res;
    }

    /** A reply that the server refused, with its message. */
    public static JsonObject error(String msg) {
        JsonObject res = new JsonObject();
        res.addProperty("isErrMsg", true);
        res.addProperty("errMsg", msg);
        return res;
    }
}
