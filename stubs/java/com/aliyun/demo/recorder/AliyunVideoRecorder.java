/*
 * Stand-in for the short-video recorder SDK (not served): the recorder screen, a device. It opens no camera: it
 * writes a short video file (an MP4 header only) into the app's cache dir and answers the request at once as a
 * finished clip — result_type 4001, crop_path, duration (seconds: the shortest recording allowed), and the same file
 * as output_path — so the caller needn't read the length out of the file; then it finishes, and the caller gets
 * the result in onActivityResult. The activity must be declared in the manifest.
 */
package com.aliyun.demo.recorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aliyun.struct.snap.AliyunSnapVideoParam;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 短视频录制页
 */
public class AliyunVideoRecorder extends Activity {

    /** 裁剪后的视频 */
    private static final int RESULT_TYPE_CROP = 4001;

    private static final String EXTRA_PARAM = "com.aliyun.recorder.param";

    /** 只有 ftyp 盒子的 MP4 文件头 */
    private static final byte[] MP4_HEADER = {
            0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '1'
    };

    /**
     * 打开录制页, 结果以 requestCode 回到 activity 的 onActivityResult
     */
    public static void startRecordForResult(Activity activity, int requestCode, AliyunSnapVideoParam param) {
        Intent intent = new Intent(activity, AliyunVideoRecorder.class);
        intent.putExtra(EXTRA_PARAM, param);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AliyunSnapVideoParam param = (AliyunSnapVideoParam) getIntent().getSerializableExtra(EXTRA_PARAM);
        File video = new File(getCacheDir(), "record_" + System.currentTimeMillis() + ".mp4");
        try {
            FileOutputStream out = new FileOutputStream(video);
            try {
                out.write(MP4_HEADER);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Intent data = new Intent();
        data.putExtra("result_type", RESULT_TYPE_CROP);
        data.putExtra("crop_path", video.getAbsolutePath());
        data.putExtra("duration", (param != null ? param.getMinDuration() : 0) / 1000L);
        data.putExtra("output_path", video.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
