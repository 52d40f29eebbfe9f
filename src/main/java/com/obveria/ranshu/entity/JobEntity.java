/*
 * Holds one titled group of tiles: a tag string and the list of tiles under it, each tile a name
 * and a url string.
 */
package com.obveria.ranshu.entity;

import java.util.List;

/**
 * One titled group of the work grid (newlist of /appHomePage): a tag and its tiles.
 */
public class JobEntity {
    private String tag;
    /**
     * Null until set, so a loop over getList needs a null check.
     */
    private List<ListBean> list;

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One tile. The name is also the routing key used by JobGridAdapter.
     */
    public static class ListBean {
        private String name;
        /**
         * Kept as given; nothing here checks or builds it.
         */
        private String url;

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
    }
}
