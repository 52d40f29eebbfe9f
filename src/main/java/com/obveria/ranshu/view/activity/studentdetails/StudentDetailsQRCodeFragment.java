/*
 * Shows a student's QR code image. initData makes the ImageView square once it has been laid out,
 * and setQrCodeUrl fills it either from a URL through Glide or with a local fallback icon.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseFragment;

public class StudentDetailsQRCodeFragment extends BaseFragment {
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    private String qrCodeUrl;

    /**
     * Each call returns a new fragment; no instance is cached or shared.
     */
    public static synchronized BaseFragment getInstance(){
        return new StudentDetailsQRCodeFragment();
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_student_detail_qr_code;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData() {
        // Posting defers the read until after layout, because before that getWidth returns 0 and
        // the height would be set to 0. For example, a view 600 px wide gets a height of 600.
        ivQrCode.post(new Runnable() {
            @Override
            public void run() {
                // Make the QR code image square once its width is known
                int ivWidth = ivQrCode.getWidth();
                ViewGroup.LayoutParams params = ivQrCode.getLayoutParams();
                params.height = ivWidth;
                ivQrCode.setLayoutParams(params);
            }
        });
    }

    /**
     * Null and empty both show the fallback icon, and ivQrCode must already be bound from the view
     * or the call fails.
     */
    public void setQrCodeUrl(String qrCodeUrl) {
        this.qrCodeUrl = qrCodeUrl;
        if (!TextUtils.isEmpty(qrCodeUrl)) {
            Glide.with(this).load(qrCodeUrl).into(ivQrCode);
        } else {
            ivQrCode.setImageResource(R.mipmap.icon_qrcode_not);
        }
    }
}
