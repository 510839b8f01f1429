/*
 * Delivers a recorded audio buffer with its sample rate, channel count, bit depth and type.
 */
package com.zego.zegoaudioroom;

/**
 * 音频录制数据回调
 */
public interface ZegoAudioLiveRecordDelegate {

    void onAudioRecord(byte[] audioData, int sampleRate, int numberOfChannels, int bitDepth, int type);
}
