/*
 * Null-tolerant string helpers: parsing floats, reading a stream into a UTF-8 string,
 * case-insensitive comparison, UTF-8 encoding and splitting on delimiter characters. Each public
 * method catches failures inside itself or in its private helper and falls back to a default
 * value, null or an empty array instead of throwing. getFloat depends on parseFloatOrNull.
 * HttpRequest uses equalsIgnoreCase for the method name and toUtf8Bytes for POST payloads.
 */
package jp.co.lorrara.networkconnectivity.lib.alphsspeed.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * 文字列系のユーティリティメソッド群
 */
public final class StringUtils {

    /**
     * 文字列を小数に変換する
     * 
     * @param s
     *            文字列
     * @param defaultValue
     *            変換に失敗した場合に返す既定値
     * @return 変換に成功した場合は変換後の値。変換に失敗した場合は第2パラメータの値
     */
    public static float getFloat(final String s, final float defaultValue) {
        // getFloat("+1,234.5", 0f) gives 1234.5; getFloat("abc", 0f) and getFloat(null, 0f) give
        // 0.
        final Float f = parseFloatOrNull(s);
        return f == null ? defaultValue : f.floatValue();
    }

    /**
     * {@link InputStream} から文字列を読み込む
     * 
     * @param in
     *            {@link InputStream} インスタンス
     * @return {@link InputStream} に含まれる文字列。読み込み中に例外が発生した場合はそれまでに読み込んだ分。UTF-8 に変換できない場合は null
     */
    public static String readStream(final InputStream in) {

        // All bytes are collected first and decoded once at the end, so a multi-byte UTF-8
        // character split across two 256-byte reads is still decoded correctly.
        final ByteArrayOutputStream out = new ByteArrayOutputStream();

        try {
            final byte[] buffer = new byte[256];
            int size;

            while (true) {
                // Only -1 (end of stream) ends the loop normally; a read of 0 bytes is skipped.
                // The stream is not closed here and stays with the caller.
                size = in.read(buffer);
                if (size < 0) {
                    break;
                }
                if (size > 0) {
                    out.write(buffer, 0, size);
                }
            }
        } catch (Exception e) {
        }

        String result;
        try {
            // Malformed UTF-8 bytes are replaced by the replacement character rather than causing
            // an exception.
            result = out.toString("UTF-8");
        } catch (UnsupportedEncodingException e) {
            result = null;
        }

        return result;
    }

    /**
     * 文字列を比較する（大文字小文字を区別しない）
     * 
     * @param str
     *            文字列
     * @param other
     *            比較対象の文字列
     * @return 文字列が一致した場合 true、一致しなかった場合 false
     */
    public static boolean equalsIgnoreCase(final String str, final String other) {
        // A null str gives false even when other is also null.
        if (str == null) {
            return false;
        }

        boolean result;
        try {
            // A null other gives false here without an exception.
            result = str.equalsIgnoreCase(other);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * 文字列を UTF-8 形式のバイト列に変換する
     * 
     * @param string
     *            文字列
     * @return バイト列。変換できなかった場合は null
     */
    public static byte[] toUtf8Bytes(final String string) {

        byte[] bytes;
        // A null string gives null, while "" gives an empty array.
        if (string == null) {
            bytes = null;
        } else {
            try {
                bytes = string.getBytes("UTF-8");
            } catch (Exception e) {
                bytes = null;
            }
        }

        return bytes;
    }

    /**
     * 文字列を 32bit の小数に変換する（カンマは取り除き、先頭の "+" は許容する）
     * 
     * @param s
     *            文字列
     * @return 変換に失敗した場合は null
     */
    private static Float parseFloatOrNull(final String s) {

        if (s == null) {
            return null;
        }

        Float result;
        try {
            // Commas are removed anywhere, so "1,000" parses as 1000 and "1,2" as 12.
            final String src = s.replace(",", "");

            float f;
            // A string that was empty or held only commas gives null.
            if (src.length() == 0) {
                return null;
            }

            // "+2.5" is parsed as "2.5"; Float.parseFloat also trims surrounding whitespace and
            // accepts "NaN" and "Infinity".
            if (src.startsWith("+")) {
                f = Float.parseFloat(src.substring(1));
            } else {
                f = Float.parseFloat(src);
            }

            result = f;
        } catch (Exception e) {
            result = null;
        }

        return result;
    }

    /**
     * 文字列を区切り文字で分割する
     * 
     * @param str
     *            対象文字列
     * @param delimiter
     *            区切り文字（複数文字の場合はそのいずれかの文字で区切る）
     * @return 区切りで分割された文字列の配列。対象文字列が null 又は空の場合、及び失敗した場合は要素数0の配列
     */
    public static String[] split(String str, String delimiter) {

        // A null delimiter fails at delimiter.length() inside the try and also gives an empty
        // array.
        if (str == null) {
            return new String[0];
        }

        String[] result;
        try {
            if (str == null) {
                return new String[0];
            }

            final int strLen = str.length();
            if (strLen == 0) {
                return new String[0];
            }

            final List<String> strList = new ArrayList<String>();
            boolean isLastSpMatch;
            boolean isLastTkMatch;
            int ci;
            int fromIndex;
            // A one-character delimiter is compared directly; otherwise any character of delimiter
            // splits. An empty delimiter never matches, so the whole string comes back as one
            // element.
            if (delimiter.length() == 1) {

                final char delimiterChar = delimiter.charAt(0);
                isLastSpMatch = false;
                isLastTkMatch = false;

                ci = 0;
                fromIndex = 0;
                int tokenNo = 1;
                while (ci < strLen) {

                    // Each delimiter emits the text since the previous one, so "a,,b" split on ","
                    // gives "a", "", "b", and ",a" gives "", "a".
                    if (str.charAt(ci) == delimiterChar) {
                        if (tokenNo++ == -1) {
                            ci = strLen;
                            isLastSpMatch = false;
                        } else {
                            isLastSpMatch = true;
                        }

                        strList.add(str.substring(fromIndex, ci));
                        fromIndex = ci + 1;
                        ci = fromIndex;
                        isLastTkMatch = false;
                        continue;
                    }
                    ci++;
                    isLastTkMatch = true;
                    isLastSpMatch = false;
                }
            } else {

                isLastSpMatch = false;
                isLastTkMatch = false;

                ci = 0;
                fromIndex = 0;
                int tokenNo = 1;
                while (ci < strLen) {

                    if (delimiter.indexOf(str.charAt(ci)) >= 0) {
                        if (tokenNo++ == -1) {
                            ci = strLen;
                            isLastSpMatch = false;
                        } else {
                            isLastSpMatch = true;
                        }

                        strList.add(str.substring(fromIndex, ci));
                        fromIndex = ci + 1;
                        ci = fromIndex;
                        isLastTkMatch = false;
                        continue;
                    }
                    ci++;
                    isLastTkMatch = true;
                    isLastSpMatch = false;
                }
            }

            // The last step always sets one of the flags, so the text after the final delimiter is
            // added; "a," gives "a" and "".
            if (isLastTkMatch || isLastSpMatch) {
                strList.add(str.substring(fromIndex, ci));
            }

            result = strList.toArray(new String[strList.size()]);
        } catch (Exception e) {
            result = new String[0];
        }

        return result;
    }

}
