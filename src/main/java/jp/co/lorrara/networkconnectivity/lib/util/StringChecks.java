/*
 * Static string predicates for operator codes and for letter-only or alphanumeric text. Each one
 * returns false for null and tests with String.matches, which must match the whole string.
 */
package jp.co.lorrara.networkconnectivity.lib.util;

public final class StringChecks {
    /**
     * Accepts 3 to 6 characters whose first three are digits; later characters are not examined.
     * So "12345" and "123AB" both pass, while "12" and "AB345" fail.
     */
    public static boolean isValidPlmn(String aStr) {
        boolean existIso3166;
        boolean isNumOnly;
        if (aStr == null) {
            return false;
        } else {
            existIso3166 = false;
            isNumOnly = false;
            if (aStr != null) {
                int len = aStr.length();
                if (len <= 6 && len >= 3) {
                    existIso3166 = true;
                }
            }
            if (existIso3166 == true) {
                String countryCode = aStr.substring(0, 3);
                if ( countryCode != null && countryCode.matches("^[0-9]+$")){
                    isNumOnly = true;
                }
            }
            if (existIso3166 == true && isNumOnly == true) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isAlphaOnly(String aStr) {
        if (aStr == null) {
            return false;
        } else {
            if ( aStr.matches("^[a-zA-Z]+$")) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static boolean isAlphanumeric(String aStr) {
        if (aStr == null) {
            return false;
        } else {
            if ( aStr.matches("^[a-zA-Z0-9]+$")) {
                return true;
            } else {
                return false;
            }
        }
    }
}
