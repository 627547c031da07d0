package unnamed;

import android.util.Log;

/** Stand-in for the UROI (ByteDance ad revenue report) SDK's reporter: there is no UROI server, it logs the event. */
public class UroiReporter {

    public static void report(UroiEvent event) {
        Log.i("UroiReporter", String.valueOf(event));
    }
}
