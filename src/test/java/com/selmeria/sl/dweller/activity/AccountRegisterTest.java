/*
 * Drives the registration screen under Robolectric against the stub server. Each test types into
 * fields, clicks the screen's buttons, and then checks toasts, the server's store and
 * Config.phUsers. Screens.until waits for results that arrive asynchronously. The first test
 * starts on the login screen and covers the code request, a wrong code and then the right one,
 * matching passwords, and the move onward. The second test goes through each validation refusal
 * and then tries to register a phone that the store already holds.
 */
package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.selmeria.sl.dweller.Config;
import com.selmeria.sl.dweller.R;
import com.selmeria.sl.dweller.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;
import stubserver.StubServer;

/** Register: phone, SMS code (4022), passwords, register (10), login (7), then Perfect information. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {
    /**
     * Stub server from setUp; tests read its store to get the code that was sent and to check the
     * saved user.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Screens.server();
        // Config is static, so this flag is set again before every test rather than once.
        Config.isLoginJpush = false;
    }

    /**
     * Sets the text directly without key events; the screen reads the field only when a button is
     * clicked.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Asks for a code for the phone and returns the code the server kept for it. */
    private String sendCode(Activity regist, String phone) {
        type(regist, R.id.et_regist_phone, phone);
        regist.findViewById(R.id.btn_getSmsc).performClick();
        // The code request is asynchronous, so this waits for the success toast before the store
        // is read.
        Screens.until(() -> "发送成功，请注意查收".equals(Screens.lastToast()));
        // Reads the code the server kept in the smsCodes record for this phone; the test needs it
        // because the code is not known in advance.
        return Store.str(server.store().find("smsCodes", "phone", phone), "code");
    }

    @Test
    public void newPhoneRegistersAndGoesToPerfectInformation() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_regist).performClick();
        Activity regist = Screens.open(Screens.nextStarted());
        assertEquals("下一步", ((Button) regist.findViewById(R.id.bt_regist)).getText().toString());

        String code = sendCode(regist, "13912345678");
        // Picks a code that is sure to be wrong: "111111" if the real code is "000000", otherwise
        // "000000".
        type(regist, R.id.et_sms, code.equals("000000") ? "111111" : "000000");
        regist.findViewById(R.id.bt_regist).performClick();
        assertEquals("短信验证码错误", Screens.lastToast());
        type(regist, R.id.et_sms, code);
        // The same button serves both steps: with a correct code, this click shows the password
        // section and relabels the button, as the next two asserts check.
        regist.findViewById(R.id.bt_regist).performClick();
        assertEquals(View.VISIBLE, regist.findViewById(R.id.ll_pwd).getVisibility());
        assertEquals("完成注册", ((Button) regist.findViewById(R.id.bt_regist)).getText().toString());

        type(regist, R.id.et_regist_password, "abc123");
        type(regist, R.id.et_regist_repwd, "abc123");
        regist.findViewById(R.id.bt_regist).performClick();
        // The screen finishes only after registration and the following login succeed, so this
        // wait covers both server calls.
        Screens.until(regist::isFinishing);

        assertEquals("abc123", Store.str(server.store().find("users", "user_Account", "13912345678"), "pwd"));
        assertEquals("13912345678", Config.phUsers.getUser_Account());
        assertEquals(PerfectInformationActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        // Lets pending main-thread work run, so that the login screen has finished by the time it
        // is checked.
        Screens.settle(50);
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerRefusesRegisteredPhoneAndBadPasswords() throws Exception {
        Activity regist = Robolectric.buildActivity(RegisertActivity.class).setup().get();
        regist.findViewById(R.id.bt_regist).performClick();
        assertEquals("手机号码不能为空", Screens.lastToast());
        // Ten digits are refused on the spot, so the toast is asserted at once with no wait.
        type(regist, R.id.et_regist_phone, "1380013800");
        regist.findViewById(R.id.btn_getSmsc).performClick();
        assertEquals("您输入的手机号码无效", Screens.lastToast());

        String code = sendCode(regist, "13800138000");
        type(regist, R.id.et_sms, code);
        regist.findViewById(R.id.bt_regist).performClick();
        // Five characters are too few, so this password is refused before the repeat field is even
        // compared.
        type(regist, R.id.et_regist_password, "12345");
        regist.findViewById(R.id.bt_regist).performClick();
        assertEquals("请输入有效密码", Screens.lastToast());
        type(regist, R.id.et_regist_password, "123456");
        type(regist, R.id.et_regist_repwd, "654321");
        regist.findViewById(R.id.bt_regist).performClick();
        assertEquals("两次密码输入不一致,请重新输入", Screens.lastToast());

        type(regist, R.id.et_regist_repwd, "123456");
        regist.findViewById(R.id.bt_regist).performClick();
        // This phone is already a user in the seeded store, so the server refuses it; the toast
        // arrives asynchronously.
        Screens.until(() -> "该手机号已注册".equals(Screens.lastToast()));
        // After a refusal there is no logged-in user and no screen is started.
        assertNull(Config.phUsers);
        assertNull(Screens.nextStarted());
    }
}
