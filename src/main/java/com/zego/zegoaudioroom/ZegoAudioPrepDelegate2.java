package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.callback.IZegoAudioPrepCallback2;

/**
 * 音频前处理回调，直接交给引擎
 */
public interface ZegoAudioPrepDelegate2 extends IZegoAudioPrepCallback2 {
}
