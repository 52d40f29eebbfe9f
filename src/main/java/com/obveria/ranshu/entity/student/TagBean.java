/*
 * Fixes BaseBean's type argument to a list of TagData entries.
 */
package com.obveria.ranshu.entity.student;

import com.obveria.ranshu.entity.BaseBean;

import java.util.List;

public class TagBean extends BaseBean<List<TagData>> {

}
