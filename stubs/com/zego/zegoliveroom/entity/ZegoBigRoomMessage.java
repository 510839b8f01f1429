// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.entity;

public class ZegoBigRoomMessage extends ZegoRoomMessage {
    public ZegoBigRoomMessage(String fromUserID, String fromUserName, long messageID, String content, int messageType, int messageCategory) {
        super(fromUserID, fromUserName, messageID, content, messageType, messageCategory);
    }
}
