/*
 * Robolectric tests of the message center, run against the stub server whose "messages" list the
 * tests read and change directly. Before each test, setUp takes the server from Screens and logs
 * in the seeded user. Each test opens MainActivity or MessageCenterActivity, clicks a tab label,
 * then checks the tab's ListView adapter, the badge icons and the no-message view. One test holds
 * the store's monitor so that one tab's reply comes back late, and checks that it is not drawn
 * under the tab shown next. Other tests cover a list request that fails, the unread notification
 * posted by MessageService, and the redirect to login when Config.phUsers is null.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.service.MessageService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Iterator;

import stubserver.StubServer;

/** Message center: counts, the three tabs, the empty view, the unread-message notification. */
@RunWith(RobolectricTestRunner.class)
public class CareMessageTest {
    /**
     * Kept so that tests can reach store() to seed, remove or inspect the messages the server
     * answers with.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
    }

    /**
     * Builds row 0 through the adapter with no recycled view and reads its tv_content text, so
     * callers must first wait for a non-null adapter that has at least one row.
     */
    private static String firstRow(ListView lv) {
        View row = lv.getAdapter().getView(0, null, lv);
        return ((TextView) row.findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    public void homeOpensMessageCenterWithBadgesAndTabs() throws Exception {
        // setup() takes the screen through create, start and resume, and that is enough for
        // MessageService to be the next started service.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(MessageService.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
        main.findViewById(R.id.btn_entry_message).performClick();
        Activity center = Screens.open(Screens.nextStarted());
        ListView system = (ListView) center.findViewById(R.id.lv_system);
        // Both conditions must hold: the system list has an adapter, and the service badge is
        // visible. This means the first list reply and the unread counts have both arrived before
        // the checks below.
        Screens.until(() -> system.getAdapter() != null
                && center.findViewById(R.id.iv_service).getVisibility() == View.VISIBLE);
        assertEquals("系统将于本周六凌晨维护", firstRow(system));
        assertEquals(View.VISIBLE, center.findViewById(R.id.iv_important).getVisibility());

        // Switching to the important tab clears that tab's badge and hides the system list.
        center.findViewById(R.id.tv_important_message).performClick();
        ListView important = (ListView) center.findViewById(R.id.lv_important);
        Screens.until(() -> important.getAdapter() != null);
        assertEquals("您的家庭医生提醒您按时测量血压", firstRow(important));
        assertEquals(View.GONE, center.findViewById(R.id.iv_important).getVisibility());
        assertEquals(View.GONE, system.getVisibility());
        // the listed messages are read now
        assertEquals("1", server.store().list("messages").get(0).getAsJsonObject().get("readFlag").getAsString());
    }

    @Test
    public void emptyTabShowsNoMessageUntilATabHasMessages() throws Exception {
        // Removes each message through the iterator so the array can be changed while it is
        // walked. Dropping every msgType "3" entry leaves the service tab with nothing to list.
        for (Iterator<JsonElement> it = server.store().list("messages").iterator(); it.hasNext();) {
            if ("3".equals(it.next().getAsJsonObject().get("msgType").getAsString())) {
                it.remove();
            }
        }
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        View none = center.findViewById(R.id.tv_no_message);
        center.findViewById(R.id.tv_service_message).performClick();
        // With no service messages, the shared no-message view is shown.
        Screens.until(() -> none.getVisibility() == View.VISIBLE);

        center.findViewById(R.id.tv_system_message).performClick();
        ListView system = (ListView) center.findViewById(R.id.lv_system);
        // The system tab still has its one seeded message, so the view is hidden again and the
        // list shows a single row.
        Screens.until(() -> none.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, system.getVisibility());
        assertEquals(1, system.getAdapter().getCount());
    }

    @Test
    public void aTabShownAgainKeepsItsOwnRows() throws Exception {
        // Each pair is a msgType and its text. There are two system ("2") messages and one service
        // ("3") message. With one seeded message of each type, the system list grows to 1+2=3 and
        // the service list to 1+1=2, which are the counts waited on below.
        String[][] added = {{"2", "社区义诊本周日举行"}, {"2", "流感疫苗开始预约"}, {"3", "您的随访已安排"}};
        for (String[] m : added) {
            com.google.gson.JsonObject msg = new com.google.gson.JsonObject();
            msg.addProperty("userId", "1");
            msg.addProperty("msgType", m[0]);
            msg.addProperty("readFlag", "0");
            msg.addProperty("msgContext", m[1]);
            msg.addProperty("createTime", "2026-12-04 09:00:00");
            server.store().list("messages").add(msg);
        }
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView system = (ListView) center.findViewById(R.id.lv_system);
        ListView service = (ListView) center.findViewById(R.id.lv_service);
        Screens.until(() -> system.getAdapter() != null && system.getAdapter().getCount() == 3);
        center.findViewById(R.id.tv_service_message).performClick();
        Screens.until(() -> service.getAdapter() != null && service.getAdapter().getCount() == 2);

        // shown again before its reply comes back, the list still holds its own three rows
        android.widget.ListAdapter shown = system.getAdapter();
        // This click sends a new request for the system tab. The count read at once must be 3, the
        // system rows, and not the 2 service rows that were last on screen.
        center.findViewById(R.id.tv_system_message).performClick();
        assertEquals(3, system.getAdapter().getCount());
        // The adapter is later replaced, which shows that the system tab's reply did arrive and
        // was applied.
        Screens.until(() -> system.getAdapter() != shown);
    }

    @Test
    public void anEarlierTabsLateReplyIsNotShownUnderTheNextTab() throws Exception {
        Activity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
        ListView system = (ListView) center.findViewById(R.id.lv_system);
        ListView service = (ListView) center.findViewById(R.id.lv_service);
        Screens.until(() -> system.getAdapter() != null
                && center.findViewById(R.id.iv_service).getVisibility() == View.VISIBLE);
        // Holding the lock while clicking keeps the important tab's reply from being answered
        // until the block ends.
        synchronized (server.store()) { // the server answers once the lock is let go
            center.findViewById(R.id.tv_important_message).performClick();
            // Runs the work the click posted on the main thread while the reply is still held
            // back.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Polls for up to 15 seconds until the main looper has queued work, which here is the
        // important tab's reply being posted back.
        long end = System.currentTimeMillis() + 15000;
        while (shadowOf(Looper.getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // the important tab's reply is waiting when the user switches to the service tab
        synchronized (server.store()) {
            // The lock is held again, so the service tab's own request cannot be answered yet.
            // Idling then runs only the important tab's pending reply, and a null service adapter
            // shows that reply was not put into the service list.
            center.findViewById(R.id.tv_service_message).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(service.getAdapter());
        }
        // Once the lock is released, the service reply fills its own list.
        Screens.until(() -> service.getAdapter() != null);
        assertEquals("您预约的三林卫生服务中心全科门诊已确认", firstRow(service));
        assertEquals(View.VISIBLE, service.getVisibility());
    }

    @Test
    public void aFailedListRequestClosesTheDialogAndShowsNoMessage() throws Exception {
        // Config.msg_url is static, so it is saved here and restored in finally to keep the
        // unreachable address out of later tests.
        String url = Config.msg_url;
        Config.msg_url = "http://127.0.0.1:1/msg"; // nothing listens there
        try {
            Activity center = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
            Screens.until(() -> center.findViewById(R.id.tv_no_message).getVisibility() == View.VISIBLE);
            // After the failure, the most recent dialog must no longer be showing, and the
            // no-message view is visible instead.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            Config.msg_url = url;
        }
    }

    @Test
    public void serviceNotifiesUnreadMessagesAndOpensTheCenter() throws Exception {
        // Only onCreate runs. That is enough for the service to post the unread notification.
        Robolectric.buildService(MessageService.class).create();
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Screens.until(() -> shadowOf(nm).getAllNotifications().size() > 0);
        Notification n = shadowOf(nm).getAllNotifications().get(0);
        // The notification's content intent must open the message center, and it carries a custom
        // content view.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MessageCenterActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(n.contentView);
    }

    @Test
    public void screensWithoutUserGoToLogin() {
        // With no logged-in user, each of the five screens listed must finish itself during setup
        // and start LoginActivity.
        com.selmeria.sl.dweller.Config.phUsers = null;
        for (Class<? extends Activity> cls : java.util.Arrays.<Class<? extends Activity>>asList(
                MessageCenterActivity.class, EditRemingdingAty.class, RemindingAty.class,
                AddContactActivity.class, FamilyContactActivity.class)) {
            Activity a = Robolectric.buildActivity(cls).setup().get();
            assertTrue(a.isFinishing());
            assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        }
    }
}
