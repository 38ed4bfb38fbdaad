/**
 * Stand-in for the IM SDK's V2TIMOfflinePushManager: the push configuration and whether the app
 * is in the background, where the logged-in user shows as offline and its badge count is kept.
 * No push is sent: the push service can't be reached here.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {

    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    /** The push configuration and the unread count given for the badge on going to the background. */
    static V2TIMOfflinePushConfig config;

    static int badgeUnreadCount;

    V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.self();
            if (config == null || config.token == null || config.token.isEmpty()) {
                throw IMServer.fail(IMServer.ERR_INVALID_PARAMETERS, "a push configuration with a token is needed");
            }
            V2TIMOfflinePushManager.config = config;
        });
    }

    public void doBackground(int unreadCount, V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.self();
            IMServer.background = true;
            badgeUnreadCount = unreadCount;
            IMServer.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "doBackground unreadCount=" + unreadCount);
        });
    }

    public void doForeground(V2TIMCallback callback) {
        IMServer.answer(callback, () -> {
            IMServer.self();
            IMServer.background = false;
            IMServer.log(V2TIMSDKConfig.V2TIM_LOG_INFO, "doForeground");
        });
    }
}
