// Stand-in for the Telink SIG mesh library's MeshService (com.telink.sig.mesh.light, not served): a device stand-in, a plain service that talks to no mesh and tells the app through a local broadcast when it is destroyed so the app can start it again.
package com.telink.sig.mesh.light;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.telink.sig.mesh.util.TelinkLog;

public class MeshService extends Service {

    public static final String ACTION_SERVICE_DESTROY = "ACTION_SERVICE_DESTROY";

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        TelinkLog.d("MeshService started");
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TelinkLog.d("MeshService destroyed");
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_SERVICE_DESTROY));
    }
}
