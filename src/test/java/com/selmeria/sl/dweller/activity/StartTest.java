package com.selmeria.sl.dweller.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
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
import org.robolectric.annotation.GraphicsMode;

/** The start: splash routing, login against the stand-in server, the home screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    /**
     * Only Screens.server() runs before each test; the splash and home tests call
     * Screens.loginSeeded() themselves, and the login tests sign in through the screen.
     */
    @Before
    public void setUp() throws Exception {
        Screens.server();
    }

    @Test
    public void splashWithNoSavedUserGoesToLogin() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(LoginActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void splashWithSavedUserGoesHome() throws Exception {
        Screens.loginSeeded();
        // This splash is only built, not set up, so it serves as the Context for
        // PreferencesService without running its own routing.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).get();
        PreferencesService prefs = new PreferencesService(splash);
        prefs.setPhUser(Config.phUsers);
        prefs.setLogin();
        // Clearing the static user means the account asserted below can only have come from the
        // splash reading the saved preferences back.
        Config.phUsers = null;
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertEquals("13800138000", Config.phUsers.getUser_Account());
    }

    @Test
    public void loginWithSeededAccountReachesHomeWithDoctor() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        // The login answer arrives later, so the test waits until the activity is finishing before
        // it reads Config.phUsers and the login flag.
        Screens.until(() -> login.isFinishing());
        assertEquals("1", Config.phUsers.getId());
        assertTrue(new PreferencesService(login).getIsLogin());
        Intent home = Screens.nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());

        Activity main = Screens.open(home);
        // Config.doctor is filled only after the home screen opens, so the test waits for it
        // before checking the name and the tv_my_doctor text.
        Screens.until(() -> Config.doctor != null);
        assertEquals("李医生", Config.doctor.getName());
        assertTrue(((TextView) main.findViewById(R.id.tv_my_doctor)).getText().toString().contains("李医生"));
        Screens.png(main, "home");
    }

    @Test
    public void loginWithWrongPasswordIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_login_pwd)).setText("654321");
        login.findViewById(R.id.btn_login).performClick();
        Screens.until(() -> "密码错误".equals(Screens.lastToast()));
        // After a refused login no user is stored, and nextStarted() gives null because no
        // activity was started.
        assertNull(Config.phUsers);
        assertNull(Screens.nextStarted());
    }

    @Test
    public void loginChecksEmptyFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the phone check comes first, so only its toast shows; filling in
        // the phone then brings up the password check.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("手机号不能为空", Screens.lastToast());
        ((EditText) login.findViewById(R.id.et_login_phone)).setText("13800138000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("密码不能为空", Screens.lastToast());
    }

    @Test
    public void homeFinishesOnFinishBroadcast() {
        Screens.loginSeeded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.sendBroadcast(new Intent("finish"));
        // Screens.settle(100) lets the "finish" broadcast reach the receiver before isFinishing is
        // checked.
        Screens.settle(100);
        assertTrue(main.isFinishing());
        assertNotNull(main);
    }
}
