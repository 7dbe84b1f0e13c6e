package com.privibex.app.helper;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;

/**
 * The app's one location service over the Baidu location client; App holds it in its service field.
 */
public class AppService {

    private final LocationClient client;

    public AppService(Context context) {
        client = new LocationClient(context.getApplicationContext());
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        client.unRegisterLocationListener(listener);
    }

    /** Starts the client, or asks for a new fix when it is already running. */
    public void start() {
        if (client.isStarted()) {
            client.requestLocation();
        } else {
            client.start();
        }
    }

    public void stop() {
        client.stop();
    }
}
