// Stand-in for FullStory's FSPage: a page view that nothing records.
package com.fullstory;

public final class FSPage {
    FSPage() {
    }

    public void start() {
    }

    public void end() {
    }
}
