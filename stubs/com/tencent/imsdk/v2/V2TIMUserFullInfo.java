/** Stand-in for the IM SDK's V2TIMUserFullInfo: a user's profile. */
package com.tencent.imsdk.v2;

import java.util.Map;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    String selfSignature;

    int gender;

    int role;

    int level;

    long birthday;

    int allowType;

    Map<String,byte[]> customInfo;

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
    }

    public Map<String,byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String,byte[]> customInfo) {
        this.customInfo = customInfo;
    }
}
