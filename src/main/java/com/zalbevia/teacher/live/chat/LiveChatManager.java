/*
 * Wraps the Tencent IM SDK for one live-room group through a single lazily created instance. It
 * joins, binds or quits the group, encodes outgoing chat and system actions as JSON inside text
 * elements, and filters and decodes incoming messages for one ChatListener. joinGroup or bindGroup
 * has to run before sending, because messages go out only through the stored conversation, which
 * the join and quit callbacks set and clear. setListener registers this object with TIMManager and
 * detachListener unregisters it.
 */
package com.zalbevia.teacher.live.chat;

import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.Utils;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupSystemElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupManagerExt;
import com.tencent.rtmp.TXLog;
import com.zalbevia.teacher.live.util.RateLimiter;
import com.zalbevia.teacher.manager.TeacherManager;
import com.zalbevia.teacher.response.TeacherInfoResponse;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LiveChatManager implements TIMMessageListener {
    public static final String TAG = LiveChatManager.class
            .getSimpleName();
    /**
     * These are static but assigned in the private constructor, so they exist once the holder
     * builds the instance; signalLimiter gates each incoming element.
     */
    private static RateLimiter chatLimiter;
    private static RateLimiter signalLimiter;

    private LiveChatManager() {
        chatLimiter = new RateLimiter();
        chatLimiter.configure(10, 1);

        signalLimiter = new RateLimiter();
        signalLimiter.configure(20, 1);
    }

    public static LiveChatManager getInstance() {
        return InstanceHolder.instance;
    }

    ChatListener listener;
    String groupId;
    TIMConversation conversation;


    /**
     * The id is stored before the async result arrives, so incoming messages are filtered by it at
     * once; the conversation is set only when the join succeeds.
     */
    public void joinGroup(String groupId) {
        this.groupId = groupId;
        TIMGroupManager.getInstance().applyJoinGroup(groupId, "", new JoinGroupCallback(this, groupId));
    }

    /**
     * The exit announcement goes out first, while the conversation still exists; QuitGroupCallback
     * clears the conversation afterwards whatever the outcome, and groupId is kept.
     */
    public void quitGroup2(String groupId) {
        sendUserAction("系统消息", 3,
                getTeacherName() + "退出了直播间");
        TIMGroupManager.getInstance().quitGroup(groupId, new QuitGroupCallback(this, groupId));
    }

    /**
     * Sets the group and conversation directly, with no join request and no arrival announcement.
     */
    public void bindGroup(String groupId) {
        this.groupId = groupId;
        conversation = TIMManager.getInstance().getConversation(
                TIMConversationType.Group, groupId);
    }

    /**
     * Returning false leaves the messages unconsumed, so other registered SDK listeners still
     * receive them.
     */
    @Override
    public boolean onNewMessages(List<TIMMessage> list) {
        Log.d(TAG, "on receive new message");
        dispatchMessages(list);
        return false;
    }

    /**
     * Messages start flowing into dispatchMessages only after this registration; pair it with
     * detachListener.
     */
    public void setListener(ChatListener listener) {
        this.listener = listener;

        TIMManager.getInstance().addMessageListener(this);
    }

    /**
     * Walks messages from the last index to the first, and each message's elements in order,
     * dropping self-sent, other-group and custom elements before the rate check. Group-system and
     * text elements that pass the check are decoded.
     */
    private void dispatchMessages(List<TIMMessage> list) {
        for (int i = list.size() - 1; i >= 0; i--) {
            TIMMessage msg = list.get(i);

            for (int j = 0; j < msg.getElementCount(); j++) {
                if (msg.getElement(j) != null) {
                    TIMElem elem = msg.getElement(j);
                    TIMElemType type = elem.getType();

                    // Own messages are skipped, so anything this client sends never reaches the
                    // listener through this path.
                    if (msg.getSender().equals(getSelfId())) {
                        TXLog.d(TAG, "recevie a self-msg type:" + type.name());
                        continue;
                    }
                    // Only group conversations whose peer differs from the stored groupId are
                    // skipped; while groupId is null nothing is filtered here.
                    if (null != msg.getConversation()
                            && null != msg.getConversation().getPeer()
                            && TIMConversationType.Group == msg
                            .getConversation().getType()
                            && groupId != null && !groupId
                            .equals(msg.getConversation()
                                    .getPeer())) {
                        continue;
                    }
                    if (type == TIMElemType.Custom) {
                        continue;
                    }
                    // The break leaves only the element loop: the rest of this message's elements
                    // are dropped, but the next message is still tried.
                    if (!signalLimiter.tryAcquire()) {
                        break;
                    }
                    // The user data must be a JSON object with string "action" and "from"; any
                    // exception, such as bad JSON, a missing key or a wrong type, silently
                    // discards the element.
                    if (type == TIMElemType.GroupSystem) {
                        try {
                            TIMGroupSystemElem sysElem = (TIMGroupSystemElem) elem;

                            if (StringUtils.isNotEmpty(sysElem
                                    .getGroupId())
                                    && groupId != null
                                    && !groupId.equals(sysElem
                                    .getGroupId())) {
                                continue;
                            }

                            // The byte array is decoded with the platform default charset.
                            String str = new String(((TIMGroupSystemElem) elem)
                                    .getUserData());
                            Object json = new JSONTokener(str).nextValue();
                            JSONObject jsonObject = (JSONObject) json;

                            String action = (String) jsonObject.get("action");
                            String from = (String) jsonObject.get("from");
                            if ("liveroom_end".equals(action)) {
                                if (listener != null)
                                    listener.onLiveEnded(from);
                            }
                        } catch (Exception e) {

                        }
                    }

                    // Text elements carry the JSON built by sendCustomMessage and are decoded by
                    // handleTextElem.
                    if (type == TIMElemType.Text) {
                        handleTextElem(elem);
                    }
                }
            }
        }
    }

    public void detachListener() {
        listener = null;

        TIMManager.getInstance().removeMessageListener(this);
    }

    /**
     * A chat line is action 1 with a null name, so the JSON gets the teacher name and this
     * client's IM id.
     */
    public void sendChat(String text, int role) {
        sendMessage(null, 1, text, role);
    }

    /**
     * The first argument ends up in the JSON "name" field, not in "IMId"; callers pass a display
     * label, and the role is fixed at 3.
     */
    public void sendUserAction(String userId, int userAction, String text) {
        sendMessage(userId, userAction, text, 3);
    }

    private void sendMessage(String userId, int userAction, String text, int role) {
        sendCustomMessage(userAction, role, userId, text, new MessageSentCallback(this, userAction));
    }

    /**
     * Builds {"userAction", "IMId", "name", "roleType", "msg"}. For example, sendChat("hi", 2)
     * yields userAction 1, IMId set to the login user, name set to the teacher name, roleType 2
     * and msg "hi". A JSONException reports -1 to the callback and sends nothing.
     */
    private void sendCustomMessage(int userAction, int roleType, String name, String msg, TIMValueCallBack<TIMMessage> callBack) {

        JSONObject json = new JSONObject();
        try {
            json.put("userAction", userAction);

            // Only chat lines (action 1) carry the sender id; every other action sends an empty
            // IMId.
            if (userAction != 1) {
                json.put("IMId", "");
            } else {
                json.put("IMId", getSelfId());
            }
            if (StringUtils.isNotEmpty(name)) {
                json.put("name", name);
            } else {
                json.put("name", getTeacherName());
            }

            json.put("roleType", roleType);

            json.put("msg", msg);

        } catch (JSONException e) {
            callBack.onError(-1, "JSON解析失败");
            e.printStackTrace();
            return;
        }
        String content = json.toString();

        TIMMessage timMsg = new TIMMessage();
        TIMTextElem textElem = new TIMTextElem();
        textElem.setText(content);
        // When addElement fails, the method returns without calling the callback, so the listener
        // never hears of this message.
        if (timMsg.addElement(textElem) != 0) {
            Log.d(TAG, "addElement failed");
            return;
        }
        sendTimMessage(timMsg, callBack);
    }

    /**
     * Falls back to the IM login id when no teacher info is loaded.
     */
    final String getTeacherName() {
        TeacherInfoResponse teacherInfo = TeacherManager.getInstance(Utils.getApp()).getTeacherInfo();
        return teacherInfo != null ? teacherInfo.teacher.name : getSelfId();
    }


    /**
     * With no conversation the message is dropped, and no callback fires at all.
     */
    private void sendTimMessage(TIMMessage msg,
                                TIMValueCallBack<TIMMessage> callBack) {
        if (conversation != null) {
            conversation.sendMessage(msg, callBack);
        }
    }


    /**
     * Expects the JSON that sendCustomMessage writes. Non-JSON text makes nextValue return a
     * String, whose cast to JSONObject throws ClassCastException, so the element is ignored
     * silently.
     */
    private void handleTextElem(TIMElem elem) {
        try {
            if (elem.getType() != TIMElemType.Text) {
                return;
            }

            TIMTextElem text_elem = (TIMTextElem) elem;
            String str = text_elem.getText();

            Object json = new JSONTokener(str).nextValue();
            JSONObject jsonObject = (JSONObject) json;

            // All five keys are required, because get throws JSONException on a missing key; the
            // (int) casts unbox through Integer, so a value of another type throws
            // ClassCastException.
            int userAction = (int) jsonObject.get("userAction");
            int roleType = (int) jsonObject.get("roleType");
            String msg = (String) jsonObject.get("msg");
            String imId = (String) jsonObject.get("IMId");
            String name = (String) jsonObject.get("name");

            // An empty or null name falls back to the sender's IM id.
            name = TextUtils.isEmpty(name) ? imId : name;

            if (listener != null) {
                Log.i(TAG, "cumstom msg  " + str);
                listener.onMessageReceived(new LiveMessage(name, msg, userAction, roleType,
                        imId));
            }
        } catch (ClassCastException e) {
            return;
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public String getSelfId() {
        return TIMManager.getInstance().getLoginUser();
    }

    /**
     * Without a group, the error is reported synchronously with code -1.
     */
    public void fetchMembers(MemberListListener callback) {
        if (groupId != null) {
            TIMGroupManagerExt.getInstance().getGroupMembers(groupId,
                    new MemberListCallback(this, callback));
        } else {
            callback.onError(-1, "未加入群组");
        }
    }


    /**
     * last is the index of the final raw member as MemberListCallback computes it (size minus 1,
     * at least 0), counting members that were filtered out.
     */
    public interface MemberListListener {

        void onMembersLoaded(List<MemberInfo> members, int last);

        void onError(int code, String msg);
    }

    /**
     * Acts on the stored groupId; SilenceClickListener passes a timeout of 0 to lift a silence.
     */
    public void setMemberSilence(String userId, long timeout, TIMCallBack callback) {
        TIMGroupManagerExt.ModifyMemberInfoParam member = new TIMGroupManagerExt.ModifyMemberInfoParam(groupId,
                userId);
        member.setSilence(timeout);
        TIMGroupManagerExt.getInstance().modifyMemberInfo(member, callback);
    }

    /**
     * onError also carries join success, with code 0 and the group id as errorInfo.
     */
    public interface ChatListener {

        void onMessageSent(int code, TIMMessage tm);

        void onMessageReceived(LiveMessage msg);

        void onError(int error, String errorInfo);

        void onLiveEnded(String imId);
    }

    /**
     * 本单例类的holder，用于懒加载
     */
    private static class InstanceHolder {
        /**
         * JVM class initialization runs the constructor once, and that also creates the static
         * rate limiters.
         */
        private static LiveChatManager instance = new LiveChatManager();
    }
}
