/*
 * Reports play state, play quality, remote mic status and the first received audio frame, only for
 * streams this room plays.
 */
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

/**
 * 拉流回调，只报告本实例播放的流
 */
public interface ZegoAudioLivePlayerDelegate {

    void onPlayStateUpdate(int stateCode, ZegoAudioStream stream);

    void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality);

    void onRemoteMicStatusUpdate(String streamId, int status, int reason);

    void onRecvRemoteAudioFirstFrame(String streamId);
}
