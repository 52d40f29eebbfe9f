/*
 * Robolectric tests for the class and class room screens, run against an in-process stub server
 * whose store the tests both seed and inspect. Most tests log in through TestSupport and capture
 * each started screen with TestSupport.nextStarted. They build that screen from the captured
 * Intent with Robolectric.buildActivity and hand any result back by calling receiveResult
 * themselves. Loading is asynchronous, so checks go through waitFor. Each test asserts both what
 * the screens show and the rows saved in the store, which it reads through store().
 */
package com.obveria.ranshu;

import static com.obveria.ranshu.TestSupport.text;
import static com.obveria.ranshu.TestSupport.type;
import static com.obveria.ranshu.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.adapter.RecyclerBaseAdapter;
import com.obveria.ranshu.constant.IntentCode;
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;
import com.obveria.ranshu.manager.FunctionManager;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.view.activity.AddClassActivity;
import com.obveria.ranshu.view.activity.AddClassRoomActivity;
import com.obveria.ranshu.view.activity.AddClueActivity;
import com.obveria.ranshu.view.activity.ClassListActivity;
import com.obveria.ranshu.view.activity.ClassRoomListActivity;
import com.obveria.ranshu.view.activity.LoginActivity;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.MultipleChoiceTeacherActivity;
import com.obveria.ranshu.view.activity.SelectTeacherActivity;
import com.obveria.ranshu.view.activity.SetUpClassRoomActivity;
import com.obveria.ranshu.view.webview.ClassRoomDetailsActivity;
import com.obveria.ranshu.view.webview.SetUpClassRoomIntroductionActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.suke.widget.SwitchButton;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

/** The 教务 tab, classes (list, add, edit, delete, details, set up) and class rooms. */
@RunWith(RobolectricTestRunner.class)
public class ClassesTest {

    /**
     * Applied around every test. Counts asserted below, such as the three classroom_rooms rows,
     * assume each test starts from the store's seeded rows and not from rows another test added or
     * deleted.
     */
    @Rule
    public final TestRule fresh = TestSupport.fresh();

    // ---- jobs ----

    @Test
    public void senateTabListsClassesAndClassListSearches() {
        MainActivity main = TestSupport.login();
        RecyclerView rows = senate(main);
        assertNotNull(row(rows, "少儿美术启蒙班"));
        // The population cell shows the current count over the maximum, as seeded for this class.
        assertEquals("12/20", text(row(rows, "少儿美术启蒙班"), R.id.tv_population));
        // The tab must list exactly the store's classrooms rows whose school_key is sch2001: no
        // class missing and none from elsewhere.
        assertEquals(classes("sch2001"), rows.getAdapter().getItemCount());

        // open runs the FunctionManager call, checks that it started ClassListActivity and builds
        // that screen from the captured Intent.
        ActivityController<ClassListActivity> screen = open(ClassListActivity.class, () -> FunctionManager.skipActivityForClass(main, "设班"), main);
        ClassListActivity list = screen.get();
        RecyclerView found = list.findViewById(R.id.set_up_class_room_search_lv);
        // The list fills only after its first load, so this waits until it holds every class of
        // the school.
        waitFor(() -> found.getAdapter().getItemCount() == classes("sch2001"));
        ((EditText) list.findViewById(R.id.set_up_class_room_search_et)).setText("书法");
        // Typing alone triggers the search; exactly one seeded class matches the text.
        waitFor(() -> found.getAdapter().getItemCount() == 1 && row(found, "书法提高班") != null);

        // Back from another screen, the list reloads with the filter its search box shows.
        int[] reloads = {0};
        // Counting change notifications proves a reload happened after coming back; reading the
        // count alone could pass on the stale list from before.
        found.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        comeBack(screen);
        waitFor(() -> reloads[0] > 0);
        // The reload kept the filter: one row, not the full list an empty query would give.
        assertEquals(1, found.getAdapter().getItemCount());
        assertEquals("书法", text(list, R.id.set_up_class_room_search_et));
    }

    /** On a tall screen: the tier list inside the form's ScrollView gets the height left below the rows above it. */
    @Test
    @Config(qualifiers = "h2000dp")
    public void addClassWithTeachersTiersAndIntroductionIsListed() {
        MainActivity main = TestSupport.login();
        senate(main);
        TestSupport.click(main, R.id.tv_add_class);
        Intent addIntent = TestSupport.nextStarted(main);
        // Building the form from the tab's own Intent passes through whatever extras the tab set,
        // so the form opens in the tab's mode.
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class, addIntent).setup().get();

        type(add, R.id.set_up_class_name_et, "围棋入门班");
        // Tapping the tier switch text shows the tier list with one empty row to fill in.
        TestSupport.click(add, R.id.set_up_class_pintuan_tv);
        RecyclerView tiers = add.findViewById(R.id.set_up_class_pintuan_lv);
        waitFor(() -> tiers.getChildCount() == 1);
        type(tiers.getChildAt(0), R.id.item_set_up_pintuan_people_et, "3");
        type(tiers.getChildAt(0), R.id.item_set_up_pintuan_price_et, "99");
        TestSupport.click(add, R.id.set_up_class_pintuan_add_tv);
        waitFor(() -> tiers.getChildCount() == 2);
        type(tiers.getChildAt(1), R.id.item_set_up_pintuan_people_et, "5");
        type(tiers.getChildAt(1), R.id.item_set_up_pintuan_price_et, "89");
        // Adding a tier leaves the ones typed before as they were.
        TestSupport.click(add, R.id.set_up_class_pintuan_add_tv);
        waitFor(() -> tiers.getChildCount() == 3);
        assertEquals("3", text(tiers.getChildAt(0), R.id.item_set_up_pintuan_people_et));
        // The typed "99" reads back as "99.0", so a redraw refills the field from a parsed number
        // rather than from the typed text.
        assertEquals("99.0", text(tiers.getChildAt(0), R.id.item_set_up_pintuan_price_et));
        assertEquals("5", text(tiers.getChildAt(1), R.id.item_set_up_pintuan_people_et));

        // Head teacher (one) and teachers (several) from the school's teachers.
        TestSupport.click(add, R.id.set_up_class_banzhuren_rl);
        Intent pickOne = TestSupport.nextStarted(add);
        SelectTeacherActivity one = Robolectric.buildActivity(SelectTeacherActivity.class, pickOne).setup().get();
        ListView teachers = one.findViewById(R.id.select_teacher_lv);
        // The list fills asynchronously; more than one row must exist before position 1 can be
        // tapped.
        waitFor(() -> teachers.getAdapter().getCount() > 1);
        // A single tap in this picker both chooses the teacher and finishes the screen, as the
        // next assertion shows.
        tapItem(teachers, 1);
        assertTrue(one.isFinishing());
        // Robolectric does not carry a result between separately built activities, so the picker's
        // result code and Intent are delivered to the form by hand.
        shadowOf(add).receiveResult(pickOne, shadowOf(one).getResultCode(), shadowOf(one).getResultIntent());
        assertEquals("李婷", text(add, R.id.set_up_class_banzhuren_tv));

        TestSupport.click(add, R.id.set_up_class_teacher_rl);
        Intent pickMany = TestSupport.nextStarted(add);
        MultipleChoiceTeacherActivity many = Robolectric.buildActivity(MultipleChoiceTeacherActivity.class, pickMany).setup().get();
        ListView multi = many.findViewById(R.id.multiple_choice_lv);
        waitFor(() -> multi.getAdapter().getCount() > 1);
        tapItem(multi, 0);
        tapItem(multi, 1);
        // The confirm button is found by its visible text.
        findText(many.getWindow().getDecorView(), "确定").performClick();
        shadowOf(add).receiveResult(pickMany, shadowOf(many).getResultCode(), shadowOf(many).getResultIntent());
        // Both picks appear comma-joined in the order tapped.
        assertEquals("张晓明,李婷", text(add, R.id.set_up_class_teacher_tv));

        // The introduction screen edits the text and hands it back to the form.
        TestSupport.click(add, R.id.set_up_class_jianjie_rl);
        Intent introIntent = TestSupport.nextStarted(add);
        SetUpClassRoomIntroductionActivity intro = Robolectric.buildActivity(SetUpClassRoomIntroductionActivity.class, introIntent).setup().get();
        type(intro, R.id.introduction_et, "每周六上午，小班教学。");
        TestSupport.click(intro, R.id.introduction_save_btn);
        shadowOf(add).receiveResult(introIntent, shadowOf(intro).getResultCode(), shadowOf(intro).getResultIntent());
        assertEquals("每周六上午，小班教学。", text(add, R.id.et_class_room_intro));

        type(add, R.id.set_up_class_count_et, "20");
        // A price typed with its unit is refused whole.
        type(add, R.id.set_up_class_price_et, "1500元");
        // The field ends up empty, not "1500", so the digits before the unit are not kept either.
        assertEquals("", text(add, R.id.set_up_class_price_et));
        type(add, R.id.set_up_class_price_et, "1500");
        type(add, R.id.set_up_class_people_et, "12");
        // Dates are put in next year because the pickers start at today, as
        // datePickersRunFromTodayOn checks; a past date could not be chosen.
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        // Months are passed 1 to 12, as the picker shows them.
        pickDate(add, R.id.set_up_class_start_time_rl, year, 3, 1);
        pickDate(add, R.id.set_up_class_end_time_rl, year, 7, 31);
        ((SwitchButton) add.findViewById(R.id.set_up_class_qingjia_sb)).setChecked(true);
        TestSupport.click(add, R.id.set_up_class_btn);
        // Saving goes through the stub server asynchronously, so the form finishes only after the
        // reply.
        waitFor(add::isFinishing);
        // This is the result code the tab reacts to.
        assertEquals(IntentCode.RESULT_ADD_CLASS, shadowOf(add).getResultCode());

        JSONObject saved = store().find("classrooms", "title", "围棋入门班");
        // type is 2 here, with tiers filled in, and 1 in setUpClassFromTheClassList, which has
        // none.
        assertEquals(2, saved.getIntValue("type"));
        // billing_method is 1 when billing is left unchanged and 2 after choosing the per-lesson
        // option, as the later test shows.
        assertEquals(1, saved.getIntValue("billing_method"));
        assertEquals(20, saved.getIntValue("times"));
        assertEquals(12, saved.getIntValue("max_num"));
        assertEquals(year + "-03-01", saved.getString("start_time"));
        assertEquals(year + "-07-31", saved.getString("end_time"));
        // 1 because the leave switch was turned on above.
        assertEquals(1, saved.getIntValue("is_rules_leave"));
        assertEquals("每周六上午，小班教学。", saved.getString("introduction"));
        // The saved values are user keys, not display names. The single pick was list position 1
        // (usr3002), and the teacher picks are stored in tap order, positions 0 then 1.
        assertEquals("usr3002", saved.getString("headmaster"));
        assertEquals("usr3001,usr3002", saved.getString("teacher"));
        assertEquals(3, saved.getJSONArray("pt").getJSONObject(0).getIntValue("group_purchasing_num"));
        // The delta is 0, so the second tier's price must come through exactly as 89.
        assertEquals(89.0, saved.getJSONArray("pt").getJSONObject(1).getDoubleValue("group_purchasing_price"), 0);

        // The tab reloads on the form's result and lists the new class.
        shadowOf(main).receiveResult(addIntent, IntentCode.RESULT_ADD_CLASS, null);
        RecyclerView rows = main.findViewById(R.id.rv_senate_list);
        waitFor(() -> row(rows, "围棋入门班") != null);
        // A new class starts with no students: 0 over the maximum of 12 set above.
        assertEquals("0/12", text(row(rows, "围棋入门班"), R.id.tv_population));
    }

    @Test
    public void editClassOpensFilledFormAndSaves() {
        MainActivity main = TestSupport.login();
        RecyclerView rows = senate(main);
        // The row's right-hand button opens a list dialog; item 0 edits the class.
        row(rows, "少儿美术启蒙班").findViewById(R.id.rl_right).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        Intent editIntent = TestSupport.nextStarted(main);
        AddClassActivity edit = Robolectric.buildActivity(AddClassActivity.class, editIntent).setup().get();

        // The form loads the class from the server after it opens, so the name is waited for
        // before the other fields are read.
        waitFor(() -> "少儿美术启蒙班".equals(text(edit, R.id.set_up_class_name_et)));
        assertEquals("24", text(edit, R.id.set_up_class_count_et));
        // The price shows as "1280.0", rebuilt from a number like the tier prices.
        assertEquals("1280.0", text(edit, R.id.set_up_class_price_et));
        assertEquals("20", text(edit, R.id.set_up_class_people_et));
        assertEquals("按期", text(edit, R.id.set_up_class_jifei_tv));
        assertEquals("张晓明", text(edit, R.id.set_up_class_banzhuren_tv));
        assertEquals("李婷", text(edit, R.id.set_up_class_teacher_tv));
        assertEquals("2027-01-05", text(edit, R.id.set_up_class_start_time_tv));
        assertEquals("面向5-8岁孩子的绘画启蒙课程，每周两次。", text(edit, R.id.et_class_room_intro));

        type(edit, R.id.set_up_class_name_et, "少儿美术提高班");
        type(edit, R.id.set_up_class_people_et, "25");
        TestSupport.click(edit, R.id.set_up_class_btn);
        waitFor(edit::isFinishing);
        // The saved row is found by its existing key cls5001, so editing updated that row instead
        // of inserting a new one.
        JSONObject saved = store().find("classrooms", "classroom_key", "cls5001");
        assertEquals("少儿美术提高班", saved.getString("title"));
        assertEquals(25, saved.getIntValue("max_num"));
        // Stays 1 though the leave switch was never touched on this form.
        assertEquals(1, saved.getIntValue("is_rules_leave"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The form's result reloads the tab, which then shows the new name.
        shadowOf(main).receiveResult(editIntent, shadowOf(edit).getResultCode(), null);
        waitFor(() -> row(rows, "少儿美术提高班") != null);
    }

    @Test
    public void deleteClassAfterConfirming() {
        MainActivity main = TestSupport.login();
        RecyclerView rows = senate(main);
        int before = rows.getAdapter().getItemCount();
        row(rows, "书法提高班").findViewById(R.id.rl_right).performClick();
        // Item 1 of the same menu deletes, and only after the confirmation dialog that follows.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确定删除书法提高班班级？", shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Deletion is asynchronous; the success toast marks that the server replied.
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(store().find("classrooms", "title", "书法提高班"));
        // The tab's list shrinks by exactly one and no longer shows the deleted class.
        waitFor(() -> rows.getAdapter().getItemCount() == before - 1 && row(rows, "书法提高班") == null);
    }

    @Test
    public void detailsPageShowsTheClassAndOpensItsEditing() throws Exception {
        MainActivity main = TestSupport.login();
        RecyclerView rows = senate(main);
        row(rows, "少儿美术启蒙班").performClick();
        ClassRoomDetailsActivity details = Robolectric.buildActivity(ClassRoomDetailsActivity.class, TestSupport.nextStarted(main)).setup().get();
        WebView web = details.findViewById(R.id.class_room_details_webview);
        String url = shadowOf(web).getLastLoadedUrl();
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        // The WebView load carries the fromApp header, which the fetch below repeats.
        assertEquals("1", headers.get("fromApp"));

        // The page the WebView asked for, fetched with the same headers.
        String page = get(url, headers);
        // 7 is the length of "<title>", so the substring starts just after the opening tag and
        // ends at the closing one.
        String title = page.substring(page.indexOf("<title>") + 7, page.indexOf("</title>"));
        assertEquals("班级详情", title);
        assertTrue(page.contains("少儿美术启蒙班") && page.contains("12/20") && page.contains("李婷"));

        // When the page has loaded, its title heads the screen and the edit button shows.
        WebView loaded = new WebView(details) {
            @Override
            public String getTitle() {
                return title;
            }
        };
        // Calls the screen's WebViewClient directly, since no real page load ever finishes under
        // Robolectric.
        shadowOf(web).getWebViewClient().onPageFinished(loaded, url);
        assertEquals(View.VISIBLE, details.findViewById(R.id.qrbt_edit).getVisibility());
        TestSupport.click(details, R.id.qrbt_edit);
        Intent edit = TestSupport.nextStarted(details);
        assertEquals(AddClassActivity.class.getName(), edit.getComponent().getClassName());
        // The edit Intent carries the edit mode and the class key, which the form uses to load the
        // class.
        assertEquals("修改班级", edit.getStringExtra("setUpClass"));
        assertEquals("cls5001", edit.getStringExtra("setUpClassKey"));
    }

    @Test
    public void setUpClassFromTheClassList() {
        MainActivity main = TestSupport.login();
        ActivityController<ClassListActivity> screen = open(ClassListActivity.class, () -> FunctionManager.skipActivityForClass(main, "设班"), main);
        ClassListActivity list = screen.get();
        RecyclerView rows = list.findViewById(R.id.set_up_class_room_search_lv);
        waitFor(() -> rows.getAdapter().getItemCount() == classes("sch2001"));
        findText(list.getWindow().getDecorView(), "添加").performClick();
        Intent intent = TestSupport.nextStarted(list);
        // Opened from the class list, the form runs in the set-up mode named by this extra.
        assertEquals("设班", intent.getStringExtra("setUpClass"));
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class, intent).setup().get();

        // 按次 billing hides the lesson count, which is then not asked for.
        type(add, R.id.set_up_class_name_et, "成人瑜伽班");
        TestSupport.click(add, R.id.set_up_class_jifei_rl);
        // The billing choices open in a PopupWindow, which Robolectric's application shadow tracks
        // as the latest one.
        PopupWindow billing = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        findText(billing.getContentView(), "按次").performClick();
        // With per-lesson billing the lesson-count row is hidden, so saving does not stop to ask
        // for it.
        assertEquals(View.GONE, add.findViewById(R.id.set_up_class_count_ll).getVisibility());
        type(add, R.id.set_up_class_price_et, "80");
        type(add, R.id.set_up_class_people_et, "10");
        int year = Calendar.getInstance().get(Calendar.YEAR);
        pickDate(add, R.id.set_up_class_start_time_rl, year + 1, 1, 10);
        pickDate(add, R.id.set_up_class_end_time_rl, year + 1, 6, 30);
        TestSupport.click(add, R.id.set_up_class_btn);
        waitFor(add::isFinishing);

        JSONObject saved = store().find("classrooms", "title", "成人瑜伽班");
        assertEquals(1, saved.getIntValue("type"));
        assertEquals(2, saved.getIntValue("billing_method"));
        // No lesson count was entered, so times is saved as 0.
        assertEquals(0, saved.getIntValue("times"));
        // The typed price is stored as original_price.
        assertEquals(80.0, saved.getDoubleValue("original_price"), 0.001);
        // Coming back to the list reloads it, and the new class appears.
        comeBack(screen);
        waitFor(() -> row(rows, "成人瑜伽班") != null);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void olderSetUpFormSendsItsGroupTiers() {
        TestSupport.login();
        // The older form is built directly with the set-up extra, without going through the tab.
        SetUpClassRoomActivity add = Robolectric.buildActivity(SetUpClassRoomActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetUpClassRoomActivity.class).putExtra("setUpClass", "设班")).setup().get();
        type(add, R.id.set_up_class_name_et, "象棋拼团班");
        TestSupport.click(add, R.id.set_up_class_pintuan_tv);
        RecyclerView tiers = add.findViewById(R.id.set_up_class_pintuan_lv);
        waitFor(() -> tiers.getChildCount() == 1);
        type(tiers.getChildAt(0), R.id.item_set_up_pintuan_people_et, "3");
        type(tiers.getChildAt(0), R.id.item_set_up_pintuan_price_et, "99");
        type(add, R.id.set_up_class_count_et, "20");
        type(add, R.id.set_up_class_price_et, "1200");
        type(add, R.id.set_up_class_people_et, "12");
        int year = Calendar.getInstance().get(Calendar.YEAR) + 1;
        pickDate(add, R.id.set_up_class_start_time_rl, year, 3, 1);
        pickDate(add, R.id.set_up_class_end_time_rl, year, 7, 31);
        TestSupport.click(add, R.id.set_up_class_btn);
        waitFor(add::isFinishing);

        JSONObject saved = store().find("classrooms", "title", "象棋拼团班");
        assertEquals(2, saved.getIntValue("type"));
        // Only the one filled tier is sent.
        assertEquals(1, saved.getJSONArray("pt").size());
        assertEquals(99.0, saved.getJSONArray("pt").getJSONObject(0).getDoubleValue("group_purchasing_price"), 0);
    }

    @Test
    public void classRoomsAreListedAndAdded() {
        ActivityController<ClassRoomListActivity> screen = rooms(TestSupport.login());
        ClassRoomListActivity rooms = screen.get();
        RecyclerView rows = rooms.findViewById(R.id.class_room_list_lv);
        // Two rows are shown although the store has three rooms, as the later count of 3 shows;
        // the room checked next is the one left out.
        waitFor(() -> rows.getChildCount() == 2);
        // The capacity text has two spaces after the colon; the assertion matches that exactly.
        assertEquals("容纳人数:  30", text(row(rows, "201教室"), R.id.tv_people_num));
        assertNull(row(rows, "东城1号教室"));

        findText(rooms.getWindow().getDecorView(), "添加").performClick();
        AddClassRoomActivity add = Robolectric.buildActivity(AddClassRoomActivity.class, TestSupport.nextStarted(rooms)).setup().get();
        type(add, R.id.add_class_name_et, "302教室");
        type(add, R.id.add_class_room_people_et, "24");
        TestSupport.click(add, R.id.add_class_room_btn);
        waitFor(add::isFinishing);
        comeBack(screen);
        waitFor(() -> row(rows, "302教室") != null);
        assertEquals("容纳人数:  24", text(row(rows, "302教室"), R.id.tv_people_num));
    }

    @Test
    public void classRoomEditOpensFilledFormAndSaves() {
        ClassRoomListActivity rooms = rooms(TestSupport.login()).get();
        RecyclerView rows = rooms.findViewById(R.id.class_room_list_lv);
        waitFor(() -> row(rows, "101教室") != null);
        // The row's more button opens a list dialog; item 0 edits the room.
        row(rows, "101教室").findViewById(R.id.rl_class_room_more).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        AddClassRoomActivity edit = Robolectric.buildActivity(AddClassRoomActivity.class, TestSupport.nextStarted(rooms)).setup().get();
        assertEquals("101教室", text(edit, R.id.add_class_name_et));
        assertEquals("20", text(edit, R.id.add_class_room_people_et));
        type(edit, R.id.add_class_room_people_et, "22");
        TestSupport.click(edit, R.id.add_class_room_btn);
        waitFor(edit::isFinishing);
        // The new capacity is saved on the existing row, which is found by its unchanged name.
        assertEquals(22, store().find("classroom_rooms", "name", "101教室").getIntValue("capacity"));
    }

    @Test
    public void classRoomIsDeletedAfterConfirming() {
        ClassRoomListActivity rooms = rooms(TestSupport.login()).get();
        RecyclerView rows = rooms.findViewById(R.id.class_room_list_lv);
        waitFor(() -> row(rows, "201教室") != null);
        row(rows, "201教室").findViewById(R.id.rl_class_room_more).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        // The positive button confirms the delete the dialog asks about.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> store().find("classroom_rooms", "name", "201教室") == null);
        // The list reloads without the deleted room while the other room stays.
        waitFor(() -> row(rows, "201教室") == null && row(rows, "101教室") != null);
    }

    // ---- rules and error paths ----

    @Test
    public void emptyRequiredFieldsAreRefused() {
        MainActivity main = TestSupport.login();
        // Taken before the form opens, so the final check proves no class was saved by any refused
        // attempt.
        int before = store().table("classrooms").size();
        senate(main);
        TestSupport.click(main, R.id.tv_add_class);
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class, TestSupport.nextStarted(main)).setup().get();
        // Fields are checked one at a time in order, and only the first missing one is reported:
        // name, then lesson count, then, once count, price and size are filled, the start date.
        TestSupport.click(add, R.id.set_up_class_btn);
        assertEquals("请输入班级名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.set_up_class_name_et, "空班");
        TestSupport.click(add, R.id.set_up_class_btn);
        assertEquals("请输入课时数", ShadowToast.getTextOfLatestToast());
        type(add, R.id.set_up_class_count_et, "10");
        type(add, R.id.set_up_class_price_et, "100");
        type(add, R.id.set_up_class_people_et, "10");
        TestSupport.click(add, R.id.set_up_class_btn);
        assertEquals("请选择开课日期", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());

        ClassRoomListActivity rooms = rooms(main).get();
        findText(rooms.getWindow().getDecorView(), "添加").performClick();
        AddClassRoomActivity room = Robolectric.buildActivity(AddClassRoomActivity.class, TestSupport.nextStarted(rooms)).setup().get();
        // A name made only of spaces is refused like an empty one.
        type(room, R.id.add_class_name_et, "   ");
        type(room, R.id.add_class_room_people_et, "20");
        TestSupport.click(room, R.id.add_class_room_btn);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        assertFalse(room.isFinishing());
        assertEquals(before, store().table("classrooms").size());
        // The store still has its three rooms, so the refused room form inserted nothing.
        assertEquals(3, store().table("classroom_rooms").size());
    }

    @Test
    public void loadMoreFetchesTheNextPageOfTheSameSearch() {
        MainActivity main = TestSupport.login();
        // 11 more calligraphy classes: 12 match "书法", past the page size of 10.
        for (int i = 1; i <= 11; i++) {
            // Each copy is made from cls5002 and gets its own key, so lookups by key still match
            // only one row.
            JSONObject copy = (JSONObject) store().find("classrooms", "classroom_key", "cls5002").clone();
            copy.put("classroom_key", "clsx" + i);
            copy.put("title", "书法班" + i);
            store().table("classrooms").add(copy);
        }

        ClassListActivity list = open(ClassListActivity.class, () -> FunctionManager.skipActivityForClass(main, "设班"), main).get();
        RecyclerView rows = list.findViewById(R.id.set_up_class_room_search_lv);
        // A page holds 10 rows, so the unfiltered first load stops at 10.
        waitFor(() -> titles(rows).size() == 10);
        ((EditText) list.findViewById(R.id.set_up_class_room_search_et)).setText("书法");
        // The search result's first page is also full at 10, and every title matches.
        waitFor(() -> titles(rows).size() == 10 && titles(rows).stream().allMatch(t -> t.contains("书法")));
        ((SmartRefreshLayout) list.findViewById(R.id.set_up_class_room_search_sv)).autoLoadMore();
        waitFor(() -> titles(rows).size() > 10);
        // 12 matches in all: 10 on the first page and 2 on the second.
        assertEquals(12, titles(rows).size());
        assertTrue(titles(rows).stream().allMatch(t -> t.contains("书法")));
    }

    @Test
    public void expiredSessionOnClassRoomsGoesBackToLogin() {
        MainActivity main = TestSupport.login();
        senate(main);
        // The stored token is replaced, so the class room screen's first request gets the stub
        // server's expired-session reply.
        MyApplication.UserPF.saveUserToken("expired");
        ClassRoomListActivity rooms = rooms(main).get();
        waitFor(rooms::isFinishing);
        assertEquals(StubServer.EXPIRED, ShadowToast.getTextOfLatestToast());
        // Expiry sends the user to LoginActivity, finishes both screens and clears the saved login
        // flag.
        assertEquals(LoginActivity.class.getName(), shadowOf(rooms).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(MyApplication.UserPF.readIsLogin());
    }

    @Test
    public void datePickersRunFromTodayOn() {
        MainActivity main = TestSupport.login();
        senate(main);
        TestSupport.click(main, R.id.tv_add_class);
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class, TestSupport.nextStarted(main)).setup().get();
        TestSupport.click(add, R.id.set_up_class_end_time_rl);
        // The picker opens as the latest dialog, and its wheels are found by their tags.
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        NumberPicker year = picker.findViewWithTag("pickerview_year");
        Calendar today = Calendar.getInstance();
        // The year wheel starts at the current year and reaches at least five years ahead.
        assertEquals(today.get(Calendar.YEAR), year.getMinValue());
        assertTrue(year.getMaxValue() >= today.get(Calendar.YEAR) + 5);
        // Calendar months count from 0, so in March Calendar.MONTH is 2 and the month wheel's
        // minimum must be 3; the day wheel likewise starts at today.
        assertEquals(today.get(Calendar.MONTH) + 1, ((NumberPicker) picker.findViewWithTag("pickerview_month")).getMinValue());
        assertEquals(today.get(Calendar.DAY_OF_MONTH), ((NumberPicker) picker.findViewWithTag("pickerview_day")).getMinValue());
        picker.findViewWithTag("pickerview_submit").performClick();
        // Submitting without moving the wheels picks today, shown in the format
        // Utils.dateToString2 gives.
        assertEquals(Utils.dateToString2(today.getTime()), text(add, R.id.set_up_class_end_time_tv));
    }

    @Test
    public void classListPickerReturnsTheChosenClassToAddClue() {
        TestSupport.login();
        AddClueActivity clue = Robolectric.buildActivity(AddClueActivity.class,
                new Intent().putExtra("clueActivityTitle", "添加线索")).setup().get();
        TestSupport.click(clue, R.id.add_clue_student_class_rl);
        Intent pick = TestSupport.nextStarted(clue);
        ClassListActivity list = Robolectric.buildActivity(ClassListActivity.class, pick).setup().get();
        RecyclerView rows = list.findViewById(R.id.set_up_class_room_search_lv);
        waitFor(() -> row(rows, "书法提高班") != null);
        // Opened from the clue form, the list works as a picker: tapping a row returns it instead
        // of opening the class.
        row(rows, "书法提高班").performClick();

        assertTrue(list.isFinishing());
        assertNull(shadowOf(list).getNextStartedActivity());
        // The picker answers with result code 1002 and the chosen class's key in the classroomKey
        // extra.
        assertEquals(1002, shadowOf(list).getResultCode());
        assertEquals("cls5002", shadowOf(list).getResultIntent().getStringExtra("classroomKey"));
        shadowOf(clue).receiveResult(pick, 1002, shadowOf(list).getResultIntent());
        assertEquals("书法提高班", text(clue, R.id.add_clue_student_class_tv));
    }

    // ---- helpers ----

    private static Store store() {
        // Each test reads and changes the same store the stub server answers from.
        return StubServer.get().store();
    }

    private static int classes(String schoolKey) {
        // The number of classrooms rows that store().where returns for this school_key.
        return store().where("classrooms", "school_key", schoolKey).size();
    }

    /** Opens the 教务 tab and waits for its class list. */
    private static RecyclerView senate(MainActivity main) {
        TestSupport.click(main, R.id.main_tab_senate);
        TestSupport.idle();
        RecyclerView rows = main.findViewById(R.id.rv_senate_list);
        // Both conditions are needed: row() only searches laid-out children, so an adapter that is
        // filled but not yet laid out would still yield no rows.
        waitFor(() -> rows.getAdapter().getItemCount() > 0 && rows.getChildCount() > 0);
        return rows;
    }

    /** Opens the class rooms (教室) from the 教务 tab's function row. */
    private static ActivityController<ClassRoomListActivity> rooms(MainActivity main) {
        senate(main);
        // The label's parent is the clickable entry, so the click goes to it and not to the text.
        View entry = (View) findText(main.findViewById(R.id.ll_senate_function), "教室").getParent();
        return open(ClassRoomListActivity.class, entry::performClick, main);
    }

    /** Runs the step that starts an activity from `from` and builds the activity it started. */
    private static <T extends Activity> ActivityController<T> open(Class<T> type, Runnable step, Activity from) {
        step.run();
        Intent next = TestSupport.nextStarted(from);
        // Checking the target class makes a wrong navigation fail here and not later on a missing
        // view.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    /** The user leaves the screen for another one and comes back. */
    private static void comeBack(ActivityController<?> screen) {
        // The same lifecycle steps Android runs when the user comes back from another activity, so
        // reloads done in onRestart, onStart or onResume are exercised.
        screen.pause().stop().restart().start().resume();
    }

    /** The shown row of a class (or class room) list with that name. */
    private static View row(RecyclerView rows, String title) {
        // Only rows currently laid out are searched, so a row scrolled out of view returns null
        // just like a missing one.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // Class rows and class room rows both show their name in tv_class_name, so one helper
            // serves both lists.
            if (title.equals(text(row, R.id.tv_class_name))) {
                return row;
            }
        }
        return null;
    }

    /** The titles of all rows of a class list, shown or not. */
    private static List<String> titles(RecyclerView rows) {
        List<String> titles = new ArrayList<>();
        // Reads the adapter's data list instead of its views, so rows not laid out count too; the
        // cast assumes class-list entries.
        for (Object row : ((RecyclerBaseAdapter<?, ?>) rows.getAdapter()).getDatas()) {
            titles.add(((SetUpClassRoomListEntity) row).getTitle());
        }
        return titles;
    }

    private static void tapItem(ListView list, int position) {
        // A view is built for the position and passed in, so the click listener gets a view as
        // with a real tap; the id passed is the position.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static View findText(View root, String text) {
        // Only shown views match, so hidden text with the same words is skipped; the search is
        // depth-first and returns the first match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a date picker and picks year / month (1-12) / day on it. */
    private static void pickDate(Activity activity, int rowId, int year, int month, int day) {
        TestSupport.click(activity, rowId);
        // The row click must have opened the picker, because the latest dialog is taken to be it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.getWindow().getDecorView();
        ((NumberPicker) picker.findViewWithTag("pickerview_year")).setValue(year);
        ((NumberPicker) picker.findViewWithTag("pickerview_month")).setValue(month);
        ((NumberPicker) picker.findViewWithTag("pickerview_day")).setValue(day);
        // Submitting writes the chosen date into the form's date field.
        picker.findViewWithTag("pickerview_submit").performClick();
    }

    private static String get(String url, Map<String, String> headers) throws Exception {
        // A plain GET with each WebView header copied onto the request.
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        // The stream is closed by try-with-resources, and the body is decoded as UTF-8 so the
        // Chinese text compares correctly.
        try (InputStream in = connection.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
