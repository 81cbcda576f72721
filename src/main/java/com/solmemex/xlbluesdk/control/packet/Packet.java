/*
 * One chunk of a command together with its position in the group, ordered by that position.
 */
package com.solmemex.xlbluesdk.control.packet;

public class Packet implements Comparable{

    private byte[] data;
    private int index;

    /**
     * Ascending by index; compareTo casts, so comparing with a non-Packet throws
     * ClassCastException.
     */
    public int compareByIndex (Packet other) {
        if (index > other.getIndex())
            return 1;
        if (index < other.getIndex()) {
            return -1;
        }
        return 0;
    }

    public int getIndex () {
        return index;
    }

    public byte[] getData () {
        return data;
    }

    public void setData (byte[] data) {
        this.data = data;
    }

    public void setIndex (int i) {
        index = i;
    }

    @Override
    public int compareTo(Object another) {
        return this.compareByIndex((Packet) another);
    }
}
