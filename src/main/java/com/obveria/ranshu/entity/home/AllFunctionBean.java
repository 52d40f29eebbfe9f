/*
 * Receives the all-functions response: the user's quick entries plus titled groups. Each group
 * holds entries of the same QuickEntryButtonsBean type that the home page uses. Because both kinds
 * share one type, an entry in a group can be matched against the quick entries by id through
 * QuickEntryButtonsBean.equals.
 */
package com.obveria.ranshu.entity.home;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

/**
 * @Desc： 全部功能
 **/

public class AllFunctionBean extends BaseBean {

    /**
     * /appHomePage/getAppButton puts both lists at the top level, beside status and msg.
     * quickEntryButtons is the user's own list and newlist the titled groups of all functions.
     */
    private List<HomeBean.QuickEntryButtonsBean> quickEntryButtons;
    private List<NewlistBean> newlist;

    public List<HomeBean.QuickEntryButtonsBean> getQuickEntryButtons() {
        return quickEntryButtons;
    }

    public void setQuickEntryButtons(List<HomeBean.QuickEntryButtonsBean> quickEntryButtons) {
        this.quickEntryButtons = quickEntryButtons;
    }

    public List<NewlistBean> getNewlist() {
        return newlist;
    }

    public void setNewlist(List<NewlistBean> newlist) {
        this.newlist = newlist;
    }

    /**
     * One titled group: tag is the group heading and list holds its entries; either is null if
     * never set.
     */
    public static class NewlistBean {
        private String tag;
        private List<HomeBean.QuickEntryButtonsBean> list;

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public List<HomeBean.QuickEntryButtonsBean> getList() {
            return list;
        }

        public void setList(List<HomeBean.QuickEntryButtonsBean> list) {
            this.list = list;
        }
    }
}
