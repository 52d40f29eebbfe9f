/*
 * Data holder for a payment: an OrderDataBean with student and total fields, a list of
 * ClassOrderDataBean entries with per-class prices, and a list of AccountDataBean entries that
 * each carry a selection flag. Fields are read and written directly with no checks, lists are kept
 * and returned by reference, and unset objects are null. The nested classes share names with those
 * in OrderDetailsEntity but are separate types. This OrderDataBean keeps balance as a double and
 * has no school_name or payMethod.
 */
package com.obveria.ranshu.entity;

import java.util.List;

public class PayEntity {

    /**
     * Null until setOrderData is called, so readers must check it before reading nested fields.
     */
    private OrderDataBean orderData;
    private List<ClassOrderDataBean> classOrderData;
    /**
     * Null until set, so code iterating it must guard against null.
     */
    private List<AccountDataBean> accountData;

    public OrderDataBean getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderDataBean orderData) {
        this.orderData = orderData;
    }

    public List<ClassOrderDataBean> getClassOrderData() {
        return classOrderData;
    }

    public void setClassOrderData(List<ClassOrderDataBean> classOrderData) {
        this.classOrderData = classOrderData;
    }

    /**
     * Returns the stored list itself, so toggling an entry's check flag here changes the entry
     * held by this entity.
     */
    public List<AccountDataBean> getAccountData() {
        return accountData;
    }

    public void setAccountData(List<AccountDataBean> accountData) {
        this.accountData = accountData;
    }

    /**
     * Each account carries its own isCheck flag, and nothing here ensures that only one entry in a
     * list is checked at a time.
     */
    public static class AccountDataBean {
        /**
         * The explicit false matches the boolean default, so new accounts start unchecked.
         */
        private boolean isCheck = false;
        private int payment_account_id;
        private String name;
        private String school_key;

        /**
         * With isCheck() and setCheck(), the JavaBeans-style property name is check, not isCheck.
         */
        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean check) {
            isCheck = check;
        }

        public int getPayment_account_id() {
            return payment_account_id;
        }

        public void setPayment_account_id(int payment_account_id) {
            this.payment_account_id = payment_account_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchool_key() {
            return school_key;
        }

        public void setSchool_key(String school_key) {
            this.school_key = school_key;
        }
    }

    public static class OrderDataBean {

        private String student_key;
        private String order_key;
        /**
         * balance is a double here, so it can hold fractional amounts; expect binary rounding when
         * combining it with totalMoney.
         */
        private double balance;
        private String stu_phone;
        private double totalMoney;
        private String stu_name;
        private String pay_success_time;
        private String order_num;

        public String getStudent_key() {
            return student_key;
        }

        public void setStudent_key(String student_key) {
            this.student_key = student_key;
        }

        public String getOrder_key() {
            return order_key;
        }

        public void setOrder_key(String order_key) {
            this.order_key = order_key;
        }

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public void setStu_phone(String stu_phone) {
            this.stu_phone = stu_phone;
        }

        public double getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(double totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getStu_name() {
            return stu_name;
        }

        public void setStu_name(String stu_name) {
            this.stu_name = stu_name;
        }

        public String getPay_success_time() {
            return pay_success_time;
        }

        public void setPay_success_time(String pay_success_time) {
            this.pay_success_time = pay_success_time;
        }

        public String getOrder_num() {
            return order_num;
        }

        public void setOrder_num(String order_num) {
            this.order_num = order_num;
        }
    }

    /**
     * The amounts are Strings, so parse them before arithmetic and expect NumberFormatException on
     * non-numeric text.
     */
    public static class ClassOrderDataBean {

        private String classroom_key;
        private String unit_price;
        private String order_key;
        private String discount_after_price;
        private String classroom_name;
        private String times;
        private String pay_money;
        private String school_key;
        private String money;
        private String payable_balance_money;
        /**
         * count is an int that is 0 when never set, and nothing ties it to unit_price or money.
         */
        private int count;
        private String payable_money;
        private int billing_method;

        public String getClassroom_key() {
            return classroom_key;
        }

        public void setClassroom_key(String classroom_key) {
            this.classroom_key = classroom_key;
        }

        public int getBilling_method() {
            return billing_method;
        }

        public void setBilling_method(int billing_method) {
            this.billing_method = billing_method;
        }

        public String getOrder_key() {
            return order_key;
        }

        public void setOrder_key(String order_key) {
            this.order_key = order_key;
        }

        public String getClassroom_name() {
            return classroom_name;
        }

        public void setClassroom_name(String classroom_name) {
            this.classroom_name = classroom_name;
        }

        /**
         * Returns the raw stored string, which is null if never set.
         */
        public String getPayable_money() {
            return payable_money;
        }

        public void setPayable_money(String payable_money) {
            this.payable_money = payable_money;
        }

        public String getPayable_balance_money() {
            return payable_balance_money;
        }

        public void setPayable_balance_money(String payable_balance_money) {
            this.payable_balance_money = payable_balance_money;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(String unit_price) {
            this.unit_price = unit_price;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getDiscount_after_price() {
            return discount_after_price;
        }

        public void setDiscount_after_price(String discount_after_price) {
            this.discount_after_price = discount_after_price;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        /**
         * The school key is stored as given, with no check that it matches the enclosing order.
         */
        public String getSchool_key() {
            return school_key;
        }

        public void setSchool_key(String school_key) {
            this.school_key = school_key;
        }
    }
}
