/** Stand-in for the IM SDK's V2TIMOfflinePushInfo: how a message is pushed to an offline device. */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {

    String title;

    String desc;

    byte[] ext;

    boolean disablePush;

    String androidSound;

    String androidOPPOChannelID;

    int androidVIVOClassification;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public byte[] getExt() {
        return ext;
    }

    public void setExt(byte[] ext) {
        this.ext = ext;
    }

    public boolean isDisablePush() {
        return disablePush;
    }

    public void disablePush(boolean disable) {
        this.disablePush = disable;
    }

    public void setAndroidSound(String sound) {
        this.androidSound = sound;
    }

    public void setAndroidOPPOChannelID(String channelID) {
        this.androidOPPOChannelID = channelID;
    }

    public void setAndroidVIVOClassification(int classification) {
        this.androidVIVOClassification = classification;
    }
}
