/*
 * Builds plain AlertDialogs and routes clicks to small listener interfaces. The two confirm
 * variants share showConfirm and differ only in message and button texts; the action picker lists
 * edit and delete as items under a cancel button. Each callback receives the clicked view, and
 * closing a dialog with the back key calls no callback.
 */
package com.obveria.ranshu.utils;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/***
 * 确认、操作选择弹窗
 */
public class CircleDialogUtils {

    /***
     * 确认弹窗,点确定回调onAffirm,点取消回调onCancel
     *
     * @param activity
     * @param title    提示内容
     * @param listener
     */
    public static void showAffirm(FragmentActivity activity, String title, final DefaultInterface listener) {
        showConfirm(activity, title, "取消", "确定", listener);
    }

    /***
     * 直播中退出时的确认弹窗
     *
     * @param activity
     * @param listener 点结束直播回调onAffirm,点取消回调onCancel
     */
    public static void showLiveAffirm(FragmentActivity activity, final DefaultInterface listener) {
        showConfirm(activity, "确定要结束直播吗？", "取消", "结束直播", listener);
    }

    /***
     * 操作选择弹窗:编辑、删除、取消
     *
     * @param activity
     * @param title    标题
     * @param listener 分别回调onClickEdit、onClickDel、onClickCancel
     */
    public static void showCustomSelected(FragmentActivity activity, String title, final CustomSelectedInterface listener) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setItems(new String[]{"编辑", "删除"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item clicks have no button of their own, so the list view itself is what
                        // the listener receives.
                        View view = ((AlertDialog) dialog).getListView();
                        // which is the item index: 0 is 编辑, and anything else, here only 1, is 删除.
                        if (which == 0) {
                            listener.onClickEdit(view);
                        } else {
                            listener.onClickDel(view);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is DialogInterface.BUTTON_NEGATIVE here, and getButton maps it to
                        // that Button.
                        listener.onClickCancel(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    /**
     * The listener is called without a null check, so every caller must pass one; AlertDialog
     * closes itself after either button runs its callback.
     */
    private static void showConfirm(FragmentActivity activity, String message, String cancelText, String affirmText, final DefaultInterface listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel(((AlertDialog) dialog).getButton(which));
                    }
                })
                .setPositiveButton(affirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is BUTTON_POSITIVE here, so onAffirm receives the Button carrying
                        // affirmText.
                        listener.onAffirm(((AlertDialog) dialog).getButton(which));
                    }
                })
                .show();
    }

    /***
     * 确认弹窗回调
     */
    public interface DefaultInterface {
        void onAffirm(View view);

        void onCancel(View view);
    }

    /***
     * 操作选择弹窗回调
     */
    public interface CustomSelectedInterface {
        void onClickEdit(View view);

        void onClickDel(View view);

        void onClickCancel(View view);
    }
}
