/*
 * Each test runs PerfectInformationActivity for a user added straight to the server's users list
 * and stored in Config and preferences. Save is only pressed after Config.isLoginJpush turns true,
 * and picking a district waits for the list from the server. The tests cover a full save followed
 * by a restart through SplashActivity, a 15-digit ID, an ID already in hutUsers under another
 * phone, the missing-field checks in their order, and skipping through the popup.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.entity.PhUser;
import com.selmeria.sl.dweller.service.PreferencesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import stubserver.Store;
import stubserver.StubServer;

/** Perfect information after register: name, ID card, district (30005), address, hut 445, op 11, home. */
@RunWith(RobolectricTestRunner.class)
public class AccountPerfectTest {
    private StubServer server;
    private PerfectInformationActivity perfect;

    /** A user just registered (op 10) and logged in, as RegisertActivity leaves it. */
    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // Reset so that the later waits see it turn true only after this screen opens.
        Config.isLoginJpush = false;
        JsonObject user = new JsonObject();
        user.addProperty("id", "2001");
        user.addProperty("user_Account", "13912345678");
        user.addProperty("pwd", "abc123");
        server.store().list("users").add(user);
        Config.phUsers = new Gson().fromJson(user, PhUser.class);
        PreferencesService prefs = new PreferencesService(RuntimeEnvironment.getApplication());
        prefs.setPhUser(Config.phUsers);
        // The saved credentials and login flag let SplashActivity restore the user after
        // Config.phUsers is cleared.
        prefs.saveLoginInfo("13912345678", "abc123", true, "2001");
        prefs.setLogin();
        perfect = Robolectric.buildActivity(PerfectInformationActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) perfect.findViewById(id)).setText(text);
    }

    /** Waits for the district list, opens it and picks the first district. */
    private void pickDistrict() {
        // Clicks repeatedly until the list has loaded and the dialog appears.
        Screens.until(() -> {
            perfect.findViewById(R.id.btn_district).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lv_arealist);
        list.performItemClick(null, 0, 0);
    }

    @Test
    public void perfectInformationSavesAndGoesHome() throws Exception {
        pickDistrict();
        type(R.id.et_name, "李四");
        type(R.id.et_idcard, "310115199002020019");
        type(R.id.et_xxdz, "三林路88号");
        Screens.until(() -> Config.isLoginJpush);
        perfect.findViewById(R.id.bt_save).performClick();
        // Only the last digit is wrong, and the toast is checked at once, so this refusal happens
        // when save is clicked.
        assertEquals("身份证无效，不是合法的身份证号码", Screens.lastToast());

        type(R.id.et_idcard, "310115199002020018");
        perfect.findViewById(R.id.bt_save).performClick();
        Screens.until(perfect::isFinishing);

        JsonObject user = server.store().find("users", "id", "2001");
        assertEquals("李四", Store.str(user, "name"));
        assertEquals("310115199002020018", Store.str(user, "id_Card"));
        assertEquals("上海市,浦东新区,三林路88号", Store.str(user, "user_add"));
        // Expected birthday for ID 310115199002020018, whose digits 7 to 14 read 19900202.
        assertEquals("1990-02-02", Store.str(user, "birthday"));
        // A successful save also stores the name in hutUsers under the account's phone number.
        assertEquals("李四", Store.str(server.store().find("hutUsers", "mobile", "13912345678"), "employeeName"));
        assertEquals("李四", Config.phUsers.getName());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // Clearing Config.phUsers and running SplashActivity shows that the saved preferences now
        // hold the new name and ID card.
        Config.phUsers = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        Activity home = Screens.open(Screens.nextStarted());
        assertEquals("您好，李四", ((TextView) home.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("310115199002020018", Config.phUsers.getId_Card());
    }

    @Test
    public void fifteenDigitIdCardIsSavedWithItsCheckDigit() {
        pickDistrict();
        type(R.id.et_name, "李四");
        type(R.id.et_idcard, "310115900202001");
        type(R.id.et_xxdz, "三林路88号");
        Screens.until(() -> Config.isLoginJpush);
        perfect.findViewById(R.id.bt_save).performClick();
        Screens.until(perfect::isFinishing);
        // The 15-digit input is stored in 18-digit form: 310115, then 19, then 900202001, then the
        // check digit 8.
        assertEquals("310115199002020018", Store.str(server.store().find("users", "id", "2001"), "id_Card"));
    }

    @Test
    public void idCardRecordedAtHutForAnotherPhoneIsRefused() {
        JsonObject record = new JsonObject();
        record.addProperty("mobile", "13787654321");
        // The record stores an uppercase X and the form types a lowercase x, so the match ignores
        // case.
        record.addProperty("identifyCode", "31011519850505002X");
        server.store().list("hutUsers").add(record);
        pickDistrict();
        type(R.id.et_name, "李四");
        type(R.id.et_idcard, "31011519850505002x");
        type(R.id.et_xxdz, "三林路88号");
        Screens.until(() -> Config.isLoginJpush);
        perfect.findViewById(R.id.bt_save).performClick();
        Screens.until(() -> "该身份证已在健康小屋登记".equals(Screens.lastToast()));
        // A refused save leaves the user without a name and starts no screen.
        assertNull(Store.str(server.store().find("users", "id", "2001"), "name"));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void missingFieldsAreAskedFor() {
        Screens.until(() -> Config.isLoginJpush);
        perfect.findViewById(R.id.bt_save).performClick();
        // The checks run in a fixed order (name, ID length, district, address), and each click
        // reports only the first one that fails.
        assertEquals("请填写姓名", Screens.lastToast());
        type(R.id.et_name, "李四");
        // Ten digits fail the length check before any other ID check.
        type(R.id.et_idcard, "3101151990");
        perfect.findViewById(R.id.bt_save).performClick();
        assertEquals("身份证位数不足15位", Screens.lastToast());
        type(R.id.et_idcard, "310115199002020018");
        perfect.findViewById(R.id.bt_save).performClick();
        assertEquals("请选择区", Screens.lastToast());
        // With the address still empty, only the last check is left to fail.
        pickDistrict();
        perfect.findViewById(R.id.bt_save).performClick();
        assertEquals("请输入详细地址", Screens.lastToast());
    }

    @Test
    public void skipGoesHome() throws Exception {
        // tv_right shows a popup held in the private popupwindow field, which is read through
        // reflection.
        perfect.findViewById(R.id.tv_right).performClick();
        Field f = PerfectInformationActivity.class.getDeclaredField("popupwindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(perfect);
        assertTrue(popup.isShowing());
        // bt_no finishes the screen and starts MainActivity.
        popup.getContentView().findViewById(R.id.bt_no).performClick();
        assertTrue(perfect.isFinishing());
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
