/*
 * A stream entry that also carries the extra play info the app supplied when starting play. The
 * five-argument constructor fills the base fields through setters because those fields are private
 * in ZegoAudioStream.
 */
package com.zego.zegoaudioroom;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;

/**
 * 语音房中的一条流，带拉流扩展信息
 */
public class ZegoAudioStreamEx extends ZegoAudioStream {
    /**
     * Null unless setExtraPlayInfo is called.
     */
    private ZegoStreamExtraPlayInfo extraPlayInfo;

    public ZegoAudioStreamEx() {
    }

    public ZegoAudioStreamEx(String streamId, String userId, String userName, String extraInfo, int streamNId) {
        setStreamId(streamId);
        setUserId(userId);
        setUserName(userName);
        setExtraInfo(extraInfo);
        setStreamNId(streamNId);
    }

    public ZegoStreamExtraPlayInfo getExtraPlayInfo() {
        return extraPlayInfo;
    }

    public void setExtraPlayInfo(ZegoStreamExtraPlayInfo extraPlayInfo) {
        this.extraPlayInfo = extraPlayInfo;
    }
}
