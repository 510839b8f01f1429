/*
 * Runs a scripted two-user session in one audio room and prints what each user's delegates
 * receive. Each User owns its own ZegoAudioRoom and registers itself as that room's room, player,
 * login and message-send receiver, so every callback ends in say and is printed under the user's
 * name. Callbacks are posted to the main looper, so the script calls runPostedCallbacks after each
 * step, and a step's output is printed before the next step starts.
 */
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zego.zegoaudioroom.*;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
import com.zego.zegoliveroom.entity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

/**
 * Example, not a test: alice and bob in one audio room, on the engine stand-in in stubs/.
 * Run it with {@code mvn -q -Pexample test}; it prints what each user's delegates receive.
 * Robolectric is the Android host, so the main looper runs the posted callbacks when asked.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRoomExample {

    /** What one user's app hears from the room. */
    static class User implements ZegoAudioRoomDelegate, ZegoAudioLivePlayerDelegate, ZegoLoginAudioRoomCallback,
            ZegoRoomMessageDelegate {
        final String name;
        /**
         * Each User holds a separate room object, which the script reaches as alice.room and
         * bob.room.
         */
        final ZegoAudioRoom room = new ZegoAudioRoom();

        User(String name) {
            this.name = name;
        }

        void say(String what) {
            System.out.println(name + ": " + what);
        }

        /**
         * setUser is a static call, so it must come right before initWithAppId and loginRoom; a
         * later user's login replaces the name for the whole class.
         */
        void login(String roomId) {
            ZegoAudioRoom.setUser(name, name);
            room.initWithAppId(1, new byte[] {1}, RuntimeEnvironment.getApplication());
            room.setAudioRoomDelegate(this);
            room.setAudioPlayerDelegate(this);
            room.loginRoom(roomId, this);
        }

        public void onLoginCompletion(int errorCode) { say("login result " + errorCode); }
        public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
            String change = type == ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD ? "added" : "deleted";
            say("stream " + change + ": " + stream.getStreamId() + " of " + stream.getUserId());
        }
        public void onPlayStateUpdate(int stateCode, ZegoAudioStream stream) { say("play state " + stateCode + " of " + stream.getStreamId()); }
        /**
         * Prints only the first entry of the delivered batch.
         */
        public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) {
            say("message from " + messages[0].fromUserID + ": " + messages[0].content);
        }
        public void onSendRoomMessage(int errorCode, String roomID, long messageID) { say("message sent, result " + errorCode); }

        /**
         * The remaining methods are required by the interfaces but print nothing.
         */
        public void onKickOut(int reason, String roomId, String customReason) { }
        public void onDisconnect(int errorCode, String roomId) { }
        public void onStreamExtraInfoUpdated(ZegoAudioStream[] streams, String roomId) { }
        public void onRecvCustomCommand(String userId, String userName, String content, String roomId) { }
        public void onUserUpdate(ZegoUserState[] users, int updateType) { }
        public void onUpdateOnlineCount(String roomId, int onlineCount) { }
        public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) { }
        public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality) { }
        public void onRemoteMicStatusUpdate(String streamId, int status, int reason) { }
        public void onRecvRemoteAudioFirstFrame(String streamId) { }
    }

    /**
     * Robolectric's main looper keeps posted runnables until it is idled, so without this call no
     * delegate method would run and nothing would print.
     */
    static void runPostedCallbacks() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aliceAndBobInOneRoom() {
        // Alice's callbacks are drained before bob logs in, so her login result prints first and
        // she is already in the room when bob's stream is added.
        User alice = new User("alice"), bob = new User("bob");
        alice.login("room-1");
        runPostedCallbacks();
        bob.login("room-1");
        runPostedCallbacks();

        bob.say("sends \"hello alice\"");
        bob.room.sendRoomMessage(1, 1, "hello alice", bob);
        runPostedCallbacks();

        bob.say("leaves");
        bob.room.logoutRoom();
        runPostedCallbacks();

        // Bob logged out above, so only alice needs logoutRoom before both rooms are
        // uninitialised.
        alice.room.logoutRoom();
        alice.room.unInit();
        bob.room.unInit();
    }
}
