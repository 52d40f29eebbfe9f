/*
 * Types the classes a student signed up for: BaseBean wraps DataBean, a PageBean page of ListBean
 * rows. Each row has a class title, the unpaid amount and times, the sign-up amount and count, and
 * the time added. Amounts and add_time are strings taken as sent, while the two counts are ints.
 */
package com.obveria.ranshu.entity.student;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.PageBean;

/**
 * @Desc： 学员报名班级
 **/

public class StudentDetailClassBean extends BaseBean<StudentDetailClassBean.DataBean> {

    public static class DataBean extends PageBean<DataBean.ListBean> {
        /**
         * The money values are text and the counts ints; the adapter appends "" before setText.
         */
        public static class ListBean {
            private String title;
            private String unpaid_money;
            /**
             * unpaid_times and signUpCount are primitive ints, so a row where either is never set
             * shows 0, not null.
             */
            private int unpaid_times;
            private String signUpMoney;
            private int signUpCount;
            /**
             * add_time is not parsed here; any formatting or sorting by time happens in the
             * caller.
             */
            private String add_time;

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

            public int getUnpaid_times() {
                return unpaid_times;
            }

            public void setUnpaid_times(int unpaid_times) {
                this.unpaid_times = unpaid_times;
            }

            public String getSignUpMoney() {
                return signUpMoney;
            }

            public void setSignUpMoney(String signUpMoney) {
                this.signUpMoney = signUpMoney;
            }

            public int getSignUpCount() {
                return signUpCount;
            }

            public void setSignUpCount(int signUpCount) {
                this.signUpCount = signUpCount;
            }

            public String getAdd_time() {
                return add_time;
            }

            public void setAdd_time(String add_time) {
                this.add_time = add_time;
            }
        }
    }
}
