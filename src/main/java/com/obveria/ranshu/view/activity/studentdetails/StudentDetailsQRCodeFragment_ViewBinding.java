/*
 * Binds the QR code ImageView and the LinearLayout from the inflated root into
 * StudentDetailsQRCodeFragment, throwing if either id is missing or has the wrong view type, and
 * clears both fields on unbind.
 */
package com.obveria.ranshu.view.activity.studentdetails;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obveria.ranshu.R;

public class StudentDetailsQRCodeFragment_ViewBinding implements Unbinder {
  private StudentDetailsQRCodeFragment target;

  public StudentDetailsQRCodeFragment_ViewBinding(StudentDetailsQRCodeFragment target,
      View source) {
    this.target = target;

    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.llQrCode = Utils.findRequiredViewAsType(source, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StudentDetailsQRCodeFragment target = this.target;
    // Unbind works once; a repeat call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQrCode = null;
    target.llQrCode = null;
  }
}
