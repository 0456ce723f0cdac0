// Stand-in for the Telink SIG mesh library's TelinkLog (com.telink.sig.mesh.util, not served): the mesh library's switchable log.
package com.telink.sig.mesh.util;

import android.util.Log;

public class TelinkLog {

    public static boolean ENABLE = true;

    public static void d(String msg) {
        if (ENABLE) Log.d("SIG-LIB", msg);
    }
}
