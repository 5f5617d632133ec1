/*
 * Tests the family-contact screens against the stub server's seeded care rows. Tests move between
 * screens by taking the intent each click started and opening it, and wait for list adapters to
 * fill from the server. They then check row text, toasts and, through CareOpsView, the care rows
 * left on the server. Pushes sent for a new application are captured by JPushClient, whose sent
 * list is cleared in setUp along with the cached Config.patientInfo, so each test starts from the
 * same static state.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jpush.api.JPushClient;
import cn.jpush.api.push.model.PushPayload;
import stubserver.StubServer;

/** Family contacts: the list, revoke and delete, adding a contact, care applications, a contact's health. */
@RunWith(RobolectricTestRunner.class)
public class CareContactTest {
    /**
     * Kept so assertions can read care rows from the stub store.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        // Static patient data is cleared so a patient cached by another test cannot change what
        // the screens show.
        Config.patientInfo = null;
        // The captured pushes are static; clearing them lets a test check whether its own action
        // sent one.
        JPushClient.clearSent();
    }

    private static ListView contacts(Activity family) {
        ListView lv = (ListView) family.findViewById(R.id.lv_contact);
        return lv;
    }

    private static void fill(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void homeListsTwoContactsAndThePendingOneIsRevoked() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_contact).performClick();
        Intent toFamily = Screens.nextStarted();
        ActivityController<FamilyContactActivity> family = Robolectric.buildActivity(FamilyContactActivity.class, toFamily).setup();
        ListView lv = contacts(family.get());
        // The seeded data gives two contacts; rows are read only once both are loaded.
        Screens.until(() -> lv.getAdapter().getCount() == 2);

        // Row 1 is the pending contact 王五; getView builds the row on demand so its name can be
        // read.
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        lv.performItemClick(row, 1, 1);
        Intent toEdit = Screens.nextStarted();
        // Opening a contact passes isEdit, and the edit screen is filled from that contact.
        assertTrue(toEdit.getBooleanExtra("isEdit", false));
        Activity edit = Screens.open(toEdit);
        assertEquals("王五", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("父亲", ((TextView) edit.findViewById(R.id.tv_relation)).getText().toString());
        // Revoking removes the pending application, so the list later drops to the one remaining
        // contact.
        edit.findViewById(R.id.btn_revoke).performClick();
        Screens.until(() -> edit.isFinishing());
        assertEquals("撤销成功", Screens.lastToast());

        // The count of one is awaited only after pause and resume, so the reload on returning to
        // the screen is what is checked.
        family.pause().resume();
        Screens.until(() -> lv.getAdapter().getCount() == 1);
        View left = lv.getAdapter().getView(0, null, lv);
        assertEquals("李四", ((TextView) left.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void swipeMenuDeletesAConfirmedContact() throws Exception {
        FamilyContactActivity family = Robolectric.buildActivity(FamilyContactActivity.class).setup().get();
        ListView lv = contacts(family);
        Screens.until(() -> lv.getAdapter().getCount() == 2);
        ViewGroup row = (ViewGroup) lv.getAdapter().getView(0, null, lv);
        View menu = row.getChildAt(1);
        assertEquals("删除亲友", ((TextView) menu.findViewById(R.id.tv)).getText().toString());
        menu.performClick();
        // Waits for the toast and the shorter list together, as either can come first.
        Screens.until(() -> "删除成功".equals(Screens.lastToast()) && lv.getAdapter().getCount() == 1);
        // The care row from user 1 to patient 2 is gone from the server.
        assertEquals(null, CareOpsView.care(server, "1", "2"));
    }

    @Test
    public void addedContactIsAppliedForAndPushedTheCareNotice() throws Exception {
        FamilyContactActivity family = Robolectric.buildActivity(FamilyContactActivity.class).setup().get();
        family.findViewById(R.id.iv_add_contact).performClick();
        Activity add = Screens.open(Screens.nextStarted());
        fill(add, R.id.et_name, "赵六");
        fill(add, R.id.et_idcard, "31010120050505003X");
        // Tapping the relation field opens a dialog whose list offers the relations.
        add.findViewById(R.id.tv_relation).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ListView relations = (ListView) dialog.findViewById(R.id.lv_arealist);
        // Item 3 of that list is 子女.
        relations.performItemClick(relations.getAdapter().getView(3, null, relations), 3, 3);
        assertEquals("子女", ((TextView) add.findViewById(R.id.tv_relation)).getText().toString());
        fill(add, R.id.et_phone, "13600136000");
        add.findViewById(R.id.btn_submit).performClick();
        // Both conditions are awaited together so the push check below does not race the screen
        // finishing.
        Screens.until(() -> add.isFinishing() && !JPushClient.sent().isEmpty());
        assertEquals("申请成功,等待该亲友处理申请", Screens.lastToast());

        PushPayload push = JPushClient.sent().get(0);
        // The push targets the contact's phone number as alias and carries care in its extra
        // field.
        assertEquals("13600136000", push.getAliases().get(0));
        assertEquals("care", push.getExtras().get("extra"));
        // The new row from user 1 to user 4 holds status 1 and the chosen relation.
        JsonObject care = CareOpsView.care(server, "1", "4");
        assertEquals("1", care.get("relationStatus").getAsString());
        assertEquals("子女", care.get("relation").getAsString());
    }

    @Test
    public void addContactRefusesAnEmptyNameAndAnUnregisteredPhone() throws Exception {
        Activity add = Robolectric.buildActivity(AddContactActivity.class).setup().get();
        // An empty name is refused at once, so the toast is checked without waiting.
        add.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入亲友姓名", Screens.lastToast());

        fill(add, R.id.et_name, "孙七");
        fill(add, R.id.et_idcard, "310101198001010018");
        ((TextView) add.findViewById(R.id.tv_relation)).setText("朋友");
        fill(add, R.id.et_phone, "13500135000");
        // The server knows no user with this phone, so the screen stays open and no push is sent.
        add.findViewById(R.id.btn_submit).performClick();
        Screens.until(() -> "该亲友尚未注册,请亲友先注册".equals(Screens.lastToast()));
        assertTrue(!add.isFinishing());
        assertTrue(JPushClient.sent().isEmpty());
    }

    @Test
    public void careApplicationIsAccepted() throws Exception {
        FamilyContactActivity family = Robolectric.buildActivity(FamilyContactActivity.class).setup().get();
        family.findViewById(R.id.ll_apply).performClick();
        Activity apply = Screens.open(Screens.nextStarted());
        ListView lv = (ListView) apply.findViewById(R.id.lv_apply);
        Screens.until(() -> lv.getAdapter().getCount() == 1);
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("赵六", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Agreeing removes the application from the list and shows the empty-list label.
        row.findViewById(R.id.btn_agree).performClick();
        Screens.until(() -> lv.getAdapter().getCount() == 0);
        assertEquals("已同意该亲友的看护申请", Screens.lastToast());
        assertEquals(View.VISIBLE, apply.findViewById(R.id.tv_no_apply).getVisibility());
        // Accepting changes the row from user 4 to user 1 to status 2.
        assertEquals("2", CareOpsView.care(server, "4", "1").get("relationStatus").getAsString());
    }

    @Test
    public void confirmedContactShowsRecordsWarningsAndHealthRecord() throws Exception {
        FamilyContactActivity family = Robolectric.buildActivity(FamilyContactActivity.class).setup().get();
        ListView lv = contacts(family);
        Screens.until(() -> lv.getAdapter().getCount() == 2);
        // Contact 0 is the confirmed one; its detail screen loads notes and a warning count.
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        Activity detail = Screens.open(Screens.nextStarted());
        ListView notes = (ListView) detail.findViewById(R.id.lv_notes);
        // The notes adapter is set once the data arrives, so its presence is what is awaited.
        Screens.until(() -> notes.getAdapter() != null);
        assertEquals(1, notes.getAdapter().getCount());
        View note = notes.getAdapter().getView(0, null, notes);
        assertEquals("病情描述:复查血压", ((TextView) note.findViewById(R.id.tv_condition)).getText().toString());
        assertEquals("2条", ((TextView) detail.findViewById(R.id.tv_warning_count)).getText().toString());

        detail.findViewById(R.id.btn_health_record).performClick();
        Intent record = Screens.nextStarted();
        assertEquals(MedicalInfoActivity.class.getName(), record.getComponent().getClassName());
        // Both the health record and the trend screen get the contact's phone number.
        assertEquals("13900139000", record.getStringExtra("phone"));

        detail.findViewById(R.id.btn_trend).performClick();
        Intent trend = Screens.nextStarted();
        assertEquals(BloodpressureTrendActivity.class.getName(), trend.getComponent().getClassName());
        assertEquals("13900139000", trend.getStringExtra("phone"));

        detail.findViewById(R.id.ll_warning).performClick();
        Activity warnings = Screens.open(Screens.nextStarted());
        ListView wl = (ListView) warnings.findViewById(R.id.lv_warning);
        Screens.until(() -> wl.getAdapter().getCount() == 2);
        View w = wl.getAdapter().getView(0, null, wl);
        // Warning times are shown with year, month and day in Chinese date style, then hour and
        // minute.
        assertEquals("2026年12月05日 08:00", ((TextView) w.findViewById(R.id.tv_time)).getText().toString());
    }

    @Test
    public void warningsOfAPendingContactAreRefused() throws Exception {
        // User 3 has not agreed to the care application, so the warnings screen refuses and shows
        // its empty label.
        Intent intent = new Intent().putExtra("patientUserId", "3");
        Activity warnings = Robolectric.buildActivity(EarlyWarningActivity.class, intent).setup().get();
        Screens.until(() -> "对方尚未同意您的看护申请".equals(Screens.lastToast()));
        assertEquals(View.VISIBLE, warnings.findViewById(R.id.tv_no_warning).getVisibility());
    }

    /** Reads the server's care rows. */
    static class CareOpsView {
        /**
         * Scans the care rows whose userId matches and returns the first with the given
         * patientUserId, or null when none does, which is how the delete test proves a row is
         * gone.
         */
        static JsonObject care(StubServer server, String userId, String patientUserId) {
            for (com.google.gson.JsonElement e : server.store().all("cares", "userId", userId)) {
                if (patientUserId.equals(e.getAsJsonObject().get("patientUserId").getAsString())) {
                    return e.getAsJsonObject();
                }
            }
            return null;
        }
    }
}
