// Part of the stand-in backend (see StubServer): measurements and reports.
//  - SOAP uploadTestData on /soap (upload_webService_Url): DES-encrypted JSON array of
//    measurements (manual input, Bluetooth meters); each upload becomes a hut test of the user.
//  - hut_Url op 2: the user's hut tests; op 3: one test's report; op 615: a test's doctor advice.
//  - url op 900: physical-exam report list; op 901 (free number, used by TJTestActivity): one report.
//  - chronic_url /findByIdcardOrPhone and /drawlinebyday: blood pressure read from the hut tests.
//  - wenjuan_Url pages: risk self-test and questionnaire list.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

import static stubserver.Store.str;

public class ReportOps {
    /**
     * Settings of the upload service: the DES keys it accepts (the app's screens encrypt with the
     * placeholders they are written with) and the app ids it accepts. System properties
     * stub.desKeys / stub.appIds (comma separated) replace them.
     */
    public static List<String> desKeys = Arrays.asList(
            System.getProperty("stub.desKeys", "YOUR_DES_KEY,CHANGEME").split(","));
    public static List<String> appIds = Arrays.asList(System.getProperty("stub.appIds", "YOUR_APP_ID").split(","));

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    static void register() {
        StubServer.path("/soap", (store, params, body) -> soap(store, body));
        // 2: the hut tests of one ID card, newest first
        StubServer.op("2", (store, req) -> {
            JsonArray list = new JsonArray();
            for (JsonObject t : tests(store, str(req, "ssid"))) {
                JsonObject e = new JsonObject();
                e.addProperty("date", str(t, "date"));
                e.addProperty("testId", str(t, "testId"));
                e.addProperty("result", str(t, "result"));
                list.add(e);
            }
            JsonObject res = Store.ok(1);
            res.add("list", list);
            return res;
        });
        // 3: the report of one hut test (the sections of MedicalReport)
        StubServer.op("3", (store, req) -> {
            JsonObject t = store.find("hutTests", "testId", String.valueOf(str(req, "testId")));
            if (t == null || !str(t, "ssid").equals(str(req, "ssid"))) {
                return Store.error("报告不存在");
            }
            JsonObject res = t.getAsJsonObject("report").deepCopy();
            res.addProperty("isErrMsg", false);
            res.addProperty("errMsgNo", 1);
            return res;
        });
        // 615: the doctor's advice on a hut test
        StubServer.op("615", (store, req) -> {
            JsonObject t = store.find("hutTests", "testId", String.valueOf(str(req, "reportId")));
            JsonObject res = Store.ok(1);
            if (t != null && str(t, "advise") != null) {
                JsonObject doctor = store.find("doctors", "id", str(t, "doctorId"));
                res.addProperty("advise", str(t, "advise"));
                res.addProperty("doctorName", str(doctor, "name"));
            }
            return res;
        });
        // 900: physical-exam reports of an ID card, newest first
        StubServer.op("900", (store, req) -> {
            List<JsonObject> reports = new ArrayList<JsonObject>();
            for (JsonElement e : store.all("tjReports", "idNumber", String.valueOf(str(req, "idNumber")))) {
                reports.add(e.getAsJsonObject());
            }
            reports.sort((a, b) -> str(b, "testDate").compareTo(str(a, "testDate")));
            JsonArray list = new JsonArray();
            for (JsonObject r : reports) {
                JsonObject e = new JsonObject();
                e.addProperty("id", str(r, "id"));
                e.addProperty("testDate", str(r, "testDate"));
                e.addProperty("hospitalName", str(r, "hospitalName"));
                list.add(e);
            }
            JsonObject res = Store.ok(1);
            res.add("reportList", list);
            return res;
        });
        // 901: one physical-exam report
        StubServer.op("901", (store, req) -> {
            JsonObject r = store.find("tjReports", "id", String.valueOf(str(req, "reportId")));
            if (r == null) {
                return Store.error("体检报告单不存在");
            }
            JsonObject res = Store.ok(1);
            res.add("report", r);
            return res;
        });
        // chronic_url: blood-pressure records of a phone or ID card, newest first; "{}" when none
        StubServer.path("/chronic/findByIdcardOrPhone", (store, params, body) -> {
            String key = params.get("json") == null ? null
                    : str(JsonParser.parseString(params.get("json")).getAsJsonObject(), "stringNum");
            JsonArray list = new JsonArray();
            for (JsonObject t : tests(store, idCardOf(store, key))) {
                JsonObject bp = t.getAsJsonObject("report").getAsJsonObject("v_bloodpress");
                if (bp != null) {
                    JsonObject vo = new JsonObject();
                    vo.addProperty("createTime", str(t, "date"));
                    vo.addProperty("sys", str(bp, "sys"));
                    vo.addProperty("dia", str(bp, "dia"));
                    vo.addProperty("pr", str(bp, "pr"));
                    list.add(vo);
                }
            }
            if (list.size() == 0) {
                return "{}";
            }
            JsonObject res = new JsonObject();
            res.add("bloodpressList", list);
            return res.toString();
        });
        // chronic_url: the blood pressure of the last `days` days (1 = today), oldest first
        StubServer.path("/chronic/drawlinebyday", (store, params, body) -> {
            int days = params.get("days") == null ? 1 : Integer.parseInt(params.get("days"));
            Calendar from = Calendar.getInstance();
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            from.add(Calendar.DAY_OF_MONTH, 1 - days);
            JsonArray sys = new JsonArray();
            JsonArray dia = new JsonArray();
            List<JsonObject> tests = tests(store, idCardOf(store, params.get("mobile")));
            for (int i = tests.size() - 1; i >= 0; i--) {
                JsonObject t = tests.get(i);
                JsonObject bp = t.getAsJsonObject("report").getAsJsonObject("v_bloodpress");
                if (bp == null || parse(str(t, "date")).before(from.getTime())) {
                    continue;
                }
                JsonObject s = new JsonObject();
                s.addProperty("date", str(t, "date"));
                s.addProperty("sys", str(bp, "sys"));
                sys.add(s);
                JsonObject d = new JsonObject();
                d.addProperty("date", str(t, "date"));
                d.addProperty("dia", str(bp, "dia"));
                dia.add(d);
            }
            JsonObject res = new JsonObject();
            res.add("sys", series(sys));
            res.add("dia", series(dia));
            return res.toString();
        });
        // wenjuan_Url: the risk self-test page and the questionnaire list of a resident
        StubServer.path("/wenjuan/risk/diseaseRisk", (store, params, body) -> {
            JsonObject user = store.find("users", "user_Account", String.valueOf(params.get("mobile")));
            if (user == null) {
                return page("疾病风险自测", "<p>未找到该用户</p>");
            }
            StringBuilder sb = new StringBuilder("<p>" + str(user, "name") + "，请回答以下问题：</p><ol>");
            for (JsonElement e : store.list("riskQuestions")) {
                sb.append("<li>").append(e.getAsString()).append("</li>");
            }
            return page("疾病风险自测", sb.append("</ol>").toString());
        });
        StubServer.path("/wenjuan/question/topicgrouplist", (store, params, body) -> {
            StringBuilder sb = new StringBuilder("<p>" + params.get("userName") + "的健康问卷</p><ul>");
            for (JsonElement e : store.list("questionGroups")) {
                JsonObject g = e.getAsJsonObject();
                if (str(g, "societyId") == null || str(g, "societyId").equals(params.get("societyId"))) {
                    sb.append("<li>").append(str(g, "title")).append("</li>");
                }
            }
            return page("健康问卷", sb.append("</ul>").toString());
        });
    }

    /** The SOAP 1.1 service on upload_webService_Url: uploadTestData(request, appid). */
    static String soap(Store store, String body) {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return fault("请求不是SOAP报文");
        }
        NodeList method = doc.getElementsByTagNameNS("*", "uploadTestData");
        if (method.getLength() == 0) {
            return fault("未知的方法");
        }
        String ns = method.item(0).getNamespaceURI();
        JsonObject result = upload(store, text(doc, "request"), text(doc, "appid"));
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><ns1:uploadTestDataResponse xmlns:ns1=\"" + escape(ns == null ? "" : ns) + "\"><return>"
                + escape(result.toString()) + "</return></ns1:uploadTestDataResponse></soap:Body></soap:Envelope>";
    }

    /**
     * Decrypts and stores one upload: a JSON array of {idnumber, idtype (20 ID card, 3 phone),
     * testdate, housecode, equipment, data}. Items of one person and time make one hut test.
     * Answers {success: "true"|"false", errorMsg}.
     */
    public static JsonObject upload(Store store, String request, String appid) {
        if (appid == null || !appIds.contains(appid)) {
            return answer(false, "appid无效");
        }
        JsonArray items = null;
        for (String key : desKeys) {
            try {
                String json = decrypt(request, key);
                items = JsonParser.parseString(json).getAsJsonArray();
                break;
            } catch (Exception e) {
                // not this key
            }
        }
        if (items == null) {
            return answer(false, "数据解密失败");
        }
        if (items.size() == 0) {
            return answer(false, "没有检测数据");
        }
        List<JsonObject> added = new ArrayList<JsonObject>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            String idCard = "3".equals(str(item, "idtype")) ? idCardOf(store, str(item, "idnumber")) : str(item, "idnumber");
            if (idCard == null || store.find("users", "id_Card", idCard) == null) {
                return answer(false, "用户不存在");
            }
            String date;
            try {
                date = new SimpleDateFormat(TIME, Locale.CHINA).format(
                        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA).parse(str(item, "testdate")));
            } catch (Exception ex) {
                return answer(false, "检测时间有误");
            }
            JsonObject test = null;
            for (JsonObject t : added) {
                if (str(t, "ssid").equals(idCard) && str(t, "date").equals(date)) {
                    test = t;
                }
            }
            if (test == null) {
                test = new JsonObject();
                test.addProperty("testId", store.newId());
                test.addProperty("ssid", idCard);
                test.addProperty("date", date);
                test.addProperty("housecode", str(item, "housecode"));
                test.add("report", new JsonObject());
                added.add(test);
            }
            String error = section(test.getAsJsonObject("report"), str(item, "equipment"), item.getAsJsonObject("data"));
            if (error != null) {
                return answer(false, error);
            }
        }
        for (JsonObject t : added) {
            List<String> results = new ArrayList<String>();
            for (String k : t.getAsJsonObject("report").keySet()) {
                JsonObject s = t.getAsJsonObject("report").getAsJsonObject(k);
                results.add(str(s, s.has("Tresult") ? "Tresult" : "result"));
            }
            t.addProperty("result", String.join("，", results));
            store.list("hutTests").add(t);
        }
        return answer(true, "");
    }

    /** Puts one measurement into the report as the section MedicalReport reads, with a conclusion. */
    static String section(JsonObject report, String equipment, JsonObject data) {
        if (data == null || equipment == null) {
            return "检测数据不完整";
        }
        JsonObject s = new JsonObject();
        try {
            switch (equipment) {
                case "bloodpressure": {
                    int sys = Integer.parseInt(str(data, "sbp"));
                    int dia = Integer.parseInt(str(data, "dbp"));
                    s.addProperty("sys", str(data, "sbp"));
                    s.addProperty("dia", str(data, "dbp"));
                    s.addProperty("pr", str(data, "pulse"));
                    s.addProperty("syspd", sys >= 140 ? "3" : sys < 90 ? "1" : "2");
                    s.addProperty("diapd", dia >= 90 ? "3" : dia < 60 ? "1" : "2");
                    s.addProperty("result", sys >= 140 || dia >= 90 ? "血压偏高" : sys < 90 || dia < 60 ? "血压偏低" : "血压正常");
                    report.add("v_bloodpress", s);
                    break;
                }
                case "heightweigh": {
                    double bmi = Double.parseDouble(str(data, "BMI"));
                    s.addProperty("height", str(data, "height"));
                    s.addProperty("weight", str(data, "weight"));
                    s.addProperty("healthindex", str(data, "BMI"));
                    s.addProperty("healthindexpd", bmi >= 24 ? "3" : bmi < 18.5 ? "1" : "2");
                    s.addProperty("result", bmi < 18.5 ? "体重偏低" : bmi < 24 ? "体重正常" : bmi < 28 ? "超重" : "肥胖");
                    report.add("tbHeightWeight", s);
                    break;
                }
                case "bloodsugar": {
                    double glucose = Double.parseDouble(str(data, "glucose"));
                    String given = str(data, "result");
                    s.addProperty("result_value", str(data, "glucose"));
                    s.addProperty("result_valuepd", glucose > 6.1 ? "3" : glucose < 3.9 ? "1" : "2");
                    s.addProperty("result", given != null && !given.isEmpty() ? given
                            : glucose < 3.9 ? "血糖偏低" : glucose <= 6.1 ? "血糖正常" : "血糖偏高");
                    report.add("tbBloodSugar", s);
                    break;
                }
                case "bonedensity": {
                    double t = Double.parseDouble(str(data, "tscore"));
                    s.addProperty("TSCORE", str(data, "tscore"));
                    s.addProperty("ZSCORE", str(data, "zscore"));
                    s.addProperty("result", t >= -1 ? "骨量正常" : t > -2.5 ? "骨量减少" : "骨质疏松");
                    report.add("tbbmd", s);
                    break;
                }
                case "arteriosclerosis": {
                    double l = Double.parseDouble(str(data, "babil"));
                    double r = Double.parseDouble(str(data, "babir"));
                    s.addProperty("F_abi_l", str(data, "babil"));
                    s.addProperty("F_abi_r", str(data, "babir"));
                    s.addProperty("Tresult", Math.min(l, r) < 0.9 ? "下肢动脉可能狭窄"
                            : Math.max(l, r) > 1.3 ? "动脉可能钙化" : "动脉硬化检测正常");
                    report.add("dmyh", s);
                    break;
                }
                default:
                    return "未知的检测设备" + equipment;
            }
        } catch (RuntimeException e) {
            return "检测数据不完整";
        }
        return null;
    }

    /** The hut tests of an ID card, newest first. */
    static List<JsonObject> tests(Store store, String idCard) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : store.all("hutTests", "ssid", idCard == null ? "" : idCard)) {
            out.add(e.getAsJsonObject());
        }
        out.sort((a, b) -> str(b, "date").compareTo(str(a, "date")));
        return out;
    }

    /** The ID card of a user given by phone (account) or by ID card. */
    static String idCardOf(Store store, String phoneOrIdCard) {
        if (phoneOrIdCard == null) {
            return null;
        }
        JsonObject user = store.find("users", "user_Account", phoneOrIdCard);
        if (user == null) {
            user = store.find("users", "id_Card", phoneOrIdCard);
        }
        return str(user, "id_Card");
    }

    static String decrypt(String base64, String key) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return new String(cipher.doFinal(Base64.getDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    static JsonObject answer(boolean success, String errorMsg) {
        JsonObject res = new JsonObject();
        res.addProperty("success", String.valueOf(success));
        res.addProperty("errorMsg", errorMsg);
        return res;
    }

    private static JsonObject series(JsonArray data) {
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static Date parse(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new Date(0);
        }
    }

    private static String text(Document doc, String localName) {
        NodeList nodes = doc.getElementsByTagNameNS("*", localName);
        return nodes.getLength() == 0 ? null : nodes.item(0).getTextContent();
    }

    private static String fault(String msg) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(msg)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
