/*
 * Robolectric tests for the 招生 tab: listing, search, paging, student details and labels, adding,
 * editing and deleting students, follow-up records and transfer to a colleague. Each test logs in
 * through TestSupport, acts through the UI, then checks both the screen and the stub server's
 * store (StubServer.get().store()); some tests also seed or remove rows in that store directly.
 * Screens that a tap starts are built by hand from the next-started intent, and their results are
 * handed back with receiveResult, because Robolectric does not deliver them. The private steps at
 * the end open the tab and the details and read rows. They wait for data first, so callers can
 * assert on rows at once.
 */
package com.obveria.ranshu;

import static com.obveria.ranshu.TestSupport.find;
import static com.obveria.ranshu.TestSupport.forgetLastTap;
import static com.obveria.ranshu.TestSupport.step;
import static com.obveria.ranshu.TestSupport.tap;
import static com.obveria.ranshu.TestSupport.text;
import static com.obveria.ranshu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.obveria.ranshu.adapter.student.StudentNewListAdapter;
import com.obveria.ranshu.entity.StudentListEntity;
import com.obveria.ranshu.view.activity.AddFollowUpRecordActivity;
import com.obveria.ranshu.view.activity.AddStudentActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.StudentListActivity;
import com.obveria.ranshu.view.activity.TransferColleagueActivity;
import com.obveria.ranshu.view.activity.studentdetails.StudentDetailsActivity;
import com.obveria.ranshu.view.fragment.RecruitStudentFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.PeopleApi;
import stubserver.Store;
import stubserver.StubServer;

/** The 招生 tab, students and their details, follow-up records and transfer to a colleague. */
@RunWith(RobolectricTestRunner.class)
public class StudentsTest {

    /**
     * Every test runs under this rule and starts from the store's seeded students, listed in the
     * order the assertions below expect.
     */
    @Rule
    public final TestRule fresh = TestSupport.fresh();

    // ----- jobs -----

    @Test
    public void recruitTabListsAndSearchesStudents() {
        // The seeded store lists three students; only the first has unconsumed fees, so the
        // content column is empty for the other two.
        View tab = recruitTab(TestSupport.login());
        RecyclerView list = tab.findViewById(R.id.rv_student_List);
        assertEquals(Arrays.asList("刘一", "陈二", "张三"), texts(list, R.id.tv_name));
        assertEquals(Arrays.asList("未课消学费：￥853.33", "", ""), texts(list, R.id.tv_content));

        ((EditText) tab.findViewById(R.id.et_search)).setText("陈");
        // The list changes some time after setText, not inside it, so the check waits until only
        // the match is shown.
        waitFor(() -> texts(list, R.id.tv_name).equals(Arrays.asList("陈二")));
        // the reused first row no longer shows 刘一's fees
        assertEquals(Arrays.asList(""), texts(list, R.id.tv_content));

        ((EditText) tab.findViewById(R.id.et_search)).setText("没有这个人");
        // A search that matches no one empties the adapter, and layout_not_data becomes visible.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.layout_not_data).getVisibility());

        // A tap on the box's clear icon (its right drawable) empties it and lists everyone again.
        EditText search = tab.findViewById(R.id.et_search);
        // A single ACTION_UP one pixel inside the right padding, at half height, lands on the
        // right compound drawable; for example a width of 300 with right padding 20 puts it at x =
        // 279.
        search.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP,
                search.getWidth() - search.getPaddingRight() - 1, search.getHeight() / 2f, 0));
        // The clear tap empties the text at once; refilling the list with all three students takes
        // the wait below.
        assertEquals("", search.getText().toString());
        waitFor(() -> texts(list, R.id.tv_name).equals(Arrays.asList("刘一", "陈二", "张三")));
    }

    @Test
    public void studentListFromTheTabPagesAndOpensDetails() {
        MainActivity main = TestSupport.login();
        Store store = StubServer.get().store();
        // Twelve more students go straight into the people table, with is_student set to 1 so they
        // list as students, which makes 15 with the seeded three. Phones run 13600001001 to
        // 13600001012.
        for (int i = 1; i <= 12; i++) {
            JSONObject p = PeopleApi.newPerson(store, "sch2001", "ins1001");
            p.put("is_student", 1);
            p.put("stu_name", "学员" + i);
            p.put("stu_phone", "1360000" + (1000 + i));
            store.table("people").add(p);
        }
        View tab = recruitTab(main);
        ViewGroup functions = tab.findViewById(R.id.ll_recruit_function);
        // The first entry in the tab's function row is the 学员 entry that opens the full student
        // list.
        assertEquals("学员", ((TextView) functions.getChildAt(0).findViewById(R.id.tv_function_text)).getText().toString());
        functions.getChildAt(0).performClick();
        StudentListActivity students = Robolectric.buildActivity(StudentListActivity.class, TestSupport.nextStarted(main)).setup().get();
        RecyclerView list = students.findViewById(R.id.student_list_lv);
        // The first page holds ten rows; autoLoadMore fetches the next page, whose five rows bring
        // it to 15. The last of them is 学员12, so the added students follow the seeded ones.
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        ((SmartRefreshLayout) students.findViewById(R.id.student_list_sv)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 15);
        assertEquals("学员12", students(list).get(14));

        // Row 1 is the second seeded student, whose key stu6002 travels in the student_key extra.
        rowOf(list, 1).performClick();
        Intent details = TestSupport.nextStarted(students);
        assertEquals(StudentDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("stu6002", details.getStringExtra("student_key"));
    }

    @Test
    public void detailsShowHeaderAndEachTab() {
        // Row 0 opens the first seeded student; the header fills from the details reply, hence the
        // wait on the name.
        StudentDetailsActivity details = openDetails(TestSupport.login(), 0).get();
        waitFor(() -> "刘一".equals(text(details, R.id.student_details_name)));
        assertEquals("13900000001", text(details, R.id.student_details_phone));
        assertEquals("地推", text(details, R.id.tv_tag_channel));
        assertEquals("跟进中", text(details, R.id.tv_tag_follow_up));
        TabLayout tabs = details.findViewById(R.id.student_details_tablayout);
        // Four tabs, selected below by index: classes, follow-up records, personal info and QR
        // code.
        assertEquals(4, tabs.getTabCount());

        // 报名班级: current classes with what was paid, then the history without it
        RecyclerView classes = details.findViewById(R.id.rl_class_list);
        // The current-class row shows the amount paid, the lesson total, and the unconsumed fee
        // 853.33 that the list row also showed.
        waitFor(() -> texts(classes, R.id.item_student_sign_up_class).equals(Arrays.asList("少儿美术启蒙班")));
        View row = rowOf(classes, 0);
        assertEquals("1280.00", ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("24", ((TextView) row.findViewById(R.id.tv_total_class)).getText().toString());
        assertEquals("853.33", ((TextView) row.findViewById(R.id.item_student_sign_up_price)).getText().toString());
        // The history toggle swaps the same RecyclerView to past classes, whose rows hide the
        // money and apply-time blocks.
        TestSupport.click(details, R.id.tv_history_class);
        waitFor(() -> texts(classes, R.id.item_student_sign_up_class).equals(Arrays.asList("书法提高班")));
        View old = rowOf(classes, 0);
        assertEquals(View.GONE, old.findViewById(R.id.rl_money).getVisibility());
        assertEquals(View.GONE, old.findViewById(R.id.rl_apply_time).getVisibility());

        // 跟进记录, newest first, with the author
        tabs.getTabAt(1).select();
        // The records tab lists the two seeded records newest first, each with its author's name.
        RecyclerView records = details.findViewById(R.id.fragment_student_details_fur_lv);
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("张晓明", "王磊"), texts(records, R.id.tv_name));
        assertEquals("试听后报名少儿美术启蒙班。", texts(records, R.id.tv_content).get(0));

        // 个人信息
        tabs.getTabAt(2).select();
        // The personal-info fields come from the same details reply, so they can be read as soon
        // as the tab is selected.
        assertEquals("男", text(details, R.id.student_details_student_gender_tv));
        assertEquals("10001", text(details, R.id.student_details_student_qq_tv));
        assertEquals("刘妈妈", text(details, R.id.student_details_student_jiazhang_name_tv));
        assertEquals("城南路18号", text(details, R.id.student_details_student_home_tv));

        // 二维码
        tabs.getTabAt(3).select();
        ImageView qr = details.findViewById(R.id.iv_qr_code);
        // The QR image is set only after it has been produced, so the test waits for a drawable.
        waitFor(() -> qr.getDrawable() != null);
    }

    @Test
    public void labelChangesAreSaved() {
        StudentDetailsActivity details = openDetails(TestSupport.login(), 0).get();
        waitFor(() -> "跟进中".equals(text(details, R.id.tv_tag_follow_up)));
        // The store returns the row object itself, so the asserts below read whatever the server
        // writes into it.
        JSONObject liu = person("stu6001");

        TestSupport.click(details, R.id.tv_tag_follow_up);
        clickPopupItem("已到访");
        waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The entry picked from the follow-up popup is stored as id 3, and the tag text follows
        // the choice.
        assertEquals(3, liu.getIntValue("follow_up_status_id"));
        assertEquals("已到访", text(details, R.id.tv_tag_follow_up));

        TestSupport.click(details, R.id.tv_tag_channel);
        clickPopupItem("网络推广");
        // Only the stored value is waited on here; the tag text is read after it.
        waitFor(() -> liu.getIntValue("channel_sources_id") == 3);
        assertEquals("网络推广", text(details, R.id.tv_tag_channel));

        TestSupport.click(details, R.id.tv_tag_intention);
        clickPopupItem("低意向");
        // The intention popup is checked only through the stored id.
        waitFor(() -> liu.getIntValue("intention_level_id") == 3);
    }

    @Test
    public void addedStudentIsListed() {
        MainActivity main = TestSupport.login();
        View tab = recruitTab(main);
        tab.findViewById(R.id.tv_add_student).performClick();
        Intent addIntent = TestSupport.nextStarted(main);
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.add_student_name_et)).setText("王小五");
        ((EditText) add.findViewById(R.id.add_student_phone_et)).setText("13911112222");
        TestSupport.click(add, R.id.add_student_gender_tv);
        // The popup_gender_nv entry sets the gender that is stored later as sex 2.
        popup().getContentView().findViewById(R.id.popup_gender_nv).performClick();

        // the course advisor comes from the colleague list
        TestSupport.click(add, R.id.add_student_guwen_tv);
        // The advisor field opens the colleague list with the 课程顾问 title extra instead of a popup.
        Intent pick = TestSupport.nextStarted(add);
        assertEquals("课程顾问", pick.getStringExtra("TransferColleagueTitle"));
        TransferColleagueActivity colleagues = Robolectric.buildActivity(TransferColleagueActivity.class, pick).setup().get();
        clickColleague(colleagues, "王磊");
        // The colleague list sets result code 10002 and a result intent; receiveResult hands both
        // to the add screen, which shows the picked name.
        assertEquals(10002, shadowOf(colleagues).getResultCode());
        shadowOf(add).receiveResult(pick, 10002, shadowOf(colleagues).getResultIntent());
        assertEquals("王磊", text(add, R.id.add_student_guwen_tv));

        TestSupport.click(add, R.id.add_student_tv);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The new row is marked as a student, with sex 2 and consultant usr3003, the key of the
        // colleague picked above.
        JSONObject added = StubServer.get().store().find("people", "stu_name", "王小五");
        assertEquals(1, added.getIntValue("is_student"));
        assertEquals(2, added.getIntValue("sex"));
        assertEquals("usr3003", added.getString("consultant"));

        // Passing the add screen's result code back to main makes the tab reload, and the new
        // student comes first.
        shadowOf(main).receiveResult(addIntent, shadowOf(add).getResultCode(), null);
        RecyclerView list = tab.findViewById(R.id.rv_student_List);
        waitFor(() -> students(list).equals(Arrays.asList("王小五", "刘一", "陈二", "张三")));
    }

    @Test
    public void editOpensTheFilledFormAndKeepsWhatWasNotChanged() {
        MainActivity main = TestSupport.login();
        View tab = recruitTab(main);
        RecyclerView list = tab.findViewById(R.id.rv_student_List);
        // The row's more button opens an item dialog; item 0 edits and item 1 deletes.
        rowOf(list, 1).findViewById(R.id.rl_more).performClick();
        shadowOf(latestDialog()).clickOnItem(0);
        Intent editIntent = TestSupport.nextStarted(main);
        // The edit screen reuses AddStudentActivity; the title extra tells it apart, and it opens
        // with every field filled from the chosen student.
        assertEquals("编辑学员", editIntent.getStringExtra("addStudentActivityTitle"));
        AddStudentActivity edit = Robolectric.buildActivity(AddStudentActivity.class, editIntent).setup().get();
        assertEquals("陈二", text(edit, R.id.add_student_name_et));
        assertEquals("13900000002", text(edit, R.id.add_student_phone_et));
        assertEquals("女", text(edit, R.id.add_student_gender_tv));
        assertEquals("转介绍", text(edit, R.id.add_student_qudao_tv));
        assertEquals("王磊", text(edit, R.id.add_student_guwen_tv));
        assertEquals("2017-08-01", text(edit, R.id.add_student_birthday_tv));
        assertEquals("陈爸爸", text(edit, R.id.add_student_qinshu_name_et));

        ((EditText) edit.findViewById(R.id.add_student_name_et)).setText("陈小二");
        ((EditText) edit.findViewById(R.id.add_student_qq_et)).setText("20002");
        TestSupport.click(edit, R.id.add_student_tv);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Fields that were not touched (sex, channel, consultant, birthday) keep their stored
        // values, so the edit sends them back instead of clearing them.
        JSONObject chen = person("stu6002");
        assertEquals("陈小二", chen.getString("stu_name"));
        assertEquals("20002", chen.getString("qq"));
        assertEquals(2, chen.getIntValue("sex"));
        assertEquals(2, chen.getIntValue("channel_sources_id"));
        assertEquals("usr3003", chen.getString("consultant"));
        assertEquals("2017-08-01", chen.getString("stu_birthday"));

        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> students(list).equals(Arrays.asList("刘一", "陈小二", "张三")));
    }

    @Test
    public void deleteFromTheListAsksFirst() {
        View tab = recruitTab(TestSupport.login());
        RecyclerView list = tab.findViewById(R.id.rv_student_List);
        // Row 2 is the third seeded student; the confirm dialog names that student, and only the
        // positive button deletes.
        rowOf(list, 2).findViewById(R.id.rl_more).performClick();
        shadowOf(latestDialog()).clickOnItem(1);
        AlertDialog confirm = latestDialog();
        assertEquals("确认删除张三学员", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> students(list).equals(Arrays.asList("刘一", "陈二")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // person returns null once the row has left the store.
        assertNull(person("stu6003"));
    }

    @Test
    public void followUpRecordIsAddedEditedAndDeleted() {
        // The second seeded student has no records, so the list is empty and the quesheng
        // placeholder is visible.
        ActivityController<StudentDetailsActivity> controller = openDetails(TestSupport.login(), 1);
        StudentDetailsActivity details = controller.get();
        RecyclerView records = details.findViewById(R.id.fragment_student_details_fur_lv);
        waitFor(() -> records.getAdapter().getItemCount() == 0
                && details.findViewById(R.id.fragment_student_details_fur_quesheng_ll).getVisibility() == View.VISIBLE);

        TestSupport.click(details, R.id.tv_follow_up);
        AddFollowUpRecordActivity add = Robolectric.buildActivity(AddFollowUpRecordActivity.class, TestSupport.nextStarted(details)).setup().get();
        ((EditText) add.findViewById(R.id.add_follow_up_et)).setText("家长想了解书法班");
        // The counter shows the typed length, 8 characters, against a limit of 500.
        assertEquals("8/500", text(add, R.id.add_follow_up_tv));
        tap(add, R.id.add_follow_up_btn);
        waitFor(add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        // The test cycles the held controller through pause and resume so the details screen
        // reloads its records after the form closes.
        controller.pause().resume();
        waitFor(() -> texts(records, R.id.tv_content).equals(Arrays.asList("家长想了解书法班")));
        assertEquals("张晓明", texts(records, R.id.tv_name).get(0));

        rowOf(records, 0).findViewById(R.id.rl_more).performClick();
        shadowOf(latestDialog()).clickOnItem(0);
        // The edit form opens filled with the record's current text.
        AddFollowUpRecordActivity edit = Robolectric.buildActivity(AddFollowUpRecordActivity.class, TestSupport.nextStarted(details)).setup().get();
        assertEquals("家长想了解书法班", text(edit, R.id.add_follow_up_et));
        ((EditText) edit.findViewById(R.id.add_follow_up_et)).setText("家长报名了书法班");
        tap(edit, R.id.add_follow_up_btn);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        controller.pause().resume();
        waitFor(() -> texts(records, R.id.tv_content).equals(Arrays.asList("家长报名了书法班")));

        rowOf(records, 0).findViewById(R.id.rl_more).performClick();
        // Item 1 asks for confirmation; the record is removed only after the positive button.
        shadowOf(latestDialog()).clickOnItem(1);
        latestDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> records.getAdapter().getItemCount() == 0);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The store no longer holds any record for stu6002, so the delete reached the server and
        // did not just hide the row.
        assertTrue(StubServer.get().store().where("follow_up_records", "student_key", "stu6002").isEmpty());
    }

    @Test
    public void transferHandsTheStudentToAColleague() {
        // The transmit button starts the colleague list for this student's key, titled 转给同事.
        StudentDetailsActivity details = openDetails(TestSupport.login(), 0).get();
        TestSupport.click(details, R.id.tv_transmit);
        Intent intent = TestSupport.nextStarted(details);
        assertEquals("stu6001", intent.getStringExtra("student_key"));
        TransferColleagueActivity transfer = Robolectric.buildActivity(TransferColleagueActivity.class, intent).setup().get();
        assertNotNull(find(transfer.findViewById(R.id.transfer_colleague_title), "转给同事"));
        clickColleague(transfer, "李婷");
        // Picking a colleague transfers at once and closes the list; the student's consultant
        // becomes that colleague's key, usr3002.
        waitFor(transfer::isFinishing);
        assertEquals("转交成功", ShadowToast.getTextOfLatestToast());
        assertEquals("usr3002", person("stu6001").getString("consultant"));
    }

    @Test
    public void emptyNameOrContentIsRefused() {
        MainActivity main = TestSupport.login();
        recruitTab(main).findViewById(R.id.tv_add_student).performClick();
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, TestSupport.nextStarted(main)).setup().get();
        ((EditText) add.findViewById(R.id.add_student_phone_et)).setText("13911112222");
        // The name check runs first, so with the name empty its message wins even though the phone
        // is filled.
        TestSupport.click(add, R.id.add_student_tv);
        assertEquals("请输入学生姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.add_student_name_et)).setText("王小五");
        ((EditText) add.findViewById(R.id.add_student_phone_et)).setText("");
        TestSupport.click(add, R.id.add_student_tv);
        assertEquals("请输入学生手机号", ShadowToast.getTextOfLatestToast());
        // settle lets any queued work finish, so the asserts that follow prove nothing was sent or
        // stored.
        TestSupport.settle();
        assertFalse(add.isFinishing());
        assertNull(StubServer.get().store().find("people", "stu_name", "王小五"));

        StudentDetailsActivity details = openDetails(main, 0).get();
        TestSupport.click(details, R.id.tv_follow_up);
        AddFollowUpRecordActivity record = Robolectric.buildActivity(AddFollowUpRecordActivity.class, TestSupport.nextStarted(details)).setup().get();
        ((EditText) record.findViewById(R.id.add_follow_up_et)).setText("   ");
        // Content of spaces only counts as empty, and the seeded two records stay the only ones.
        tap(record, R.id.add_follow_up_btn);
        assertEquals("请输入跟进内容", ShadowToast.getTextOfLatestToast());
        TestSupport.settle();
        assertFalse(record.isFinishing());
        assertEquals(2, StubServer.get().store().where("follow_up_records", "student_key", "stu6001").size());
    }

    // ----- rules and error paths -----

    @Test
    public void deleteFromDetailsRemovesTheStudentWithRecordsAndClasses() {
        // Deleting from details removes the person together with their follow-up records and
        // enrolments.
        StudentDetailsActivity details = openDetails(TestSupport.login(), 0).get();
        waitFor(() -> "刘一".equals(text(details, R.id.student_details_name)));
        TestSupport.click(details, R.id.tv_del_student);
        AlertDialog confirm = latestDialog();
        assertEquals("学员将被删除，并且无法恢复", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(details::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        Store store = StubServer.get().store();
        assertNull(person("stu6001"));
        assertTrue(store.where("follow_up_records", "student_key", "stu6001").isEmpty());
        assertTrue(store.where("enrolments", "student_key", "stu6001").isEmpty());
    }

    @Test
    public void editOfARecordDeletedMeanwhileShowsTheServerMessage() {
        // Row 0 is record 2, since records list newest first; removing it from the store after the
        // form opens makes the save fail.
        StudentDetailsActivity details = openDetails(TestSupport.login(), 0).get();
        RecyclerView records = details.findViewById(R.id.fragment_student_details_fur_lv);
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        rowOf(records, 0).findViewById(R.id.rl_more).performClick();
        shadowOf(latestDialog()).clickOnItem(0);
        AddFollowUpRecordActivity edit = Robolectric.buildActivity(AddFollowUpRecordActivity.class, TestSupport.nextStarted(details)).setup().get();
        Store store = StubServer.get().store();
        store.table("follow_up_records").remove(store.find("follow_up_records", "record_id", 2));
        ((EditText) edit.findViewById(R.id.add_follow_up_et)).setText("改一下");
        tap(edit, R.id.add_follow_up_btn);
        // The server's not-found message appears as a toast, and the form stays open.
        waitFor(() -> "跟进记录不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
    }

    @Test
    public void advisorPickedAsOneselfReadsSelf() {
        MainActivity main = TestSupport.login();
        recruitTab(main).findViewById(R.id.tv_add_student).performClick();
        AddStudentActivity add = Robolectric.buildActivity(AddStudentActivity.class, TestSupport.nextStarted(main)).setup().get();
        TestSupport.click(add, R.id.add_student_guwen_tv);
        Intent pick = TestSupport.nextStarted(add);
        TransferColleagueActivity colleagues = Robolectric.buildActivity(TransferColleagueActivity.class, pick).setup().get();
        // Picking the logged-in user as advisor shows 自己 instead of the user's name.
        clickColleague(colleagues, "张晓明");
        shadowOf(add).receiveResult(pick, 10002, shadowOf(colleagues).getResultIntent());
        assertEquals("自己", text(add, R.id.add_student_guwen_tv));
    }

    // ----- steps -----

    /** Opens the 招生 tab and returns its view once the first page is listed. */
    private static View recruitTab(MainActivity main) {
        // view is a one-slot array so the lambda can hand back the fragment's view. The wait ends
        // only once that view exists and the list holds at least one row.
        TestSupport.click(main, R.id.main_tab_recruit);
        View[] view = new View[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof RecruitStudentFragment && f.getView() != null) {
                    view[0] = f.getView();
                }
            }
            return view[0] != null && ((RecyclerView) view[0].findViewById(R.id.rv_student_List)).getAdapter().getItemCount() > 0;
        });
        return view[0];
    }

    /** From the 招生 tab, the details of the student in the given row, once they have all their replies. */
    private static ActivityController<StudentDetailsActivity> openDetails(MainActivity main, int row) {
        // The controller is kept so callers can pause and resume the details screen; settle lets
        // its replies arrive before it is returned.
        View tab = recruitTab(main);
        rowOf(tab.findViewById(R.id.rv_student_List), row).performClick();
        ActivityController<StudentDetailsActivity> controller = TestSupport.startHeld(StudentDetailsActivity.class, TestSupport.nextStarted(main));
        TestSupport.settle();
        return controller;
    }

    private static void clickColleague(TransferColleagueActivity activity, String name) {
        ListView list = activity.findViewById(R.id.transfer_colleague_lv);
        waitFor(() -> list.getAdapter().getCount() > 0);
        // Each row is built with getView and no view to reuse, so every entry can be checked
        // whether or not it is laid out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (name.equals(((TextView) row.findViewById(R.id.item_transfer_name_tv)).getText().toString())) {
                forgetLastTap();
                list.performItemClick(row, i, i);
                return;
            }
        }
        // Reached only when no row carries the name.
        throw new AssertionError("no colleague " + name);
    }

    private static android.widget.PopupWindow popup() {
        // The popup most recently shown anywhere in the app, which is the one just opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps the entry with this text in the label popup that is showing. */
    private static void clickPopupItem(String label) {
        View item = find(popup().getContentView(), label);
        assertNotNull("no popup entry " + label, item);
        item.performClick();
    }

    private static AlertDialog latestDialog() {
        // step runs first so a dialog shown from posted work exists before the latest one is
        // fetched.
        step();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static JSONObject person(String key) {
        // Null once the student is deleted, as the delete tests assert.
        return StubServer.get().store().find("people", "student_key", key);
    }

    private static View rowOf(RecyclerView list, int position) {
        // Rows are laid out some time after an adapter change, so this waits for the holder before
        // returning its view.
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of the rows of a student list. */
    private static List<String> students(RecyclerView list) {
        // Reads the adapter's data, not views, so rows that are not laid out still count.
        List<String> names = new ArrayList<>();
        for (StudentListEntity student : ((StudentNewListAdapter) list.getAdapter()).getDatas()) {
            names.add(student.getStu_name());
        }
        return names;
    }

    /** The text of one view of each row, in order (null for a row not laid out). */
    private static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, and
            // null is added in its place.
            texts.add(holder == null ? null : ((TextView) holder.itemView.findViewById(id)).getText().toString());
        }
        return texts;
    }
}
