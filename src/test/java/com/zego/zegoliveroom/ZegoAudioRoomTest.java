/*
 * Drives ZegoAudioRoom against the ZegoLiveRoom engine class under Robolectric and checks what
 * reaches the app's delegates and the engine. Each test builds users with user or join, which
 * register one Recorder for every delegate. It then either calls ZegoAudioRoom methods or fires
 * the engine's stored callback objects directly to act as the network. Recorder turns each
 * delegate call into a space-joined log line, assertLogged checks those lines in order, and
 * assertEngineLogged searches the engine's Robolectric log. Rooms live in the static
 * ZegoLiveRoom.rooms, which clearRooms empties before each test, and callbacks posted to the main
 * looper run only when idle is called.
 */
package com.zego.zegoliveroom;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zego.zegoaudioroom.*;
import com.zego.zegoaudioroom.callback.*;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoliveroom.entity.*;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Runs ZegoAudioRoom as an app does, on the engine stand-in. It lives in the stand-in's package so
 * that it can play the device or the network through the callbacks initWithAppId registered.
 */
@RunWith(RobolectricTestRunner.class)
public class ZegoAudioRoomTest {

    /** Every delegate of the library in one, logging what it receives. */
    static class Recorder implements ZegoAudioRoomDelegate, ZegoAudioLiveEventDelegate, ZegoAudioDeviceEventDelegate,
            ZegoAudioLivePublisherDelegate, ZegoAudioLivePublisherExDelegate, ZegoAudioLivePlayerDelegate,
            ZegoAudioLiveRecordDelegate, ZegoAudioAVEngineDelegate, ZegoAudioRouteDelegate, ZegoNetTypeDelegate,
            ZegoLoginAudioRoomCallback, ZegoRoomMessageDelegate, ZegoBigRoomMessageDelegate, ZegoCustomCommandDelegate {
        /**
         * One line per delegate call, in arrival order; tests clear it so they examine only what
         * follows.
         */
        final List<String> log = new ArrayList<>();
        /**
         * The last stream passed to onPlayStateUpdate, kept so tests can check its user id and
         * extra play info.
         */
        ZegoAudioStream played;

        /**
         * Joins the string forms of the parts with single spaces, so add("play", 0, "s1") gives
         * "play 0 s1" and a null part prints as "null".
         */
        void add(Object... parts) {
            StringBuilder line = new StringBuilder();
            for (Object part : parts) {
                line.append(line.length() > 0 ? " " : "").append(part);
            }
            log.add(line.toString());
        }

        public void onLoginCompletion(int errorCode) { add("login", errorCode); }
        public void onKickOut(int reason, String roomId, String customReason) { add("kickout", reason, roomId); }
        public void onDisconnect(int errorCode, String roomId) { add("disconnect", errorCode, roomId); }
        public void onStreamUpdate(ZegoAudioStreamType type, ZegoAudioStream stream) {
            add(type == ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD ? "add" : "delete", stream.getStreamId(), stream.getUserId());
        }
        /**
         * Logs only the first stream of the update; the expected lines in
         * roomEventsReachTheAppAndDisconnectDropsPlays are built from these six fields in this
         * order.
         */
        public void onStreamExtraInfoUpdated(ZegoAudioStream[] streams, String roomId) {
            ZegoAudioStream s = streams[0];
            add("extra", s.getStreamId(), s.getUserId(), s.getUserName(), s.getStreamNId(), s.getExtraInfo());
        }
        public void onRecvCustomCommand(String userId, String userName, String content, String roomId) { add("command", userId, content); }
        public void onUserUpdate(ZegoUserState[] users, int updateType) { add("user", users[0].userID, users[0].updateFlag); }
        public void onUpdateOnlineCount(String roomId, int onlineCount) { add("online", roomId, onlineCount); }
        public void onRecvRoomMessage(String roomId, ZegoRoomMessage[] messages) { add("message", messages[0].fromUserID, messages[0].content); }
        public void onRecvBigRoomMessage(String roomId, ZegoBigRoomMessage[] messages) { add("big message", messages[0].fromUserID, messages[0].content); }
        public void onSendRoomMessage(int errorCode, String roomID, long messageID) { add("sent message", errorCode); }
        public void onSendBigRoomMessage(int errorCode, String roomID, long messageID) { add("sent big message", errorCode); }
        public void onSendCustomCommand(int errorCode, String roomID) { add("sent command", errorCode); }
        public void onAudioLiveEvent(ZegoAudioLiveEvent event, HashMap<String, String> info) { add("event", event); }
        public void onAudioDevice(String deviceName, int errorCode) { add("device", deviceName, errorCode); }
        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> info) { add("publish", stateCode, streamId); }
        public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality) { add("publish quality", streamId); }
        public void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] stateInfo, String streamId) { add("relay", streamId); }
        /**
         * Stored before logging so that a test can read it right after the state arrives.
         */
        public void onPlayStateUpdate(int stateCode, ZegoAudioStream stream) {
            played = stream;
            add("play", stateCode, stream.getStreamId());
        }
        public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality quality) { add("play quality", streamId); }
        public void onRemoteMicStatusUpdate(String streamId, int status, int reason) { add("mic", streamId, status); }
        public void onRecvRemoteAudioFirstFrame(String streamId) { add("first frame", streamId); }
        public void onAudioRecord(byte[] data, int sampleRate, int channels, int bitDepth, int type) { add("record", data.length, sampleRate); }
        public void onAVEngineStart() { add("engine start"); }
        public void onAVEngineStop() { add("engine stop"); }
        public void onAudioRouteChange(int audioRoute) { add("route", audioRoute); }
        public void onNetTypeChange(int netType) { add("net", netType); }
    }

    /**
     * A play or publish state code the tests treat as a failure that restartPlayStream and
     * restartPublishStream accept, unlike NOT_LOGIN, PUBLISH_FORBID, PUBLISH_DENIED and
     * PLAY_FORBID.
     */
    private static final int RETRYABLE = 7;

    @Before
    public void clearRooms() {
        // ZegoLiveRoom.rooms is static and outlives each test's objects; without clearing it,
        // users joined by an earlier test would appear here as streams and in online counts.
        ZegoLiveRoom.rooms.clear();
    }

    private static void idle() {
        // Runs every runnable posted to the main looper; login completions and room events stay
        // queued until this is called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ZegoAudioRoom user(String name, Recorder r) {
        // setUser is static, so it must run before initWithAppId for the new room to act as this
        // user. The last call applies to every later login or publish, which is why
        // switchRoomDropsTheOldRoomAndPublishesAgain sets alice again.
        ZegoAudioRoom.setUser(name, name);
        ZegoAudioRoom room = new ZegoAudioRoom();
        // A null key makes init fail, as
        // initRegistersOneReceiverOnlyOnSuccessAndUnInitDropsLaterCallbacks shows.
        assertTrue(room.initWithAppId(1, new byte[] {1}, RuntimeEnvironment.getApplication()));
        room.setAudioRoomDelegate(r);
        room.setAudioLiveEventDelegate(r);
        room.setAudioDeviceEventDelegate(r);
        room.setAudioPublisherDelegate(r);
        room.setAudioPublisherExDelegate(r);
        room.setAudioPlayerDelegate(r);
        room.setAudioRecordDelegate(r);
        room.setAudioAVEngineDelegate(r);
        room.setAudioRouteDelegate(r);
        room.setNetTypeDelegate(r);
        return room;
    }

    private static ZegoAudioRoom join(String name, String roomId, Recorder r) {
        ZegoAudioRoom room = user(name, r);
        // loginRoom returns at once; idle then delivers the login result and the stream updates
        // that follow it, before the room is handed back.
        assertTrue(room.loginRoom(roomId, r));
        idle();
        return room;
    }

    private static ZegoLiveRoom engine(ZegoAudioRoom room) {
        // The engine object whose fields the tests read and whose stored callbacks they fire.
        return room.getLiveRoomInstance();
    }

    private static String published(ZegoAudioRoom room) {
        // The id of the stream the engine currently publishes; this throws NullPointerException
        // when nothing is published.
        return engine(room).published.streamID;
    }

    private static ZegoStreamInfo[] stream(String streamId, String userId) {
        // Builds a one-element list in the form onStreamUpdated receives, with the user id passed
        // for both user fields and an empty extra info.
        return new ZegoStreamInfo[] {new ZegoStreamInfo(streamId, userId, userId, "", 1)};
    }

    /** Each entry is in the log, in this order. */
    private static void assertLogged(Recorder r, String... expected) {
        // from is the index just after the last match, so each entry is searched only after the
        // one before it. For log [a, b, a] and expected a, a, b: a is found at 0 so from becomes
        // 1, the second a is found at relative index 1 so from becomes 3, and then b is missing.
        int from = 0;
        for (String entry : expected) {
            int at = r.log.subList(from, r.log.size()).indexOf(entry);
            assertTrue(entry + " in " + r.log, at >= 0);
            // at is relative to the sublist, which is why it is added to from instead of assigned.
            from += at + 1;
        }
    }

    /**
     * Checks each call against all messages logged under the tag ZegoLiveRoom, in any order.
     */
    private static void assertEngineLogged(String... calls) {
        StringBuilder log = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ZegoLiveRoom")) {
            log.append(item.msg).append('\n');
        }
        for (String call : calls) {
            // The match needs a space right after the expected text, so "setPlayVolume 8" cannot
            // match "setPlayVolume 80"; it also means a logged message must continue past the
            // matched text, so "uploadLog:" must appear followed by a space.
            assertTrue(call + " in " + log, log.indexOf(call + " ") >= 0);
        }
    }

    @Test
    public void engineWideSettingsReachTheEngine() {
        // These static settings are forwarded to static fields of ZegoLiveRoom, which are read
        // back below.
        ZegoAudioRoom.setUseTestEnv(true);
        ZegoAudioRoom.setVerbose(true);
        ZegoAudioRoom.setConfig("a=b");
        ZegoAudioRoom.setAudioDeviceMode(2);
        assertTrue(ZegoAudioRoom.setAudioDevice(1, "mic0"));
        ZegoAudioRoom.uploadLog();

        assertEquals(ZegoLiveRoom.version(), ZegoAudioRoom.version());
        assertEquals(ZegoLiveRoom.version2(), ZegoAudioRoom.version2());
        assertEquals(ZegoLiveRoom.getMaxPlayChannelCount(), ZegoAudioRoom.getMaxPlayChannelCount());
        assertTrue(ZegoLiveRoom.testEnv && ZegoLiveRoom.verbose);
        assertEquals("a=b", ZegoLiveRoom.config);
        assertEquals(2, ZegoLiveRoom.audioDeviceMode);
        // setAudioDevice joins its two arguments into 1:mic0.
        assertEquals("1:mic0", ZegoLiveRoom.audioDevice);
        assertEngineLogged("uploadLog:");

        // An empty user id makes setUser return false.
        assertFalse(ZegoAudioRoom.setUser("", "nobody"));
    }

    @Test
    public void initRegistersOneReceiverOnlyOnSuccessAndUnInitDropsLaterCallbacks() {
        ZegoAudioRoom failed = new ZegoAudioRoom();
        // Init with a null key must fail and leave no room callback registered on the engine.
        assertFalse(failed.initWithAppId(1, null, RuntimeEnvironment.getApplication()));
        assertNull(engine(failed).roomCallback);

        String bobId = published(join("bob", "r", new Recorder()));
        Recorder r = new Recorder();
        ZegoAudioRoom alice = join("alice", "r", r);
        ZegoLiveRoom e = engine(alice);
        // After a successful init, all eleven engine callback slots hold the same object, so a
        // single receiver handles room, player, publisher, device and IM events.
        Object receiver = e.roomCallback;
        for (Object callback : new Object[] {e.liveEventCallback, e.deviceEventCallback, e.playerCallback, e.publisherCallback,
                e.publisherExCallback, e.audioRecordCallback, e.avEngineCallback, e.imCallback, e.audioRouteCallback, e.netTypeCallback}) {
            assertSame(receiver, callback);
        }
        alice.setCustomToken("token");
        assertEngineLogged("setCustomToken");
        alice.setUserStateUpdate(true);
        assertTrue(e.userStateUpdate);

        String id = published(alice);
        // Marks bob's play as retryable and turns on manual publish, so the checks after re-init
        // can show what unInit kept.
        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        alice.setManualPublish(true);
        // After unInit and a drained looper, callbacks fired on the old slots must log nothing,
        // and the engine must have left the room.
        alice.unInit();
        idle();
        r.log.clear();
        e.roomCallback.onKickOut(1, "r", "");
        e.liveEventCallback.onLiveEvent(1, null);
        e.deviceEventCallback.onDeviceError("mic", 1);
        e.publisherCallback.onPublishStateUpdate(0, id, null);
        e.publisherExCallback.onRelayCDNStateUpdate(null, id);
        e.playerCallback.onRemoteMicStatusUpdate(id, 1, 0);
        e.audioRecordCallback.onAudioRecordCallback(new byte[1], 1, 1, 16, 1);
        e.audioRouteCallback.onAudioRouteChange(1);
        e.netTypeCallback.onNetTypeChange(1);
        e.avEngineCallback.onAVEngineStop();
        assertEquals(new ArrayList<String>(), r.log);
        assertNull(e.roomID);

        assertTrue(alice.initWithAppId(1, new byte[] {1}, RuntimeEnvironment.getApplication()));
        alice.loginRoom("r", r);
        // The retry mark on bob's stream did not survive unInit, and a stream is published right
        // after loginRoom and before idle, even though manual publish was set before unInit.
        assertFalse(alice.restartPlayStream(bobId));
        assertNotNull(e.published);
        idle();
        // Bob's stream is played only once the posted login completion has run.
        assertTrue(e.playing.containsKey(bobId));
    }

    @Test
    public void loginPostsCompletionPlaysAndAnnouncesTheRoomAndPublishes() {
        Recorder ra = new Recorder(), rb = new Recorder();
        ZegoAudioRoom alice = join("alice", "r", ra);
        String aliceId = published(alice);

        // before and after bracket the loginRoom call in whole seconds, and the id s-bob-N must
        // carry an N within that range; for example, s-bob-42 needs before <= 42 <= after.
        long before = System.currentTimeMillis() / 1000;
        ZegoAudioRoom bob = user("bob", rb);
        assertTrue(bob.loginRoom("r", rb));
        long after = System.currentTimeMillis() / 1000;
        // loginRoom returns true but delivers nothing until the looper runs.
        assertTrue(rb.log.isEmpty());
        idle();

        String bobId = published(bob);
        assertTrue(bobId, bobId.matches("s-bob-\\d+"));
        long seconds = Long.parseLong(bobId.substring("s-bob-".length()));
        assertTrue(seconds >= before && seconds <= after);
        // Bob first gets his login result and then alice's existing stream, and he reports his own
        // publish before he reports playing alice.
        assertLogged(rb, "login 0", "add " + aliceId + " alice");
        assertLogged(rb, "publish 0 " + bobId, "play 0 " + aliceId);
        // Alice, already in the room, sees bob's stream added and then plays it.
        assertLogged(ra, "add " + bobId + " bob", "play 0 " + bobId);
        assertTrue(engine(bob).playing.containsKey(aliceId));
        assertEngineLogged("enableCamera false");

        // An empty room id is refused without disturbing the session, since a later disconnect for
        // r still reaches bob.
        assertFalse(bob.loginRoom("", rb));
        engine(bob).roomCallback.onDisconnect(1, "r");
        assertLogged(rb, "disconnect 1 r");
    }

    @Test
    public void switchRoomDropsTheOldRoomAndPublishesAgain() {
        Recorder ra = new Recorder(), rb = new Recorder();
        ZegoAudioRoom alice = join("alice", "r1", ra);
        ZegoAudioRoom bob = join("bob", "r1", rb);
        // Carol is alone in r2, so her stream is the one alice should find after switching.
        String carolId = published(join("carol", "r2", new Recorder()));
        String aliceId = published(alice), bobId = published(bob);
        ZegoLiveRoom e = engine(alice);
        // Marks bob's play as retryable and alice's publish as denied; the switch must clear both.
        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        e.publisherCallback.onPublishStateUpdate(ZegoError.PUBLISH_DENIED, aliceId, null);
        ra.log.clear();

        // join last set the static user to carol, so it is set back to alice before she switches.
        ZegoAudioRoom.setUser("alice", "alice");
        assertTrue(alice.switchRoom("r2", ra));
        // Right after switchRoom a stream is published again and the denied state no longer blocks
        // restartPublishStream, while bob's retry mark is gone.
        assertNotNull(e.published);
        assertTrue(alice.restartPublishStream());
        assertFalse(alice.restartPlayStream(bobId));
        idle();
        assertLogged(ra, "login 0", "add " + carolId + " carol");
        ra.log.clear();
        // Play updates for bob's stream in the old room are no longer reported.
        e.playerCallback.onPlayStateUpdate(0, bobId);
        assertTrue(ra.log.isEmpty());
        // Bob, still in r1, sees alice's stream deleted.
        assertLogged(rb, "delete " + aliceId + " alice");
        assertEquals("r2", e.roomID);

        assertFalse(alice.switchRoom("", ra));
        e.roomCallback.onKickOut(3, "r2", "");
        assertLogged(ra, "kickout 3 r2");
    }

    @Test
    public void logoutClearsLocalStateAndLeavesTheRoom() {
        Recorder ra = new Recorder(), rb = new Recorder();
        ZegoAudioRoom alice = join("alice", "r", ra);
        ZegoAudioRoom bob = join("bob", "r", rb);
        String aliceId = published(alice), bobId = published(bob);
        ZegoLiveRoom e = engine(bob);
        e.playerCallback.onPlayStateUpdate(RETRYABLE, aliceId);
        // Sets the same retry mark and denied publish state as the switch test, this time on bob.
        e.publisherCallback.onPublishStateUpdate(ZegoError.PUBLISH_DENIED, bobId, null);

        assertTrue(bob.logoutRoom());
        idle();
        // Alice sees bob's stream deleted before the online count drops to 1.
        assertLogged(ra, "delete " + bobId + " bob", "online r 1");
        assertNull(e.roomID);
        rb.log.clear();
        e.playerCallback.onPlayStateUpdate(0, aliceId);
        e.publisherCallback.onPublishStateUpdate(0, bobId, null);
        assertTrue(rb.log.isEmpty());
        // Logout clears both the play retry mark and the denied publish state, so only
        // restartPublishStream succeeds.
        assertFalse(bob.restartPlayStream(aliceId));
        assertTrue(bob.restartPublishStream());
    }

    @Test
    public void roomStreamsArePlayedAndStoppedAsTheyComeAndGo() {
        Recorder ra = new Recorder(), rb = new Recorder();
        ZegoAudioRoom alice = join("alice", "r", ra);
        ZegoAudioRoom bob = join("bob", "r", rb);
        String bobId = published(bob);
        ZegoLiveRoom e = engine(alice);
        // Without manual play, alice plays bob's stream as soon as it is added.
        assertTrue(e.playing.containsKey(bobId));

        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        // Replays an update for bob's stream in room r; the log below must then show bob's stream
        // added twice before it is deleted.
        e.roomCallback.onStreamUpdated(2001, stream(bobId, "bob"), "r");
        bob.logoutRoom();
        idle();
        assertLogged(ra, "add " + bobId + " bob", "add " + bobId + " bob", "delete " + bobId + " bob");
        // Bob's logout stops alice's play of his stream and clears its retry mark.
        assertFalse(e.playing.containsKey(bobId));
        assertFalse(alice.restartPlayStream(bobId));

        ra.log.clear();
        e.playerCallback.onPlayStateUpdate(0, bobId);
        // Updates for room other must change neither the log nor what alice plays.
        e.roomCallback.onStreamUpdated(2001, stream("elsewhere", "eve"), "other");
        e.roomCallback.onStreamUpdated(2002, stream("elsewhere", "eve"), "other");
        assertTrue(ra.log.isEmpty());
        assertFalse(e.playing.containsKey("elsewhere"));
    }

    @Test
    public void manualPublishStartsAndStopsOnlyWhenAsked() {
        Recorder ra = new Recorder();
        ZegoAudioRoom alice = user("alice", ra);
        // Both startPublish forms fail before login.
        assertFalse(alice.startPublish());
        assertFalse(alice.startPublish("mine"));
        alice.setManualPublish(true);
        alice.loginRoom("r", ra);
        idle();
        ZegoLiveRoom e = engine(alice);
        // With manual publish on, login publishes nothing.
        assertNull(e.published);

        assertTrue(alice.startPublish());
        assertTrue(published(alice).startsWith("s-alice-"));
        // While a stream is published, a second start fails with or without an id.
        assertFalse(alice.startPublish());
        assertFalse(alice.startPublish("other"));
        assertTrue(alice.stopPublish());
        assertNull(e.published);
        assertFalse(alice.stopPublish());
        // An empty stream id is refused.
        assertFalse(alice.startPublish(""));
        assertTrue(alice.startPublish("mine"));
        idle();
        assertLogged(ra, "publish 0 mine");
        // startPublish succeeds after the switch even though mine was being published, so the
        // switch leaves no published stream behind.
        assertTrue(alice.switchRoom("r2", ra));
        assertTrue(alice.startPublish());

        // Turning manual publish off makes both calls fail, even right after a stream was started.
        alice.setManualPublish(false);
        assertFalse(alice.startPublish());
        assertFalse(alice.stopPublish());
    }

    @Test
    public void manualPlayPlaysOnlyWhatTheAppAsksAndKeepsItsExtraPlayInfo() {
        Recorder ra = new Recorder(), rb = new Recorder();
        ZegoAudioRoom bob = join("bob", "r", rb);
        String bobId = published(bob);
        ZegoAudioRoom alice = user("alice", ra);
        // startPlay fails while manual play is off.
        assertFalse(alice.startPlay(bobId));
        alice.setManualPlay(true);
        alice.loginRoom("r", ra);
        idle();
        ZegoLiveRoom e = engine(alice);
        // With manual play on, the stream is reported but not played.
        assertLogged(ra, "add " + bobId + " bob");
        assertTrue(e.playing.isEmpty());

        ZegoStreamExtraPlayInfo info = new ZegoStreamExtraPlayInfo();
        assertFalse(alice.startPlay(""));
        assertTrue(alice.startPlay(bobId, info));
        // The engine keeps the very ZegoStreamExtraPlayInfo object that was passed in.
        assertSame(info, e.playing.get(bobId));
        idle();
        assertLogged(ra, "play 0 " + bobId);
        // After a stream update and a play state, the delivered stream is a ZegoAudioStreamEx that
        // carries bob's user id and the same info object.
        e.roomCallback.onStreamUpdated(2001, stream(bobId, "bob"), "r");
        e.playerCallback.onPlayStateUpdate(0, bobId);
        assertEquals("bob", ra.played.getUserId());
        assertSame(info, ((ZegoAudioStreamEx) ra.played).getExtraPlayInfo());

        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        // With the engine's playing map emptied, restartPlayStream must play bob again with the
        // same stored info object.
        e.playing.clear();
        assertTrue(alice.restartPlayStream(bobId));
        assertSame(info, e.playing.get(bobId));
        // Starting a stream that is already playing still returns true, unlike startPublish.
        assertTrue(alice.startPlay(bobId, info));

        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        // stopPlay removes the stream from the engine, drops its retry mark and stops later play
        // reports.
        assertTrue(alice.stopPlay(bobId));
        assertFalse(e.playing.containsKey(bobId));
        assertFalse(alice.restartPlayStream(bobId));
        idle();
        ra.log.clear();
        e.playerCallback.onPlayStateUpdate(0, bobId);
        assertTrue(ra.log.isEmpty());
        alice.setManualPlay(false);
        // Once manual play is off, stopPlay fails.
        assertFalse(alice.stopPlay(bobId));
    }

    @Test
    public void publishReportsOnlyTheOwnStreamAndRestartFollowsItsState() {
        Recorder ra = new Recorder();
        ZegoAudioRoom alice = join("alice", "r", ra);
        String aliceId = published(alice);
        ZegoLiveRoom e = engine(alice);
        ra.log.clear();
        // Only alice's own stream is reported: state and quality for other are dropped, while
        // quality and relay state for aliceId pass.
        e.publisherCallback.onPublishStateUpdate(RETRYABLE, "other", null);
        e.publisherCallback.onPublishQualityUpdate("other", null);
        e.publisherCallback.onPublishQualityUpdate(aliceId, null);
        e.publisherExCallback.onRelayCDNStateUpdate(null, aliceId);
        assertEquals(List.of("publish quality " + aliceId, "relay " + aliceId), ra.log);

        // Each of these refusal codes leaves restartPublishStream false.
        for (int refused : new int[] {ZegoError.NOT_LOGIN, ZegoError.PUBLISH_FORBID, ZegoError.PUBLISH_DENIED}) {
            e.publisherCallback.onPublishStateUpdate(refused, aliceId, null);
            assertFalse(alice.restartPublishStream());
        }
        // A retryable failure allows a restart, which publishes a new s-alice- stream and reports
        // it with state 0 after the failure.
        e.publisherCallback.onPublishStateUpdate(RETRYABLE, aliceId, null);
        assertTrue(alice.restartPublishStream());
        idle();
        assertTrue(published(alice).startsWith("s-alice-"));
        assertLogged(ra, "publish " + RETRYABLE + " " + aliceId, "publish 0 " + published(alice));
    }

    @Test
    public void playReportsOnlyPlayedStreamsAndMarksRetryableFailures() {
        Recorder ra = new Recorder(), rb = new Recorder();
        ZegoAudioRoom alice = join("alice", "r", ra);
        String bobId = published(join("bob", "r", rb));
        ZegoLiveRoom e = engine(alice);
        // Nothing has failed yet, so there is nothing to restart.
        assertFalse(alice.restartPlayStream(bobId));
        ra.log.clear();

        // A retryable state makes the restart succeed, state 0 clears the mark, and PLAY_FORBID
        // after a retryable state clears it too.
        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        assertTrue(alice.restartPlayStream(bobId));
        e.playerCallback.onPlayStateUpdate(0, bobId);
        assertFalse(alice.restartPlayStream(bobId));
        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        e.playerCallback.onPlayStateUpdate(ZegoError.PLAY_FORBID, bobId);
        assertFalse(alice.restartPlayStream(bobId));
        // A stream that was never played is neither reported nor restartable.
        e.playerCallback.onPlayStateUpdate(RETRYABLE, "unknown");
        assertFalse(alice.restartPlayStream("unknown"));
        e.playerCallback.onPlayQualityUpdate(bobId, null);
        e.playerCallback.onPlayQualityUpdate("unknown", null);
        e.playerCallback.onRemoteMicStatusUpdate(bobId, 1, 0);
        e.playerCallback.onRecvRemoteAudioFirstFrame(bobId);
        assertEquals(List.of("play " + RETRYABLE + " " + bobId, "play 0 " + bobId, "play " + RETRYABLE + " " + bobId,
                "play " + ZegoError.PLAY_FORBID + " " + bobId, "play quality " + bobId, "mic " + bobId + " 1",
                "first frame " + bobId), ra.log);
        // The played stream carries bob's user id from the room's stream list, not just the id the
        // engine passed.
        assertEquals("bob", ra.played.getUserId());
    }

    @Test
    public void roomEventsReachTheAppAndDisconnectDropsPlays() {
        Recorder ra = new Recorder(), rb = new Recorder();
        ZegoAudioRoom alice = join("alice", "r", ra);
        ZegoAudioRoom bob = join("bob", "r", rb);
        String aliceId = published(alice), bobId = published(bob);
        ZegoLiveRoom e = engine(alice);

        // Both extra-info updates reach bob; the expected second line ends in an empty field, so
        // the null arrives as an empty string, because a null part would print as null.
        assertTrue(alice.updateStreamExtraInfo("on stage"));
        idle();
        assertTrue(alice.updateStreamExtraInfo(null));
        idle();
        String extra = "extra " + aliceId + " alice alice " + e.published.streamNID + " ";
        assertLogged(rb, extra + "on stage", extra);

        ra.log.clear();
        // Kickout and disconnect for another room are ignored.
        e.roomCallback.onKickOut(1, "other", "");
        e.roomCallback.onDisconnect(1, "other");
        e.playerCallback.onPlayStateUpdate(RETRYABLE, bobId);
        // A disconnect for r is reported and clears bob's retry mark, and a kickout after it still
        // arrives, but later play updates for bob are dropped.
        e.roomCallback.onDisconnect(2, "r");
        e.roomCallback.onKickOut(3, "r", "");
        assertEquals(List.of("play " + RETRYABLE + " " + bobId, "disconnect 2 r", "kickout 3 r"), ra.log);
        ra.log.clear();
        e.playerCallback.onPlayStateUpdate(0, bobId);
        assertTrue(ra.log.isEmpty());
        assertFalse(alice.restartPlayStream(bobId));
    }

    @Test
    public void messagesCommandsAndRoomMembersReachTheOthers() {
        Recorder ra = new Recorder(), rb = new Recorder(), rc = new Recorder();
        ZegoAudioRoom bob = join("bob", "r", rb);
        // Bob turns on user state updates before the others join, so he sees alice arrive.
        bob.setUserStateUpdate(true);
        join("carol", "r", rc);
        ZegoAudioRoom alice = join("alice", "r", ra);
        // The online count reaches 3, and then alice's user update with flag 1 follows.
        assertLogged(rb, "online r 3", "user alice 1");

        assertTrue(alice.sendRoomMessage(1, 2, "hello", ra));
        assertTrue(alice.sendBigRoomMessage(1, 2, "hello all", ra));
        ZegoUser toBob = new ZegoUser();
        toBob.userID = "bob";
        assertTrue(alice.sendCustomCommand(new ZegoUser[] {toBob}, "come up", ra));
        idle();
        assertLogged(ra, "sent message 0", "sent big message 0", "sent command 0");
        assertLogged(rb, "message alice hello", "big message alice hello all", "command alice come up");
        // The custom command went only to bob, so carol never receives it.
        assertFalse(rc.log.contains("command alice come up"));
    }

    @Test
    public void liveEventsAreParsedAndUnknownCodesDropped() {
        Recorder ra = new Recorder();
        ZegoLiveRoom e = engine(user("alice", ra));
        // Codes 1 and 4 map to PLAY_BEGIN_RETRY and PUBLISH_RETRY_SUCCESS; 999 has no event and
        // logs nothing.
        e.liveEventCallback.onLiveEvent(1, new HashMap<String, String>());
        e.liveEventCallback.onLiveEvent(4, new HashMap<String, String>());
        e.liveEventCallback.onLiveEvent(999, new HashMap<String, String>());
        assertEquals(List.of("event PLAY_BEGIN_RETRY", "event PUBLISH_RETRY_SUCCESS"), ra.log);
    }

    @Test
    public void deviceAndEngineStateReachTheApp() {
        Recorder ra = new Recorder();
        ZegoLiveRoom e = engine(user("alice", ra));
        // Each callback is forwarded unchanged and in order, with no login needed.
        e.deviceEventCallback.onDeviceError("mic", 5);
        e.avEngineCallback.onAVEngineStart();
        e.avEngineCallback.onAVEngineStop();
        e.audioRouteCallback.onAudioRouteChange(2);
        e.netTypeCallback.onNetTypeChange(3);
        assertEquals(List.of("device mic 5", "engine start", "engine stop", "route 2", "net 3"), ra.log);
    }

    @Test
    public void audioRecordingIsEnabledAndFramesReachTheRecordDelegate() {
        Recorder ra = new Recorder();
        ZegoAudioRoom alice = user("alice", ra);
        // Both overloads return true and log on the engine; the config form is matched by name
        // only.
        assertTrue(alice.enableSelectedAudioRecord(1, 44100));
        assertTrue(alice.enableSelectedAudioRecord(new ZegoAudioRecordConfig()));
        assertEngineLogged("enableSelectedAudioRecord 1 44100", "enableSelectedAudioRecord");
        // A 4-byte frame at 44100 logs as record 4 44100.
        engine(alice).audioRecordCallback.onAudioRecordCallback(new byte[4], 44100, 1, 16, 1);
        assertEquals(List.of("record 4 44100"), ra.log);
    }

    @Test
    public void audioProcessingHooksReachTheEngine() {
        ZegoAudioRoom alice = user("alice", new Recorder());
        ZegoAudioPrepDelegate2 prep = new ZegoAudioPrepDelegate2() { };
        ZegoAudioPostpDelegate postp = new ZegoAudioPostpDelegate() { };
        alice.setAudioPrepDelegate(prep, new ZegoExtPrepSet());
        alice.setAudioPostpDelegate(postp, new ZegoExtPrepSet());
        alice.enableAudioPostp(true, "s1");
        // The hooks are handed to the engine as the same objects, not wrapped.
        assertSame(prep, engine(alice).audioPrepCallback);
        assertSame(postp, engine(alice).audioPostpCallback);
        assertEngineLogged("enableAudioPostp true s1");
    }

    @Test
    public void captureAndPlaybackControlsReachTheEngine() {
        ZegoAudioRoom alice = user("alice", new Recorder());
        assertNotNull(alice.getLiveRoomInstance());
        // Every setter returns true and logs its arguments on the engine, and both sound level
        // getters return 0 here.
        assertTrue(alice.enableMic(true) && alice.enableMicDevice(false) && alice.enableLoopback(true)
                && alice.enableNoiseSuppress(true) && alice.setNoiseSuppressMode(2) && alice.enableTransientNoiseSuppress(true)
                && alice.setAudioBitrate(48000) && alice.setAudioEqualizerGain(3, 1.5f) && alice.setPlayVolume(50, "s1")
                && alice.enableSpeaker(true) && alice.setBuiltinSpeakerOn(false) && alice.setRecvBufferLevelLimit(1, 9, "s1"));
        assertEquals(0f, alice.getCaptureSoundLevel(), 0f);
        assertEquals(0f, alice.getSoundLevelOfStream("s1"), 0f);
        alice.enableAGC(true);
        alice.enableAEC(true);
        alice.setAECMode(1);
        alice.enableAECWhenHeadsetDetected(false);
        alice.setLoopbackVolume(60);
        alice.setCaptureVolume(70);
        alice.setLatencyMode(2);
        alice.setAudioChannelCount(2);
        alice.enableDTX(true);
        alice.enableVAD(true);
        alice.enableAudioTrafficControl(true);
        alice.setPlayVolume(80);
        alice.pauseAudioModule();
        alice.resumeAudioModule();
        alice.pauseModule(3);
        alice.resumeModule(3);
        // The expected engine names differ from some wrapper names: setBuiltinSpeakerOn logs as
        // setBuiltInSpeakerOn, enableAudioTrafficControl as enableTrafficControl 4, and
        // pauseAudioModule and resumeAudioModule as module 12.
        assertEngineLogged("enableMic true", "enableMicDevice false", "enableLoopback true", "enableNoiseSuppress true",
                "setNoiseSuppressMode 2", "enableTransientNoiseSuppress true", "setAudioBitrate 48000",
                "setAudioEqualizerGain 3 1.5", "setPlayVolume 50 s1", "enableSpeaker true", "setBuiltInSpeakerOn false",
                "setRecvBufferLevelLimit 1 9 s1", "getCaptureSoundLevel", "getSoundLevelOfStream s1", "enableAGC true",
                "enableAEC true", "setAECMode 1", "enableAECWhenHeadsetDetected false", "setLoopbackVolume 60",
                "setCaptureVolume 70", "setLatencyMode 2", "setAudioChannelCount 2", "enableDTX true", "enableVAD true",
                "enableTrafficControl 4 true", "setPlayVolume 80", "pauseModule 12", "resumeModule 12", "pauseModule 3",
                "resumeModule 3");
    }
}
