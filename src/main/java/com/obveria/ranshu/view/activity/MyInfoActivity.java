/*
 * Shows the signed-in user's school, name, phone and avatar from stored preferences. It lets the
 * user replace the avatar by tapping it. Storage and camera permissions are checked first, and the
 * user is sent to a request dialog or the app settings page if either is missing. A single picked
 * or captured image is cropped square with UCrop, then posted as a base64 data URI. On success the
 * returned avatar URL is shown and saved. Request codes tie the steps together: 1001 for the
 * picker, UCrop.REQUEST_CROP for the crop, 123 for the settings page and 321 for the permission
 * request.
 */
package com.obveria.ranshu.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.yalantis.ucrop.UCrop;
import com.obveria.ranshu.R;
import com.obveria.ranshu.app.AppConst;
import com.obveria.ranshu.app.MyApplication;
import com.obveria.ranshu.base.BaseActivity;
import com.obveria.ranshu.utils.DialogUtils;
import com.obveria.ranshu.utils.FastJsonUtils;
import com.obveria.ranshu.utils.GlideEngine;
import com.obveria.ranshu.utils.Utils;
import com.obveria.ranshu.widget.RoundImageView;
import com.obveria.ranshu.widget.TitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.util.List;

public class MyInfoActivity extends BaseActivity {
    @BindView(R.id.my_info_riv)
    RoundImageView myInfoRiv;
    @BindView(R.id.my_info_name_tv)
    TextView myInfoNameTv;
    @BindView(R.id.my_info_phone_tv)
    TextView myInfoPhoneTv;
    @BindView(R.id.my_info_title)
    TitleBar myInfoTitle;
    private static final int REQUEST_CODE_CHOOSE = 1001;
    /**
     * Holds the go-to-settings dialog so that, after returning from settings with both permissions
     * granted, onActivityResult can dismiss it.
     */
    private AlertDialog dialog;

    private String imgUrl = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initData() {
        super.initData();

        // The title bar shows the school name, not a fixed title.
        myInfoTitle.settitleContent(MyApplication.UserPF.readSchoolName());
        myInfoNameTv.setText(MyApplication.UserPF.readUserName());
        myInfoPhoneTv.setText(MyApplication.UserPF.readUserPhone());
        Glide.with(this).load(MyApplication.UserPF.readUserHeader()).into(myInfoRiv);
    }

    @OnClick(R.id.my_info_riv)
    public void onViewClicked() {
        /*动态获取读写SD卡、拍摄照片、录制视频*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Index 1 of permissions is the camera and index 0 is storage; both must be granted
            // before the picker opens.
            int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, permissions[1]);
            int sdcardPermissionCheck = ContextCompat.checkSelfPermission(this, permissions[0]);

            if (cameraPermissionCheck == PackageManager.PERMISSION_GRANTED && sdcardPermissionCheck == PackageManager.PERMISSION_GRANTED) {
                choosePic(REQUEST_CODE_CHOOSE);
            } else {
                // For this brand, the app details page is opened directly instead of showing the
                // request dialog.
                if (Build.BRAND.toUpperCase().equals("MEIZU")) {
                    //魅族手机直接前往应用设置
                    goToAppSetting();
                } else {
                    //先弹框提示，再申请权限
                    showDialogTipUserRequestPermission();
                }
            }
        } else {
            choosePic(REQUEST_CODE_CHOOSE);
        }

    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, MyInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens the image-only picker with camera capture allowed, at most one selection, portrait
     * orientation and Glide thumbnails; captured photos go through the content provider authority
     * built from the package name plus ".provider".
     */
    private void choosePic(int requestCode) {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .capture(true)
                .captureStrategy(new CaptureStrategy(true, getPackageName() + ".provider"))
                .countable(true)
                .maxSelectable(1)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .thumbnailScale(0.8f)
                .theme(R.style.Matisse_Dracula)
                .imageEngine(new GlideEngine())
                .forResult(requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /*图片*/
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Matisse returns file paths for the picked items; with one allowed selection, the
            // list holds a single path.
            List<String> imagePaths = Matisse.obtainPathResult(data);
            // maxSelectable(1) means index 0 is the only path. UCrop.REQUEST_CROP is the crop
            // request code handled below, with a 1:1 aspect ratio.
            Utils.startUCrop(this, imagePaths.get(0), UCrop.REQUEST_CROP, 1f, 1f);

        } else if (requestCode == 123) {
            /*从-应用设置-中返回*/
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                int sdcardPermissionCheck = ContextCompat.checkSelfPermission(this, permissions[0]);
                int cameraPermissionCheck = ContextCompat.checkSelfPermission(this, permissions[1]);
                // If either permission is still missing after returning from settings, the
                // settings prompt is shown again.
                if (sdcardPermissionCheck != PackageManager.PERMISSION_GRANTED || cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                    showDialogTipUserGoToAppSettting();
                } else {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(MyInfoActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            Uri output = UCrop.getOutput(data);
            String str = String.valueOf(output);
            String headPortraitUrl = str.substring(7, str.length());

            // The loading dialog stays up until one of the two callbacks dismisses it.
            DialogUtils loadingDialog = new DialogUtils(this, R.style.CustomDialog);
            loadingDialog.show();

            // The cropped file is sent as a PNG data URI together with the token header, school
            // key and user key.
            OkGo.<String>post(AppConst.appUrl() + "/appHomePage/editHeadPortrait").tag(this).headers("token", MyApplication.UserPF.readUserToken())
                    .params("school_key", MyApplication.UserPF.readSchoolKey()).params("user_key", MyApplication.UserPF.readUserKey())
                    .params("head_portrait", "data:image/png;base64," + Utils.imgToBase64String(headPortraitUrl)).execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    loadingDialog.dismiss();

                    // Status is read as a string here and compared with "1"; the server message is
                    // toasted whether or not the upload succeeded.
                    String status = FastJsonUtils.getStr(response.body(), "status");
                    String msg = FastJsonUtils.getStr(response.body(), "msg");

                    if (status.equals("1")) {
                        String data1 = FastJsonUtils.getStr(response.body(), "data");
                        String headPortrait = FastJsonUtils.getStr(data1, "head_portrait");
                        Glide.with(MyInfoActivity.this).load(headPortrait).into(myInfoRiv);
                        // Saving the returned URL lets initData load the new avatar on the next
                        // visit.
                        MyApplication.UserPF.saveUserHeader(headPortrait);
                    }
                    Toast.makeText(MyInfoActivity.this, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    loadingDialog.dismiss();
                }
            });
        }
    }


    /**
     * The order matters: every check reads index 0 as storage and index 1 as camera.
     */
    private String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    /*申请提醒*/
    private void showDialogTipUserRequestPermission() {

        // The dialog cannot be dismissed by tapping outside, so the user must choose; "Allow"
        // starts the system permission request.
        new android.app.AlertDialog.Builder(this).setTitle("提示").setMessage("要允许春晓微课堂拍摄照片和录制视频吗?").setPositiveButton("允许", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startRequestPermission();
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setCancelable(false).show();

    }

    private void startRequestPermission() {
        // Request code 321 is the one onRequestPermissionsResult matches.
        ActivityCompat.requestPermissions(this, permissions, 321);
    }

    //处理权限申请结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 321) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Only the first result, storage, decides whether the grant counts as successful.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    //判断是否勾选禁止后不再询问
                    boolean showRequestPermission = shouldShowRequestPermissionRationale(permissions[0]);
                    if (showRequestPermission) {
                        Toast.makeText(MyInfoActivity.this, "请开启权限", Toast.LENGTH_SHORT).show();
                    } else {
                        showDialogTipUserGoToAppSettting();
                    }
                } else {
                    Toast.makeText(MyInfoActivity.this, "权限获取成功", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    //提示前往应用设置开启权限
    private void showDialogTipUserGoToAppSettting() {

        // Kept in the field so it can be dismissed later; choosing Cancel closes this screen.
        dialog = new AlertDialog.Builder(this).setTitle("存储权限不可用").setMessage("请在-应用设置-权限-中，允许春晓微课堂使用存储权限与相机权限").setPositiveButton("立即开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                goToAppSetting();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                /*提醒后点击取消退出当前界面*/
                MyInfoActivity.this.finish();
            }
        }).setCancelable(false).show();
    }

    //前往应用设置界面
    private void goToAppSetting() {
        Intent intent = new Intent();
        // Opens this app's details page in system settings; on return, request code 123 triggers a
        // fresh permission check.
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, 123);
    }
}
