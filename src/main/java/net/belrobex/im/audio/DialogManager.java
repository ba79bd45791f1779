/*
 * Shows a modal dialog while a voice message is recorded and switches its icon, volume image and
 * prompt text between recording, countdown, cancel and too-short states. showRecordingDialog must
 * run first, because it builds the dialog and binds the four views. Every other method does
 * nothing unless mDialog exists and is showing. dimissDialog clears mDialog, so the next recording
 * starts from a fresh dialog.
 */
package net.belrobex.im.audio;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.belrobex.im.R;

/**
 * 语音显示接口
 */
public class DialogManager {

    private Context mContext;

    /**
     * Main prompt line; recording shows either a fixed hint or a countdown here.
     */
    private TextView mLable;

    /**
     * Second prompt line, made visible only by wantToCancel and hidden again by recording.
     */
    private TextView updateTime;

    private ImageView mVoice;

    private ImageView mIcon;

    private Dialog mDialog; // 设置一个弹出框

    public DialogManager(Context context) {
        this.mContext = context;
    }

    public void showRecordingDialog() {
        // Each call builds a new Dialog and rebinds all four views to it, so later state changes
        // act on the latest dialog.
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog);//弹出框
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.common_audio_dialog, null);// 获取弹出窗体的美化位置
        mDialog.setContentView(view);// 给窗体设置美化
        mIcon = (ImageView) mDialog.findViewById(R.id.dialog_icon);// 获取弹出框中的图片
        mVoice = (ImageView) mDialog.findViewById(R.id.dialog_voice);// 获取弹出对话框中的声音图标
        mLable = (TextView) mDialog.findViewById(R.id.recorder_dialogtext);
        updateTime = (TextView) mDialog.findViewById(R.id.recorder_update_time);
        mDialog.show();// 将整个弹出框显示处理
    }

    public void recording(int remainTime) {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);// 将其显示处理
            mVoice.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            updateTime.setVisibility(View.GONE);
            mIcon.setImageResource(R.mipmap.im_voice_ing);// 为其设置图像资源
            // Above ten seconds left the fixed hint is shown; at ten or fewer it becomes a
            // countdown, e.g. remainTime 7 puts 7 into the text.
            if (remainTime > 10) {
                mLable.setText(R.string.shouzhishanghua);
            } else {
                mLable.setText("还可以说" + remainTime + "秒");
            }
        }
    }

    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);// 将其显示处理
            mVoice.setVisibility(View.INVISIBLE);
            mLable.setVisibility(View.GONE);
            updateTime.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.mipmap.im_voice_recall);// 为其设置图像资源
            updateTime.setText(R.string.want_to_cancle);
        }
    }

    public void updateTime(int remainTime) {
        if (mDialog != null && mDialog.isShowing()) {
            // Writes the countdown into mLable, not into the updateTime view, and leaves
            // visibility unchanged.
            mLable.setText("还可以说" + remainTime + "秒");
        }
    }

    public void tooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);// 将其显示处理
            mVoice.setVisibility(View.INVISIBLE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.mipmap.im_voice_ing);// 为其设置图像资源
            mLable.setText(R.string.tooshort);
        }
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();// 删除整个资源
            // With the field nulled, every state method is a no-op until the next
            // showRecordingDialog.
            mDialog = null;
        }
    }

    // 按音量等级显示对应的图标
    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            // Level 3 looks up the mipmap named im_volume_3 by name; getIdentifier returns 0 when
            // no resource of that name exists.
            int resId = mContext.getResources().getIdentifier("im_volume_" + level, "mipmap", mContext.getPackageName());// 获得资源标识符
            mVoice.setImageResource(resId);// 设置资源信息
        }
    }

}
