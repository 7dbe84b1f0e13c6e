// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, not served): events are
// recorded in memory, nothing is sent.
package com.tendcloud.tenddata;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TCAgent {

    private static final List<String> EVENTS = Collections.synchronizedList(new ArrayList<String>());

    public static void onEvent(Context context, String eventId) {
        EVENTS.add(eventId);
    }

    /** Every event id recorded so far, oldest first. */
    public static List<String> getEvents() {
        return EVENTS;
    }
}
