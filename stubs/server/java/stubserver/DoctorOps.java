// Part of the stand-in backend (see StubServer): family doctors, signing, reviews and rewards.
// Op numbers the app's code had none for (picked here, used by the app too):
//   40401 teams of a community (SocietyTeamReq), 40402 doctors of a team (GetTeamDoctorReq),
//   40403 status of a WeChat payment (WXPayStatusTypeReq).
// The payment platforms tell the server of a payment on /pay/notify (out_trade_no for Alipay,
// prepayid for WeChat); nothing in the app calls it: only a test's own call marks a reward paid.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static stubserver.Store.str;

class DoctorOps {
    static void register() {
        // 40401: the teams of a community
        StubServer.op("40401", (store, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("teams", "communityId", String.valueOf(str(req, "societyId")))) {
                JsonObject t = e.getAsJsonObject();
                JsonObject team = new JsonObject();
                team.addProperty("ID", str(t, "id"));
                team.addProperty("societyId", str(t, "communityId"));
                team.addProperty("teamName", str(t, "teamName"));
                team.addProperty("tdAddr", str(t, "tdAddr"));
                team.addProperty("tdTel", str(t, "tdTel"));
                team.addProperty("xq", str(t, "xq"));
                team.addProperty("photo", str(t, "photo"));
                list.add(team);
            }
            JsonObject res = Store.ok(1);
            res.add("list", list);
            return res;
        });
        // 40402: the doctors of a team, each with the citizen's sign status with that doctor
        StubServer.op("40402", (store, req) -> {
            JsonArray doctors = new JsonArray();
            for (JsonElement e : store.all("doctors", "teamId", String.valueOf(str(req, "teamId")))) {
                JsonObject d = e.getAsJsonObject().deepCopy();
                JsonObject sign = currentSign(store, str(req, "citizenIdentityCard"));
                if (sign != null && str(d, "id").equals(str(sign, "doctorId"))) {
                    d.addProperty("signStatus", str(sign, "signStatus"));
                }
                doctors.add(d);
            }
            JsonObject res = Store.ok(1);
            res.add("communityDoctorInfos", doctors);
            return res;
        });
        // 32001: the reviews of a doctor, newest first
        StubServer.op("32001", (store, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("remarks", "docId", String.valueOf(str(req, "docId")))) {
                list.add(e);
            }
            JsonArray newestFirst = new JsonArray();
            for (int i = list.size() - 1; i >= 0; i--) {
                newestFirst.add(list.get(i));
            }
            JsonObject res = Store.ok(1);
            res.add("list", newestFirst);
            return res;
        });
        // 601: a citizen asks a doctor to sign; the sign waits for the doctor (signStatus "1")
        StubServer.op("601", (store, req) -> {
            String idCard = str(req, "citizenIdentityCard");
            if (idCard == null || store.find("users", "id_Card", idCard) == null) {
                return Store.error("用户不存在");
            }
            if (store.find("doctors", "id", String.valueOf(str(req, "doctorId"))) == null) {
                return Store.error("医生不存在");
            }
            JsonObject current = currentSign(store, idCard);
            if (current != null) {
                return Store.error(str(req, "doctorId").equals(str(current, "doctorId"))
                        ? "您已申请签约该医生" : "您已有签约医生,请先解除签约");
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("citizenIdentityCard", idCard);
            sign.addProperty("doctorId", str(req, "doctorId"));
            sign.addProperty("statusSign", "1");
            sign.addProperty("signStatus", "1");
            store.list("signs").add(sign);
            return Store.ok(1);
        });
        // 30020: a citizen ends the sign with a doctor
        StubServer.op("30020", (store, req) -> {
            JsonObject sign = currentSign(store, str(req, "citizenIdentityCard"));
            if (sign == null || !str(sign, "doctorId").equals(str(req, "doctorId"))) {
                return Store.error("您未与该医生签约");
            }
            sign.addProperty("statusSign", "0");
            if ("3".equals(str(sign, "signStatus"))) {
                JsonObject doctor = store.find("doctors", "id", str(sign, "doctorId"));
                int count = Integer.parseInt(str(doctor, "signedCount") == null ? "1" : str(doctor, "signedCount"));
                doctor.addProperty("signedCount", String.valueOf(Math.max(0, count - 1)));
            }
            return Store.ok(1);
        });
        // 905: a review of a doctor; ok is errMsgNo 0. A daily review (type "1") needs a signed doctor.
        StubServer.op("905", (store, req) -> {
            JsonObject doctor = store.find("doctors", "id", String.valueOf(str(req, "docId")));
            JsonObject user = store.find("users", "id", String.valueOf(str(req, "citizenId")));
            if (doctor == null || user == null) {
                return Store.error("医生或用户不存在");
            }
            double score;
            try {
                score = Double.parseDouble(str(req, "score"));
            } catch (RuntimeException e) {
                return Store.error("评分有误");
            }
            if (score <= 0 || score > 5) {
                return Store.error("评分有误");
            }
            if ("1".equals(str(req, "type"))) {
                JsonObject sign = currentSign(store, str(user, "id_Card"));
                if (sign == null || !str(doctor, "id").equals(str(sign, "doctorId"))
                        || !"3".equals(str(sign, "signStatus"))) {
                    return Store.error("您尚未与该医生签约,不能评价");
                }
            }
            JsonObject remark = new JsonObject();
            remark.addProperty("docId", str(doctor, "id"));
            remark.addProperty("citizenId", str(user, "id"));
            remark.addProperty("userName", str(user, "name"));
            remark.addProperty("context", str(req, "context"));
            remark.addProperty("type", str(req, "type"));
            remark.addProperty("score", str(req, "score"));
            remark.addProperty("createTime", now());
            store.list("remarks").add(remark);
            double sum = 0;
            JsonArray all = store.all("remarks", "docId", str(doctor, "id"));
            for (JsonElement e : all) {
                sum += Double.parseDouble(str(e.getAsJsonObject(), "score"));
            }
            doctor.addProperty("avgScore", String.format(Locale.ROOT, "%.1f", sum / all.size()));
            return Store.ok(0);
        });
        // 1009: an Alipay order for a reward, in yuan (1-20)
        StubServer.op("1009", (store, req) -> {
            JsonObject payment = newPayment(store, req, 1);
            if (payment.has("isErrMsg")) {
                return payment;
            }
            String orderInfo = "partner=\"stub\"&out_trade_no=\"" + str(payment, "orderNo") + "\"&subject=\""
                    + str(req, "product") + "\"&body=\"" + str(req, "productInfo") + "\"&total_fee=\""
                    + str(payment, "money") + "\"";
            // The sign is only the hex hash code of the order string, so the same order info
            // always gives the same value; Alipay expects an RSA signature made with the
            // merchant's private key, which this stub never produces.
            payment.addProperty("sign", "RSA" + Integer.toHexString(orderInfo.hashCode()));
            JsonObject res = Store.ok(1);
            res.addProperty("orderInfo", orderInfo);
            res.addProperty("signOrderInfo", str(payment, "sign"));
            return res;
        });
        // 1012: a WeChat order for a reward, in fen (100-2000)
        StubServer.op("1012", (store, req) -> {
            JsonObject payment = newPayment(store, req, 100);
            if (payment.has("isErrMsg")) {
                return payment;
            }
            String prepayid = "wx" + str(payment, "id");
            payment.addProperty("prepayid", prepayid);
            JsonObject res = Store.ok(1);
            res.addProperty("appid", "YOUR_APP_ID");
            res.addProperty("partnerid", "stub");
            res.addProperty("prepayid", prepayid);
            res.addProperty("packageValue", "Sign=WXPay");
            // The nonce and the sign are Java hash codes of the prepay id, so they are fixed for a
            // given order; WeChat Pay uses a random nonce string and a sign computed with MD5 over
            // the sorted parameters and the merchant key.
            res.addProperty("noncestr", Integer.toHexString(prepayid.hashCode()));
            res.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            res.addProperty("sign", "MD5" + Integer.toHexString((prepayid + "stub").hashCode()));
            return res;
        });
        // 1011: the app's Alipay result checked against the order: type 1 paid, 2 cancelled, 3 not paid
        StubServer.op("1011", (store, req) -> {
            JsonObject payment = store.find("payments", "sign", String.valueOf(str(req, "oldSginInfo")));
            if (payment == null) {
                return Store.error("订单不存在");
            }
            return payStatus(payment, "6001".equals(str(req, "resultStatus")));
        });
        // 40403: the status of a WeChat payment by its prepay id
        StubServer.op("40403", (store, req) -> {
            JsonObject payment = store.find("payments", "prepayid", String.valueOf(str(req, "prepaiyId")));
            if (payment == null) {
                return Store.error("订单不存在");
            }
            return payStatus(payment, true);
        });
        // the payment platforms' notice that an order was paid
        StubServer.path("/pay/notify", (store, params, body) -> {
            // WeChat Pay sends its notices as an XML body carrying out_trade_no and
            // transaction_id, with no prepay id, and expects an XML reply; this stub instead looks
            // up a prepayid parameter and answers with plain-text success or fail.
            JsonObject payment = params.containsKey("prepayid") ? store.find("payments", "prepayid", params.get("prepayid"))
                    : store.find("payments", "orderNo", String.valueOf(params.get("out_trade_no")));
            if (payment == null) {
                return "fail";
            }
            payment.addProperty("status", "1");
            return "success";
        });
        // 1010: a user's paid rewards, with their sum and count
        StubServer.op("1010", (store, req) -> {
            JsonArray list = new JsonArray();
            double sum = 0;
            for (JsonElement e : store.all("payments", "userId", String.valueOf(str(req, "userId")))) {
                JsonObject p = e.getAsJsonObject();
                if (!"1".equals(str(p, "status"))) {
                    continue;
                }
                JsonObject doctor = store.find("doctors", "id", str(p, "doctorId"));
                JsonObject info = new JsonObject();
                info.addProperty("doctorName", str(doctor, "name"));
                info.addProperty("doctorPicture", str(doctor, "picture"));
                info.addProperty("money", p.get("money").getAsDouble());
                info.addProperty("context", str(p, "context"));
                info.addProperty("paymentMethod", str(p, "paymentMethod"));
                info.addProperty("createTime", str(p, "createTime"));
                list.add(info);
                sum += p.get("money").getAsDouble();
            }
            JsonObject res = Store.ok(1);
            res.add("list", list);
            res.addProperty("allMoney", Math.round(sum * 100) / 100.0);
            res.addProperty("count", list.size());
            return res;
        });
    }

    /** The citizen's current sign (statusSign "1"), or null. */
    static JsonObject currentSign(Store store, String idCard) {
        for (JsonElement e : store.all("signs", "citizenIdentityCard", String.valueOf(idCard))) {
            if ("1".equals(str(e.getAsJsonObject(), "statusSign"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** An unpaid reward order of 1-20 yuan; money comes in yuan times unit. */
    private static JsonObject newPayment(Store store, JsonObject req, int unit) {
        if (store.find("doctors", "id", String.valueOf(str(req, "doctorId"))) == null
                || store.find("users", "id", String.valueOf(str(req, "userId"))) == null) {
            return Store.error("医生或用户不存在");
        }
        double yuan = req.has("money") ? req.get("money").getAsDouble() / unit : 0;
        if (yuan < 1 || yuan > 20) {
            return Store.error("打赏金额为1-20元");
        }
        JsonObject payment = new JsonObject();
        String id = store.newId();
        payment.addProperty("id", id);
        payment.addProperty("orderNo", "R" + id);
        payment.addProperty("userId", str(req, "userId"));
        payment.addProperty("doctorId", str(req, "doctorId"));
        payment.addProperty("money", Math.round(yuan * 100) / 100.0);
        payment.addProperty("context", str(req, "context"));
        payment.addProperty("paymentMethod", str(req, "paymentMethod"));
        payment.addProperty("status", "0");
        payment.addProperty("createTime", now());
        store.list("payments").add(payment);
        return payment;
    }

    private static JsonObject payStatus(JsonObject payment, boolean cancelled) {
        JsonObject res = Store.ok(1);
        if ("1".equals(str(payment, "status"))) {
            res.addProperty("type", "1");
        } else if (cancelled) {
            payment.addProperty("status", "2");
            res.addProperty("type", "2");
        } else {
            res.addProperty("type", "3");
        }
        return res;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }
}
