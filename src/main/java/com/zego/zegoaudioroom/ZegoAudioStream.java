/*
 * Mutable holder for one stream in an audio room: its string id, owner id and name, extra info and
 * an int streamNId. Fields stay null or 0 until set, and nothing checks them, so a receiver can
 * see any field unset.
 */
package com.zego.zegoaudioroom;

/**
 * 语音房中的一条流
 */
public class ZegoAudioStream {
    private String streamId;
    private String userId;
    private String userName;
    private String extraInfo;
    private int streamNId;

    public String getStreamId() {
        return streamId;
    }

    public void setStreamId(String streamId) {
        this.streamId = streamId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int getStreamNId() {
        return streamNId;
    }

    public void setStreamNId(int streamNId) {
        this.streamNId = streamNId;
    }
}
