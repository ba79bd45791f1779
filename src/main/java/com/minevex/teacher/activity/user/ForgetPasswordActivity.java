/*
 * Runs the first step of password recovery: the user enters a phone number, requests a
 * verification code, types it in, and moves on. Clicks go through onClick, which checks input with
 * checkPhone and checkData before calling the presenter. The presenter answers through
 * successCode, confirmNextSuccess or failed. The sessionId returned with a code links the steps:
 * Next is refused until a code request has succeeded, and the id is then handed with the phone
 * number to the submit screen.
 */
package com.minevex.teacher.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.minevex.teacher.R;
import com.minevex.teacher.entitys.CodeEntity;
import com.minevex.teacher.presenter.ForgetPasswordPresenter;
import com.minevex.teacher.view.ForgetPasswordView;

import net.belrobex.library.activity.BaseActivity;
import net.belrobex.library.utils.CheckDataUtils;
import net.belrobex.library.utils.KeyBoardUtils;
import net.belrobex.library.widget.custom.ClearEditText;
import net.belrobex.library.widget.custom.ToastUtils;

/**
 * 忘记密码页面
 */
public class ForgetPasswordActivity extends BaseActivity implements ForgetPasswordView{
	@Bind(R.id.mobile) ClearEditText mobile;
	@Bind(R.id.verificationCode) ClearEditText verificationCode;
	@Bind(R.id.getVerificationCode) TextView getVerificationCode;
	@Bind(R.id.btnNext) TextView btnNext;

	@Bind(R.id.ivLeft) ImageView ivLeft;
	@Bind(R.id.tvTitle) TextView tvTitle;

	private ForgetPasswordPresenter presenter;
	/**
	 * Stays null until successCode stores the id of a sent code, and checkData treats an empty
	 * value as no code requested yet.
	 */
	private String sessionId=null;

	@Override
	public int getLayoutResID() {
		return R.layout.activity_forget_password;
	}

	@Override
	public void initView() {
		ivLeft.setVisibility(View.VISIBLE);

		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText(R.string.forget_password);
	}

	@Override
	public void business() {
		// Until this runs, presenter is null, so getVerificationCode and confirmNext depend on it.
		presenter=new ForgetPasswordPresenter(this);
	}

	@OnClick({R.id.ivLeft,R.id.getVerificationCode,R.id.btnNext})
	public void onClick(View view){
		switch (view.getId()){
			case R.id.ivLeft:
				finish();
				break;
			case R.id.getVerificationCode:
				if (checkPhone())
					getVerificationCode();
				break;
			case R.id.btnNext:
				// The && stops at the first failure, so an invalid phone shows only its own toast
				// and the code fields are not checked.
				if (checkPhone()&&checkData())
					confirmNext();
				break;
		}
	}
	/**
	 * 验证手机号
	 */
	public boolean checkPhone(){
		// Empty input is tested before format, so a blank field gets the null message rather than
		// the format error.
		boolean flag=false;
		//输入手机号
		if (TextUtils.isEmpty(mobile.getText().toString())){
			ToastUtils.showToast(R.string.input_mobile_null);
		}else
			//手机格式
			if (!CheckDataUtils.checkCellPhone(mobile.getText().toString())){
			ToastUtils.showToast(R.string.input_mobile_error);
			}else
			flag=true;
		return flag;
	}

	/**
	 * 验证输入的数据
	 */
	public boolean checkData(){
		boolean flag=false;
		//输入验证码
		if (TextUtils.isEmpty(verificationCode.getText().toString())){
			ToastUtils.showToast(R.string.input_verification_code);
		}else
			//验证码唯一标识
			if (TextUtils.isEmpty(sessionId)){
			ToastUtils.showToast(getString(R.string.get_verification_code));
			}else
			flag=true;
		return flag;
	}

	@Override
	public void getVerificationCode() {
		presenter.getVerificationCode(mobile.getText().toString().trim(), getString(R.string.app_name));
	}

	@Override
	public void successCode(CodeEntity entity) {
		if (entity!=null) {
			ToastUtils.showToast(getString(R.string.send_verfication_code));
			// Kept for confirmNext and for the submit screen, and a later request overwrites it.
			sessionId=entity.getSessionId();
			getVerificationCode.setEnabled(false);
			getVerificationCode.setText("60秒");
			getVerificationCode.setBackgroundResource(R.drawable.common_btn_no);
			// Counts down on a worker thread: 60 passes, each sleeping one second, decrementing
			// time and posting a label update to the UI thread. After the first pass the label
			// reads 59秒. On the 60th pass time is 0, so the text, background and enabled state are
			// restored.
			new Thread(new Runnable() {
				int time=60;
				@Override
				public void run() {
					for( int i = 0; i< 60; i ++){
						try {
							Thread.sleep(1000);
							time--;
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								getVerificationCode.setText(time+"秒");
								if (time<=0){
									getVerificationCode.setText(R.string.verification_code);
									getVerificationCode.setBackgroundResource(R.drawable.login_btn);
									getVerificationCode.setEnabled(true);
								}
							}
						});
					}
				}
			}).start();
		}
	}

	@Override
	public void finish(){
		super.finish();
		KeyBoardUtils.getInstance().closeKeyBord(ForgetPasswordActivity.this,mobile);
		KeyBoardUtils.getInstance().closeKeyBord(ForgetPasswordActivity.this,verificationCode);
	}

	@Override
	public void confirmNext() {
		presenter.checkVerificationCode(verificationCode.getText().toString().trim(),sessionId,mobile.getText().toString().trim());
	}

	@Override
	public void confirmNextSuccess() {
		// Trimmed the same way as in confirmNext, so the submit screen receives the number that
		// was verified.
		ForgetPasswordSubmitActivity.startActivity(ForgetPasswordActivity.this,mobile.getText().toString().trim(),sessionId);
	}

	@Override
	public void failed(String msg) {
		ToastUtils.showToast(msg);
	}
}
