/*
 * Tests of the chronic disease screen for types GXY and TNB, run against the stub server. setUp
 * logs in, sets Config.doctor, registers and logs in a JMessageClient user, and stores a
 * blood-pressure reading taken now so the day chart has data. fromHome opens the screen from home
 * and waits until the level, risk group, follow-ups and chart have loaded, returning the
 * controller so tests can pause and resume. Tests change store records (readings in hutTests, the
 * history list in the jkda record), then reopen or resume to make the screen reload. They check
 * the rows shown, the chart count, the questionnaire's effect on the group, and the intents and
 * toasts from each link.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;
import stubserver.StubServer;

/** Chronic disease (hypertension): level, risk group, follow-ups, the chart, the questionnaire and links. */
@RunWith(RobolectricTestRunner.class)
public class ChronicDiseaseTest {
    /**
     * Kept so tests can remove readings or edit the health record the screen loads.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        // The doctor's id "101" is what the booking intent must carry as docId.
        Config.doctor = new com.google.gson.Gson().fromJson("{id:'101',name:'李医生',teamId:'11',teamName:'三林第一团队'}",
                CommunityDoctor.class);
        Config.isLoginJpush = false;
        // No result is checked, so the callback ignores what it receives.
        BasicCallback ignore = new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
            }
        };
        JMessageClient.register("13800138000", "123456", ignore);
        JMessageClient.login("13800138000", "123456", ignore);
        // a reading taken now (as an upload from a meter would leave it), so the day chart has data
        server.store().list("hutTests").add(JsonParser.parseString("{testId:'299',ssid:'310101198001010018',date:'"
                + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())
                + "',report:{v_bloodpress:{sys:'145',dia:'92',pr:'78'}}}"));
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Checks that home sends type GXY, then builds the screen from that intent itself so the
     * controller can be returned for pause and resume.
     */
    private static ActivityController<ChronicDiseaseActivity> fromHome() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_chronic).performClick();
        Intent intent = Screens.nextStarted();
        assertEquals("GXY", intent.getStringExtra("type"));
        ActivityController<ChronicDiseaseActivity> c = Robolectric.buildActivity(ChronicDiseaseActivity.class, intent).setup();
        ChronicDiseaseActivity a = c.get();
        Screens.until(() -> text(a, R.id.tv_fenzu).length() > 0 && text(a, R.id.tv_disease_level).length() > 0
                && ((ListView) a.findViewById(R.id.lv_suifang)).getAdapter() != null && chartShown(a));
        return c;
    }

    /**
     * The chart counts as shown once the progress bar is gone and ll_charview has at least one
     * child.
     */
    private static boolean chartShown(ChronicDiseaseActivity a) {
        return a.findViewById(R.id.pb).getVisibility() == View.GONE
                && ((RelativeLayout) a.findViewById(R.id.ll_charview)).getChildCount() > 0;
    }

    @Test
    public void managedResidentSeesLevelGroupFollowUpsAndOneChartPerTab() throws Exception {
        ActivityController<ChronicDiseaseActivity> c = fromHome();
        ChronicDiseaseActivity a = c.get();
        assertTrue(text(a, R.id.tv_disease_level).contains("异常"));
        assertTrue(text(a, R.id.tv_fenzu).contains("属于低级"));
        // The seeded data gives two follow-up rows. Because a reading exists, the go-test row
        // stays hidden and one chart is drawn.
        assertEquals(2, ((ListView) a.findViewById(R.id.lv_suifang)).getAdapter().getCount());
        assertEquals(View.GONE, a.findViewById(R.id.ll_go_test).getVisibility());
        RelativeLayout charts = (RelativeLayout) a.findViewById(R.id.ll_charview);
        assertEquals(1, charts.getChildCount());

        // The month tab must swap the chart, leaving still only one child.
        a.findViewById(R.id.tv_choose_month).performClick();
        Screens.until(() -> chartShown(a));
        assertEquals(1, charts.getChildCount());
        // back on the screen: the chart is replaced, not stacked
        c.pause().resume();
        Screens.until(() -> chartShown(a));
        // Gives any late chart time to be added before counting, so a stacked chart would be
        // caught.
        Screens.settle(200);
        assertEquals(1, charts.getChildCount());
    }

    @Test
    public void questionnaireAnswersRaiseTheRiskGroup() throws Exception {
        ActivityController<ChronicDiseaseActivity> c = fromHome();
        ChronicDiseaseActivity a = c.get();
        a.findViewById(R.id.iv_go_risk).performClick();
        Intent next = Screens.nextStarted();
        assertEquals(HealthRiskQuestionnaireActivity.class.getName(), next.getComponent().getClassName());
        // The disease screen is paused while the questionnaire is open, then resumed once it
        // finishes, which reloads the risk group.
        c.pause();
        HealthRiskQuestionnaireActivity q = (HealthRiskQuestionnaireActivity) Screens.open(next);
        ((EditText) q.findViewById(R.id.et_height)).setText("175");
        ((EditText) q.findViewById(R.id.et_weight)).setText("70");
        // Clicks each answer once. Together they must move the group text to the high marker.
        for (int id : new int[] { R.id.rb_benyuan, R.id.rb_yes1, R.id.rb_yes2, R.id.rb_smoke, R.id.rb_nodrink,
                R.id.rb_law, R.id.rb_hospitalize, R.id.rb_no3, R.id.cb_gaoxueya, R.id.cb_naoxueguan_all,
                R.id.cb_xinzang_all, R.id.cb_shenzang_all, R.id.cb_xueguan_all, R.id.cb_shiwangmo_all }) {
            q.findViewById(id).performClick();
        }
        q.findViewById(R.id.btn_submit).performClick();
        Screens.until(q::isFinishing);
        c.resume();
        Screens.until(() -> text(a, R.id.tv_fenzu).contains("属于高级"));
    }

    @Test
    public void bookingFollowUpsAndReadingsLeadToTheirScreens() throws Exception {
        ChronicDiseaseActivity a = fromHome().get();
        // The booking intent carries the type and the signed doctor's id. ll_all opens the
        // follow-up records and ll_top opens the blood-pressure list.
        a.findViewById(R.id.tv_order).performClick();
        Intent book = Screens.nextStarted();
        assertEquals(OrderOnlineActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("GXY", book.getStringExtra("type"));
        assertEquals("101", book.getStringExtra("docId"));
        a.findViewById(R.id.ll_all).performClick();
        assertEquals(FlollowRecordActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        a.findViewById(R.id.ll_top).performClick();
        assertEquals(BloodpressListActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());

        // With no signed doctor, booking shows a toast instead of opening a screen.
        Config.doctor = null;
        a.findViewById(R.id.tv_order).performClick();
        assertEquals("您还没有拥有专属签约医生,暂不能进行预约", Screens.lastToast());
    }

    @Test
    public void residentWithoutReadingsIsSentToTest() throws Exception {
        JsonArray tests = server.store().list("hutTests");
        // Removes every reading for the resident's ssid, and the next lines clear the history list
        // in the resident's record.
        for (JsonElement e : server.store().all("hutTests", "ssid", "310101198001010018")) {
            tests.remove(e);
        }
        JsonObject record = server.store().find("jkda", "mobile", "13800138000");
        record.add("jkdagrjwss", new JsonArray());
        ChronicDiseaseActivity a = Robolectric.buildActivity(ChronicDiseaseActivity.class,
                new Intent().putExtra("type", "GXY")).setup().get();
        // With no readings, the go-test row is shown and the level and group rows are hidden. The
        // risk icon then shows a toast instead of the questionnaire.
        Screens.until(() -> a.findViewById(R.id.ll_go_test).getVisibility() == View.VISIBLE && chartShown(a));
        assertEquals(View.GONE, a.findViewById(R.id.ll_disease_level).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_fenzu).getVisibility());
        a.findViewById(R.id.iv_go_risk).performClick();
        assertEquals("您没有血压检测数据,暂不能回答高血压风险问卷", Screens.lastToast());
        a.findViewById(R.id.iv_test_xueya).performClick();
        Intent test = Screens.nextStarted();
        assertEquals(AutonomousDetectionActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("GXY", test.getStringExtra("type"));
    }

    @Test
    public void aReadingTakenLaterOpensTheQuestionnaire() throws Exception {
        JsonArray tests = server.store().list("hutTests");
        JsonArray readings = server.store().all("hutTests", "ssid", "310101198001010018");
        for (JsonElement e : readings) {
            tests.remove(e);
        }
        ActivityController<ChronicDiseaseActivity> c = Robolectric.buildActivity(ChronicDiseaseActivity.class,
                new Intent().putExtra("type", "GXY")).setup();
        ChronicDiseaseActivity a = c.get();
        Screens.until(() -> chartShown(a));
        // Lets the first load finish before the readings are put back, so only the pause/resume
        // reload can pick them up.
        Screens.settle(300);
        tests.addAll(readings);
        // After the reload, the level row is visible and the risk icon opens the questionnaire.
        c.pause().resume();
        Screens.until(() -> text(a, R.id.tv_disease_level).length() > 0);
        Screens.settle(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_disease_level).getVisibility());
        a.findViewById(R.id.iv_go_risk).performClick();
        assertEquals(HealthRiskQuestionnaireActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bloodSugarTestOpensTheDetectionForBloodSugar() {
        ChronicDiseaseActivity a = Robolectric.buildActivity(ChronicDiseaseActivity.class,
                new Intent().putExtra("type", "TNB")).setup().get();
        // On a TNB screen, the blood-sugar test icon opens detection with type TNB.
        a.findViewById(R.id.iv_test_xuetang).performClick();
        assertEquals("TNB", Screens.nextStarted().getStringExtra("type"));
        Screens.settle(300);
    }
}
