/*
 * Pairs each state suffix in NAMES with the Android state in STATE_IDS at the same index, so both
 * arrays must keep the same length and order; iterate and indexOf walk NAMES.
 */
package com.dorrobex.dom.style.binding;

/**
 * 样式规则可带值的视图状态，按序号遍历。序号对应选择器的状态后缀和 Android 的状态属性
 */
public class IndexIterator {

    /** 状态后缀 */
    static final String[] NAMES = {"disabled"};

    /** 对应的 Android 状态属性（负数表示该状态不成立） */
    static final int[] STATE_IDS = {-android.R.attr.state_enabled};

    public interface IndexCallback {
        void onIndex(int index);
    }

    public static void iterate(IndexCallback callback) {
        for (int index = 0; index < NAMES.length; index++) {
            callback.onIndex(index);
        }
    }

    /** 状态后缀的序号，不认识的后缀为 -1 */
    public static int indexOf(String name) {
        for (int index = 0; index < NAMES.length; index++) {
            if (NAMES[index].equals(name)) {
                return index;
            }
        }
        // A null name also gives -1, as equals is called on the stored name.
        return -1;
    }
}
