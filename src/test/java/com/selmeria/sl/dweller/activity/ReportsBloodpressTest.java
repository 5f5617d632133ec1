/*
 * Tests the blood pressure list and the trend chart against the stub server. Some tests first
 * upload a reading through the manual input screen, so that the list and the chart include it next
 * to the seeded data. The trend tests check that a tab click clears the chart container and fills
 * it again with exactly one chart. Two tests use a phone without records and expect the empty-data
 * toast.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

/** Blood pressure: the list of records and the trend by day, week and month. */
@RunWith(RobolectricTestRunner.class)
public class ReportsBloodpressTest {

    @Before
    public void setUp() throws Exception {
        // The returned server is not kept because these tests only go through the screens.
        Screens.server();
        Screens.loginSeeded();
    }

    /** A manual blood-pressure upload, as the user makes it. */
    private static void upload(String sys, String dia) {
        ManualInputActivity input = Robolectric.buildActivity(ManualInputActivity.class).setup().get();
        ((EditText) input.findViewById(R.id.et_sys)).setText(sys);
        ((EditText) input.findViewById(R.id.et_dia)).setText(dia);
        input.findViewById(R.id.bt_submit).performClick();
        Screens.until(input::isFinishing);
        // The upload starts the result screen. Its intent is taken without opening it, so it is
        // not left behind when a test later looks for the next started screen.
        Screens.nextStarted();
    }

    @Test
    public void listShowsUploadedAndSeededRecords() throws Exception {
        upload("128", "82");
        Activity list = Robolectric.buildActivity(BloodpressListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv_bloodpress_list);
        Screens.until(() -> lv.getAdapter() != null);
        // One uploaded record plus one seeded one; the new record is listed first.
        assertEquals(2, lv.getAdapter().getCount());
        // Values read systolic/diastolic/pulse, and a missing pulse shows as a dash.
        assertEquals("128/82/—", ((TextView) lv.getAdapter().getView(0, null, lv).findViewById(R.id.tv_result)).getText().toString());
        assertEquals("150/95/80", ((TextView) lv.getAdapter().getView(1, null, lv).findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void listOfPhoneWithoutRecordsSaysSo() {
        Intent intent = new Intent().putExtra("phone", "13900139000");
        Robolectric.buildActivity(BloodpressListActivity.class, intent).setup();
        Screens.until(() -> "暂无血压记录".equals(Screens.lastToast()));
    }

    @Test
    public void trendDrawsTodayThenMonth() throws Exception {
        upload("135", "85");
        Intent intent = new Intent().putExtra("phone", "13800138000");
        Activity trend = Robolectric.buildActivity(BloodpressureTrendActivity.class, intent).setup().get();
        ViewGroup chart = (ViewGroup) trend.findViewById(R.id.ll_charview);
        Screens.until(() -> chart.getChildCount() == 1);
        assertEquals(View.VISIBLE, chart.getVisibility());
        trend.findViewById(R.id.tv_choose_month).performClick();
        // A tab click empties the chart at once, before the new data arrives.
        assertEquals(0, chart.getChildCount());
        Screens.until(() -> chart.getChildCount() == 1);
    }

    @Test
    public void quickTabSwitchesLeaveOneChartOfTheLastTab() throws Exception {
        upload("135", "85");
        Activity trend = Robolectric.buildActivity(BloodpressureTrendActivity.class).setup().get();
        ViewGroup chart = (ViewGroup) trend.findViewById(R.id.ll_charview);
        // The two clicks come back to back, so the week request can still be running when month is
        // chosen.
        trend.findViewById(R.id.tv_choose_week).performClick();
        trend.findViewById(R.id.tv_choose_month).performClick();
        Screens.until(() -> trend.findViewById(R.id.pb).getVisibility() == View.GONE);
        // The extra settle gives a late week response time to arrive; one child at the end shows
        // that it did not add a second chart.
        Screens.settle(500);
        assertEquals(1, chart.getChildCount());
    }

    @Test
    public void trendWithoutDataSaysSo() {
        Intent intent = new Intent().putExtra("phone", "13900139000");
        Robolectric.buildActivity(BloodpressureTrendActivity.class, intent).setup();
        Screens.until(() -> "暂无血压数据".equals(Screens.lastToast()));
    }
}
