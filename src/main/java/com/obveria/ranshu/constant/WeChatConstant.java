package com.obveria.ranshu.constant;

/***
 * wechat 常量
 */
public interface WeChatConstant {
    /***
     * 小程序页面路径
     */
    String PATH = "pages/index/index";

    /***
     * appid
     */
    String APP_ID = "WECHAT_APP_ID";
    /***
     * 原始ID
     */
    String USER_NAME = "WECHAT_USER_NAME";
}
