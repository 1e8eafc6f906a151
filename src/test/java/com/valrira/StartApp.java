package com.valrira;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in its host: Robolectric creates the Application from the manifest, then
 * AppActivity is brought to resumed, and the app's log goes to the console. Run by name only
 * (see README); the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            System.out.println(item.tag + ": " + item.msg);
        }
        // Set only after the earlier logs are printed, so those go out once and later ones stream
        // as they happen.
        ShadowLog.stream = System.out;
        AppTestSupport.launch();
    }
}
