/** Stand-in for the IM SDK's V2TIMTextElem: a text element. */
package com.tencent.imsdk.v2;

public class V2TIMTextElem extends V2TIMElem {

    String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
    }
}
