/*
 * Adds a tick flag to the inherited teacher fields, so one object carries both the row and its
 * checkbox state.
 */
package com.obveria.ranshu.entity;

/**
 * One teacher of the school (/common/selectTeacherOfSchool) for the multi-choice picker. select is
 * the local tick state; it is false after parsing.
 */
public class MultipleChoiceTeacherEntity extends SelectTeacherEntity {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
