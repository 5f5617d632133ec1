/*
 * Tests the hut reports flow: from the home entry to the list of the user's tests, and from one
 * row to its report. The report is checked for its values, the doctor and advice, the sections
 * hidden for lack of data, the chart and the per-row arrow flags. A second test opens a report
 * directly with its intent extras and expects the placeholder advice text.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Hut reports: the hub entry, the list of the user's hut tests and one test's report. */
@RunWith(RobolectricTestRunner.class)
public class ReportsHutTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void hubListOpensReportWithSectionsAndAdvice() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_hut_report).performClick();
        Activity list = Screens.open(Screens.nextStarted());
        ListView lv = (ListView) list.findViewById(R.id.lv_medical_test);
        Screens.until(() -> lv.getAdapter() != null);
        // The seeded user has two hut tests; row 0 is titled with its date.
        assertEquals(2, lv.getAdapter().getCount());
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("2026年11月20日小屋报告", ((TextView) row.findViewById(R.id.tv_test_time)).getText().toString());

        // Clicking the row passes that test's id to the report screen in the intent.
        lv.performItemClick(row, 0, 0);
        Intent open = Screens.nextStarted();
        assertEquals("201", open.getStringExtra("testid"));
        Activity report = Screens.open(open);
        // Both the reading and the doctor's name are awaited before any check, so the assertions
        // see the whole report.
        Screens.until(() -> text(report, R.id.tv_sys).length() > 0 && text(report, R.id.tv_docName).length() > 0);
        assertEquals("150mmHg/kPa", text(report, R.id.tv_sys));
        assertEquals("血压偏高", text(report, R.id.tv_xueya));
        assertEquals("李医生", text(report, R.id.tv_docName));
        assertEquals("血压偏高，请低盐饮食，每天测量血压并记录。一周后复查。", text(report, R.id.et_propose));
        // sections without data are hidden; the body-composition pie is drawn
        assertEquals(View.GONE, report.findViewById(R.id.ll_rep_xuetang).getVisibility());
        // The view flipper holds the body-composition chart as its only child.
        assertEquals(1, ((android.view.ViewGroup) report.findViewById(R.id.course_viewflipper)).getChildCount());
        // the msp row shows its own flag (up arrow), the pp row stays without one
        assertNotNull(((TextView) report.findViewById(R.id.tv_msp_in)).getCompoundDrawables()[2]);
        assertEquals(null, ((TextView) report.findViewById(R.id.tv_pp_in)).getCompoundDrawables()[2]);
    }

    @Test
    public void reportWithoutAdviceShowsPlaceholder() throws Exception {
        // The report is opened directly, with the three extras the list would normally pass.
        Intent intent = new Intent().setClassName("com.selmeria.sl.dweller", MedicalReportActivity.class.getName())
                .putExtra("ssid", "310101198001010018").putExtra("testid", "202").putExtra("reportDate", "2026-10-08");
        Activity report = Screens.open(intent);
        Screens.until(() -> text(report, R.id.tv_result_value).length() > 0);
        // The settle lets the advice load finish after the first value appears, so the placeholder
        // check is not made too early.
        Screens.settle(200);
        assertEquals("5.6", text(report, R.id.tv_result_value));
        assertEquals("暂无医生建议", text(report, R.id.et_propose));
        // This report has no blood pressure data, so that section is hidden.
        assertEquals(View.GONE, report.findViewById(R.id.ll_rep_xueya).getVisibility());
        assertTrue(text(report, R.id.tv_report_time).contains("2026-10-08"));
    }
}
