/*
 * Stand-in for the short-video recorder SDK (not served): the flash mode of a recording.
 */
package com.aliyun.struct.recorder;

/**
 * 闪光灯
 */
public enum FlashType {
    ON
}
