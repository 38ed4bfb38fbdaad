/** Stand-in for the IM SDK's V2TIMGroupMemberFullInfo: a group member's full info. */
package com.tencent.imsdk.v2;

import java.util.Map;

public class V2TIMGroupMemberFullInfo extends V2TIMGroupMemberInfo {

    public static final int V2TIM_GROUP_MEMBER_UNDEFINED = 0;

    public static final int V2TIM_GROUP_MEMBER_ROLE_MEMBER = 200;

    public static final int V2TIM_GROUP_MEMBER_ROLE_ADMIN = 300;

    public static final int V2TIM_GROUP_MEMBER_ROLE_SUPER = 400;

    int role;

    long muteUntil;

    Map<String,byte[]> customInfo;

    long joinTime;

    public int getRole() {
        return role;
    }

    public long getMuteUntil() {
        return muteUntil;
    }

    public Map<String,byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String,byte[]> customInfo) {
        this.customInfo = customInfo;
    }

    public long getJoinTime() {
        return joinTime;
    }
}
