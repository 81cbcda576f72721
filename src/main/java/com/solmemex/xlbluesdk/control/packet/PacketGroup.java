/*
 * Packets sent as one command, with the priority CommandQueue sorts waiting groups by.
 */
package com.solmemex.xlbluesdk.control.packet;

import java.util.ArrayList;

public class PacketGroup implements Comparable {

    private int priority;
    private ArrayList<Packet> packets;

    /**
     * Ascending by priority value, so the lower number is sent first; a null other counts as
     * greater than this group.
     */
    public int compareByPriority (PacketGroup other) {
        if (other != null) {
            if (priority > other.priority)
                return 1;
            if (priority == other.priority) {
                return 0;
            }
        }
        return -1;
    }
    public void setPriority (int i) {
        priority = i;
    }

    public void setPackets (ArrayList<Packet> packets) {
        this.packets = packets;
    }

    public ArrayList<Packet> getPackets () {
        return packets;
    }

    @Override
    public int compareTo(Object another) {
        return this.compareByPriority((PacketGroup) another);
    }
}
