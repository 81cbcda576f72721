/*
 * Serialises outgoing PacketGroups so one group is in flight at a time: the head of the pending
 * list is the group being sent, and it stays there until advanceQueue runs on an acknowledgement
 * or failure notice. Each send arms a 5 s timer whose QueueTimeoutTask posts COMMAND_TIMEOUT to
 * the shared handler. Waiting groups are ordered by priority only when the head advances.
 */
package com.solmemex.xlbluesdk.control.connection;

import android.os.Handler;

import com.solmemex.xlbluesdk.ble.BleClient;
import com.solmemex.xlbluesdk.control.log.LogUtil;
import com.solmemex.xlbluesdk.control.packet.PacketGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Timer;

public class CommandQueue {

    private final int retryLimit = 6;
    private ArrayList<PacketGroup> pending = new ArrayList<PacketGroup>();
    private BleClient bleService;
    private Timer timeoutTimer;
    Handler handler;


    public CommandQueue(BleClient bleService, Handler handler) {
        this.handler = handler;
        this.bleService = bleService;
    }

    private boolean sendGroup(PacketGroup group) {
        int i = 0;
        int retries = 0;
        // a packet is written again until the client accepts it, at most retryLimit times; then
        // the rest is dropped and the command times out
        while (i < group.getPackets().size() && retries <= retryLimit) {
            boolean bool = bleService.write(group.getPackets().get(i).getData());
            LogUtil.logPacket("BLE","发送的命令："+CommandBuilder.toHexString(group.getPackets().get(i).getData()));
            if (bool) {
                i++;
                retries = 0;
            } else {
                retries++;
            }
        }
        // The timeout is armed whatever the outcome, and the result is always true.
        startTimeout();
        return true;
    }

    private void startTimeout() {
        cancelTimeout();
        this.timeoutTimer = new Timer();
        this.timeoutTimer.schedule(new QueueTimeoutTask(this), 5000L);
    }

    private void clearPending() {
        if (pending != null)
            pending.clear();
    }

    public void cancelTimeout() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    public void enqueue(PacketGroup group) {
        // An empty queue sends the new group at once; otherwise it waits behind the in-flight head
        // regardless of priority.
        if ((pending != null) && (pending.size() > 0)) {
            pending.add(group);
        } else if ((pending != null) && (pending.size() == 0)) {
            pending.add(group);
            sendGroup(pending.get(0));
        }
    }

    public void advanceQueue() {
        if ((pending != null) && (pending.size() > 0)) {
            cancelTimeout();
            // Drops the finished head after disarming its timer.
            pending.remove(0);
        }
        if ((pending != null) && (pending.size() > 0)) {
            // Stable sort by ascending priority value: groups with priorities 2, 0, 1 are sent as
            // 0, 1, 2, and equal priorities keep arrival order.
            Collections.sort(pending);
            sendGroup(pending.get(0));
        }
    }

    /**
     * Drops every group, including the in-flight one, and disarms the timer.
     */
    public void reset() {
        clearPending();
        cancelTimeout();
    }

}
