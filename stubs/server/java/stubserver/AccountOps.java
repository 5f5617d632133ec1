// Part of the stand-in backend (see StubServer): login, the user's doctor and messages.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Store.str;

/**
 * Handlers registered with StubServer: op 7 finds the user by account, compares the password and
 * returns a copy without pwd; op 609 returns copies of signed doctors, filtered by statusSign when
 * sent; /msg/msglist filters a user's messages by readFlag.
 */
class AccountOps {
    static void register() {
        // 7: login by account and password
        StubServer.op("7", (store, req) -> {
            JsonObject user = store.find("users", "user_Account", str(req, "userAccount"));
            if (user == null) {
                return Store.error("用户不存在");
            }
            if (!user.get("pwd").getAsString().equals(str(req, "pwd"))) {
                return Store.error("密码错误");
            }
            JsonObject res = Store.ok(1);
            JsonObject phUser = user.deepCopy();
            phUser.remove("pwd");
            res.add("phUsers", phUser);
            return res;
        });
        // 609: the doctors a citizen has signed with (statusSign "1": the current sign)
        StubServer.op("609", (store, req) -> {
            JsonArray doctors = new JsonArray();
            String idCard = str(req, "citizenIdentityCard");
            for (JsonElement e : store.all("signs", "citizenIdentityCard", idCard == null ? "" : idCard)) {
                JsonObject sign = e.getAsJsonObject();
                if (req.has("statusSign") && !str(req, "statusSign").equals(str(sign, "statusSign"))) {
                    continue;
                }
                JsonObject doctor = store.find("doctors", "id", str(sign, "doctorId"));
                if (doctor != null) {
                    JsonObject d = doctor.deepCopy();
                    d.addProperty("signStatus", str(sign, "signStatus"));
                    doctors.add(d);
                }
            }
            JsonObject res = Store.ok(1);
            res.add("communityDoctorInfos", doctors);
            return res;
        });
        // msg_url: unread messages of a user, and the counts by type
        StubServer.path("/msg/msglist", (store, params, body) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("messages", "userId", params.get("userId"))) {
                JsonObject m = e.getAsJsonObject();
                if (params.get("readFlag") == null || params.get("readFlag").equals(str(m, "readFlag"))) {
                    list.add(m);
                }
            }
            JsonObject res = new JsonObject();
            res.add("msgList", list);
            return res.toString();
        });
    }
}
