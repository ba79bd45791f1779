/*
 * Runs the change-password screen. A static startUpdatePassword call opens it with a userId and,
 * for the forced change from login, the old password. initView hides and prefills the old-password
 * row when that extra is present. Confirm runs checkData and then asks UpdatePasswordPresenter to
 * update. On success the new password is saved, posted as an UPDATE_PASSWORD event that
 * LoginActivity reads, and the screen closes. finish always closes the keyboard on the three
 * inputs.
 */
package com.minevex.teacher.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.presenter.UpdatePasswordPresenter;
import com.minevex.teacher.view.UpdatePasswordView;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.CheckDataUtils;
import net.belrobex.library.utils.KeyBoardUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ClearEditText;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * <p/>
 * update password
 */

public class UpdatePasswordActivity extends BaseActivity implements UpdatePasswordView {
    @Bind(R.id.ivLeft)
    ImageView ivLeft;
    @Bind(R.id.tvLeft)
    TextView tvLeft;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivRight)
    ImageView ivRight;
    @Bind(R.id.tvRight)
    TextView tvRight;
    @Bind(R.id.rlTitleBar)
    RelativeLayout rlTitleBar;
    @Bind(R.id.edOldPassword)
    ClearEditText edOldPassword;
    @Bind(R.id.edNewPassword)
    ClearEditText edNewPassword;
    @Bind(R.id.edInputAgain)
    ClearEditText edInputAgain;
    @Bind(R.id.btnConfirmPassword)
    TextView btnConfirmPassword;
    private UpdatePasswordPresenter updatePasswordPresenter;
    /**
     * These extra keys connect the static starters to initView and update, so they must stay
     * identical in both places.
     */
    private static final String USERID = "userId";
    private static final String OLD_PASSWORD = "oldPassword";
    @Bind(R.id.lineOld)
    LinearLayout lineOld;


    @Override
    public int getLayoutResID() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.update_password);
        ivLeft.setVisibility(View.VISIBLE);
        //default password
        if (getIntent().hasExtra(OLD_PASSWORD)) {
            //update password notice you must update password
            lineOld.setVisibility(View.GONE);
            // The forced path gets its old password from the extra, which lets checkData pass
            // without the user typing it.
            edOldPassword.setText(getIntent().getStringExtra(OLD_PASSWORD));
        } else {
            lineOld.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void business() {
        updatePasswordPresenter = new UpdatePasswordPresenter(this);
    }

    /**
     * The three-argument form is used by LoginActivity for the "000000" change and hides the
     * old-password row.
     */
    public static void startUpdatePassword(Context context, String userId, String oldPassword) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        intent.putExtra(USERID, userId);
        intent.putExtra(OLD_PASSWORD, oldPassword);
        context.startActivity(intent);
    }

    /**
     * Without an old password the row stays visible and the user must enter the current password.
     */
    public static void startUpdatePassword(Context context, String userId) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        intent.putExtra(USERID, userId);
        context.startActivity(intent);
    }

    @OnClick({R.id.ivLeft, R.id.btnConfirmPassword})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btnConfirmPassword:
                if (checkData()) {
                    update();
                }
                break;
        }
    }

    @Override
    public boolean checkData() {
        // The checks run in order and stop at the first failure, each showing its message.
        // CheckDataUtils.checkPassword runs only after the two entries match.
        boolean valid = false;
        if (TextUtils.isEmpty(edOldPassword.getText().toString())) {
            ToastUtils.showToast(R.string.old_password_null);
        } else if (TextUtils.isEmpty(edNewPassword.getText().toString())) {
            ToastUtils.showToast(R.string.new_password_null);
        } else if (edNewPassword.getText().toString().trim().equals("000000")) {
            ToastUtils.showToast(R.string.default_password);
        } else if (TextUtils.isEmpty(edInputAgain.getText().toString())) {
            ToastUtils.showToast(R.string.input_again_null);
        } else if (!edNewPassword.getText().toString().equals(edInputAgain.getText().toString())) {
            ToastUtils.showToast(R.string.two_input_inconsistent);
        } else if (!CheckDataUtils.checkPassword(edNewPassword.getText().toString())) {
            ToastUtils.showToast(getString(R.string.password_easy));
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void update() {
        // The old and new passwords are sent untrimmed. userId comes from the extra that both
        // starters set.
        updatePasswordPresenter.updatePassword(edOldPassword.getText().toString(), edNewPassword.getText().toString(),
                getIntent().getStringExtra(USERID));
    }

    @Override
    public void success(String message) {
        PreferencesUtils.saveString(this, "password", edNewPassword.getText().toString());
        // LoginActivity.onEvent receives this event and fills its password field with the new
        // value.
        EventBusUtils.getInstance().sendEventBus(EventBusConfig.UPDATE_PASSWORD, edNewPassword.getText().toString());
        ToastUtils.showToast(getString(R.string.update_password_success));
        finish();

    }

    @Override
    public void failed(String message) {
        ToastUtils.showToast(message);
    }

    @Override
    public void finish() {
        // Overridden so that every exit, whether by back arrow or after success, hides the soft
        // keyboard for all three inputs.
        super.finish();
        KeyBoardUtils.getInstance().closeKeyBord(this, edInputAgain);
        KeyBoardUtils.getInstance().closeKeyBord(this, edNewPassword);
        KeyBoardUtils.getInstance().closeKeyBord(this, edOldPassword);
    }
}
