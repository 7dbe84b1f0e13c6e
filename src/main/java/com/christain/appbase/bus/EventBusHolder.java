package com.christain.appbase.bus;

import de.greenrobot.event.EventBus;

/** The one event bus that every post and every subscriber of the app meet on. */
public class EventBusHolder {

    public static EventBus getBus() {
        return EventBus.getDefault();
    }
}
