/** Stand-in for the IM SDK's V2TIMFaceElem: a face (sticker) element. */
package com.tencent.imsdk.v2;

public class V2TIMFaceElem extends V2TIMElem {

    int index;

    byte[] data;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_FACE;
    }
}
