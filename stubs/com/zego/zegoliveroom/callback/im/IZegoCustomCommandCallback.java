// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoliveroom.callback.im;


public interface IZegoCustomCommandCallback {
    void onSendCustomCommand(int errorCode, String roomID);
}
