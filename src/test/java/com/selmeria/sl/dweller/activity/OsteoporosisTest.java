/*
 * Tests the osteoporosis page: its status and results, the risk self-test and its result screen,
 * and the links to history, values and booking. The setup logs in a seeded user, sets a signed-in
 * doctor and clears the page's static refresh flag, because that flag is how a finished
 * questionnaire tells the page to load again. newResident removes the user's status and result
 * rows so that the page offers the self-test. selfTest then answers it and returns the result
 * screen. Resuming the page afterwards reloads it and clears the flag.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.entity.CommunityDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Osteoporosis: status and results (op 50012), the risk self-test (op 50013) and its result, booking. */
@RunWith(RobolectricTestRunner.class)
public class OsteoporosisTest {
    /**
     * "No" answers for every shown question except question 3, which is left out on purpose so
     * that the first submit is refused.
     */
    private static final int[] OTHERS_NO_BUT_3 = { R.id.rb_q2_no, R.id.rb_q4_no, R.id.rb_q5_no,
            R.id.rb_q6_no, R.id.rb_q7_no, R.id.rb_q10_no };
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        // The doctor is parsed from a short JSON text with single quotes and unquoted names, which
        // Gson's fromJson accepts because it reads leniently.
        Config.doctor = new com.google.gson.Gson().fromJson("{id:'101',name:'李医生',teamId:'11',teamName:'三林第一团队'}",
                CommunityDoctor.class);
        // A static field outlives a single test, so each test starts with the flag false.
        OsteoporosisManageActivity.IsRefresh = false;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Goes through the home entry and checks the intent it starts, so the page gets the same
     * extras as in the app.
     */
    private static ActivityController<OsteoporosisManageActivity> fromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_osteoporosis).performClick();
        Intent intent = Screens.nextStarted();
        assertEquals(OsteoporosisManageActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(OsteoporosisManageActivity.class, intent).setup();
    }

    /** A resident who has not done anything yet: no status, no results. */
    private void newResident() {
        // Both lists are cleared for the seeded phone; removing only the status rows is the
        // separate case in resultsWithoutStatusShowNoPeriod.
        for (String list : new String[] { "boneStatus", "boneResults" }) {
            JsonArray rows = server.store().list(list);
            for (JsonElement e : server.store().all(list, "phone", "13800138000")) {
                rows.remove(e);
            }
        }
    }

    /** Does the self-test from the page: the answers given, weight 80 kg, then the result screen. */
    private QuestionResultActivity selfTest(OsteoporosisManageActivity page, int firstAnswer) throws Exception {
        // The self-test link lives in the reminder panel, which is shown only when the resident
        // has no status.
        Screens.until(() -> page.findViewById(R.id.ll_remind_wenjuan).getVisibility() == View.VISIBLE);
        page.findViewById(R.id.btn_goto_wenjuan).performClick();
        GZSSRiskQuestionActivity q = (GZSSRiskQuestionActivity) Screens.open(Screens.nextStarted());
        // Question 8 is hidden on this form, so OTHERS_NO_BUT_3 has no entry for it.
        assertEquals(View.GONE, q.findViewById(R.id.rg_q8).getVisibility());
        ((EditText) q.findViewById(R.id.et_weight)).setText("80");
        q.findViewById(firstAnswer).performClick();
        for (int id : OTHERS_NO_BUT_3) {
            q.findViewById(id).performClick();
        }
        q.findViewById(R.id.btn_submit).performClick();
        // Submitting with question 3 unanswered names that question in the toast and keeps the
        // form open.
        assertEquals("请回答第3题", Screens.lastToast());
        assertFalse(q.isFinishing());
        q.findViewById(R.id.rb_q3_no).performClick();
        q.findViewById(R.id.btn_submit).performClick();
        Screens.until(q::isFinishing);
        // The questionnaire sets the page's static flag before it closes; the tests below check
        // that a resume then reloads and clears it.
        assertTrue(OsteoporosisManageActivity.IsRefresh);
        return (QuestionResultActivity) Screens.open(Screens.nextStarted());
    }

    @Test
    public void diagnosedResidentSeesTValueResultsAndLinks() throws Exception {
        OsteoporosisManageActivity a = fromHome().get();
        // The T-value text is awaited by its prefix, and the short settle lets the other loads of
        // the page finish before everything is checked.
        Screens.until(() -> text(a, R.id.tv_t_value).startsWith("T值"));
        Screens.settle(100);
        assertEquals("T值=-2.7", text(a, R.id.tv_t_value));
        assertEquals("危险等级:骨质疏松", text(a, R.id.tv_risk));
        assertEquals("随访周期:半年", text(a, R.id.tv_period));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_defined).getVisibility());
        // The seeded user has two result rows.
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_record)).getAdapter().getCount());

        a.findViewById(R.id.tv_suifang_record).performClick();
        assertEquals(GzssSfHistory.class.getName(), Screens.nextStarted().getComponent().getClassName());
        a.findViewById(R.id.rl_input).performClick();
        Intent values = Screens.nextStarted();
        // The values link carries the id of the result row and isDefined false; the default of
        // true would make the assertion fail if the extra were missing.
        assertEquals("7001", values.getStringExtra("dataId"));
        assertFalse(values.getBooleanExtra("isDefined", true));
        a.findViewById(R.id.btn_right).performClick();
        Intent book = Screens.nextStarted();
        assertEquals(OrderOnlineActivity.class.getName(), book.getComponent().getClassName());
        // Booking from this page passes the type and the two result labels as extras.
        assertEquals("GZSS", book.getStringExtra("type"));
        assertEquals("金筛阳性", book.getStringExtra("topicResult"));
        assertEquals("OSTA中危", book.getStringExtra("riskLevel"));
    }

    @Test
    public void resultsWithoutStatusShowNoPeriod() throws Exception {
        JsonArray rows = server.store().list("boneStatus");
        for (JsonElement e : server.store().all("boneStatus", "phone", "13800138000")) {
            rows.remove(e);
        }
        OsteoporosisManageActivity a = fromHome().get();
        // With no status rows, a set adapter is the only sign that loading has finished.
        Screens.until(() -> ((ListView) a.findViewById(R.id.lv_record)).getAdapter() != null);
        // Without a status row, the period shows the placeholder and the reminder to take the
        // self-test appears.
        assertEquals("随访周期:暂无", text(a, R.id.tv_period));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_remind_wenjuan).getVisibility());
    }

    @Test
    public void lowRiskSelfTestGivesAdviceAndThePageReloads() throws Exception {
        newResident();
        ActivityController<OsteoporosisManageActivity> c = fromHome();
        OsteoporosisManageActivity a = c.get();
        QuestionResultActivity result = selfTest(a, R.id.rb_q1_no);
        assertTrue(text(result, R.id.tv_result).contains("风险低"));
        // A low-risk result has no booking entry on the result screen.
        assertEquals(View.GONE, result.findViewById(R.id.ll_yuyue).getVisibility());

        // The resume reloads the page because the questionnaire left the flag set, and the new
        // result then shows along with the booking link.
        c.pause().resume();
        Screens.until(() -> text(a, R.id.tv_result).contains("风险较低"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_goto_yuyue).getVisibility());
        // The reload clears the flag, so a later resume does not load again.
        assertFalse(OsteoporosisManageActivity.IsRefresh);
    }

    @Test
    public void highRiskSelfTestLeadsToBooking() throws Exception {
        newResident();
        ActivityController<OsteoporosisManageActivity> c = fromHome();
        QuestionResultActivity result = selfTest(c.get(), R.id.rb_q1_yes);
        assertTrue(text(result, R.id.tv_result).contains("高危"));
        result.findViewById(R.id.ll_yuyue).performClick();
        Intent book = Screens.nextStarted();
        assertEquals(OrderOnlineActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("金筛阳性", book.getStringExtra("topicResult"));
        // The risk level sent is separate from the questionnaire verdict, so a high-risk answer
        // can still go out with a low OSTA level.
        assertEquals("OSTA低危", book.getStringExtra("riskLevel"));

        c.pause().resume();
        Screens.until(() -> text(c.get(), R.id.tv_result).contains("高危"));
    }
}
