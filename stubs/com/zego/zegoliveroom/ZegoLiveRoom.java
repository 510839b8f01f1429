// Stand-in for the live-room engine (not the maker's SDK): see README.md. Rooms live in this process,
// shared by every instance; there is no audio and no network. Every callback is posted to the main looper.
package com.zego.zegoliveroom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoliveroom.callback.*;
import com.zego.zegoliveroom.callback.im.*;
import com.zego.zegoliveroom.entity.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.function.BiConsumer;

public class ZegoLiveRoom {

    /** Members of each room, the room service that every instance in the process shares. */
    static final HashMap<String, ArrayList<ZegoLiveRoom>> rooms = new HashMap<>();

    // engine-wide settings
    static String userID, userName, config, audioDevice;
    static boolean testEnv, verbose;
    static int audioDeviceMode, lastStreamNID;
    static long lastMessageID;

    // The callbacks as given. Only the device or the network would make some of them, so the
    // stand-in never does: code in this package makes those calls through these fields.
    IZegoRoomCallback roomCallback;
    IZegoLiveEventCallback liveEventCallback;
    IZegoDeviceEventCallback deviceEventCallback;
    IZegoLivePlayerCallback2 playerCallback;
    IZegoLivePublisherCallback publisherCallback;
    IZegoLivePublisherExCallback publisherExCallback;
    IZegoAudioRecordCallback2 audioRecordCallback;
    IZegoAVEngineCallback avEngineCallback;
    IZegoIMCallback imCallback;
    IZegoAudioRouteCallback audioRouteCallback;
    IZegoNetTypeCallback netTypeCallback;
    IZegoAudioPrepCallback2 audioPrepCallback;
    IZegoAudioPostpCallback audioPostpCallback;

    boolean initialized, userStateUpdate;
    String roomID, memberID, memberName;
    ZegoStreamInfo published;
    /** The streams this instance plays, with the extra play info each was asked with. */
    final HashMap<String, ZegoStreamExtraPlayInfo> playing = new HashMap<>();

    public static String version() {
        // Always returns this fixed text, whereas the ZEGO SDK returns its own build's version
        // string.
        return "stand-in-1.0";
    }

    public static String version2() {
        return "stand-in-1.0 (rooms in process, no audio)";
    }

    public static void setTestEnv(boolean useTestEnv) {
        testEnv = useTestEnv;
    }

    public static void setVerbose(boolean onVerbose) {
        verbose = onVerbose;
    }

    public static void uploadLog() {
        // Only writes one log line, whereas the ZEGO SDK uploads its log files to its servers.
        _logPrint(0, "uploadLog: the stand-in keeps no log files");
    }

    public static int getMaxPlayChannelCount() {
        return 12;
    }

    public static boolean setUser(String id, String name) {
        if (TextUtils.isEmpty(id)) {
            return false;
        }
        userID = id;
        userName = name;
        return true;
    }

    public static void setConfig(String value) {
        config = value;
    }

    public static void setAudioDeviceMode(int mode) {
        audioDeviceMode = mode;
    }

    public static boolean setAudioDevice(int deviceType, String deviceId) {
        audioDevice = deviceType + ":" + deviceId;
        return true;
    }

    public static void _logPrint(int level, String format, Object... args) {
        Log.i("ZegoLiveRoom", String.format(format, args));
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** Posts the call to every other member of this instance's room, with the room's id. */
    private void toOthers(BiConsumer<ZegoLiveRoom, String> call) {
        String room = roomID;
        for (ZegoLiveRoom member : rooms.get(room)) {
            if (member != this) {
                post(() -> call.accept(member, room));
            }
        }
    }

    /** The member of this instance's room that publishes the stream, or null. */
    private ZegoLiveRoom publisherOf(String streamID) {
        for (ZegoLiveRoom member : roomID == null ? new ArrayList<ZegoLiveRoom>() : rooms.get(roomID)) {
            if (member.published != null && member.published.streamID.equals(streamID)) {
                return member;
            }
        }
        return null;
    }

    /** Device and media calls: logged, and answered true only between initSDK and unInitSDK. */
    private boolean device(String call) {
        // Only logs the call; unlike the ZEGO SDK, no setting reaches an audio or camera device,
        // so true means no more than that initSDK has succeeded and unInitSDK has not run since.
        _logPrint(0, "%s (initialized: %b)", call, initialized);
        return initialized;
    }

    public boolean initSDK(long appID, byte[] appSignature, Context context) {
        // The app ID and context are ignored and any non-empty signature counts as valid, whereas
        // the ZEGO SDK validates the app ID and signature it is given.
        initialized = appSignature != null && appSignature.length > 0;
        return initialized;
    }

    public boolean unInitSDK() {
        leave();
        initialized = false;
        return true;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) { roomCallback = callback; }
    public void setZegoLiveEventCallback(IZegoLiveEventCallback callback) { liveEventCallback = callback; }
    public void setZegoDeviceEventCallback(IZegoDeviceEventCallback callback) { deviceEventCallback = callback; }
    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback2 callback) { playerCallback = callback; }
    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) { publisherCallback = callback; }
    public void setZegoLivePublisherExCallback(IZegoLivePublisherExCallback callback) { publisherExCallback = callback; }
    public void setZegoAudioRecordCallback(IZegoAudioRecordCallback2 callback) { audioRecordCallback = callback; }
    public void setZegoAVEngineCallback(IZegoAVEngineCallback callback) { avEngineCallback = callback; }
    public void setZegoIMCallback(IZegoIMCallback callback) { imCallback = callback; }
    public void setZegoAudioRouteCallback(IZegoAudioRouteCallback callback) { audioRouteCallback = callback; }
    public void setZegoNetTypeCallback(IZegoNetTypeCallback callback) { netTypeCallback = callback; }

    public boolean setRoomConfig(boolean audienceCreateRoom, boolean userStateUpdate) {
        this.userStateUpdate = userStateUpdate;
        return true;
    }

    /** Leaves the current room, if any, and joins the given one as the user last given to setUser. */
    public boolean loginRoom(String roomID, int role, IZegoLoginCompletionCallback callback) {
        if (!initialized || TextUtils.isEmpty(roomID)) {
            return false;
        }
        leave();
        ArrayList<ZegoLiveRoom> members = rooms.computeIfAbsent(roomID, id -> new ArrayList<>());
        ArrayList<ZegoStreamInfo> streams = new ArrayList<>();
        for (ZegoLiveRoom member : members) {
            if (member.published != null) {
                streams.add(member.published);
            }
        }
        this.roomID = roomID;
        memberID = userID;
        memberName = userName;
        members.add(this);
        ZegoStreamInfo[] list = streams.toArray(new ZegoStreamInfo[0]);
        post(() -> callback.onLoginCompletion(0, list));
        announce(ZegoUserState.ADDED);
        return true;
    }

    public boolean switchRoom(String roomID, String token, int role, IZegoLoginCompletionCallback callback) {
        return loginRoom(roomID, role, callback);
    }

    public boolean logoutRoom() {
        boolean inRoom = roomID != null;
        leave();
        return inRoom;
    }

    private void leave() {
        if (roomID == null) {
            return;
        }
        stopPublishing();
        playing.clear();
        rooms.get(roomID).remove(this);
        announce(ZegoUserState.DELETED);
        roomID = null;
    }

    /** The new online count to the room; the user update (2: an increment) to members that asked for it. */
    private void announce(int updateFlag) {
        ArrayList<ZegoLiveRoom> members = rooms.get(roomID);
        ZegoUserState[] users = {new ZegoUserState(memberID, memberName, updateFlag)};
        String room = roomID;
        int count = members.size();
        for (ZegoLiveRoom member : members) {
            post(() -> member.imCallback.onUpdateOnlineCount(room, count));
            if (member != this && member.userStateUpdate) {
                post(() -> member.imCallback.onUserUpdate(users, 2));
            }
        }
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        if (!initialized || published != null) {
            return false;
        }
        int state = roomID == null ? ZegoError.NOT_LOGIN : publisherOf(streamID) != null ? ZegoError.PUBLISH_DENIED : 0;
        if (state == 0) {
            published = new ZegoStreamInfo(streamID, memberID, memberName, "", ++lastStreamNID);
            ZegoStreamInfo[] list = {published};
            toOthers((member, room) -> member.roomCallback.onStreamUpdated(2001, list, room));
        }
        post(() -> publisherCallback.onPublishStateUpdate(state, streamID, new HashMap<String, Object>()));
        return true;
    }

    public boolean stopPublishing() {
        if (published == null) {
            return false;
        }
        ZegoStreamInfo[] list = {published};
        published = null;
        toOthers((member, room) -> member.roomCallback.onStreamUpdated(2002, list, room));
        return true;
    }

    public boolean updateStreamExtraInfo(String extraInfo) {
        if (published == null) {
            return false;
        }
        published.extraInfo = extraInfo;
        ZegoStreamInfo[] list = {published};
        toOthers((member, room) -> member.roomCallback.onStreamExtraInfoUpdated(list, room));
        return true;
    }

    public boolean startPlayingStream(String streamID, Object view) {
        return startPlayingStream(streamID, view, null);
    }

    public boolean startPlayingStream(String streamID, Object view, ZegoStreamExtraPlayInfo extraInfo) {
        if (!initialized) {
            return false;
        }
        playing.put(streamID, extraInfo);
        int state = roomID == null ? ZegoError.NOT_LOGIN : publisherOf(streamID) != null ? 0 : ZegoError.PLAY_STREAM_NOT_EXIST;
        post(() -> playerCallback.onPlayStateUpdate(state, streamID));
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        boolean played = playing.containsKey(streamID);
        playing.remove(streamID);
        return played;
    }

    public boolean sendRoomMessage(int type, int category, String content, IZegoRoomMessageCallback callback) {
        if (roomID == null) {
            return false;
        }
        ZegoRoomMessage[] messages = {new ZegoRoomMessage(memberID, memberName, ++lastMessageID, content, type, category)};
        toOthers((member, room) -> member.imCallback.onRecvRoomMessage(room, messages));
        String room = roomID;
        if (callback != null) {
            post(() -> callback.onSendRoomMessage(0, room, messages[0].messageID));
        }
        return true;
    }

    public boolean sendBigRoomMessage(int type, int category, String content, IZegoBigRoomMessageCallback callback) {
        if (roomID == null) {
            return false;
        }
        ZegoBigRoomMessage[] messages = {new ZegoBigRoomMessage(memberID, memberName, ++lastMessageID, content, type, category)};
        toOthers((member, room) -> member.imCallback.onRecvBigRoomMessage(room, messages));
        String room = roomID;
        if (callback != null) {
            post(() -> callback.onSendBigRoomMessage(0, room, messages[0].messageID));
        }
        return true;
    }

    public boolean sendCustomCommand(ZegoUser[] listMember, String content, IZegoCustomCommandCallback callback) {
        if (roomID == null) {
            return false;
        }
        HashSet<String> to = new HashSet<>();
        for (ZegoUser user : listMember) {
            to.add(user.userID);
        }
        String fromID = memberID, fromName = memberName;
        toOthers((member, room) -> {
            if (to.contains(member.memberID)) {
                member.roomCallback.onRecvCustomCommand(fromID, fromName, content, room);
            }
        });
        String room = roomID;
        if (callback != null) {
            post(() -> callback.onSendCustomCommand(0, room));
        }
        return true;
    }

    public boolean setAudioPrepCallback(IZegoAudioPrepCallback2 callback, ZegoExtPrepSet config) {
        audioPrepCallback = callback;
        return device("setAudioPrepCallback");
    }

    public boolean setAudioPostpCallback(IZegoAudioPostpCallback callback, ZegoExtPrepSet config) {
        audioPostpCallback = callback;
        return device("setAudioPostpCallback");
    }

    public float getCaptureSoundLevel() {
        device("getCaptureSoundLevel");
        // Always 0 here because nothing is captured, whereas the ZEGO SDK reports the measured
        // capture level.
        return 0;
    }

    public float getSoundLevelOfStream(String streamID) {
        device("getSoundLevelOfStream " + streamID);
        // Always 0 for any stream, played or not, whereas the ZEGO SDK reports the measured level
        // of the stream it plays.
        return 0;
    }

    public boolean enableAudioPostp(boolean enable, String streamID) { return device("enableAudioPostp " + enable + " " + streamID); }
    public boolean setCustomToken(String token) { return device("setCustomToken"); }
    public boolean pauseModule(int type) { return device("pauseModule " + type); }
    public boolean resumeModule(int type) { return device("resumeModule " + type); }
    public boolean enableMic(boolean enable) { return device("enableMic " + enable); }
    public boolean enableMicDevice(boolean enable) { return device("enableMicDevice " + enable); }
    public boolean enableAGC(boolean enable) { return device("enableAGC " + enable); }
    public boolean enableAEC(boolean enable) { return device("enableAEC " + enable); }
    public boolean setAECMode(int mode) { return device("setAECMode " + mode); }
    public boolean enableAECWhenHeadsetDetected(boolean enable) { return device("enableAECWhenHeadsetDetected " + enable); }
    public boolean enableNoiseSuppress(boolean enable) { return device("enableNoiseSuppress " + enable); }
    public boolean setNoiseSuppressMode(int mode) { return device("setNoiseSuppressMode " + mode); }
    public boolean enableTransientNoiseSuppress(boolean enable) { return device("enableTransientNoiseSuppress " + enable); }
    public boolean enableLoopback(boolean enable) { return device("enableLoopback " + enable); }
    public boolean setLoopbackVolume(int volume) { return device("setLoopbackVolume " + volume); }
    public boolean setCaptureVolume(int volume) { return device("setCaptureVolume " + volume); }
    public boolean setLatencyMode(int mode) { return device("setLatencyMode " + mode); }
    public boolean setAudioChannelCount(int count) { return device("setAudioChannelCount " + count); }
    public boolean enableDTX(boolean enable) { return device("enableDTX " + enable); }
    public boolean enableVAD(boolean enable) { return device("enableVAD " + enable); }
    public boolean setAudioBitrate(int bitrate) { return device("setAudioBitrate " + bitrate); }
    public boolean enableTrafficControl(int properties, boolean enable) { return device("enableTrafficControl " + properties + " " + enable); }
    public boolean setAudioEqualizerGain(int bandIndex, float bandGain) { return device("setAudioEqualizerGain " + bandIndex + " " + bandGain); }
    public boolean setPlayVolume(int volume) { return device("setPlayVolume " + volume); }
    public boolean setPlayVolume(int volume, String streamID) { return device("setPlayVolume " + volume + " " + streamID); }
    public boolean enableSpeaker(boolean enable) { return device("enableSpeaker " + enable); }
    public boolean setBuiltInSpeakerOn(boolean on) { return device("setBuiltInSpeakerOn " + on); }
    public boolean setRecvBufferLevelLimit(int min, int max, String streamID) { return device("setRecvBufferLevelLimit " + min + " " + max + " " + streamID); }
    public boolean enableSelectedAudioRecord(int mask, int sampleRate) { return device("enableSelectedAudioRecord " + mask + " " + sampleRate); }
    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) { return device("enableSelectedAudioRecord"); }
    public boolean enableCamera(boolean enable) { return device("enableCamera " + enable); }
}
