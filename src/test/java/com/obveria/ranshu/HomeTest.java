/*
 * Tests the home tab and the function screens it opens, checking what they show, where each entry
 * routes and what reaches StubServer's store. home() logs in and waits for the user's name and the
 * operation records, since both come from server replies. The helpers turn lists into rows and
 * texts by laying each RecyclerView out tall enough that every row is bound, and user() reads the
 * logged-in user's stored record, which tests either change before a screen loads or check after a
 * save. Started screens are built by hand from the recorded intents and their results are handed
 * back with receiveResult.
 */
package com.obveria.ranshu;

import static com.obveria.ranshu.TestSupport.idle;
import static com.obveria.ranshu.TestSupport.text;
import static com.obveria.ranshu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.ClassListActivity;
import com.obveria.ranshu.view.activity.ClassListWebActivity;
import com.obveria.ranshu.view.activity.ClassRoomListActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.PayWebActivity;
import com.obveria.ranshu.view.activity.SignUpActivity;
import com.obveria.ranshu.view.activity.StudentListActivity;
import com.obveria.ranshu.view.activity.clue.ClueActivity;
import com.obveria.ranshu.view.activity.home.AllFunctionActivity;
import com.obveria.ranshu.view.activity.home.AllFunctionEditActivity;
import com.obveria.ranshu.view.activity.home.OperationListActivity;
import com.obveria.ranshu.view.activity.live.LiveListActivity;
import com.obveria.ranshu.view.webview.PaiKeActivity;
import com.obveria.ranshu.view.webview.SignInActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The 首页 tab, action records, campus switch, all functions, quick entries and function routing. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Each test runs under TestSupport.fresh()'s rule.
     */
    @Rule
    public final TestRule fresh = TestSupport.fresh();

    /** Lays the list out at full height, so every row has a view. */
    private static List<View> rows(RecyclerView list) {
        // idle first so pending adapter updates land before the layout.
        idle();
        // An exact 20000 px height binds and attaches every row of these short lists, so
        // getChildCount counts them all in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /**
     * One text per row in row order, read from the view with this id.
     */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row, id));
        }
        return texts;
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * The first row whose view with this id has exactly this text; fails if none matches.
     */
    private static View row(RecyclerView list, int id, String text) {
        for (View row : rows(list)) {
            if (text.equals(text(row, id))) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Logs in and waits for the home tab's first replies. */
    private static MainActivity home() {
        MainActivity main = TestSupport.login();
        // Both the user's name and the operation records must have arrived before a test reads the
        // tab.
        waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tv_home_name).isEmpty()
                && list(main, R.id.rv_operation_list).getAdapter().getItemCount() > 0);
        return main;
    }

    private static JSONObject user() {
        // usr3001 is the user the tests log in as.
        return StubServer.get().store().find("users", "user_key", "usr3001");
    }

    @Test
    public void dashboardShowsTheSchoolsFiguresOfTodayAndYesterdayAndCountsANewClue() {
        MainActivity main = home();
        View root = main.getWindow().getDecorView();
        assertEquals("染书教育总校区", text(root, R.id.tv_title));
        assertEquals("染书教育总校区", text(root, R.id.tv_change_campus));
        assertEquals("张晓明", text(root, R.id.tv_home_name));
        assertEquals("校长", text(root, R.id.tv_home_tag));
        assertEquals(TestSupport.PHONE, text(root, R.id.tv_home_phone));
        // Figures come from the school's records on the server and are shown with two decimals.
        assertEquals("980.00", text(root, R.id.tv_total_property));
        assertEquals("1280.00", text(root, R.id.tv_yesterday_earnings));
        assertEquals(Arrays.asList("今日退款(元)", "昨日退款(元)", "今日线索", "昨日线索", "今日学员", "昨日学员"),
                texts(list(main, R.id.rv_unfold_fund_list), R.id.tv_fund_title));
        // Each clue and student count starts at 1 for today and yesterday.
        assertEquals(Arrays.asList("0.00", "0.00", "1", "1", "1", "1"), texts(list(main, R.id.rv_unfold_fund_list), R.id.tv_fund));
        assertEquals(Arrays.asList("报名", "线索", "学员", "设班", "教室", "排课", "直播", "充值", "全部"),
                texts(list(main, R.id.rv_quick_entrance), R.id.item_job_grid_tv));

        // A clue added through the app counts under 今日线索 when the tab loads again.
        row(list(main, R.id.rv_quick_entrance), R.id.item_job_grid_tv, "线索").performClick();
        ClueActivity clues = TestSupport.start(TestSupport.nextStarted(main));
        idle();
        TestSupport.find(clues.findViewById(R.id.tb_title), "添加").performClick();
        AddClueActivity add = TestSupport.start(TestSupport.nextStarted(clues));
        TestSupport.settle();
        TestSupport.type(add, R.id.add_clue_student_name_et, "陶小桃");
        TestSupport.type(add, R.id.add_clue_student_phone_et, "13711112222");
        TestSupport.tap(add, R.id.add_clue_tv);
        waitFor(add::isFinishing);
        ((SmartRefreshLayout) main.findViewById(R.id.srl_home)).autoRefresh();
        // Index 2 is 今日线索, which goes from 1 to 2 once the clue is added.
        waitFor(() -> "2".equals(texts(list(main, R.id.rv_unfold_fund_list), R.id.tv_fund).get(2)));

        // rl_close folds the figures away, hiding the list.
        TestSupport.click(main, R.id.rl_close);
        assertEquals(View.GONE, main.findViewById(R.id.rv_unfold_fund_list).getVisibility());
    }

    @Test
    public void recordsShowOnHomeAndPageInTheFullList() {
        MainActivity main = home();
        RecyclerView recent = list(main, R.id.rv_operation_list);
        // The home tab shows 10 records; the full list pages them 10 at a time.
        assertEquals(10, recent.getAdapter().getItemCount());
        View first = rows(recent).get(0);
        assertEquals("张晓明", text(first, R.id.tv_name));
        assertEquals("新建班级：少儿美术启蒙班", text(first, R.id.tv_content));
        assertEquals("2026-12-15 09:30:00", text(first, R.id.tv_date));

        TestSupport.click(main, R.id.tv_all);
        OperationListActivity all = Robolectric.buildActivity(OperationListActivity.class, TestSupport.nextStarted(main)).setup().get();
        RecyclerView records = list(all, R.id.rv_operation_list);
        SmartRefreshLayout refresh = all.findViewById(R.id.srl_operation_list);
        // Load-more is only tried once the first page is in and the layout is idle again.
        waitFor(() -> records.getAdapter().getItemCount() == 10 && refresh.getState() == RefreshState.None);
        // autoLoadMore returns whether the layout started loading; the second page brings the
        // count to 12.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> records.getAdapter().getItemCount() == 12);
        // Index 11 is the last and oldest record.
        assertEquals("新建班级：英语口语班", texts(records, R.id.tv_content).get(11));
    }

    /**
     * Opens the campus picker and finds its wheel by tag in the main window's decor view.
     */
    private static void pickCampus(MainActivity main, int index, String button) {
        TestSupport.click(main, R.id.tv_change_campus);
        View decor = main.getWindow().getDecorView();
        waitFor(() -> decor.findViewWithTag("pickerview_options1") != null);
        NumberPicker wheel = decor.findViewWithTag("pickerview_options1");
        // The wheel lists both schools and opens on the current one, at index 0.
        assertEquals(Arrays.asList("染书教育总校区", "染书教育东城校区"), Arrays.asList(wheel.getDisplayedValues()));
        assertEquals(0, wheel.getValue());
        wheel.setValue(index);
        // button is the submit or cancel tag; idle lets the choice and any reply run.
        decor.findViewWithTag(button).performClick();
        idle();
    }

    @Test
    public void campusSwitchMakesLaterRepliesBeForTheChosenSchool() {
        MainActivity main = home();
        pickCampus(main, 1, "pickerview_submit");
        // 1500.00 belongs to the other campus, so its appearance shows later replies follow the
        // switch.
        waitFor(() -> "1500.00".equals(text(main.getWindow().getDecorView(), R.id.tv_total_property)));
        assertEquals("切换成功", ShadowToast.getTextOfLatestToast());
        // The switch is saved both on the server user record and in the local preferences.
        assertEquals("sch2002", user().getString("school_key"));
        assertEquals("sch2002", MyApplication.UserPF.readSchoolKey());
        assertEquals("染书教育东城校区", MyApplication.UserPF.readSchoolName());
        assertEquals("染书教育东城校区", text(main.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("染书教育东城校区", text(main.getWindow().getDecorView(), R.id.tv_change_campus));
    }

    @Test
    public void cancelledCampusPickerChangesNothingAndCanOpenAgain() {
        MainActivity main = home();
        pickCampus(main, 1, "pickerview_cancel");
        // Cancelling removes the picker from the window and keeps the school key on both sides.
        assertNull(main.getWindow().getDecorView().findViewWithTag("pickerview_options1"));
        assertEquals("sch2001", user().getString("school_key"));
        assertEquals("sch2001", MyApplication.UserPF.readSchoolKey());
        // Opening it again shows the wheel still at index 0, the unchanged campus.
        pickCampus(main, 0, "pickerview_cancel");
    }

    /** The list's entry with this label, found among the groups' grids. */
    private static View groupEntry(RecyclerView groups, int gridId, String name) {
        // Each group row holds its own grid, whose entries are searched in turn by label.
        for (View group : rows(groups)) {
            for (View entry : rows(group.findViewById(gridId))) {
                if (name.equals(text(entry, R.id.item_job_grid_tv))) {
                    return entry;
                }
            }
        }
        throw new AssertionError("no entry " + name);
    }

    private static AllFunctionActivity allFunctions(MainActivity main) {
        row(list(main, R.id.rv_quick_entrance), R.id.item_job_grid_tv, "全部").performClick();
        AllFunctionActivity all = Robolectric.buildActivity(AllFunctionActivity.class, TestSupport.nextStarted(main)).setup().get();
        // The groups load from the server, so they are awaited before use.
        waitFor(() -> list(all, R.id.rv_other_function).getAdapter().getItemCount() > 0);
        return all;
    }

    @Test
    public void allFunctionsShowsMyEntriesAndEveryGroup() {
        AllFunctionActivity all = allFunctions(home());
        assertEquals(Arrays.asList("报名", "线索", "学员", "设班", "教室", "排课", "直播", "充值"),
                texts(list(all, R.id.rv_my_function), R.id.item_job_grid_tv));
        RecyclerView groups = list(all, R.id.rv_other_function);
        assertEquals(Arrays.asList("招生管理", "教务管理", "直播与充值"), texts(groups, R.id.tv_function_title));
        // Group 1 lists its own entries, separate from my list.
        assertEquals(Arrays.asList("教室", "设班", "签到", "排课", "课表"),
                texts(rows(groups).get(1).findViewById(R.id.rv_function_list), R.id.item_job_grid_tv));
    }

    @Test
    public void editedQuickEntriesAreSavedInOrderAndShownOnHome() {
        MainActivity main = home();
        TestSupport.click(main, R.id.tv_quick_edit);
        Intent started = TestSupport.nextStarted(main);
        AllFunctionEditActivity edit = Robolectric.buildActivity(AllFunctionEditActivity.class, started).setup().get();
        RecyclerView mine = list(edit, R.id.rv_my_edit_function);
        waitFor(() -> mine.getAdapter().getItemCount() == 8);

        // Tapping one of my entries removes it; tapping a group entry appends it at the end.
        row(mine, R.id.item_job_grid_tv, "报名").performClick();
        groupEntry(list(edit, R.id.rv_other_edit_function), R.id.rv_edit_function_list, "课表").performClick();
        assertEquals(Arrays.asList("线索", "学员", "设班", "教室", "排课", "直播", "充值", "课表"), texts(mine, R.id.item_job_grid_tv));

        ((ViewGroup) edit.findViewById(R.id.tb_title)).getChildAt(2).performClick();
        assertEquals("确认保存？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(edit::isFinishing);
        assertEquals(IntentCode.RESULT_EDIT_FUNCTION, shadowOf(edit).getResultCode());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saved as function ids in shown order: 报名 (1) is dropped and 课表 (8) appended last.
        assertEquals(Arrays.asList(2, 3, 5, 4, 7, 9, 10, 8), user().getJSONArray("quick_entry"));

        // Handing RESULT_EDIT_FUNCTION back to the main screen makes it reload the quick entries,
        // with 全部 still last.
        shadowOf(main).receiveResult(started, IntentCode.RESULT_EDIT_FUNCTION, null);
        waitFor(() -> texts(list(main, R.id.rv_quick_entrance), R.id.item_job_grid_tv).equals(
                Arrays.asList("线索", "学员", "设班", "教室", "排课", "直播", "充值", "课表", "全部")));
    }

    @Test
    public void removingTheLastQuickEntryIsRefused() {
        MainActivity main = home();
        // Leaves the user with one quick entry before the edit screen loads.
        user().put("quick_entry", new JSONArray(Arrays.asList(1)));
        TestSupport.click(main, R.id.tv_quick_edit);
        AllFunctionEditActivity edit = Robolectric.buildActivity(AllFunctionEditActivity.class, TestSupport.nextStarted(main)).setup().get();
        RecyclerView mine = list(edit, R.id.rv_my_edit_function);
        waitFor(() -> mine.getAdapter().getItemCount() == 1);

        // Removing the last entry is refused with a toast.
        row(mine, R.id.item_job_grid_tv, "报名").performClick();
        assertEquals("至少保留一个功能", ShadowToast.getTextOfLatestToast());
        // Adding an entry already in my list also only shows a toast, the second one, and the list
        // is unchanged.
        groupEntry(list(edit, R.id.rv_other_edit_function), R.id.rv_edit_function_list, "报名").performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(Arrays.asList("报名"), texts(mine, R.id.item_job_grid_tv));
    }

    @Test
    public void eachFunctionOpensItsScreen() {
        MainActivity main = home();
        // A function with an empty url under a group of its own, whose name no screen is routed
        // to.
        JSONObject other = new JSONObject();
        other.put("id", 11);
        other.put("name", "数据统计");
        other.put("url", "");
        other.put("tag", "其他");
        StubServer.get().store().table("functions").add(other);
        AllFunctionActivity all = allFunctions(main);
        String[] names = {"报名", "线索", "学员", "教室", "设班", "签到", "排课", "课表", "直播", "充值"};
        Class<?>[] screens = {SignUpActivity.class, ClueActivity.class, StudentListActivity.class, ClassRoomListActivity.class,
                ClassListActivity.class, SignInActivity.class, PaiKeActivity.class, ClassListWebActivity.class,
                LiveListActivity.class, PayWebActivity.class};
        for (int i = 0; i < names.length; i++) {
            groupEntry(list(all, R.id.rv_other_function), R.id.rv_function_list, names[i]).performClick();
            // The function name is the failure message, so a wrong route names the entry.
            assertEquals(names[i], screens[i].getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        }
        groupEntry(list(all, R.id.rv_other_function), R.id.rv_function_list, "数据统计").performClick();
        // An unrouted name starts nothing and shows a toast instead.
        assertNull(shadowOf(all).getNextStartedActivity());
        assertEquals("功能建设中,敬请期待", ShadowToast.getTextOfLatestToast());

        // The same names route the home tab's quick entries.
        row(list(main, R.id.rv_quick_entrance), R.id.item_job_grid_tv, "学员").performClick();
        // Quick entries on the home tab route by the same names.
        assertEquals(StudentListActivity.class.getName(), TestSupport.nextStarted(main).getComponent().getClassName());
    }

    private static Intent route(MainActivity main, String name) {
        // Opens all functions, taps the named entry and returns the intent it started.
        AllFunctionActivity all = allFunctions(main);
        groupEntry(list(all, R.id.rv_other_function), R.id.rv_function_list, name).performClick();
        return TestSupport.nextStarted(all);
    }

    @Test
    public void timetableAndRechargePagesLoadFromTheServer() {
        MainActivity main = home();
        String base = StubServer.get().url();
        String token = MyApplication.UserPF.readUserToken();

        ClassListWebActivity timetable = Robolectric.buildActivity(ClassListWebActivity.class, route(main, "课表")).setup().get();
        WebView view = timetable.findViewById(R.id.class_list_webview);
        // The timetable page is the server base plus the school key, sent with the user's token as
        // a header.
        assertEquals(base + "/timetable/getTimetable?school_key=sch2001", shadowOf(view).getLastLoadedUrl());
        assertEquals(token, shadowOf(view).getLastAdditionalHttpHeaders().get("token"));

        PayWebActivity pay = Robolectric.buildActivity(PayWebActivity.class, route(main, "充值")).setup().get();
        view = pay.findViewById(R.id.webview);
        // The recharge page also carries the user and institution keys.
        assertEquals(base + "/recharge/initRecharePage?school_key=sch2001&user_key=usr3001&institution_key=ins1001",
                shadowOf(view).getLastLoadedUrl());
        assertEquals(token, shadowOf(view).getLastAdditionalHttpHeaders().get("token"));
    }
}
