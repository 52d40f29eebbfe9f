package com.obveria.ranshu.entity.live;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 直播选择课节
 **/

public class CourseBean extends BaseBean<CourseBean.CourseInfo> {

    /**
     * One page: list holds the rows and lastPage is true on the last page.
     */
    public static class CourseInfo {
        private boolean lastPage;
        private List<ListBean> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * selected is the local tick state; it is false after parsing.
         */
        public static class ListBean {
            private String classroom_period_key;
            private String name;
            private boolean selected;

            public String getClassroom_period_key() {
                return classroom_period_key;
            }

            public void setClassroom_period_key(String classroom_period_key) {
                this.classroom_period_key = classroom_period_key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
