/*
 * Fixes both generic parameters in class declarations, where reflection can read them at run time.
 */
package com.obveria.ranshu.entity;

/**
 * Class list page for the senate tab: data holds the rows and the last-page flag.
 */
public class ClassRoomListBean extends BaseBean<ClassRoomListBean.DataBean> {

    public static class DataBean extends PageBean<SetUpClassRoomListEntity> {
    }
}
