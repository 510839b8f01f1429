/*
 * Reports relay state entries for a published stream, identified by stream id.
 */
package com.zego.zegoaudioroom;

import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;

/**
 * 推流扩展回调
 */
public interface ZegoAudioLivePublisherExDelegate {

    void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] stateInfo, String streamId);
}
