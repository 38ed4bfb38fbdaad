/** Stand-in for the IM SDK's V2TIMOfflinePushConfig: the push service and this device's token. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushConfig {

    final long businessID;

    final String token;

    final boolean isTPNSToken;

    public V2TIMOfflinePushConfig(long businessID, String token, boolean isTPNSToken) {
        this.businessID = businessID;
        this.token = token;
        this.isTPNSToken = isTPNSToken;
    }
}
