/*
 * Tests the self-test hub: each entry opens its screen or a web page with the user's phone in the
 * URL. A user without an ID card number is sent to edit their personal details instead. A
 * chronic-disease type passed in the intent hides the questionnaire entries.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The self-test hub: its entries and the ID-card check. */
@RunWith(RobolectricTestRunner.class)
public class ReportsDetectionTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    /**
     * Takes the next started intent and returns only its class name; each entry click is followed
     * by one call.
     */
    private static String next() {
        return Screens.nextStarted().getComponent().getClassName();
    }

    @Test
    public void hubEntriesOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_detection).performClick();
        Activity hub = Screens.open(Screens.nextStarted());
        hub.findViewById(R.id.ll_sdlr).performClick();
        assertEquals(ManualInputActivity.class.getName(), next());
        hub.findViewById(R.id.ll_kcdsb).performClick();
        assertEquals(BlueToothListActivity.class.getName(), next());
        hub.findViewById(R.id.ll_jkxw).performClick();
        assertEquals(GoToHutActivity.class.getName(), next());
        hub.findViewById(R.id.ll_fxzc).performClick();
        Intent risk = Screens.nextStarted();
        assertEquals(WebViewActivity.class.getName(), risk.getComponent().getClassName());
        // The risk page URL is the questionnaire base plus the path and the logged-in phone.
        assertEquals(Config.wenjuan_Url + "/risk/diseaseRisk?mobile=13800138000", risk.getStringExtra("url"));
        hub.findViewById(R.id.ll_jkwj).performClick();
        // Only the start is compared, since more parameters follow the URL-encoded user name.
        assertTrue(Screens.nextStarted().getStringExtra("url").startsWith(Config.wenjuan_Url + "/question/topicgrouplist?mobile=13800138000&userName=" + Uri.encode("张三")));
    }

    @Test
    public void userWithoutIdCardIsSentToEditPersonal() {
        // An empty ID card makes the hub's entries send the user to complete their details.
        Config.phUsers.setId_Card("");
        Activity hub = Robolectric.buildActivity(AutonomousDetectionActivity.class).setup().get();
        hub.findViewById(R.id.ll_sdlr).performClick();
        assertEquals(EditPersonalActivity.class.getName(), next());
        assertEquals("您的信息未完善,请完善后使用该功能", Screens.lastToast());
    }

    @Test
    public void chronicTypeHidesTheQuestionnaires() {
        // Passing a type in the intent hides the questionnaire section; GXY is one such type.
        Intent intent = new Intent().putExtra("type", "GXY");
        Activity hub = Robolectric.buildActivity(AutonomousDetectionActivity.class, intent).setup().get();
        assertEquals(View.GONE, hub.findViewById(R.id.ll_layer).getVisibility());
    }
}
