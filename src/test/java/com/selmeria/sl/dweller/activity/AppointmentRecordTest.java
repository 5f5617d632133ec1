/*
 * Opens the appointment record list from home, as the seeded user, and cancels bookings through
 * each row's popup. The records helper waits until the list holds the expected number of rows. The
 * cancel helper taps a row's cancel view, checks the popup's question and presses yes. One test
 * adds a copy of seeded booking 902, dated three days ahead, and expects the cancel to succeed and
 * set status "3". The other cancels the past seeded booking and expects a refusal with its status
 * left at "1".
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

import stubserver.StubServer;

/** Appointment records (801) and cancelling one (802). */
@RunWith(RobolectricTestRunner.class)
public class AppointmentRecordTest {
    /**
     * Stub server; its bookOrders records are added to and then checked after each cancel.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The record list from home, loaded with count rows. */
    private ListView records(int count) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_appoint_record).performClick();
        AppointRecordAty screen = (AppointRecordAty) Screens.open(Screens.nextStarted());
        ListView list = (ListView) screen.findViewById(R.id.lv_appoint_record);
        // Rows arrive asynchronously, so the test waits for the exact count before any row is
        // used.
        Screens.until(() -> list.getAdapter().getCount() == count);
        return list;
    }

    /** Taps the row's cancel and answers 是 in the popup. */
    private static void cancel(ListView list, int position) {
        list.getAdapter().getView(position, null, list).findViewById(R.id.tv_cancel_order).performClick();
        // The popup is not reachable from the list, so the latest popup window that the app
        // created is read through the application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("是否取消预约?", text(popup.getContentView(), R.id.tv_msg));
        popup.getContentView().findViewById(R.id.bt_yes).performClick();
    }

    @Test
    public void aWaitingBookingIsCancelled() throws Exception {
        // A deep copy, so the id and date changes leave the seeded booking 902 as it was; a new
        // store id keeps the two records apart.
        JsonObject order = server.store().find("bookOrders", "id", "902").deepCopy();
        String id = server.store().newId();
        order.addProperty("id", id);
        // Three days ahead keeps the copy in the future, so it shows as waiting at row 0 and can
        // be cancelled.
        order.addProperty("bookDate", LocalDate.now().plusDays(3) + " 10:00:00");
        server.store().list("bookOrders").add(order);
        ListView list = records(3);
        assertEquals("待就诊", text(list.getAdapter().getView(0, null, list), R.id.tv_presentState));
        assertEquals("已到诊", text(list.getAdapter().getView(2, null, list), R.id.tv_presentState));

        cancel(list, 0);
        Screens.until(() -> "取消预约成功".equals(Screens.lastToast()));
        // The row text changes only after the list reloads, so the test waits for the cancelled
        // status on row 0.
        Screens.until(() -> "已取消".equals(text(list.getAdapter().getView(0, null, list), R.id.tv_presentState)));
        // Status "3" is what a successful cancel stores.
        assertEquals("3", server.store().find("bookOrders", "id", id).get("bookStatus").getAsString());
    }

    @Test
    public void aBookingPastItsTimeCannotBeCancelled() throws Exception {
        // Only the two seeded bookings; row 0 is booking 902, whose time has passed.
        ListView list = records(2);
        cancel(list, 0);
        Screens.until(() -> "取消失败,您的预约信息已过期".equals(Screens.lastToast()));
        // The server refuses the cancel and the booking keeps status "1".
        assertEquals("1", server.store().find("bookOrders", "id", "902").get("bookStatus").getAsString());
    }
}
