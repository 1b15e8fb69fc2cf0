// Stand-in for Tencent IM v3's TIMGroupSelfInfo (not served by any registry): the logged-in user's membership of a group.
package com.tencent.imsdk.ext.group;

import com.tencent.imsdk.TIMGroupMemberInfo;

public class TIMGroupSelfInfo extends TIMGroupMemberInfo {
    TIMGroupSelfInfo(TIMGroupMemberInfo info) {
        super(info.getUser(), info.getRole(), info.getJoinTime());
    }
}
