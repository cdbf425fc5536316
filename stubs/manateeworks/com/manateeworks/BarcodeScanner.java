// Stand-in for the Manatee Works barcode scanner SDK (native library, not served by Maven Central): BarcodeScanner, in pure Java. It decodes EAN-13 and EAN-8 (UPC-A reads as EAN-13 with a leading 0); QR codes and the other symbologies are not decoded.
package com.manateeworks;

import android.graphics.Rect;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's static configuration calls (active codes, scan direction, scanning rectangles, level,
 * result type) are kept and used by MWBscanGrayscaleImage, which reads scan lines across the
 * scanning rectangle of the EAN/UPC code (in percent of the image: left, top, width, height),
 * binarizes each line and looks for an EAN-13 or EAN-8 pattern with a valid check digit, in
 * both reading directions. The result comes back in the MW result format that MWResults parses.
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

    /** Module widths (space, bar, space, bar) of the left-hand odd parity digits; bar first on the right. */
    private static final int[][] L_PATTERNS = {
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}};
    /** Parities of the six left digits of EAN-13 (true = even) for first digits 0-9. */
    private static final String[] FIRST_DIGIT_PARITY = {
            "LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG", "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL"};

    private static final double MAX_DIGIT_ERROR = 1.5;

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
     * camera frame). Gives null when nothing is found, else the result in the configured type.
     */
    public static byte[] MWBscanGrayscaleImage(byte[] gray, int width, int height) {
        if (gray == null || width <= 0 || height <= 0 || gray.length < width * height
                || (sActiveCodes & MWB_CODE_MASK_EANUPC) == 0) {
            return null;
        }
        Rect rect;
        synchronized (sScanningRects) {
            rect = sScanningRects.get(MWB_CODE_MASK_EANUPC);
        }
        int left = rect == null ? 0 : clamp(width * rect.left / 100, 0, width - 1);
        int top = rect == null ? 0 : clamp(height * rect.top / 100, 0, height - 1);
        int right = rect == null ? width : clamp(left + width * rect.right / 100, left + 1, width);
        int bottom = rect == null ? height : clamp(top + height * rect.bottom / 100, top + 1, height);
        int lines = 10 * sLevel;

        MWResult found = null;
        boolean horizontal = (sDirection & (MWB_SCANDIRECTION_HORIZONTAL | MWB_SCANDIRECTION_OMNI)) != 0;
        boolean vertical = (sDirection & (MWB_SCANDIRECTION_VERTICAL | MWB_SCANDIRECTION_OMNI)) != 0;
        for (int k = 1; k <= lines && found == null && horizontal; k++) {
            int y = top + (bottom - top) * k / (lines + 1);
            int[] line = new int[right - left];
            for (int x = left; x < right; x++) {
                line[x - left] = gray[y * width + x] & 0xff;
            }
            found = decodeLine(line);
        }
        for (int k = 1; k <= lines && found == null && vertical; k++) {
            int x = left + (right - left) * k / (lines + 1);
            int[] line = new int[bottom - top];
            for (int y = top; y < bottom; y++) {
                line[y - top] = gray[y * width + x] & 0xff;
            }
            found = decodeLine(line);
        }
        if (found == null) {
            return null;
        }
        if (sResultType == MWB_RESULT_TYPE_RAW) {
            return found.bytes;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('M');
        out.write('W');
        out.write(1);
        out.write(ByteBuffer.allocate(8).putInt(found.type).putInt(found.bytes.length).array(), 0, 8);
        out.write(found.bytes, 0, found.bytes.length);
        return out.toByteArray();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * Binarizes one scan line at the middle of its luminance range and decodes its bar widths,
     * read forwards and backwards.
     */
    private static MWResult decodeLine(int[] line) {
        int min = 255;
        int max = 0;
        for (int value : line) {
            min = Math.min(min, value);
            max = Math.max(max, value);
        }
        if (max - min < 32) {
            return null;
        }
        int threshold = (min + max) / 2;
        int[] widths = new int[line.length];
        boolean[] dark = new boolean[line.length];
        int runs = 0;
        for (int i = 0; i < line.length; i++) {
            boolean isDark = line[i] < threshold;
            if (runs == 0 || dark[runs - 1] != isDark) {
                dark[runs] = isDark;
                widths[runs] = 0;
                runs++;
            }
            widths[runs - 1]++;
        }
        MWResult result = decodeRuns(widths, dark, runs);
        if (result == null) {
            int[] reversedWidths = new int[runs];
            boolean[] reversedDark = new boolean[runs];
            for (int i = 0; i < runs; i++) {
                reversedWidths[i] = widths[runs - 1 - i];
                reversedDark[i] = dark[runs - 1 - i];
            }
            result = decodeRuns(reversedWidths, reversedDark, runs);
        }
        return result;
    }

    private static MWResult decodeRuns(int[] widths, boolean[] dark, int runs) {
        // a code starts with a bar after a light quiet zone
        for (int i = 1; i < runs; i++) {
            if (!dark[i]) {
                continue;
            }
            String ean13 = decode(widths, runs, i, 6);
            if (ean13 != null) {
                return new MWResult(FOUND_EAN_13, ean13.getBytes(StandardCharsets.US_ASCII));
            }
            String ean8 = decode(widths, runs, i, 4);
            if (ean8 != null) {
                return new MWResult(FOUND_EAN_8, ean8.getBytes(StandardCharsets.US_ASCII));
            }
        }
        return null;
    }

    /**
     * Decodes an EAN code (half = 6 digits a side for EAN-13, 4 for EAN-8) whose start guard is
     * the run at start: guard (3 runs), left digits (4 runs each), middle guard (5), right digits,
     * end guard (3), with quiet zones of at least 3 modules on both sides.
     */
    private static String decode(int[] widths, int runs, int start, int half) {
        int runCount = 3 + 4 * half + 5 + 4 * half + 3;
        int modules = 3 + 7 * half + 5 + 7 * half + 3;
        if (start + runCount >= runs) {
            return null;
        }
        int total = 0;
        for (int i = start; i < start + runCount; i++) {
            total += widths[i];
        }
        double module = total / (double) modules;
        if (widths[start - 1] < 3 * module || widths[start + runCount] < 3 * module) {
            return null;
        }
        int middle = start + 3 + 4 * half;
        int end = start + runCount - 3;
        if (!isGuard(widths, start, 3, module) || !isGuard(widths, middle, 5, module)
                || !isGuard(widths, end, 3, module)) {
            return null;
        }
        StringBuilder digits = new StringBuilder();
        StringBuilder parity = new StringBuilder();
        for (int d = 0; d < half; d++) {
            int code = decodeDigit(widths, start + 3 + 4 * d, true);
            if (code < 0) {
                return null;
            }
            digits.append((char) ('0' + code % 10));
            parity.append(code >= 10 ? 'G' : 'L');
        }
        for (int d = 0; d < half; d++) {
            int code = decodeDigit(widths, middle + 5 + 4 * d, false);
            if (code < 0) {
                return null;
            }
            digits.append((char) ('0' + code));
        }
        String code;
        if (half == 6) {
            int first = -1;
            for (int i = 0; i < FIRST_DIGIT_PARITY.length; i++) {
                if (FIRST_DIGIT_PARITY[i].contentEquals(parity)) {
                    first = i;
                }
            }
            if (first < 0) {
                return null;
            }
            code = first + digits.toString();
        } else {
            if (parity.indexOf("G") >= 0) {
                return null;
            }
            code = digits.toString();
        }
        return hasValidCheckDigit(code) ? code : null;
    }

    private static boolean isGuard(int[] widths, int from, int count, double module) {
        for (int i = from; i < from + count; i++) {
            if (widths[i] < 0.4 * module || widths[i] > 1.8 * module) {
                return false;
            }
        }
        return true;
    }

    /**
     * The digit whose pattern is nearest to the 4 runs: 0-9 for L (or R) codes, 10-19 for G codes
     * (the L pattern reversed, only on the left). -1 when no pattern is near enough.
     */
    private static int decodeDigit(int[] widths, int from, boolean left) {
        int sum = widths[from] + widths[from + 1] + widths[from + 2] + widths[from + 3];
        int best = -1;
        double bestError = MAX_DIGIT_ERROR;
        for (int digit = 0; digit < 10; digit++) {
            int[] pattern = L_PATTERNS[digit];
            double errorL = 0;
            double errorG = 0;
            for (int k = 0; k < 4; k++) {
                double normalized = widths[from + k] * 7.0 / sum;
                errorL += Math.abs(normalized - pattern[k]);
                errorG += Math.abs(normalized - pattern[3 - k]);
            }
            if (errorL < bestError) {
                bestError = errorL;
                best = digit;
            }
            if (left && errorG < bestError) {
                bestError = errorG;
                best = digit + 10;
            }
        }
        return best;
    }

    /** Weights 3 and 1 from the right, the check digit included: the sum is a multiple of 10. */
    private static boolean hasValidCheckDigit(String code) {
        int sum = 0;
        for (int i = 0; i < code.length(); i++) {
            int digit = code.charAt(code.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? 3 * digit : digit;
        }
        return sum % 10 == 0;
    }
}
