/*
 * Stand-in for the chat service's client SDK (not served): the body of a voice message. Nothing is uploaded: once
 * the message is sent, its remote URL is the same local file, which stays in this process's storage.
 */
package com.hyphenate.chat;

/**
 * 语音消息体
 */
public class EMVoiceMessageBody extends EMMessageBody {

    private final String localUrl;
    private final int length;
    private volatile String remoteUrl;

    EMVoiceMessageBody(String localUrl, int length) {
        this.localUrl = localUrl;
        this.length = length;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    /**
     * 时长 (秒)
     */
    public int getLength() {
        return length;
    }

    void setRemoteUrl(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    @Override
    public String toString() {
        return "voice: localUrl:" + localUrl + ", remoteUrl:" + remoteUrl + ", length:" + length;
    }
}
