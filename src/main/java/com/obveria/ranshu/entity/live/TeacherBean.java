/*
 * Types the organisation's teacher list: BaseBean's data is a plain List of DataBean with no
 * paging. Each teacher has a user_key, a name and a local tick flag, and identity rests on
 * user_key alone.
 */
package com.obveria.ranshu.entity.live;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 机构老师列表
 **/

public class TeacherBean extends BaseBean<List<TeacherBean.DataBean>> {

    /**
     * selected is the local tick state; it is false after parsing. Two teachers are equal when
     * their user_key is equal, so a bean rebuilt from a saved key matches the list entry.
     */
    public static class DataBean {
        private String user_key;
        private String name;
        private boolean selected;

        public String getUser_key() {
            return user_key;
        }

        public void setUser_key(String user_key) {
            this.user_key = user_key;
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

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof DataBean)) {
                return false;
            }
            String otherKey = ((DataBean) o).user_key;
            // The comparison handles null: two teachers with null keys are equal, and a null key
            // never equals a non-null one. name and selected are ignored.
            return user_key == null ? otherKey == null : user_key.equals(otherKey);
        }

        @Override
        public int hashCode() {
            // A null key maps to 0, matching equals, so teachers with equal keys, null included,
            // hash alike.
            return user_key == null ? 0 : user_key.hashCode();
        }
    }
}
