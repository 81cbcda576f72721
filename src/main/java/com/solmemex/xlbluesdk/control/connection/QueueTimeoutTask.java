/*
 * Timer task that hands a command timeout from the Timer thread to the queue's Handler as a
 * COMMAND_TIMEOUT message.
 */
package com.solmemex.xlbluesdk.control.connection;

import java.util.TimerTask;

class QueueTimeoutTask extends TimerTask {

    final CommandQueue queue;

    QueueTimeoutTask(CommandQueue owner) {
        queue = owner;
    }

    @Override
    public void run() {
        queue.handler.sendEmptyMessage(ConnectionHandler.COMMAND_TIMEOUT);
    }
}
