/*
 * Types the live class-picker response: BaseBean wraps ClassData, a PageBean page of ListBean
 * items, each a class with its key, title and current number.
 */
package com.obveria.ranshu.entity.live;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.PageBean;

/**
 * @Desc： 直播选择班级
 **/

public class ClassBean extends BaseBean<ClassBean.ClassData> {

    public static class ClassData extends PageBean<ClassData.ListBean> {
        /**
         * currentNum is an int here, unlike SetUpClassRoomListEntity.
         */
        public static class ListBean {
            private String classroom_key;
            private String title;
            /**
             * Being a primitive int, currentNum reads as 0 when never set. An adapter showing it
             * must turn it into text itself, since TextView.setText with an int looks up a
             * resource id.
             */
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
