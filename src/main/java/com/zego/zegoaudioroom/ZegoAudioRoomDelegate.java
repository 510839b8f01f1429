/*
 * Delivers room-level events to the app: kick-outs and disconnects, streams added, removed or
 * given new extra info, custom commands, user and online-count changes, and received room and
 * big-room messages. Users, streams and messages arrive as arrays, so a single call may carry
 * several entries.
 */
package com.zego.zegoaudioroom;

import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoUserState;

/**
 * 语音房回调：房间、流、用户与消息事件
 */
public interface ZegoAudioRoomDelegate {

    void onKickOut(int reason, String roomId, String customReason);

    void onDisconnect(int errorCode, String roomId);

    void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream);

    void onStreamExtraInfoUpdated(ZegoAudioStream[] streamList, String roomId);

    void onRecvCustomCommand(String userId, String userName, String content, String roomId);

    void onUserUpdate(ZegoUserState[] userList, int updateType);

    void onUpdateOnlineCount(String roomId, int onlineCount);

    void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messageList);

    void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messageList);
}
