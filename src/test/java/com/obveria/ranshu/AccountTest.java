/*
 * Robolectric tests of the account screens against StubServer. Each test logs in through
 * TestSupport, clicks views, and turns the intents the app started into real activities. Where the
 * app opens a picker or cropper, the test feeds back its result. The tests check shared
 * preferences, the stub server's store, toasts, dialogs and the pages loaded in WebBrowseActivity.
 * The account under test is user usr3001 of institution ins1001.
 */
package com.obveria.ranshu;

import static com.obveria.ranshu.TestSupport.idle;
import static com.obveria.ranshu.TestSupport.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.view.activity.LoginActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.MyInfoActivity;
import com.obveria.ranshu.view.activity.WebBrowseActivity;
import com.obveria.ranshu.widget.X5WebView;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The 我的 tab, my info and the avatar, the account web pages, log out and session expiry. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Rule
    public final TestRule fresh = TestSupport.fresh();

    /** A 1x1 PNG, standing for the picked and the cropped picture. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** The title shown by a TitleBar (its second child). */
    private static String title(Activity activity, int id) {
        // Works only for a TitleBar id, whose children are added with the back icon first and the
        // title second.
        return ((TextView) ((ViewGroup) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    /** Logs in and opens the 我的 tab. */
    private static MainActivity centerTab() {
        MainActivity main = TestSupport.login();
        TestSupport.click(main, R.id.main_tab_center);
        idle();
        return main;
    }

    private static MyInfoActivity myInfo(MainActivity main) {
        TestSupport.click(main, R.id.fragment_center_info);
        // setup drives the started intent through create, start and resume. Clearing the list
        // means later started-activity checks see only what the test itself triggers.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class, TestSupport.nextStarted(main)).setup().get();
        shadowOf(info).clearNextStartedActivities();
        return info;
    }

    /** The system web view inside WebBrowseActivity's X5WebView (the X5 core is not loaded here). */
    private static android.webkit.WebView webView(WebBrowseActivity activity) {
        X5WebView x5 = (X5WebView) ((ViewGroup) activity.findViewById(R.id.fl_webview)).getChildAt(0);
        // The cast is valid only while getView returns a system WebView, which the Robolectric
        // shadow can then inspect for loaded URLs and headers.
        return (android.webkit.WebView) x5.getView();
    }

    /** What the server sends back for the URL, asked with the user's token. */
    private static byte[] get(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Sends the same token header that the app's page loads carry, so the uploaded file is
        // fetched as the logged-in user.
        connection.setRequestProperty("token", MyApplication.UserPF.readUserToken());
        // Checked before reading, so a failed fetch reports its status code instead of an I/O
        // error.
        assertEquals(200, connection.getResponseCode());
        try (InputStream in = connection.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static File writePng(String name) throws IOException {
        // Written to the app's cache directory; a second call with the same name overwrites the
        // file.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
        }
        return file;
    }

    private static Object pushAlias() throws Exception {
        // Reads JPushInterface's private static alias by reflection; the null argument to get
        // stands for the static receiver.
        java.lang.reflect.Field alias = cn.jpush.android.api.JPushInterface.class.getDeclaredField("alias");
        alias.setAccessible(true);
        return alias.get(null);
    }

    private static void assertLoggedOut(Activity from) {
        // getNextStartedActivity removes the entry it returns, so each started activity can be
        // checked only once.
        assertEquals(LoginActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
        assertFalse(MyApplication.UserPF.readIsLogin());
        // Logging out resets the text keys to empty strings and the id to 0, not to null.
        assertEquals("", MyApplication.UserPF.readUserToken());
        assertEquals("", MyApplication.UserPF.readUserName());
        assertEquals("", MyApplication.UserPF.readUserKey());
        assertEquals(0, MyApplication.UserPF.readUserId());
        assertTrue(from.isFinishing());
    }

    @Test
    public void myPageShowsTheUserAndOpensMyInfo() {
        // Checks the same account data twice: first on the tab, then on MyInfoActivity, whose
        // TitleBar shows the school name.
        MainActivity main = centerTab();
        assertEquals("张晓明", text(main, R.id.fragment_center_name_tv));
        assertEquals(TestSupport.PHONE, text(main, R.id.fragment_center_phone_tv));
        assertEquals("校长", text(main, R.id.tv_mine_tag));
        assertEquals("版本1.0", text(main, R.id.tv_version_number));

        MyInfoActivity info = myInfo(main);
        assertEquals("张晓明", text(info, R.id.my_info_name_tv));
        assertEquals(TestSupport.PHONE, text(info, R.id.my_info_phone_tv));
        assertEquals("染书教育总校区", title(info, R.id.my_info_title));
    }

    @Test
    public void changeAvatarPicksCropsUploadsAndSavesTheNewPicture() throws Exception {
        MainActivity main = centerTab();
        MyInfoActivity info = myInfo(main);
        // Both permissions are granted up front, so the avatar tap goes straight to the picker
        // without the dialog tested below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        TestSupport.click(info, R.id.my_info_riv);
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MatisseActivity.class.getName(), pick.intent.getComponent().getClassName());
        File picked = writePng("picked.png");
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(picked));
        ArrayList<String> paths = new ArrayList<>();
        paths.add(picked.getPath());
        // The picker result carries both the URI list and the path list, as MatisseActivity would
        // return them.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putParcelableArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION, uris)
                .putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));

        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(UCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop starts from the picked file unchanged.
        assertEquals(Uri.fromFile(picked), crop.intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI));
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // UCropActivity never runs here, so the test writes the cropped picture to the output URI
        // itself.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(PNG);
        }
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));

        // The upload completes later, so the test waits for the success toast before reading the
        // store.
        TestSupport.waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        String saved = StubServer.get().store().find("users", "user_key", "usr3001").getString("head_portrait");
        // The stored avatar must be a file served by the stub server under /upload/. The same
        // value must be in preferences, and fetching it must return the same bytes.
        assertTrue(saved.startsWith(StubServer.get().url() + "/upload/"));
        assertEquals(saved, MyApplication.UserPF.readUserHeader());
        assertArrayEquals(PNG, get(saved));
    }

    @Test
    public void cancelledPickOrCropChangesNothing() throws Exception {
        MainActivity main = centerTab();
        MyInfoActivity info = myInfo(main);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        String before = MyApplication.UserPF.readUserHeader();

        TestSupport.click(info, R.id.my_info_riv);
        // A cancelled pick must start nothing more, in particular no crop.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(info).getNextStartedActivityForResult());

        TestSupport.click(info, R.id.my_info_riv);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(writePng("picked.png").getPath());
        // This pick returns only the path list and no URIs, yet the app still starts the crop.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        // Cancelling the crop ends the flow. After idle there is no toast, and neither the
        // preferences nor the server change.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        idle();

        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(before, MyApplication.UserPF.readUserHeader());
        assertEquals(before, StubServer.get().store().find("users", "user_key", "usr3001").getString("head_portrait"));
    }

    @Test
    public void withoutPermissionTheAvatarTapAsksBeforeAnyPicker() {
        MyInfoActivity info = myInfo(centerTab());
        // No permissions are granted in this test, so the tap shows a rationale dialog first.
        TestSupport.click(info, R.id.my_info_riv);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("要允许春晓微课堂拍摄照片和录制视频吗?", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Agreeing requests the permissions with code 321 instead of opening a picker.
        assertEquals(321, shadowOf(info).getLastRequestedPermission().requestCode);
        // The only screen opened is the system's permission request, not the picker.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(info).getNextStartedActivity().getAction());
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void eachWebPageOpensWithItsUrlAndTheToken() {
        MainActivity main = centerTab();
        String base = StubServer.get().url();
        String token = MyApplication.UserPF.readUserToken();
        // Rows, titles and URLs are parallel arrays: row i must open title i and load URL i.
        int[] rows = {R.id.rl_about, R.id.rl_safety, R.id.rl_setting};
        String[] titles = {"关于我们", "账号安全", "设置"};
        // The URLs carry the institution and user keys of the logged-in account; the about page
        // takes none.
        String[] urls = {base + "/page/about/aboutUs.html",
                base + "/mySet/accountSecurityHtml?institution_key=ins1001&user_key=usr3001",
                base + "/mySet?institution_key=ins1001"};
        for (int i = 0; i < rows.length; i++) {
            TestSupport.click(main, rows[i]);
            // Each pass builds the activity from the intent its own click started.
            WebBrowseActivity web = Robolectric.buildActivity(WebBrowseActivity.class, TestSupport.nextStarted(main)).setup().get();
            assertEquals(titles[i], title(web, R.id.gb_title));
            android.webkit.WebView view = webView(web);
            assertEquals(urls[i], shadowOf(view).getLastLoadedUrl());
            // Every page is loaded with the user's token as an extra HTTP header.
            assertEquals(token, shadowOf(view).getLastAdditionalHttpHeaders().get("token"));
        }
    }

    @Test
    public void bridgeBackReloadLoadsThePageAgainAndSignOutLogsOut() throws Exception {
        MainActivity main = centerTab();
        TestSupport.click(main, R.id.rl_setting);
        WebBrowseActivity web = Robolectric.buildActivity(WebBrowseActivity.class, TestSupport.nextStarted(main)).setup().get();
        android.webkit.WebView view = webView(web);
        String page = shadowOf(view).getLastLoadedUrl();
        // The page's bridge is fetched under the name "webkit" and called directly, as the page's
        // JavaScript would call it.
        WebBrowseActivity.AndroidInterface bridge = (WebBrowseActivity.AndroidInterface) shadowOf(view).getJavascriptInterface("webkit");

        // Loading a blank page first means the next assertion passes only if backReload loads the
        // original URL again.
        view.loadUrl("about:blank");
        bridge.backReload("{}");
        assertEquals(page, shadowOf(view).getLastLoadedUrl());
        // The reload carries the token header too.
        assertEquals(MyApplication.UserPF.readUserToken(), shadowOf(view).getLastAdditionalHttpHeaders().get("token"));

        // signOut logs out from the web page and also finishes MainActivity behind it.
        bridge.signOut("{}");
        assertLoggedOut(web);
        assertTrue(main.isFinishing());
    }

    @Test
    public void logOutAsksFirstThenClearsTheUserAndReturnsToLogin() throws Exception {
        MainActivity main = centerTab();
        // Logging in set the push alias to the user key, and logging out must clear it.
        assertEquals("usr3001", pushAlias());

        TestSupport.click(main, R.id.rl_out_log);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出登录吗?", shadowOf(dialog).getMessage().toString());
        // The negative button dismisses the dialog and keeps the session.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(MyApplication.UserPF.readIsLogin());
        assertFalse(main.isFinishing());

        TestSupport.click(main, R.id.rl_out_log);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertLoggedOut(main);
        assertNull(pushAlias());
    }

    @Test
    public void expiredTokenSendsTheUserBackToLogin() {
        MainActivity main = TestSupport.login();
        TestSupport.freshServer();  // forgets every token
        // Every request now fails authentication, and switching campus sends one.
        TestSupport.click(main, R.id.tv_change_campus);
        // Waits until the expiry handling has cleared the login flag.
        TestSupport.waitFor(() -> !MyApplication.UserPF.readIsLogin());
        // The toast shows the server's expiry message unchanged.
        assertEquals(StubServer.EXPIRED, ShadowToast.getTextOfLatestToast());
        assertLoggedOut(main);
    }
}
