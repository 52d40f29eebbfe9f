/*
 * Paged operation-record response that extends BaseBean with no type argument and declares its own
 * fields. These are the paging values (pageSize, pageNum, beginCount), state, message,
 * institutionKey, maxAgeInSeconds and a list of ActionBean entries. Each ActionBean holds a name,
 * detail text, a time string and a portrait string. All accessors store and return values without
 * checks.
 */
package com.obveria.ranshu.entity.home;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 操作记录
 **/

public class OperationRecordBean extends BaseBean {

    private int pageSize;

    private String institutionKey;

    private String state;

    /**
     * Held as a whole-second int; nothing here converts or checks it.
     */
    private int maxAgeInSeconds;

    /**
     * Not derived from pageNum and pageSize; each paging value is set on its own, so the three can
     * disagree.
     */
    private int beginCount;

    private String message;

    private int pageNum;

    /**
     * Null until setAction. The getter hands back the same list object, so changes made through it
     * show up in this bean.
     */
    private List<ActionBean> action;

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getInstitutionKey() {
        return institutionKey;
    }

    public void setInstitutionKey(String institutionKey) {
        this.institutionKey = institutionKey;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public int getMaxAgeInSeconds() {
        return maxAgeInSeconds;
    }

    public void setMaxAgeInSeconds(int maxAgeInSeconds) {
        this.maxAgeInSeconds = maxAgeInSeconds;
    }

    public int getBeginCount() {
        return beginCount;
    }

    public void setBeginCount(int beginCount) {
        this.beginCount = beginCount;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public List<ActionBean> getAction() {
        return action;
    }

    public void setAction(List<ActionBean> action) {
        this.action = action;
    }

    /**
     * One record entry. add_time stays text, so sorting by it compares strings unless the reader
     * parses it.
     */
    public static class ActionBean {

        private String name;
        private String action_detail;
        private String add_time;
        private String head_portrait;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAction_detail() {
            return action_detail;
        }

        public void setAction_detail(String action_detail) {
            this.action_detail = action_detail;
        }

        public String getAdd_time() {
            return add_time;
        }

        public void setAdd_time(String add_time) {
            this.add_time = add_time;
        }

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }
    }
}
