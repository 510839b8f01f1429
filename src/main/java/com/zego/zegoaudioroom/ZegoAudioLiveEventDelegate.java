/*
 * Receives a parsed retry event along with the engine's key-value details.
 */
package com.zego.zegoaudioroom;

import java.util.HashMap;

/**
 * 音频事件回调
 */
public interface ZegoAudioLiveEventDelegate {

    void onAudioLiveEvent(ZegoAudioLiveEvent event, HashMap<String, String> info);
}
