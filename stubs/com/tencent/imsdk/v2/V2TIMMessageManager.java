/** Stand-in for the IM SDK's V2TIMMessageManager; its work is done by the in-process service (IMServer). */
package com.tencent.imsdk.v2;

public class V2TIMMessageManager {

    static final V2TIMMessageManager INSTANCE = new V2TIMMessageManager();

    V2TIMMessageManager() {
    }
}
