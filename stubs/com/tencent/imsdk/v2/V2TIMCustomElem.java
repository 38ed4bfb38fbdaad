/** Stand-in for the IM SDK's V2TIMCustomElem: a custom element. */
package com.tencent.imsdk.v2;

public class V2TIMCustomElem extends V2TIMElem {

    byte[] data;

    String description;

    byte[] extension;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public byte[] getExtension() {
        return extension;
    }

    public void setExtension(byte[] extension) {
        this.extension = extension;
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
    }
}
