/*
 * Holds one title and its text for a cell of the fund panel; both are plain strings with getters
 * and setters and no logic.
 */
package com.obveria.ranshu.entity.home;

/**
 * @Desc： 展开全部 (one title/value cell of the fund panel)
 **/

public class HomeUnfoldBean {
    private String title;
    private String text;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
