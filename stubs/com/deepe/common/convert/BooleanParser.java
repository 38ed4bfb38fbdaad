/*
 * Stand-in for the APICloud engine's helper com.deepe.common.convert.BooleanParser, which is not
 * served: reads a boolean from a value of any type.
 */
package com.deepe.common.convert;

public class BooleanParser {

    /** A Boolean as it is, a number as non-zero, "true"/"false" in any case; null otherwise. */
    public static Boolean parse(Object value) {
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            return ((Number) value).doubleValue() != 0;
        }
        if (value != null) {
            String text = value.toString().trim();
            if (text.equalsIgnoreCase("true")) {
                return true;
            }
            if (text.equalsIgnoreCase("false")) {
                return false;
            }
        }
        return null;
    }
}
