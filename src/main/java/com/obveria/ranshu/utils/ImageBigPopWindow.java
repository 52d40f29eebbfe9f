package com.obveria.ranshu.utils;

import android.widget.PopupWindow;

/***
 * 查看大图的弹窗
 */
public class ImageBigPopWindow extends PopupWindow {

}
