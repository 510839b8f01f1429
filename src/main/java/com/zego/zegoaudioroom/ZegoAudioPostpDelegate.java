package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.callback.IZegoAudioPostpCallback;

/**
 * 音频后处理回调，直接交给引擎
 */
public interface ZegoAudioPostpDelegate extends IZegoAudioPostpCallback {
}
