// Stand-in for the Attentive event tracker: sends nothing.
package com.attentive.androidsdk;

public final class AttentiveEventTracker {
    private static final AttentiveEventTracker INSTANCE = new AttentiveEventTracker();

    private AttentiveEventTracker() {
    }

    public static AttentiveEventTracker getInstance() {
        return INSTANCE;
    }

    public void initialize(AttentiveConfig config) {
    }
}
