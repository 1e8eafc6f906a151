/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook.share;

public interface Sharer {
    /**
     * Unlike the SDK's Sharer.Result, this one carries no post id.
     */
    class Result {
    }
}
