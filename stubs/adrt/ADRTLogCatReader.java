/*
 * Stand-in for the log reader of an on-device IDE, which no registry serves. The activities call it
 * first thing in onCreate; there is no IDE here to hand the log to, so it does nothing.
 */
package adrt;

import android.content.Context;

public class ADRTLogCatReader {

    public static void onContext(Context context, String debuggerPackageName) {
    }
}
