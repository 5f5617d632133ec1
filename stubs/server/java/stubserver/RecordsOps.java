// Part of the stand-in backend (see StubServer): health records (jkda), chronic disease,
// osteoporosis and the risk questionnaires.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

import static stubserver.Store.str;

class RecordsOps {
    static void register() {
        // 907: a resident's health record by mobile: jkdaInfo, jkdaSy and the past history
        StubServer.op("907", (store, req) -> {
            JsonObject rec = store.find("jkda", "mobile", str(req, "mobile"));
            if (rec == null) {
                return Store.error("没有该居民的健康档案");
            }
            JsonObject res = Store.ok(1);
            res.add("jkdaInfo", rec.get("jkdaInfo").deepCopy());
            res.add("jkdaSy", rec.get("jkdaSy").deepCopy());
            res.add("jkdagrjwss", rec.get("jkdagrjwss").deepCopy());
            return res;
        });
        // 30013: saves an edited record (found by grdaid); the fields sent replace the stored
        // ones, the past history stays as it is when jkdagrjwss is not sent
        StubServer.op("30013", (store, req) -> {
            JsonObject info = req.has("jkdaInfo") && req.get("jkdaInfo").isJsonObject() ? req.getAsJsonObject("jkdaInfo") : null;
            JsonObject rec = info == null ? null : store.find("jkda", "grdaid", str(info, "grdaid"));
            if (rec == null) {
                return Store.error("档案不存在");
            }
            merge(rec.getAsJsonObject("jkdaInfo"), info);
            if (req.has("jkdaSy") && req.get("jkdaSy").isJsonObject()) {
                merge(rec.getAsJsonObject("jkdaSy"), req.getAsJsonObject("jkdaSy"));
            }
            if (req.has("jkdagrjwss") && req.get("jkdagrjwss").isJsonArray()) {
                rec.add("jkdagrjwss", req.get("jkdagrjwss").deepCopy());
            }
            return Store.ok(1);
        });
    }

    /** Copies every field of from into into. */
    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }
}
