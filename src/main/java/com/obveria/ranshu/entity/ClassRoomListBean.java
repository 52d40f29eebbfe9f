package com.obveria.ranshu.entity;

import java.util.List;

/**
 * Class list page for the senate tab: data holds the rows and the last-page flag.
 */
public class ClassRoomListBean extends BaseBean<ClassRoomListBean.DataBean> {

    public static class DataBean {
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
