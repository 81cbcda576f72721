package com.solmemex.xlbluesdk.ble.util;

public class ByteUtil {

    // little-endian: index 0 holds the low byte
    public static byte[] intToBytes(int value) {
        // 0x12345678 gives 78 56 34 12.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
