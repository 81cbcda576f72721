package com.gun0912.tedpermission.event;

/**
 * Posts an event again from the main looper, where MainThreadBus dispatches it at once.
 */
class PostEventRunnable implements Runnable {
    private final MainThreadBus bus;
    private final Object event;

    PostEventRunnable(MainThreadBus bus, Object event) {
        this.bus = bus;
        this.event = event;
    }

    /**
     * This runs on the main looper, so this post dispatches instead of scheduling again.
     */
    @Override
    public void run() {
        bus.post(event);
    }
}
