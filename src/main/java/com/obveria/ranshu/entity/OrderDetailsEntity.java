/*
 * Data holder for one order: an OrderDataBean with student, payment and total fields, and a list
 * of ClassOrderDataBean entries with per-class prices and counts. Accessors read and write fields
 * directly. Nested objects and lists start as null, and the list getter hands back the stored list
 * itself. PayEntity declares nested classes with the same simple names, but they are distinct
 * types and cannot be used in place of these.
 */
package com.obveria.ranshu.entity;

import java.util.List;

public class OrderDetailsEntity {

    /**
     * Null until setOrderData is called, so readers must check it before reading nested fields.
     */
    private OrderDataBean orderData;
    private List<ClassOrderDataBean> classOrderData;

    public OrderDataBean getOrderData() {
        return orderData;
    }

    public void setOrderData(OrderDataBean orderData) {
        this.orderData = orderData;
    }

    /**
     * Returns the stored list, not a copy, so edits through it change this object.
     */
    public List<ClassOrderDataBean> getClassOrderData() {
        return classOrderData;
    }

    public void setClassOrderData(List<ClassOrderDataBean> classOrderData) {
        this.classOrderData = classOrderData;
    }

    public static class OrderDataBean {

        private String school_name;
        private String student_key;
        private String order_key;
        /**
         * balance holds only whole numbers here, unlike totalMoney, which is a double.
         */
        private int balance;
        private String stu_phone;
        /**
         * Payment method is kept as free text, and no set of allowed values is enforced here.
         */
        private String payMethod;
        private double totalMoney;
        private String stu_name;
        /**
         * Time is kept as an unparsed string.
         */
        private String pay_success_time;
        private String order_num;

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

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

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getStu_phone() {
            return stu_phone;
        }

        public void setStu_phone(String stu_phone) {
            this.stu_phone = stu_phone;
        }

        public String getPayMethod() {
            return payMethod;
        }

        public void setPayMethod(String payMethod) {
            this.payMethod = payMethod;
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
     * The money amounts in this class are Strings, so arithmetic needs parsing first.
     * Double.parseDouble throws NumberFormatException on non-numeric text and NullPointerException
     * on null.
     */
    public static class ClassOrderDataBean {

        private String classroom_key;
        private String unit_price;
        private String order_key;
        private String discount_after_price;
        private String classroom_name;
        /**
         * times is a String here, unlike the int times field of ClassRoomDetailsEntity.
         */
        private String times;
        private String pay_money;
        private String school_key;
        private String money;
        private String payable_balance_money;
        /**
         * count and billing_method are ints, and 0 is also their value when never set.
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
         * Returned as the raw string, with no check that it is numeric.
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

        public String getSchool_key() {
            return school_key;
        }

        public void setSchool_key(String school_key) {
            this.school_key = school_key;
        }
    }
}
