// Part of the stand-in backend (see StubServer): health records (jkda), chronic disease,
// osteoporosis and the risk questionnaires.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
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
        // 50012: the osteoporosis status of a resident and the doctor's results, newest first
        StubServer.op("50012", (store, req) -> {
            String phone = String.valueOf(str(req, "phone"));
            JsonObject res = Store.ok(1);
            JsonObject status = store.find("boneStatus", "phone", phone);
            if (status != null) {
                res.add("boneStatus", status.deepCopy());
            }
            res.add("boneResultList", boneResults(store, phone));
            res.add("boneUserInfo", new JsonObject());
            return res;
        });
        // 50013 (free number, GZSSRiskQuestionActivity): the osteoporosis self-test; the one-minute
        // test is positive on any "yes", the OSTA index (weight - age) * 0.2 gives the risk; a new
        // resident's status becomes A (high risk: book a hospital test) or D (low risk)
        StubServer.op("50013", (store, req) -> gzssQuestion(store, req));
        // 50014 (free number, GzssSfHistory): the follow-up results of a resident, newest first
        StubServer.op("50014", (store, req) -> {
            JsonObject res = Store.ok(1);
            res.add("boneResults", boneResults(store, String.valueOf(str(req, "phone"))));
            return res;
        });
        // 50015: the bone values entered by the hospital for one status id of the resident
        StubServer.op("50015", (store, req) -> {
            JsonObject data = store.find("boneTestData", "boneStatusId", String.valueOf(str(req, "boneStatusId")));
            if (data == null || !String.valueOf(str(data, "phone")).equals(str(req, "phone"))) {
                return Store.error("暂无检测数据");
            }
            JsonObject res = Store.ok(1);
            res.add("boneTestDataEntry", data.deepCopy());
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

    static JsonArray boneResults(Store store, String phone) {
        List<JsonObject> results = new ArrayList<JsonObject>();
        for (JsonElement e : store.all("boneResults", "phone", phone)) {
            results.add(e.getAsJsonObject().deepCopy());
        }
        results.sort((a, b) -> str(b, "createTime").compareTo(str(a, "createTime")));
        JsonArray list = new JsonArray();
        results.forEach(list::add);
        return list;
    }

    static JsonObject gzssQuestion(Store store, JsonObject req) {
        String phone = str(req, "phone");
        if (phone == null || store.find("users", "user_Account", phone) == null) {
            return Store.error("用户不存在");
        }
        double weight = req.has("weight") ? req.get("weight").getAsDouble() : 0;
        if (weight <= 0 || !req.has("age")) {
            return Store.error("请填写年龄和体重");
        }
        boolean positive = false;
        for (String key : new String[] { "selfHurtBone", "parentsHurtBone", "takeMedicine", "heightReduce", "drinkWine",
                "smoke", "diarrhea", "menopause", "noEnstruation", "impotence" }) {
            String v = str(req, key);
            if (v == null && !key.equals("menopause") && !key.equals("noEnstruation") && !key.equals("impotence")) {
                return Store.error("问卷未答完");
            }
            positive |= "1".equals(v);
        }
        double osta = (weight - req.get("age").getAsInt()) * 0.2;
        String ostaLevel = osta > -1 ? "1" : osta >= -4 ? "2" : "3";
        String dangertype = positive || !ostaLevel.equals("1") ? "1" : "0";
        JsonObject answers = req.deepCopy();
        answers.remove("operType");
        store.list("gzssQuestions").add(answers);
        JsonObject status = store.find("boneStatus", "phone", phone);
        if (status == null) {
            status = new JsonObject();
            status.addProperty("phone", phone);
            status.addProperty("boneStatusId", store.newId());
            store.list("boneStatus").add(status);
        }
        String userStatus = str(status, "userStatus");
        if (userStatus == null || userStatus.equals("A") || userStatus.equals("D")) {
            status.addProperty("userStatus", dangertype.equals("1") ? "A" : "D");
        }
        status.addProperty("resultLevel", positive ? "1" : "2");
        status.addProperty("ostaLevel", ostaLevel);
        JsonObject res = Store.ok(1);
        res.addProperty("topicResult", positive ? "金筛阳性" : "金筛阴性");
        res.addProperty("riskLevel", ostaLevel.equals("1") ? "OSTA低危" : ostaLevel.equals("2") ? "OSTA中危" : "OSTA高危");
        res.addProperty("dangertype", dangertype);
        return res;
    }

    /** Copies every field of from into into. */
    static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }
}
