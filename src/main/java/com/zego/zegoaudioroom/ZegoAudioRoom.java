/*
 * Wraps a ZegoLiveRoom engine as an audio-only room: static methods forward process-wide settings,
 * and each instance owns one engine that logs into a room, publishes one audio stream and plays
 * the remote streams. After initWithAppId succeeds, a single inner DelegateImpl receives the
 * engine callbacks it is registered for. It filters them by the current room ID, the current
 * publish stream ID or the map of tracked play streams, then forwards them to whichever app
 * delegates are set. The public methods and those callbacks share roomId, publishStreamId,
 * playStreamSet, failedPlayStreamSet and currentPublishStateCode. Unless manual publish or manual
 * play is switched on first, a successful login or switch starts publishing at once, and each
 * newly reported stream is played automatically.
 */
package com.zego.zegoaudioroom;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zego.zegoaudioroom.callback.ZegoBigRoomMessageDelegate;
import com.zego.zegoaudioroom.callback.ZegoCustomCommandDelegate;
import com.zego.zegoaudioroom.callback.ZegoRoomMessageDelegate;
import com.zego.zegoavkit2.ZegoStreamExtraPlayInfo;
import com.zego.zegoavkit2.entities.ZegoStreamRelayCDNInfo;
import com.zego.zegoavkit2.error.ZegoError;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoAVEngineCallback;
import com.zego.zegoliveroom.callback.IZegoAudioRecordCallback2;
import com.zego.zegoliveroom.callback.IZegoAudioRouteCallback;
import com.zego.zegoliveroom.callback.IZegoDeviceEventCallback;
import com.zego.zegoliveroom.callback.IZegoLiveEventCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback2;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherExCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoNetTypeCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.im.IZegoIMCallback;
import com.zego.zegoliveroom.entity.ZegoAudioRecordConfig;
import com.zego.zegoliveroom.entity.ZegoBigRoomMessage;
import com.zego.zegoliveroom.entity.ZegoExtPrepSet;
import com.zego.zegoliveroom.entity.ZegoPlayStats;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoRoomInfo;
import com.zego.zegoliveroom.entity.ZegoRoomMessage;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;
import com.zego.zegoliveroom.entity.ZegoUser;
import com.zego.zegoliveroom.entity.ZegoUserState;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Zego Audio Room SDK
 */
public class ZegoAudioRoom {

    // ---- short functions

    public static int ERROR_OUT_OF_MAX_PLAY_CHANNEL_COUNT   =  0x10000001; /// 播流数量超过最大值

    /**
     * 查询 Audio Room SDK 版本
     *
     * 查询 ZegoLiveRoom SDK 版本
     *
     * @return 版本号
     */
    public static String version() {
        // Returns the engine's version string unchanged; the wrapper adds no version of its own.
        return ZegoLiveRoom.version();
    }


    /**
     * 查询 Audio Room SDK 版本2, 包括更详细的版本信息
     *
     * 查询 版本2
     *
     * @return 版本2
     */
    public static String version2() {
        // Also delegated unchanged to the engine's static method.
        return ZegoLiveRoom.version2();
    }


    /**
     * 使用测试环境，默认使用正式环境。 <br/>
     *
     * @param useTestEnv true 使用测试环境，false 使用正式环境
     */
    public static void setUseTestEnv(boolean useTestEnv) {
        // Static and process-wide, so it affects every engine rather than one instance.
        ZegoLiveRoom.setTestEnv(useTestEnv);
    }

    /**
     * 设置是否打印运行日志
     *
     * @param onVerbose 是否打印
     */
    public static void setVerbose(boolean onVerbose) {
        ZegoLiveRoom.setVerbose(onVerbose);
    }

    /**
     * 上传日志
     *
     * 上传日志
     */
    public static void uploadLog() {
        // Static call with no arguments; nothing in this class tracks whether an upload happened.
        ZegoLiveRoom.uploadLog();
    }

    /**
     * 获取最多播流数量限制
     *
     * @return 播流数量限制
     */
    public static int getMaxPlayChannelCount() {
        // Only reports the engine's limit; startPlay and automatic playing do not check it before
        // asking the engine to play.
        return ZegoLiveRoom.getMaxPlayChannelCount();
    }

    /**
     * Static, so it is shared by every ZegoAudioRoom instance. Only setUser writes it, and
     * _startPublish reads it to build automatic stream IDs; if setUser was never called,
     * String.format renders it as "null" inside the generated ID.
     */
    private static String currentUserId;

    /**
     * 设置 用户ID 和 用户名称
     *
     * @param userId 用户ID，不能为空。
     * @param userName 用户名称。
     * @return 是否成功
     */
    public static boolean setUser(String userId, String userName) {

        // Stored before the engine call, so the ID is kept for stream naming even when the
        // engine's setUser returns false.
        currentUserId = userId;
        return ZegoLiveRoom.setUser(userId,userName);
    }

    /**
     * 设置 SDK 额外配置信息
     *
     * @param config 配置信息
     */
    public static void setConfig(String config) {
        ZegoLiveRoom.setConfig(config);
    }

    /**
     * 设置推流、拉流设备的模式
     *
     * @param mode 设备模式
     */
    public static void setAudioDeviceMode(int mode) {
        ZegoLiveRoom.setAudioDeviceMode(mode);
    }

    /**
     * 设置推流、预览、拉流操作使用指定的设备Id
     *
     * @param deviceType 设备类型
     * @param deviceId 设备Id
     * @return 是否设置成功
     */
    @TargetApi(23)
    public static boolean setAudioDevice(int deviceType, String deviceId) {
        // @TargetApi(23) only silences lint for callers; this method performs no API-level check
        // itself.
        return ZegoLiveRoom.setAudioDevice(deviceType,deviceId);
    }

    // ---- variable
    private DelegateImpl delegateImpl;
    /**
     * Bound to the main looper; login completions and login-time stream-add notifications are
     * posted through it so app delegates run on the UI thread.
     */
    private Handler mUIHandler;
    /**
     * App delegates stay null until their setters run; most DelegateImpl callbacks copy the field
     * into a local first, so the null check and the call use the same reference.
     */
    private ZegoAudioRoomDelegate mAudioRoomDelegate;
    private ZegoAudioLiveEventDelegate mAudioLiveEventDelegate;
    private ZegoAudioDeviceEventDelegate mAudioDeviceEventDelegate;
    private ZegoAudioLivePublisherDelegate mAudioLivePublisherDelegate;
    private ZegoAudioLivePublisherExDelegate mAudioLivePublisherExDelegate;
    private ZegoAudioLivePlayerDelegate mAudioLivePlayerDelegate;
    private ZegoAudioLiveRecordDelegate mAudioLiveRecordDelegate;
    private ZegoAudioAVEngineDelegate mAudioAVEngineDelegate;
    private ZegoAudioRouteDelegate mAudioRouteDelegate;
    private ZegoNetTypeDelegate mNetTypeDelegate;

    /**
     * Owned by this instance: constructed here, initialized by initWithAppId, torn down by unInit,
     * and exposed raw through getLiveRoomInstance.
     */
    private ZegoLiveRoom mZegoLiveRoom;

    /**
     * Last room passed to loginRoom or switchRoom. Room-scoped callbacks carrying any other room
     * ID are dropped. logoutRoom and unInit leave it unchanged.
     */
    private String roomId;
    /**
     * Non-null while the wrapper treats itself as publishing. It is set before the engine is asked
     * to publish, and it is cleared by stopPublish, switchRoom and logoutRoom. Publish callbacks
     * for any other stream ID are ignored.
     */
    private String publishStreamId;
    /**
     * Maps stream ID to its wrapper. Membership decides which player callbacks are forwarded. In
     * automatic mode entries come from room stream additions; in manual mode startPlay creates
     * them and later additions only refresh existing ones.
     */
    private HashMap<String, ZegoAudioStreamEx> playStreamSet;

    /**
     * While false, loginRoom and switchRoom publish automatically, and the public startPublish and
     * stopPublish refuse to act.
     */
    private boolean manualPublish = false;
    /**
     * While false, added streams are played and deleted streams stopped automatically, and the
     * public startPlay and stopPlay refuse to act.
     */
    private boolean manualPlay = false;

    // last publish state code, -1 when nothing has been reported
    private int currentPublishStateCode = -1;
    /**
     * Stream IDs whose last play state was a nonzero code that isAllowedRestartPlay accepts; only
     * the keys matter, since the value is always true. restartPlayStream accepts only IDs found
     * here.
     */
    private HashMap<String, Boolean> failedPlayStreamSet;

    // ---- lifecycle

    public ZegoAudioRoom() {
        this.mUIHandler = new Handler(Looper.getMainLooper());
        // The engine object exists from construction, but it is not usable until initWithAppId
        // calls initSDK on it.
        this.mZegoLiveRoom = new ZegoLiveRoom();
        this.playStreamSet = new HashMap<String, ZegoAudioStreamEx>();
        this.failedPlayStreamSet = new HashMap<String, Boolean>();
    }

    /**
     * Reaches a declared static method of ZegoLiveRoom by reflection and makes it accessible even
     * if it is not public; invoke uses a null target, so the method must be static. Any failure
     * (method absent, access refused, exception thrown inside) is printed and swallowed, so
     * callers get no signal.
     */
    private static void setUseAlphaEnv(boolean useAlphaEnv) {
        try {
            Method m = ZegoLiveRoom.class.getDeclaredMethod("setAlphaEnv", boolean.class);
            if (!m.isAccessible()) {
                m.setAccessible(true);
            }
            m.invoke(null, useAlphaEnv);
        } catch(Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 初始化语音房 SDK<br />
     *
     * @param appId AppId
     * @param appSignature App 签名
     * @param context 上下文
     * @return 是否成功
     */
    public boolean initWithAppId(long appId, byte[] appSignature, Context context) {

        // Callbacks are wired only when initSDK succeeds; on failure delegateImpl stays null and
        // no engine events reach the app delegates.
        boolean success = this.mZegoLiveRoom.initSDK(appId, appSignature, context);
        if (success) {
            // One DelegateImpl object is registered for all eleven callback interfaces below.
            // Calling initWithAppId again creates a new one and registers it in place of the old.
            this.delegateImpl = new DelegateImpl();
            this.mZegoLiveRoom.setZegoRoomCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoLiveEventCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoDeviceEventCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoLivePlayerCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoLivePublisherCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoLivePublisherExCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoAudioRecordCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoAVEngineCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoIMCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoAudioRouteCallback(delegateImpl);
            this.mZegoLiveRoom.setZegoNetTypeCallback(delegateImpl);
        }
        return success;
    }

    /**
     * 设置音频处理回调，对音频数据进行处理 <br/>
     *
     * @param callback 音频处理回调
     * @param config 音频预/后处理设置
     */
    public void setAudioPrepDelegate(ZegoAudioPrepDelegate2 callback, ZegoExtPrepSet config) {
        // Goes straight to the engine, not through DelegateImpl, so unInit's clearing of delegate
        // fields does not detach this callback.
        this.mZegoLiveRoom.setAudioPrepCallback(callback, config);
    }

    /**
     * 设置音频后处理回调，对音频数据进行处理 <br/>
     *
     * @param callback 音频后处理回调
     * @param config 音频预/后处理设置
     */
    public void setAudioPostpDelegate(ZegoAudioPostpDelegate callback, ZegoExtPrepSet config) {
        // Like the pre-processing callback, this is handed directly to the engine and not tracked
        // by the wrapper.
        this.mZegoLiveRoom.setAudioPostpCallback(callback, config);
    }

    /**
     * 开启音频后处理功能 <br/>
     *
     * @param enable 是否开启
     * @param streamID 流ID
     */
    public void enableAudioPostp(boolean enable, String streamID) {
        this.mZegoLiveRoom.enableAudioPostp(enable, streamID);
    }



    /**
     * 设置语音房回调
     *
     * 设置语音房回调
     *
     * @param delegate 委托对象
     */
    public void setAudioRoomDelegate(ZegoAudioRoomDelegate delegate) {
        // Only stores the field; DelegateImpl reads it at callback time, so setting it before or
        // after login both work for later events.
        this.mAudioRoomDelegate = delegate;
    }

    /**
     * 设置User自定义的token
     *
     * @param thirdPartyToken 自定义token
     */
    public void setCustomToken(String thirdPartyToken) {
        this.mZegoLiveRoom.setCustomToken(thirdPartyToken);
    }

    /**
     * 登入语音房，并且开始推流
     *
     * 语音房登入房间，并且开始推流
     *
     * @param roomId 房间ID
     * @param delegate 回调委托
     * @return 是否成功
     */
    public boolean loginRoom(String roomId, final ZegoLoginAudioRoomCallback delegate) {
        // A null or empty room ID is rejected before any state changes, so the previous roomId and
        // streams stay as they were.
        if (TextUtils.isEmpty(roomId)) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] roomId is empty, return.");
            return false;
        }
        // Stored before the login result is known, so callbacks for the new room pass the room
        // filter while login is pending, and also after a failed login.
        this.roomId = roomId;

        // The login delegate is notified through mUIHandler. The returned streams are processed
        // with asyncNotify true, so their ADD notifications are posted to the same main-looper
        // queue after the completion runnable.
        boolean success = mZegoLiveRoom.loginRoom(roomId, 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams) {
                if (delegate != null) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onLoginCompletion(errorCode);
                        }
                    });
                }

                // The stream array is used only on success; on an error code the streams are
                // ignored and only the delegate learns the code.
                if (errorCode == 0) {
                    HandleAddedStream(streams, true);
                }
            }
        });

        // Automatic publishing begins as soon as the engine accepts the login request, without
        // waiting for the completion callback, using a fresh ID from currentUserId and the current
        // second.
        if (!this.manualPublish && success) {
            this._startPublish();
        }

        return success;
    }

    /**
     * 语音房切换房间
     *
     * @param roomId 房间ID
     * @param delegate 回调委托
     * @return 是否成功
     */
    public boolean switchRoom(String roomId, final ZegoLoginAudioRoomCallback delegate) {
        if (TextUtils.isEmpty(roomId)) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] switchRoom roomId is empty, return.");
            return false;
        }
        this.roomId = roomId;

        // Same flow as loginRoom, but through the engine's switchRoom with an empty second
        // argument; completion handling and ADD notifications are identical.
        boolean success = mZegoLiveRoom.switchRoom(roomId, "", 2, new IZegoLoginCompletionCallback() {
            @Override
            public void onLoginCompletion(int errorCode, ZegoStreamInfo[] streams) {
                if (delegate != null) {
                    mUIHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            delegate.onLoginCompletion(errorCode);
                        }
                    });
                }

                if (errorCode == 0) {
                    HandleAddedStream(streams, true);
                }
            }
        });

        // Only the wrapper's bookkeeping for the previous room is reset here. The publish ID,
        // tracked and failed play streams and last publish state are dropped, and no
        // stopPublishing or stopPlayingStream call is made.
        if (success) {
            if (this.publishStreamId != null) {
                this.publishStreamId = null;
            }
            this.playStreamSet.clear();
            this.failedPlayStreamSet.clear();
            currentPublishStateCode = -1;
        }

        // In automatic mode a new stream is published for the new room, with an ID generated
        // afresh from the user ID and the current second.
        if (!this.manualPublish && success) {
            this._startPublish();
        }

        return success;
    }

    /**
     * 登出语音房
     *
     * @return 是否成功
     */
    public boolean logoutRoom() {
        // Bookkeeping is cleared before the engine call and whatever it returns, so a failed
        // logout still leaves no tracked publish or play streams; roomId and the manual flags are
        // kept.
        if (this.publishStreamId != null) {
            this.publishStreamId = null;
        }

        this.playStreamSet.clear();
        this.failedPlayStreamSet.clear();
        currentPublishStateCode = -1;
        return mZegoLiveRoom.logoutRoom();
    }

    /**
     * 设置音频事件委托对象(负责接收音频事件)
     *
     * 设置语音回调
     *
     * @param delegate 委托对象
     */
    public void setAudioLiveEventDelegate(ZegoAudioLiveEventDelegate delegate) {
        // Read when each live event arrives; null means events are discarded after parsing.
        this.mAudioLiveEventDelegate = delegate;
    }

    /**
     * 设置 AudioDevice 事件委托对象(负责接收音频设备事件)
     *
     * @param delegate 委托对象
     */
    public void setAudioDeviceEventDelegate(ZegoAudioDeviceEventDelegate delegate) {
        // Device errors are forwarded only while this is non-null.
        this.mAudioDeviceEventDelegate = delegate;
    }


    /**
     * 设置AVEngine回调
     *
     * 设置 AVEngine 回调
     *
     * @param delegate 委托对象
     */
    public void setAudioAVEngineDelegate(ZegoAudioAVEngineDelegate delegate) {
        // Engine start and stop notifications are forwarded only while this is non-null.
        this.mAudioAVEngineDelegate = delegate;
    }

    /**
     * 设置音频路由回调(负责接收音频输出设备变化)
     *
     * @param delegate 委托对象
     */
    public void setAudioRouteDelegate(ZegoAudioRouteDelegate delegate) {
        // DelegateImpl reads this field directly at each audio route change.
        this.mAudioRouteDelegate = delegate;
    }

    /**
     * 设置网络类型回调(负责接收网络类型变化)
     *
     * @param delegate 委托对象
     */
    public void setNetTypeDelegate(ZegoNetTypeDelegate delegate) {
        // DelegateImpl reads this field directly at each network type change.
        this.mNetTypeDelegate = delegate;
    }

    /**
     * 暂停SDK音频相关模块工作
     *
     * 暂停音频模块
     */
    public void pauseAudioModule() {
        // Passes the fixed module value 12; resumeAudioModule passes the same value, so the two
        // calls act on the same module set.
        mZegoLiveRoom.pauseModule(12);
    }

    /**
     * 恢复SDK音频相关模块工作
     *
     * 恢复音频模块
     */
    public void resumeAudioModule() {
        // Mirrors pauseAudioModule with the same fixed value.
        mZegoLiveRoom.resumeModule(12);
    }

    /**
     * 反初始化语音房
     *
     * 析构
     */
    public void unInit() {
        // Only manualPublish is reset; manualPlay, roomId, publishStreamId and
        // currentPublishStateCode keep their values across unInit.
        this.manualPublish = false;

        // Every app delegate is cleared before unInitSDK, so any callbacks the engine delivers
        // during teardown are forwarded nowhere.
        this.mAudioRoomDelegate = null;
        this.mAudioLiveEventDelegate = null;
        this.mAudioDeviceEventDelegate = null;
        this.mAudioLivePublisherDelegate = null;
        this.mAudioLivePublisherExDelegate = null;
        this.mAudioLivePlayerDelegate = null;
        this.mAudioLiveRecordDelegate = null;
        this.mAudioRouteDelegate = null;
        this.mNetTypeDelegate = null;
        this.mAudioAVEngineDelegate = null;

        this.mZegoLiveRoom.unInitSDK();

        this.playStreamSet.clear();
        this.failedPlayStreamSet.clear();

        // Drops this class's reference; the engine was handed the object during initWithAppId.
        this.delegateImpl = null;
    }

    /**
     * 设置推流回调
     *
     * @param delegate 委托对象
     */
    public void setAudioPublisherDelegate(ZegoAudioLivePublisherDelegate delegate) {
        this.mAudioLivePublisherDelegate = delegate;
    }

    /**
     * 设置推流扩展回调
     *
     * 设置推流扩展（更多）回调
     *
     * @param delegate 委托对象
     */
    public void setAudioPublisherExDelegate(ZegoAudioLivePublisherExDelegate delegate) {
        this.mAudioLivePublisherExDelegate = delegate;
    }

    /**
     * 设置房间是否会广播用户进退、断开、重连
     *
     * 设置房间配置
     *
     * @param userStateUpdate 是否会广播
     */
    public void setUserStateUpdate(boolean userStateUpdate) {
        // The first argument is always true here; only the user-state flag comes from the caller.
        mZegoLiveRoom.setRoomConfig( true, userStateUpdate);
    }

    // ---- Audio Publish

    /**
     * 开启/关闭 Mic(麦克风) 采集功能
     *
     * 调用开启/关闭 Mic(麦克风) 采集功能
     *
     * @param bEnable true 开启，false 关闭
     * @return 是否成功
     */
    public boolean enableMic(boolean bEnable) {
        // Forwards the engine's result directly; the wrapper keeps no record of the microphone
        // state.
        return mZegoLiveRoom.enableMic(bEnable);
    }

    /**
     * 开启/关闭 MicDevice(麦采集设备)
     *
     * @param bEnable true 开启，false 关闭
     * @return 是否成功
     */
    public boolean enableMicDevice(boolean bEnable) {
        return mZegoLiveRoom.enableMicDevice(bEnable);
    }

    /**
     * 开启/关闭 自动增益(AGC) 功能
     *
     * 调用开启/关闭自动增益(AGC)功能
     *
     * @param bEnable true 开启，false 关闭
     */
    public void enableAGC(boolean bEnable) {
        mZegoLiveRoom.enableAGC(bEnable);
    }

    /**
     * 开启/关闭 回声消除(AEC) 功能
     *
     * 调用开启/关闭回声消除(AEC)功能
     *
     * @param bEnable true 开启，false 关闭
     */
    public void enableAEC(boolean bEnable) {
        mZegoLiveRoom.enableAEC(bEnable);
    }

    /**
     * 设置回声消除模式
     *
     * 设置回声消除模式
     *
     * @param aecMode 回声消除模式
     */
    public void setAECMode(int aecMode) {
        mZegoLiveRoom.setAECMode(aecMode);
    }

    /**
     * 开启/关闭回环(loopback)<br />
     *
     * @param bEnable true 开启，false 关闭
     * @return 是否成功
     */
    public boolean enableLoopback(boolean bEnable) {
        // Returned as the engine reports it; loopback volume is set separately through
        // setLoopbackVolume.
        return mZegoLiveRoom.enableLoopback(bEnable);
    }

    /**
     * 设置试听音量<br/>
     *
     * 设置试听音量
     *
     * @param volume 音量
     */
    public void setLoopbackVolume(int volume) {
        mZegoLiveRoom.setLoopbackVolume(volume);
    }

    /**
     * 设置采集音量
     *
     * @param volume 音量
     */
    public void setCaptureVolume(int volume) {
        mZegoLiveRoom.setCaptureVolume(volume);
    }

    /**
     * 获取麦克风设备的音量大小
     *
     * 获取麦克风设备的音量大小
     *
     * @return 音量大小
     */
    public float getCaptureSoundLevel() {
        // Polled value straight from the engine; it needs no play or publish bookkeeping.
        return mZegoLiveRoom.getCaptureSoundLevel();
    }

    /**
     * 设置 SDK 延迟模式
     *
     * 设置 SDK 延迟模式
     *
     * @param latencyMode 延迟模式
     */
    public void setLatencyMode(int latencyMode) {
        mZegoLiveRoom.setLatencyMode(latencyMode);
    }

    /**
     * 设置手动推流
     *
     * @param manual 是否手动推流
     */
    public void setManualPublish(boolean manual) {
        // Only logs and stores the flag; it takes effect at the next login or switch and at the
        // next startPublish or stopPublish check, and starts or stops nothing itself.
        ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] setManualPublish manual: %b", manual);
        this.manualPublish = manual;
    }

    /**
     * 设置手动拉流
     *
     * @param manual 是否手动拉流
     */
    public void setManualPlay(boolean manual) {
        // Read at each stream addition or deletion and by startPlay and stopPlay; changing it
        // leaves streams that are already playing untouched.
        ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] setManualPlay manual: %b", manual);
        this.manualPlay = manual;
    }

    /**
     * 手动推流
     *
     * @return 是否成功
     */
    public boolean startPublish() {
        // Refuses unless manual mode is on and no publish ID is held; each refusal is logged and
        // returns false.
        if (!this.manualPublish) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] manual publish is false, can't publish stream");
            return false;
        }

        if (this.publishStreamId != null) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] is already publish, can't publish stream");
            return false;
        }

        // The stream ID is generated from currentUserId and the current second, as in automatic
        // publishing.
        return this._startPublish();
    }

    /**
     * 根据指定StreamID，手动推流
     *
     * @param streamId 流ID
     * @return 是否成功
     */
    public boolean startPublish(String streamId) {
        // The ID is checked before the mode, so an empty ID is rejected even in automatic mode.
        if (streamId == null || streamId.isEmpty()) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] streamId is empty, can't publish");
            return false;
        }

        if (!this.manualPublish) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] manual publish is false, can't publish stream");
            return false;
        }

        if (this.publishStreamId != null) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] is already publish, can't publish stream");
            return false;
        }

        // The given ID becomes publishStreamId, so publish callbacks are matched against it.
        return this._startPublish(streamId);
    }

    /**
     * 手动播放流
     *
     * @param streamId 流ID
     * @return 是否成功
     */
    public boolean startPlay(String streamId) {
        // Plays without extra play info; any info stored on an existing entry is replaced with
        // null.
        return startPlay(streamId, null);
    }

    /**
     * 手动播放流，包含拉流扩展信息。
     *
     * @param streamId  流 ID
     * @param extraInfo 拉流扩展信息
     * @return 返回拉流操作是否执行成功。
     */
    public boolean startPlay(String streamId, ZegoStreamExtraPlayInfo extraInfo) {
        // The manual-mode check comes first, then the ID check.
        if (!this.manualPlay) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] manual play is false, can't stop play stream");
            return false;
        }

        if (streamId == null || streamId.isEmpty()) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] streamId is empty, can't play");
            return false;
        }

        // Reuses the tracked entry if one exists; otherwise creates one holding only the stream
        // ID, and the user fields arrive when the room reports the stream and HandleAddedStream
        // replaces the entry.
        ZegoAudioStreamEx audioStream = null;
        if (!this.playStreamSet.containsKey(streamId)) {
            audioStream = new ZegoAudioStreamEx();
            audioStream.setStreamId(streamId);
            this.playStreamSet.put(streamId, audioStream);
        } else {
            audioStream = this.playStreamSet.get(streamId);
        }

        // Overwrites any earlier extra info, so a later startPlay with null clears what
        // restartPlayStream and HandleAddedStream would reuse.
        audioStream.setExtraPlayInfo(extraInfo);

        // The entry is already tracked, so player callbacks for this ID are forwarded even if the
        // engine returns false.
        return mZegoLiveRoom.startPlayingStream(streamId, null, extraInfo);
    }

    /**
     * 手动停止推流
     *
     * @return 是否成功
     */
    public boolean stopPublish() {
        // Refuses outside manual mode and when no publish ID is held, matching the conditions
        // startPublish checks in reverse.
        if (!this.manualPublish) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] manual publish is false, can't stop publish stream");
            return false;
        }

        if (this.publishStreamId == null) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] streamId is is null, can't stop publish stream");
            return false;
        }

        // _stopPublish clears publishStreamId before asking the engine to stop.
        return this._stopPublish();
    }

    /**
     * 手动停止拉流
     *
     * @param streamId 流ID
     * @return 是否成功
     */
    public boolean stopPlay(String streamId) {
        // Refuses outside manual mode or for an empty ID; every other case returns true.
        if (!this.manualPlay) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] manual play is false, can't stop play stream");
            return false;
        }

        if (streamId == null || streamId.isEmpty()) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] streamId is empty");
            return false;
        }

        // The failure mark is dropped even for untracked streams, so restartPlayStream will no
        // longer accept this ID.
        if (this.failedPlayStreamSet.containsKey(streamId)) {
            this.failedPlayStreamSet.remove(streamId);
        }

        // The engine is asked to stop only streams this wrapper tracks; an unknown ID still yields
        // true with no engine call.
        if (this.playStreamSet.containsKey(streamId)) {
            this.playStreamSet.remove(streamId);
            mZegoLiveRoom.stopPlayingStream(streamId);
        }

        return true;
    }

    /**
     * 开启噪声抑制
     *
     * 开启噪声抑制
     *
     * @param bEnable 是否开启
     */
    public boolean enableNoiseSuppress(boolean bEnable) {
        return mZegoLiveRoom.enableNoiseSuppress(bEnable);
    }

    /**
     * 设置噪声抑制模式
     *
     * 设置噪声抑制模式
     *
     * @param NSMode 降噪模式
     */
    public boolean setNoiseSuppressMode(int NSMode) {
        return mZegoLiveRoom.setNoiseSuppressMode(NSMode);
    }


    /**
     * 设置瞬态降噪
     *
     * @param enable YES:开启瞬态降噪 NO:关闭瞬态降噪
     */
    public boolean enableTransientNoiseSuppress(boolean enable) {
        return mZegoLiveRoom.enableTransientNoiseSuppress(enable);
    }

    /**
     * 暂停模块<br/>
     *
     * 暂停模块
     *
     * @param type 模块枚举 参见ModuleType类
     */
    public void pauseModule(int type) {
        mZegoLiveRoom.pauseModule(type);
    }

    /**
     * 恢复模块<br/>
     *
     * 恢复模块
     *
     * @param type 模块枚举 参见ModuleType类
     */
    public void resumeModule(int type) {
        mZegoLiveRoom.resumeModule(type);
    }

    /**
     * 设置音频声道数量<br/>
     *
     * @param count 语音的声道数
     */
    public void setAudioChannelCount(int count) {
        mZegoLiveRoom.setAudioChannelCount(count);
    }

    /**
     * 发送房间信息
     *
     * @param messageType 消息类型
     * @param messageCategory 消息分类
     * @param content 内容
     * @param delegate 委托
     * @return 是否成功
     */
    public boolean sendRoomMessage(final int messageType, final int messageCategory, final String content, final ZegoRoomMessageDelegate delegate) {
        // The result delegate goes straight to the engine and is not posted through mUIHandler
        // here.
        return mZegoLiveRoom.sendRoomMessage(messageType, messageCategory, content, delegate);
    }

    /**
     * 发送大房间信息
     *
     * @param messageType 消息类型
     * @param messageCategory 消息分类
     * @param content 内容
     * @param delegate 委托
     * @return 是否成功
     */
    public boolean sendBigRoomMessage(int messageType, int messageCategory, String content, ZegoBigRoomMessageDelegate delegate) {
        return mZegoLiveRoom.sendBigRoomMessage(messageType, messageCategory, content, delegate);
    }


    /**
     * Members, content and delegate all pass to the engine untouched; no room or stream state is
     * consulted.
     */
    public boolean sendCustomCommand(ZegoUser[] listMember, String content, ZegoCustomCommandDelegate delegate) {
        return this.mZegoLiveRoom.sendCustomCommand(listMember, content, delegate);
    }

    //private methods

    private boolean _startPublish() {

        // The ID has the form "s-<userId>-<seconds>": user "u1" at 5,000 ms yields seconds 5 and
        // the ID "s-u1-5". Two calls within the same second produce the same ID.
        long deltaSeconds =  System.currentTimeMillis() / 1000;
        String streamId = String.format("s-%s-%d", currentUserId,deltaSeconds);
        return _startPublish(streamId);
    }

    /**
     * publishStreamId is set before the engine call and stays set if startPublishing returns
     * false, so startPublish then refuses until stopPublish, switchRoom or logoutRoom clears it.
     */
    private boolean _startPublish(String streamId) {
        this.publishStreamId = streamId;

        // The title is the stream ID prefixed with "publish-"; the camera is switched off before
        // every publish, and the last argument is always 0.
        String title = String.format("publish-%s",this.publishStreamId);
        this.mZegoLiveRoom.enableCamera(false);
        return this.mZegoLiveRoom.startPublishing(this.publishStreamId, title, 0);
    }

    /**
     * Returns false without touching the engine when nothing is being published; otherwise the ID
     * is cleared first, so late state callbacks for it no longer match.
     */
    private boolean _stopPublish() {
        if (this.publishStreamId != null) {
            this.publishStreamId = null;

            return this.mZegoLiveRoom.stopPublishing();
        }
        return false;
    }

    /**
     * Expects a non-null array. Each stream gets a fresh wrapper. In automatic mode only new IDs
     * are tracked and played, so a repeated ID does not restart playing. In manual mode only IDs
     * already requested through startPlay get their entry refreshed. Every stream, repeats
     * included, produces an ADD notification.
     */
    private void HandleAddedStream(ZegoStreamInfo[] streamInfos, boolean asyncNotify) {
        for(ZegoStreamInfo streamInfo : streamInfos) {
            String streamId = streamInfo.streamID;
            ZegoAudioStreamEx audioStream = this.createAudioStream(streamInfo);

            if (!this.manualPlay) {
                if (!this.playStreamSet.containsKey(streamId)) {
                    this.playStreamSet.put(streamId, audioStream);
                    // play stream
                    this.mZegoLiveRoom.startPlayingStream(streamId, null);
                }
            } else {
                // Untracked streams are neither tracked nor played in manual mode; the app decides
                // through startPlay after the notification.
                if (this.playStreamSet.containsKey(streamId)) {
                    ZegoAudioStreamEx item = this.playStreamSet.get(streamId);
                    // The fresh wrapper has no extra play info, so it is copied from the old
                    // entry; this keeps restartPlayStream using what startPlay was given.
                    audioStream.setExtraPlayInfo(item.getExtraPlayInfo());
                    this.playStreamSet.put(streamId, audioStream);
                }
            }

            // notify
            this.notifyStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_ADD, audioStream, asyncNotify);
        }
    }

    /**
     * In automatic mode each deleted stream is stopped and forgotten. In manual mode tracked
     * entries and failure marks remain until the app calls stopPlay. The DELETE notification is
     * delivered synchronously on the callback thread, not posted to the UI thread.
     */
    private void HandleDeletedStream(ZegoStreamInfo[] streamInfos) {
        for(ZegoStreamInfo streamInfo : streamInfos) {
            String streamId = streamInfo.streamID;
            // Built from the room's stream info rather than the tracked entry, so the notified
            // wrapper carries no extra play info.
            ZegoAudioStream audioStream = this.createAudioStream(streamInfo);

            if (!this.manualPlay) {
                if (this.playStreamSet.containsKey(streamId)) {
                    this.mZegoLiveRoom.stopPlayingStream(streamId);
                    this.playStreamSet.remove(streamId);
                }

                if (this.failedPlayStreamSet.containsKey(streamId)) {
                    this.failedPlayStreamSet.remove(streamId);
                }
            }

            if (this.mAudioRoomDelegate != null) {
                mAudioRoomDelegate.onStreamUpdate(ZegoAudioStreamType.ZEGO_AUDIO_STREAM_DELETE, audioStream);
            }
        }
    }

    /**
     * The delegate is captured at call time. When asyncNotify is true the call is posted to the
     * main looper and reaches the captured delegate even if it was replaced or cleared meanwhile;
     * otherwise it runs immediately on the current thread.
     */
    private void notifyStreamUpdate(final ZegoAudioStreamType type, final ZegoAudioStream stream, boolean asyncNotify) {
        final ZegoAudioRoomDelegate audioRoomDelegate = this.mAudioRoomDelegate;
        if (audioRoomDelegate != null) {
            if (asyncNotify) {
                mUIHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (audioRoomDelegate != null) {
                            audioRoomDelegate.onStreamUpdate(type, stream);
                        }
                    }
                });
            } else {
                audioRoomDelegate.onStreamUpdate(type, stream);
            }
        }
    }

    /**
     * Copies the five identifying fields into a new ZegoAudioStreamEx; no extra play info is
     * passed to it.
     */
    private ZegoAudioStreamEx createAudioStream(ZegoStreamInfo streamInfo) {
        return new ZegoAudioStreamEx(streamInfo.streamID,
                streamInfo.userID, streamInfo.userName,
                streamInfo.extraInfo, streamInfo.streamNID);
    }

    // ---- begin for zego audio live player

    /**
     * 设置指定流的音量
     *
     * Set the volume of the player's play audio stream.
     *
     * @param volume the volume of the player's play audio stream
     * @param streamId the stream Id of play audio stream
     */
    public boolean setPlayVolume(int volume, String streamId) {
        // Per-stream volume goes to the engine without checking that the stream is tracked.
        return mZegoLiveRoom.setPlayVolume(volume,streamId);
    }

    /**
     * 设置拉流回调
     *
     * Set the player callback.
     *
     * @param delegate Player callback listener.
     */
    public void setAudioPlayerDelegate(ZegoAudioLivePlayerDelegate delegate) {
        this.mAudioLivePlayerDelegate = delegate;
    }

    /**
     * 启用/禁用扬声器。
     *
     * Enable/Disable speaker
     *
     * @param enable true, Enable speaker; false, Disable speaker.
     * @return Return call result.
     */
    public boolean enableSpeaker(boolean enable) {
        // Returns the engine's result directly; speaker state is not mirrored in this class.
        return mZegoLiveRoom.enableSpeaker(enable);
    }

    /**
     * 启用/禁用内置扬声器。
     *
     * @param on true, Enable speaker; false, Disable speaker.
     * @return Return call result.
     */
    public boolean setBuiltinSpeakerOn(boolean on) {
        return mZegoLiveRoom.setBuiltInSpeakerOn(on);
    }

    /**
     * 设置拉流声音的音量
     *
     * Set the volume of the audio stream of the played.
     *
     * @param volume the volume of the audio stream of the played
     */
    public void setPlayVolume(int volume) {
        // The overload without a stream ID is forwarded to the engine's matching overload.
        mZegoLiveRoom.setPlayVolume(volume);
    }

    /**
     * 查询指定拉流的音浪大小
     *
     * Get the amplitude of the specified stream.
     *
     * @param streamID The stream ID of the stream to be queried
     * @return Amplitude size
     */
    public float getSoundLevelOfStream(String streamID) { return mZegoLiveRoom.getSoundLevelOfStream(streamID); }

    /**
     * Take selected fragments of audio data into a separate audio file using this method.
     *
     * @deprecated use {@link #enableSelectedAudioRecord(ZegoAudioRecordConfig)}
     *
     * @param mask Audio data source mask
     * @param sampleRate Sample rate
     * @return true if success, false otherwise.
     */
    @Deprecated
    public boolean enableSelectedAudioRecord(int mask, int sampleRate) {
        // Kept for compatibility and forwarded unchanged; the config overload below is the
        // replacement.
        return mZegoLiveRoom.enableSelectedAudioRecord(mask, sampleRate);
    }

    /**
     * 选择音频来源并保存到文件中
     *
     * Take selected fragments of audio data into a separate audio file using this method.
     *
     * @param config 录制配置 比如录制音频源
     */
    public boolean enableSelectedAudioRecord(ZegoAudioRecordConfig config) {
        // Recorded audio arrives through DelegateImpl.onAudioRecordCallback and reaches the app
        // only while a record delegate is set.
        return mZegoLiveRoom.enableSelectedAudioRecord(config);
    }

    /**
     * 设置音频数据回调
     *
     * Get audio data callback
     *
     * @param delegate Audio data callback listener
     */
    public void setAudioRecordDelegate(ZegoAudioLiveRecordDelegate delegate) {
        this.mAudioLiveRecordDelegate = delegate;
    }

    /**
     * 设置是否开启 DTX
     *
     * Set whether to enable DTX
     *
     * @param bEnable true 开启，false 关闭
     */
    public void enableDTX(boolean bEnable) {
        mZegoLiveRoom.enableDTX(bEnable);
    }

    /**
     * 设置是否开启 VAD
     *
     * Set whether to enable VAD
     *
     * @param bEnable true 开启，false 关闭
     */
    public void enableVAD(boolean bEnable) {
        mZegoLiveRoom.enableVAD(bEnable);
    }

    /**
     * 设置音频码率
     *
     * Set bitrate of Audio
     *
     * @param bitrate 码率大小，单位：bps
     */
    public boolean setAudioBitrate(int bitrate) {
        // Bits per second, forwarded with the engine's result returned.
        return mZegoLiveRoom.setAudioBitrate(bitrate);
    }

    /**
     * 重新推流，当推流状态允许重试时才能调用。
     *
     */
    public boolean restartPublishStream() {
        // Gated only on the last publish state code: -1 after login, switch or logout, otherwise
        // whatever onPublishStateUpdate last stored. Neither manual mode nor a held publish ID is
        // required.
        if (!isAllowedRestartPublish(currentPublishStateCode)) {
            ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] has publish, can't restartPublishStream currentPublishStateCode: %d", currentPublishStateCode);
            return false;
        }

        ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] restartPublishStream : %s", publishStreamId);
        // The engine is stopped directly rather than through _stopPublish; publishStreamId is
        // overwritten right after anyway.
        mZegoLiveRoom.stopPublishing();

        // Always republishes under a newly generated ID, even if the previous stream used a custom
        // ID given to startPublish(String).
        return this._startPublish();
    }

    /**
     * 重新拉流，仅对拉流失败的流有效。
     *
     * @param streamId 流ID
     */
    public boolean restartPlayStream(String streamId) {
        // Only IDs currently marked as failed are accepted, in automatic and manual mode alike;
        // the mark is not removed here, so the next play state update decides whether it stays.
        if (!isStreamPlayFailed(streamId)) {
            ZegoLiveRoom._logPrint(0, "Jni_zegoaudioroom_sdk] streamId : %s not in failedPlayStreamSet, can't restartPlayStream", streamId);
            return false;
        }
        ZegoLiveRoom._logPrint(0, "[Jni_zegoaudioroom_sdk] restartPlayStream : %s", streamId);

        // reuse the extra play info of the stream if it is known
        ZegoAudioStreamEx audioStream = playStreamSet.get(streamId);
        // With a tracked entry its stored extra play info is reused; otherwise the stream is
        // played without extra info.
        if (audioStream != null) {
            return mZegoLiveRoom.startPlayingStream(streamId, null, audioStream.getExtraPlayInfo());
        } else {
            return mZegoLiveRoom.startPlayingStream(streamId, null);
        }
    }

    /**
     * 插入耳机时是否启用回声消除。
     *
     * @param enable true 开启，false 关闭
     */
    public void enableAECWhenHeadsetDetected(boolean enable) {
        mZegoLiveRoom.enableAECWhenHeadsetDetected(enable);
    }

    /**
     * 音频流量控制。
     *
     * Audio traffic control.
     *
     * @param enable true 开启，false 关闭
     */
    public void enableAudioTrafficControl(boolean enable) {
        // Passes a fixed type value of 4 together with the caller's flag.
        mZegoLiveRoom.enableTrafficControl(4, enable);
    }

    /**
     * 获取当前使用的 ZegoLiveRoom 实例。
     *
     * @return ZegoLiveRoom 实例
     */
    public ZegoLiveRoom getLiveRoomInstance() {
        // Calls made directly on this engine bypass the wrapper's bookkeeping; for example, a
        // stream played through it is not in playStreamSet, so its player callbacks are dropped.
        return this.mZegoLiveRoom;
    }


    /**
     * 设置音频均衡器指定频段增益
     *
     * @deprecated 该函数正逐步迭代，以提供更好的音效能力
     * @param bandIndex 频带（0～9）
     * @param bandGain 频带增益
     */
    @Deprecated
    public boolean setAudioEqualizerGain(int bandIndex, float bandGain){
        // Forwards band index and gain unchanged; the documented band range is not checked here.
        return this.mZegoLiveRoom.setAudioEqualizerGain(bandIndex, bandGain);
    }

    // ---- end for zego audio live player

    // ---- util

    private boolean isStreamPlayFailed(String streamId) {
        // Returns false early for a null or empty ID or an empty failure set; otherwise membership
        // decides.
        if (TextUtils.isEmpty(streamId) || this.failedPlayStreamSet.size() == 0) {
            return false;
        }

        return this.failedPlayStreamSet.containsKey(streamId);
    }

    public boolean updateStreamExtraInfo(String streamExtraInfo) {
        // Null and empty input both reach the engine as an empty string.
        if (TextUtils.isEmpty(streamExtraInfo)) {
            streamExtraInfo = "";
        }

        return this.mZegoLiveRoom.updateStreamExtraInfo(streamExtraInfo);
    }

    /**
     * Set the cache threshold of play stream.
     *
     * @param minBufferLevel Minimum cache threshold.
     * @param maxBufferLevel Maximum cache threshold.
     * @param streamID The stream ID to be set
     *
     * @return Return call result
     */
    public boolean setRecvBufferLevelLimit(int minBufferLevel, int maxBufferLevel, String streamID) {
        // Forwarded per stream without checking whether the stream is tracked.
        return mZegoLiveRoom.setRecvBufferLevelLimit(minBufferLevel, maxBufferLevel, streamID);
    }

    /**
     * True for any code that none of the three ZegoError helpers flags, so the check does not
     * require that publishing actually failed.
     */
    private boolean isAllowedRestartPublish(int errorCode) {
        return !ZegoError.isNotLoginError(errorCode)
                && !ZegoError.isPublishForbidError(errorCode)
                && !ZegoError.isPublishDeniedError(errorCode);
    }

    /**
     * Used by onPlayStateUpdate: a nonzero code that none of these four helpers flags counts as a
     * retryable play failure.
     */
    private boolean isAllowedRestartPlay(int errorCode) {
        return !ZegoError.isNotLoginError(errorCode)
                && !ZegoError.isPlayStreamNotExistError(errorCode)
                && !ZegoError.isPlayForbidError(errorCode)
                && !ZegoError.isPlayDeniedError(errorCode);
    }

    // ---- inner class

    private class DelegateImpl implements IZegoRoomCallback, IZegoLivePublisherCallback, IZegoLivePublisherExCallback,
            IZegoLivePlayerCallback2, IZegoLiveEventCallback, IZegoDeviceEventCallback, IZegoAudioRecordCallback2,
            IZegoAVEngineCallback, IZegoIMCallback, IZegoAudioRouteCallback, IZegoNetTypeCallback {

        // IZegoRoomCallback

        @Override
        public void onKickOut(int reason, String _roomId, String customReason) {
            // Kick-outs for any room other than the current one are ignored; no wrapper state is
            // cleared here.
            if (!TextUtils.equals(_roomId, roomId)) {
                return;
            }

            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                audioRoomDelegate.onKickOut(reason, roomId, customReason);
            }
        }

        @Override
        public void onDisconnect(int errorCode, String _roomId) {
            // A disconnect for the current room drops all tracked and failed play streams, but
            // publishStreamId and currentPublishStateCode are left as they were.
            if (!TextUtils.equals(_roomId, roomId)) {
                return;
            }

            playStreamSet.clear();
            failedPlayStreamSet.clear();

            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                audioRoomDelegate.onDisconnect(errorCode, roomId);
            }
        }

        /**
         * Reconnect events are received but not forwarded to any app delegate.
         */
        @Override
        public void onReconnect(int errorCode, String roomId) {
        }

        /**
         * Temporary breaks are likewise swallowed.
         */
        @Override
        public void onTempBroken(int errorCode, String roomID) {

        }


        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] zegoStreamInfos, String _roomId) {

            // Stream changes for other rooms are dropped before any bookkeeping.
            if (!TextUtils.equals(_roomId, roomId)) {
                return;
            }

            // 2001: streams added, otherwise streams deleted
            if (type == 2001) {
                // Room-driven additions notify synchronously (asyncNotify false), so
                // onStreamUpdate runs on the callback thread, unlike additions from the login
                // result.
                this.onStreamAdd(zegoStreamInfos);
            } else {
                this.onStreamDelete(zegoStreamInfos);
            }
        }

        /**
         * Room info updates are not forwarded.
         */
        @Override
        public void onRoomInfoUpdated(ZegoRoomInfo info, String roomID) {

        }

        /**
         * Not filtered by room. Plain ZegoAudioStream copies are built for the delegate, and the
         * tracked entries in playStreamSet keep their earlier extra info. Expects a non-null
         * array.
         */
        @Override
        public void onStreamExtraInfoUpdated(ZegoStreamInfo[] streamInfos, String roomID) {

            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                ZegoAudioStream[] audioStreams = new ZegoAudioStream[streamInfos.length];

                for (int i = 0; i < streamInfos.length; i++) {
                    ZegoAudioStream audioStream = new ZegoAudioStream();
                    audioStream.setExtraInfo(streamInfos[i].extraInfo);
                    audioStream.setStreamId(streamInfos[i].streamID);
                    audioStream.setUserId(streamInfos[i].userID);
                    audioStream.setUserName(streamInfos[i].userName);
                    audioStream.setStreamNId(streamInfos[i].streamNID);
                    audioStreams[i] = audioStream;
                }
                audioRoomDelegate.onStreamExtraInfoUpdated(audioStreams, roomID);
            }
        }

        ///  收到自定义消息
        @Override
        public void onRecvCustomCommand(String userId, String userName, String content, String roomId) {
            // Forwarded for any room; the engine's roomId parameter shadows the outer field here.
            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                audioRoomDelegate.onRecvCustomCommand(userId, userName, content, roomId);
            }
        }

        /**
         * Network quality reports are ignored.
         */
        @Override
        public void onNetworkQuality(String userID, int tx, int rx) {

        }

        /**
         * Routes to the shared handler with synchronous notification.
         */
        private void onStreamAdd(ZegoStreamInfo[] streamInfos) {
            HandleAddedStream(streamInfos, false);
        }

        /**
         * Same handling as room deletions anywhere else; HandleDeletedStream has no async option.
         */
        private void onStreamDelete(ZegoStreamInfo[] streamInfos) {
            HandleDeletedStream(streamInfos);
        }

        // IZegoLivePublisherCallback

        @Override
        public void onPublishStateUpdate(int stateCode, String streamId, HashMap<String, Object> streamInfo) {
            // Only the stream this wrapper publishes counts; after _stopPublish clears the ID,
            // late updates for the old stream neither change currentPublishStateCode nor reach the
            // delegate.
            if (!TextUtils.equals(publishStreamId, streamId)) {
                return;
            }
            // add current publish state code
            currentPublishStateCode = stateCode;

            ZegoAudioLivePublisherDelegate audioLivePublisherDelegate = mAudioLivePublisherDelegate;
            if (audioLivePublisherDelegate != null) {
                audioLivePublisherDelegate.onPublishStateUpdate(stateCode, streamId, streamInfo);
            }
        }

        /**
         * Join-live requests are not handled by this audio room.
         */
        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomId) {

        }

        @Override
        public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality sq) {
            ZegoAudioLivePublisherDelegate audioLivePublisherDelegate = mAudioLivePublisherDelegate;
            // Quality reports for streams other than the current publish stream are discarded.
            if (TextUtils.equals(publishStreamId, streamId)) {
                if (audioLivePublisherDelegate != null) {
                    audioLivePublisherDelegate.onPublishQualityUpdate(streamId, sq);
                }
            }
        }

        @Override
        public void onRelayCDNStateUpdate(ZegoStreamRelayCDNInfo[] stateInfo, String streamID) {
            // Relay CDN state is forwarded for any stream ID, without matching publishStreamId.
            ZegoAudioLivePublisherExDelegate audioLivePublisherExDelegate = mAudioLivePublisherExDelegate;
            if (audioLivePublisherExDelegate != null) {
                audioLivePublisherExDelegate.onRelayCDNStateUpdate(stateInfo, streamID);
            }
        }

        /**
         * Video capture callbacks are ignored; this wrapper disables the camera before publishing.
         */
        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {

        }

        @Override
        public void onCaptureVideoFirstFrame() {

        }

        /**
         * First captured audio frame is received but not forwarded.
         */
        @Override
        public void onCaptureAudioFirstFrame() {

        }

        public void onMixStreamConfigUpdate(int errorCode, String mixStreamID, HashMap<String, Object> stringObjectHashMap) {

        }

        // IZegoLivePlayerCallback2
        @Override
        public void onPlayStateUpdate(int stateCode, String streamId) {
            // Only tracked streams are handled, so neither the failure set nor the delegate sees
            // streams played outside this wrapper's bookkeeping.
            if (!playStreamSet.containsKey(streamId)) {
                return;
            }

            // remember streams whose playing failed with a retryable error
            if (stateCode == 0 || !isAllowedRestartPlay(stateCode)) {
                // Success (0) or a code flagged by isAllowedRestartPlay unmarks the stream; a
                // denied or forbidden play, for instance, is therefore not retryable through
                // restartPlayStream.
                if (failedPlayStreamSet.containsKey(streamId)) {
                    failedPlayStreamSet.remove(streamId);
                }
            } else {
                // Any other nonzero code marks the stream so restartPlayStream will accept it.
                failedPlayStreamSet.put(streamId, true);
            }

            // The delegate receives the tracked wrapper, with its user info and extra play info,
            // rather than just the ID.
            ZegoAudioStream audioStream = playStreamSet.get(streamId);
            ZegoAudioLivePlayerDelegate audioLivePlayerDelegate = mAudioLivePlayerDelegate;
            if (audioLivePlayerDelegate != null) {
                audioLivePlayerDelegate.onPlayStateUpdate(stateCode, audioStream);
            }
        }

        @Override
        public void onPlayQualityUpdate(String streamId, ZegoPlayStreamQuality sq) {
            // Quality reports for untracked streams are dropped.
            if (playStreamSet.containsKey(streamId)) {
                ZegoAudioLivePlayerDelegate audioLivePlayerDelegate = mAudioLivePlayerDelegate;
                if (audioLivePlayerDelegate != null) {
                    audioLivePlayerDelegate.onPlayQualityUpdate(streamId, sq);
                }
            }
        }

        /**
         * Join-live and end-join commands are ignored by this wrapper.
         */
        @Override
        public void onInviteJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomId) {

        }

        @Override
        public void onRecvEndJoinLiveCommand(String fromUserID, String fromUserName, String roomID) {

        }

        /**
         * Video size, decoder and overall play stats callbacks are not forwarded.
         */
        @Override
        public void onVideoSizeChangedTo(String streamId, int width, int height) {

        }

        @Override
        public void onVideoDecoderError(int width, int height, String s) {

        }

        @Override
        public void onPlayStatsUpdate(ZegoPlayStats allStats) {

        }


        // IZegoLiveEventCallback

        @Override
        public void onLiveEvent(int event, HashMap<String, String> info) {
            // The raw event is converted by ZegoAudioLiveEvent.parse; events it returns null for
            // are dropped even when a delegate is set.
            ZegoAudioLiveEventDelegate audioLiveEventDelegate = mAudioLiveEventDelegate;
            if (audioLiveEventDelegate != null) {
                ZegoAudioLiveEvent liveEvent = ZegoAudioLiveEvent.parse(event);
                if (liveEvent != null) {
                    audioLiveEventDelegate.onAudioLiveEvent(liveEvent, info);
                }
            }
        }


        // IZegoDeviceEventCallback

        @Override
        public void onDeviceError(String errorDevice, int errorId) {
            // Forwarded under the audio-device delegate's method name with the same two values.
            ZegoAudioDeviceEventDelegate audioDeviceEventDelegate = mAudioDeviceEventDelegate;
            if (audioDeviceEventDelegate != null) {
                audioDeviceEventDelegate.onAudioDevice(errorDevice, errorId);
            }
        }

        // IZegoAudioRecordCallback2

        @Override
        public void onAudioRecordCallback(byte[] audioData, int sampleRate, int numOfChannels, int bitDepth, int type) {
            // Audio buffers are forwarded on the callback thread with all format fields unchanged.
            ZegoAudioLiveRecordDelegate audioLiveRecordDelegate = mAudioLiveRecordDelegate;
            if (audioLiveRecordDelegate != null) {
                audioLiveRecordDelegate.onAudioRecord(audioData, sampleRate, numOfChannels, bitDepth, type);
            }
        }


        // IZegoAVEngineCallback

        @Override
        public void onAVEngineStart() {
            // Forwarded only while an AVEngine delegate is set.
            ZegoAudioAVEngineDelegate audioAVEngineDelegate = mAudioAVEngineDelegate;
            if (audioAVEngineDelegate != null) {
                audioAVEngineDelegate.onAVEngineStart();
            }
        }

        @Override
        public void onAVEngineStop() {
            // Mirrors onAVEngineStart for the stop event.
            ZegoAudioAVEngineDelegate audioAVEngineDelegate = mAudioAVEngineDelegate;
            if (audioAVEngineDelegate != null) {
                audioAVEngineDelegate.onAVEngineStop();
            }
        }

        // IZegoIMCallback

        @Override
        public void onUserUpdate(ZegoUserState[] listUser, int updateType) {
            // User updates are not filtered by room and go to the room delegate as received.
            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                audioRoomDelegate.onUserUpdate(listUser, updateType);
            }
        }

        @Override
        public void onUpdateOnlineCount(String roomID, int onlineCount) {
            // Online counts are forwarded with the room ID the engine reports.
            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                audioRoomDelegate.onUpdateOnlineCount(roomID, onlineCount);
            }
        }

        @Override
        public void onRecvRoomMessage(String roomID, ZegoRoomMessage[] listMsg) {
            // Room messages are not matched against roomId before forwarding.
            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                audioRoomDelegate.onRecvRoomMessage(roomID, listMsg);
            }
        }

        @Override
        public void onRecvBigRoomMessage(String roomID, ZegoBigRoomMessage[] listMsg) {
            // Same forwarding as room messages, for big-room messages.
            ZegoAudioRoomDelegate audioRoomDelegate = mAudioRoomDelegate;
            if (audioRoomDelegate != null) {
                audioRoomDelegate.onRecvBigRoomMessage(roomID, listMsg);
            }
        }

        // remote audio / video status

        @Override
        public void onRemoteMicStatusUpdate(String streamID, int status, int closeType) {
            // Unlike play state, remote mic status is forwarded for any stream ID, tracked or not.
            ZegoAudioLivePlayerDelegate audioLivePlayDelegate = mAudioLivePlayerDelegate;
            if (audioLivePlayDelegate != null) {
                audioLivePlayDelegate.onRemoteMicStatusUpdate(streamID, status, closeType);
            }
        }

        @Override
        public void onRecvRemoteAudioFirstFrame(String streamID) {
            // First remote audio frames are forwarded for any stream ID.
            ZegoAudioLivePlayerDelegate audioLivePlayDelegate = mAudioLivePlayerDelegate;
            if (audioLivePlayDelegate != null) {
                audioLivePlayDelegate.onRecvRemoteAudioFirstFrame(streamID);
            }
        }

        /**
         * Remote video callbacks are intentionally empty in this audio-only wrapper.
         */
        @Override
        public void onRemoteCameraStatusUpdate(String streamID, int status, int closeType) {}

        @Override
        public void onRecvRemoteVideoFirstFrame(String streamID) {}

        @Override
        public void onRenderRemoteVideoFirstFrame(String streamID) {}

        /**
         * 回调当前音频输出设备
         */
        @Override
        public void onAudioRouteChange(int audioRoute) {
            // The field is read twice without a local copy, unlike most callbacks above.
            if (ZegoAudioRoom.this.mAudioRouteDelegate != null) {
                ZegoAudioRoom.this.mAudioRouteDelegate.onAudioRouteChange(audioRoute);
            }
        }

        /**
         * 回调当前网络类型
         */
        @Override
        public void onNetTypeChange(int netType) {
            // Same direct field access as the audio route callback.
            if (ZegoAudioRoom.this.mNetTypeDelegate != null) {
                ZegoAudioRoom.this.mNetTypeDelegate.onNetTypeChange(netType);
            }
        }

    }
}
