/*
 * Groups three row types as static nested classes; the outer class has no state, and since they
 * are static each row type is created without an outer instance, for example new
 * StudentDetailsEntity.NowClassDataBean().
 */
package com.obveria.ranshu.entity;

/**
 * Row types of a student's detail pages: current classes, past classes and follow-up records.
 */
public class StudentDetailsEntity {

    /**
     * A class the student is in now. unpaid_money is text; period is a count.
     */
    public static class NowClassDataBean {
        /**
         * Null until set, as in every row type here.
         */
        private String title;
        /**
         * Money kept as text, so totals or comparisons need parsing and a null check.
         */
        private String unpaid_money;
        /**
         * An int, so an unset period reads 0.
         */
        private int period;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUnpaid_money() {
            return unpaid_money;
        }

        public void setUnpaid_money(String unpaid_money) {
            this.unpaid_money = unpaid_money;
        }

        public int getPeriod() {
            return period;
        }

        public void setPeriod(int period) {
            this.period = period;
        }
    }

    /**
     * A class the student has left. state is the display text of its state.
     */
    public static class LastClassDataBean {
        /**
         * Separate from NowClassDataBean; the two share only the title field.
         */
        private String title;
        /**
         * Null until set; nothing here maps it to a code.
         */
        private String state;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

    /**
     * One follow-up record. record_id is an int that reads 0 when unset.
     */
    public static class RecordDataBean {
        /**
         * Differs from FollowUpRecordEntity.RecordDataBean, which shares the simple name but lacks
         * record_id and student_key; an import picks one, so check which one a file uses.
         */
        private int record_id;
        private String student_key;
        private String name;
        private String head_portrait;
        private String content;
        /**
         * Kept as unparsed text.
         */
        private String add_time;

        public int getRecord_id() {
            return record_id;
        }

        public void setRecord_id(int record_id) {
            this.record_id = record_id;
        }

        public String getStudent_key() {
            return student_key;
        }

        public void setStudent_key(String student_key) {
            this.student_key = student_key;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }
    }
}
