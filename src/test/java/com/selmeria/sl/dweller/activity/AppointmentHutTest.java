/*
 * Loads the health-hut list as the seeded user and checks its two rows. The user's own hut is
 * flagged as "my hut" and the other as "roaming". Clicking a row starts the guide screen with that
 * hut's id, and the demo entry opens the guide of the user's own hut. The guide fills its fields
 * asynchronously, so each check waits for the name text first.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;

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

/** Health huts: the list (PHJsonService type 16) and a hut's guide. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentHutTest {

    @Before
    public void setUp() throws Exception {
        Screens.server();
        Screens.loginSeeded();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hutListOpensTheGuideOfTheChosenHut() throws Exception {
        GoToHutActivity huts = Robolectric.buildActivity(GoToHutActivity.class).setup().get();
        ListView list = (ListView) huts.findViewById(R.id.lv_hut_list);
        // The adapter appears only after the list is fetched, so a non-null adapter marks the
        // load.
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View mine = list.getAdapter().getView(0, null, list);
        assertEquals("三林社区健康小屋", text(mine, R.id.tv_hut_name));
        assertEquals("我的小屋", text(mine, R.id.tv_hut_flag));
        assertEquals("漫游小屋", text(list.getAdapter().getView(1, null, list), R.id.tv_hut_flag));

        // Clicking row 1 must start the guide with that hut's id in the "hutId" extra.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent guide = Screens.nextStarted();
        assertEquals("h-2002", guide.getStringExtra("hutId"));
        TheGuideActivity screen = (TheGuideActivity) Screens.open(guide);
        // Guide fields are read from the window's decor view after the name has been filled in;
        // the booking note differs per hut.
        Screens.until(() -> text(screen.getWindow().getDecorView(), R.id.tv_guide_name).length() > 0);
        assertEquals("东明社区健康小屋", text(screen.getWindow().getDecorView(), R.id.tv_guide_name));
        assertEquals("检测前请电话预约", text(screen.getWindow().getDecorView(), R.id.tv_guide_book));
    }

    @Test
    public void demoEntryOpensTheGuideOfTheDemoHut() throws Exception {
        GoToHutActivity huts = Robolectric.buildActivity(GoToHutActivity.class).setup().get();
        // The demo entry leads to the user's own hut, whose guide allows visits without booking.
        huts.findViewById(R.id.ll_hut_demo).performClick();
        TheGuideActivity screen = (TheGuideActivity) Screens.open(Screens.nextStarted());
        Screens.until(() -> text(screen.getWindow().getDecorView(), R.id.tv_guide_name).length() > 0);
        assertEquals("三林社区健康小屋", text(screen.getWindow().getDecorView(), R.id.tv_guide_name));
        assertEquals("无需预约,开放时间内可直接前往", text(screen.getWindow().getDecorView(), R.id.tv_guide_book));
    }
}
