/** Stand-in for the IM SDK's V2TIMOfflinePushManager; its work is done by the in-process service (IMServer). */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    V2TIMOfflinePushManager() {
    }
}
