/*
 * Tests the osteoporosis follow-up history list and the screen that shows one result's bone
 * values, using stubbed results. The history loads two results; a row's detail button starts the
 * values screen with flag "E" and that result's id. The values screen loads asynchronously, so
 * tests wait until the T value label is filled before asserting. Other tests cover a blank
 * fracture history, no login, and a result id the server refuses.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** Osteoporosis follow-up history (op 50014) and the bone values of a result (op 50015). */
@RunWith(RobolectricTestRunner.class)
public class GzssRecordsTest {

    @Before
    public void setUp() throws Exception {
        // The handle is not kept; one test reaches the store through StubServer.startShared()
        // instead.
        Screens.server();
        Screens.loginSeeded();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the bone values of the history's row at position. */
    private static GzssDataInputAty detail(ListView list, int position) throws Exception {
        // Builds a fresh row view from the adapter instead of finding one on screen; clicking its
        // detail button starts the values screen.
        View row = list.getAdapter().getView(position, null, list);
        row.findViewById(R.id.tv_detail).performClick();
        Intent next = Screens.nextStarted();
        // Detail rows always send flag "E"; with it the values screen hides its submit button, as
        // the first test checks.
        assertEquals("E", next.getStringExtra("flag"));
        return (GzssDataInputAty) Screens.open(next);
    }

    @Test
    public void historyListsResultsAndOpensTheirBoneValues() throws Exception {
        GzssSfHistory history = Robolectric.buildActivity(GzssSfHistory.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.lv_history);
        Screens.until(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        // The first result's row joins the questionnaire outcome and the OSTA level into one line
        // and shows its plan.
        assertEquals("问卷结果:金筛阳性 OSTA中危", ((TextView) first.findViewById(R.id.tv_result_all)).getText().toString());
        assertEquals("钙剂加维生素D，每日一次", ((TextView) first.findViewById(R.id.tv_plan)).getText().toString());
        // a routine half-yearly plan is not shown
        assertEquals(View.GONE, list.getAdapter().getView(1, null, list).findViewById(R.id.ll_plan).getVisibility());

        GzssDataInputAty values = detail(list, 0);
        // Values arrive after an asynchronous load, so the test waits for the T value before
        // reading the other labels.
        Screens.until(() -> text(values, R.id.tv_tvalue).length() > 0);
        assertEquals("-2.7", text(values, R.id.tv_tvalue));
        assertEquals("无骨折史", text(values, R.id.tv_xvalue));
        assertEquals("2.31mmol/L", text(values, R.id.tv_bloodCalcium));
        assertEquals("干预组", text(values, R.id.tv_group));
        // In this mode the info section shows and submit stays hidden.
        assertEquals(View.VISIBLE, values.findViewById(R.id.ll_info).getVisibility());
        assertEquals(View.GONE, values.findViewById(R.id.btn_smit).getVisibility());
    }

    @Test
    public void aTValueWithoutFractureHistoryShowsOnlyTheTValue() throws Exception {
        GzssSfHistory history = Robolectric.buildActivity(GzssSfHistory.class).setup().get();
        ListView list = (ListView) history.findViewById(R.id.lv_history);
        Screens.until(() -> list.getAdapter() != null);
        GzssDataInputAty values = detail(list, 1);
        Screens.until(() -> text(values, R.id.tv_tvalue).length() > 0);
        // The second result has a T value of -1.8 and no fracture history. Only the T value shows,
        // the extra-data section is hidden, and the screen stays open.
        assertEquals("-1.8", text(values, R.id.tv_tvalue));
        assertEquals("", text(values, R.id.tv_xvalue));
        assertEquals(View.GONE, values.findViewById(R.id.ll_more_data).getVisibility());
        assertFalse(values.isFinishing());
    }

    @Test
    public void anEmptyFractureHistoryShowsTheOtherValues() throws Exception {
        // Blanks axV of result 7001 in the store before opening it. The fracture-history label is
        // then empty, while blood calcium still shows.
        StubServer.startShared().store().find("boneTestData", "boneStatusId", "7001").addProperty("axV", "");
        GzssDataInputAty values = Robolectric.buildActivity(GzssDataInputAty.class,
                new Intent().putExtra("dataId", "7001").putExtra("flag", "E")).setup().get();
        Screens.until(() -> text(values, R.id.tv_tvalue).length() > 0);
        assertEquals("", text(values, R.id.tv_xvalue));
        assertEquals("2.31mmol/L", text(values, R.id.tv_bloodCalcium));
    }

    @Test
    public void valuesWithoutLoginOpenLogin() {
        // With no logged-in user the values screen finishes at once and starts login.
        Config.phUsers = null;
        GzssDataInputAty values = Robolectric.buildActivity(GzssDataInputAty.class,
                new Intent().putExtra("dataId", "7001").putExtra("flag", "E")).setup().get();
        assertTrue(values.isFinishing());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void valuesOfAnotherResidentAreRefused() {
        // Id 9999 belongs to no result of this resident; the server refuses it, a toast shows, the
        // screen closes and no value is shown.
        GzssDataInputAty values = Robolectric.buildActivity(GzssDataInputAty.class,
                new Intent().putExtra("dataId", "9999").putExtra("flag", "E")).setup().get();
        Screens.until(values::isFinishing);
        assertEquals("服务器繁忙,请稍后再试", Screens.lastToast());
        assertTrue(text(values, R.id.tv_tvalue).isEmpty());
    }
}
