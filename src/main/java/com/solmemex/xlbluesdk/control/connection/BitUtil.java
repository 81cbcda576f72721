package com.solmemex.xlbluesdk.control.connection;

public class BitUtil {

    private static  String oneBit="1";
    public static boolean isBitTwoSet(byte paramByte) {
        String localString = toBinary8(paramByte);
        return localString.substring(2, 3).equals(oneBit);
    }

    public static String toBinary8(byte paramByte) {
        String str = Integer.toBinaryString(paramByte | 0x100);
        int i = str.length();
        return str.substring(i - 8, i);
    }
}
