/** Stand-in for the IM SDK's V2TIMLocationElem: a location element. */
package com.tencent.imsdk.v2;

public class V2TIMLocationElem extends V2TIMElem {

    String desc;

    double longitude;

    double latitude;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION;
    }
}
