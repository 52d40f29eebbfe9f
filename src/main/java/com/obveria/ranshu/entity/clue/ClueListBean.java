package com.obveria.ranshu.entity.clue;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.ClueEntity;

import java.util.List;

/**
 * @Desc： 线索列表
 **/

public class ClueListBean extends BaseBean<ClueListBean.ClueListInfo> {

    public static class ClueListInfo {
        private boolean lastPage;
        private List<ClueEntity> list;

        public boolean isLastPage() {
            return lastPage;
        }

        public void setLastPage(boolean lastPage) {
            this.lastPage = lastPage;
        }

        public List<ClueEntity> getList() {
            return list;
        }

        public void setList(List<ClueEntity> list) {
            this.list = list;
        }
    }
}
