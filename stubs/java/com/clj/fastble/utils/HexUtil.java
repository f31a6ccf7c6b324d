// Stand-in for FastBle's com.clj.fastble.utils.HexUtil, written for this project with only the
// members the app calls (formatHexList is this app's addition).
package com.clj.fastble.utils;

import java.util.ArrayList;
import java.util.List;

public class HexUtil {
    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    private HexUtil() {
    }

    private static String hex(byte b) {
        return new String(new char[]{DIGITS[(b >> 4) & 0xF], DIGITS[b & 0xF]});
    }

    /** Upper-case hex, optionally one space between bytes; null gives null. */
    public static String formatHexString(byte[] data, boolean addSpace) {
        if (data == null) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < data.length; i++) {
            if (addSpace && i > 0) sb.append(' ');
            sb.append(hex(data[i]));
        }
        return sb.toString();
    }

    /** One upper-case two-character hex string per byte, e.g. {0x55, 0x0A} -> ["55", "0A"]. */
    public static List<String> formatHexList(byte[] data) {
        List<String> out = new ArrayList<>();
        if (data == null) return out;
        for (byte b : data) out.add(hex(b));
        return out;
    }

    /** Upper-case hex without separators. */
    public static String encodeHexStr(byte[] data) {
        return formatHexString(data, false);
    }

    /** Parses hex (either case, whitespace ignored); null or empty gives null; odd length throws. */
    public static byte[] hexStringToBytes(String hexString) {
        if (hexString == null) return null;
        String s = hexString.replaceAll("\\s", "");
        if (s.isEmpty()) return null;
        if (s.length() % 2 != 0) throw new IllegalArgumentException("odd hex length: " + hexString);
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int hi = Character.digit(s.charAt(2 * i), 16);
            int lo = Character.digit(s.charAt(2 * i + 1), 16);
            if (hi < 0 || lo < 0) throw new IllegalArgumentException("not hex: " + hexString);
            out[i] = (byte) ((hi << 4) | lo);
        }
        return out;
    }
}
