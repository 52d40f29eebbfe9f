/*
 * Runs PermissionX's request chain on the given activity: the system dialog first, then for
 * permissions denied once an explanation dialog whose confirm asks again, and for permissions
 * denied permanently a dialog whose confirm opens the app's settings page. The callback runs once
 * at the end with the granted and denied lists.
 */
package com.obveria.ranshu.utils;

import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

/***
 * 权限申请
 */
public class PermissionXUtils {

    /***
     * 申请权限,被拒绝时说明原因,被永久拒绝时引导去设置页开启
     *
     * @param activity
     * @param callback    结果回调
     * @param permissions 要申请的权限
     */
    public static void request(FragmentActivity activity, RequestCallback callback, String... permissions) {
        PermissionX.init(activity).permissions(permissions)
                .onExplainRequestReason(new ExplainReasonCallback() {
                    @Override
                    public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                        // Choosing 取消 ends the chain, and the callback reports these permissions
                        // as denied.
                        scope.showRequestReasonDialog(deniedList, "即将申请的权限是程序必须依赖的权限", "确定", "取消");
                    }
                })
                .onForwardToSettings(new ForwardToSettingsCallback() {
                    @Override
                    public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                        scope.showForwardToSettingsDialog(deniedList, "您需要去应用程序设置当中手动开启权限", "确定", "取消");
                    }
                })
                .request(callback);
    }
}
