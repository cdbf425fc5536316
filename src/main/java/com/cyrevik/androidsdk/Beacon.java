/*
 * Holds one detected beacon's identity (uuid, major, minor, txPower, extra) and its sighting
 * state, and builds it from raw scan bytes. parseScan walks the length-prefixed segments of an
 * advertisement. When it finds a segment of length 0x1a whose byte four past the length byte is 2,
 * parseBeacon reads fields at fixed offsets from there. decodeSecure instead unscrambles the first
 * 8 bytes of a 19-byte id through 32 rounds of mixRound. After creation, update folds in later
 * readings, while registerSighting and shouldNotify share the lastSeen, lastNotified and seenCount
 * fields to gate events and notifications; compareTo orders beacons by rssi.
 */
package com.cyrevik.androidsdk;

import android.support.annotation.NonNull;
import android.text.format.DateUtils;

import java.nio.ByteBuffer;
import java.nio.LongBuffer;
import java.util.Arrays;
import java.util.UUID;

public class Beacon implements Comparable {
    protected final static byte[] MAGIC = {0x4c, 0x0, 0x2, 0x15};
    private String uuid;
    int major;
    int minor;
    int txPower;
    public String instanceId;
    public String namespace;
    public String label;
    private String beaconId;
    int extra;
    String payloadHex;
    int rssi;
    private long lastNotified;
    long lastSeen;
    long lastEventTime;
    /**
     * Starts at 2 so that the first registerSighting within 10 seconds of the last sighting
     * already returns 1 rather than 0.
     */
    public int seenCount = 2;
    private int proximity;


    /**
     * 不带参数的构造器，初始化时间
     */
    public Beacon() {
        // All three timestamps start at creation, so shouldNotify returns false during a new
        // beacon's first minute.
        lastSeen = lastNotified = lastEventTime = System.currentTimeMillis();
    }

    /**
     * 带参数的构造器，uuid字母大写
     *
     * @param uuid    uuid
     * @param major   主信标
     * @param minor   次信标
     * @param txPower 传输功率
     * @param extra   额外信息
     */
    protected Beacon(String uuid, int major, int minor, int txPower, int extra) {
        this.uuid = uuid.toUpperCase();
        this.major = major;
        this.minor = minor;
        this.txPower = txPower;
        this.extra = extra;
        lastSeen = lastNotified = lastEventTime = System.currentTimeMillis();
    }

    //返回字节的无符号值
    private static int toUnsigned(byte v) {
        return v & 0xff;
    }

    /**
     * 转换字节bytes为int类型
     *
     * @param b0 字节0
     * @param b1 字节1
     * @param b2 字节2
     * @param b3 字节3
     * @return int
     */
    public static int bytesToInt(byte b0, byte b1, byte b2, byte b3) {
        // Little-endian: b0 is the lowest byte, e.g. 0x01,0x00,0x00,0x00 gives 1, and a b3 of 0x80
        // or more yields a negative int.
        return toUnsigned(b0) + (toUnsigned(b1) << 8) + (toUnsigned(b2) << 16)
                + (toUnsigned(b3) << 24);
    }

    //右移5位并截为32位；若第31位或更高位为1，则补上5位高位
    private static long shiftBits(long l) {
        // partial is nonzero when any bit from 31 upward is set. The loop ORs in a mask that is a
        // sign-extended long, so bits 27 and up all become set. The low 32 bits then match a
        // signed 32-bit shift: 0x80000000 gives low bits 0xFC000000, and mixRound's final mask
        // drops the higher bits.
        long partial = l & ~0x7fffffffL;
        long shifted = l >> 5 & 0xffffffffL;
        long bitMask = -2147483648L;
        if (partial != 0) {
            for (int index = 0; index < 5; index++) {
                shifted |= bitMask;
                bitMask >>= 1;
            }
        }
        return shifted;
    }

    //解密的一轮运算，结果截为32位
    private static long mixRound(long value, long target, long leftKey, long rightKey,
                                 long sum) {
        long right = shiftBits(value) + rightKey;
        long left = (value << 4) + leftKey;
        // Addition binds tighter than XOR, and subtraction tighter than &, so this is target minus
        // (right XOR left XOR (sum + value)), truncated to an unsigned 32-bit value.
        return target - (right ^ (left ^ sum + value)) & 0xffffffffL;
    }

    /**
     * 解码安全beacon
     *
     * @param id 16进制字节数组
     * @return beacon
     */
    static Beacon decodeSecure(byte[] id) {
        // Only the first 8 bytes are read, yet the id must be exactly 19 bytes long or null is
        // returned.
        if (id == null || id.length != 19) {
            return null;
        }
        long state0 = bytesToInt(id[0], id[1], id[2], id[3]);
        long state1 = bytesToInt(id[4], id[5], id[6], id[7]);

        long cumulative = 0xC6EF3720L;

        // Each round first updates state1 from state0, then state0 from the new state1, and then
        // lowers cumulative by the fixed step modulo 2^32; swapping the two updates would change
        // the result.
        for (int round = 0; round < 32; round++) {
            state1 = mixRound(state0, state1, 188856L, 177756L, cumulative);

            state0 = mixRound(state1, state0, 123456L, 129996L, cumulative);

            cumulative = (cumulative - 0x9E3779B9L) & 0xffffffffL;
        }

        // The two decoded 32-bit halves become major and minor under a fixed uuid; the int cast
        // makes values at or above 2^31 negative.
        return new Beacon("e6f0073d-d118-4667-985a-0e511c11d560", (int) state0, (int) state1, 0, 0);
    }

    /**
     * @param data 扫描值
     * @param rssi 信号强度
     * @return 相应的beacon
     */
    public static Beacon parseScan(byte[] data, int rssi) {
        // At most two loop passes run, and null is returned when neither yields a beacon; data
        // must not be null.
        int i = 0;
        for (int retry = 0; retry < 2; retry++) {
            // A negative length byte can move i backwards, and this bounds check then ends the
            // search.
            if (i < 0 || i >= data.length) break;
            if (data[i] != 0x1a) {
                // Example: a length byte of 3 at offset 0 moves i to 4, the next length byte.
                i += data[i] + 1;//跳过该数据段（长度值加上长度字节本身）
                continue;
            }
            //检查偏移i+4处的字节是否为2
            if (!matchesAt(data, i + 4, new byte[]{2})) { i += data[i] + 1; continue; }
            Beacon beacon = parseBeacon(data, i);
            if (beacon != null) {
                // The caller's rssi is stored as given; parseBeacon never sets it.
                beacon.rssi = rssi;
                return beacon;
            }
        }

        return null;
    }

    /**
     * 数据是否有意义
     *
     * @param data   原始字节
     * @param offset 扫描索引位置
     * @param magic  确认码
     */
    private static boolean matchesAt(byte[] data, int offset,
                                     byte[] magic) {
        // Fails when magic would run past the end of data.
        if (magic.length > data.length - offset) return false;
        for (int i = 0; i < magic.length; i++) {
            if (data[offset + i] != magic[i]) return false;
        }
        return true;
    }

    /**
     * 从扫描原始数据创建beacon
     *
     * @param data  原始数据
     * @param index 索引位置
     */
    private static Beacon parseBeacon(byte[] data, int index) {
        // 27 bytes are needed from index because the last fixed field, txPower, sits at index+26.
        if (index < 0 || data.length - index < 27) return null;
        Beacon beacon = new Beacon();
        byte[] uuid = new byte[16];
        // Offsets are counted from the length byte: uuid at +6..+21, major at +22..+23 and minor
        // at +24..+25 (both big-endian), and txPower at +26 as a signed byte.
        System.arraycopy(data, index + 6, uuid, 0, uuid.length);
        beacon.uuid = toUuidString(uuid);
        // Example: bytes 0x01,0x02 give major 258.
        beacon.major = ((data[index + 22] & 0xff) << 8) |
                (data[index + 23] & 0xff);
        beacon.minor = ((data[index + 24] & 0xff) << 8) |
                (data[index + 25] & 0xff);
        if (beacon.major < 0 || beacon.major >= (1 << 16) ||
                beacon.minor < 0 || beacon.minor >= (1 << 16)) return null;
        beacon.txPower = data[index + 26];
        // extra is read only from records longer than 55 bytes whose byte at +49 equals 13;
        // otherwise it stays 0.
        if (data.length - index > 55 && data[index + 49] == 13) {
            beacon.extra = data[index + 55];
        }
        return beacon;
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuilder result = new StringBuilder();
        for (byte b : bytes) {
            // Adding 256 forces three hex digits, so dropping the first keeps a leading zero: 0x0a
            // gives 266, then "10a", then "0a". Null input yields an empty string.
            result.append(Integer.toHexString(256 + (b & 0xff)).substring(1));
        }
        return result.toString();
    }

    @NonNull
    private static String toUuidString(byte[] input) {
        // ByteBuffer defaults to big-endian, so input[0] becomes the most significant byte of the
        // uuid; input needs at least 16 bytes.
        LongBuffer longBuffer = ByteBuffer.wrap(input).asLongBuffer();
        return new UUID(longBuffer.get(0), longBuffer.get(1)).toString().toUpperCase();
    }

    private byte[] trimTrailingZeros(byte[] bytes) {
        int end = bytes.length;
        // An all-zero array trims down to an empty one.
        while (end > 0 && bytes[end - 1] == 0) {
            end--;
        }
        return Arrays.copyOf(bytes, end);
    }

    protected int getTxPower() {
        return txPower;
    }

    /**
     * 通过信号比较beacon，另一个beacon信号弱于本beacon时返回1，相等时返回0
     *
     * @param beacon 另一个beacon
     * @return 整形返回值，1、0或-1
     */
    public int compareByRssi(Beacon beacon) {
        // Returns 0 when both rssi values are equal, so the order stays consistent for sorting.
        int beaconRssi = beacon.rssi;
        int rssi = this.rssi;
        // Returns 1 when this beacon's rssi is higher than the other's, so an ascending sort puts
        // the lowest rssi first.
        boolean isStrongSignal = beaconRssi < rssi;
        return isStrongSignal ? 1 : (beaconRssi == rssi ? 0 : -1);
    }

    /**
     * 设置距离
     *
     * @param p 距离
     */
    public void setProximity(int p) {
        this.proximity = p;
    }

    /**
     * 设置此信标的ID
     *
     * @param beaconId beacon的ID
     */
    public void setBeaconId(String beaconId) {
        this.beaconId = beaconId;
    }

    protected int getMajor() {
        return major;
    }

    /**
     * 通过另一个beacon,更新信号强度，额外信息，上次看见时间，距离
     *
     * @param newBeacon 新beacons
     */
    public void update(Beacon newBeacon) {
        // Exponential smoothing keeps 70% of the old value: old -61 and new -80 give -42.7 + -24 =
        // -66.7, which truncates toward zero to -66. lastEventTime and txPower stay unchanged.
        rssi = (int) (rssi * 0.7 + newBeacon.rssi * 0.3);
        extra = newBeacon.extra;
        lastSeen = System.currentTimeMillis();
        proximity = newBeacon.getProximity();
    }

    protected int getMinor() {
        return minor;
    }

    void setPayloadHex(byte[] payload) {
        // Trailing zero bytes are dropped before hex encoding, so an all-zero payload becomes an
        // empty string.
        this.payloadHex = Beacon.toHex(trimTrailingZeros(payload));
    }

    /**
     * 实现compare接口，
     *
     * @param beacon 另一个Beacon
     * @return 整形 比较了信号强度
     */
    @Override
    public int compareTo(@NonNull Object beacon) {
        // Throws ClassCastException if the argument is not a Beacon.
        return this.compareByRssi((Beacon) beacon);
    }

    public int getRssi() {
        return rssi;
    }

    protected long getLastSeen() {
        return lastSeen;
    }

    protected String getUuid() {
        return uuid;
    }

    /**
     * 转换信标为字符串
     *
     * @return 字符串
     */
    public String toKey() {
        // Null fields print as "null", and namespace and instanceId are joined with no separator.
        return String.format("%s,%d,%d;%s%s;%s", uuid, major, minor, namespace, instanceId, label);
    }

    public int getProximity() {
        return proximity;
    }

    public String getProximityName() {
        switch (proximity) {
            case 0:
                return "immediate";
            case 1:
                return "near";
            case 2:
                return "far";
            default:
                return "unknown";
        }
    }

    /**
     * 根据距上次看见是否在10秒内更新计数
     *
     * @return 10秒内且计数不少于2时为1，10秒内其余情况为0，超过10秒且计数达到2时为2，否则为-1
     */
    public int registerSighting() {
        // lastSeen is compared here but not refreshed; within this class only the constructors and
        // update set it. Within 10 seconds, a count of 2 or more resets the count, stamps the
        // event and notification times and returns 1, and any other count resets to 0 and returns
        // 0. After 10 seconds the count climbs, returning 2 only when it reaches exactly 2 and -1
        // otherwise.
        if (System.currentTimeMillis() - this.lastSeen < 10000) {
            if (seenCount >= 2) {
                seenCount = 0;
                lastEventTime = lastNotified = System.currentTimeMillis();
                return 1;
            }
            seenCount = 0;
            return 0;
        } else {
            seenCount++;
            if (seenCount == 2) {
                return 2;
            }
            return -1;
        }
    }

    public String getBeaconId() {
        return beaconId;
    }

    /**
     * 超过60s未显示则显示
     *
     * @return true or false
     */
    boolean shouldNotify() {
        // Allows one notification per minute, measured from lastNotified; registerSighting also
        // resets lastNotified when it returns 1, and a true result here starts the next minute.
        if (System.currentTimeMillis() < lastNotified + DateUtils.MINUTE_IN_MILLIS) {
            return false;
        }
        lastNotified = System.currentTimeMillis();
        return true;
    }

    boolean hasBeaconId() {
        return beaconId != null;
    }

    @Override
    public String toString() {
        return "Beacon{" +
                "uuid=" + uuid +
                ", major=" + major +
                ", minor=" + minor +
                ", txPower=" + txPower +
                ", rssi=" + rssi +
                '}';
    }
}
