/*
 * Types the class-list response: BaseBean's type argument is ClassListInfo, a PageBean page of
 * SetUpClassRoomListEntity items, with nothing added.
 */
package com.obveria.ranshu.entity.classes;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.PageBean;
import com.obveria.ranshu.entity.SetUpClassRoomListEntity;

/**
 * @Desc： 班级列表
 **/

public class ClassListBean extends BaseBean<ClassListBean.ClassListInfo> {

    public static class ClassListInfo extends PageBean<SetUpClassRoomListEntity> {
    }
}
