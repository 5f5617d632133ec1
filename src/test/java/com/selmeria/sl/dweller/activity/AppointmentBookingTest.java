/*
 * Books appointments through the online-order screen against the stub server, with the seeded user
 * logged in. The home helper sets the seeded sign's status and waits for the home screen to load
 * Config.doctor, which the order screen relies on. The open helper waits until the date field has
 * a click listener. The choose helper then goes through the type, date and time dialogs, picking
 * the first type, next Monday and the given slot index. Tests seed extra bookOrders records,
 * before the screen loads, to fill a slot or to create a same-day booking, then check dialog rows,
 * toasts and stored records.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.adapter.OrderTimeAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.DayOfWeek;
import java.time.LocalDate;

import stubserver.StubServer;

/** Booking online: schedule (30017), slot counts (4023), booking (603), for oneself or a relative (609). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentBookingTest {
    /**
     * Stub server whose store is changed before screens load and checked after bookings.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
    }

    /** Home with the seeded sign in the given status ("3" accepted, "1" pending), as it loads the doctor. */
    private MainActivity home(String signStatus) {
        // Changes the seeded sign record in place before home loads, so the doctor data it fetches
        // reflects this status.
        server.store().find("signs", "citizenIdentityCard", "310101198001010018").addProperty("signStatus", signStatus);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Config.doctor is filled asynchronously while home loads; the order screen is opened only
        // after it is set.
        Screens.until(() -> Config.doctor != null);
        return main;
    }

    /** Next Monday, the day the seeded doctor works morning and afternoon. */
    private static String monday() {
        // Starts from tomorrow, so on a Monday it returns the Monday 7 days later. From a
        // Wednesday it stops at Thursday plus 4, that is 5 days ahead. The ISO date it returns
        // matches both the date-list items and the bookDate prefix.
        LocalDate d = LocalDate.now().plusDays(1);
        while (d.getDayOfWeek() != DayOfWeek.MONDAY) {
            d = d.plusDays(1);
        }
        return d.toString();
    }

    /** Waits for the booking's success notice and presses 确定. */
    private static void confirmSuccess() {
        Screens.until(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // Polls until the latest dialog is showing a message that contains the success text;
            // String.valueOf turns a null message into "null", so contains never sees null.
            return d != null && d.isShowing() && String.valueOf(shadowOf(d).getMessage()).contains("成功");
        });
        // The success dialog is closed with its neutral button, and the settle lets the screen
        // react to the press.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        Screens.settle(50);
    }

    private static Intent orderIntent() {
        // An explicit component, so the order screen can be opened without a screen that starts
        // it.
        return new Intent().setClassName("com.selmeria.sl.dweller", OrderOnlineActivity.class.getName());
    }

    private static ListView dialogList() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // All three picker dialogs use the same list id; this returns that list from the latest
        // showing dialog, or null when none is showing, which the polling in choose relies on.
        return d != null && d.isShowing() ? (ListView) d.findViewById(R.id.lv_arealist) : null;
    }

    private static String text(OrderOnlineActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static OrderOnlineActivity open(Intent intent) throws Exception {
        OrderOnlineActivity order = (OrderOnlineActivity) Screens.open(intent);
        // A listener on the date field is taken as the sign that the screen has finished loading.
        Screens.until(() -> order.findViewById(R.id.tv_choose_date).hasOnClickListeners());
        return order;
    }

    /** Type, the Monday, then the time slot at index slot; returns the slot list. */
    private static ListView choose(OrderOnlineActivity order, int slot) {
        order.findViewById(R.id.tv_order_type).performClick();
        dialogList().performItemClick(null, 0, 0);
        order.findViewById(R.id.tv_choose_date).performClick();
        ListView dates = dialogList();
        // Scans the date list for next Monday's string and clicks it; if it is absent, nothing is
        // clicked.
        for (int i = 0; i < dates.getAdapter().getCount(); i++) {
            if (monday().equals(dates.getAdapter().getItem(i))) {
                dates.performItemClick(null, i, i);
            }
        }
        // Slot counts arrive asynchronously after the date is chosen, so the time field is clicked
        // again until the dialog it opens holds the time-slot adapter.
        Screens.until(() -> {
            order.findViewById(R.id.tv_choose_time).performClick();
            ListView l = dialogList();
            return l != null && l.getAdapter() instanceof OrderTimeAdapter;
        });
        ListView times = dialogList();
        // Slot 1 shows as "09:00-10:00", as the booking test checks.
        times.performItemClick(null, slot, slot);
        return times;
    }

    /**
     * Appends a raw booking to the store's array; ids come from the array size, so successive
     * calls give x0, x1 and so on on an empty array. The hour is not zero-padded, so 15 gives
     * "<day> 15:00:00".
     */
    private static void bookOrder(JsonArray orders, String citizenId, String day, int hour) {
        JsonObject o = new JsonObject();
        o.addProperty("id", "x" + orders.size());
        o.addProperty("doctorId", "101");
        o.addProperty("citizenId", citizenId);
        o.addProperty("bookDate", day + " " + hour + ":00:00");
        o.addProperty("bookStatus", 1);
        orders.add(o);
    }

    @Test
    public void bookingFromHomeIsStoredAndListed() throws Exception {
        MainActivity main = home("3");
        main.findViewById(R.id.btn_entry_order_online).performClick();
        OrderOnlineActivity order = open(Screens.nextStarted());
        // Doctor and patient names come from the seeded sign and user.
        assertEquals("李医生", text(order, R.id.tv_order_doc));
        assertEquals("张三", text(order, R.id.tv_order_name));

        choose(order, 1);
        assertEquals("09:00-10:00", text(order, R.id.tv_choose_time));
        ((EditText) order.findViewById(R.id.et_order_disease)).setText("糖尿病");
        order.findViewById(R.id.btn_submit).performClick();
        confirmSuccess();
        assertTrue(order.isFinishing());
        JsonObject stored = server.store().find("bookOrders", "bookDisease", "糖尿病");
        // The slot shown as 09:00-10:00 is stored as the Monday at 10:00:00 and marked as a
        // morning booking.
        assertEquals(monday() + " 10:00:00", stored.get("bookDate").getAsString());
        assertEquals("上午", stored.get("morningAfternoon").getAsString());

        // After the success dialog, the screen finishes and starts the record list, which is
        // opened here.
        AppointRecordAty records = (AppointRecordAty) Screens.open(Screens.nextStarted());
        ListView list = (ListView) records.findViewById(R.id.lv_appoint_record);
        // Three rows: the two seeded bookings plus the new one.
        Screens.until(() -> list.getAdapter().getCount() == 3);
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The new booking is row 0 and shows as waiting, first visit, morning 09:00-10:00.
        assertEquals("待就诊", ((TextView) row.findViewById(R.id.tv_presentState)).getText().toString());
        assertEquals("初诊", ((TextView) row.findViewById(R.id.tv_order_type)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.tv_bookDate)).getText().toString().endsWith("上午09:00-10:00"));
    }

    @Test
    public void aFullSlotCannotBeChosen() throws Exception {
        home("3");
        JsonArray orders = server.store().list("bookOrders");
        // Six bookings at Monday 10:00 with different citizen ids, which the screen shows as full
        // for the 09:00-10:00 slot.
        for (int i = 0; i < 6; i++) {
            bookOrder(orders, "31010119900101000" + i, monday(), 10);
        }
        OrderOnlineActivity order = open(orderIntent());
        ListView times = choose(order, 1);
        TextView full = (TextView) times.getAdapter().getView(1, null, times).findViewById(R.id.tv_areaname);
        assertEquals("09:00-10:00(已满)", full.getText().toString());
        // Clicking a full slot leaves the time field at its prompt, so submitting is refused
        // locally.
        assertEquals("选择时段", text(order, R.id.tv_choose_time));
        order.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择具体时段", Screens.lastToast());
    }

    @Test
    public void theServerRefusesASecondBookingTheSameDay() throws Exception {
        home("3");
        // A booking of the user's own at 15:00 on the same Monday makes any further booking that
        // day a duplicate for the server.
        bookOrder(server.store().list("bookOrders"), "310101198001010018", monday(), 15);
        int before = server.store().list("bookOrders").size();
        OrderOnlineActivity order = open(orderIntent());
        choose(order, 0);
        order.findViewById(R.id.btn_submit).performClick();
        Screens.until(() -> "您当天已预约该医生,请勿重复预约".equals(Screens.lastToast()));
        // The refused booking adds no record to the store.
        assertEquals(before, server.store().list("bookOrders").size());
    }

    @Test
    public void withNoLoginTheScreenGoesToLogin() throws Exception {
        Config.phUsers = null;
        OrderOnlineActivity order = (OrderOnlineActivity) Screens.open(orderIntent().putExtra("docId", "101"));
        assertTrue(order.isFinishing());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void withNoSignedDoctorTheScreenCloses() throws Exception {
        // No home() is called first, so no doctor is loaded, and the screen closes with the
        // no-doctor toast.
        OrderOnlineActivity order = (OrderOnlineActivity) Screens.open(orderIntent());
        assertTrue(order.isFinishing());
        assertEquals("您还没有拥有专属签约医生,暂不能进行预约", Screens.lastToast());
    }

    @Test
    public void aPendingSignCannotBook() throws Exception {
        // Status "1" lets the screen open, but submitting is refused with the pending-review
        // toast.
        home("1");
        OrderOnlineActivity order = open(orderIntent());
        choose(order, 0);
        order.findViewById(R.id.btn_submit).performClick();
        assertEquals("您的签约申请处于审核状态,暂不能预约该医生", Screens.lastToast());
    }

    /** 家人联系人 → the confirmed contact 李四 → 预约就诊. */
    private static Intent orderForContact() throws Exception {
        FamilyContactActivity family = Robolectric.buildActivity(FamilyContactActivity.class).setup().get();
        ListView contacts = (ListView) family.findViewById(R.id.lv_contact);
        // The contact list loads asynchronously; two contacts are expected, and the first is
        // clicked.
        Screens.until(() -> contacts.getAdapter() != null && contacts.getAdapter().getCount() == 2);
        contacts.performItemClick(contacts.getAdapter().getView(0, null, contacts), 0, 0);
        android.app.Activity detail = Screens.open(Screens.nextStarted());
        // The order button on the detail screen is pressed only after the contact info has loaded.
        Screens.until(() -> ((TextView) detail.findViewById(R.id.tv_contact_info)).length() > 0);
        detail.findViewById(R.id.btn_order).performClick();
        return Screens.nextStarted();
    }

    @Test
    public void bookingForARelativeUsesTheRelativesDoctor() throws Exception {
        home("3");
        // Gives the relative an accepted sign with doctor 101; without it, the next test shows
        // that the screen refuses.
        JsonObject sign = new JsonObject();
        sign.addProperty("citizenIdentityCard", "310101195501010029");
        sign.addProperty("doctorId", "101");
        sign.addProperty("statusSign", "1");
        sign.addProperty("signStatus", "3");
        server.store().list("signs").add(sign);
        OrderOnlineActivity order = open(orderForContact());
        assertEquals("李四", text(order, R.id.tv_order_name));
        assertEquals("李医生", text(order, R.id.tv_order_doc));
        choose(order, 0);
        order.findViewById(R.id.btn_submit).performClick();
        confirmSuccess();
        assertTrue(order.isFinishing());
        // Booking for a relative starts no record screen after the success dialog.
        assertNull(Screens.nextStarted());
        JsonArray theirs = server.store().all("bookOrders", "citizenId", "310101195501010029");
        // The relative's earlier seeded booking plus the new one; the new one, at index 1, records
        // the logged-in user "1" as agent.
        assertEquals(2, theirs.size());
        JsonObject stored = theirs.get(1).getAsJsonObject();
        assertEquals("1", stored.get("agentUserId").getAsString());
    }

    @Test
    public void aRelativeWithNoDoctorCannotBook() throws Exception {
        home("3");
        OrderOnlineActivity order = (OrderOnlineActivity) Screens.open(orderForContact());
        // The relative's doctor is looked up asynchronously, so the test waits for the screen to
        // finish before reading the toast.
        Screens.until(() -> order.isFinishing());
        assertEquals("该亲友无签约医生,暂不能预约!", Screens.lastToast());
    }
}
