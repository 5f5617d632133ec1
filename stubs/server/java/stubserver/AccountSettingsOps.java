// Part of the stand-in backend (see StubServer): register, SMS codes, the user's own data,
// areas, the health hut's resident record, password change and feedback.
// Op numbers that the app's code did not have, chosen here and used by the app:
//   1101 change password (EditPassWordActivity), 1102 feedback (UserFeedBackActivity).
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static stubserver.Store.str;

class AccountSettingsOps {
    static void register() {
        // 4022: send an SMS verify code; the server keeps the last code sent to each phone
        StubServer.op("4022", (store, req) -> {
            JsonArray resources = req.has("resources") ? req.getAsJsonArray("resources") : new JsonArray();
            if (resources.size() == 0) {
                return Store.error("没有要发送的短信");
            }
            for (JsonElement e : resources) {
                JsonObject info = e.getAsJsonObject();
                String phone = str(info, "hzsjh");
                if (phone == null || !phone.matches("1[3-9]\\d{9}")) {
                    return Store.error("手机号码无效");
                }
                JsonObject sms = store.find("smsCodes", "phone", phone);
                if (sms == null) {
                    sms = new JsonObject();
                    sms.addProperty("phone", phone);
                    store.list("smsCodes").add(sms);
                }
                sms.addProperty("code", str(info, "verifyCode"));
            }
            return Store.ok(0);
        });
        // 10: register a new account; the phone must have been sent a code and be new
        StubServer.op("10", (store, req) -> {
            String account = str(req, "userAccount");
            if (store.find("users", "user_Account", account) != null) {
                return Store.error("该手机号已注册");
            }
            if (store.find("smsCodes", "phone", account) == null) {
                return Store.error("请先进行手机短信验证");
            }
            String pwd = str(req, "pwd");
            if (pwd == null || pwd.length() < 6) {
                return Store.error("密码不能少于6位");
            }
            JsonObject user = new JsonObject();
            user.addProperty("id", store.newId());
            user.addProperty("user_Account", account);
            user.addProperty("pwd", pwd);
            user.addProperty("name", "");
            user.addProperty("id_Card", "");
            user.addProperty("sex", "");
            user.addProperty("user_Photo", "");
            user.addProperty("user_add", "");
            store.list("users").add(user);
            JsonObject res = Store.ok(1);
            res.addProperty("userId", str(user, "id"));
            return res;
        });
        // 11: change the user's own data (name, ID card, sex, birthday, address); result 1 when done
        StubServer.op("11", (store, req) -> {
            JsonObject in = req.has("phUser") ? req.getAsJsonObject("phUser") : new JsonObject();
            JsonObject user = store.find("users", "id", str(in, "userId"));
            JsonObject res = Store.ok(1);
            if (user == null) {
                res.addProperty("result", 0);
                return res;
            }
            String idCard = str(in, "id_Card");
            for (JsonElement e : store.all("users", "id_Card", idCard == null ? "" : idCard)) {
                if (!idCard.isEmpty() && !str(e.getAsJsonObject(), "id").equals(str(user, "id"))) {
                    return Store.error("该身份证已被其他用户使用");
                }
            }
            for (String field : new String[] { "name", "id_Card", "sex", "birthday", "user_add" }) {
                if (in.has(field)) {
                    user.add(field, in.get(field));
                }
            }
            res.addProperty("result", 1);
            return res;
        });
        // 30005 (order_url): the areas under a parent area
        StubServer.op("30005", (store, req) -> {
            JsonObject res = Store.ok(1);
            res.add("areaList", store.all("areas", "parentId", String.valueOf(str(req, "areaParentid"))));
            return res;
        });
        // hut 445 (hut_Url, form gson and type): the health hut's record of a resident, made or
        // updated by phone; an ID card already recorded for another phone is refused
        StubServer.op("445", (store, req) -> {
            String mobile = str(req, "mobile");
            String idCard = str(req, "idCard");
            JsonObject res = new JsonObject();
            JsonObject other = store.find("hutUsers", "identifyCode", idCard);
            if (other != null && !str(other, "mobile").equals(mobile)) {
                res.addProperty("isErrorMsg", "true");
                res.addProperty("msg", "该身份证已在健康小屋登记");
                return res;
            }
            JsonObject record = store.find("hutUsers", "mobile", mobile);
            if (record == null) {
                record = new JsonObject();
                record.addProperty("mobile", mobile);
                store.list("hutUsers").add(record);
            }
            record.addProperty("employeeName", str(req, "name"));
            record.addProperty("identifyCode", idCard);
            res.add("user", record.deepCopy());
            res.addProperty("isErrorMsg", "false");
            res.addProperty("msg", "");
            return res;
        });
        // 1101: change password; the old one must match
        StubServer.op("1101", (store, req) -> {
            JsonObject user = store.find("users", "id", str(req, "userId"));
            if (user == null) {
                return Store.error("用户不存在");
            }
            if (!str(user, "pwd").equals(str(req, "pwd"))) {
                return Store.error("原密码错误");
            }
            String newPwd = str(req, "newPwd");
            if (newPwd == null || newPwd.length() < 6) {
                return Store.error("新密码不能少于6位");
            }
            user.addProperty("pwd", newPwd);
            return Store.ok(1);
        });
        // 1102: a user's feedback, kept in the list suggestions
        StubServer.op("1102", (store, req) -> {
            JsonObject in = req.has("suggest") ? req.getAsJsonObject("suggest") : new JsonObject();
            String content = str(in, "content");
            if (content == null || content.trim().isEmpty()) {
                return Store.error("反馈内容不能为空");
            }
            if (store.find("users", "id", str(in, "userId")) == null) {
                return Store.error("用户不存在");
            }
            JsonObject suggest = in.deepCopy();
            suggest.addProperty("id", store.newId());
            store.list("suggestions").add(suggest);
            return Store.ok(1);
        });
    }
}
