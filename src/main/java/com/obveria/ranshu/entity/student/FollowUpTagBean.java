/*
 * Fixes BaseBean's type argument to a list of FollowUpStatusLableEntity items.
 */
package com.obveria.ranshu.entity.student;

import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.entity.FollowUpStatusLableEntity;

import java.util.List;

public class FollowUpTagBean extends BaseBean<List<FollowUpStatusLableEntity>> {}
