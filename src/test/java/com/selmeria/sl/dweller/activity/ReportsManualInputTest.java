/*
 * Tests manual input of health values: the checks made before any upload, the server's refusal,
 * the result screen after a good upload, and the hut list that then includes the new entry.
 * ManualInputActivity finishes and starts the result screen only on success, so the tests use the
 * finishing state and the next started intent to tell success from refusal. Changing the logged-in
 * user's ID card number or clearing the user shows the error and login paths.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Manual input: values → SOAP upload → the result screen, and the hut list afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ReportsManualInputTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    private static void fill(Activity a, int id, String value) {
        ((EditText) a.findViewById(id)).setText(value);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void uploadShowsResultAndJoinsHutList() throws Exception {
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        // Height 170 and weight 80 give BMI 80 / 1.7² = 80 / 2.89 ≈ 27.68, shown as 27.7 and rated
        // overweight.
        fill(input, R.id.et_height, "170");
        fill(input, R.id.et_weight, "80");
        fill(input, R.id.et_sys, "145");
        fill(input, R.id.et_dia, "92");
        fill(input, R.id.et_pr, "76");
        input.findViewById(R.id.bt_submit).performClick();
        Screens.until(input::isFinishing);
        Activity result = Screens.open(Screens.nextStarted());
        Screens.until(() -> text(result, R.id.tv_sys).length() > 0);
        assertEquals("145", text(result, R.id.tv_sys));
        assertEquals("血压偏高", text(result, R.id.tv_xy_result));
        assertEquals("27.7", text(result, R.id.tv_bmi));
        assertEquals("超重", text(result, R.id.tv_sgtz_result));
        // Sections are shown only for the values entered; blood sugar was left empty, so its
        // section is hidden.
        assertEquals(View.VISIBLE, result.findViewById(R.id.ll_jbzb).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.ll_xt).getVisibility());

        Activity list = Robolectric.buildActivity(MedicalTestListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_medical_test);
        Screens.until(() -> lv.getAdapter() != null);
        // The two seeded tests plus this upload; the new one is first.
        assertEquals(3, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        // The row's summary joins the weight and blood pressure verdicts, in that order.
        assertEquals("超重，血压偏高", ((TextView) row.findViewById(R.id.tv_test_result)).getText().toString());
    }

    @Test
    public void emptyFieldIsRefusedBeforeUpload() {
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        // With every field empty, the first check refuses the submit.
        input.findViewById(R.id.bt_submit).performClick();
        assertEquals("至少需要选择一项进行填写才能提交!", Screens.lastToast());
        fill(input, R.id.et_sys, "130");
        // A systolic value alone is refused until the diastolic one is filled in too.
        input.findViewById(R.id.bt_submit).performClick();
        assertEquals("填写了收缩压需要填写舒张压才能提交!", Screens.lastToast());
        // The settle makes sure no screen is started later by a delayed call.
        Screens.settle(200);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void fieldThatIsNotANumberIsRefused() {
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        // A lone dot is refused as a number.
        fill(input, R.id.et_t_value, ".");
        input.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入正确的数值!", Screens.lastToast());
        assertNull(Screens.nextStarted());
    }

    @Test
    public void resultOfUserWithoutReportsClosesWithMessage() {
        // An ID card number without reports on the server; the result screen then closes with a
        // failure toast.
        com.selmeria.sl.dweller.Config.phUsers.setId_Card("310101199001010011");
        ManualInputResultActivity result = Robolectric.buildActivity(ManualInputResultActivity.class).setup().get();
        Screens.until(result::isFinishing);
        assertEquals("获取录入结果失败", Screens.lastToast());
    }

    @Test
    public void uploadOfUnknownUserIsRefusedByServer() {
        // With this ID card number the server refuses the upload, so no result screen is started.
        com.selmeria.sl.dweller.Config.phUsers.setId_Card("310101199001010011");
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        fill(input, R.id.et_blood_sugar, "5.2");
        input.findViewById(R.id.bt_submit).performClick();
        Screens.until(() -> "提交失败".equals(Screens.lastToast()));
        assertNull(Screens.nextStarted());
    }

    @Test
    public void withoutUserGoesToLogin() {
        // With no logged-in user, the input screen sends the user to login and finishes during
        // setup.
        com.selmeria.sl.dweller.Config.phUsers = null;
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals(true, input.isFinishing());
    }
}
