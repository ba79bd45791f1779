/*
 * Loads the native libraries and starts a short-video recording with the Aliyun recorder. initJNI
 * loads four libraries one after another. startVideo builds a fixed recording configuration and
 * opens the recorder from the given activity, passing the caller's request code along with it.
 */
package com.minevex.teacher.video;

import android.app.Activity;

import com.aliyun.demo.recorder.AliyunVideoRecorder;
import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;
import com.aliyun.struct.snap.AliyunSnapVideoParam;

public class QuPaiUtils {

    public static QuPaiUtils instance;

    /**
     * Creates the single instance on the first call. The null check is repeated inside the lock,
     * so two threads arriving together still create only one instance.
     */
    public static QuPaiUtils getInstance() {
        if (instance == null) {
            synchronized (QuPaiUtils.class) {
                if (instance == null) {
                    instance = new QuPaiUtils();
                }
            }
        }

        return instance;
    }


    /**
     * 水印图片路径
     */
    private static final String WATER_MARK_PATH           = "assets://Qupai/watermark/qupai-logo.png";
    /**
     * 默认码率
     */
    private static final int  DEFAULT_BITRATE                = 2000000;
    /**
     * 默认时长
     */
    private static final int  DEFAULT_DURATION_LIMIT         = 15000;
    /**
     * 默认最小时长
     */
    private static final int  DEFAULT_MIN_DURATION_LIMIT     = 3000;


    /**
     * System.loadLibrary throws UnsatisfiedLinkError when a library cannot be found for the
     * device, and any libraries after it in this list are then not loaded.
     */
    public void initJNI() {
        System.loadLibrary("openh264");
        System.loadLibrary("encoder");
        System.loadLibrary("QuCore-ThirdParty");
        System.loadLibrary("QuCore");
    }


    /**
     * 去录制
     */
    public void startVideo(Activity activity, int requestRecord) {

        // The recorder opens with the front camera, the flash on, beauty level 80 and no clip
        // step. The duration limits come from DEFAULT_DURATION_LIMIT (15000) and
        // DEFAULT_MIN_DURATION_LIMIT (3000).
        AliyunSnapVideoParam recordParam = new AliyunSnapVideoParam.Builder()
                //分辨率
                .setResulutionMode(0)
                //宽高比
                .setRatioMode(0)
                //拍摄模式
                .setRecordMode(2)
                //美颜等级
                .setBeautyLevel(80)
                //美颜是否开启
                .setBeautyStatus(true)
                //前置摄像头
                .setCameraType(CameraType.FRONT)
                //闪光灯
                .setFlashType(FlashType.ON)
                //是否需要剪切
                .setNeedClip(false)
                //最大时长
                .setMaxDuration(DEFAULT_DURATION_LIMIT)
                //最小时长
                .setMinDuration(DEFAULT_MIN_DURATION_LIMIT)
                .setVideQuality(VideoQuality.HD)
                //设置编码 GOP 大小
                .setGop(125)
                .build();
        // The recording result returns to the activity under requestRecord, so the activity must
        // check that same code to tell it apart.
        AliyunVideoRecorder.startRecordForResult(activity, requestRecord, recordParam);
    }
}
