/*
 * Runs the teacher login screen. business prefills the phone number from preferences. A login
 * click first passes checkData and then hands the trimmed phone and password to LoginPresenter,
 * which reports back through success or failed. success saves the account details, binds a push
 * alias and then picks a class through selectClassDialog before opening MainActivity. A password
 * of "000000" instead routes the user to UpdatePasswordActivity. The new password comes back as an
 * UPDATE_PASSWORD event that onEvent writes into the password field.
 */
package com.minevex.teacher.activity.user;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.activity.MainActivity;
import com.minevex.teacher.activity.WebDetailsActivity;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.entitys.ClassEntity;
import com.minevex.teacher.entitys.LoginInfoEntity;
import com.minevex.teacher.presenter.LoginPresenter;
import com.minevex.teacher.view.LoginView;
import com.minevex.teacher.widget.SelectUserDialog;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.eventBus.EventBusEntity;
import net.belrobex.library.utils.CheckDataUtils;
import net.belrobex.library.utils.PreferencesUtils;
import net.belrobex.library.widget.custom.ClearEditText;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.library.widget.dialog.PromptDialogInterface;
import net.belrobex.library.widget.dialog.ShowPromptDialog;

/**
 * <p/>
 * login
 */

public class LoginActivity extends BaseActivity implements LoginView {
    @Bind(R.id.edPhone)
    ClearEditText edPhone;
    @Bind(R.id.edPassword)
    ClearEditText edPassword;
    @Bind(R.id.btnRead)
    CheckBox btnRead;
    @Bind(R.id.btnAgreement)
    TextView btnAgreement;
    @Bind(R.id.btnLogin)
    TextView btnLogin;
    @Bind(R.id.btnForgotPassword)
    TextView btnForgotPassword;
    @Bind(R.id.btnRegister)
    TextView btnRegister;
    /**
     * This presenter is created in initView, so login must not be called before then.
     */
    private LoginPresenter presenter;
    /**
     * userId is set only on the "000000" path in success and is read later by the type 1 prompt
     * button.
     */
    private String userId;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        presenter = new LoginPresenter(this);

    }

    @Override
    public void business() {
        // TextUtils.isEmpty is true for null as well as "", so a first launch with no saved
        // "mobile" puts an empty string in the field. The value is written by success after a full
        // login.
        edPhone.setText(TextUtils.isEmpty(PreferencesUtils.getStringValues(this, "mobile"))
                ? "" : PreferencesUtils.getStringValues(this, "mobile"));


    }

    @Override
    public boolean checkData() {
        boolean flag = false;
        // The checks run in order and stop at the first failure, each showing its own message. An
        // unchecked agreement box raises prompt type 0, whose button handler takes no action.
        if (TextUtils.isEmpty(edPhone.getText().toString())) {
            ToastUtils.showToast(R.string.phone_null);
        } else if (!CheckDataUtils.checkCellPhone(edPhone.getText().toString())) {
            ToastUtils.showToast(R.string.phone_error);
        } else if (TextUtils.isEmpty(edPassword.getText().toString())) {
            ToastUtils.showToast(R.string.password_null);
        } else if (!btnRead.isChecked()) {
            showPrompt(getString(R.string.user_agreement_red), getString(R.string.see), 0);
        } else {
            flag = true;
        }

        return flag;
    }

    @Override
    public void login() {
        // Both values are trimmed here, although checkData tested them untrimmed.
        presenter.login(edPhone.getText().toString().trim(), edPassword.getText().toString().trim());
    }

    @Override
    public void success(final LoginInfoEntity entity) {
        if (entity != null) {
            // The untrimmed password text is compared, so only an exact "000000" skips saving and
            // goes to the change-password prompt.
            if (!"000000".equals(edPassword.getText().toString())) {
                // With an empty classId nothing is saved and no screen opens, which keeps
                // selectClassDialog from splitting an empty list.
                if (!TextUtils.isEmpty(entity.getClassId())) {
                    // getUserId may hold several comma-separated ids, and only the first is kept:
                    // "12,34" saves "12". The "000000" branch stores the whole value instead.
                    PreferencesUtils.saveString(this, "userId", entity.getUserId().split(",")[0]);
                    PreferencesUtils.saveString(this, "nurseryName", entity.getKindergarten());
                    PreferencesUtils.saveString(this, "nurseryId", entity.getNurseryId());
                    PreferencesUtils.saveString(this, "teacher_name", entity.getName());
                    PreferencesUtils.saveString(this, "userHead", entity.getHeadImg());
                    PreferencesUtils.saveString(this, "mobile", edPhone.getText().toString());
                    PreferencesUtils.saveString(this, "password", edPassword.getText().toString());
                    //绑定当前用户
                    PushManager.getInstance().bindAlias(this, edPhone.getText().toString());
                    // A level of 3 shows an extra prompt, and class selection waits for its
                    // button. Any other level goes straight to selection.
                    if (entity.getLevel() == 3) {
                        //园长
                        final ShowPromptDialog shower = new ShowPromptDialog(this);
                        shower.showNoImgAndTitlePromptSingleBtn(getString(R.string.nursery_manager),
                                getString(R.string.see), false, new PromptDialogInterface() {
                                    @Override
                                    public void leftClickInterface() {

                                    }

                                    @Override
                                    public void rightClickInterface() {
                                        selectClassDialog(entity);
                                    }
                                });
                    } else {
                        selectClassDialog(entity);
                    }
                }
            } else {
                userId = entity.getUserId();
                showPrompt(getString(R.string.update_password_safe), getString(R.string.immediately_modification), 1);
            }
        }
    }

    /**
     * classId and className are split on commas and paired by index, so className must yield at
     * least as many parts as classId. For example, "5,7" with "A,B" gives two entries.
     */
    private void selectClassDialog(LoginInfoEntity entity) {
        final List<ClassEntity> list = new ArrayList<>();
        String[] classIds = entity.getClassId().split(",");
        String[] classNames = entity.getClassName().split(",");
        //chooce class
        for (int i = 0; i < classIds.length; i++) {
            ClassEntity classEntity = new ClassEntity();
            classEntity.setClassId(classIds[i]);
            classEntity.setClassName(classNames[i]);
            list.add(classEntity);
        }
        // A single class is saved and opened directly. Two or more show the dialog, and nothing is
        // saved until a row is tapped.
        if (list.size() > 1) {
            //select class dialog
            SelectUserDialog selectUserDialog = new SelectUserDialog(this);
            selectUserDialog.getTitle().setText(Html.fromHtml(getString(R.string.login_select_class)));
            selectUserDialog.setData(list);
            selectUserDialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes list directly, so the dialog rows must keep the order
                    // passed to setData.
                    PreferencesUtils.saveString(LoginActivity.this, "classId", list.get(position).getClassId());
                    PreferencesUtils.saveString(LoginActivity.this, "className", list.get(position).getClassName());
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    // The activity finishes so that Back from MainActivity does not return to
                    // login.
                    finish();
                }
            });
        } else {
            //default class zero
            PreferencesUtils.saveString(this, "classId", list.get(0).getClassId());
            PreferencesUtils.saveString(this, "className", list.get(0).getClassName());
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void failed(String message) {
        ToastUtils.showToast(message);
    }

    /**
     * The type argument picks the button action: 1 opens UpdatePasswordActivity, 2 closes this
     * screen, and any other value only shows the message.
     */
    public void showPrompt(String content, final String button, final int type) {
        ShowPromptDialog shower = new ShowPromptDialog(this);
        shower.showNoImgAndTitlePromptSingleBtn(content, button, false, new PromptDialogInterface() {
            @Override
            public void leftClickInterface() {

            }

            @Override
            public void rightClickInterface() {
                if (type == 1) {
                    // The current password is passed as the old password. That extra makes
                    // UpdatePasswordActivity hide and prefill its old-password row.
                    UpdatePasswordActivity.startUpdatePassword(LoginActivity.this, userId, edPassword.getText().toString());
                } else if (type == 2) {
                    finish();
                }
            }
        });
    }


    @OnClick({R.id.btnAgreement, R.id.btnLogin, R.id.btnForgotPassword, R.id.btnRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnAgreement:
                WebDetailsActivity.startWebDetails(this, getString(R.string.service_agreement),
                        "http://www.kindergarten-portal.example/m/agreement/userlicense");
                break;
            case R.id.btnLogin:
                // login runs only after all checks pass, and its result arrives asynchronously
                // through success or failed.
                if (checkData()) {
                    login();
                }
                break;
            case R.id.btnForgotPassword:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.btnRegister:
                WebDetailsActivity.startWebDetails(this, getString(R.string.register_start),
                        "http://www.kindergarten-portal.example/m/register/teacher", false);
                break;
        }
    }

    @Override
    public void onEvent(EventBusEntity eventBusEntity) {
        super.onEvent(eventBusEntity);
        // UpdatePasswordActivity posts this event with the new password after a successful change.
        // Writing it into the field lets the next login use it without retyping.
        if (eventBusEntity.getType() == EventBusConfig.UPDATE_PASSWORD) {
            //update password
            edPassword.setText(eventBusEntity.getObject().toString());
        }
    }
}
