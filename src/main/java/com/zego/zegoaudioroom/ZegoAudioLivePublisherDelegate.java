/*
 * Reports the publish state, with a stream info map, and the publish quality of this room's own
 * stream.
 */
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

/**
 * 推流回调，只报告本实例推的流
 */
public interface ZegoAudioLivePublisherDelegate {

    void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo);

    void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality);
}
