/*
 * Keeps one process-wide classroom session over the IM SDK. init binds the shared TRTC instance
 * and a whiteboard controller to an app id, and registers this object for IM messages and status
 * events, which reach listeners only after that. login stores the user, signature and group id and
 * logs in; JoinGroupCallBack then joins the group before notifying the status listeners and the
 * caller, and the boolean overload replays the stored values. Other users' messages from the
 * joined group or from one-to-one chats go to the interaction listeners.
 */
package com.zalbevia.teacher.live_class.ticsdk.core;

import android.content.Context;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.teduboard.TEduBoardController;
import com.tencent.trtc.TRTCCloud;
import com.zalbevia.teacher.live_class.ticsdk.support.util.CallbackNotifier;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The interactive classroom's SDK manager: it logs into IM and joins the classroom's group, sends
 * the group's custom messages, holds the TRTC cloud and the whiteboard, and hands IM events to the
 * registered listeners.
 */
public class TicSdkManager implements TIMMessageListener, TIMUserStatusListener {

    /**
     * Tag passed as the module of each error this class reports to a Callback.
     */
    static final String MODULE = "TicSdkManager";
    /** Free heap, in bytes, that a classroom or live room needs to start. */
    static final long MIN_FREE_MEMORY = 16L * 1024 * 1024;

    /**
     * Built lazily; getInstance is synchronized, so concurrent first calls still create only one
     * instance.
     */
    private static TicSdkManager instance;

    /**
     * App id of the last init, which the next init compares to decide whether a new whiteboard
     * controller is needed; 0 until then.
     */
    int sdkAppId;
    TRTCCloud trtcCloud;
    TEduBoardController boardController;
    /**
     * identifier, userSig and groupId are set by the first login overload and replayed by the
     * boolean one; groupId also filters incoming group messages and is the default target for
     * custom messages.
     */
    String identifier;
    String userSig;
    String groupId;

    /**
     * Copy-on-write lists let a listener add or remove itself during a dispatch loop without a
     * ConcurrentModificationException; the running loop keeps iterating the snapshot it started
     * with.
     */
    final List<SignatureListener> signatureListeners = new CopyOnWriteArrayList<>();
    final List<ImStatusListener> imStatusListeners = new CopyOnWriteArrayList<>();
    final List<TicInteractionListener> interactionListeners = new CopyOnWriteArrayList<>();
    final List<TicVideoListener> videoListeners = new CopyOnWriteArrayList<>();

    public static synchronized TicSdkManager getInstance() {
        if (instance == null) {
            instance = new TicSdkManager();
        }
        return instance;
    }

    /** True when the heap still has room for the SDK. */
    public boolean checkMemory(int sdkAppId) {
        Runtime runtime = Runtime.getRuntime();
        // Free heap is the max heap minus what is in use (total allocated minus free within it);
        // e.g. max 256 MB, total 100 MB and free 20 MB leave 176 MB, above the 16 MB floor.
        long free = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        return free >= MIN_FREE_MEMORY;
    }

    public boolean canInit(int sdkAppId) {
        return checkMemory(sdkAppId);
    }

    /** Binds the SDK to the app id; a new app id gets a new whiteboard. */
    public void init(Context context, int sdkAppId) {
        // Uses the application context, which lives as long as the process, and falls back to the
        // given context only when that is null.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // The id is compared before the next line overwrites it: a repeat init with the same id
        // keeps the controller, while the first init or a changed id builds a new one.
        if (boardController == null || this.sdkAppId != sdkAppId) {
            boardController = new TEduBoardController(appContext);
        }
        this.sdkAppId = sdkAppId;
        trtcCloud = TRTCCloud.sharedInstance(appContext);
        // Without these two registrations, onNewMessages, onForceOffline and onUserSigExpired are
        // never called.
        TIMManager.getInstance().getUserConfig().setUserStatusListener(this);
        TIMManager.getInstance().addMessageListener(this);
    }

    public TRTCCloud getTrtcCloud() {
        return trtcCloud;
    }

    public TEduBoardController getBoardController() {
        return boardController;
    }

    /** Logs into IM as the user and joins the classroom's group. */
    public void login(LoginRequestBuilder request, String userSig, String identifier, final Callback callback) {
        // Stored before the IM call because JoinGroupCallBack reads groupId only after login
        // succeeds, and the boolean overload replays all three values.
        this.userSig = userSig;
        this.identifier = identifier;
        this.groupId = request.groupId();
        TIMManager.getInstance().login(identifier, userSig, new JoinGroupCallBack(callback));
    }

    /**
     * Logs in again with the last login's user and rejoins its group. Unless forced, a user still
     * logged in only rejoins the group.
     */
    public void login(boolean force, final Callback callback) {
        // Before a first-form login there is nothing to replay: the callback, if any, gets
        // ERR_NOT_LOGGED_IN and no IM call is made.
        if (identifier == null || groupId == null) {
            if (callback != null) {
                callback.onError(MODULE, TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
            }
            return;
        }
        JoinGroupCallBack joinGroup = new JoinGroupCallBack(callback);
        // When unforced and IM still reports this user as logged in, the IM login is skipped and
        // the join step runs directly.
        if (!force && identifier.equals(TIMManager.getInstance().getLoginUser())) {
            joinGroup.onSuccess();
        } else {
            TIMManager.getInstance().login(identifier, userSig, joinGroup);
        }
    }

    /** Sends bytes to a group; a null group is the classroom's. */
    public void sendGroupCustomMessage(String groupId, byte[] data, final Callback2 callback) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        TIMMessage message = new TIMMessage();
        message.addElement(elem);
        // E.g. after logging into classroom 42, a null groupId sends to group "42".
        String peer = groupId != null ? groupId : this.groupId;
        TIMManager.getInstance().getConversation(TIMConversationType.Group, peer).sendMessage(message, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                CallbackNotifier.dispatchWithLog(callback, MODULE, code, desc);
            }

            @Override
            public void onSuccess(TIMMessage value) {
                CallbackNotifier.dispatch(callback, value);
            }
        });
    }

    public void addListener(SignatureListener listener) {
        // The contains check keeps each listener in a list at most once, so it hears each event
        // once and one remove call detaches it.
        if (!signatureListeners.contains(listener)) signatureListeners.add(listener);
    }

    public void removeListener(SignatureListener listener) {
        signatureListeners.remove(listener);
    }

    public void addListener(ImStatusListener listener) {
        if (!imStatusListeners.contains(listener)) imStatusListeners.add(listener);
    }

    public void removeListener(ImStatusListener listener) {
        imStatusListeners.remove(listener);
    }

    public void addInteractionListener(TicInteractionListener listener) {
        if (!interactionListeners.contains(listener)) interactionListeners.add(listener);
    }

    public void removeInteractionListener(TicInteractionListener listener) {
        interactionListeners.remove(listener);
    }

    public void addVideoListener(TicVideoListener listener) {
        if (!videoListeners.contains(listener)) videoListeners.add(listener);
    }

    public void removeVideoListener(TicVideoListener listener) {
        videoListeners.remove(listener);
    }

    /** Hands messages of the classroom's group, and one-to-one messages, to the interaction listeners. Others' messages only. */
    @Override
    public boolean onNewMessages(List<TIMMessage> messages) {
        for (TIMMessage message : messages) {
            // Skips messages with no conversation and messages sent by the identifier of the last
            // login.
            if (message.getConversation() == null || message.getSender().equals(identifier)) {
                continue;
            }
            TIMConversationType type = message.getConversation().getType();
            boolean group = type == TIMConversationType.Group;
            // Group messages count only for the joined group: with groupId "42", a message in
            // group "43" is dropped.
            if (group && !message.getConversation().getPeer().equals(groupId)) {
                continue;
            }
            // Conversation types other than group and one-to-one are dropped as well.
            if (type != TIMConversationType.Group && type != TIMConversationType.C2C) {
                continue;
            }
            // Each listener gets the whole message first; text and custom elements follow, while
            // other element kinds reach listeners only through onTimMessage.
            for (TicInteractionListener listener : interactionListeners) {
                listener.onTimMessage(message);
            }
            // Elements form the outer loop, so every listener receives element 0 before any
            // listener receives element 1.
            for (int i = 0; i < message.getElementCount(); i++) {
                TIMElem elem = message.getElement(i);
                for (TicInteractionListener listener : interactionListeners) {
                    if (elem instanceof TIMTextElem) {
                        String text = ((TIMTextElem) elem).getText();
                        // The group flag picks the group or one-to-one variant; both variants are
                        // passed the sender id.
                        if (group) listener.onGroupTextMsg(message.getSender(), text);
                        else listener.onTextMsg(message.getSender(), text);
                    } else if (elem instanceof TIMCustomElem) {
                        byte[] data = ((TIMCustomElem) elem).getData();
                        if (group) listener.onGroupCustomMsg(message.getSender(), data);
                        else listener.onCustomMsg(message.getSender(), data);
                    }
                }
            }
        }
        // Returning false lets IM message listeners registered after this one still receive the
        // messages.
        return false;
    }

    @Override
    public void onForceOffline() {
        // Each status listener receives onKickedOut and then onTICForceOffline before the next
        // listener is called.
        for (ImStatusListener listener : imStatusListeners) {
            listener.onKickedOut();
            listener.onTICForceOffline();
        }
    }

    @Override
    public void onUserSigExpired() {
        for (SignatureListener listener : signatureListeners) {
            listener.onSignatureExpired();
        }
    }

    /** After IM login, joins the group, then tells the status listeners and the caller. */
    class JoinGroupCallBack implements TIMCallBack {

        final Callback callback;

        JoinGroupCallBack(Callback callback) {
            this.callback = callback;
        }

        @Override
        public void onError(int code, String desc) {
            // An IM login failure reaches both the status listeners and the caller, while a failed
            // group join below reaches only the caller.
            for (ImStatusListener listener : imStatusListeners) {
                listener.onImError(code, desc);
            }
            if (callback != null) {
                callback.onError(MODULE, code, desc);
            }
        }

        @Override
        public void onSuccess() {
            // groupId is read when IM login completes, not when this callback was made; the join
            // request carries an empty message.
            TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new TIMCallBack() {
                @Override
                public void onError(int code, String desc) {
                    if (code == 10013) { // already a member of the group
                        // This onSuccess is the inner callback's own, so an existing membership
                        // takes the same path as a fresh join.
                        onSuccess();
                        return;
                    }
                    if (callback != null) {
                        callback.onError(MODULE, code, desc);
                    }
                }

                @Override
                public void onSuccess() {
                    for (ImStatusListener listener : imStatusListeners) {
                        listener.onImReady();
                    }
                    if (callback != null) {
                        // The success data is the joined group id string, e.g. "42".
                        callback.onSuccess(groupId);
                    }
                }
            });
        }
    }

    /** The result of a login. */
    public interface Callback {
        void onSuccess(Object data);

        void onError(String module, int errCode, String errMsg);
    }

    /** The result of a send; also taken where a login's result is. */
    public interface Callback2 extends Callback {
    }

    public interface SignatureListener {
        void onSignatureExpired();
    }

    public interface ImStatusListener {
        void onImReady();

        void onKickedOut();

        void onImError(int code, String error);

        void onIMReconnected();

        void onTICForceOffline();
    }

    /** Messages from the classroom's group and from single users. */
    public interface TicInteractionListener {
        void onTextMsg(String userId, String text);

        void onCustomMsg(String userId, byte[] data);

        void onGroupTextMsg(String sourceId, String text);

        void onGroupCustomMsg(String sourceId, byte[] data);

        void onTimMessage(TIMMessage msg);
    }

    /** The classroom's members and their streams. */
    public interface TicVideoListener {
        void onTICClassroomDestroy();

        void onTICSendOfflineRecordInfo(int code, String errorMsg);

        void onTICUserVideoAvailable(String userId, boolean available);

        void onTICUserSubStreamAvailable(String userId, boolean available);

        void onTICUserAudioAvailable(String userId, boolean available);

        void onTICMemberJoin(List<String> onlineIds);

        void onTICMemberQuit(List<String> offlineIds);
    }
}
