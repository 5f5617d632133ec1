package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Family doctor rewards: reward records, evaluation, reward payment. */
@RunWith(RobolectricTestRunner.class)
public class DoctorRewardTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    @Test
    public void rewardRecordsFromHomeListThePaidRewards() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_reward_record).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(ARewardRecordActivity.class.getName(), next.getComponent().getClassName());
        Activity records = Screens.open(next);
        TextView count = (TextView) records.findViewById(R.id.tv_count);
        Screens.until(() -> "1".equals(count.getText().toString()));
        assertEquals("5.0", ((TextView) records.findViewById(R.id.tv_sum)).getText().toString());
        ListView list = (ListView) records.findViewById(R.id.lv_record_list);
        assertEquals(1, list.getAdapter().getCount());
        assertTrue(Screens.texts(records).contains("李医生"));
    }
}
