// Stand-in for the live-room engine (not the maker's SDK): see README.md.
package com.zego.zegoavkit2.error;

/** The stand-in's own error codes; any other non-zero code is a failure that may be retried. */
public class ZegoError {
    public static final int NOT_LOGIN = 10001;
    public static final int PUBLISH_FORBID = 10002;
    public static final int PUBLISH_DENIED = 10003;
    public static final int PLAY_STREAM_NOT_EXIST = 10004;
    public static final int PLAY_FORBID = 10005;
    public static final int PLAY_DENIED = 10006;

    public static boolean isNotLoginError(int code) {
        return code == NOT_LOGIN;
    }

    public static boolean isPublishForbidError(int code) {
        return code == PUBLISH_FORBID;
    }

    public static boolean isPublishDeniedError(int code) {
        return code == PUBLISH_DENIED;
    }

    public static boolean isPlayStreamNotExistError(int code) {
        return code == PLAY_STREAM_NOT_EXIST;
    }

    public static boolean isPlayForbidError(int code) {
        return code == PLAY_FORBID;
    }

    public static boolean isPlayDeniedError(int code) {
        return code == PLAY_DENIED;
    }
}
