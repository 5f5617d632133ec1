/*
 * Opens the follow-up record screen as the seeded user and waits for the list to get its adapter.
 * It then checks that there are three visits, that the newest comes first with its doctor, date
 * and advice text, and what a visit without advice shows.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;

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

/** Follow-up records (op 1000), newest first, advice codes as text. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentFollowUpTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void followUpRecordsShowTheAdviceOfEachVisit() {
        FlollowRecordActivity screen = Robolectric.buildActivity(FlollowRecordActivity.class).setup().get();
        ListView list = (ListView) screen.findViewById(R.id.lv_record_list);
        // The adapter is set only once the records arrive, so a non-null adapter means the data
        // has loaded.
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        View newest = list.getAdapter().getView(0, null, list);
        assertEquals("李医生", text(newest, R.id.tv_name));
        assertEquals("2026-11-20", text(newest, R.id.tv_time));
        assertEquals("合理膳食,低盐低脂,戒烟限酒", text(newest, R.id.tv_content));
        // The third, oldest visit has no advice, so its row shows the placeholder text.
        assertEquals("暂无建议内容", text(list.getAdapter().getView(2, null, list), R.id.tv_content));
    }
}
