// Stand-in for the AMap geocoder. There is no geocoding service here: every query answers, on the
// main thread, with code 1000 and no result (no hit for an address, an empty address for a point).
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";
    private static final int CODE_SUCCESS = 1000;

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) throws AMapException {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query), CODE_SUCCESS);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(new GeocodeResult(), CODE_SUCCESS);
                }
            }
        });
    }
}
