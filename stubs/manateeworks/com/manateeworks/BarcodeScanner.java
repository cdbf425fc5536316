// Stand-in for the Manatee Works barcode scanner SDK (native library, not served by Maven Central): BarcodeScanner, in Java. It hands the camera frames to the zxing decoder (com.google.zxing:core) for QR codes, EAN-13, EAN-8 and UPC-A; the other symbologies are not decoded.
package com.manateeworks;

import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * The SDK's static configuration calls (active codes, scan direction, scanning rectangles, level,
 * result type) are kept; MWBscanGrayscaleImage decodes the active codes (a higher level tries
 * harder) and gives the result in the MW result format that MWResults parses.
 */
public class BarcodeScanner {

    public static final int MWB_RT_OK = 0;
    public static final int MWB_RT_FAIL = -1;

    public static final int MWB_CODE_MASK_QR = 0x00000001;
    public static final int MWB_CODE_MASK_EANUPC = 0x00000010;

    public static final int MWB_SCANDIRECTION_HORIZONTAL = 0x00000001;
    public static final int MWB_SCANDIRECTION_VERTICAL = 0x00000002;
    public static final int MWB_SCANDIRECTION_OMNI = 0x00000004;

    public static final int MWB_RESULT_TYPE_RAW = 0x00000001;
    public static final int MWB_RESULT_TYPE_MW = 0x00000002;

    public static final int FOUND_NONE = 0;
    public static final int FOUND_EAN_13 = 7;
    public static final int FOUND_EAN_8 = 8;
    public static final int FOUND_QR = 13;

    /** Version 1.0.0 of this stand-in, as 0xMMmmpp. */
    private static final int LIB_VERSION = 0x010000;

    private static volatile int sActiveCodes = MWB_CODE_MASK_QR | MWB_CODE_MASK_EANUPC;
    private static volatile int sDirection = MWB_SCANDIRECTION_HORIZONTAL;
    private static volatile int sLevel = 2;
    private static volatile int sResultType = MWB_RESULT_TYPE_MW;
    private static final Map<Integer, Rect> sScanningRects = new HashMap<>();
    private static final Map<Integer, Integer> sMinLengths = new HashMap<>();

    public static class MWResult {
        public byte[] bytes;
        public int type;

        MWResult(int type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    /**
     * Parses the MW result format: "MW", a count byte, then per result the type and the length
     * (4 bytes each, big-endian) and the data bytes.
     */
    public static class MWResults {
        public int count;
        private final MWResult[] mResults;

        public MWResults(byte[] buffer) {
            if (buffer == null || buffer.length < 3 || buffer[0] != 'M' || buffer[1] != 'W') {
                mResults = new MWResult[0];
                return;
            }
            ByteBuffer in = ByteBuffer.wrap(buffer, 3, buffer.length - 3);
            int declared = buffer[2] & 0xff;
            MWResult[] results = new MWResult[declared];
            int parsed = 0;
            while (parsed < declared && in.remaining() >= 8) {
                int type = in.getInt();
                int length = in.getInt();
                if (length < 0 || length > in.remaining()) {
                    break;
                }
                byte[] data = new byte[length];
                in.get(data);
                results[parsed++] = new MWResult(type, data);
            }
            mResults = java.util.Arrays.copyOf(results, parsed);
            count = parsed;
        }

        public MWResult getResult(int index) {
            return mResults[index];
        }
    }

    public static int MWBgetLibVersion() {
        return LIB_VERSION;
    }

    /** Licences are not checked. */
    public static int MWBregisterCode(int codeMask, String userName, String key) {
        return MWB_RT_OK;
    }

    public static int MWBsetActiveCodes(int codeMask) {
        sActiveCodes = codeMask;
        return MWB_RT_OK;
    }

    public static int MWBsetDirection(int direction) {
        sDirection = direction;
        return MWB_RT_OK;
    }

    /** rect holds percentages: left, top, width (in right) and height (in bottom). */
    public static int MWBsetScanningRect(int codeMask, Rect rect) {
        synchronized (sScanningRects) {
            sScanningRects.put(codeMask, new Rect(rect));
        }
        return MWB_RT_OK;
    }

    /** The effort level: more scan lines for a higher level. */
    public static int MWBsetLevel(int level) {
        if (level < 1 || level > 5) {
            return MWB_RT_FAIL;
        }
        sLevel = level;
        return MWB_RT_OK;
    }

    public static int MWBsetResultType(int resultType) {
        if (resultType != MWB_RESULT_TYPE_RAW && resultType != MWB_RESULT_TYPE_MW) {
            return MWB_RT_FAIL;
        }
        sResultType = resultType;
        return MWB_RT_OK;
    }

    public static int MWBgetResultType() {
        return sResultType;
    }

    /** Minimum length of variable-length codes; EAN codes have a fixed length. */
    public static int MWBsetMinLength(int codeMask, int minLength) {
        synchronized (sMinLengths) {
            sMinLengths.put(codeMask, minLength);
        }
        return MWB_RT_OK;
    }

    /**
     * Scans a grayscale image (one byte of luminance a pixel, row by row; the Y plane of an NV21
     * camera frame) with the zxing decoder, for the active codes (QR; EAN-13, EAN-8 and UPC-A for
     * EAN/UPC). Gives null when nothing is found, else the result in the configured type.
     */
    public static byte[] MWBscanGrayscaleImage(byte[] gray, int width, int height) {
        int active = sActiveCodes;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((active & MWB_CODE_MASK_QR) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((active & MWB_CODE_MASK_EANUPC) != 0) {
            formats.addAll(List.of(BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A));
        }
        if (gray == null || width <= 0 || height <= 0 || gray.length < width * height || formats.isEmpty()) {
            return null;
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        if (sLevel > 2) {
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        }
        Result result;
        try {
            result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(gray, width, height, 0, 0, width, height, false))), hints);
        } catch (NotFoundException e) {
            return null;
        }
        int type;
        switch (result.getBarcodeFormat()) {
            case QR_CODE:
                type = FOUND_QR;
                break;
            case EAN_8:
                type = FOUND_EAN_8;
                break;
            default:
                type = FOUND_EAN_13;
                break;
        }
        byte[] bytes = result.getText().getBytes(StandardCharsets.UTF_8);
        if (sResultType == MWB_RESULT_TYPE_RAW) {
            return bytes;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('M');
        out.write('W');
        out.write(1);
        out.write(ByteBuffer.allocate(8).putInt(type).putInt(bytes.length).array(), 0, 8);
        out.write(bytes, 0, bytes.length);
        return out.toByteArray();
    }
}
