/*
 * Wrapper whose payload is a List of DataBean entries, each with a campus name, a school key and
 * an int choose value, so a response may carry zero or many campuses.
 */
package com.obveria.ranshu.entity.home;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 校区信息
 **/

public class CampusBean extends BaseBean<List<CampusBean.DataBean>> {


    public static class DataBean {

        /**
         * An int rather than a boolean; any value is stored as given.
         */
        private int choose;
        private String campus_name;
        private String school_key;

        public int getChoose() {
            return choose;
        }

        public void setChoose(int choose) {
            this.choose = choose;
        }

        public String getCampus_name() {
            return campus_name;
        }

        public void setCampus_name(String campus_name) {
            this.campus_name = campus_name;
        }

        public String getSchool_key() {
            return school_key;
        }

        public void setSchool_key(String school_key) {
            this.school_key = school_key;
        }
    }
}
