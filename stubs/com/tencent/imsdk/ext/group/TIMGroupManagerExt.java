// Stand-in for Tencent IM v3's TIMGroupManagerExt (not served by any registry): members, own membership and silencing in the in-process groups.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMValueCallBack;

import java.util.List;

/**
 * Serves member lists, self info and silencing from TIMGroupManager's in-process groups, replying
 * on the main thread rather than over a network; a non-member gives error 10007, modifyMemberInfo
 * changes only silence, and the caller's role is never checked.
 */
public class TIMGroupManagerExt {
    private static final TIMGroupManagerExt INSTANCE = new TIMGroupManagerExt();

    public static TIMGroupManagerExt getInstance() {
        return INSTANCE;
    }

    public void getGroupMembers(final String groupId, final TIMValueCallBack<List<TIMGroupMemberInfo>> callback) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(TIMGroupManager.getInstance().members(groupId));
            }
        });
    }

    public void getSelfInfo(final String groupId, final TIMValueCallBack<TIMGroupSelfInfo> callback) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TIMGroupMemberInfo info = TIMGroupManager.getInstance().member(groupId, TIMManager.getInstance().getLoginUser());
                if (info == null) {
                    callback.onError(10007, "not a member of " + groupId);
                } else {
                    callback.onSuccess(new TIMGroupSelfInfo(info));
                }
            }
        });
    }

    public void modifyMemberInfo(final ModifyMemberInfoParam param, final TIMCallBack callback) {
        TIMManager.getInstance().post(new Runnable() {
            @Override
            public void run() {
                TIMGroupMemberInfo info = TIMGroupManager.getInstance().member(param.groupId, param.identifier);
                if (info == null) {
                    callback.onError(10007, param.identifier + " is not a member of " + param.groupId);
                    return;
                }
                if (param.silence != null) {
                    info.silenceFor(param.silence);
                }
                callback.onSuccess();
            }
        });
    }

    public static class ModifyMemberInfoParam {
        final String groupId, identifier;
        Long silence;

        public ModifyMemberInfoParam(String groupId, String identifier) {
            this.groupId = groupId;
            this.identifier = identifier;
        }

        /** Silences the member for this many seconds; 0 lifts it. */
        public void setSilence(long seconds) {
            silence = seconds;
        }
    }
}
