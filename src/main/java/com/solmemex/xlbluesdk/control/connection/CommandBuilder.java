package com.solmemex.xlbluesdk.control.connection;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Frames sent to the device: an 8-byte header (0xAB, flags, payload length, CRC16 of the payload,
 * sequence number), then the payload (command, version, key, value length, value). A request
 * carries the command and key of the reply it asks for.
 */
public class CommandBuilder {

    public static final int MAGIC = 0xAB;
    public static final int FLAG_ACK = 0x10;
    public static final int FLAG_ERROR = 0x20;
    public static final int HEADER_LENGTH = 8;
    public static final int PACKET_SIZE = 20;

    public static final int CMD_SETTING = 0x02;
    public static final int CMD_STATUS = 0x03;
    public static final int CMD_MEASURE = 0x07;
    public static final int KEY_REMINDER = 0x01;
    public static final int KEY_BATTERY = 0x34;
    public static final int KEY_VERSION = 0xF1;
    public static final int KEY_ENVIRONMENT = 0x02;
    public static final int KEY_SKIN = 0x06;
    public static final int KEY_NOT_TOUCHED = 0x07;

    /**
     * Shared by all requests; wraps from 0xFFFF back to 0.
     */
    private static int sequence;

    public static String toHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masked so negative bytes print as two digits: {0xAB, 0x01} gives "AB 01"; an empty
            // array gives "".
            sb.append(String.format("%02X ", b & 0xFF));
        }
        return sb.toString().trim();
    }

    public static byte[] concat(byte[] a, byte[] b) {
        byte[] result = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, result, a.length, b.length);
        return result;
    }

    /** The payload of a command: command id, version 0, key, value length, value. */
    public static byte[] payload(int cmd, int key, byte[] value) {
        // The value length takes two bytes, high byte first.
        byte[] head = {(byte) cmd, 0, (byte) key, (byte) (value.length >> 8), (byte) value.length};
        return concat(head, value);
    }

    /** A whole frame: the header with the given flags and sequence number, then the payload. */
    public static byte[] frame(int flags, int seq, byte[] payload) {
        short crc = new Crc16().computeCrc(payload);
        // Payload length, CRC and sequence number are all high byte first.
        byte[] header = {(byte) MAGIC, (byte) flags, (byte) (payload.length >> 8), (byte) payload.length,
                (byte) (crc >> 8), (byte) crc, (byte) (seq >> 8), (byte) seq};
        return concat(header, payload);
    }

    private static synchronized ArrayList<byte[]> packets(byte[] payload) {
        // Synchronized, so concurrent builders never share a sequence number.
        sequence = (sequence + 1) & 0xFFFF;
        byte[] frame = frame(0, sequence, payload);
        ArrayList<byte[]> list = new ArrayList<byte[]>();
        // Split into 20-byte writes: an empty-value request is 5 + 8 = 13 bytes, one packet; a
        // 20-byte setting makes 33 bytes, sent as 20 then 13.
        for (int i = 0; i < frame.length; i += PACKET_SIZE) {
            list.add(Arrays.copyOfRange(frame, i, Math.min(frame.length, i + PACKET_SIZE)));
        }
        return list;
    }

    public static ArrayList<byte[]> buildStatusRequest() {
        return packets(payload(CMD_STATUS, KEY_BATTERY, new byte[0]));
    }

    public static ArrayList<byte[]> buildInfoRequest() {
        return packets(payload(CMD_STATUS, KEY_VERSION, new byte[0]));
    }

    public static ArrayList<byte[]> buildModeRequest() {
        return packets(payload(CMD_MEASURE, KEY_ENVIRONMENT, new byte[0]));
    }

    public static ArrayList<byte[]> buildConfigRequest() {
        return packets(payload(CMD_MEASURE, KEY_SKIN, new byte[0]));
    }

    public static ArrayList<byte[]> buildSettingCommand(byte[] setting) {
        return packets(payload(CMD_SETTING, KEY_REMINDER, setting));
    }

    /** request is a whole payload; only the header is added. */
    public static ArrayList<byte[]> buildDataCommand(byte[] request) {
        // The request already holds its own command and key, so the caller builds it with payload.
        return packets(request);
    }
}
