/*
 * Gives the app's Robolectric tests a shared harness. The fresh() rule clears the static state an
 * earlier test left behind, and freshServer lets in-flight OkGo calls finish, drops their queued
 * deliveries and reloads StubServer. Waiting works by stepping the main looper 100 ms at a time,
 * with short real sleeps, until a condition holds or 15 s of real time pass; settle and
 * nextStarted are built on it. click runs the looper first, and tap also clears ClickUtils' last
 * tap time. login chains freshServer, launch, submitLogin and nextStarted to hand back a
 * MainActivity that is already set up.
 */
package com.obveria.ranshu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.lzy.okgo.OkGo;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.manager.ActivitysManager;
import com.obveria.ranshu.utils.ClickUtils;
import com.obveria.ranshu.view.activity.LoginActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.clue.ClueActivity;
import com.obveria.ranshu.view.activity.followup.FollowUpRecordActivity;
import com.obveria.ranshu.view.activity.studentdetails.StudentDetailsActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;

import org.junit.rules.TestRule;
import org.junit.runners.model.Statement;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import stubserver.StubServer;

/** Shared steps of the tests: a clean start, the stand-in server, waiting for replies, and logging in through the app. */
public final class TestSupport {
    /**
     * login() submits these credentials and then asserts that MainActivity opens, so the data
     * StubServer reloads on reset must accept this pair.
     */
    public static final String PHONE = "13800000000";
    public static final String PASSWORD = "123456";

    private TestSupport() {
    }

    /** Every test class has it: {@code @Rule public final TestRule fresh = TestSupport.fresh();} */
    public static TestRule fresh() {
        // The statement wraps the test's own, which in JUnit 4 already includes its @Before and
        // @After methods, so the reset runs ahead of any per-test setup, once for each test
        // method.
        return (base, description) -> new Statement() {
            @Override
            public void evaluate() throws Throwable {
                reset();
                base.evaluate();
            }
        };
    }

    /**
     * What the app and its libraries keep in statics, which outlive a test: ButterKnife's click flag
     * (re-enabled by a main-looper task a test may end before), ClickUtils' last tap time (real
     * time), the screens' static instances, the activity stack; and requests still on their way,
     * which the server answers now and whose replies reach no later screen.
     */
    private static void reset() {
        set(DebouncingOnClickListener.class, "enabled", null, true);
        forgetLastTap();
        MainActivity.instance = null;
        ClueActivity.instance = null;
        StudentDetailsActivity.instance = null;
        FollowUpRecordActivity.instance = null;
        try {
            // activityStack is private, so it is reached by reflection; if the field is renamed,
            // every test fails here instead of inheriting activities from the one before.
            Field stack = ActivitysManager.class.getDeclaredField("activityStack");
            stack.setAccessible(true);
            ((List<?>) stack.get(ActivitysManager.getInstance())).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Runs last and may block for up to 15 s of real time while earlier calls finish.
        dropPendingReplies();
    }

    private static void dropPendingReplies() {
        // OkHttp runs the calls on its own threads, so the count falls without the main looper
        // turning; nothing runs the looper here, so replies that arrive stay queued as posts on
        // OkGo's delivery handler.
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        long end = System.currentTimeMillis() + 15000;
        // Polls every 10 ms and gives up after 15 s without failing, which leaves any call still
        // running free to post its reply later.
        while (calls.runningCallsCount() + calls.queuedCallsCount() > 0 && System.currentTimeMillis() < end) {
            sleep();
        }
        // A null token makes removeCallbacksAndMessages drop every pending callback and message on
        // that handler, so no reply from before reaches a screen of the next test.
        OkGo.getInstance().getDelivery().removeCallbacksAndMessages(null);
    }

    /**
     * Writes a field through reflection regardless of its access modifier; owner is null for a
     * static field. Any lookup or access failure becomes an AssertionError, so the test stops at
     * the reset.
     */
    private static void set(Class<?> type, String name, Object owner, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            // Gives the OkHttp threads real time between polls; an interrupt fails the test.
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The stand-in server with its seed data loaded again, and clicks let through. What the last
     * session sent is answered first, and its replies dropped: an expired reply would log out the next.
     */
    public static StubServer freshServer() {
        set(DebouncingOnClickListener.class, "enabled", null, true);
        // Draining comes before server.reset(), so no earlier call is still being answered while
        // the seed data is reloaded.
        dropPendingReplies();
        StubServer server = StubServer.get();
        server.reset();
        return server;
    }

    /** Runs what is due on the main looper; its clock stays. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper with its clock moved on by 100 ms (delayed posts, animation frames). */
    public static void step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main looper, its clock moving on step by step, until the condition holds; fails after 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline is real time, not looper time. Each round adds 100 ms to the looper clock
        // and about 10 ms of sleep, so 150 rounds cost at least 1.5 s of real time but 15 s on the
        // looper.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // The condition is always checked right after a step, so a condition that is already
            // true still costs one 100 ms step; the failure is raised only after a check has come
            // out false.
            step();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 15 s");
            }
            sleep();
        }
    }

    /** Waits until the server has answered every request sent and the replies have been delivered. */
    public static void settle() {
        Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        waitFor(() -> {
            // A running or queued call means a reply is still coming, so the looper is not idled
            // yet; waitFor's step still runs in the meantime.
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return false;
            }
            idle();
            // The calls are counted again after idle, since code run by a delivered reply can send
            // new requests, and the wait then goes on until a round ends with none.
            return calls.runningCallsCount() + calls.queuedCallsCount() == 0;
        });
    }

    /** Waits for the next activity the given one starts, and returns its intent. */
    public static Intent nextStarted(Activity activity) {
        // A one-slot array carries the intent out of the lambda, which cannot assign a local.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns from Robolectric's record, so each
        // call finds a later start; this fails after 15 s if the activity starts nothing.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Starts the activity an intent the app produced names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            // The intent must name an explicit component, or getComponent() is null and this
            // throws a NullPointerException. setup() runs create, start, postCreate, resume and
            // visible.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Starts a screen with a pager, holding the server until its first frame has run: on a phone
     * that frame, which makes the pager's pages, always comes before the reply to its first request.
     */
    public static <T extends Activity> ActivityController<T> startHeld(Class<T> type, Intent intent) {
        // While this monitor is held, any server code that synchronizes on the same store waits,
        // so setup and one 100 ms step run before that code can answer; the lock is released on
        // return.
        synchronized (StubServer.get().store()) {
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            step();
            return controller;
        }
    }

    /** Starts the launcher after the guide has been seen once, as on any start but the first. */
    public static LoginActivity launch() {
        // Stored before the activity is built, so its creation already sees version 1 saved.
        MyApplication.UserPF.saveAppVersion(1);
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Clicks a view of the activity. ButterKnife ignores a click until the main looper has run
     * after the previous one, as it would between two taps, so the looper runs first.
     */
    public static void click(Activity activity, int id) {
        idle();
        // findViewById gives null for an id not in the window, and the call then throws a
        // NullPointerException.
        activity.findViewById(id).performClick();
    }

    /** A click on a button guarded by ClickUtils, as a person makes it: more than a second (of real time) after the last. */
    public static void tap(Activity activity, int id) {
        forgetLastTap();
        click(activity, id);
    }

    /** ClickUtils ignores a tap less than a second (of real time) after the last; the steps of a test come faster. */
    public static void forgetLastTap() {
        set(ClickUtils.class, "lastClickTime", null, 0L);
    }

    public static String text(View root, int id) {
        // Casts to TextView, so an id of another view type throws a ClassCastException; toString
        // drops any spans.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        // Searches from the decor view, so views laid over the content, such as an overlay added
        // to it, are found too.
        return text(activity.getWindow().getDecorView(), id);
    }

    /**
     * setText sets the field directly: TextWatchers run, but no key events or input method are
     * involved.
     */
    public static void type(View root, int id, String value) {
        ((EditText) root.findViewById(id)).setText(value);
    }

    public static void type(Activity activity, int id, String value) {
        type(activity.getWindow().getDecorView(), id, value);
    }

    /** The first text view below root showing exactly this text, or null. */
    public static View find(View root, String text) {
        // Depth-first, with the parent before its children and earlier children first; Button and
        // EditText are TextViews, so they match too, and the match is exact and case-sensitive.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Types phone and password into the login form and presses the button. */
    public static void submitLogin(LoginActivity login, String phone, String password) {
        type(login, R.id.login_phone_et, phone);
        type(login, R.id.login_pwd_et, password);
        click(login, R.id.login_btn);
    }

    /** Logs the seeded user in on a fresh server through the launcher and returns the main screen it opens. */
    public static MainActivity login() {
        freshServer();
        LoginActivity login = launch();
        submitLogin(login, PHONE, PASSWORD);
        // Robolectric only records the started intent and opens nothing, so the main screen is
        // built by hand from that intent.
        Intent main = nextStarted(login);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertNotNull(activity);
        // Runs what setup posted to the main looper before the test looks at the screen.
        idle();
        return activity;
    }
}
