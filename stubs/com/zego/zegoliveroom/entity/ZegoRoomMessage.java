// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.entity;

public class ZegoRoomMessage {
    public String fromUserID;
    public String fromUserName;
    public long messageID;
    public String content;
    public int messageType;
    public int messageCategory;

    public ZegoRoomMessage(String fromUserID, String fromUserName, long messageID, String content, int messageType, int messageCategory) {
        this.fromUserID = fromUserID;
        this.fromUserName = fromUserName;
        this.messageID = messageID;
        this.content = content;
        this.messageType = messageType;
        this.messageCategory = messageCategory;
    }
}
