// Part of the stand-in backend (see StubServer): family contacts and care applications, early
// warnings, the message center and pushes sent through the server.
//
// Op numbers the app's code did not have, chosen here and used by the app:
//   1001  UserPatientInfoReq{userId, relationStatus?} -> UserPatientInfoRes: the people userId cares
//         for (relationStatus 1 pending, 2 confirmed; absent = both)
//   1003  UserPatientInfoReq{userId} -> RelativeApplyRes: pending applications to care for userId
//   1004  HandleCareReq{patientUserId, relativeOrFriendUserId} -> EarlyWarningRes: the early
//         warnings of a patient, only for a confirmed carer
// State: "cares" rows {userId (the carer), patientUserId, relation, relationStatus, createTime},
// "earlyWarnings" rows {userId, createTime, context}, "messages" rows {userId, msgType (1 important,
// 2 system, 3 service), readFlag, msgContext, createTime}, "pushes" (what sendmsg4jpush sent).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;

import static stubserver.Store.str;

class CareOps {
    static void register() {
        // 1001: the contacts of a user, with each contact's profile and early-warning count
        StubServer.op("1001", (store, req) -> {
            JsonArray list = new JsonArray();
            String status = str(req, "relationStatus");
            for (JsonElement e : store.all("cares", "userId", str(req, "userId"))) {
                JsonObject care = e.getAsJsonObject();
                if (status != null && !status.isEmpty() && !status.equals(str(care, "relationStatus"))) {
                    continue;
                }
                JsonObject user = store.find("users", "id", str(care, "patientUserId"));
                JsonObject info = profile(user);
                info.addProperty("patientUserId", str(care, "patientUserId"));
                info.addProperty("patientRelationId", str(care, "relation"));
                info.addProperty("relationStatus", Integer.parseInt(str(care, "relationStatus")));
                info.addProperty("earlyWarningCount",
                        store.all("earlyWarnings", "userId", str(care, "patientUserId")).size());
                list.add(info);
            }
            JsonObject res = Store.ok(1);
            res.add("userPatientInfosList", list);
            return res;
        });
        // 1002: apply to care for a relative, who must be a registered user
        StubServer.op("1002", (store, req) -> {
            JsonObject patient = store.find("users", "user_Account", str(req, "mobilePhone"));
            if (patient == null) {
                return Store.error("该亲友尚未注册,请亲友先注册");
            }
            String userId = str(req, "userId");
            if (str(patient, "id").equals(userId)) {
                return Store.error("不能添加自己为亲友");
            }
            if (!str(patient, "id_Card").equals(str(req, "idCardNum"))) {
                return Store.error("亲友的身份证号与手机号不符");
            }
            if (care(store, userId, str(patient, "id")) != null) {
                return Store.error("您已添加过该亲友");
            }
            JsonObject care = new JsonObject();
            care.addProperty("userId", userId);
            care.addProperty("patientUserId", str(patient, "id"));
            care.addProperty("relation", str(req, "relation"));
            care.addProperty("relationStatus", "1");
            care.addProperty("createTime", now());
            store.list("cares").add(care);
            return Store.ok(1);
        });
        // 1003: who asks to care for this user
        StubServer.op("1003", (store, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("cares", "patientUserId", str(req, "userId"))) {
                JsonObject care = e.getAsJsonObject();
                if (!"1".equals(str(care, "relationStatus"))) {
                    continue;
                }
                JsonObject applicant = profile(store.find("users", "id", str(care, "userId")));
                applicant.addProperty("relativeOrFriendUserId", str(care, "userId"));
                applicant.addProperty("relation", str(care, "relation"));
                applicant.addProperty("createTime", str(care, "createTime"));
                list.add(applicant);
            }
            JsonObject res = Store.ok(1);
            res.add("relativeApplyList", list);
            return res;
        });
        // 1004: a patient's early warnings, for a carer the patient has accepted
        StubServer.op("1004", (store, req) -> {
            JsonObject care = care(store, str(req, "relativeOrFriendUserId"), str(req, "patientUserId"));
            if (care == null || !"2".equals(str(care, "relationStatus"))) {
                return Store.error("对方尚未同意您的看护申请");
            }
            JsonObject res = Store.ok(1);
            res.add("earlyWarningList", store.all("earlyWarnings", "userId", str(req, "patientUserId")));
            return res;
        });
        // 1005: relationStatus 2 accepts an application; anything else revokes, refuses or deletes it
        StubServer.op("1005", (store, req) -> {
            JsonObject care = care(store, str(req, "relativeOrFriendUserId"), str(req, "patientUserId"));
            if (care == null) {
                return Store.error("该看护关系不存在");
            }
            if ("2".equals(str(req, "relationStatus"))) {
                care.addProperty("relationStatus", "2");
            } else {
                store.list("cares").remove(care);
            }
            return Store.ok(1);
        });

        // msg_url: unread counts by type (remind = system 2, news = important 1, warning = service 3)
        StubServer.path("/msg/msgcount", (store, params, body) -> {
            int[] counts = new int[4];
            for (JsonElement e : store.all("messages", "userId", params.get("userId"))) {
                JsonObject m = e.getAsJsonObject();
                int type = Integer.parseInt(str(m, "msgType"));
                if ("0".equals(str(m, "readFlag")) && type >= 1 && type <= 3) {
                    counts[type]++;
                }
            }
            JsonObject res = new JsonObject();
            res.addProperty("remindCount", counts[2]);
            res.addProperty("newsCount", counts[1]);
            res.addProperty("warningCount", counts[3]);
            return res.toString();
        });
        // msg_url: the messages of one type, createTime as epoch milliseconds; listing marks them read
        StubServer.path("/msg/msglistbytype", (store, params, body) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("messages", "userId", params.get("userId"))) {
                JsonObject m = e.getAsJsonObject();
                if (!str(m, "msgType").equals(params.get("msgType"))) {
                    continue;
                }
                JsonObject out = new JsonObject();
                out.addProperty("msgContext", str(m, "msgContext"));
                out.addProperty("createTime", String.valueOf(millis(str(m, "createTime"))));
                list.add(out);
                m.addProperty("readFlag", "1");
            }
            JsonObject res = new JsonObject();
            res.add("msgList", list);
            return res.toString();
        });
        // msg_url: a push asked of the server (json = {title, alias, alert, extraMap}, URL-encoded texts)
        StubServer.path("/msg/sendmsg4jpush", (store, params, body) -> {
            if (params.get("json") == null) {
                return "{\"result\":\"fail\",\"msg\":\"no json\"}";
            }
            JsonObject push = JsonParser.parseString(params.get("json")).getAsJsonObject();
            push.addProperty("platform", params.get("platform"));
            store.list("pushes").add(push);
            return "{\"result\":\"success\"}";
        });
    }

    /** The care row of a carer for a patient, or null. */
    static JsonObject care(Store store, String userId, String patientUserId) {
        for (Iterator<JsonElement> it = store.all("cares", "userId", userId).iterator(); it.hasNext();) {
            JsonObject care = it.next().getAsJsonObject();
            if (str(care, "patientUserId").equals(patientUserId)) {
                return care;
            }
        }
        return null;
    }

    /** The public profile of a user in the app's UserPatientInfo names. */
    private static JsonObject profile(JsonObject user) {
        JsonObject info = new JsonObject();
        if (user != null) {
            info.addProperty("name", str(user, "name"));
            info.addProperty("idCard", str(user, "id_Card"));
            info.addProperty("phone", str(user, "user_Account"));
            info.addProperty("photo", str(user, "user_Photo"));
            info.addProperty("userAdd", str(user, "user_add"));
        }
        return info;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (Exception e) {
            return 0;
        }
    }
}
