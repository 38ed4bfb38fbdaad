/** Stand-in for the IM SDK's V2TIMSignalingManager; its work is done by the in-process service (IMServer). */
package com.tencent.imsdk.v2;

public class V2TIMSignalingManager {

    static final V2TIMSignalingManager INSTANCE = new V2TIMSignalingManager();

    V2TIMSignalingManager() {
    }
}
