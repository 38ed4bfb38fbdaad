/*
 * Stand-in for the APICloud engine's helper com.deepe.common.text.TextUtilsCompat, which is not
 * served.
 */
package com.deepe.common.text;

public class TextUtilsCompat {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
