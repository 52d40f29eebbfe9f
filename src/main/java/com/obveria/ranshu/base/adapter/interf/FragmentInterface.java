/*
 * Contract for scrolling a view to a given visible position.
 */
package com.obveria.ranshu.base.adapter.interf;

/***
 * 滑动到指定可见位置
 */
public interface FragmentInterface {

    void moveToPosition(int mRealPosition);
}
