package com.obveria.ranshu.entity.student;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.StudentListEntity;

import java.util.List;

/**
 * @Desc： 学员列表
 **/

public class StudentListBean extends BaseBean<StudentListBean.StudentListInfo> {

    /**
     * One page: list holds the rows and lastPage is true on the last page.
     */
    public static class StudentListInfo {
        private boolean lastPage;
        private List<StudentListEntity> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public List<StudentListEntity> getList() {
            return list;
        }

        public void setList(List<StudentListEntity> list) {
            this.list = list;
        }
    }
}
