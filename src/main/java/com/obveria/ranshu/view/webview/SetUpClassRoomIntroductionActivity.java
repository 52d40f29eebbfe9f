/*
 * Shows a class introduction for editing and hands the edited text back to the caller as the
 * activity result when the save button is tapped.
 */
package com.obveria.ranshu.view.webview;

import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.obveria.ranshu.R;
import com.obveria.ranshu.base.BaseActivity;

/**
 * Edits a class's introduction. It opens with the text in the "classroomDetails" extra and
 * returns the edited text under the same key with result code 10006.
 */
public class SetUpClassRoomIntroductionActivity extends BaseActivity {

    @BindView(R.id.introduction_et)
    EditText introductionEt;

    @Override
    protected int getLayout() {
        return R.layout.activity_set_up_class_room_introduction;
    }

    @Override
    protected void initView() {
        super.initView();
        // Without the extra, getStringExtra gives null and the field starts empty.
        introductionEt.setText(getIntent().getStringExtra("classroomDetails"));
    }

    @OnClick(R.id.introduction_save_btn)
    public void onViewClicked() {
        Intent intent = new Intent();
        intent.putExtra("classroomDetails", introductionEt.getText().toString());
        // Callers must check for 10006; leaving by back instead sends RESULT_CANCELED with no
        // data.
        setResult(10006, intent);
        finish();
    }
}
