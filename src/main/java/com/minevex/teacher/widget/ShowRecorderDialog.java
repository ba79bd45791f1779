/*
 * The constructor inflates the layout and hands the shared RecorderUtils instance the audio folder
 * along with a callback set. Touch events on the button then start and stop the recorder.
 * Callbacks drive the status text, the countdown label and a nine-step volume image. On finish,
 * the file path and length go to the listener stored by showRecording and the dialog closes; both
 * error callbacks show a toast and close it. showRecording must be called before a recording can
 * finish, because onFinish calls that stored listener.
 */
package com.minevex.teacher.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minevex.teacher.R;

import net.belrobex.library.file.FileManagerUtils;
import net.belrobex.library.widget.custom.ToastUtils;
import net.belrobex.mp3.OnRecorderListener;
import net.belrobex.mp3.RecorderUtils;

/**
 * Hold-to-record dialog. Pressing the button starts recording, releasing it (or the system
 * cancelling the press) stops, and the finished file and its length go to the listener.
 */
public class ShowRecorderDialog extends Dialog {
    private Context mContext;
    private ImageView ivVolume;
    private Button btnStart;
    private TextView tvTimeLength;
    /**
     * Shared instance from RecorderUtils.getInstance, given its folder and callbacks once in init.
     */
    private RecorderUtils mRecorderUtil;
    private OnRecorderFinishListener onRecorderFinishListener;

    /**
     * initView sets up the views that init's callbacks write to; the touch handler reads
     * mRecorderUtil only when a touch arrives, after init has run.
     */
    public ShowRecorderDialog(Context context) {
        super(context);
        mContext = context;
        initView();
        init();
    }

    /**
     * Stores the listener that onFinish calls, then shows the dialog with cancelling turned off.
     */
    public void showRecording(OnRecorderFinishListener onRecorderFinishListener) {
        this.onRecorderFinishListener = onRecorderFinishListener;
        setCancelable(false);
        show();
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.common_recording_dialoge, null);
        ivVolume = (ImageView) view.findViewById(R.id.ivVolume);
        btnStart = (Button) view.findViewById(R.id.btnStart);
        tvTimeLength = (TextView) view.findViewById(R.id.tvTimeLength);
        btnStart.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_CANCEL also stops recording, so a press the system interrupts does not
                // leave the recorder running.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRecorderUtil.startRecorder();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    mRecorderUtil.stopRecorder();
                }
                // Returning false leaves the event unconsumed, so the Button still runs its own
                // touch handling, such as its pressed state.
                return false;
            }
        });
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        addContentView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private void init() {
        mRecorderUtil = RecorderUtils.getInstance();
        // Recordings are written under the audio folder from FileManagerUtils.
        mRecorderUtil.initRecorder(FileManagerUtils.getInstance().getAudioFolder(), new OnRecorderListener() {
            @Override
            public void onStartRecord() {
                tvTimeLength.setText("录音初始化...");
            }

            @Override
            public void onInitialize() {
                btnStart.setText("松开结束录音");
            }

            @Override
            public void recordering(int second) {
                // Shows the seconds value the recorder reports in the countdown label.
                tvTimeLength.setText("倒计时: " + second + "秒");
            }

            @Override
            public void onFinish(String filePath, int recorderSeconds) {
                // The listener is called before the dialog closes.
                onRecorderFinishListener.onRecorderFinish(filePath, recorderSeconds);
                dismiss();
            }

            @Override
            public void onAudioDBChanged(int db) {
                // Levels 0 through 8 pick volume images 1 through 9 in order, e.g. db 3 shows
                // comm_volume_4. Any other value, including negatives, falls back to the first
                // image.
                switch (db) {
                    case 0:
                        ivVolume.setImageResource(R.mipmap.comm_volume_1);
                        break;
                    case 1:
                        ivVolume.setImageResource(R.mipmap.comm_volume_2);
                        break;
                    case 2:
                        ivVolume.setImageResource(R.mipmap.comm_volume_3);
                        break;
                    case 3:
                        ivVolume.setImageResource(R.mipmap.comm_volume_4);
                        break;
                    case 4:
                        ivVolume.setImageResource(R.mipmap.comm_volume_5);
                        break;
                    case 5:
                        ivVolume.setImageResource(R.mipmap.comm_volume_6);
                        break;
                    case 6:
                        ivVolume.setImageResource(R.mipmap.comm_volume_7);
                        break;
                    case 7:
                        ivVolume.setImageResource(R.mipmap.comm_volume_8);
                        break;
                    case 8:
                        ivVolume.setImageResource(R.mipmap.comm_volume_9);
                        break;
                    default:
                        ivVolume.setImageResource(R.mipmap.comm_volume_1);
                        break;
                }
            }

            @Override
            public void onError() {
                // Both error callbacks show the same recorder error toast and close the dialog
                // without calling the finish listener.
                ToastUtils.showToast(mContext.getString(R.string.recorder_error));
                dismiss();
            }

            @Override
            public void onInitError() {
                ToastUtils.showToast(mContext.getString(R.string.recorder_error));
                dismiss();
            }
        });
    }

    /**
     * Receives the finished file's path and its recorded length in seconds.
     */
    public interface OnRecorderFinishListener {
        void onRecorderFinish(String filePath, int recorderSeconds);
    }
}
