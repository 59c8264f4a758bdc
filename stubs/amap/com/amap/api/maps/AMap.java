// Stand-in for the AMap map controller. It draws nothing: it keeps the markers, camera and
// listeners as state. With the location layer on, it activates the LocationSource it was given;
// without one it takes the position from the stand-in location setting (system properties
// stub.location.latitude / stub.location.longitude) and, when none is set, reports nothing.
package com.amap.api.maps;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Poi;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    public static final int LOCATION_TYPE_LOCATE = 1;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnPOIClickListener {
        void onPOIClick(Poi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 10, 0, 0);
    private MyLocationStyle myLocationStyle;
    private CustomMapStyleOptions customMapStyle;
    private int myLocationType = LOCATION_TYPE_LOCATE;
    private boolean myLocationEnabled;
    private boolean locationPending;
    private LocationSource locationSource;
    private Location myLocation;
    private OnMyLocationChangeListener myLocationChangeListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private final LocationSource.OnLocationChangedListener sourceListener = new LocationSource.OnLocationChangedListener() {
        @Override
        public void onLocationChanged(Location location) {
            myLocation = location;
            if (myLocationChangeListener != null) {
                myLocationChangeListener.onMyLocationChange(location);
            }
        }
    };

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public void clear() {
        markers.clear();
    }

    public void clear(boolean keepMyLocation) {
        markers.clear();
        if (!keepMyLocation) {
            myLocation = null;
        }
    }

    /**
     * Nothing is drawn or animated: the new position takes effect at once, and both camera
     * callbacks run inside this call with that same position.
     */
    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.applyTo(cameraPosition);
        if (cameraChangeListener != null) {
            cameraChangeListener.onCameraChange(cameraPosition);
            cameraChangeListener.onCameraChangeFinish(cameraPosition);
        }
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /**
     * The style, the location style and the location type are only kept; none of them changes what
     * this map reports, unlike the real map, which applies them to the view.
     */
    public void setCustomMapStyle(CustomMapStyleOptions options) {
        this.customMapStyle = options;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        this.myLocationStyle = style;
    }

    public void setMyLocationType(int type) {
        this.myLocationType = type;
    }

    public void setLocationSource(LocationSource source) {
        this.locationSource = source;
    }

    public void setMyLocationEnabled(boolean enabled) {
        if (enabled == myLocationEnabled) {
            return;
        }
        myLocationEnabled = enabled;
        if (enabled) {
            requestMyLocation();
        } else if (locationSource != null) {
            locationSource.deactivate();
        }
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        this.myLocationChangeListener = listener;
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        this.cameraChangeListener = listener;
    }

    /**
     * The map-click, marker-click and info-window listeners and the info-window adapter are only
     * stored; nothing here ever calls them, while the real map calls them on user taps.
     */
    public void setOnMapClickListener(OnMapClickListener listener) {
        this.mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        this.infoWindowClickListener = listener;
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        this.infoWindowAdapter = adapter;
    }

    /** Turning the layer on locates once, after the caller has finished setting the map up. */
    private void requestMyLocation() {
        if (locationPending) {
            return;
        }
        locationPending = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                locationPending = false;
                if (!myLocationEnabled) {
                    return;
                }
                if (locationSource != null) {
                    locationSource.activate(sourceListener);
                    return;
                }
                String lat = System.getProperty("stub.location.latitude");
                String lng = System.getProperty("stub.location.longitude");
                if (lat == null || lng == null) {
                    return;
                }
                Location location = new Location("stub");
                location.setLatitude(Double.parseDouble(lat.trim()));
                location.setLongitude(Double.parseDouble(lng.trim()));
                location.setTime(System.currentTimeMillis());
                sourceListener.onLocationChanged(location);
            }
        });
    }
}
