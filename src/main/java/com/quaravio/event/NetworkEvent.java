package com.quaravio.event;

/**
 * EventBus event telling subscribers that the connectivity changed.
 */
public class NetworkEvent {

    public enum Action {
        CONNECTED,
        DISCONNECTED
    }

    private final Action mAction;

    public NetworkEvent(Action action) {
        mAction = action;
    }

    public Action getAction() {
        return mAction;
    }
}
