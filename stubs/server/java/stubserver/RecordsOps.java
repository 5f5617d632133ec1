// Part of the stand-in backend (see StubServer): health records (jkda), chronic disease,
// osteoporosis and the risk questionnaires.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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
        StubServer.path("/chronic/submitquestion", (store, params, body) -> submitQuestion(store, params));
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

    /**
     * chronic_url /submitquestion: the hypertension questionnaire of a resident (mobile), the
     * answers as Gson of a String map in json; a new one replaces the earlier one.
     */
    static String submitQuestion(Store store, Map<String, String> params) {
        String mobile = params.get("mobile");
        if (mobile == null || store.find("users", "user_Account", mobile) == null || params.get("json") == null) {
            return null;
        }
        JsonObject answers = JsonParser.parseString(params.get("json")).getAsJsonObject();
        for (String key : new String[] { "height", "weight", "addr", "zfxxg", "zdgc", "shxgxy", "shxgyj", "shxgty", "shzl", "jyzz" }) {
            String v = str(answers, key);
            if (v == null || v.isEmpty() || v.equals("0")) {
                return null;
            }
        }
        JsonArray list = store.list("bpQuestions");
        JsonObject old = store.find("bpQuestions", "mobile", mobile);
        if (old != null) {
            list.remove(old);
        }
        answers.addProperty("mobile", mobile);
        list.add(answers);
        JsonObject res = new JsonObject();
        res.addProperty("result", "1");
        return res.toString();
    }

    /** Copies every field of from into into. */
    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }
}
