/** Stand-in for the IM SDK's V2TIMUserFullInfo: a user's profile. */
package com.tencent.imsdk.v2;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class V2TIMUserFullInfo extends V2TIMUserInfo {

    public static final int V2TIM_GENDER_UNKNOWN = 0;

    public static final int V2TIM_GENDER_MALE = 1;

    public static final int V2TIM_GENDER_FEMALE = 2;

    /** The names of the fields a caller set, so that setSelfInfo changes only those. */
    final Set<String> modified = new HashSet<>();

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
        modified.add("selfSignature");
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
        modified.add("gender");
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
        modified.add("role");
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        modified.add("level");
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
        modified.add("birthday");
    }

    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
        modified.add("allowType");
    }

    public Map<String,byte[]> getCustomInfo() {
        return customInfo;
    }

    public void setCustomInfo(Map<String,byte[]> customInfo) {
        this.customInfo = customInfo;
        modified.add("customInfo");
    }

    public void setNickname(String nickName) {
        this.nickName = nickName;
        modified.add("nickName");
    }

    public void setFaceUrl(String faceUrl) {
        this.faceUrl = faceUrl;
        modified.add("faceUrl");
    }
}
