// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.callback;


public interface IZegoDeviceEventCallback {
    void onDeviceError(String deviceName, int errorCode);
}
