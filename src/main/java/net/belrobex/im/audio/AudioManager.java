/*
 * Records one voice clip at a time with MediaRecorder into a randomly named .amr file under a
 * directory. getInstance returns one shared recorder and replaces its directory on each call.
 * prepareAudio starts a new file and then signals wellPrepared, and getVoiceLevel samples loudness
 * while recording. The caller finishes with release to keep the file, read through
 * getCurrentFilePath, or with cancel to delete it.
 */
package net.belrobex.im.audio;

import android.media.MediaRecorder;

import java.io.File;
import java.util.UUID;

/**
 * 录音管理: 用 MediaRecorder 把一条语音录到目录 dir 下的新文件 (.amr)
 */
public class AudioManager {

    private static AudioManager mInstance;

    private MediaRecorder mMediaRecorder;
    private String mDir;
    private String mCurrentFilePath;
    /**
     * True only between a successful start and release; getVoiceLevel checks it.
     */
    private boolean isPrepared;
    private AudioStageListener mListener;

    private AudioManager(String dir) {
        this.mDir = dir;
    }

    public static AudioManager getInstance(String dir) {
        if (mInstance == null) {
            synchronized (AudioManager.class) {
                if (mInstance == null) {
                    mInstance = new AudioManager(dir);
                }
            }
        }
        // The directory is overwritten on every call, so the next prepareAudio uses the latest
        // caller's dir.
        mInstance.mDir = dir;
        return mInstance;
    }

    /**
     * 录音真正开始后回调
     */
    public interface AudioStageListener {
        void wellPrepared();
    }

    public void setOnAudioStageListener(AudioStageListener listener) {
        this.mListener = listener;
    }

    /**
     * 开始录音到新文件; 成功后回调 wellPrepared, 失败时不回调 (调用方按"录音时间太短"处理)
     */
    public void prepareAudio() {
        try {
            // This is cleared first, so a failed start leaves getVoiceLevel returning 1.
            isPrepared = false;
            File dir = new File(mDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The random UUID name gives each recording its own file.
            File file = new File(dir, UUID.randomUUID().toString() + ".amr");
            mCurrentFilePath = file.getAbsolutePath();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setOutputFile(mCurrentFilePath);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mMediaRecorder.prepare();
            mMediaRecorder.start();
            isPrepared = true;
            if (mListener != null) {
                mListener.wellPrepared();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // cancel releases the recorder and deletes any partial file; the listener is not
            // called.
            cancel();
        }
    }

    /**
     * 音量等级 1..maxLevel
     */
    public int getVoiceLevel(int maxLevel) {
        if (isPrepared && mMediaRecorder != null) {
            try {
                // getMaxAmplitude gives the peak since the last call, up to 32767, so the result
                // runs from 1 to maxLevel. For example, maxLevel 7 and amplitude 16384 give
                // 7*16384/32768 = 3, plus 1 = 4.
                return maxLevel * mMediaRecorder.getMaxAmplitude() / 32768 + 1;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return 1;
    }

    /**
     * 停止录音并保留文件
     */
    public void release() {
        isPrepared = false;
        if (mMediaRecorder != null) {
            try {
                // stop throws when the recording holds no valid data, such as a very short clip;
                // the recorder is released either way.
                mMediaRecorder.stop();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
    }

    /**
     * 停止录音并删除文件
     */
    public void cancel() {
        release();
        if (mCurrentFilePath != null) {
            File file = new File(mCurrentFilePath);
            if (file.exists()) {
                file.delete();
            }
            // Cleared so that getCurrentFilePath returns null after a cancel.
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
