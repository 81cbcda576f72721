/*
 * Checks the bytes of CommandBuilder's request frames and how a long frame is cut into 20-byte
 * packets. Each builder returns a list of packets. The frame helper requires exactly one packet,
 * checks that the sequence number rose by one since the previous request, and resets it to 1 so
 * the expected bytes stay fixed. These are plain JUnit tests, without Robolectric.
 */
package com.solmemex.xlbluesdk.control.connection;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The request frames: header, CRC16 of the payload, sequence number, and packets of 20 bytes. */
public class CommandBuilderTest {

    private static byte[] bytes(String hex) {
        String[] parts = hex.split(" ");
        byte[] b = new byte[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // The cast wraps values above 0x7F, so "F7" becomes the byte -9, matching what the
            // builders produce.
            b[i] = (byte) Integer.parseInt(parts[i], 16);
        }
        return b;
    }

    /** The single packet of a request, with its sequence number checked and then set to 1. */
    private static byte[] frame(ArrayList<byte[]> packets, int[] lastSeq) {
        assertEquals(1, packets.size());
        byte[] f = packets.get(0);
        // The sequence number is big-endian in header bytes 6 and 7.
        int seq = (f[6] & 0xFF) << 8 | (f[7] & 0xFF);
        // 0 means no earlier request in this test, so the first sequence number is accepted as it
        // is.
        if (lastSeq[0] != 0) {
            assertEquals(lastSeq[0] + 1, seq);
        }
        lastSeq[0] = seq;
        f[6] = 0;
        f[7] = 1;
        return f;
    }

    @Test
    public void requestFrames() {
        int[] seq = {0};
        // The layout is magic AB, flags 00, payload length 00 05, the CRC16 of the payload, the
        // sequence, then cmd, 00, key and a value length of 00 00. The five requests must run in
        // this order, one after another, for the sequence check.
        assertArrayEquals(bytes("AB 00 00 05 F7 B7 00 01 03 00 34 00 00"), frame(CommandBuilder.buildStatusRequest(), seq));
        assertArrayEquals(bytes("AB 00 00 05 3A B0 00 01 03 00 F1 00 00"), frame(CommandBuilder.buildInfoRequest(), seq));
        assertArrayEquals(bytes("AB 00 00 05 09 B4 00 01 07 00 02 00 00"), frame(CommandBuilder.buildModeRequest(), seq));
        assertArrayEquals(bytes("AB 00 00 05 D5 74 00 01 07 00 06 00 00"), frame(CommandBuilder.buildConfigRequest(), seq));
        // The length 0x0B = 11 is the 5 payload header bytes plus the 6 value bytes, with the
        // value length 00 06 inside.
        assertArrayEquals(bytes("AB 00 00 0B 6F F1 00 01 02 00 01 00 06 01 F4 01 00 00 00"),
                frame(CommandBuilder.buildSettingCommand(bytes("01 F4 01 00 00 00")), seq));
    }

    @Test
    public void longFrameIsCutIntoPacketsOf20Bytes() {
        // The payload is 15 bytes and the frame 23, so it splits into packets of 20 and 3 bytes.
        byte[] payload = CommandBuilder.payload(0x09, 0x01, new byte[10]);
        ArrayList<byte[]> packets = CommandBuilder.buildDataCommand(payload);
        assertEquals(2, packets.size());
        assertEquals(20, packets.get(0).length);
        byte[] joined = CommandBuilder.concat(packets.get(0), packets.get(1));
        assertEquals(8 + payload.length, joined.length);
        assertArrayEquals(payload, Arrays.copyOfRange(joined, 8, joined.length));
        // Byte 3 is the low byte of the length; 15 fits in it.
        assertEquals(payload.length, joined[3]);
    }
}
