package com.zego.zegoaudioroom.callback;

import com.zego.zegoliveroom.callback.im.IZegoBigRoomMessageCallback;

/**
 * 大房间消息发送结果回调，直接交给引擎
 */
public interface ZegoBigRoomMessageDelegate extends IZegoBigRoomMessageCallback {
}
