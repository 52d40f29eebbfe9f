/*
 * Fixes BaseBean's type argument to a list of FollowUpQuDaoLableEntity items.
 */
package com.obveria.ranshu.entity.student;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.FollowUpQuDaoLableEntity;

import java.util.List;

public class ChannelTagBean extends BaseBean<List<FollowUpQuDaoLableEntity>> {}
