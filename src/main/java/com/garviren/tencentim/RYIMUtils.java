/*
 * Calls an HTTP authorization service through a lazily created shared instance. checkAuth
 * validates the sdkAppId, packageName and module and stores the appid the server returns;
 * getUserSig later sends that stored value with a user id to obtain a UserSig. Both methods build
 * GET URLs by appending apiUrl and query parameters to authUrl and block until the response
 * arrives. They report failures only through their return values, so checkAuth must succeed before
 * getUserSig can send a server-issued appid.
 */
package com.garviren.tencentim;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RYIMUtils {

    public static RYIMUtils instance;

    //获取实例对象
    public static RYIMUtils getInstance() {
        if (instance == null) {
            instance = new RYIMUtils();
        }
        return instance;
    }

    /**
     * 鉴权url
     */
    private String authUrl = "https://auth.example";

    /**
     * Overwritten by each checkAuth response that contains "appid"; getUserSig reads it.
     */
    private String appId = "";

    /**
     * 校验传入的sdkAppId，packageName，module 是否合法
     */
    public Boolean checkAuth(String apiUrl, JSONObject optData) {
        // Stays false on a missing field, a network error or an unparsable response.
        Boolean ret = false;

        if (optData.isNull("sdkAppId")) {
            return ret;
        }
        if (optData.isNull("packageName")) {
            return ret;
        }

        try {
            int sdkAppId = optData.getInt("sdkAppId");
            String packageName = optData.getString("packageName");
            // module is not checked with isNull, so a missing module throws here and the method
            // returns false.
            String module = optData.getString("module");

            String url = authUrl + apiUrl + "?sdkAppId=" + sdkAppId + "&packageName=" + packageName + "&module=" + module;

            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder().url(url).build();

            try {
                Response response = client.newCall(request).execute();
                String result = response.body().string();
                JSONObject jsonObject = new JSONObject(result);

                // If "appid" is missing, getString throws before ret is assigned, so the result
                // stays false even when status is true.
                Boolean status = jsonObject.getBoolean("status");
                appId = jsonObject.getString("appid");
                ret = status;
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * 获取 IM UserSig
     */
    public String getUserSig(String apiUrl, String userId) {
        String ret = "";

        String url = authUrl + apiUrl + "?info=" + appId + "&userId=" + userId;

        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).build();

        try {
            Response response = client.newCall(request).execute();
            String result = response.body().string();
            JSONObject jsonObject = new JSONObject(result);

            ret = jsonObject.getString("userSig");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }


}
