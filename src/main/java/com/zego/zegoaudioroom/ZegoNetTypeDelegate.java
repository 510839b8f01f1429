/*
 * Reports a change of network type as an integer code.
 */
package com.zego.zegoaudioroom;

/**
 * 网络类型变化回调
 */
public interface ZegoNetTypeDelegate {

    void onNetTypeChange(int netType);
}
