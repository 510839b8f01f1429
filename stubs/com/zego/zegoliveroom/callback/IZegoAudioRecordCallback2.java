// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.callback;


public interface IZegoAudioRecordCallback2 {
    void onAudioRecordCallback(byte[] audioData, int sampleRate, int numOfChannels, int bitDepth, int type);
}
