/*
 * Robolectric tests that drive the launcher, guide, login, forgotten-password and user-agreement
 * screens against the stub server, then check what lands in MyApplication.UserPF.
 * TestSupport.launch, login and submitLogin create LoginActivity and fill its form. Each screen
 * that a step starts is read from the shadow's next-started intent and built by hand with
 * Robolectric, so it runs only once the test builds it. Steps that wait on a server reply go
 * through TestSupport.waitFor instead of asserting at once.
 */
package com.obveria.ranshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.view.activity.ForgetPwdActivity;
import com.obveria.ranshu.view.activity.GuideActivity;
import com.obveria.ranshu.view.activity.LoginActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.XieyiActivity;
import com.obveria.ranshu.view.fragment.HomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The launcher, the guide, login and forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Every test runs under this rule; the first test relies on finding no saved version or login,
     * since it expects the guide on a plain launch.
     */
    @Rule
    public final TestRule fresh = TestSupport.fresh();

    @Test
    public void firstStartShowsGuideWhoseSkipAndLastPageLeadToLogin() {
        // On this first start the launcher shows no form: it starts the guide, finishes itself and
        // stores app version 1, which the next three asserts check.
        LoginActivity launcher = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent guide = shadowOf(launcher).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        assertEquals(1, MyApplication.UserPF.readAppVersion());

        // The guide is built twice from the same intent, so the skip path and the last-page path
        // each start from page 0 with their own started-activity list.
        GuideActivity skip = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        TestSupport.click(skip, R.id.guide_jump_tv);
        assertEquals(LoginActivity.class.getName(), shadowOf(skip).getNextStartedActivity().getComponent().getClassName());

        // setCurrentItem(2) moves to the third page before tapping R.id.bt_login, so the test
        // expects that button to work from there.
        GuideActivity pages = Robolectric.buildActivity(GuideActivity.class, guide).setup().get();
        ((androidx.viewpager.widget.ViewPager) pages.findViewById(R.id.guide_viewPager)).setCurrentItem(2);
        TestSupport.click(pages, R.id.bt_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(pages).getNextStartedActivity().getComponent().getClassName());

        // The second start shows the login form instead of the guide.
        assertNull(shadowOf(TestSupport.launch()).getNextStartedActivity());
    }

    @Test
    public void loginFillsUserPfAndOpensMain() {
        // The login reply fills every UserPF field. The expected keys (usr3001, sch2001, ins1001)
        // and id 1 are the stub server's seed values for TestSupport.PHONE. The token is checked
        // only for being non-empty.
        TestSupport.login();
        assertTrue(MyApplication.UserPF.readIsLogin());
        assertEquals("张晓明", MyApplication.UserPF.readUserName());
        assertEquals(TestSupport.PHONE, MyApplication.UserPF.readUserPhone());
        assertEquals("usr3001", MyApplication.UserPF.readUserKey());
        assertEquals("sch2001", MyApplication.UserPF.readSchoolKey());
        assertEquals("ins1001", MyApplication.UserPF.readInstitutionKey());
        assertEquals(1, MyApplication.UserPF.readUserId());
        assertFalse(MyApplication.UserPF.readUserToken().isEmpty());

        // Started again while logged in, the launcher goes straight to the main screen.
        Intent next = shadowOf(TestSupport.launch()).getNextStartedActivity();
        // With readIsLogin true, the new launcher forwards to MainActivity instead of showing its
        // form.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Made again, as when the screen turns, it holds its first tab once.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // recreate() destroys MainActivity and restores it from saved state, so fragments restored
        // by the manager could sit beside newly added ones; counting HomeFragment instances
        // catches a doubled first tab.
        main.recreate();
        // Lets pending fragment transactions and posted work run before the fragment list is read.
        TestSupport.idle();
        int homes = 0;
        for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof HomeFragment ? 1 : 0;
        }
        assertEquals(1, homes);
    }

    @Test
    public void wrongPasswordShowsServerMessageAndEmptyFieldSendsNothing() {
        // Called before the launch, so this login screen talks to the server freshServer sets up.
        TestSupport.freshServer();
        LoginActivity login = TestSupport.launch();
        // Empty fields are refused on the device with a toast and no request. That leaves two
        // toasts before the wrong-password reply.
        TestSupport.submitLogin(login, TestSupport.PHONE, "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        TestSupport.submitLogin(login, "", TestSupport.PASSWORD);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        TestSupport.submitLogin(login, TestSupport.PHONE, "wrong");
        // Waits for the third toast, the one from the server reply; waiting on the count keeps it
        // from matching one of the two earlier local toasts.
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(MyApplication.UserPF.readIsLogin());
    }

    @Test
    public void forgotPasswordChangesThePasswordLoginChecks() {
        StubServer server = TestSupport.freshServer();
        LoginActivity login = TestSupport.launch();
        // The stub keeps the last code it sent per phone, and lastSentCode hands it back. The test
        // types that code in as a user would, then sets the same new password twice.
        TestSupport.click(login, R.id.login_forget_tv);
        Intent forgetIntent = shadowOf(login).getNextStartedActivity();
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class, forgetIntent).setup().get();
        ((EditText) forget.findViewById(R.id.forget_phone_et)).setText(TestSupport.PHONE);
        TestSupport.click(forget, R.id.bind_code_btn);
        // The code exists only once the request has reached the stub, hence the wait.
        TestSupport.waitFor(() -> server.lastSentCode(TestSupport.PHONE) != null);
        ((EditText) forget.findViewById(R.id.forget_code_et)).setText(server.lastSentCode(TestSupport.PHONE));
        ((EditText) forget.findViewById(R.id.forget_pwd_et)).setText("654321");
        ((EditText) forget.findViewById(R.id.forget_pwd_two_et)).setText("654321");
        TestSupport.click(forget, R.id.forget_btn);
        // The screen finishing marks the reset as accepted.
        TestSupport.waitFor(forget::isFinishing);

        // The old PASSWORD must now fail and 654321 must now succeed, which proves the reset
        // reached the check that login uses.
        TestSupport.submitLogin(login, TestSupport.PHONE, TestSupport.PASSWORD);
        TestSupport.waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        TestSupport.submitLogin(login, TestSupport.PHONE, "654321");
        assertEquals(MainActivity.class.getName(), TestSupport.nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void userAgreementOpensFromLogin() {
        LoginActivity login = TestSupport.launch();
        TestSupport.click(login, R.id.login_xieyi_tv);
        Intent intent = shadowOf(login).getNextStartedActivity();
        assertEquals(XieyiActivity.class.getName(), intent.getComponent().getClassName());
        XieyiActivity xieyi = Robolectric.buildActivity(XieyiActivity.class, intent).setup().get();
        // The agreement is a bundled asset page; the WebView shadow's last loaded URL shows which
        // page was opened.
        assertEquals("file:///android_asset/yinsixieyi.html",
                shadowOf((android.webkit.WebView) xieyi.findViewById(R.id.web)).getLastLoadedUrl());
    }
}
