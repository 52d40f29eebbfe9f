package com.obveria.ranshu.entity.classes;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;

import java.util.List;

/**
 * @Desc： 班级列表
 **/

public class ClassListBean extends BaseBean<ClassListBean.ClassListInfo> {

    public static class ClassListInfo {
        private boolean lastPage;
        private List<SetUpClassRoomListEntity> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public List<SetUpClassRoomListEntity> getList() {
            return list;
        }

        public void setList(List<SetUpClassRoomListEntity> list) {
            this.list = list;
        }
    }
}
