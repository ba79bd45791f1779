/*
 * Stand-in for the short-video recorder SDK (not served): the video quality of a recording.
 */
package com.aliyun.struct.common;

/**
 * 视频质量
 */
public enum VideoQuality {
    HD
}
