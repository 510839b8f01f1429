/*
 * Receives the login result code once the login attempt finishes.
 */
package com.zego.zegoaudioroom;

/**
 * 登录房间结果回调，在主线程回调
 */
public interface ZegoLoginAudioRoomCallback {

    void onLoginCompletion(int errorCode);
}
