package com.obveria.ranshu.entity.live;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 直播选择班级
 **/

public class ClassBean extends BaseBean<ClassBean.ClassData> {

    /**
     * One page: list holds the rows and lastPage is true on the last page.
     */
    public static class ClassData {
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
         * currentNum is an int here, unlike SetUpClassRoomListEntity.
         */
        public static class ListBean {
            private String classroom_key;
            private String title;
            private int currentNum;

            public String getClassroom_key() {
                return classroom_key;
            }

            public void setClassroom_key(String classroom_key) {
                this.classroom_key = classroom_key;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getCurrentNum() {
                return currentNum;
            }

            public void setCurrentNum(int currentNum) {
                this.currentNum = currentNum;
            }
        }
    }
}
