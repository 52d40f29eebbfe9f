/*
 * Types the live-list response: BaseBean wraps LiveListData, a PageBean page of ListBean lives.
 * Each live carries its key, title, start time, teacher name and portrait as strings and its state
 * as an int. Nothing here parses start_time or checks live_state, so any value outside 0 to 2
 * passes through unchanged.
 */
package com.obveria.ranshu.entity.live;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.PageBean;

/**
 * @Desc： 直播列表
 **/

public class LiveListBean extends BaseBean<LiveListBean.LiveListData> {

    public static class LiveListData extends PageBean<LiveListData.ListBean> {
        /**
         * live_state: 0 not started, 1 live, 2 ended. name is the teacher's name.
         */
        public static class ListBean {
            private String live_key;
            private String live_name;
            /**
             * start_time stays the text sent, so ordering by time or date formatting belongs to
             * the caller.
             */
            private String start_time;
            private String name;
            private String head_portrait;
            /**
             * As a primitive int, live_state reads as 0, the not-started value, when never set.
             */
            private int live_state;

            public String getLive_key() {
                return live_key;
            }

            public void setLive_key(String live_key) {
                this.live_key = live_key;
            }

            public String getLive_name() {
                return live_name;
            }

            public void setLive_name(String live_name) {
                this.live_name = live_name;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getHead_portrait() {
                return head_portrait;
            }

            public void setHead_portrait(String head_portrait) {
                this.head_portrait = head_portrait;
            }

            public int getLive_state() {
                return live_state;
            }

            public void setLive_state(int live_state) {
                this.live_state = live_state;
            }
        }
    }
}
