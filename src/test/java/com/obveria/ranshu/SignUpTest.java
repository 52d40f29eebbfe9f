/*
 * Robolectric tests that drive the enrolment flow from the main screen through the sign-up form,
 * class choice, settlement, payment and receipt, then check both the screen texts and the rows the
 * stub server's store ends up with. Each screen is built from the intent the previous one started,
 * taken with TestSupport.nextStarted, so a test walks the same path a user taps through. The
 * helpers near the end of the file chain into one another: openSignUp or knownStudent fills the
 * form, toSettlement picks two classes, discountAndSubmit changes their prices and submits, and
 * payWith pays. The static main field is set by openSignUp and read later by the students-tab
 * test.
 */
package com.obveria.ranshu;

import static com.obveria.ranshu.TestSupport.idle;
import static com.obveria.ranshu.TestSupport.text;
import static com.obveria.ranshu.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.obveria.ranshu.view.activity.MainActivity;
import com.obveria.ranshu.view.activity.OrderCarryOutActivity;
import com.obveria.ranshu.view.activity.PayActivity;
import com.obveria.ranshu.view.activity.SelectClassActivity;
import com.obveria.ranshu.view.activity.SettlementActivity;
import com.obveria.ranshu.view.activity.SignUpActivity;
import com.obveria.ranshu.view.activity.SignUpStudentListActivity;
import com.obveria.ranshu.view.activity.studentdetails.StudentDetailsActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.PeopleApi;
import stubserver.Store;
import stubserver.StubServer;

/** Sign-up (student, classes, settlement), the order, the payment and the receipt. */
@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

    /**
     * Rule built by TestSupport.fresh and applied around every test in this class.
     */
    @Rule
    public final TestRule fresh = TestSupport.fresh();

    @Test
    public void knownStudentPickedFromMatchesSignsUpForTwoClassesWithDiscountAndReduction() {
        // Typing only the first character of the name makes the form show a popup listing matching
        // people.
        SignUpActivity signUp = openSignUp();
        type(signUp, R.id.sign_up_name, "刘");
        TestSupport.waitFor(() -> popup() != null && popup().isShowing());
        RecyclerView matches = popup().getContentView().findViewById(R.id.recyclerView);
        // Exactly one person matches, and tapping that row fills both the name and the phone.
        TestSupport.waitFor(() -> matches.getChildCount() == 1);
        matches.getChildAt(0).performClick();
        assertEquals("刘一", text(signUp, R.id.sign_up_name));
        assertEquals("13900000001", text(signUp, R.id.sign_up_phone));

        // The expected 2928 is 2048 for two art classes at 80 % plus 880 for calligraphy less 100,
        // as set up by discountAndSubmit.
        PayActivity pay = discountAndSubmit(toSettlement(signUp));
        assertEquals("2928.0", text(pay, R.id.pay_order_price_tv));
        assertEquals("¥2928.0", text(pay, R.id.pay_order_pay_money_tv));
        OrderCarryOutActivity receipt = payWith(pay, "微信");
        assertEquals("染书教育总校区", text(receipt, R.id.order_carry_out_school_name_tv));
        assertEquals("刘一", text(receipt, R.id.order_carry_out_name_tv));
        assertEquals("微信", text(receipt, R.id.order_carry_out_fangshi_tv));
        assertEquals("¥2928.0", text(receipt, R.id.order_carry_out_money_tv));
        assertEquals(2, ((ListView) receipt.findViewById(R.id.order_carry_out_lv)).getAdapter().getCount());
        // Tapping the receipt's bottom area closes the receipt screen.
        TestSupport.click(receipt, R.id.order_carry_out_rl);
        assertTrue(receipt.isFinishing());

        Store store = StubServer.get().store();
        JSONObject order = store.table("orders").get(0);
        // State 1 marks the order as paid.
        assertEquals(1, order.getIntValue("state"));
        assertEquals("stu6001", order.getString("student_key"));
        // The balance stays at the seeded 300 because this payment used WeChat alone and the
        // balance was never applied.
        assertEquals(300.0, store.find("balances", "student_key", "stu6001").getDoubleValue("balance"), 0);
        // Already in the art class, its row grows by 2 × 24 lessons; the calligraphy class (history) gets a current row.
        JSONObject art = enrolment("stu6001", "cls5001");
        // The expected 3328.00 is this order's 2048 added to what the row already held.
        assertEquals("3328.00", art.getString("signUpMoney"));
        assertEquals(24 + 48, art.getIntValue("signUpCount"));
        // The calligraphy row records the price after the 100 reduction, 880.00.
        assertEquals("880.00", enrolment("stu6001", "cls5002").getString("signUpMoney"));
        assertEquals(12, store.find("classrooms", "classroom_key", "cls5001").getIntValue("currentNum"));
        // The counts are checked against the new-student test, where the art class ends at 13.
        assertEquals(7, store.find("classrooms", "classroom_key", "cls5002").getIntValue("currentNum"));
    }

    @Test
    public void newStudentTypedInBecomesAStudentWhenPaid() {
        SignUpActivity signUp = openSignUp();
        // The name and phone are typed without picking from the popup, so no existing person is
        // attached.
        type(signUp, R.id.sign_up_name, "孙新");
        type(signUp, R.id.sign_up_phone, "13911112222");
        PayActivity pay = discountAndSubmit(toSettlement(signUp));
        // An unknown person has no balance, so the pay screen shows ¥0.0.
        assertEquals("学员账户余额（账户余额：¥0.0）", text(pay, R.id.pay_order_yue_tv));
        Store store = StubServer.get().store();
        // Submitting the settlement creates no person; that row appears only once the order is
        // paid.
        assertNull(find(store.table("people"), "stu_phone", "13911112222"));

        OrderCarryOutActivity receipt = payWith(pay, "现金");
        assertEquals("孙新", text(receipt, R.id.order_carry_out_name_tv));
        JSONObject person = find(store.table("people"), "stu_phone", "13911112222");
        assertEquals("孙新", person.getString("stu_name"));
        // The new person is marked as a student by the payment.
        assertEquals(1, person.getIntValue("is_student"));
        assertEquals("2048.00", enrolment(person.getString("student_key"), "cls5001").getString("signUpMoney"));
        assertEquals("880.00", enrolment(person.getString("student_key"), "cls5002").getString("signUpMoney"));
        // This is one more than the 12 in the first test, where the student was already in the art
        // class.
        assertEquals(13, store.find("classrooms", "classroom_key", "cls5001").getIntValue("currentNum"));
    }

    @Test
    public void payingWithPartOfTheBalance() {
        PayActivity pay = discountAndSubmit(toSettlement(knownStudent()));
        // The seeded student 刘一 has a balance of 300.
        assertEquals("学员账户余额（账户余额：¥300.0）", text(pay, R.id.pay_order_yue_tv));
        TestSupport.click(pay, R.id.pay_order_shiyong_tv);
        assertEquals("已使用", text(pay, R.id.pay_order_shiyong_tv));
        // Applying the balance lowers the amount due from 2928 to 2628.
        assertEquals("¥2628.0", text(pay, R.id.pay_order_pay_money_tv));
        assertEquals("剩余 ¥2628.0选择以下付款方式", text(pay, R.id.pay_order_shengyu_money_tv));
        // A second tap takes it back, a third applies it again.
        TestSupport.click(pay, R.id.pay_order_shiyong_tv);
        // A second tap gives the balance back, so the full 2928 is due again.
        assertEquals("¥2928.0", text(pay, R.id.pay_order_pay_money_tv));
        TestSupport.click(pay, R.id.pay_order_shiyong_tv);

        OrderCarryOutActivity receipt = payWith(pay, "微信");
        // When the balance and an account are used together, the receipt joins the two names with
        // a plus sign.
        assertEquals("余额+微信", text(receipt, R.id.order_carry_out_fangshi_tv));
        Store store = StubServer.get().store();
        assertEquals(0.0, store.find("balances", "student_key", "stu6001").getDoubleValue("balance"), 0);
        JSONObject order = store.table("orders").get(0);
        // The order's pay_money holds only the 2628 paid through the account, without the balance
        // part.
        assertEquals(2628.0, order.getDoubleValue("pay_money"), 0);
        JSONObject art = store.where("order_lines", "order_key", order.getString("order_key")).get(0);
        assertEquals("300.00", art.getString("payable_balance_money"));
        // The first order line is the art class: its 2048 is split into 300 from the balance and
        // 1748 paid through the account.
        assertEquals("1748.00", art.getString("pay_money"));
    }

    @Test
    public void balanceCoveringTheOrderPaysItAlone() {
        SignUpActivity signUp = knownStudent();
        TestSupport.click(signUp, R.id.sign_up_btn);
        SelectClassActivity select = (SelectClassActivity) TestSupport.start(TestSupport.nextStarted(signUp));
        ListView classes = select.findViewById(R.id.select_class_lv);
        // The seed has three classes, and only the oral English class is chosen here.
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 3);
        pickRow(classes, "英语口语班");
        TestSupport.click(select, R.id.select_class_next_tv);
        SettlementActivity settlement = (SettlementActivity) TestSupport.start(TestSupport.nextStarted(select));
        View oral = row(settlement, 0);
        assertNotNull(TestSupport.find(oral, "单价："));
        // This class is priced per lesson at 120 rather than per course.
        assertEquals("¥120.0/次", ((TextView) oral.findViewById(R.id.item_settlement_class_price_tv)).getText().toString());
        oral.findViewById(R.id.item_settlement_class_num_jia_tv).performClick();
        // Two lessons at 120 make 240, and a 50 % discount brings that to the 120 shown as the
        // total.
        typeInRow(oral, R.id.item_settlement_class_zhekou_et, "50");
        assertEquals("120.0", text(settlement, R.id.settlement_price_tv));
        TestSupport.click(settlement, R.id.settlement_commit_tv);
        PayActivity pay = (PayActivity) TestSupport.start(TestSupport.nextStarted(settlement));

        TestSupport.click(pay, R.id.pay_order_shiyong_tv);
        // The balance of 300 covers the 120 due, so nothing is left to pay and the list of payment
        // accounts is hidden.
        assertEquals("¥0", text(pay, R.id.pay_order_pay_money_tv));
        assertEquals(View.GONE, pay.findViewById(R.id.pay_order_pay_ll).getVisibility());
        // Submitting works without choosing an account because the balance alone pays the order.
        TestSupport.click(pay, R.id.pay_order_tv);
        OrderCarryOutActivity receipt = (OrderCarryOutActivity) TestSupport.start(TestSupport.nextStarted(pay));
        assertEquals("余额", text(receipt, R.id.order_carry_out_fangshi_tv));
        Store store = StubServer.get().store();
        // After the payment the balance is 300 minus 120, which is 180.
        assertEquals(180.0, store.find("balances", "student_key", "stu6001").getDoubleValue("balance"), 0);
        assertEquals(1, store.table("orders").get(0).getIntValue("state"));
    }

    @Test
    public void orderWithoutPaymentAccountIsRefused() {
        SignUpActivity signUp = openSignUp();
        type(signUp, R.id.sign_up_name, "孙新");
        type(signUp, R.id.sign_up_phone, "13911112222");
        PayActivity pay = discountAndSubmit(toSettlement(signUp));
        TestSupport.click(pay, R.id.pay_order_shiyong_tv);
        // The new student's balance is 0, so trying to apply it only raises a toast.
        assertEquals("账户余额为空", ShadowToast.getTextOfLatestToast());
        TestSupport.click(pay, R.id.pay_order_tv);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        // Idling one second lets any posted start run, so the following null check proves that no
        // receipt was opened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(pay).getNextStartedActivity());
        Store store = StubServer.get().store();
        // The order was already written when the settlement was submitted; state 0 means it
        // remains unpaid.
        assertEquals(0, store.table("orders").get(0).getIntValue("state"));
        assertNull(find(store.table("people"), "stu_phone", "13911112222"));
    }

    @Test
    public void enrolmentShowsOnTheStudentsClassesTab() {
        SignUpActivity signUp = openSignUp();
        type(signUp, R.id.sign_up_name, "孙新");
        type(signUp, R.id.sign_up_phone, "13911112222");
        // Pays cash for the new student 孙新 so that the student exists when the list is opened.
        payWith(discountAndSubmit(toSettlement(signUp)), "现金");

        // 招生 tab -> 学员 -> the new student -> its first tab, the classes now taken.
        function(main, "学员").performClick();
        // The 学员 entry was tapped on the main screen that openSignUp stored in the main field.
        Activity students = TestSupport.start(TestSupport.nextStarted(main));
        RecyclerView rows = students.findViewById(R.id.student_list_lv);
        // Waits until the student list has loaded and contains the new name.
        TestSupport.waitFor(() -> rows.getChildCount() > 0 && hasText(rows, "孙新"));
        // Taps every row that shows the name; only 孙新 was added with that name in this test.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (hasText(rows.getChildAt(i), "孙新")) {
                rows.getChildAt(i).performClick();
            }
        }
        Activity details = TestSupport.startHeld(StudentDetailsActivity.class, TestSupport.nextStarted(students)).get();
        View page = details.getWindow().getDecorView();
        // Both class titles have to appear on the first tab, and the art row shows the 2048.00
        // paid for it.
        TestSupport.waitFor(() -> hasText(page, "少儿美术启蒙班") && hasText(page, "书法提高班"));
        assertTrue(hasText(page, "2048.00"));
    }

    @Test
    public void signUpNeedsNameAndPhoneAndTakesAStudentFromTheWholeList() {
        SignUpActivity signUp = openSignUp();
        // With neither name nor phone filled in, the button shows a toast and starts nothing.
        TestSupport.click(signUp, R.id.sign_up_btn);
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(signUp).getNextStartedActivity());

        Store store = StubServer.get().store();
        // Nine extra students are added to the store so that the full list needs a second page.
        for (int i = 1; i <= 9; i++) {
            JSONObject person = PeopleApi.newPerson(store, "sch2001", "ins1001");
            person.put("is_student", 1);
            person.put("stu_name", "学员" + i);
            person.put("stu_phone", "1370000000" + i);
            store.table("people").add(person);
        }
        // Tapping the name label opens the list of all students, not the matches popup.
        TestSupport.click(signUp, R.id.sign_up_name_tv);
        Intent listIntent = TestSupport.nextStarted(signUp);
        SignUpStudentListActivity list = Robolectric.buildActivity(SignUpStudentListActivity.class, listIntent).setup().get();
        ListView rows = list.findViewById(R.id.sign_up_student_list_lv);
        // The first page holds ten rows.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 10);
        // The second (last) page is added when the list is pulled up.
        list.onLoadmore();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // After the second page loads there are twelve rows in all: the nine added here and the
        // students already seeded.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 12);

        ((EditText) list.findViewById(R.id.sign_up_student_list_et)).getText().append("陈");
        // Typing 陈 filters the list down to a single row.
        TestSupport.waitFor(() -> rows.getAdapter().getCount() == 1);
        pickRow(rows, "陈二");
        // Picking a row sets a result and closes the list.
        assertTrue(list.isFinishing());
        // The list was built outside the sign-up screen's own start, so its result is handed back
        // by hand to fill the form.
        shadowOf(signUp).receiveResult(listIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("陈二", text(signUp, R.id.sign_up_name));
        assertEquals("13900000002", text(signUp, R.id.sign_up_phone));
    }

    @Test
    public void selectClassNeedsAChoiceAndKeepsItAcrossSearches() {
        SignUpActivity signUp = knownStudent();
        TestSupport.click(signUp, R.id.sign_up_btn);
        // The class list is started from the intent that the sign-up button fired, with the
        // student filled in by knownStudent.
        SelectClassActivity select = Robolectric.buildActivity(SelectClassActivity.class, TestSupport.nextStarted(signUp)).setup().get();
        ListView classes = select.findViewById(R.id.select_class_lv);
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 3);
        // Going on with nothing chosen is refused.
        TestSupport.click(select, R.id.select_class_next_tv);
        assertEquals("请先选择课程", ShadowToast.getTextOfLatestToast());
        // Searching with an empty box is refused.
        TestSupport.click(select, R.id.select_class_tv);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        EditText search = select.findViewById(R.id.select_class_et);
        search.getText().append("书法");
        TestSupport.click(select, R.id.select_class_tv);
        // Searching for 书法 leaves only the calligraphy class.
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 1);
        pickRow(classes, "书法提高班");
        search.getText().clear();
        // Clearing the box brings back all three classes without tapping search again.
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 3);
        // The choice made in the filtered list stays counted after the list is refilled.
        assertEquals("已选课程:1", text(select, R.id.select_class_num_tv));
        // A fresh view for position 1 shows that the calligraphy checkbox is still ticked.
        View calligraphy = classes.getAdapter().getView(1, null, classes);
        assertTrue(((CheckBox) calligraphy.findViewById(R.id.item_sign_up_class_cb)).isChecked());

        TestSupport.click(select, R.id.select_class_next_tv);
        Intent next = TestSupport.nextStarted(select);
        assertEquals(SettlementActivity.class.getName(), next.getComponent().getClassName());
        // The student's name goes on to the settlement screen as the SignUpName extra.
        assertEquals("刘一", next.getStringExtra("SignUpName"));
    }

    @Test
    public void settlementKeepsCountsDiscountsAndReductionsWithinTheirLimits() {
        // Row 0 is the art class, one course at 1280.
        SettlementActivity settlement = toSettlement(knownStudent());
        View art = row(settlement, 0);
        // The count cannot go below 1.
        art.findViewById(R.id.item_settlement_class_num_jian_tv).performClick();
        assertEquals("不得小于1", ShadowToast.getTextOfLatestToast());
        assertEquals("1", ((TextView) art.findViewById(R.id.item_settlement_class_num_tv)).getText().toString());

        // A discount above 100 is set back to 100.
        typeInRow(art, R.id.item_settlement_class_zhekou_et, "120");
        assertEquals("不能大于100", ShadowToast.getTextOfLatestToast());
        assertEquals("100", ((TextView) art.findViewById(R.id.item_settlement_class_zhekou_et)).getText().toString());

        // Tapping this switches the row from discount to reduction.
        art.findViewById(R.id.item_settlement_class_lijian_tv).performClick();
        // The reduction 3000 exceeds the row total of 1280, so it is set back to 0.
        typeInRow(art, R.id.item_settlement_class_lijian_et, "3000");
        assertEquals("立减金额不能大于合计金额", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((TextView) art.findViewById(R.id.item_settlement_class_lijian_et)).getText().toString());

        // A reduction taken back out restores the full price and the total.
        typeInRow(art, R.id.item_settlement_class_lijian_et, "100");
        // A reduction of 100 takes the order total from 2260 to 2160.
        assertEquals("2160.0", text(settlement, R.id.settlement_price_tv));
        // Emptying the reduction counts as 0.
        typeInRow(art, R.id.item_settlement_class_lijian_et, "");
        assertEquals("1280.0", ((TextView) art.findViewById(R.id.item_settlement_class_zhehou_price_et)).getText().toString());
        assertEquals("2260.0", text(settlement, R.id.settlement_price_tv));

        // An emptied discount counts as none, and the count still steps.
        art.findViewById(R.id.item_settlement_class_zhekou_tv).performClick();
        // The tap above switches back to discount, and an empty discount is treated as no
        // discount.
        typeInRow(art, R.id.item_settlement_class_zhekou_et, "");
        art.findViewById(R.id.item_settlement_class_num_jia_tv).performClick();
        // Two art courses at full price make 2560, and with calligraphy's 980 the total is 3540.
        assertEquals("2560.0", ((TextView) art.findViewById(R.id.item_settlement_class_zhehou_price_et)).getText().toString());
        assertEquals("3540.0", text(settlement, R.id.settlement_price_tv));
    }

    @Test
    public void deletingACourseKeepsTheOthersDiscountAndDeletingTheLastClosesTheScreen() {
        SettlementActivity settlement = toSettlement(knownStudent());
        // Calligraphy at 80 % is 784, so the total is 1280 plus 784, which is 2064.
        typeInRow(row(settlement, 1), R.id.item_settlement_class_zhekou_et, "80");
        assertEquals("2064.0", text(settlement, R.id.settlement_price_tv));
        // Deleting the art row moves calligraphy up to position 0.
        row(settlement, 0).findViewById(R.id.item_settlement_class_delete_tv).performClick();
        View calligraphy = row(settlement, 0);
        // The moved row keeps its 80 % discount, so it still shows 784.
        assertEquals("784.0", ((TextView) calligraphy.findViewById(R.id.item_settlement_class_zhehou_price_et)).getText().toString());
        assertEquals("784.0", text(settlement, R.id.settlement_price_tv));
        // The moved row keeps its count and discount for the next step.
        calligraphy.findViewById(R.id.item_settlement_class_num_jia_tv).performClick();
        assertEquals("2", ((TextView) calligraphy.findViewById(R.id.item_settlement_class_num_tv)).getText().toString());
        // Two calligraphy courses at 80 % make 1568.
        assertEquals("1568.0", text(settlement, R.id.settlement_price_tv));
        // Stepping the count back down to one returns the price to 784, which reaches the pay
        // screen.
        calligraphy.findViewById(R.id.item_settlement_class_num_jian_tv).performClick();
        TestSupport.click(settlement, R.id.settlement_commit_tv);
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, TestSupport.nextStarted(settlement)).setup().get();
        assertEquals("784.0", text(pay, R.id.pay_order_price_tv));

        // A second run logs in again and builds new screens with the same two classes.
        SettlementActivity again = toSettlement(knownStudent());
        row(again, 1).findViewById(R.id.item_settlement_class_delete_tv).performClick();
        // Deleting one of two rows leaves the screen open.
        assertFalse(again.isFinishing());
        row(again, 0).findViewById(R.id.item_settlement_class_delete_tv).performClick();
        // Deleting the last row closes the settlement screen.
        assertTrue(again.isFinishing());
    }

    @Test
    public void orderWhoseClassPriceChangedSinceTheChoiceIsRefused() {
        SettlementActivity settlement = toSettlement(knownStudent());
        Store store = StubServer.get().store();
        int orders = store.table("orders").size();
        // The class price is raised in the store after the settlement screen has already loaded
        // the old 1280.
        store.find("classrooms", "classroom_key", "cls5001").put("original_price", 1380.0);
        TestSupport.click(settlement, R.id.settlement_commit_tv);
        // On submit the server side compares the prices, so the toast names the class whose amount
        // no longer matches.
        TestSupport.waitFor(() -> "「少儿美术启蒙班」金额有误，请重新结算".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(settlement).getNextStartedActivity());
        // No order is written when the price check fails.
        assertEquals(orders, store.table("orders").size());
    }

    @Test
    public void coursesBelowTheScreenAreChargedToo() {
        Store store = StubServer.get().store();
        SignUpActivity signUp = knownStudent();
        for (int i = 1; i <= 4; i++) {
            // Each copy of the oral English class gets its own key and title, giving four more
            // classes at 120.
            JSONObject c = (JSONObject) store.find("classrooms", "classroom_key", "cls5003").clone();
            c.put("classroom_key", "clsx" + i);
            c.put("title", "口语" + i + "班");
            store.table("classrooms").add(c);
        }
        TestSupport.click(signUp, R.id.sign_up_btn);
        SelectClassActivity select = (SelectClassActivity) TestSupport.start(TestSupport.nextStarted(signUp));
        ListView classes = select.findViewById(R.id.select_class_lv);
        // That makes seven classes: the three seeded and the four copies.
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 7);
        for (int i = 0; i < 7; i++) {
            // Item clicks on every position, passing no view, choose all seven, including rows
            // that are not laid out on screen.
            classes.performItemClick(null, i, i);
        }
        TestSupport.click(select, R.id.select_class_next_tv);
        SettlementActivity settlement = (SettlementActivity) TestSupport.start(TestSupport.nextStarted(select));
        // The total is 1280 plus 980 plus five classes at 120, so 2260 plus 600, which is 2860.
        assertEquals("2860.0", text(settlement, R.id.settlement_price_tv));
        TestSupport.click(settlement, R.id.settlement_commit_tv);
        PayActivity pay = (PayActivity) TestSupport.start(TestSupport.nextStarted(settlement));
        // The pay screen charges the same 2860, so rows that were never drawn are still sent with
        // the order.
        assertEquals("2860.0", text(pay, R.id.pay_order_price_tv));
    }

    // ----- helpers -----

    /** The main screen of the last login. */
    private static MainActivity main;

    /** Logs in and opens 报名 from the function row of the 招生 tab. */
    private static SignUpActivity openSignUp() {
        // Each call replaces main, so the students-tab test reads the screen from its own login.
        main = TestSupport.login();
        TestSupport.click(main, R.id.main_tab_recruit);
        // Idling lets the 招生 tab lay out its function row before the entry is looked up.
        idle();
        function(main, "报名").performClick();
        return (SignUpActivity) TestSupport.start(TestSupport.nextStarted(main));
    }

    /** The entry of the 招生 tab's function row with this name. */
    private static View function(MainActivity main, String name) {
        // Entries are matched on their view tag and not on their visible text; a missing name
        // fails the test.
        ViewGroup functions = main.findViewById(R.id.ll_recruit_function);
        for (int i = 0; i < functions.getChildCount(); i++) {
            if (name.equals(functions.getChildAt(i).getTag())) {
                return functions.getChildAt(i);
            }
        }
        throw new AssertionError("no function " + name);
    }

    /** The sign-up form filled with the seeded student 刘一 (balance 300). */
    private static SignUpActivity knownStudent() {
        // The name and phone are typed in full, so no popup pick is needed.
        SignUpActivity signUp = openSignUp();
        type(signUp, R.id.sign_up_name, "刘一");
        type(signUp, R.id.sign_up_phone, "13900000001");
        return signUp;
    }

    /** Goes on from a filled sign-up form with 少儿美术启蒙班 (1280) and 书法提高班 (980) chosen. */
    private static SettlementActivity toSettlement(SignUpActivity signUp) {
        TestSupport.click(signUp, R.id.sign_up_btn);
        // The class list shows the three seeded classes before two of them are picked.
        SelectClassActivity select = Robolectric.buildActivity(SelectClassActivity.class, TestSupport.nextStarted(signUp)).setup().get();
        ListView classes = select.findViewById(R.id.select_class_lv);
        TestSupport.waitFor(() -> classes.getAdapter().getCount() == 3);
        pickRow(classes, "少儿美术启蒙班");
        pickRow(classes, "书法提高班");
        assertEquals("已选课程:2", text(select, R.id.select_class_num_tv));
        TestSupport.click(select, R.id.select_class_next_tv);
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class, TestSupport.nextStarted(select)).setup().get();
        // Both classes at full price make 1280 plus 980, which is 2260.
        assertEquals("2260.0", text(settlement, R.id.settlement_price_tv));
        return settlement;
    }

    /** Takes 2 of the art class at 80 % and 100 off calligraphy, then submits: 2048 + 880 = 2928. */
    private static PayActivity discountAndSubmit(SettlementActivity settlement) {
        View art = row(settlement, 0);
        // One tap on plus raises the art count from 1 to 2, so 2 × 1280 = 2560 before the
        // discount.
        art.findViewById(R.id.item_settlement_class_num_jia_tv).performClick();
        assertEquals("2", ((TextView) art.findViewById(R.id.item_settlement_class_num_tv)).getText().toString());
        // At 80 %, 2560 becomes 2048.
        typeInRow(art, R.id.item_settlement_class_zhekou_et, "80");
        assertEquals("2048.0", ((TextView) art.findViewById(R.id.item_settlement_class_zhehou_price_et)).getText().toString());
        View calligraphy = row(settlement, 1);
        // The reduction mode has to be chosen before the reduction field is typed into.
        calligraphy.findViewById(R.id.item_settlement_class_lijian_tv).performClick();
        typeInRow(calligraphy, R.id.item_settlement_class_lijian_et, "100");
        assertEquals("880.0", ((TextView) calligraphy.findViewById(R.id.item_settlement_class_zhehou_price_et)).getText().toString());
        assertEquals("2928.0", text(settlement, R.id.settlement_price_tv));

        TestSupport.click(settlement, R.id.settlement_commit_tv);
        Intent next = TestSupport.nextStarted(settlement);
        // After submitting, the settlement screen closes as the pay screen is started.
        assertTrue(settlement.isFinishing());
        return Robolectric.buildActivity(PayActivity.class, next).setup().get();
    }

    /** Picks the payment account and takes the payment; returns the receipt. */
    private static OrderCarryOutActivity payWith(PayActivity pay, String account) {
        // The account is chosen by the label shown in the pay screen's account list, and an
        // unknown label fails the test.
        pickRow(pay.findViewById(R.id.pay_order_alipay_lv), account);
        TestSupport.click(pay, R.id.pay_order_tv);
        Intent next = TestSupport.nextStarted(pay);
        return Robolectric.buildActivity(OrderCarryOutActivity.class, next).setup().get();
    }

    private static View row(SettlementActivity settlement, int position) {
        RecyclerView list = settlement.findViewById(R.id.settlement_rv);
        // Idling first lets the RecyclerView bind and lay out its rows; a position that has not
        // been laid out has no view holder.
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Types into a row's edit as the user does: the edit has the focus while its text changes. */
    private static void typeInRow(View row, int id, String value) {
        EditText edit = row.findViewById(id);
        edit.requestFocus();
        // Idling after setting the text runs the work that the change posted, such as refreshing
        // the totals.
        edit.setText(value);
        idle();
    }

    /** Taps the list row showing this text. */
    private static void pickRow(ListView list, String label) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A new view is built for each position, so rows scrolled off screen can still be
            // matched and clicked.
            View view = list.getAdapter().getView(i, null, list);
            if (hasText(view, label)) {
                // The click passes the row's own item id, as a real tap would.
                list.performItemClick(view, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static boolean hasText(View view, String label) {
        // Searches the view and its children through TestSupport.find for a view showing this
        // text.
        return TestSupport.find(view, label) != null;
    }

    private static PopupWindow popup() {
        // Returns the last popup window the application showed, or null if none has been shown.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JSONObject enrolment(String studentKey, String classroomKey) {
        for (JSONObject row : StubServer.get().store().where("enrolments", "student_key", studentKey)) {
            // Only rows in state 0 count; rows in other states for the same class are skipped.
            if (row.getIntValue("state") == 0 && classroomKey.equals(row.getString("classroom_key"))) {
                return row;
            }
        }
        throw new AssertionError("not enrolled in " + classroomKey);
    }

    /**
     * Linear search over the given rows that returns the first one whose field equals the value,
     * or null if none matches.
     */
    private static JSONObject find(List<JSONObject> rows, String field, String value) {
        for (JSONObject row : rows) {
            if (value.equals(row.getString(field))) {
                return row;
            }
        }
        return null;
    }
}
