/*
 * Response wrapper whose DataBean payload holds one clue record, reusing
 * FollowUpRecordEntity.ClueDataBean rather than a type of its own; it is null until setClueData.
 */
package com.obveria.ranshu.entity.clue;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.FollowUpRecordEntity;

/**
 * @Desc： 线索详情
 **/

public class ClueDetailBean extends BaseBean<ClueDetailBean.DataBean> {

    public static class DataBean {

        private FollowUpRecordEntity.ClueDataBean clueData;

        public FollowUpRecordEntity.ClueDataBean getClueData() {
            return clueData;
        }

        public void setClueData(FollowUpRecordEntity.ClueDataBean clueData) {
            this.clueData = clueData;
        }
    }
}
