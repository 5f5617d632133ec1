/*
 * Fills in the hypertension questionnaire, submits it, and checks both the stored answers and the
 * chat message sent to the current doctor. setUp sets doctor 101 as Config.doctor and marks JPush
 * as logged in. It also registers and logs in the seeded mobile with the JMessage client, so the
 * app can send that message. filled() answers everything except smoking, and each test then adds a
 * smoking answer or leaves it out. Saved answers are found in the store by the seeded mobile
 * number.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.entity.CommunityDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.api.BasicCallback;
import stubserver.StubServer;

/** Hypertension questionnaire: answers → chronic_url /submitquestion → a message to the doctor. */
@RunWith(RobolectricTestRunner.class)
public class HealthRiskQuestionnaireTest {
    /**
     * Answer ids clicked in this order across all groups; smoking is left out so one test can
     * submit without it.
     */
    private static final int[] ALL_BUT_SMOKING = { R.id.rb_benyuan, R.id.rb_yes1, R.id.rb_no2, R.id.rb_often,
            R.id.rb_law, R.id.rb_part_hospitalize, R.id.rb_no3, R.id.cb_gaoxueya, R.id.cb_cuzhong, R.id.cb_tia,
            R.id.cb_xinzang_all, R.id.cb_shenzang_unknow, R.id.cb_xueguan_all, R.id.cb_shiwangmo_all };
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        Config.doctor = new com.google.gson.Gson().fromJson("{id:'101',name:'李医生',teamId:'11'}", CommunityDoctor.class);
        Config.isLoginJpush = true;
        // The callback drops the result; setUp does not wait on register or login.
        BasicCallback ignore = new BasicCallback() {
            @Override
            public void gotResult(int status, String desc) {
            }
        };
        // The same mobile number keys the saved answers in the store checked below.
        JMessageClient.register("13800138000", "123456", ignore);
        JMessageClient.login("13800138000", "123456", ignore);
    }

    private HealthRiskQuestionnaireActivity filled() {
        HealthRiskQuestionnaireActivity a = Robolectric.buildActivity(HealthRiskQuestionnaireActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_height)).setText("172");
        ((EditText) a.findViewById(R.id.et_weight)).setText("80");
        // Clicks each answer in turn; check boxes in one group add up, radio buttons pick one.
        for (int id : ALL_BUT_SMOKING) {
            a.findViewById(id).performClick();
        }
        return a;
    }

    @Test
    public void answersAreSubmittedAndTheDoctorIsTold() {
        HealthRiskQuestionnaireActivity a = filled();
        ((EditText) a.findViewById(R.id.et_sys)).setText("146");
        ((EditText) a.findViewById(R.id.et_dia)).setText("93");
        a.findViewById(R.id.rb_smoke).performClick();
        a.findViewById(R.id.btn_submit).performClick();
        Screens.until(a::isFinishing);
        assertEquals("提交成功", Screens.lastToast());

        // Fields are saved as strings, and multi-choice answers as the text of a list, such as
        // "[1, 3]".
        JsonObject saved = server.store().find("bpQuestions", "mobile", "13800138000");
        assertEquals("1", saved.get("shxgxy").getAsString());
        assertEquals("146", saved.get("sys").getAsString());
        assertEquals("93", saved.get("dia").getAsString());
        assertEquals("2", saved.get("shzl").getAsString());
        assertEquals("[1, 3]", saved.get("jzs").getAsString());
        assertEquals("[5]", saved.get("bfxzjb").getAsString());
        // The newest message in the single conversation with doctor 101 names the questionnaire.
        List<Message> sent = JMessageClient.getSingleConversation("101").getAllMessage();
        assertTrue(sent.get(sent.size() - 1).getContent().getText().contains("高血压风险自测问卷"));
    }

    @Test
    public void aQuestionLeftEmptyIsRefused() {
        HealthRiskQuestionnaireActivity a = filled();
        a.findViewById(R.id.btn_submit).performClick();
        // Without a smoking answer there is no state change to wait for, so the test settles for
        // 300 ms and then checks the toast. The screen stays open and nothing is stored.
        Screens.settle(300);
        assertEquals("请选择吸烟情况", Screens.lastToast());
        assertFalse(a.isFinishing());
        assertNull(server.store().find("bpQuestions", "mobile", "13800138000"));
    }

    @Test
    public void anExclusiveChoiceClearsTheOthersOfItsGroup() {
        HealthRiskQuestionnaireActivity a = filled();
        a.findViewById(R.id.rb_smoke).performClick();
        // Ticking the "unknown" family-history box clears the boxes ticked earlier in its group,
        // so only "[6]" is saved.
        a.findViewById(R.id.cb_jiazu_unknow).performClick();
        a.findViewById(R.id.btn_submit).performClick();
        Screens.until(a::isFinishing);
        assertFalse(((android.widget.CheckBox) a.findViewById(R.id.cb_gaoxueya)).isChecked());
        assertEquals("[6]", server.store().find("bpQuestions", "mobile", "13800138000").get("jzs").getAsString());
    }
}
