// Part of the stand-in backend (see StubServer): appointments, health huts, pharmacists and
// follow-up records.
//   order_url 30017  a doctor's schedule for the next seven days, from the weekly doctorSchedules
//   url 4023         bookings per hour slot (9, 10, 11, 14, 15, 16) of a doctor on a day; 6 = full
//   url 603          book (errMsgNo 0 booked; 1 no schedule, 2 slot full, 3 already booked that day)
//   url 801          the bookings of a citizen (free number: SocietyBookOrderReq -> Orderlist)
//   url 802          cancel a booking (errMsgNo 1 cancelled, 2 expired, 3 not cancellable)
//   url 1000         follow-up records of a phone (flag "2": the latest two)
//   url 5101         the drugstores of a community (free number: DrugstoreReq -> DrugstoreRes)
//   url 5102         the pharmacists of a drugstore (free number: DrPhysicianReq -> DrPhysicianRes)
//   PHJsonService type 16 (GET, gson={ssid:<idcard>[,houseId:<id>]}): the huts, flag "0" for
//   the citizen's own hut, "1" for the others
// Dates go out as ISO 8601 with the server's offset, which the app's Gson reads as Date.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import static stubserver.Store.str;

/**
 * Handlers registered with StubServer that read and change the store lists bookOrders,
 * doctorSchedules, visitRecords, drugstores, pharmacists and huts. The helpers booked and schedule
 * are shared: booked counts a doctor's bookings at one day and hour whose bookStatus is not "3"
 * (cancelled), and op 4023 calls it for each of SLOTS. Op 603 calls it to test a slot against
 * FULL, and schedule picks the weekly row whose weekday equals the ISO day number (Monday 1,
 * Sunday 7). Op 603 checks in a fixed order: a future time whose half-day (hour below 12 is am) is
 * scheduled, then a slot under six bookings, then no other live booking of that doctor that day;
 * only then does it store an order with bookStatus 1, which op 802 alone can move to 3 while the
 * time is still ahead. Ops 801 and 1000 sort copies newest first after withIsoDates has rewritten
 * their times.
 */
class AppointmentOps {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final int[] SLOTS = {9, 10, 11, 14, 15, 16};
    static final int FULL = 6;

    /** "yyyy-MM-dd HH:mm:ss" of the store as an ISO date-time with this JVM's offset. */
    static String iso(String time) {
        return time == null ? null
                : LocalDateTime.parse(time, TIME).atZone(ZoneId.systemDefault()).toOffsetDateTime().toString();
    }

    static JsonObject withIsoDates(JsonObject o, String... fields) {
        JsonObject c = o.deepCopy();
        for (String f : fields) {
            if (str(c, f) != null) {
                c.addProperty(f, iso(str(c, f)));
            }
        }
        return c;
    }

    /** Bookings not cancelled of a doctor at a day ("yyyy-MM-dd") and hour. */
    static int booked(Store store, String doctorId, String day, int hour) {
        int n = 0;
        for (JsonElement e : store.all("bookOrders", "doctorId", doctorId)) {
            JsonObject o = e.getAsJsonObject();
            LocalDateTime t = LocalDateTime.parse(str(o, "bookDate"), TIME);
            if (!"3".equals(str(o, "bookStatus")) && t.toLocalDate().toString().equals(day) && t.getHour() == hour) {
                n++;
            }
        }
        return n;
    }

    /** The half-days ("am", "pm") a doctor works on a date, from the weekly schedule. */
    static JsonObject schedule(Store store, String doctorId, LocalDate day) {
        for (JsonElement e : store.all("doctorSchedules", "doctorId", doctorId == null ? "" : doctorId)) {
            JsonObject s = e.getAsJsonObject();
            if (s.get("weekday").getAsInt() == day.getDayOfWeek().getValue()) {
                return s;
            }
        }
        return null;
    }

    static boolean has(JsonObject schedule, String half) {
        return schedule != null && str(schedule, half) != null && !str(schedule, half).isEmpty();
    }

    static void register() {
        StubServer.op("30017", (store, req) -> {
            JsonArray list = new JsonArray();
            LocalDate today = LocalDate.now();
            for (int i = 1; i <= 7; i++) {
                LocalDate day = today.plusDays(i);
                JsonObject s = schedule(store, str(req, "doctorId"), day);
                if (has(s, "am") || has(s, "pm")) {
                    JsonObject pb = new JsonObject();
                    pb.addProperty("day", day.toString());
                    pb.addProperty("am", has(s, "am") ? str(s, "am") : "");
                    pb.addProperty("pm", has(s, "pm") ? str(s, "pm") : "");
                    list.add(pb);
                }
            }
            JsonObject res = Store.ok(1);
            res.add("pbList", list);
            return res;
        });
        StubServer.op("4023", (store, req) -> {
            String day = str(req, "bookDateStr");
            JsonObject map = new JsonObject();
            for (int hour : SLOTS) {
                map.addProperty(String.valueOf(hour), booked(store, str(req, "doctorId"), day, hour));
            }
            JsonObject res = Store.ok(1);
            res.add("map", map);
            return res;
        });
        StubServer.op("603", (store, req) -> {
            LocalDateTime when = LocalDateTime.parse(str(req, "bookDateStr"), TIME);
            String doctorId = str(req, "doctorId");
            String citizenId = str(req, "citizenId");
            String day = when.toLocalDate().toString();
            JsonObject s = schedule(store, doctorId, when.toLocalDate());
            JsonObject res;
            if (!when.isAfter(LocalDateTime.now()) || !has(s, when.getHour() < 12 ? "am" : "pm")) {
                res = Store.ok(1);
                res.addProperty("errMsg", "该医生此时段无排班,请重新选择");
                return res;
            }
            if (booked(store, doctorId, day, when.getHour()) >= FULL) {
                res = Store.ok(2);
                res.addProperty("errMsg", "该时段已约满,请选择其他时段");
                return res;
            }
            for (JsonElement e : store.all("bookOrders", "citizenId", citizenId == null ? "" : citizenId)) {
                JsonObject o = e.getAsJsonObject();
                if (doctorId.equals(str(o, "doctorId")) && !"3".equals(str(o, "bookStatus"))
                        && str(o, "bookDate").startsWith(day)) {
                    res = Store.ok(3);
                    res.addProperty("errMsg", "您当天已预约该医生,请勿重复预约");
                    return res;
                }
            }
            JsonObject doctor = store.find("doctors", "id", doctorId);
            JsonObject order = new JsonObject();
            String id = store.newId();
            order.addProperty("id", id);
            order.addProperty("orderCode", "YY" + day.replace("-", "") + id);
            order.addProperty("doctorId", doctorId);
            order.addProperty("doctorName", str(doctor, "name"));
            order.addProperty("teamId", str(req, "teamId"));
            order.addProperty("societyId", str(req, "societyId"));
            order.addProperty("citizenId", citizenId);
            order.addProperty("agentUserId", str(req, "agentUserId"));
            order.addProperty("bookDate", when.format(TIME));
            order.addProperty("morningAfternoon", str(req, "morningAfternoon"));
            order.addProperty("bookType", req.has("bookType") ? req.get("bookType").getAsInt() : 0);
            order.addProperty("bookDisease", str(req, "bookDisease"));
            order.addProperty("bookIntro", str(req, "bookIntro"));
            order.addProperty("bookStatus", 1);
            order.addProperty("lastUpdateTime", LocalDateTime.now().withNano(0).format(TIME));
            store.list("bookOrders").add(order);
            return Store.ok(0);
        });
        StubServer.op("801", (store, req) -> {
            List<JsonObject> orders = new ArrayList<JsonObject>();
            String citizenId = str(req, "citizenId");
            for (JsonElement e : store.all("bookOrders", "citizenId", citizenId == null ? "" : citizenId)) {
                orders.add(withIsoDates(e.getAsJsonObject(), "bookDate", "lastUpdateTime"));
            }
            orders.sort((a, b) -> str(b, "bookDate").compareTo(str(a, "bookDate")));
            JsonArray list = new JsonArray();
            orders.forEach(list::add);
            JsonObject res = Store.ok(1);
            res.add("list", list);
            return res;
        });
        StubServer.op("802", (store, req) -> {
            JsonObject order = store.find("bookOrders", "id", str(req, "orderId"));
            if (order == null || !"1".equals(str(order, "bookStatus"))) {
                return Store.ok(3);
            }
            if (!LocalDateTime.parse(str(order, "bookDate"), TIME).isAfter(LocalDateTime.now())) {
                return Store.ok(2);
            }
            order.addProperty("bookStatus", 3);
            order.addProperty("lastUpdateTime", LocalDateTime.now().withNano(0).format(TIME));
            return Store.ok(1);
        });
        StubServer.op("1000", (store, req) -> {
            List<JsonObject> visits = new ArrayList<JsonObject>();
            String phone = str(req, "phone");
            for (JsonElement e : store.all("visitRecords", "phone", phone == null ? "" : phone)) {
                visits.add(withIsoDates(e.getAsJsonObject(), "visitTime"));
            }
            visits.sort((a, b) -> str(b, "visitTime").compareTo(str(a, "visitTime")));
            if ("2".equals(str(req, "flag")) && visits.size() > 2) {
                visits = visits.subList(0, 2);
            }
            JsonArray list = new JsonArray();
            visits.forEach(list::add);
            JsonObject res = Store.ok(1);
            res.add("list", list);
            return res;
        });
        StubServer.op("5101", (store, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("drugstores", "societyId", String.valueOf(str(req, "societyId")))) {
                if (e.getAsJsonObject().get("delFlag").getAsInt() == 0) {
                    list.add(e);
                }
            }
            JsonObject res = Store.ok(1);
            res.add("list", list);
            return res;
        });
        StubServer.op("5102", (store, req) -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.all("pharmacists", "drugstoreId", String.valueOf(str(req, "drugstoreId")))) {
                if (e.getAsJsonObject().get("delFlag").getAsInt() == 0) {
                    list.add(e);
                }
            }
            JsonObject res = Store.ok(1);
            res.add("list", list);
            return res;
        });
        StubServer.op("16", (store, req) -> {
            JsonArray list = new JsonArray();
            String ssid = str(req, "ssid");
            for (JsonElement e : store.list("huts")) {
                JsonObject hut = e.getAsJsonObject();
                if (str(req, "houseId") != null && !str(req, "houseId").equals(str(hut, "houseId"))) {
                    continue;
                }
                JsonObject h = new JsonObject();
                for (String f : new String[] {"houseId", "hutName", "address", "phone", "needBook"}) {
                    h.addProperty(f, str(hut, f));
                }
                boolean mine = false;
                for (JsonElement r : hut.getAsJsonArray("residents")) {
                    mine |= r.getAsString().equals(ssid);
                }
                h.addProperty("flag", mine ? "0" : "1");
                list.add(h);
            }
            JsonObject res = Store.ok(1);
            res.add("list", list);
            return res;
        });
    }
}
