/*
 * Stand-in for the app's server (not the original server): sign-up and payment (报名, 收款), done
 * in memory on Store. The classes on offer are the school's rows of "classrooms" (ClassApi); an
 * order ("orders" + "order_lines") is made from the lines the app sends, after its amounts are
 * checked against the classes; taking the payment marks the order paid, takes the student's
 * balance ("balances") when asked, makes a new student a "people" row and enrols the student in
 * each class ("enrolments", read by PeopleApi). The money is taken by the school's staff
 * and only recorded here under one of the school's "payment_accounts": no card or store payment
 * is made.
 */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import static stubserver.AccountApi.isEmpty;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public final class SignUpApi {

    private SignUpApi() {
    }

    static void register(StubServer server) {
        Store store = server.store();

        // school_key, pageNumber, classroom_name (part of the title) ->
        // data {list[{classroom_key, title, max_num, currentNum:int, billing_method, times:"n", original_price, school_key}], firstPage, lastPage, totalRow, totalPage}
        server.route("/signup/getClassList", req -> {
            String name = req.param("classroom_name");
            List<JSONObject> rows = new ArrayList<>();
            for (JSONObject c : store.where("classrooms", "school_key", req.schoolKey())) {
                if (isEmpty(name) || c.getString("title").contains(name.trim())) {
                    JSONObject row = Store.pick(c, "classroom_key", "title", "max_num", "billing_method", "original_price", "school_key");
                    row.put("currentNum", c.getIntValue("currentNum"));
                    row.put("times", String.valueOf(c.getIntValue("times")));
                    rows.add(row);
                }
            }
            return ok(Store.page(rows, req.intParam("pageNumber", 1), 10));
        });

        // classroomStr: JSON array, one object per class {school_key, classroom_key, user_key, stu_name, stu_phone,
        // classroom_name, billing_method, class_times, original_price, count, money, discount_mode, discount_money
        // (percent), discount_after_price, payable_money, times} -> an unpaid order:
        // data {orderData{student_key, order_key, order_num, balance, totalMoney, stu_name, stu_phone, pay_success_time},
        //       classOrderData[...], accountData[{payment_account_id, name, school_key}]}
        server.route("/signup/generatingOrder", req -> {
            JSONArray lines;
            try {
                lines = JSON.parseArray(req.param("classroomStr"));
            } catch (RuntimeException e) {
                lines = null;
            }
            if (lines == null || lines.isEmpty()) {
                return fail("请选择课程");
            }
            String name = lines.getJSONObject(0).getString("stu_name");
            String phone = lines.getJSONObject(0).getString("stu_phone");
            String schoolKey = lines.getJSONObject(0).getString("school_key");
            if (isEmpty(name) || isEmpty(phone)) {
                return fail("请填写完整信息");
            }
            name = name.trim();
            phone = phone.trim();
            JSONObject school = store.find("schools", "school_key", schoolKey);
            if (school == null) {
                return fail("校区不存在");
            }
            JSONObject order = new JSONObject(true);
            int orderId = store.nextId("orders", "order_id");
            order.put("order_id", orderId);
            order.put("order_key", store.newKey("ord"));
            order.put("order_num", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", orderId));
            order.put("school_key", schoolKey);
            order.put("institution_key", school.getString("institution_key"));
            order.put("user_key", req.user().getString("user_key"));
            JSONObject student = student(store, schoolKey, name, phone);
            order.put("student_key", student == null ? "" : student.getString("student_key"));
            order.put("stu_name", name);
            order.put("stu_phone", phone);
            order.put("state", 0);
            order.put("add_time", Store.now());
            order.put("pay_success_time", "");
            List<JSONObject> orderLines = new ArrayList<>();
            long total = 0;
            for (int i = 0; i < lines.size(); i++) {
                JSONObject in = lines.getJSONObject(i);
                JSONObject c = store.find("classrooms", "classroom_key", in.getString("classroom_key"));
                if (c == null || !schoolKey.equals(c.getString("school_key"))) {
                    return fail("班级不存在或已删除");
                }
                if (!schoolKey.equals(in.getString("school_key")) || !name.equals(String.valueOf(in.getString("stu_name")).trim())
                        || !phone.equals(String.valueOf(in.getString("stu_phone")).trim())) {
                    return fail("订单信息有误");
                }
                int count = in.getIntValue("count");
                long price = cents(c.getDoubleValue("original_price"));
                long money = cents(in.getDoubleValue("money"));
                long payable = cents(in.getDoubleValue("payable_money"));
                double discount = percent(in.getString("discount_money"));
                // The client's amounts must match the class: its price, price × count, and the discounted
                // price within the total (a reduction reaches the percentage rounded to 2 places).
                if (count < 1 || cents(in.getDoubleValue("original_price")) != price || money != price * count
                        || payable < 0 || payable > money || cents(in.getDoubleValue("discount_after_price")) != payable
                        || Double.isNaN(discount) || Math.abs(payable - money * discount / 100) > money * 0.00005 + 1) {
                    return fail("「" + c.getString("title") + "」金额有误，请重新结算");
                }
                JSONObject line = new JSONObject(true);
                line.put("order_key", order.getString("order_key"));
                line.put("classroom_key", c.getString("classroom_key"));
                line.put("school_key", schoolKey);
                line.put("classroom_name", c.getString("title"));
                line.put("billing_method", c.getIntValue("billing_method"));
                line.put("times", String.valueOf(c.getIntValue("times")));
                line.put("unit_price", text(price));
                line.put("count", count);
                line.put("money", text(money));
                line.put("discount_money", in.getString("discount_money"));
                line.put("discount_after_price", text(payable));
                line.put("payable_money", text(payable));
                line.put("payable_balance_money", text(0));
                line.put("pay_money", text(payable));
                orderLines.add(line);
                total += payable;
            }
            order.put("totalMoney", total / 100.0);
            store.table("orders").add(0, order);
            store.table("order_lines").addAll(orderLines);

            JSONObject orderData = Store.pick(order, "student_key", "order_key", "order_num", "totalMoney", "stu_name",
                    "stu_phone", "pay_success_time");
            orderData.put("balance", student == null ? 0.0 : balance(store, student.getString("student_key")) / 100.0);
            JSONArray accounts = new JSONArray();
            for (JSONObject account : store.where("payment_accounts", "school_key", schoolKey)) {
                accounts.add(Store.pick(account, "payment_account_id", "name", "school_key"));
            }
            JSONObject data = new JSONObject(true);
            data.put("orderData", orderData);
            data.put("classOrderData", new JSONArray(new ArrayList<>(orderLines)));
            data.put("accountData", accounts);
            return ok("订单已生成", data);
        });

        // school_key, user_key, order_key, student_key, payment_account_id, payment_account_name, balanceState (1 = take
        // the balance) -> the paid order: data {orderData{school_name, order_num, stu_name, stu_phone, pay_success_time,
        // totalMoney, payMethod, balance:int (left), order_key, student_key}, classOrderData[...]}
        server.route("/signup/receivables", req -> {
            JSONObject order = store.find("orders", "order_key", req.param("order_key"));
            if (order == null) {
                return fail("订单不存在");
            }
            if (order.getIntValue("state") == 1) {
                return fail("该订单已收款");
            }
            String schoolKey = order.getString("school_key");
            JSONObject account = null;
            for (JSONObject row : store.where("payment_accounts", "school_key", schoolKey)) {
                if (row.getIntValue("payment_account_id") == req.intParam("payment_account_id", 0)) {
                    account = row;
                }
            }
            JSONObject student = isEmpty(order.getString("student_key")) ? null
                    : store.find("people", "student_key", order.getString("student_key"));
            if (student == null) {
                student = student(store, schoolKey, order.getString("stu_name"), order.getString("stu_phone"));
            }
            long total = cents(order.getDoubleValue("totalMoney"));
            long left = student == null ? 0 : balance(store, student.getString("student_key"));
            long fromBalance = req.intParam("balanceState", 0) == 1 ? Math.min(left, total) : 0;
            long paid = total - fromBalance;
            if (paid > 0 && account == null) {
                return fail("请选择支付方式");
            }
            if (student == null) {
                student = newStudent(store, order, req.user());
            }
            String studentKey = student.getString("student_key");
            setBalance(store, studentKey, schoolKey, left - fromBalance);

            order.put("student_key", studentKey);
            order.put("state", 1);
            order.put("pay_success_time", Store.now());
            order.put("payment_account_id", account == null ? 0 : account.getIntValue("payment_account_id"));
            String method = account == null ? "" : account.getString("name");
            if (fromBalance > 0) {
                method = paid == 0 || method.isEmpty() ? "余额" : "余额+" + method;
            }
            order.put("payMethod", method);
            order.put("balance_money", fromBalance / 100.0);
            order.put("pay_money", paid / 100.0);
            order.put("receiver", req.user().getString("user_key"));

            // The balance pays the lines in order; the rest of each line is paid through the account.
            long balanceLeft = fromBalance;
            List<JSONObject> lines = store.where("order_lines", "order_key", order.getString("order_key"));
            for (JSONObject line : lines) {
                long payable = cents(line.getDoubleValue("payable_money"));
                long byBalance = Math.min(balanceLeft, payable);
                balanceLeft -= byBalance;
                line.put("payable_balance_money", text(byBalance));
                line.put("pay_money", text(payable - byBalance));
                enrol(store, studentKey, line);
            }
            store.logAction(req.user(), "报名收款：" + order.getString("stu_name") + " ￥" + text(total));

            JSONObject orderData = Store.pick(order, "order_num", "stu_name", "stu_phone", "pay_success_time", "totalMoney",
                    "payMethod", "order_key", "student_key");
            JSONObject school = store.find("schools", "school_key", schoolKey);
            orderData.put("school_name", school == null ? "" : school.getString("campus_name"));
            orderData.put("balance", (int) ((left - fromBalance) / 100));
            JSONObject data = new JSONObject(true);
            data.put("orderData", orderData);
            data.put("classOrderData", new JSONArray(new ArrayList<>(lines)));
            return ok("收款成功", data);
        });
    }

    /** The school's student with this name and phone, or null. */
    private static JSONObject student(Store store, String schoolKey, String name, String phone) {
        for (JSONObject person : store.where("people", "school_key", schoolKey)) {
            if (person.getIntValue("is_student") == 1 && phone.equals(person.getString("stu_phone"))
                    && name.equals(person.getString("stu_name"))) {
                return person;
            }
        }
        return null;
    }

    /** A new student (a "people" row) for the order's name and phone. */
    private static JSONObject newStudent(Store store, JSONObject order, JSONObject user) {
        JSONObject person = PeopleApi.newPerson(store, order.getString("school_key"), order.getString("institution_key"));
        person.put("is_student", 1);
        person.put("consultant", user.getString("user_key"));
        person.put("stu_name", order.getString("stu_name"));
        person.put("stu_phone", order.getString("stu_phone"));
        store.table("people").add(0, person);
        return person;
    }

    /**
     * Enrols the student in the line's class: a current "enrolments" row (one per student and class; a second
     * purchase adds to it), and one more student on the class when the student was not in it yet.
     */
    private static void enrol(Store store, String studentKey, JSONObject line) {
        JSONObject c = store.find("classrooms", "classroom_key", line.getString("classroom_key"));
        int lessons = line.getIntValue("billing_method") == 1 ? line.getIntValue("count") * Integer.parseInt(line.getString("times"))
                : line.getIntValue("count");
        long money = cents(line.getDoubleValue("payable_money"));
        JSONObject enrolment = null;
        for (JSONObject row : store.where("enrolments", "student_key", studentKey)) {
            if (row.getIntValue("state") == 0 && line.getString("classroom_key").equals(row.getString("classroom_key"))) {
                enrolment = row;
            }
        }
        if (enrolment == null) {
            enrolment = new JSONObject(true);
            enrolment.put("student_key", studentKey);
            enrolment.put("school_key", line.getString("school_key"));
            enrolment.put("classroom_key", line.getString("classroom_key"));
            enrolment.put("title", line.getString("classroom_name"));
            enrolment.put("state", 0);
            enrolment.put("signUpMoney", text(0));
            enrolment.put("signUpCount", "0");
            enrolment.put("unpaid_money", text(0));
            enrolment.put("unpaid_times", "0");
            enrolment.put("add_time", Store.now());
            store.table("enrolments").add(0, enrolment);
            if (c != null) {
                c.put("currentNum", c.getIntValue("currentNum") + 1);
            }
        }
        enrolment.put("signUpMoney", text(cents(enrolment.getDoubleValue("signUpMoney")) + money));
        enrolment.put("signUpCount", String.valueOf(enrolment.getIntValue("signUpCount") + lessons));
        enrolment.put("unpaid_money", text(cents(enrolment.getDoubleValue("unpaid_money")) + money));
        enrolment.put("unpaid_times", String.valueOf(enrolment.getIntValue("unpaid_times") + lessons));
    }

    /** The student's balance in cents (0 without a "balances" row). */
    static long balance(Store store, String studentKey) {
        JSONObject row = store.find("balances", "student_key", studentKey);
        return row == null ? 0 : cents(row.getDoubleValue("balance"));
    }

    private static void setBalance(Store store, String studentKey, String schoolKey, long cents) {
        JSONObject row = store.find("balances", "student_key", studentKey);
        if (row == null) {
            row = new JSONObject(true);
            row.put("student_key", studentKey);
            row.put("school_key", schoolKey);
            store.table("balances").add(row);
        }
        row.put("balance", cents / 100.0);
    }

    static long cents(double money) {
        return new BigDecimal(String.valueOf(money)).setScale(2, RoundingMode.HALF_UP).movePointRight(2).longValue();
    }

    /** Cents as money text, e.g. 128000 -> "1280.00". */
    static String text(long cents) {
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /** The discount percentage sent ("80", "89.8"; empty counts as 100), NaN when it is not one. */
    private static double percent(String value) {
        try {
            double d = isEmpty(value) ? 100 : Double.parseDouble(value.trim());
            return d < 0 || d > 100 ? Double.NaN : d;
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
