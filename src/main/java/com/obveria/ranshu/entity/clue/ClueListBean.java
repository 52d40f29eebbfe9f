/*
 * Types the clue-list response: BaseBean's argument is ClueListInfo, a PageBean page of ClueEntity
 * items, adding no fields.
 */
package com.obveria.ranshu.entity.clue;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.ClueEntity;
import com.obveria.ranshu.entity.PageBean;

/**
 * @Desc： 线索列表
 **/

public class ClueListBean extends BaseBean<ClueListBean.ClueListInfo> {

    public static class ClueListInfo extends PageBean<ClueEntity> {
    }
}
