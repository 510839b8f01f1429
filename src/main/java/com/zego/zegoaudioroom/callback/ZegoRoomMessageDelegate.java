package com.zego.zegoaudioroom.callback;

import com.zego.zegoliveroom.callback.im.IZegoRoomMessageCallback;

/**
 * 房间消息发送结果回调，直接交给引擎
 */
public interface ZegoRoomMessageDelegate extends IZegoRoomMessageCallback {
}
