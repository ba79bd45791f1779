package net.belrobex.mp3;

/**
 * 类说明: RecorderUtils 的录音回调, 都在主线程
 */
public interface OnRecorderListener {

    /**
     * 开始录音 (正在初始化录音机)
     */
    void onStartRecord();

    /**
     * 录音机已准备好, 正在录音
     */
    void onInitialize();

    /**
     * 每秒一次, second 为剩余的秒数 (倒计时)
     */
    void recordering(int second);

    /**
     * 录音结束; duration 为录音秒数, 不足 1 秒时为 0 且文件已删除
     */
    void onFinish(String filePath, int duration);

    /**
     * 音量等级 0-8
     */
    void onAudioDBChanged(int db);

    /**
     * 录音出错
     */
    void onError();

    /**
     * 录音机初始化失败 (多为没有录音权限)
     */
    void onInitError();
}
