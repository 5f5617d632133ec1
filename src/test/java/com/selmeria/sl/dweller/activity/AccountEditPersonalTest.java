/*
 * setUp resets the shared server, logs in the seeded user with a stored address and opens
 * EditPersonalActivity. The first test saves new values, then checks the server record,
 * Config.phUsers and the saved preferences. The second test checks the refusals for an ID card
 * held by another user and for one with a wrong last digit.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.service.PreferencesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;
import stubserver.StubServer;

/** Edit personal information: the same fields and op 11 as Perfect information, then Config.phUsers. */
@RunWith(RobolectricTestRunner.class)
public class AccountEditPersonalTest {
    private StubServer server;
    private Activity edit;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        // The screen fills the district button from the middle part of this comma-separated
        // address.
        Config.phUsers.setUser_add("上海市,徐汇区,漕溪路1号");
        edit = Robolectric.buildActivity(EditPersonalActivity.class).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) edit.findViewById(id)).setText(text);
    }

    @Test
    public void editSavesAndUpdatesTheUser() {
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("徐汇区", ((Button) edit.findViewById(R.id.btn_district)).getText().toString());
        // The district list arrives asynchronously, so the button is clicked again until the
        // AlertDialog list opens.
        Screens.until(() -> {
            edit.findViewById(R.id.btn_district).performClick();
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_arealist)).performItemClick(null, 0, 0);
        type(R.id.et_name, "张三丰");
        type(R.id.et_idcard, "310115199002020018");
        type(R.id.et_xxdz, "三林路1号");
        edit.findViewById(R.id.bt_save).performClick();
        Screens.until(edit::isFinishing);

        JsonObject user = server.store().find("users", "id", "1");
        assertEquals("张三丰", Store.str(user, "name"));
        // The saved address joins the city, the picked district and the typed detail with commas.
        assertEquals("上海市,浦东新区,三林路1号", Store.str(user, "user_add"));
        assertEquals("310115199002020018", Store.str(user, "id_Card"));
        assertEquals("张三丰", Config.phUsers.getName());
        assertEquals("上海市,浦东新区,三林路1号", Config.phUsers.getUser_add());
        assertEquals("张三丰", new PreferencesService(edit).getPhUser().getName());
    }

    @Test
    public void idCardOfAnotherUserIsRefused() {
        JsonObject other = new JsonObject();
        other.addProperty("id", "2002");
        other.addProperty("user_Account", "13787654321");
        // Stored with an uppercase X while the form types a lowercase x, so the match must ignore
        // case.
        other.addProperty("id_Card", "31011519850505002X");
        server.store().list("users").add(other);
        type(R.id.et_idcard, "31011519850505002x");
        edit.findViewById(R.id.bt_save).performClick();
        Screens.until(() -> "该身份证已被其他用户使用".equals(Screens.lastToast()));
        // A refused save keeps the screen open and leaves the logged-in user's ID card unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("310101198001010018", Config.phUsers.getId_Card());
        type(R.id.et_idcard, "310115199002020019");
        edit.findViewById(R.id.bt_save).performClick();
        // This number differs from an accepted one only in its last digit. The toast is checked
        // without waiting, so the refusal happens as soon as save is clicked.
        assertEquals("身份证无效，不是合法的身份证号码", Screens.lastToast());
    }
}
