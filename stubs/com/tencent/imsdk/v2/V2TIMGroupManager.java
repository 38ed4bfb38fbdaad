/** Stand-in for the IM SDK's V2TIMGroupManager; its work is done by the in-process service (IMServer). */
package com.tencent.imsdk.v2;

public class V2TIMGroupManager {

    static final V2TIMGroupManager INSTANCE = new V2TIMGroupManager();

    V2TIMGroupManager() {
    }
}
