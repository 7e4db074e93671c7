package com.google.analytics.tracking.android;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a Google Analytics tracker (the analytics service can't be reached here): it keeps
 * the events it is sent, as "category/action/label/value".
 */
public class Tracker {

    public final List<String> sentEvents = new ArrayList<String>();

    public void sendEvent(String category, String action, String label, Long value) {
        sentEvents.add(category + "/" + action + "/" + label + "/" + value);
    }
}
