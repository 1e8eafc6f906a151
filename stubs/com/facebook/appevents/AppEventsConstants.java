/*
 * Stand-in for the Facebook SDK (login, sharing, app events), which this project does not
 * rebuild: nothing goes to the network; results come back along the activity-result path.
 */
package com.facebook.appevents;

public class AppEventsConstants {
    public static final String EVENT_PARAM_CURRENCY = "fb_currency";
    public static final String EVENT_PARAM_CONTENT_TYPE = "fb_content_type";
    public static final String EVENT_PARAM_CONTENT = "fb_content";
}
