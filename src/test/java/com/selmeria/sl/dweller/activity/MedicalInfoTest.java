/*
 * Exercises the health record screen against a stub server that the tests read and change in
 * place. Each test logs in a seeded user and reaches the record, either from the home screen or by
 * building the activity directly. The helpers open the edit screen, pick list entries and save,
 * and the tests then check what the record shows. Pausing and resuming the record is what makes it
 * load again, so each check after a save waits for the new value instead of reading it at once.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.StubServer;

/** Health record: view (op 907), edit and save (op 30013), seen again on the record. */
@RunWith(RobolectricTestRunner.class)
public class MedicalInfoTest {
    /**
     * Fresh for each test; the tests change rows in its store directly to set up server-side
     * cases.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // The server must exist before the seeded login, which is assumed to go through it.
        server = Screens.server();
        Screens.loginSeeded();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks an entry of the single-choice list that a field's click opens. */
    private static void choose(android.app.Activity a, int field, int position) {
        // The field's click opens a dialog, and the latest shown AlertDialog is taken to be that
        // one.
        a.findViewById(field).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ListView list = (ListView) dialog.findViewById(R.id.lv_arealist);
        // The view is null and the id equals the position, so a listener on the list is what
        // reacts to the pick.
        list.performItemClick(null, position, position);
    }

    /**
     * Runs one full edit round trip from an open record: the edit screen is started, one text
     * field and one list choice are changed, the save must finish with the success toast, and the
     * record is resumed so it loads again.
     */
    private static void saveEdit(ActivityController<MedicalInfoActivity> record, String work,
            int field, int choice) throws Exception {
        record.get().findViewById(R.id.btn_modify).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(MedicalInfoEditActivity.class.getName(), next.getComponent().getClassName());
        // Pausing the record before the edit screen opens mirrors the real lifecycle, so the
        // resume below counts as a return to the record.
        record.pause();
        MedicalInfoEditActivity edit = (MedicalInfoEditActivity) Screens.open(next);
        ((EditText) edit.findViewById(R.id.tv_gzdw)).setText(work);
        choose(edit, field, choice);
        edit.findViewById(R.id.btn_modify).performClick();
        // The edit screen closes itself only on a successful save, so waiting for it to finish is
        // the signal that the upload returned.
        Screens.until(edit::isFinishing);
        assertEquals("上传成功", Screens.lastToast());
        record.resume();
    }

    @Test
    public void recordFromHomeIsEditedTwiceAndShowsTheSavedValues() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_medical_info).performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(MedicalInfoActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MedicalInfoActivity> record = Robolectric.buildActivity(MedicalInfoActivity.class, intent).setup();
        MedicalInfoActivity a = record.get();
        // A non-empty tv_dabh is used as the sign that the record has loaded, because the
        // assertions below need the whole record.
        Screens.until(() -> text(a, R.id.tv_dabh).length() > 0);
        assertEquals("户籍", text(a, R.id.tv_czlx));
        assertEquals("油烟机", text(a, R.id.tv_cfpfssmc));
        ListView diseases = (ListView) a.findViewById(R.id.lt_jkda_jibing);
        // The seeded record has exactly one entry in this list.
        assertEquals(1, diseases.getAdapter().getCount());
        assertTrue(Screens.texts(a).contains("高血压"));
        assertTrue(Screens.texts(a).contains("阑尾切除术"));

        // Entry 3 of the tv_cfpfssmc list is expected to save as the value asserted two lines
        // down.
        saveEdit(record, "浦东新区卫生局", R.id.tv_cfpfssmc, 3);
        Screens.until(() -> text(a, R.id.tv_gzdw).equals("浦东新区卫生局"));
        // tv_gzdw is awaited first because both values arrive in the same reload.
        assertEquals("烟囱", text(a, R.id.tv_cfpfssmc));

        saveEdit(record, "三林镇政府", R.id.tv_ysmc, 2);
        Screens.until(() -> text(a, R.id.tv_gzdw).equals("三林镇政府"));
        assertEquals("井水", text(a, R.id.tv_ysmc));
        // The first save's choice is still shown after the second save changed a different field,
        // so a save does not reset fields it did not touch.
        assertEquals("烟囱", text(a, R.id.tv_cfpfssmc));
        // the Rh type, which the edit screen has no field for, is kept through both saves
        assertEquals("1", server.store().find("jkda", "grdaid", "5001").getAsJsonObject("jkdaInfo").get("rh").getAsString());
    }

    @Test
    public void otherDetailsAreHiddenWhenTheReloadedRecordHasNone() {
        // The stored record object is changed in place before the screen is built, so its first
        // load already sees code 8.
        JsonObject info = server.store().find("jkda", "grdaid", "5001").getAsJsonObject("jkdaInfo");
        info.addProperty("ylfyzffsmc", "8");
        info.addProperty("yffsqt", "单位补充保险");
        ActivityController<MedicalInfoActivity> record = Robolectric.buildActivity(MedicalInfoActivity.class).setup();
        MedicalInfoActivity a = record.get();
        // Code 8 shows the extra-details view; this wait confirms that before the code is changed.
        Screens.until(() -> a.findViewById(R.id.tv_yffsqt).getVisibility() == View.VISIBLE);
        info.addProperty("ylfyzffsmc", "1");
        // The reload comes from the resume. yffsqt stays in the store, so the hiding below follows
        // from the code changing from 8 to 1.
        record.pause().resume();
        Screens.until(() -> text(a, R.id.tv_ylfyzffsmc).equals("城镇职工基本医疗保险"));
        assertEquals(View.GONE, a.findViewById(R.id.tv_yffsqt).getVisibility());
    }

    @Test
    public void aFailedSaveKeepsTheEditScreenOpen() throws Exception {
        ActivityController<MedicalInfoActivity> record = Robolectric.buildActivity(MedicalInfoActivity.class).setup();
        // The edit screen is opened without pausing the record; only the edit side matters here.
        Screens.until(() -> text(record.get(), R.id.tv_dabh).length() > 0);
        record.get().findViewById(R.id.btn_modify).performClick();
        MedicalInfoEditActivity edit = (MedicalInfoEditActivity) Screens.open(Screens.nextStarted());
        ((EditText) edit.findViewById(R.id.tv_gzdw)).setText("浦东新区卫生局");
        // Renumbering the stored record's id makes the save miss it, so the server answers with
        // the no-such-record message.
        server.store().find("jkda", "grdaid", "5001").addProperty("grdaid", "5002");
        edit.findViewById(R.id.btn_modify).performClick();
        Screens.until(() -> "档案不存在".equals(Screens.lastToast()));
        assertFalse(edit.isFinishing());
        // The typed value survives the failed save, so the user can try again without typing it
        // over.
        assertEquals("浦东新区卫生局", text(edit, R.id.tv_gzdw));
    }

    @Test
    public void recordOfAnUnknownPhoneIsRefusedAndCloses() {
        MedicalInfoActivity a = Robolectric.buildActivity(MedicalInfoActivity.class,
                new Intent().putExtra("phone", "13000000000")).setup().get();
        // The edit button is already hidden right after setup, before any answer arrives.
        assertEquals(android.view.View.INVISIBLE, a.findViewById(R.id.btn_modify).getVisibility());
        Screens.until(a::isFinishing);
        assertEquals("系统繁忙,请稍后再试", Screens.lastToast());
    }
}
