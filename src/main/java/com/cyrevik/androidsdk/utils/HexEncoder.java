package com.cyrevik.androidsdk.utils;

public class HexEncoder {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Encode bytes as hex String.
     * Hexadecimal digits are in lowercase.
     *
     * @param data byte array to be encoded
     * @return encoded byte array as hex String
     */
    public static String toHex(byte[] data) {
        // Empty input returns "" without allocating. Two output chars per input byte, e.g. {0x0A,
        // 0xFF} gives "0aff".
        if (data.length == 0)
            return "";

        int hexLength = data.length << 1;
        char[] hexChars = new char[hexLength];

        for (int i = 0, j = 0; i < data.length; i++) {
            // Masking makes bytes of 0x80 and above 128..255 rather than negative, so the table
            // index stays in range.
            int v = data[i] & 0xFF;

            hexChars[j++] = HEX_DIGITS[v >>> 4];
            hexChars[j++] = HEX_DIGITS[v & 0xF];
        }

        return new String(hexChars).toLowerCase();
    }
}
