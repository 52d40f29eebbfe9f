/*
 * Receives the home-page response: the user's header and figures in UserInfoBean, the user's quick
 * entries as QuickEntryButtonsBean items, and the campus name. AllFunctionBean shares
 * QuickEntryButtonsBean, and its id-based equals and hashCode let lists and hash sets from both
 * responses be compared entry by entry. Its myFunction flag is local state that starts true on
 * every new entry. UserInfoBean carries no logic; each value is read through its getter.
 */
package com.obveria.ranshu.entity.home;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 首页
 **/

public class HomeBean extends BaseBean {

    /**
     * /appHomePage puts its payload at the top level, beside status and msg, not under data.
     */
    private UserInfoBean userInfo;
    private List<QuickEntryButtonsBean> quickEntryButtons;
    /**
     * campus_name sits alongside userInfo, not inside it.
     */
    private String campus_name;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<QuickEntryButtonsBean> getQuickEntryButtons() {
        return quickEntryButtons;
    }

    public void setQuickEntryButtons(List<QuickEntryButtonsBean> quickEntryButtons) {
        this.quickEntryButtons = quickEntryButtons;
    }

    public String getCampus_name() {
        return campus_name;
    }

    public void setCampus_name(String campus_name) {
        this.campus_name = campus_name;
    }

    /**
     * The money values are text and the counts ints; callers append "" before setText either way.
     */
    public static class UserInfoBean {
        private String head_portrait;
        private String name;
        private String role_name;
        private String phone;
        private String school_name;
        /**
         * No arithmetic is done on the four money strings here; comparing or summing them needs
         * parsing by the caller.
         */
        private String totalMoney;
        private String lastMoney;
        private String dayRefundMoney;
        private String lastRefundMoney;
        /**
         * The four counts are primitive ints, so a count never set reads as 0 rather than null,
         * unlike the strings above.
         */
        private int dayClueCount;
        private int lastClueCount;
        private int dayStuCount;
        private int lastStuCount;

        public String getHead_portrait() {
            return head_portrait;
        }

        public void setHead_portrait(String head_portrait) {
            this.head_portrait = head_portrait;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getRole_name() {
            return role_name;
        }

        public void setRole_name(String role_name) {
            this.role_name = role_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getSchool_name() {
            return school_name;
        }

        public void setSchool_name(String school_name) {
            this.school_name = school_name;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public void setTotalMoney(String totalMoney) {
            this.totalMoney = totalMoney;
        }

        public String getLastMoney() {
            return lastMoney;
        }

        public void setLastMoney(String lastMoney) {
            this.lastMoney = lastMoney;
        }

        public String getDayRefundMoney() {
            return dayRefundMoney;
        }

        public void setDayRefundMoney(String dayRefundMoney) {
            this.dayRefundMoney = dayRefundMoney;
        }

        public String getLastRefundMoney() {
            return lastRefundMoney;
        }

        public void setLastRefundMoney(String lastRefundMoney) {
            this.lastRefundMoney = lastRefundMoney;
        }

        public int getDayClueCount() {
            return dayClueCount;
        }

        public void setDayClueCount(int dayClueCount) {
            this.dayClueCount = dayClueCount;
        }

        public int getLastClueCount() {
            return lastClueCount;
        }

        public void setLastClueCount(int lastClueCount) {
            this.lastClueCount = lastClueCount;
        }

        public int getDayStuCount() {
            return dayStuCount;
        }

        public void setDayStuCount(int dayStuCount) {
            this.dayStuCount = dayStuCount;
        }

        public int getLastStuCount() {
            return lastStuCount;
        }

        public void setLastStuCount(int lastStuCount) {
            this.lastStuCount = lastStuCount;
        }
    }

    /**
     * One function entry. id is the server id; an id of 0 or less marks a local entry whose icon
     * is the drawable imageResource instead of url. myFunction tells whether the entry is among
     * the user's quick entries: it starts true because the user's own list is sent without it,
     * and the edit screen clears it on group entries that are not in that list. Two entries are
     * equal when their ids are equal.
     */
    public static class QuickEntryButtonsBean {
        /**
         * id drives both equals and hashCode, so changing it on an entry already in a HashSet, or
         * used as a HashMap key, leaves that entry in the wrong bucket.
         */
        private int id;
        private String name;
        private String url;
        private int imageResource;
        /**
         * The initializer runs for every new instance, so any entry built through the constructor
         * reports true until setMyFunction changes it.
         */
        private boolean myFunction = true;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public int getImageResource() {
            return imageResource;
        }

        public void setImageResource(int imageResource) {
            this.imageResource = imageResource;
        }

        public boolean isMyFunction() {
            return myFunction;
        }

        public void setMyFunction(boolean myFunction) {
            this.myFunction = myFunction;
        }

        /**
         * Only id is compared; name, url, imageResource and myFunction are ignored. So a group
         * entry with id 7 and myFunction false equals a quick entry with id 7, and List.contains
         * or remove finds one through the other.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            // instanceof also rejects null, so equals(null) returns false, and a subclass instance
            // with the same id counts as equal.
            if (!(o instanceof QuickEntryButtonsBean)) {
                return false;
            }
            return id == ((QuickEntryButtonsBean) o).id;
        }

        @Override
        public int hashCode() {
            // Returning id itself keeps hashCode consistent with equals: two entries with id 7
            // both hash to 7.
            return id;
        }
    }
}
