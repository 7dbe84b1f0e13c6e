// Stand-in for the Baidu location SDK (device service, not served): start() and requestLocation()
// report one fix built from the settings (see BDLocation) to each registered listener,
// asynchronously on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation location = BDLocation.fromSettings();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(locate);
    }

    /** Asks a started client for a new fix: 0 when asked, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) return 1;
        handler.removeCallbacks(locate);
        handler.post(locate);
        return 0;
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }
}
