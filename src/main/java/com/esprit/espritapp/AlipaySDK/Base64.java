package com.esprit.espritapp.AlipaySDK;

/**
 * Base64 helper for the payment signing (SignUtils): decodes the PKCS#8 private key text and
 * encodes the RSA signature. Standard alphabet, no line breaks.
 */
public final class Base64 {

    private Base64() {
    }

    /**
     * Line breaks and other whitespace in the key text are ignored.
     */
    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
