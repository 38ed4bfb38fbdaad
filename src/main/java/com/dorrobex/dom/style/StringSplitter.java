/*
 * Trims the input and splits it on runs of whitespace, dropping empty parts, so "" gives an empty
 * array and " a  b " gives ["a", "b"].
 */
package com.dorrobex.dom.style;

import java.util.ArrayList;
import java.util.List;

public class StringSplitter {

    /** 按空白拆分类名列表，去掉空项 */
    public static String[] split(String value) {
        List<String> parts = new ArrayList<>();
        for (String part : value.trim().split("\\s+")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts.toArray(new String[0]);
    }
}
