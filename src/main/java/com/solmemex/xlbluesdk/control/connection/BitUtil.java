/*
 * Bit-string helpers used to test flag bits in received bytes.
 */
package com.solmemex.xlbluesdk.control.connection;

public class BitUtil {

    private static  String oneBit="1";
    public static boolean isBitTwoSet(byte value) {
        String bits = toBinary8(value);
        // The third character from the left is the bit with value 0x20, so 0x20 gives "00100000"
        // and true.
        return bits.substring(2, 3).equals(oneBit);
    }

    public static String toBinary8(byte value) {
        // Or-ing 0x100 keeps leading zeros: 5 becomes "100000101", whose last eight characters are
        // "00000101".
        String str = Integer.toBinaryString(value | 0x100);
        int i = str.length();
        return str.substring(i - 8, i);
    }
}
