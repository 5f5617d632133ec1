/*
 * Exercises the settings screen reached from the home hub, along with password change, feedback,
 * the service hub and the web view. All of this runs against the stub server with the seeded user
 * logged in by setUp. Tests click views and take the intent that was started from
 * Screens.nextStarted; they either compare its class name or open it with Screens.open. Results
 * that arrive later are awaited with Screens.until before the toasts or the store are read. The
 * logout test gets hold of the confirmation popup by reflection on the activity's field.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;
import com.selmeria.sl.dweller.service.PreferencesService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.Store;
import stubserver.StubServer;

/** Settings from the home hub: password (1101), feedback (1102), disclaimer, about, dial, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    /**
     * Stub server whose store is checked after a password change or a feedback submit.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // The settings, password and feedback screens need a logged-in user; the test for no user
        // clears it again.
        Screens.loginSeeded();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Clicks the view and returns the class of the activity that the click started; if nothing was
     * started, getComponent is called on null and the test throws.
     */
    private static String started(Activity from, int click) {
        from.findViewById(click).performClick();
        return Screens.nextStarted().getComponent().getClassName();
    }

    /**
     * Home hub, then its settings entry, and the started settings screen opened as a live
     * activity.
     */
    private static Activity openSettings() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_stillmore).performClick();
        return Screens.open(Screens.nextStarted());
    }

    @Test
    public void settingsOpenEachPageAndDial() throws Exception {
        Activity more = openSettings();
        assertEquals("系统设置", ((TextView) more.findViewById(R.id.tv_top)).getText().toString());
        assertEquals(EditPassWordActivity.class.getName(), started(more, R.id.ll_editpwd));
        assertEquals(UserFeedBackActivity.class.getName(), started(more, R.id.ll_feedback));
        assertEquals(MZSMActivity.class.getName(), started(more, R.id.ll_indemnification));
        more.findViewById(R.id.ll_about).performClick();
        Activity about = Screens.open(Screens.nextStarted());
        assertEquals("关于三林社区", ((TextView) about.findViewById(R.id.tv_top)).getText().toString());
        // The call-centre row starts a dial intent with a tel: URI rather than an activity class,
        // so its action and data are checked instead.
        more.findViewById(R.id.ll_callcenter).performClick();
        Intent dial = Screens.nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void logoutGoesBackToLogin() throws Exception {
        Activity more = openSettings();
        more.findViewById(R.id.bt_exit).performClick();
        // The confirmation popup is held only in this private field, and reflection reads it;
        // renaming the field makes getDeclaredField throw NoSuchFieldException.
        Field f = StillMoreActivity.class.getDeclaredField("popupwindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(more);
        popup.getContentView().findViewById(R.id.bt_yes).performClick();
        // Pressing yes clears the user and the stored login flag, finishes the screen and starts
        // the login screen.
        assertNull(Config.phUsers);
        assertFalse(new PreferencesService(more).getIsLogin());
        assertTrue(more.isFinishing());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void settingsWithNoUserGoesToLogin() {
        // With no user, the settings screen finishes during setup and shows the expired-login
        // toast.
        Config.phUsers = null;
        Activity more = Robolectric.buildActivity(StillMoreActivity.class).setup().get();
        assertTrue(more.isFinishing());
        assertEquals("登录已失效,请重新登录", Screens.lastToast());
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void changePasswordChecksTheOldOne() {
        Activity edit = Robolectric.buildActivity(EditPassWordActivity.class).setup().get();
        type(edit, R.id.et_old_pwd, "111111");
        type(edit, R.id.et_new_pwd, "abcdef");
        type(edit, R.id.et_re_pwd, "abcdeg");
        // The two new passwords differ, so the screen refuses them locally; the old password is
        // not checked until they match.
        edit.findViewById(R.id.bt_save).performClick();
        assertEquals("两次密码输入不一致,请重新输入", Screens.lastToast());
        type(edit, R.id.et_re_pwd, "abcdef");
        edit.findViewById(R.id.bt_save).performClick();
        // Now the server checks the old password and rejects "111111"; the toast arrives
        // asynchronously.
        Screens.until(() -> "原密码错误".equals(Screens.lastToast()));

        // "123456" is accepted as the seeded user's old password, so the save goes through.
        type(edit, R.id.et_old_pwd, "123456");
        edit.findViewById(R.id.bt_save).performClick();
        Screens.until(edit::isFinishing);
        assertEquals("密码修改成功", Screens.lastToast());
        // The new password is written to the store on user id "1", the seeded user.
        assertEquals("abcdef", Store.str(server.store().find("users", "id", "1"), "pwd"));
        // The password remembered in preferences is reset to the empty string after the change.
        assertEquals("", new PreferencesService(edit).getLoginInfo().get("pwd"));
    }

    @Test
    public void feedbackIsKept() {
        Activity feedback = Robolectric.buildActivity(UserFeedBackActivity.class).setup().get();
        // Submitting with an empty field is refused at once, with no server call awaited.
        feedback.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入您的意见", Screens.lastToast());
        type(feedback, R.id.et_feedback, "希望增加夜间门诊的预约");
        feedback.findViewById(R.id.bt_submit).performClick();
        Screens.until(feedback::isFinishing);
        assertEquals("感谢您的反馈", Screens.lastToast());
        // The suggestion is stored against userId "1", the logged-in seeded user.
        assertEquals("希望增加夜间门诊的预约",
                Store.str(server.store().find("suggestions", "userId", "1"), "content"));
    }

    @Test
    public void foundOpensPharmacistsFromTheHub() throws Exception {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_entry_found).performClick();
        Activity found = Screens.open(Screens.nextStarted());
        assertEquals("服务", ((TextView) found.findViewById(R.id.tv_top)).getText().toString());
        assertEquals(MyPharmacistActivity.class.getName(), started(found, R.id.ll_pharmacist));
        // The nursing entry is not open, so it only shows a toast and starts nothing.
        found.findViewById(R.id.ll_hulishi).performClick();
        assertEquals("暂未开放,敬请期待!", Screens.lastToast());
    }

    @Test
    public void webViewShowsTitleAndPage() {
        // The web screen takes its title and address from these two extras.
        Intent intent = new Intent().putExtra("title", "健康问卷").putExtra("url", Config.wenjuan_Url + "/question/topicgrouplist");
        Activity web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        assertEquals("健康问卷", ((TextView) web.findViewById(R.id.tv_top)).getText().toString());
        // Robolectric's WebView shadow records the address the screen loaded, so the test can
        // check the URL without fetching anything.
        assertEquals(Config.wenjuan_Url + "/question/topicgrouplist",
                shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
