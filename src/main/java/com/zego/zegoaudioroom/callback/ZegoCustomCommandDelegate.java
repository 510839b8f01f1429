package com.zego.zegoaudioroom.callback;

import com.zego.zegoliveroom.callback.im.IZegoCustomCommandCallback;

/**
 * 自定义消息发送结果回调，直接交给引擎
 */
public interface ZegoCustomCommandDelegate extends IZegoCustomCommandCallback {
}
