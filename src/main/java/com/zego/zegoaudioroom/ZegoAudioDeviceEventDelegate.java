/*
 * Reports an audio device error by device name and error code.
 */
package com.zego.zegoaudioroom;

/**
 * 音频设备错误回调
 */
public interface ZegoAudioDeviceEventDelegate {

    void onAudioDevice(String deviceName, int errorCode);
}
