/*
 * Runs the second step of password recovery. It takes the phone number and sessionId passed in
 * through startActivity, checks the new password typed twice, and asks the presenter to set it. On
 * success it posts an update-password event carrying the new password and shows a dialog. When
 * that dialog is cancelled, it returns to the login screen and closes itself. On failure the
 * presenter's message is shown as a toast.
 */
package com.minevex.teacher.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.app.EventBusConfig;
import com.minevex.teacher.presenter.ForgetPasswordSubmitPresenter;
import com.minevex.teacher.view.ForgetPasswordSubmitView;
import com.minevex.teacher.widget.ShowCloseDialog;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.eventBus.EventBusUtils;
import net.belrobex.library.utils.CheckDataUtils;
import net.belrobex.library.widget.custom.ClearEditText;
import net.belrobex.library.widget.custom.ToastUtils;

public class ForgetPasswordSubmitActivity extends BaseActivity implements ForgetPasswordSubmitView{
	@Bind(R.id.password) ClearEditText password;
	@Bind(R.id.repeatPassword) ClearEditText repeatPassword;
	@Bind(R.id.confirmSubmit) TextView confirmSubmit;

	@Bind(R.id.ivLeft) ImageView ivLeft;
	@Bind(R.id.tvTitle) TextView tvTitle;
	/**
	 * Extra keys shared by startActivity and confirmSubmit; both must use the same keys, or the
	 * submit call reads null values.
	 */
	private final static  String MOBILE="mobile";
	private final static  String SESSIONID="sessionId";

	private ForgetPasswordSubmitPresenter presenter;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_forget_password_submit;
	}

	@Override
	public void initView() {
		ivLeft.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.forget_password);
	}

	@Override
	public void business() {
		presenter=new ForgetPasswordSubmitPresenter(this);
	}

	@OnClick({R.id.ivLeft,R.id.confirmSubmit})
	public void onViewClicked(View view) {
		switch (view.getId()){
			case R.id.ivLeft:
				finish();
				break;
			case R.id.confirmSubmit:
				if (checkData())
					confirmSubmit();
				break;
		}
	}

	private boolean checkData(){
		// Checks run in order and stop at the first failure, each showing its own toast: empty
		// password, empty repeat, mismatch, the literal six-zero value after trimming, then
		// CheckDataUtils.checkPassword. The flag is true only if all of them pass.
		boolean flag=false;
		if (TextUtils.isEmpty(password.getText().toString())){
			ToastUtils.showToast(R.string.input_password_null);
		}else
		if (TextUtils.isEmpty(repeatPassword.getText().toString())){
			ToastUtils.showToast(R.string.input_repeat_password);
		}else
			if (!password.getText().toString().equals(repeatPassword.getText().toString())) {
				ToastUtils.showToast(R.string.password_no_equals);
			}else{
			if (repeatPassword.getText().toString().trim().equals("000000")) {
				ToastUtils.showToast(getString(R.string.new_password_not_start));
			}else
				if (!CheckDataUtils.checkPassword(repeatPassword.getText().toString())){
					ToastUtils.showToast(R.string.password_easy);
				}else
				flag=true;
		}
		return flag;
	}

	public static void startActivity(Context context, String mobile, String sessionId){
		Intent intent=new Intent(context,ForgetPasswordSubmitActivity.class);
		intent.putExtra(MOBILE,mobile);
		intent.putExtra(SESSIONID,sessionId);
		context.startActivity(intent);
	}

	@Override
	public void confirmSubmit() {
		// Mobile and sessionId come from the intent extras set by startActivity, and the password
		// is sent trimmed.
		presenter.confirmSubmit(getIntent().getStringExtra(MOBILE),password.getText().toString().trim(),getIntent().getStringExtra(SESSIONID));
	}

	@Override
	public void success() {
		EventBusUtils.getInstance().sendEventBus(EventBusConfig.UPDATE_PASSWORD, password.getText().toString());
		ShowCloseDialog showCloseDialog = new ShowCloseDialog(ForgetPasswordSubmitActivity.this);
		showCloseDialog.showDialog(3, R.string.update_password_success_title, new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				Intent intent = new Intent(ForgetPasswordSubmitActivity.this,LoginActivity.class);
				// SINGLE_TOP reuses a login activity that is already on top instead of creating
				// another, and finish then removes this screen.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				finish();
			}
		});

	}

	@Override
	public void failed(String msg) {
		ToastUtils.showToast(msg);
	}
}
