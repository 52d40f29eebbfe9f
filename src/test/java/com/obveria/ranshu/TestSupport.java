package com.obveria.ranshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.view.activity.LoginActivity;
import com.obveria.ranshu.view.activity.MainActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;

import stubserver.StubServer;

/** Shared steps of the tests: the stand-in server, waiting for replies, and logging in through the app. */
public final class TestSupport {
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** The stand-in server with its seed data loaded again. */
    public static StubServer freshServer() {
        StubServer server = StubServer.get();
        server.reset();
        return server;
    }

    /** Runs the main looper until the condition holds, failing after 10 seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the launcher after the guide has been seen once, as on any start but the first. */
    public static LoginActivity launch() {
        MyApplication.UserPF.saveAppVersion(1);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Clicks a view of the activity. ButterKnife ignores a click until the main looper has run
     * after the previous one, as it would between two taps, so the looper runs first.
     */
    public static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(id).performClick();
    }

    /** Types phone and password into the login form and presses the button. */
    public static void submitLogin(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.login_phone_et)).setText(phone);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(password);
        click(login, R.id.login_btn);
    }

    /** Logs the seeded user in on a fresh server through the launcher and returns the main screen it opens. */
    public static MainActivity login() {
        freshServer();
        LoginActivity login = launch();
        submitLogin(login, PHONE, PASSWORD);
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(activity);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }
}
