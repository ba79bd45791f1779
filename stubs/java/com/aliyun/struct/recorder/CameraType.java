/*
 * Stand-in for the short-video recorder SDK (not served): the camera a recording starts with.
 */
package com.aliyun.struct.recorder;

/**
 * 摄像头
 */
public enum CameraType {
    FRONT
}
