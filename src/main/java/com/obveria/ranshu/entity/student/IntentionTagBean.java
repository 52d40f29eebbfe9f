/*
 * Fixes BaseBean's type argument to a list of FollowUpYiXiangLableEntity items, nothing more.
 */
package com.obveria.ranshu.entity.student;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.FollowUpYiXiangLableEntity;

import java.util.List;

public class IntentionTagBean extends BaseBean<List<FollowUpYiXiangLableEntity>> {}
