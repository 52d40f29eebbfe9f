/*
 * Types the live lesson-picker response: BaseBean wraps CourseInfo, a PageBean page of ListBean
 * lessons, each with a period key, a name and a tick flag. The flag changes only through
 * setSelected, so ticks made on screen live in these objects and are lost when the list is parsed
 * again into new ones.
 */
package com.obveria.ranshu.entity.live;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.PageBean;

/**
 * @Desc： 直播选择课节
 **/

public class CourseBean extends BaseBean<CourseBean.CourseInfo> {

    public static class CourseInfo extends PageBean<CourseInfo.ListBean> {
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
