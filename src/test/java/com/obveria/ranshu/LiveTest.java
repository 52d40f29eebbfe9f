/*
 * Robolectric UI tests that drive the live-lesson screens against a stub server and check both
 * what the screens show and what the server's store ends up holding. Each test logs in through
 * TestSupport and opens the live tab fragment. Robolectric does not launch started activities by
 * itself, so each next screen is built by hand from the intent `TestSupport.nextStarted` returns,
 * and results travel back through `receiveResult`. Server calls are asynchronous, so every check
 * that depends on them polls with `waitFor`, and `step()` runs pending looper work before views
 * are read. The only state shared between helpers is the list of student sockets, which the
 * `@After` method closes.
 */
package com.obveria.ranshu;

import static com.obveria.ranshu.TestSupport.step;
import static com.obveria.ranshu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.ranshu.manager.FunctionManager;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.live.CreateLiveActivity;
import com.obveria.ranshu.view.activity.live.LiveActivity;
import com.obveria.ranshu.view.activity.live.LiveClassSelectActivity;
import com.obveria.ranshu.view.activity.live.LiveCourseSelectActivity;
import com.obveria.ranshu.view.activity.live.LiveDetailActivity;
import com.obveria.ranshu.view.activity.live.LiveListActivity;
import com.obveria.ranshu.view.activity.live.LiveOnLineActivity;
import com.obveria.ranshu.view.fragment.LiveInfoListFragment;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.ui.MatisseActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import io.socket.client.IO;
import io.socket.client.Socket;
import stubserver.LiveApi;
import stubserver.StubServer;

/** Live lessons — the 直播 tab, create / edit / delete a live, its details, going live with chat. */
@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    /**
     * Applied around every test method. The tests assume they start from the seeded store, with
     * four lives in the tab list, so nothing may carry over from an earlier test.
     */
    @Rule
    public final TestRule fresh = TestSupport.fresh();

    /**
     * Sockets opened by student() during one test. JUnit creates a new instance per test, so this
     * list only ever holds the current test's connections.
     */
    private final List<Socket> students = new ArrayList<>();

    /**
     * Runs after every test, including one that fails partway. It closes each student socket so
     * that connections do not stay open and join the next test's rooms.
     */
    @After
    public void closeStudents() {
        for (Socket s : students) {
            s.close();
        }
    }

    @Test
    public void liveTabListsAndSearchesLives() {
        MainActivity main = TestSupport.login();
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_live_list);
        // The list loads asynchronously from the stub server. Asserting at once would see an empty
        // adapter, so the test polls until all four seeded lives are present.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Inside the main tab the back row is hidden. The standalone LiveListActivity below shows
        // it, and tapping it finishes that screen.
        assertEquals(View.GONE, tab.findViewById(R.id.rl_live_list_back).getVisibility());
        assertEquals("少儿美术公开课", text(list, 0, R.id.tv_live_title));
        assertEquals("视频直播  |  2026-12-20 19:30", text(list, 0, R.id.tv_live_date));
        assertEquals("主讲教师：李婷", text(list, 0, R.id.tv_live_teacher));
        // Row 2 is the seeded live that is on air, so its status text differs from the rows before
        // it.
        assertEquals("正在直播", text(list, 2, R.id.tv_live_status));

        ((EditText) tab.findViewById(R.id.et_input_live_name)).setText("美术");
        // Typing into the search box refilters the list. Two of the four seeded lives match the
        // keyword, so the count drops from 4 to 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("少儿美术启蒙第1课", text(list, 1, R.id.tv_live_title));
        assertEquals("已结束", text(list, 1, R.id.tv_live_status));

        // The home grid's 直播 entry opens the same list in a screen of its own, with a back button.
        FunctionManager.skipActivityForClass(main, "直播");
        LiveListActivity own = Robolectric.buildActivity(LiveListActivity.class, TestSupport.nextStarted(main)).setup().get();
        RecyclerView ownList = own.findViewById(R.id.rv_live_list);
        waitFor(() -> ownList.getAdapter().getItemCount() == 4);
        TestSupport.click(own, R.id.rl_live_list_back);
        assertTrue(own.isFinishing());
    }

    @Test
    public void createOpenClassLiveAndSeeItListed() throws Exception {
        MainActivity main = TestSupport.login();
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_live_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        tab.findViewById(R.id.rl_live_create).performClick();
        // The intent is kept because `receiveResult` at the end of the test must be given the same
        // intent to route the result back to main.
        Intent createIntent = TestSupport.nextStarted(main);
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class, createIntent).setup().get();

        ((EditText) create.findViewById(R.id.set_up_class_count_et)).setText("春季招生说明会");
        // An open-class live needs no class, so switching it on hides the class row. The assertion
        // that follows checks this.
        tapSwitch(create);
        assertEquals(View.GONE, create.findViewById(R.id.rl_selected_class).getVisibility());
        // Tomorrow keeps the start time in the future. A time already past is refused, as
        // aMissingNameOrAPastStartTimeIsRefused shows.
        fillTimeTeacherCover(create, tomorrow(), 9, 30, "李婷");
        ((EditText) create.findViewById(R.id.et_liv_explain)).setText("介绍春季课程");
        save(create);

        // The create screen finishes only after the server has accepted the save. Waiting for that
        // point guarantees the store lookup below finds the new record.
        waitFor(create::isFinishing);
        JSONObject live = StubServer.get().store().find("lives", "live_name", "春季招生说明会");
        // An open class is stored with `live_type` 0 and an empty `classroom_key`. The start time
        // is stored as the picked date, a space, then HH:mm.
        assertEquals(0, live.getIntValue("live_type"));
        assertEquals("", live.getString("classroom_key"));
        assertEquals(tomorrow() + " 09:30", live.getString("start_time"));
        assertEquals("usr3002", live.getString("user_key"));
        // The resolution was never touched here, so 2 is the value the create screen sends by
        // default. SD maps to 0 and HD to 1, as the next two tests show.
        assertEquals(2, live.getIntValue("resolving_power"));
        assertEquals("介绍春季课程", live.getString("live_description"));
        // The cover went through the upload in fillTimeTeacherCover, so the stored image path is
        // one the server assigned under its upload path.
        assertTrue(live.getString("live_img").contains("/upload/"));

        // Main gets the create screen's result code with no data, as though the activity had
        // returned. That triggers a reload, which puts the new live first in a list of five.
        shadowOf(main).receiveResult(createIntent, shadowOf(create).getResultCode(), null);
        waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("春季招生说明会", text(list, 0, R.id.tv_live_title));
        assertEquals("未开始", text(list, 0, R.id.tv_live_status));
    }

    @Test
    public void createClassLessonLiveThroughClassAndCoursePickers() throws Exception {
        MainActivity main = TestSupport.login();
        View tab = liveTab(main);
        tab.findViewById(R.id.rl_live_create).performClick();
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class, TestSupport.nextStarted(main)).setup().get();
        ((EditText) create.findViewById(R.id.set_up_class_count_et)).setText("书法第3课直播");

        TestSupport.click(create, R.id.rl_selected_class);
        Intent classIntent = TestSupport.nextStarted(create);
        LiveClassSelectActivity classes = Robolectric.buildActivity(LiveClassSelectActivity.class, classIntent).setup().get();
        RecyclerView classList = classes.findViewById(R.id.rv_class_select_list);
        // the institution's classes of both schools
        waitFor(() -> classList.getAdapter().getItemCount() == 4);
        ((EditText) classes.findViewById(R.id.et_search)).setText("书法");
        waitFor(() -> classList.getAdapter().getItemCount() == 1);
        assertEquals("6", text(classList, 0, R.id.tv_population));
        // Tapping a class does not return to the create screen. It opens the course picker for
        // that class, so the chain is three activities deep.
        row(classList, 0).performClick();

        Intent courseIntent = TestSupport.nextStarted(classes);
        LiveCourseSelectActivity courses = Robolectric.buildActivity(LiveCourseSelectActivity.class, courseIntent).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.rv_course_select_list);
        waitFor(() -> courseList.getAdapter().getItemCount() == 4);
        // Row 2, the third lesson, is picked. Its key is what later shows up as
        // `classroom_period_key`.
        row(courseList, 2).performClick();
        TestSupport.click(courses, R.id.bt_course_complete);
        assertTrue(courses.isFinishing());
        // Results unwind one level at a time. The course picker's result goes into the class
        // picker, which then finishes; only after that is its own result handed to the create
        // screen.
        shadowOf(classes).receiveResult(courseIntent, shadowOf(courses).getResultCode(), shadowOf(courses).getResultIntent());
        assertTrue(classes.isFinishing());
        shadowOf(create).receiveResult(classIntent, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        assertEquals("书法提高班", ((TextView) create.findViewById(R.id.tv_selected_class)).getText().toString());

        fillTimeTeacherCover(create, tomorrow(), 14, 0, "张晓明");
        ((RadioButton) create.findViewById(R.id.rb_resolution_sd)).setChecked(true);
        save(create);
        waitFor(create::isFinishing);
        JSONObject live = StubServer.get().store().find("lives", "live_name", "书法第3课直播");
        // A class lesson is stored with `live_type` 1 and the keys of both the class and the
        // lesson chosen in the pickers.
        assertEquals(1, live.getIntValue("live_type"));
        assertEquals("cls5002", live.getString("classroom_key"));
        assertEquals("per8015", live.getString("classroom_period_key"));
        assertEquals(0, live.getIntValue("resolving_power"));
    }

    @Test
    public void editKeepsTheSavedValuesAndTheListShowsTheChange() throws Exception {
        MainActivity main = TestSupport.login();
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_live_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, 1).performClick();
        Intent detailIntent = TestSupport.nextStarted(main);
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, detailIntent).setup().get();
        // The details screen fills its name field from an asynchronous fetch, so the test waits
        // for that text before opening the menu.
        waitFor(() -> "书法提高班直播课".equals(((TextView) detail.findViewById(R.id.tv_live_name)).getText().toString()));

        moreMenu(detail, R.id.tv_live_detail_edit).performClick();
        Intent editIntent = TestSupport.nextStarted(detail);
        CreateLiveActivity edit = Robolectric.buildActivity(CreateLiveActivity.class, editIntent).setup().get();
        // The edit screen reuses CreateLiveActivity, preloaded with every saved field. The HD
        // radio being checked matches the stored `resolving_power` of 1.
        assertEquals("书法提高班直播课", ((EditText) edit.findViewById(R.id.set_up_class_count_et)).getText().toString());
        assertFalse(((SwitchButton) edit.findViewById(R.id.sb_open_class)).isChecked());
        assertEquals("书法提高班", ((TextView) edit.findViewById(R.id.tv_selected_class)).getText().toString());
        assertEquals("2027-01-09", ((TextView) edit.findViewById(R.id.tv_selected_date)).getText().toString());
        assertEquals("10:00", ((TextView) edit.findViewById(R.id.tv_selected_time)).getText().toString());
        assertEquals("张晓明", ((TextView) edit.findViewById(R.id.tv_selected_teacher)).getText().toString());
        assertEquals("本节讲解间架结构。", ((EditText) edit.findViewById(R.id.et_liv_explain)).getText().toString());
        RadioGroup resolution = edit.findViewById(R.id.rg_resolution);
        assertEquals(R.id.rb_resolution_hd, resolution.getCheckedRadioButtonId());

        ((EditText) edit.findViewById(R.id.set_up_class_count_et)).setText("书法直播：间架结构");
        save(edit);
        waitFor(edit::isFinishing);
        JSONObject live = StubServer.get().store().find("lives", "live_key", "liv7002");
        assertEquals("书法直播：间架结构", live.getString("live_name"));
        // untouched fields keep their saved values, the resolution too
        assertEquals(1, live.getIntValue("resolving_power"));
        assertEquals("per8016", live.getString("classroom_period_key"));
        assertEquals("2027-01-09 10:00", live.getString("start_time"));
        // No new cover was picked, so the saved image path is kept as it was.
        assertTrue(live.getString("live_img").endsWith("/img/live-liv7002.png"));

        // The results go back down the chain: details first, which refetches its name, then main,
        // whose list then shows the new title in row 1.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> "书法直播：间架结构".equals(((TextView) detail.findViewById(R.id.tv_live_name)).getText().toString()));
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        waitFor(() -> "书法直播：间架结构".equals(text(list, 1, R.id.tv_live_title)));
    }

    @Test
    public void deleteLiveFromItsDetails() {
        MainActivity main = TestSupport.login();
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_live_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, 0).performClick();
        Intent detailIntent = TestSupport.nextStarted(main);
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, detailIntent).setup().get();
        waitFor(() -> "少儿美术公开课".equals(((TextView) detail.findViewById(R.id.tv_live_name)).getText().toString()));

        moreMenu(detail, R.id.tv_live_detail_del).performClick();
        // The delete item opens a confirmation dialog. The live is deleted only after its positive
        // button is pressed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // `find` returns null once the record is gone from the store.
        assertNull(StubServer.get().store().find("lives", "live_key", "liv7001"));

        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), null);
        // After main receives the details screen's result the list reloads with three rows. The
        // former row 1 moves up to row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("书法提高班直播课", text(list, 0, R.id.tv_live_title));
    }

    @Test
    public void detailsShowTheStudentsOnlineInTheRoom() throws Exception {
        MainActivity main = TestSupport.login();
        // Students join through sockets before any screen opens: two in the room of the live in
        // row 2, and one in another room. The count of 2 shows that only the opened live's room is
        // counted.
        student("liv7003", "stu6001", "刘一");
        student("liv7003", "stu6002", "陈二");
        student("liv7001", "stu6003", "张三");
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_live_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        row(list, 2).performClick();
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, TestSupport.nextStarted(main)).setup().get();
        TextView online = detail.findViewById(R.id.tv_on_line_student);
        waitFor(() -> "在线学员(2)".equals(online.getText().toString()));
        ViewGroup heads = detail.findViewById(R.id.rl_student_head);
        // The test first waits for any avatar views to appear, then checks that exactly one was
        // added per student in this room.
        waitFor(() -> heads.getChildCount() > 0);
        assertEquals(2, heads.getChildCount());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_not_details_txt).getVisibility());

        TestSupport.click(detail, R.id.rl_on_line_student);
        LiveOnLineActivity students = Robolectric.buildActivity(LiveOnLineActivity.class, TestSupport.nextStarted(detail)).setup().get();
        RecyclerView rows = students.findViewById(R.id.rv_on_line_student);
        // The online list keeps the order in which the students connected.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("刘一", text(rows, 0, R.id.tv_student_name));
        assertEquals("陈二", text(rows, 1, R.id.tv_student_name));
    }

    @Test
    public void enteringALiveIsRefusedWhileTheTrafficIsUsedUp() {
        // A traffic value of 0 skips setTraffic, so the institution keeps the seeded state with no
        // traffic left.
        LiveDetailActivity detail = openDetailOfOwnLive(0);
        waitFor(() -> "流量已用尽，请充值".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.findViewById(R.id.bt_into_live).isEnabled());

        // The earlier identical toast is cleared first. Otherwise the wait below would pass on the
        // old toast instead of one raised by the click.
        ShadowToast.reset();
        TestSupport.click(detail, R.id.bt_into_live);
        waitFor(() -> "流量已用尽，请充值".equals(ShadowToast.getTextOfLatestToast()));
        // A click on the disabled button must still leave nothing started, only the toast.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void withTrafficTheLiveStartsCountsDownPushesChatsAndCloses() throws Exception {
        LiveDetailActivity detail = openDetailOfOwnLive(50);
        waitFor(() -> detail.findViewById(R.id.bt_into_live).isEnabled());
        TestSupport.click(detail, R.id.bt_into_live);
        Intent liveIntent = TestSupport.nextStarted(detail);
        assertEquals(LiveActivity.class.getName(), liveIntent.getComponent().getClassName());
        // With plenty of traffic the room is started without the "msg" extra. Compare the
        // low-traffic test, where the extra carries the warning.
        assertNull(liveIntent.getStringExtra("msg"));

        // The controller is kept so the room's remaining lifecycle can be driven to destroy at the
        // end of the test.
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, liveIntent).setup();
        LiveActivity live = room.get();
        View start = live.findViewById(R.id.bt_start_live);
        waitFor(() -> start.getVisibility() == View.VISIBLE);
        // The student joins only after the start button has shown, and the room's online count
        // then reads one person.
        List<String> heard = student("liv7002", "stu6001", "刘一");
        TextView count = live.findViewById(R.id.tv_on_line_num);
        waitFor(() -> "1人".equals(count.getText().toString()));

        // Starting the live shows a countdown. By the time it reads 3, the store's `live_state` is
        // already 1. When the countdown ends the timer hides, the message list appears and a toast
        // confirms the live is on.
        TestSupport.click(live, R.id.bt_start_live);
        TextView timer = live.findViewById(R.id.tv_start_live_timer);
        waitFor(() -> timer.getVisibility() == View.VISIBLE);
        waitFor(() -> "3".equals(timer.getText().toString()));
        assertEquals(1, StubServer.get().store().find("lives", "live_key", "liv7002").getIntValue("live_state"));
        waitFor(() -> "2".equals(timer.getText().toString()));
        waitFor(() -> live.findViewById(R.id.rv_message_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, timer.getVisibility());
        waitFor(() -> "直播已开启".equals(ShadowToast.getTextOfLatestToast()));

        EditText input = live.findViewById(R.id.et_input_message);
        input.setText("同学们好");
        TestSupport.click(live, R.id.tv_message_send);
        RecyclerView messages = live.findViewById(R.id.rv_message_list);
        // A sent chat appears in the room's own list under the sender's name with a trailing ": ".
        // The tag view is visible on that row and the input box is cleared.
        waitFor(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals("张晓明: ", text(messages, 0, R.id.tv_live_name));
        assertEquals("同学们好", text(messages, 0, R.id.tv_live_message));
        assertEquals(View.VISIBLE, row(messages, 0).findViewById(R.id.tv_live_tag).getVisibility());
        assertEquals("", input.getText().toString());
        // The student's socket must also receive the same text with the identity value shown.
        // `heard` is filled from the socket's thread, so the check is polled.
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("同学们好") && m.contains("\"identity\":201")));

        // Leaving asks for confirmation first. After confirming, the store's `live_state` becomes
        // 2 and the student hears a message containing the polled token.
        TestSupport.click(live, R.id.tv_back);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(live::isFinishing);
        assertEquals(2, StubServer.get().store().find("lives", "live_key", "liv7002").getIntValue("live_state"));
        waitFor(() -> heard.stream().anyMatch(m -> m.contains("2022")));
        // The remaining lifecycle steps are driven by hand so the room's pause, stop and destroy
        // code also runs inside the test.
        room.pause().stop().destroy();
    }

    @Test
    public void lowTrafficWarnsAndShowsTheBannerInTheRoom() {
        // With 3.5 of traffic entry is still allowed, but a warning toast is shown. The room's
        // banner text formats the amount with two decimals, as 3.50.
        LiveDetailActivity detail = openDetailOfOwnLive(3.5);
        waitFor(() -> "流量过低，请及时充值".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(detail.findViewById(R.id.bt_into_live).isEnabled());
        TestSupport.click(detail, R.id.bt_into_live);
        Intent liveIntent = TestSupport.nextStarted(detail);
        assertEquals("直播流量仅剩3.50G，请及时充值", liveIntent.getStringExtra("msg"));
        ActivityController<LiveActivity> room = Robolectric.buildActivity(LiveActivity.class, liveIntent).setup();
        TextView banner = room.get().findViewById(R.id.tv_low_remind);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("直播流量仅剩3.50G，请及时充值", banner.getText().toString());
        room.pause().stop().destroy();
    }

    @Test
    public void aMissingNameOrAPastStartTimeIsRefused() throws Exception {
        MainActivity main = TestSupport.login();
        liveTab(main).findViewById(R.id.rl_live_create).performClick();
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class, TestSupport.nextStarted(main)).setup().get();
        // Validation stops at the first failing check, in this order: name, then class, then start
        // time. Each save here fixes one problem and exposes the next.
        save(create);
        assertEquals("请输入直播名称", ShadowToast.getTextOfLatestToast());

        ((EditText) create.findViewById(R.id.set_up_class_count_et)).setText("补录的直播");
        save(create);
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());

        tapSwitch(create);
        // Today at 00:00 lies before the current moment for any run after midnight, so the
        // past-time check refuses it.
        fillTimeTeacherCover(create, today(), 0, 0, "李婷");
        save(create);
        assertEquals("开课时间不能早于当前时间，请重新选择", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        // No refused save may reach the server, so no record with this name exists.
        assertNull(StubServer.get().store().find("lives", "live_name", "补录的直播"));
    }

    @Test
    public void aLiveAlreadyOnAirCanStillBeEditedThoughItsStartTimeHasPassed() {
        MainActivity main = TestSupport.login();
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_live_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Row 2 is the live that is on air, whose start time has already passed.
        row(list, 2).performClick();
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, TestSupport.nextStarted(main)).setup().get();
        waitFor(() -> "英语口语体验课".equals(((TextView) detail.findViewById(R.id.tv_live_name)).getText().toString()));
        moreMenu(detail, R.id.tv_live_detail_edit).performClick();
        CreateLiveActivity edit = Robolectric.buildActivity(CreateLiveActivity.class, TestSupport.nextStarted(detail)).setup().get();
        // on air: the time, teacher and class rows are locked
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.click(edit, R.id.rl_selected_date);
        assertEquals(before, ShadowDialog.getLatestDialog());
        assertFalse(edit.findViewById(R.id.rb_resolution_sd).isEnabled());

        ((EditText) edit.findViewById(R.id.et_liv_explain)).setText("外教带你说英语");
        // The description stays editable, and the save goes through even though the start time is
        // in the past.
        save(edit);
        waitFor(edit::isFinishing);
        assertEquals("外教带你说英语", StubServer.get().store().find("lives", "live_key", "liv7003").getString("live_description"));
    }

    @Test
    public void theCourseTickFollowsTheTappedRowAfterScrolling() {
        MainActivity main = TestSupport.login();
        liveTab(main).findViewById(R.id.rl_live_create).performClick();
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class, TestSupport.nextStarted(main)).setup().get();
        TestSupport.click(create, R.id.rl_selected_class);
        LiveClassSelectActivity classes = Robolectric.buildActivity(LiveClassSelectActivity.class, TestSupport.nextStarted(create)).setup().get();
        RecyclerView classList = classes.findViewById(R.id.rv_class_select_list);
        waitFor(() -> classList.getAdapter().getItemCount() == 4);
        row(classList, 0).performClick();
        LiveCourseSelectActivity courses = Robolectric.buildActivity(LiveCourseSelectActivity.class, TestSupport.nextStarted(classes)).setup().get();
        RecyclerView courseList = courses.findViewById(R.id.rv_course_select_list);
        // 12 lessons, 10 a page
        waitFor(() -> courseList.getAdapter().getItemCount() == 10);
        // dragged to the end, the last lesson tapped, dragged back to the top
        courseList.scrollBy(0, 5000);
        waitFor(() -> courseList.findViewHolderForAdapterPosition(9) != null);
        View last = courseList.findViewHolderForAdapterPosition(9).itemView;
        last.performClick();
        assertTrue(last.findViewById(R.id.iv_course_select).isSelected());
        courseList.scrollBy(0, -5000);
        waitFor(() -> courseList.findViewHolderForAdapterPosition(0) != null);
        // After scrolling back the views have been recycled. Each visible row must show the tick
        // only when its adapter position is 9.
        for (int i = 0; i < courseList.getChildCount(); i++) {
            View child = courseList.getChildAt(i);
            int position = courseList.getChildAdapterPosition(child);
            assertEquals("row " + position, position == 9, child.findViewById(R.id.iv_course_select).isSelected());
        }
    }

    // ----- steps -----

    /** Logs in, opens the 直播 tab and returns the list fragment's view. */
    private static View liveTab(MainActivity main) {
        // Expects a main activity that is already logged in. `step()` runs pending looper work so
        // that the tab's fragment is attached and has a view.
        TestSupport.click(main, R.id.main_tab_live);
        step();
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LiveInfoListFragment) {
                return f.getView();
            }
        }
        // Reached when no attached fragment is a LiveInfoListFragment, meaning the tab switch did
        // not take effect.
        throw new AssertionError("no live tab");
    }

    /**
     * Logs in, gives the institution this much traffic (GB; 0 leaves it with none, as seeded) and
     * opens the details of 书法提高班直播课, whose teacher is the logged-in user, from the live tab.
     */
    private LiveDetailActivity openDetailOfOwnLive(double traffic) {
        MainActivity main = TestSupport.login();
        // Only a positive amount is written to the store. Zero leaves the seeded value untouched.
        if (traffic > 0) {
            LiveApi.setTraffic(StubServer.get().store(), "ins1001", traffic);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Camera, phone-state and audio permissions are granted up front, so the details and room
        // screens find them already held.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_PHONE_STATE, Manifest.permission.RECORD_AUDIO);
        View tab = liveTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_live_list);
        waitFor(() -> list.getAdapter().getItemCount() == 4);
        // Row 1 is the live whose teacher is the logged-in user. Only for that live does the enter
        // button depend on traffic in the way these tests check.
        row(list, 1).performClick();
        LiveDetailActivity detail = Robolectric.buildActivity(LiveDetailActivity.class, TestSupport.nextStarted(main)).setup().get();
        waitFor(() -> "书法提高班直播课".equals(((TextView) detail.findViewById(R.id.tv_live_name)).getText().toString()));
        return detail;
    }

    /** Picks the date and time, a teacher from the popup list, and a cover (picked, cropped, uploaded). */
    private static void fillTimeTeacherCover(CreateLiveActivity create, String date, int hour, int minute, String teacher) throws Exception {
        // The date must be in yyyy-MM-dd form, which splits into three parts. `parseInt` ignores
        // leading zeros, so "03" sets the month picker to 3.
        String[] ymd = date.split("-");
        TestSupport.click(create, R.id.rl_selected_date);
        // The date picker is the latest dialog. Its wheels and its submit button are found by
        // their view tags.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("pickerview_year")).setValue(Integer.parseInt(ymd[0]));
        ((NumberPicker) picker.findViewWithTag("pickerview_month")).setValue(Integer.parseInt(ymd[1]));
        ((NumberPicker) picker.findViewWithTag("pickerview_day")).setValue(Integer.parseInt(ymd[2]));
        picker.findViewWithTag("pickerview_submit").performClick();
        assertEquals(date, ((TextView) create.findViewById(R.id.tv_selected_date)).getText().toString());

        TestSupport.click(create, R.id.rl_selected_time);
        picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("pickerview_hour")).setValue(hour);
        ((NumberPicker) picker.findViewWithTag("pickerview_min")).setValue(minute);
        picker.findViewWithTag("pickerview_submit").performClick();
        // The screen shows the time zero-padded: 9 and 30 become "09:30", and 0 and 0 become
        // "00:00".
        assertEquals(String.format("%02d:%02d", hour, minute), ((TextView) create.findViewById(R.id.tv_selected_time)).getText().toString());

        TestSupport.click(create, R.id.rl_selected_teacher);
        // The teacher popup loads its list asynchronously, so the test waits until the popup
        // exists and has rows.
        waitFor(() -> popup(create, R.id.rv_teacher_select_list) != null
                && ((RecyclerView) popup(create, R.id.rv_teacher_select_list)).getAdapter().getItemCount() > 0);
        RecyclerView teachers = (RecyclerView) popup(create, R.id.rv_teacher_select_list);
        // Rows are matched on the shown name. If no row matches, nothing is clicked and the
        // assertion below fails.
        for (int i = 0; i < teachers.getAdapter().getItemCount(); i++) {
            if (teacher.equals(text(teachers, i, R.id.tv_teacher_name))) {
                row(teachers, i).performClick();
                break;
            }
        }
        assertEquals(teacher, ((TextView) create.findViewById(R.id.tv_selected_teacher)).getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Tapping the cover row starts the Matisse picker. Its result is built by hand below.
        TestSupport.click(create, R.id.rl_cover);
        Intent pick = TestSupport.nextStarted(create);
        assertEquals(MatisseActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(create.getCacheDir(), "photo.png");
        // A plain 40×40 RGB PNG in the cache directory serves as the picked photo.
        ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The picked path is returned under the key Matisse uses, so the app goes on to start its
        // crop step.
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH, paths));
        Intent crop = TestSupport.nextStarted(create);
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The photo is copied to the crop output URI's path so a file exists where the crop result
        // points. `Files.copy` throws if a file is already there.
        java.nio.file.Files.copy(photo.toPath(), new File(cropped.getPath()).toPath());
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        // The app uploads the cropped file. The success toast is the sign the upload finished.
        waitFor(() -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps the open-class switch (a tap toggles it with its animation, then tells the listener). */
    private static void tapSwitch(CreateLiveActivity create) {
        ((SwitchButton) create.findViewById(R.id.sb_open_class)).toggle();
        // The wait assumes the switch starts off, because turning it on is what hides the class
        // row. It also waits out the switch animation before the listener runs.
        waitFor(() -> create.findViewById(R.id.rl_selected_class).getVisibility() == View.GONE);
    }

    /** Taps the title bar's save text. */
    private static void save(CreateLiveActivity create) {
        // Pending work is run first so that earlier edits have been applied. The title bar's third
        // child, at index 2, is the save text.
        step();
        ((ViewGroup) create.findViewById(R.id.tv_title)).getChildAt(2).performClick();
    }

    /** Opens the details' "more" popup and returns its item. */
    private static View moreMenu(LiveDetailActivity detail, int item) {
        // The "more" button is the fourth child of the title bar. The second `step()` lets the
        // popup window attach before its item is looked up.
        step();
        ((ViewGroup) detail.findViewById(R.id.tb_title)).getChildAt(3).performClick();
        step();
        View view = popup(detail, item);
        assertNotNull(view);
        return view;
    }

    /** A view of a popup window the activity shows. */
    private static View popup(Activity activity, int id) {
        // Robolectric's window manager shadow lists every window view the activity has added, in
        // the order they were added.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        // The search runs from the newest window back. Views in the activity's own decor view are
        // skipped, so a match always comes from a popup. Null is returned when no popup holds the
        // id.
        for (int i = windows.size() - 1; i >= 0; i--) {
            View view = windows.get(i).findViewById(id);
            if (view != null && windows.get(i) != activity.getWindow().getDecorView()) {
                return view;
            }
        }
        return null;
    }

    /** A student watching the live room (a socket.io client as the students' app is); returns what it hears. */
    private List<String> student(String roomKey, String key, String name) throws Exception {
        IO.Options options = new IO.Options();
        // `forceNew` gives each student its own connection instead of a shared manager, so several
        // students in one test count as separate users.
        options.forceNew = true;
        // The query names the room, the user and the identity value. The display name is
        // URL-encoded because it is not plain ASCII.
        options.query = "identity=202&roomKey=" + roomKey + "&userKey=" + key + "&roomName=&userName=" + Uri.encode(name);
        Socket socket = IO.socket(StubServer.get().imUrl(), options);
        // Socket events arrive on the client's own thread while the test reads the list, so a
        // CopyOnWriteArrayList is used.
        List<String> heard = new CopyOnWriteArrayList<>();
        socket.on("server_channel", args -> heard.add(String.valueOf(args[0])));
        // A one-element array lets the connect callback set a flag from inside the lambda.
        boolean[] connected = new boolean[1];
        socket.on(Socket.EVENT_CONNECT, args -> connected[0] = true);
        socket.connect();
        // The socket is registered before the wait, so it is still closed after the test even if
        // connecting times out.
        students.add(socket);
        waitFor(() -> connected[0]);
        return heard;
    }

    /** The row of the list's item at this position, scrolled into view. */
    private static View row(RecyclerView list, int index) {
        // Scrolling and then `step()` make the RecyclerView lay out and bind the row. The holder
        // is null if that position still is not laid out.
        list.scrollToPosition(index);
        step();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        return holder == null ? null : holder.itemView;
    }

    private static String text(RecyclerView list, int index, int id) {
        View row = row(list, index);
        // Gives null when the row could not be laid out, so a comparison fails on the value rather
        // than with an exception.
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String today() {
        // `%tF` formats the calendar as yyyy-MM-dd in the default time zone, which is the form
        // fillTimeTeacherCover splits.
        return String.format("%tF", Calendar.getInstance());
    }

    private static String tomorrow() {
        Calendar c = Calendar.getInstance();
        // Calendar rolls the month and year over, so the last day of a month yields the first of
        // the next.
        c.add(Calendar.DAY_OF_MONTH, 1);
        return String.format("%tF", c);
    }
}
