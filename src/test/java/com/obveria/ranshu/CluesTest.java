/*
 * Robolectric UI tests for the clue screens, run against an in-process stub server whose "people"
 * table the tests read and edit directly. Each test logs in, opens the clue list from the recruit
 * tab and works its three paged tabs, the add/edit form and the detail screen. It then checks both
 * what the views show and what the stored rows hold. Started activities are never launched by
 * Robolectric, so the helpers build each one from the captured intent and hand results back by
 * hand. openDetail keeps the detail's controller and intent in static fields, which comeBack and
 * returnTo read, so those two only work after openDetail in the same test.
 */
package com.obveria.ranshu;

import static com.obveria.ranshu.TestSupport.find;
import static com.obveria.ranshu.TestSupport.idle;
import static com.obveria.ranshu.TestSupport.settle;
import static com.obveria.ranshu.TestSupport.text;
import static com.obveria.ranshu.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.obveria.ranshu.adapter.NewClueAdapter;
import com.obveria.ranshu.entity.ClueEntity;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.view.activity.ClassListActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.TransferColleagueActivity;
import com.obveria.ranshu.view.activity.clue.ClueActivity;
import com.obveria.ranshu.view.activity.clue.ClueDetailActivity;
import com.obveria.ranshu.view.activity.clue.ClueFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Clues — the three lists, add / edit a clue, clue details and their actions. */
@RunWith(RobolectricTestRunner.class)
public class CluesTest {

    @Rule
    public final TestRule fresh = TestSupport.fresh();

    /**
     * Pager positions of the three tabs, used both for ViewPager.setCurrentItem and
     * FragmentPagerAdapter.getItem, so they must match the adapter's page order.
     */
    private static final int ALL = 0, MINE = 1, POOL = 2;

    // ---------------------------------------------------------------- jobs

    @Test
    public void threeListsPageAndSearch() {
        ClueActivity clues = openClues();
        // 12 clues in the school, newest first, 10 a page.
        assertShows(clues, ALL, "郑七", "吴六", "周五", "冯一凡", "郑好", "吴可", "周天天", "李乐乐", "孙悦", "钱多多");
        // Passing false goes to onLoadMore, so the second page is appended: 10 names plus the last
        // 2 gives 12.
        pull(clues, ALL, false);
        assertShows(clues, ALL, "郑七", "吴六", "周五", "冯一凡", "郑好", "吴可", "周天天", "李乐乐", "孙悦", "钱多多", "赵小红", "王小明");
        // Mine holds 7 and the pool 3; 吴六 and 李乐乐 appear only under All.
        assertShows(clues, MINE, "周五", "冯一凡", "郑好", "周天天", "孙悦", "赵小红", "王小明");
        assertShows(clues, POOL, "郑七", "吴可", "钱多多");

        // The keyword filters the shown tab at once and the others when they are shown.
        ((EditText) clues.findViewById(R.id.clue_search_et)).setText("小");
        // Advances the main looper's clock by 600 ms and runs whatever falls due in that span, not
        // only what is ready now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // None of the pool's names contain 小, so the list is empty and its no-data layout must be
        // visible.
        assertShows(clues, POOL);
        assertEquals(View.VISIBLE, fragmentView(clues, POOL).findViewById(R.id.layout_not_data).getVisibility());
        // Only 赵小红 and 王小明 contain 小, in both Mine and All.
        assertShows(clues, MINE, "赵小红", "王小明");
        assertShows(clues, ALL, "赵小红", "王小明");
    }

    @Test
    public void addClueForSelfAndForPoolShowsInTheirTabs() {
        ClueActivity clues = openClues();
        assertShows(clues, MINE, "周五", "冯一凡", "郑好", "周天天", "孙悦", "赵小红", "王小明");

        // The add form is opened from the list's title bar and its title shows the mode.
        AddClueActivity add = openAdd(clues);
        assertEquals("添加线索", titleOf(add));
        type(add, R.id.add_clue_student_name_et, "陶小桃");
        type(add, R.id.add_clue_student_phone_et, "13711112222");
        TestSupport.click(add, R.id.add_clue_student_gender_tv);
        // The first choice in the gender popup; the stored row below gets sex 2 from it.
        latestPopup().getContentView().findViewById(R.id.popup_gender_nv).performClick();
        TestSupport.click(add, R.id.add_clue_student_genjin_tv);
        // This status label is saved as follow_up_status_id 3, checked below.
        clickLabel(latestPopup(), "已到访");
        // The intended class comes from the class list.
        TestSupport.click(add, R.id.add_clue_student_class_rl);
        // The class row starts ClassListActivity; its intent is captured and the activity built
        // here with it.
        Intent pick = TestSupport.nextStarted(add);
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class, pick).setup().get();
        RecyclerView classList = classes.findViewById(R.id.set_up_class_room_search_lv);
        TestSupport.waitFor(() -> classList.getAdapter().getItemCount() > 0);
        clickRow(classList, 0);
        // Passes the class list's result code and intent to the form, standing in for the system's
        // result delivery.
        shadowOf(add).receiveResult(pick, shadowOf(classes).getResultCode(), shadowOf(classes).getResultIntent());
        assertEquals("少儿美术启蒙班", ((TextView) add.findViewById(R.id.add_clue_student_class_tv)).getText().toString());
        submit(add);
        // Submission completes asynchronously, so the test polls until the form finishes itself.
        TestSupport.waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // The new row read back from the stub store, matched on stu_name.
        JSONObject mine = person("陶小桃");
        assertEquals("usr3001", mine.getString("consultant"));
        assertEquals(2, mine.getIntValue("sex"));
        assertEquals(3, mine.getIntValue("follow_up_status_id"));
        assertEquals("cls5001", mine.getString("classroom_key"));
        assertEquals(0, mine.getIntValue("is_student"));

        // The second one goes to the public sea.
        AddClueActivity pool = openAdd(clues);
        type(pool, R.id.add_clue_student_name_et, "公海新人");
        type(pool, R.id.add_clue_student_phone_et, "13711113333");
        TestSupport.click(pool, R.id.add_clue_student_guwen_tv);
        // The advisor popup reuses the same view id; its first choice sets the advisor to 公海.
        latestPopup().getContentView().findViewById(R.id.popup_gender_nv).performClick();
        assertEquals("公海", ((TextView) pool.findViewById(R.id.add_clue_student_guwen_tv)).getText().toString());
        submit(pool);
        TestSupport.waitFor(pool::isFinishing);

        // Both new clues appear at the top of their tabs, in line with newest-first order.
        assertShows(clues, POOL, "公海新人", "郑七", "吴可", "钱多多");
        assertShows(clues, MINE, "陶小桃", "周五", "冯一凡", "郑好", "周天天", "孙悦", "赵小红", "王小明");
        assertEquals("已到访", rowStatus(clues, MINE, "陶小桃"));
        // A public-sea clue is stored with an empty consultant.
        assertEquals("", person("公海新人").getString("consultant"));
    }

    @Test
    public void editClueOpensFilledFormAndSavesChanges() {
        ClueActivity clues = openClues();
        // wechat and qq are put on the stored row before the details load, so the edit form has
        // values for those fields.
        JSONObject row = person("周五");
        row.put("wechat", "zhouwu_wx");
        row.put("qq", "20001");
        ClueDetailActivity detail = openDetail(clues, ALL, "周五");

        TestSupport.click(detail, R.id.tv_edit_clue);
        // The edit button starts the same AddClueActivity, here in edit mode with the clue's
        // fields filled.
        AddClueActivity edit = Robolectric.buildActivity(AddClueActivity.class, TestSupport.nextStarted(detail)).setup().get();
        assertEquals("修改线索", titleOf(edit));
        assertEquals("周五", text(edit, R.id.add_clue_student_name_et));
        assertEquals("13700000001", text(edit, R.id.add_clue_student_phone_et));
        assertEquals("男", text(edit, R.id.add_clue_student_gender_tv));
        assertEquals("待跟进", text(edit, R.id.add_clue_student_genjin_tv));
        assertEquals("zhouwu_wx", text(edit, R.id.add_clue_student_wechat_et));
        assertEquals("20001", text(edit, R.id.add_clue_student_qq_et));
        assertEquals("少儿美术启蒙班", text(edit, R.id.add_clue_student_class_tv));

        type(edit, R.id.add_clue_student_name_et, "周五改");
        type(edit, R.id.add_clue_student_beizhu_et, "周末有空");
        submit(edit);
        TestSupport.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // Back on the details (they reload on resume), the new values show; what the form only
        // showed (labels, sex, birthday, class) stays as it was.
        comeBack();
        TestSupport.waitFor(() -> "周五改".equals(text(detail, R.id.tv_user_name)));
        // The row is now found by its new name; the fields the form only displayed keep their
        // earlier values.
        JSONObject saved = person("周五改");
        assertEquals("周末有空", saved.getString("remark"));
        assertEquals("20001", saved.getString("qq"));
        assertEquals(1, saved.getIntValue("follow_up_status_id"));
        assertEquals(1, saved.getIntValue("sex"));
        assertEquals("2020-05-05", saved.getString("stu_birthday"));
        assertEquals("cls5001", saved.getString("classroom_key"));

        // Opened with the clue's key alone, the form loads the clue itself.
        Intent byKey = new Intent(detail, AddClueActivity.class).putExtra("clueActivityTitle", "修改线索")
                .putExtra("student_key", saved.getString("student_key"));
        // The form gets only a title and student_key, so it must fetch the clue itself before the
        // name shows.
        AddClueActivity loaded = Robolectric.buildActivity(AddClueActivity.class, byKey).setup().get();
        TestSupport.waitFor(() -> "周五改".equals(text(loaded, R.id.add_clue_student_name_et)));
        assertEquals("周末有空", text(loaded, R.id.add_clue_student_beizhu_et));
    }

    @Test
    public void labelsAndNextFollowUpTimeAreSavedAndListed() {
        ClueActivity clues = openClues();
        ClueDetailActivity detail = openDetail(clues, ALL, "周五");
        assertEquals("待跟进", text(detail, R.id.follow_up_genjin_tv));

        TestSupport.click(detail, R.id.follow_up_genjin_tv);
        // Each label popup saves on click; the values are checked on the stored row after
        // settle().
        clickLabel(latestPopup(), "已到访");
        TestSupport.click(detail, R.id.follow_up_yixiang_tv);
        clickLabel(latestPopup(), "低意向");
        TestSupport.click(detail, R.id.follow_up_laiyuan_tv);
        clickLabel(latestPopup(), "转介绍");
        settle();
        JSONObject row = person("周五");
        // 已到访 stores 3, 低意向 stores intention_level_id 3, 转介绍 stores channel_sources_id 2.
        assertEquals(3, row.getIntValue("follow_up_status_id"));
        assertEquals(3, row.getIntValue("intention_level_id"));
        assertEquals(2, row.getIntValue("channel_sources_id"));

        // Next follow-up time: one year ahead is taken.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        TestSupport.click(detail, R.id.follow_up_genjin_time_tv);
        // The date-time picker is the latest dialog; its NumberPickers are found by their tags.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("pickerview_year")).setValue(nextYear);
        ((NumberPicker) picker.findViewWithTag("pickerview_month")).setValue(3);
        ((NumberPicker) picker.findViewWithTag("pickerview_day")).setValue(8);
        ((NumberPicker) picker.findViewWithTag("pickerview_hour")).setValue(9);
        ((NumberPicker) picker.findViewWithTag("pickerview_min")).setValue(30);
        // Taking next year keeps the time in the future whatever the run date, so it is accepted.
        picker.findViewWithTag("pickerview_submit").performClick();
        settle();
        // Expected form is year-MM-dd HH:mm with zero padding, e.g. month 3 becomes 03 and minute
        // 30 stays 30.
        String when = nextYear + "-03-08 09:30";
        assertEquals(when, text(detail, R.id.follow_up_genjin_time_tv));
        assertEquals(when, person("周五").getString("next_follow_up_time"));

        // The list shows the new status after a refresh.
        detail.finish();
        // Passing true calls onRefresh, which reloads the list so the row's status chip changes.
        pull(clues, ALL, true);
        // rowStatus returns null while the row is absent, so the poll simply keeps trying.
        TestSupport.waitFor(() -> "已到访".equals(rowStatus(clues, ALL, "周五")));
    }

    @Test
    public void transferToColleagueLeavesMyTab() {
        ClueActivity clues = openClues();
        assertShows(clues, MINE, "周五", "冯一凡", "郑好", "周天天", "孙悦", "赵小红", "王小明");
        ClueDetailActivity detail = openDetail(clues, MINE, "冯一凡");
        // Mine's 冯一凡 starts with 张晓明 as advisor.
        assertEquals("张晓明", text(detail, R.id.follow_up_genjin_name_tv));

        TestSupport.click(detail, R.id.follow_up_genjin_name_tv);
        // Tapping the advisor name starts the colleague picker, built here from the captured
        // intent.
        TransferColleagueActivity transfer = Robolectric.buildActivity(TransferColleagueActivity.class, TestSupport.nextStarted(detail)).setup().get();
        ListView colleagues = transfer.findViewById(R.id.transfer_colleague_lv);
        // More than one colleague must have loaded before the list is searched.
        TestSupport.waitFor(() -> colleagues.getAdapter().getCount() > 1);
        int li = -1;
        // Renders each row and keeps the index whose text starts with 李婷 followed by a line break;
        // a later match overwrites an earlier one.
        for (int i = 0; i < colleagues.getAdapter().getCount(); i++) {
            if (allText(colleagues.getAdapter().getView(i, null, colleagues)).startsWith("李婷\n")) {
                li = i;
            }
        }
        // The view argument is null; only the position and id identify the picked colleague.
        colleagues.performItemClick(null, li, li);
        TestSupport.waitFor(transfer::isFinishing);

        comeBack();
        TestSupport.waitFor(() -> "李婷".equals(text(detail, R.id.follow_up_genjin_name_tv)));
        // The reassignment is stored as consultant usr3002, so the clue leaves Mine after a
        // refresh.
        assertEquals("usr3002", person("冯一凡").getString("consultant"));
        pull(clues, MINE, true);
        assertShows(clues, MINE, "周五", "郑好", "周天天", "孙悦", "赵小红", "王小明");
    }

    @Test
    public void turnIntoStudentLeavesClueListsAndJoinsStudents() {
        ClueActivity clues = openClues();
        assertShows(clues, MINE, "周五", "冯一凡", "郑好", "周天天", "孙悦", "赵小红", "王小明");
        ClueDetailActivity detail = openDetail(clues, MINE, "郑好");

        TestSupport.click(detail, R.id.fragment_follow_up_record_zwxy);
        PopupWindow confirm = latestPopup();
        // The confirm popup's message view is txt2 and its confirm button is ok.
        assertEquals("确认转为学员吗？", ((TextView) confirm.getContentView().findViewById(R.id.txt2)).getText().toString());
        confirm.getContentView().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("转为学员成功", ShadowToast.getTextOfLatestToast());
        // The list gets the finished details' result before the tab is checked again.
        returnTo(clues, detail);

        assertShows(clues, MINE, "周五", "冯一凡", "周天天", "孙悦", "赵小红", "王小明");
        // The row stays in the store, now marked is_student 1.
        assertEquals(1, person("郑好").getIntValue("is_student"));
    }

    @Test
    public void releaseMovesClueToPublicPool() {
        ClueActivity clues = openClues();
        assertShows(clues, MINE, "周五", "冯一凡", "郑好", "周天天", "孙悦", "赵小红", "王小明");
        ClueDetailActivity detail = openDetail(clues, MINE, "孙悦");

        TestSupport.click(detail, R.id.fragment_follow_up_record_sfxs);
        PopupWindow confirm = latestPopup();
        assertEquals("确定释放线索吗？", ((TextView) confirm.getContentView().findViewById(R.id.txt2)).getText().toString());
        // Releasing moves the clue into the pool, where it appears among the existing pool clues.
        confirm.getContentView().findViewById(R.id.ok).performClick();
        TestSupport.waitFor(detail::isFinishing);
        assertEquals("释放成功", ShadowToast.getTextOfLatestToast());
        returnTo(clues, detail);

        assertShows(clues, MINE, "周五", "冯一凡", "郑好", "周天天", "赵小红", "王小明");
        assertShows(clues, POOL, "郑七", "吴可", "孙悦", "钱多多");
    }

    @Test
    public void deleteFromDetailsRemovesClue() {
        ClueActivity clues = openClues();
        assertShows(clues, POOL, "郑七", "吴可", "钱多多");
        ClueDetailActivity detail = openDetail(clues, POOL, "吴可");

        TestSupport.click(detail, R.id.fragment_follow_up_record_scxs);
        // Deleting uses a plain AlertDialog, so its message is read through the shadow.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除该线索吗？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(detail::isFinishing);
        returnTo(clues, detail);

        assertShows(clues, POOL, "郑七", "钱多多");
        // After deletion no stored row has that name, so person returns null.
        assertNull(person("吴可"));
    }

    @Test
    public void followUpRecordAddedShowsInFollowUpTab() {
        ClueActivity clues = openClues();
        ClueDetailActivity detail = openDetail(clues, ALL, "周五");
        // The follow-up record list lives inside the detail's view pager.
        RecyclerView records = detail.findViewById(R.id.follow_up_vp).findViewById(R.id.fragment_student_details_fur_lv);
        // The clue starts with exactly one follow-up record, so the new one makes two.
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 1);

        TestSupport.click(detail, R.id.fragment_follow_up_record_gjjl);
        AddFollowUpRecordActivity add = Robolectric.buildActivity(AddFollowUpRecordActivity.class, TestSupport.nextStarted(detail)).setup().get();
        ((EditText) add.findViewById(R.id.add_follow_up_et)).setText("约了周六试听");
        TestSupport.click(add, R.id.add_follow_up_btn);
        TestSupport.waitFor(add::isFinishing);

        comeBack();
        TestSupport.waitFor(() -> records.getAdapter().getItemCount() == 2);
        // The RecyclerView must be measured and laid out before it has child views for allText to
        // read.
        records.measure(0, 0);
        records.layout(0, 0, 1080, 1920);
        assertTrue(allText(records).contains("约了周六试听"));
    }

    @Test
    public void missingNameOrPhoneAndBadEmailAreRefused() {
        ClueActivity clues = openClues();
        AddClueActivity add = openAdd(clues);
        // Row count before the failed submits; it must be unchanged at the end.
        int before = StubServer.get().store().table("people").size();

        type(add, R.id.add_clue_student_phone_et, "13711114444");
        submit(add);
        // Phone given but no name: refused with the name prompt.
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());

        type(add, R.id.add_clue_student_name_et, "缺电话");
        type(add, R.id.add_clue_student_phone_et, "");
        submit(add);
        // Name given, phone cleared: refused with the phone prompt.
        assertEquals("请输入学生手机号", ShadowToast.getTextOfLatestToast());

        type(add, R.id.add_clue_student_phone_et, "13711114444");
        type(add, R.id.add_clue_student_email_et, "not-an-email");
        submit(add);
        // Name and phone given but a malformed email: refused with the email prompt.
        assertEquals("请输入正确的邮箱格式", ShadowToast.getTextOfLatestToast());

        settle();
        // None of the three submits finished the form.
        assertFalse(add.isFinishing());
        assertEquals(before, StubServer.get().store().table("people").size());
    }

    // ---------------------------------------------------------------- rules and branches

    @Test
    public void nextFollowUpTimeBeforeNowIsRefused() {
        ClueActivity clues = openClues();
        ClueDetailActivity detail = openDetail(clues, ALL, "周五");
        TestSupport.click(detail, R.id.follow_up_genjin_time_tv);
        // The picker opens on the current minute: taking it is already in the past.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewWithTag("pickerview_submit").performClick();
        // The time is refused with a toast.
        assertEquals("下次跟进时间不得小于当前时间", ShadowToast.getTextOfLatestToast());
        settle();
        // The label keeps its placeholder text and the stored value stays empty.
        assertEquals("下次跟进时间", text(detail, R.id.follow_up_genjin_time_tv));
        assertEquals("", person("周五").getString("next_follow_up_time"));
    }

    @Test
    public void actionOnClueGoneMeanwhileShowsServerMessageAndStays() {
        ClueActivity clues = openClues();
        ClueDetailActivity detail = openDetail(clues, POOL, "钱多多");
        // Removes the row behind the open details, so the next action targets a clue the server no
        // longer has.
        StubServer.get().store().table("people").remove(person("钱多多"));

        TestSupport.click(detail, R.id.fragment_follow_up_record_zwxy);
        latestPopup().getContentView().findViewById(R.id.ok).performClick();
        settle();
        // The server's message is shown as a toast and the details stay open.
        assertEquals("线索不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void rowMenuEditsWithFilledFormAndDeletesRow() {
        ClueActivity clues = openClues();
        assertShows(clues, POOL, "郑七", "吴可", "钱多多");

        // Each row's more button opens a menu dialog; item 0 edits and item 1 deletes.
        rowView(clues, POOL, "钱多多").findViewById(R.id.rl_more).performClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        shadowOf(menu).clickOnItem(0);
        AddClueActivity edit = Robolectric.buildActivity(AddClueActivity.class, TestSupport.nextStarted(clues)).setup().get();
        assertEquals("修改线索", titleOf(edit));
        assertEquals("钱多多", text(edit, R.id.add_clue_student_name_et));
        assertEquals("13700000013", text(edit, R.id.add_clue_student_phone_et));
        // Saved untouched, the public-sea clue keeps its (empty) advisor.
        submit(edit);
        TestSupport.waitFor(edit::isFinishing);
        // Saving the public-sea clue unchanged does not give it an advisor.
        assertEquals("", person("钱多多").getString("consultant"));

        rowView(clues, POOL, "吴可").findViewById(R.id.rl_more).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The row delete confirmation names the clue.
        assertEquals("确认删除吴可线索？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Checked once, without waiting, because the success toast was already awaited.
        assertEquals(Arrays.asList("郑七", "钱多多"), shown(clues, POOL));
        assertNull(person("吴可"));
    }

    // ---------------------------------------------------------------- helpers

    /** Logs in and opens 线索 from the function row of the 招生 tab. */
    private static ClueActivity openClues() {
        // The function row must exist before its second child, tagged 线索, is taken as the clue
        // entry.
        MainActivity main = TestSupport.login();
        TestSupport.click(main, R.id.main_tab_recruit);
        TestSupport.waitFor(() -> main.findViewById(R.id.ll_recruit_function) != null);
        View entry = ((ViewGroup) main.findViewById(R.id.ll_recruit_function)).getChildAt(1);
        assertEquals("线索", entry.getTag());
        entry.performClick();
        Intent intent = TestSupport.nextStarted(main);
        // Robolectric does not launch started activities, so the list is built from the captured
        // intent.
        return Robolectric.buildActivity(ClueActivity.class, intent).setup().get();
    }

    private static AddClueActivity openAdd(ClueActivity clues) {
        // Runs pending main-thread work so the title bar is ready before its 添加 view is looked up
        // and clicked.
        idle();
        find(clues.findViewById(R.id.tb_title), "添加").performClick();
        AddClueActivity add = Robolectric.buildActivity(AddClueActivity.class, TestSupport.nextStarted(clues)).setup().get();
        // Lets the form's start-up work finish before the test types into it.
        settle();
        return add;
    }

    /** Taps the clue's row in the tab and opens the details it starts. */
    private static ClueDetailActivity openDetail(ClueActivity clues, int tab, String name) {
        rowView(clues, tab, name).performClick();
        Intent intent = TestSupport.nextStarted(clues);
        // startHeld keeps the controller so comeBack can later drive the details' lifecycle.
        detailController = TestSupport.startHeld(ClueDetailActivity.class, intent);
        ClueDetailActivity detail = detailController.get();
        assertNotNull(detail.findViewById(R.id.follow_up_details_student_phone_tv));
        // Polls until the details show the tapped clue's name, i.e. the clue has loaded.
        TestSupport.waitFor(() -> name.equals(text(detail, R.id.tv_user_name)));
        settle();
        // Kept for returnTo, which must pass the same intent the list used to start the details.
        lastDetailIntent = intent;
        return detail;
    }

    /**
     * Static and overwritten by each openDetail; comeBack and returnTo read whatever the latest
     * call stored.
     */
    private static Intent lastDetailIntent;
    private static ActivityController<ClueDetailActivity> detailController;

    /** The details come to the front again after the screen they started has finished. */
    private static void comeBack() {
        // Pausing then resuming brings the details back to the front, which makes them reload
        // their data.
        detailController.pause().resume();
    }

    /** Hands the finished details' result back to the list that started them. */
    private static void returnTo(ClueActivity clues, ClueDetailActivity detail) {
        // Passes the details' result code and intent back to the list as the result for the stored
        // intent.
        shadowOf(clues).receiveResult(lastDetailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    private static ClueFragment fragment(ClueActivity clues, int tab) {
        ViewPager pager = clues.findViewById(R.id.clue_viewpager);
        // Takes the tab's fragment from the pager adapter by position.
        return (ClueFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static View fragmentView(ClueActivity clues, int tab) {
        return fragment(clues, tab).getView();
    }

    private static SmartRefreshLayout srl(ClueActivity clues, int tab) {
        return fragmentView(clues, tab).findViewById(R.id.srl_clue_list);
    }

    private static RecyclerView list(ClueActivity clues, int tab) {
        return fragmentView(clues, tab).findViewById(R.id.rv_clue_list);
    }

    /** The names the tab's list holds. */
    @SuppressWarnings("unchecked")
    private static List<String> shown(ClueActivity clues, int tab) {
        List<String> names = new ArrayList<>();
        // A tab whose fragment view is not created yet counts as empty, so waiting callers keep
        // polling instead of failing.
        if (fragmentView(clues, tab) == null) {
            return names;
        }
        // The adapter's data list is raw; each entry is cast to ClueEntity to read the name.
        for (Object o : ((NewClueAdapter) list(clues, tab).getAdapter()).getDatas()) {
            names.add(((ClueEntity) o).getStu_name());
        }
        return names;
    }

    /** Shows the tab and waits until its list holds exactly these names. */
    private static void assertShows(ClueActivity clues, int tab, String... names) {
        ViewPager pager = clues.findViewById(R.id.clue_viewpager);
        if (pager.getCurrentItem() != tab) {
            pager.setCurrentItem(tab);
        }
        List<String> expected = Arrays.asList(names);
        // On timeout, assertEquals runs once more so the failure shows the expected and actual
        // lists.
        try {
            TestSupport.waitFor(() -> expected.equals(shown(clues, tab)));
        } catch (AssertionError e) {
            assertEquals(expected, shown(clues, tab));
        }
    }

    private static View rowView(ClueActivity clues, int tab, String name) {
        ViewPager pager = clues.findViewById(R.id.clue_viewpager);
        if (pager.getCurrentItem() != tab) {
            pager.setCurrentItem(tab);
        }
        try {
            // Waits until the name is listed; on timeout the message shows what the tab held
            // instead.
            TestSupport.waitFor(() -> shown(clues, tab).contains(name));
        } catch (AssertionError e) {
            throw new AssertionError(name + " not listed in " + shown(clues, tab));
        }
        int index = shown(clues, tab).indexOf(name);
        RecyclerView list = list(clues, tab);
        // A full-screen 1080 by 1920 layout makes holders for the visible rows; a holder exists
        // only for a laid-out row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        idle();
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    /** The status chip of the clue's row ("" when hidden). */
    private static String rowStatus(ClueActivity clues, int tab, String name) {
        // null means not listed at all, unlike "" for a listed row whose chip is hidden.
        if (!shown(clues, tab).contains(name)) {
            return null;
        }
        TextView status = rowView(clues, tab, name).findViewById(R.id.tv_status);
        return status.getVisibility() == View.VISIBLE ? status.getText().toString() : "";
    }

    private static void clickRow(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static PopupWindow latestPopup() {
        // The latest popup window shown anywhere in the app; failing fast on null gives a clear
        // error.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(popup);
        return popup;
    }

    private static void clickLabel(PopupWindow popup, String label) {
        // Labels are direct children of popup_follow_up_lv, each read as a TextView; the first
        // with matching text is clicked.
        ViewGroup labels = popup.getContentView().findViewById(R.id.popup_follow_up_lv);
        for (int i = 0; i < labels.getChildCount(); i++) {
            if (label.equals(((TextView) labels.getChildAt(i)).getText().toString())) {
                labels.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no label " + label);
    }

    /**
     * Depth-first collection of every TextView's text, EditTexts included, each followed by a line
     * break.
     */
    private static String allText(View root) {
        StringBuilder sb = new StringBuilder();
        if (root instanceof TextView) {
            sb.append(((TextView) root).getText()).append('\n');
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                sb.append(allText(((ViewGroup) root).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    private static String titleOf(Activity activity) {
        // The title is the first TextView's text in the title bar.
        return allText(activity.findViewById(R.id.add_clue_titlebar)).split("\n")[0];
    }

    /** Presses the form's submit button (guarded by ClickUtils). */
    private static void submit(AddClueActivity add) {
        // Goes through TestSupport.tap rather than click because the submit button's handler is
        // guarded by ClickUtils.
        TestSupport.tap(add, R.id.add_clue_tv);
    }

    /** Pulls the tab's list down to refresh it, or up to load the next page (the layout then calls its listener). */
    private static void pull(ClueActivity clues, int tab, boolean refresh) {
        // The refresh layout is only passed along; the fragment's listener methods are called
        // directly instead of simulating a pull gesture.
        SmartRefreshLayout layout = srl(clues, tab);
        if (refresh) {
            fragment(clues, tab).onRefresh(layout);
        } else {
            fragment(clues, tab).onLoadMore(layout);
        }
    }

    private static JSONObject person(String name) {
        // Looks up a row in the stub store's people table by exact name; after a delete it returns
        // null.
        return StubServer.get().store().find("people", "stu_name", name);
    }
}
