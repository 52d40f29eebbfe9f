/*
 * Every request reads the token from MyApplication.UserPF when it is built, not when it is sent,
 * and the caller's tag serves twice: as OkGo's request tag and as the source of the activity used
 * to log out. In send's callback fastjson parses the reply into bean's class; a parse failure or
 * any status other than 1 goes to onError, and a login-expired message first routes through
 * LoginManager while a token is still stored.
 */
package com.obveria.ranshu.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.entity.BaseBean;
import com.obveria.ranshu.manager.ActivitysManager;
import com.obveria.ranshu.manager.LoginManager;

/***
 * 网络请求封装
 * getPostRequest创建带token请求头的POST请求,send发送并把返回解析成传入的Bean类型,
 * status为1时回调onSuccess,其余情况回调onError
 */
public class MyOkGo {

    /***
     * 登录过期时服务器返回的msg
     */
    private static final String LOGIN_EXPIRED = "登录过期,请重新登录";

    /***
     * 创建POST请求,地址为 AppConst.appUrl() + path
     *
     * @param path 接口路径,以"/"开头
     * @param tag  请求标记,一般传当前页面
     * @return
     */
    public static <T> PostRequest<T> getPostRequest(String path, Object tag) {
        return getPostRequest(path, tag, false);
    }

    /***
     * 创建POST请求
     *
     * @param url       isFullUrl为true时是完整地址,否则是接在AppConst.appUrl()后的路径
     * @param tag       请求标记,一般传当前页面
     * @param isFullUrl
     * @return
     */
    public static <T> PostRequest<T> getPostRequest(String url, Object tag, boolean isFullUrl) {
        // With isFullUrl false the path is appended as is: "/user/info" becomes AppConst.appUrl()
        // + "/user/info", so the path needs its own leading slash.
        String fullUrl = isFullUrl ? url : AppConst.appUrl() + url;
        // The tag also lets OkGo cancel requests by tag, for example all requests of a closing
        // page.
        return OkGo.<T>post(fullUrl)
                .tag(tag)
                .headers("token", MyApplication.UserPF.readUserToken());
    }

    /***
     * 发送请求
     *
     * @param request  getPostRequest创建的请求
     * @param callback 结果回调,在主线程执行
     * @param bean     按这个对象的类型解析返回数据,onSuccess收到的是该类型的新对象
     */
    @SuppressWarnings("unchecked")
    public static void send(PostRequest request, final NetResultCallback callback, final BaseBean bean) {
        // Read before execute so the later callbacks report the same url and look up the activity
        // from the same tag.
        final String url = request.getUrl();
        final Object tag = request.getTag();
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean result;
                try {
                    // fastjson throws on malformed text; the catch sends that down the same path
                    // as an empty body.
                    result = JSON.parseObject(response.body(), bean.getClass());
                } catch (Exception e) {
                    result = null;
                }
                // A body that is empty or not the expected JSON counts as a failed request.
                if (result == null) {
                    callback.onError(response.code(), "数据解析失败", url);
                    return;
                }
                result.setRequestUrl(url);
                // Any other status, 0 for example, reaches onError with the server's own status
                // and msg.
                if (result.getStatus() == 1) {
                    callback.onSuccess(result);
                } else {
                    // An expired session sends the user back to login; the caller still gets
                    // onError so it can stop its loading state. Logging out clears the token, so
                    // when several requests expire together only the first reply logs out.
                    if (LOGIN_EXPIRED.equals(result.getMsg())
                            && !TextUtils.isEmpty(MyApplication.UserPF.readUserToken())) {
                        Activity activity = getActivity(tag);
                        // No activity to start from means no logout, but onError below still runs.
                        if (activity != null) {
                            LoginManager.forceOutLogToLogIn(activity, result.getMsg());
                        }
                    }
                    callback.onError(result.getStatus(), result.getMsg(), url);
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Every failure OkGo reports here gets the same fixed message; only the code
                // differs.
                callback.onError(response.code(), "暂无网络连接", url);
            }
        });
    }

    /**
     * The activity behind a request tag: the tag itself, a fragment's host, or else the activity
     * on top of the stack (for tags such as list holders).
     */
    private static Activity getActivity(Object tag) {
        if (tag instanceof Activity) {
            return (Activity) tag;
        }
        // A detached fragment has no activity, so it falls through to the top of the stack.
        if (tag instanceof Fragment && ((Fragment) tag).getActivity() != null) {
            return ((Fragment) tag).getActivity();
        }
        // May still return null when no activity is tracked; the caller checks for it.
        return ActivitysManager.getInstance().currentActivity();
    }

    /***
     * 请求结果回调
     */
    public interface NetResultCallback {

        /***
         * status为1
         *
         * @param bean send时传入的Bean类型的对象,getRequestUrl()为请求的完整地址
         */
        void onSuccess(BaseBean bean);

        /***
         * status不为1,或者请求失败
         *
         * @param status 服务器返回的status,请求失败时为HTTP状态码(没有返回时为-1)
         * @param msg    服务器返回的msg,请求失败时为"暂无网络连接"
         * @param url    请求的完整地址
         */
        void onError(int status, String msg, String url);
    }
}
