// Stand-in for the Baidu location client. There is no location service here: the position comes
// from the Java system properties stub.location.latitude / stub.location.longitude (and the
// optional stub.location.address, stub.location.country, stub.location.province, stub.location.city
// and stub.location.district) that a run or test sets. Without them every request reports
// TypeServerError. One result goes to the registered listeners, on the main thread, per start()
// or requestLocation().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    public void requestLocation() {
        if (started) {
            deliver();
        }
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = currentLocation();
                for (BDLocationListener l : new ArrayList<>(listeners)) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    private static BDLocation currentLocation() {
        String lat = System.getProperty("stub.location.latitude");
        String lng = System.getProperty("stub.location.longitude");
        if (lat == null || lng == null) {
            return new BDLocation(BDLocation.TypeServerError);
        }
        BDLocation location = new BDLocation(BDLocation.TypeGpsLocation);
        location.setPosition(Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()));
        location.setAddrStr(System.getProperty("stub.location.address"));
        location.setRegion(System.getProperty("stub.location.country"), System.getProperty("stub.location.province"),
                System.getProperty("stub.location.city"), System.getProperty("stub.location.district"));
        return location;
    }
}
