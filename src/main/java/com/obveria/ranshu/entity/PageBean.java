/*
 * Carries one page of rows with a flag that tells whether more pages follow.
 */
package com.obveria.ranshu.entity;

import java.util.List;

/**
 * One page of a paged list reply: list holds the rows and lastPage is true on the last page.
 */
public class PageBean<T> {
    private boolean lastPage;
    /**
     * Null until set, so callers check it before iterating.
     */
    private List<T> list;

    public boolean isLastPage() {
        return lastPage;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
