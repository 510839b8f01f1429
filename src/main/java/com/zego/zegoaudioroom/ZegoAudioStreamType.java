/*
 * Tells onStreamUpdate whether a stream joined or left the room.
 */
package com.zego.zegoaudioroom;

/**
 * 流变化类型
 */
public enum ZegoAudioStreamType {
    ZEGO_AUDIO_STREAM_ADD,
    ZEGO_AUDIO_STREAM_DELETE
}
