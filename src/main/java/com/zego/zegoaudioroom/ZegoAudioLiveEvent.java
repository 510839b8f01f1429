/*
 * Maps the engine's numeric live event codes to four retry events, which are then handed to
 * ZegoAudioLiveEventDelegate.
 */
package com.zego.zegoaudioroom;

/**
 * 音频事件，按引擎上报的事件码区分
 */
public enum ZegoAudioLiveEvent {
    PLAY_BEGIN_RETRY(1),
    PLAY_RETRY_SUCCESS(2),
    PUBLISH_BEGIN_RETRY(3),
    PUBLISH_RETRY_SUCCESS(4);

    private final int code;

    ZegoAudioLiveEvent(int code) {
        this.code = code;
    }

    /**
     * @param code 引擎事件码
     * @return 对应的事件，未知事件码返回 null
     */
    public static ZegoAudioLiveEvent parse(int code) {
        // Linear scan over the four constants, so parse(4) returns PUBLISH_RETRY_SUCCESS and
        // parse(999) finds no match.
        for (ZegoAudioLiveEvent event : values()) {
            if (event.code == code) {
                return event;
            }
        }
        return null;
    }
}
