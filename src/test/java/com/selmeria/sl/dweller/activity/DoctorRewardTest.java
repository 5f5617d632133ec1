/*
 * Drives the family-doctor evaluation and reward screens under Robolectric against the stub
 * server, then checks which screen opens next, what the server store holds, and which pushes or
 * payment requests were recorded. setUp logs in the seeded user, sets doctor 101 as the current
 * doctor, and clears the static recorders, so no test sees another's pushes, WeChat requests or
 * Alipay hook. The helpers below open and fill the evaluation and reward screens. platformNotifies
 * plays the payment platform, and the tests call it before they expect a paid result. Submissions
 * finish asynchronously, so tests wait with Screens.until before asserting.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.alipay.AliPay;
import com.selmeria.sl.dweller.entity.CommunityDoctor;
import com.selmeria.sl.dweller.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

import cn.jpush.api.JPushClient;
import stubserver.StubServer;

/** Family doctor: evaluation, rewards paid by Alipay or WeChat, reward records. */
@RunWith(RobolectricTestRunner.class)
public class DoctorRewardTest {
    /**
     * Stub server handle; its store() is read to check what the app sent.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        Screens.loginSeeded();
        // Sets the current doctor to id 101 from a JSON literal; the doctor page passes this id
        // on, as the first test's doctorId assertion shows.
        Config.doctor = new Gson().fromJson("{id:'101',name:'李医生',sex:'1',teamId:'11',teamName:'三林第一团队',"
                + "signStatus:'3',signedCount:'120',avgScore:'4.5'}", CommunityDoctor.class);
        // Clears recorded pushes, WeChat requests and the AliPay.payer hook; the Alipay success
        // test replaces that hook with its own lambda.
        JPushClient.clearSent();
        WXAPIFactory.reset();
        AliPay.payer = null;
    }

    /** The payment platform tells the server that an order was paid (the test's own call). */
    private void platformNotifies(String query) throws Exception {
        // Builds the notify URL from the stub server's base URL and the caller's query; a non-200
        // answer fails the test here instead of in a later wait.
        HttpURLConnection conn = (HttpURLConnection) new URL(server.url() + "/pay/notify?" + query).openConnection();
        assertEquals(200, conn.getResponseCode());
        conn.disconnect();
    }

    private static void touch(View v) {
        // Sends a down and an up event with the same timestamp at point (1,1), so a view that
        // listens for touch events sees a complete tap.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private Activity evaluation(String doctorId) {
        // The evaluation screen gets type "1" and the doctor id as extras; setup() runs create,
        // start and resume so the views can be clicked at once.
        Intent intent = new Intent().putExtra("type", "1").putExtra("doctorId", doctorId);
        return Robolectric.buildActivity(EvaluationActivity.class, intent).setup().get();
    }

    private static void rate(Activity eva, float attitude, float competence, String text) {
        ((RatingBar) eva.findViewById(R.id.ratingBar_attitude)).setRating(attitude);
        ((RatingBar) eva.findViewById(R.id.ratingBar_competence)).setRating(competence);
        ((EditText) eva.findViewById(R.id.et_content)).setText(text);
        // One click both validates and sends, so callers then check a toast or wait on the server.
        eva.findViewById(R.id.btn_submit).performClick();
    }

    private Activity reward(String money, int payWay) {
        Activity ara = Robolectric.buildActivity(ARewardActivity.class).setup().get();
        ((EditText) ara.findViewById(R.id.et_reward_money)).setText(money);
        // payWay is the id of a pay-method view, R.id.ll_alipay or R.id.ll_wxpay, clicked before
        // the reward button; the screen is returned still open.
        ara.findViewById(payWay).performClick();
        ara.findViewById(R.id.btn_reward).performClick();
        return ara;
    }

    @Test
    public void evaluationIsListedNextTimeAndAHighScoreOffersTheReward() throws Exception {
        Activity page = Robolectric.buildActivity(DoctorInfoActivity.class).setup().get();
        page.findViewById(R.id.ll_evaluation).performClick();
        // Opening the evaluation from the doctor page carries the current doctor's id.
        Intent next = Screens.nextStarted();
        assertEquals("101", next.getStringExtra("doctorId"));
        Activity eva = Screens.open(next);
        rate(eva, 5, 4, "李医生很负责");
        // The popup only appears once the submission has returned, so waiting for it also means
        // the remark reached the store.
        Screens.until(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // Two remarks for doctor 101: one already in the seeded store and the one just sent.
        assertEquals(2, server.store().all("remarks", "docId", "101").size());
        // After a 5 and 4 rating the stored average is still 4.5, so the submission does not
        // rewrite it.
        assertEquals("4.5", server.store().find("doctors", "id", "101").get("avgScore").getAsString());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // With scores of 5 and 4 the reward offer pops up; its yes button starts the reward screen
        // and finishes the evaluation.
        touch(popup.getContentView().findViewById(R.id.bt_yes));
        assertEquals(ARewardActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(eva.isFinishing());

        // A fresh doctor page reloads the reviews; two rows match the two stored remarks and the
        // new text is on screen.
        Activity again = Robolectric.buildActivity(DoctorInfoActivity.class).setup().get();
        ListView reviews = (ListView) again.findViewById(R.id.lv_evaluation);
        Screens.until(() -> reviews.getVisibility() == View.VISIBLE);
        assertEquals(2, reviews.getAdapter().getCount());
        assertTrue(Screens.texts(again).contains("李医生很负责"));
    }

    @Test
    public void evaluationChecksScoresTextAndTheSign() {
        Activity eva = evaluation("101");
        rate(eva, 0, 4, "");
        // An attitude score of 0 is refused before the text is looked at.
        assertEquals("评分不得低于0", Screens.lastToast());
        rate(eva, 2, 2, "");
        // Scores of 2 and 2 pass the score check, so it is the empty text that is refused.
        assertEquals("请填写评价内容", Screens.lastToast());

        Activity other = evaluation("102");
        // With scores of 4 the empty text is not refused locally. The request reaches the server,
        // which refuses it for doctor 102, a doctor the seeded user is not signed with. The screen
        // stays open and no remark is stored.
        rate(other, 4, 4, "");
        Screens.until(() -> "系统繁忙,请稍后再试".equals(Screens.lastToast()));
        assertFalse(other.isFinishing());
        assertEquals(0, server.store().all("remarks", "docId", "102").size());

        // Scores of 2 and 3 with text succeed, and at these scores no reward popup appears, unlike
        // the 5 and 4 case above.
        rate(eva, 2, 3, "还可以");
        Screens.until(() -> eva.isFinishing());
        assertEquals("评价提交成功,谢谢您的评价", Screens.lastToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void alipayRewardRefusesOutOfRangeAndStaysWhenNotPaid() {
        Activity ara = reward("25", R.id.ll_alipay);
        // An amount of 25 is refused on screen by turning the amount label red.
        assertEquals(Color.RED, ((TextView) ara.findViewById(R.id.tv_money)).getCurrentTextColor());
        Screens.settle(200);
        assertEquals(1, server.store().list("payments").size());

        ((EditText) ara.findViewById(R.id.et_reward_money)).setText("5");
        ara.findViewById(R.id.btn_reward).performClick();
        Screens.until(() -> "用户取消支付".equals(Screens.lastToast()));
        assertFalse(ara.isFinishing());
        assertNull(Screens.nextStarted());
        // The record at index 1 is the one made for 5. With AliPay.payer left null the payment
        // ends as cancelled: status "2" is stored, no screen starts and no push goes out.
        assertEquals("2", server.store().list("payments").get(1).getAsJsonObject().get("status").getAsString());
        assertTrue(JPushClient.sent().isEmpty());
    }

    @Test
    public void rewardNeedsAPayWay() {
        Activity ara = Robolectric.buildActivity(ARewardActivity.class).setup().get();
        // The empty amount is checked first; only with an amount set is the missing pay method
        // reported.
        ara.findViewById(R.id.btn_reward).performClick();
        assertEquals("请填写打赏金额", Screens.lastToast());
        ((EditText) ara.findViewById(R.id.et_reward_money)).setText("5");
        ara.findViewById(R.id.btn_reward).performClick();
        assertEquals("请选择一种支付方式", Screens.lastToast());
    }

    @Test
    public void alipayRewardPaidOpensSuccessAndTellsTheDoctor() throws Exception {
        // Pulls out_trade_no from the order string with the regex, for example out_trade_no="R1"
        // gives R1. It notifies the server as the platform would, then returns "9000"; after that
        // the reward screen closes and the success screen opens.
        AliPay.payer = orderInfo -> {
            String orderNo = orderInfo.replaceAll(".*out_trade_no=\"([^\"]*)\".*", "$1");
            try {
                platformNotifies("out_trade_no=" + orderNo);
            } catch (Exception e) {
                // The notify call throws a checked exception, which this lambda cannot pass on, so
                // it is wrapped.
                throw new RuntimeException(e);
            }
            return "9000";
        };
        Activity ara = reward("5", R.id.ll_alipay);
        Screens.until(() -> ara.isFinishing());
        assertEquals(RewardSuccessActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.until(() -> JPushClient.sent().size() == 1);
        // The push goes to alias 101, the current doctor, with the paid amount in the alert.
        assertEquals("101", JPushClient.sent().get(0).getAliases().get(0));
        assertEquals("张三打赏了您5金豆", JPushClient.sent().get(0).getAlert());
    }

    @Test
    public void wechatRewardIsCheckedOnTheResultScreen() throws Exception {
        Activity ara = reward("8", R.id.ll_wxpay);
        Screens.until(() -> WXAPIFactory.sentRequests().size() == 1);
        PayReq req = (PayReq) WXAPIFactory.sentRequests().get(0);
        // The WeChat request uses the prepay id kept in ARewardActivity's static field, and the
        // static MONEY holds the entered amount "8".
        assertEquals(ARewardActivity.PREPAYID, req.prepayId);
        assertEquals("8", ARewardActivity.MONEY);

        Intent back = Screens.nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), back.getComponent().getClassName());
        // Opened before any notify, the result screen reports the payment as cancelled and leaves
        // the reward screen open.
        Activity unpaid = Screens.open(back);
        TextView result = (TextView) unpaid.findViewById(R.id.tv_result);
        Screens.until(() -> "支付未完成,您已取消支付".equals(result.getText().toString()));
        assertFalse(ara.isFinishing());

        // Once the server is notified, the same intent opened again closes both screens, starts
        // the success screen and sends one push, so the outcome follows the server's record.
        platformNotifies("prepayid=" + req.prepayId);
        Activity paid = Screens.open(back);
        Screens.until(() -> paid.isFinishing() && ara.isFinishing());
        assertEquals(RewardSuccessActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        Screens.until(() -> JPushClient.sent().size() == 1);
    }

    @Test
    public void rewardRecordsFromHomeListThePaidRewards() throws Exception {
        // The home button opens the record list; it shows a count of 1, a sum of "5.0" and one row
        // with the doctor's name, all from the seeded paid reward.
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
