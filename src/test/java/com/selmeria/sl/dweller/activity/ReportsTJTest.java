/*
 * Runs the physical-exam report screens under Robolectric in two tests. The first starts at the
 * home button, opens the list, reads its first row and taps it, then checks the reportId extra
 * handed to the detail screen, the detail's conclusion text and its item count. The second opens
 * the list straight from an Intent carrying an ssid extra and expects a toast and no adapter.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;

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

/** Physical-exam reports: the hub entry, the list (op 900) and one report (op 901). */
@RunWith(RobolectricTestRunner.class)
public class ReportsTJTest {

    /**
     * Runs before each test, Screens.server() first and Screens.loginSeeded() second, so both
     * tests start from the same signed-in state.
     */
    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    @Test
    public void hubListOpensReportDetail() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_tj_report).performClick();
        Activity list = Screens.open(Screens.nextStarted());
        ListView lv = (ListView) list.findViewById(R.id.lv_tj_report);
        // Right after the list opens its adapter can still be null, so the test polls with
        // Screens.until before counting rows.
        Screens.until(() -> lv.getAdapter() != null);
        assertEquals(2, lv.getAdapter().getCount());
        // A null convertView makes getView build a fresh row for position 0; that same row is read
        // here and then passed to performItemClick.
        View row = lv.getAdapter().getView(0, null, lv);
        assertEquals("2026年09月15日体检报告单", ((TextView) row.findViewById(R.id.tv_date)).getText().toString());

        lv.performItemClick(row, 0, 0);
        Intent open = Screens.nextStarted();
        // Tapping the first row passes its report id to the detail screen as the string extra
        // reportId, here "501".
        assertEquals("501", open.getStringExtra("reportId"));
        Activity detail = Screens.open(open);
        ListView items = (ListView) detail.findViewById(R.id.lv_tj_items);
        Screens.until(() -> items.getAdapter() != null);
        assertEquals("总胆固醇略高，其余未见明显异常", ((TextView) detail.findViewById(R.id.tv_tj_conclusion)).getText().toString());
        assertEquals(3, items.getAdapter().getCount());
    }

    @Test
    public void otherIdCardWithoutReportsSaysSo() throws Exception {
        Intent intent = new Intent().setClassName("com.selmeria.sl.dweller", TJReportListActivity.class.getName())
                .putExtra("ssid", "310101199001010011");
        Activity list = Screens.open(intent);
        Screens.until(() -> "暂无体检报告单数据!".equals(Screens.lastToast()));
        // With no reports the list is left with no adapter at all, not an empty one.
        assertEquals(null, ((ListView) list.findViewById(R.id.lv_tj_report)).getAdapter());
    }
}
