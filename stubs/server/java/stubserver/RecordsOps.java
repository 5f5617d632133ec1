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
        // 40008: the chronic-disease group of a resident: 2 when the health record has hypertension
        // (managed: risk group and follow-ups), 1 when there are blood-pressure readings (advice),
        // 0 when there are none (go and test)
        StubServer.op("40008", (store, req) -> {
            String phone = String.valueOf(str(req, "phone"));
            JsonObject user = store.find("users", "user_Account", phone);
            if (user == null) {
                return Store.error("用户不存在");
            }
            int type = latestBloodpress(store, str(user, "id_Card")) == null ? 0 : 1;
            JsonObject rec = store.find("jkda", "mobile", phone);
            if (rec != null) {
                for (JsonElement e : rec.getAsJsonArray("jkdagrjwss")) {
                    if ("2".equals(str(e.getAsJsonObject(), "jbdm"))) {
                        type = 2;
                    }
                }
            }
            JsonObject res = Store.ok(1);
            res.addProperty("healthType", type);
            return res;
        });
        // chronic_url: the level of the latest blood pressure (-1 none, 0 normal, 1 high)
        StubServer.path("/chronic/findByPhoneOrIdCardForNewRepotr", (store, params, body) -> {
            JsonObject user = userOf(store, params, "stringNum");
            if (user == null) {
                return "{}";
            }
            JsonObject bp = latestBloodpress(store, str(user, "id_Card"));
            JsonObject res = new JsonObject();
            res.addProperty("textLevel", bp == null ? -1 : grade(bp) == 0 ? 0 : 1);
            return res.toString();
        });
        // chronic_url: the hypertension risk group from the latest blood pressure and the answers of
        // the hypertension questionnaire: "0" low, "1" middle, "2" high, "3" very high
        StubServer.path("/chronic/getBloodpressDangerLevel", (store, params, body) -> {
            JsonObject user = userOf(store, params, "phone");
            JsonObject bp = user == null ? null : latestBloodpress(store, str(user, "id_Card"));
            if (bp == null) {
                return "{}";
            }
            JsonObject res = new JsonObject();
            res.addProperty("dangerLevel", dangerLevel(grade(bp),
                    store.find("bpQuestions", "mobile", str(user, "user_Account"))));
            return res.toString();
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

    /** The user named by a key of the json parameter ({phone:...}), by phone or ID card. */
    static JsonObject userOf(Store store, Map<String, String> params, String key) {
        if (params.get("json") == null) {
            return null;
        }
        String id = str(JsonParser.parseString(params.get("json")).getAsJsonObject(), key);
        JsonObject user = store.find("users", "user_Account", String.valueOf(id));
        return user != null ? user : store.find("users", "id_Card", String.valueOf(id));
    }

    /** The newest blood pressure of the hut tests of an ID card (v_bloodpress), or null. */
    static JsonObject latestBloodpress(Store store, String idCard) {
        JsonObject latest = null;
        String at = "";
        for (JsonElement e : store.all("hutTests", "ssid", String.valueOf(idCard))) {
            JsonObject t = e.getAsJsonObject();
            JsonObject report = t.getAsJsonObject("report");
            if (report != null && report.has("v_bloodpress") && str(t, "date").compareTo(at) > 0) {
                latest = report.getAsJsonObject("v_bloodpress");
                at = str(t, "date");
            }
        }
        return latest;
    }

    /** Hypertension grade of a reading: 0 normal, 1 (140/90), 2 (160/100), 3 (180/110). */
    static int grade(JsonObject bp) {
        double sys = Double.parseDouble(str(bp, "sys"));
        double dia = Double.parseDouble(str(bp, "dia"));
        return sys >= 180 || dia >= 110 ? 3 : sys >= 160 || dia >= 100 ? 2 : sys >= 140 || dia >= 90 ? 1 : 0;
    }

    /**
     * Risk group by grade and the questionnaire: its clinical conditions (any answer of the disease
     * lists other than "none"/"unknown") make it very high; otherwise the risk factors (smoking,
     * early family history, cholesterol, drinking, no exercise, obesity, age) count.
     */
    static String dangerLevel(int grade, JsonObject q) {
        int factors = 0;
        if (q != null) {
            String[][] conditions = { { "bfnxg", "1", "2", "3" }, { "bfxzjb", "1", "2", "3" }, { "bfszjb", "1", "2" },
                    { "bfxgjb", "1", "2" }, { "bfswm", "1", "2" } };
            for (String[] c : conditions) {
                String answer = String.valueOf(str(q, c[0]));
                for (int i = 1; i < c.length; i++) {
                    if (answer.matches(".*\\b" + c[i] + "\\b.*")) {
                        return "3";
                    }
                }
            }
            factors += "1".equals(str(q, "shxgxy")) ? 1 : 0;
            factors += "1".equals(str(q, "zfxxg")) ? 1 : 0;
            factors += "1".equals(str(q, "zdgc")) ? 1 : 0;
            factors += "1".equals(str(q, "shxgyj")) ? 1 : 0;
            factors += "3".equals(str(q, "shxgty")) ? 1 : 0;
            try {
                double h = Double.parseDouble(str(q, "height")) / 100;
                factors += Double.parseDouble(str(q, "weight")) / (h * h) >= 28 ? 1 : 0;
                factors += Integer.parseInt(str(q, "age")) >= ("2".equals(str(q, "sex")) ? 65 : 55) ? 1 : 0;
            } catch (RuntimeException e) {
                // height, weight or age missing: not counted
            }
        }
        if (grade >= 3) {
            return factors == 0 ? "2" : "3";
        }
        if (factors >= 3) {
            return "2";
        }
        return factors > 0 || grade == 2 ? "1" : "0";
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
