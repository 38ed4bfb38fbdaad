/** Stand-in for the IM SDK's V2TIMMergerElem: several messages merged into one. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.List;

public class V2TIMMergerElem extends V2TIMElem {

    String title;

    List<String> abstractList;

    List<V2TIMMessage> messageList;

    String compatibleText;

    public String getTitle() {
        return title;
    }

    public List<String> getAbstractList() {
        return abstractList;
    }

    @Override
    int elemType() {
        return V2TIMMessage.V2TIM_ELEM_TYPE_MERGER;
    }

    /** The messages merged into this one, in their order. */
    public void downloadMergerMessage(V2TIMValueCallback<List<V2TIMMessage>> callback) {
        IMServer.answer(callback, () -> new ArrayList<>(messageList));
    }
}
