/*
 * Types the student-list response: BaseBean's argument is StudentListInfo, a PageBean page of
 * StudentListEntity items, adding no fields.
 */
package com.obveria.ranshu.entity.student;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.PageBean;
import com.obveria.ranshu.entity.StudentListEntity;

/**
 * @Desc： 学员列表
 **/

public class StudentListBean extends BaseBean<StudentListBean.StudentListInfo> {

    public static class StudentListInfo extends PageBean<StudentListEntity> {
    }
}
