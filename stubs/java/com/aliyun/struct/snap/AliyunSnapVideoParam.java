/*
 * Stand-in for the short-video recorder SDK (not served): the parameters of a recording, built with its Builder and
 * handed to the recorder screen in its Intent.
 */
package com.aliyun.struct.snap;

import com.aliyun.struct.common.VideoQuality;
import com.aliyun.struct.recorder.CameraType;
import com.aliyun.struct.recorder.FlashType;

import java.io.Serializable;

/**
 * 录制参数
 */
public class AliyunSnapVideoParam implements Serializable {

    private int resolutionMode;
    private int ratioMode;
    private int recordMode;
    private int beautyLevel;
    private boolean beautyStatus;
    private CameraType cameraType;
    private FlashType flashType;
    private boolean needClip;
    private int maxDuration;
    private int minDuration;
    private VideoQuality videoQuality;
    private int gop;

    private AliyunSnapVideoParam() {
    }

    /**
     * 最短时长 (毫秒)
     */
    public int getMinDuration() {
        return minDuration;
    }

    /** 参数构造器 */
    public static class Builder {

        private final AliyunSnapVideoParam param = new AliyunSnapVideoParam();

        /** 分辨率 */
        public Builder setResulutionMode(int mode) {
            param.resolutionMode = mode;
            return this;
        }

        /** 宽高比 */
        public Builder setRatioMode(int mode) {
            param.ratioMode = mode;
            return this;
        }

        /** 拍摄模式 */
        public Builder setRecordMode(int mode) {
            param.recordMode = mode;
            return this;
        }

        /** 美颜等级 */
        public Builder setBeautyLevel(int level) {
            param.beautyLevel = level;
            return this;
        }

        /** 美颜是否开启 */
        public Builder setBeautyStatus(boolean on) {
            param.beautyStatus = on;
            return this;
        }

        public Builder setCameraType(CameraType type) {
            param.cameraType = type;
            return this;
        }

        public Builder setFlashType(FlashType type) {
            param.flashType = type;
            return this;
        }

        /** 是否需要裁剪 */
        public Builder setNeedClip(boolean needClip) {
            param.needClip = needClip;
            return this;
        }

        /** 最大时长 (毫秒) */
        public Builder setMaxDuration(int duration) {
            param.maxDuration = duration;
            return this;
        }

        /** 最小时长 (毫秒) */
        public Builder setMinDuration(int duration) {
            param.minDuration = duration;
            return this;
        }

        public Builder setVideQuality(VideoQuality quality) {
            param.videoQuality = quality;
            return this;
        }

        /** 编码 GOP 大小 */
        public Builder setGop(int gop) {
            param.gop = gop;
            return this;
        }

        public AliyunSnapVideoParam build() {
            return param;
        }
    }
}
