/*
 * Reports a change of the audio output route as an integer code.
 */
package com.zego.zegoaudioroom;

/**
 * 音频输出设备变化回调
 */
public interface ZegoAudioRouteDelegate {

    void onAudioRouteChange(int audioRoute);
}
