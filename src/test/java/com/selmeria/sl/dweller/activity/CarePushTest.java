/*
 * Tests of what MyPushReceiver does with broadcasts shaped like the ones JPush sends: the action
 * string, the app category, a notification id and a JSON EXTRA string. push() sends such a
 * broadcast to the application and lets it settle. opened() sends an OPENED push and reduces the
 * started activity to its bare class name. Depending on the test, the check is a toast, the screen
 * started for each "extra" value, or a notification built from a custom message.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** Pushes as JPush hands them to MyPushReceiver: received, opened, and custom messages. */
@RunWith(RobolectricTestRunner.class)
public class CarePushTest {
    /**
     * Action names that JPush broadcasts for a received and an opened notification.
     */
    private static final String RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    private static final String OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    /** A push with {"extra": extra} (the extras map the server API sends), as JPush broadcasts it. */
    private static void push(String action, String extra) {
        Intent intent = new Intent(action);
        intent.addCategory("com.selmeria.sl.dweller");
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", 7);
        // A null extra sends "{}", so the receiver finds no "extra" key. Otherwise, for example,
        // "care" is sent as {"extra":"care"}.
        intent.putExtra("cn.jpush.android.EXTRA",
                extra == null ? "{}" : new Gson().toJson(Collections.singletonMap("extra", extra)));
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // Lets the broadcast reach the receiver before the caller checks its effects.
        Screens.settle(50);
    }

    private static String opened(String extra) {
        push(OPENED, extra);
        Intent next = Screens.nextStarted();
        // getShortClassName gives ".activity.MessageCenterActivity" for a class in the app's
        // activity package, and the replace turns that into "MessageCenterActivity".
        return next.getComponent().getShortClassName().replace(".activity.", "");
    }

    @Test
    public void careNoticeTellsHomeAndOpensTheApplications() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Takes the intent started while home is set up, so the opened() call below reads the one
        // started by the push.
        Screens.nextStarted();
        push(RECEIVED, "care");
        assertEquals("您有新的亲友看护申请", Screens.lastToast());
        assertEquals("RelativeApplyActivity", opened("care"));
    }

    @Test
    public void openedNotificationGoesWhereItsExtraSays() {
        // Each known extra opens its own screen. "healthManager" opens the chronic disease screen
        // for type GXY, and a missing or unknown extra falls back to MainActivity.
        assertEquals("MessageCenterActivity", opened("message"));
        assertEquals("AppointRecordAty", opened("appointRecord"));
        push(OPENED, "healthManager");
        Intent chronic = Screens.nextStarted();
        assertEquals(ChronicDiseaseActivity.class.getName(), chronic.getComponent().getClassName());
        assertEquals("GXY", chronic.getStringExtra("type"));
        assertEquals("MainActivity", opened(null));
        assertEquals("MainActivity", opened("unknown"));
        // Without a logged-in user, even a "message" push opens SplashActivity.
        Config.phUsers = null;
        assertEquals("SplashActivity", opened("message"));
    }

    @Test
    public void customMessageIsShownAsANotification() {
        // A custom message carries its text in MESSAGE, and its title and count in the EXTRA JSON.
        Intent intent = new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED");
        intent.addCategory("com.selmeria.sl.dweller");
        intent.putExtra("cn.jpush.android.MESSAGE", "明天上午社区义诊");
        intent.putExtra("cn.jpush.android.EXTRA", "{\"title\":\"社区通知\",\"num\":2}");
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        Screens.settle(50);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification is looked up under id 1. Its title and text come from the EXTRA title
        // and the message body, and num 2 becomes Notification.number.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("社区通知", shadowOf(n).getContentTitle().toString());
        assertEquals("明天上午社区义诊", shadowOf(n).getContentText().toString());
        assertEquals(2, n.number);
    }
}
