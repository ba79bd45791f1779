/*
 * Feedback screen where the user types text and a live counter shows its length. Submitting hands
 * the text and the stored user id to OptionPresenter, which reports back through success or
 * failed. initView must run before any click arrives, because it creates the presenter that
 * submitFeedback uses. On success a toast is shown and the screen closes; on failure only the
 * message is shown, so the typed text stays for a retry.
 */
package com.minevex.teacher.activity.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.presenter.OptionPresenter;
import com.minevex.teacher.view.OptionView;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ToastUtils;

public class OptionActivity extends BaseActivity implements OptionView {


    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.edContent)
    EditText edContent;
    @Bind(R.id.tvNumber)
    TextView tvNumber;

    private OptionPresenter optionPresenter;

    @Override
    public void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText(getString(R.string.feedback));
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(getString(R.string.submit));
        // Passing this as the OptionView lets the presenter call success and failed back on this
        // activity.
        optionPresenter = new OptionPresenter(this);

        // The counter starts at zero, and afterTextChanged keeps it current after that: typing
        // "hello" shows 5.
        tvNumber.setText(getString(R.string.content_number, String.valueOf(0)));
        edContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The count is String.length, which counts UTF-16 characters, not words.
                tvNumber.setText(getString(R.string.content_number, String.valueOf(s.toString().length())));
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_option;
    }

    @Override
    public void business() {

    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Submission goes ahead only when checkData accepts the input; otherwise
                // checkData's toast explains why.
                if (checkData()) {
                    submitFeedback();
                }
                break;
        }
    }

    @Override
    public boolean checkData() {
        boolean isNext = true;
        // Only an empty box is refused, because TextUtils.isEmpty checks length alone, so text
        // made only of spaces still passes.
        if (TextUtils.isEmpty(edContent.getText().toString())) {
            ToastUtils.showToast(getString(R.string.option_input));
            isNext = false;
        }
        return isNext;
    }

    @Override
    public void submitFeedback() {
        // The user id is read from preferences saved under the key "userId".
        optionPresenter.submitOption(PreferencesUtils.getStringValues(this, "userId"), edContent.getText().toString());
    }

    @Override
    public void success() {
        ToastUtils.showToast(getString(R.string.option_success));
        finish();
    }

    @Override
    public void failed(String msg) {
        ToastUtils.showToast(msg);
    }
}
