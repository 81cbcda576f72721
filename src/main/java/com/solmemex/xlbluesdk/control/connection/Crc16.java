/*
 * Table-driven CRC-16 with polynomial 0x1021, a zero start value and no bit reflection or final
 * XOR.
 */
package com.solmemex.xlbluesdk.control.connection;

public class Crc16 {

    private short[] crcTable = new short[256];

    private int polynomial = 0x1021;

    public Crc16() {
        buildTable();
    }

    private short computeTableEntry(int index) {
        // The index goes into the high byte, then eight shift-and-XOR rounds run; index 1 gives
        // 0x1021.
        int i = index << 8;
        int j = 7;
        while (j >= 0) {
            if ((i & 0x8000) != 0)
                i = i << 1 ^ this.polynomial;
            else {
                i <<= 1;
            }
            j--;
        }

        return (short) (i & 0xFFFF);
    }

    private void buildTable() {
        for (int i = 0; i < 256; i++) {
            this.crcTable[i] = computeTableEntry(i);
        }
    }

    public short computeCrc( byte[] data) {
        int i = data.length;
        int j = 0;
        for (int k = 0; k < i; k++) {
            // Masking lets negative data bytes index 128..255; one byte 0x01 gives 0x1021 and
            // empty input gives 0.
            j = this.crcTable[((j & 0xFF00) >> 8 ^ data[k]) & 0xFF] ^ (j & 0xFF) << 8;
        }
        // Returned as a short, so values from 0x8000 up come back negative.
        return (short) (j & 0xFFFF);
    }
}
