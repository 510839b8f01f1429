// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.entity;

public class ZegoStreamInfo {
    public String streamID;
    public String userID;
    public String userName;
    public String extraInfo;
    public int streamNID;

    public ZegoStreamInfo(String streamID, String userID, String userName, String extraInfo, int streamNID) {
        this.streamID = streamID;
        this.userID = userID;
        this.userName = userName;
        this.extraInfo = extraInfo;
        this.streamNID = streamNID;
    }
}
