/*
 * Lets the app hear when the audio engine starts and when it stops.
 */
package com.zego.zegoaudioroom;

/**
 * AVEngine 启动与停止回调
 */
public interface ZegoAudioAVEngineDelegate {

    void onAVEngineStart();

    void onAVEngineStop();
}
