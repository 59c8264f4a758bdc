// Stand-in for the AMap POI search. There is no search service here: every search answers, on the
// main thread with code 1000, from the places of the Java system property stub.places that a run or
// test sets: entries name=latitude,longitude,address joined by ';', for example
// "东长安街=39.9080,116.4080,北京市东城区东长安街;天河路=23.1326,113.3270,广州市天河区天河路".
// A query finds, in that order, the places whose name holds its keyword or is held in it (a typed
// place, or a company's whole address); a bound keeps those within its radius of its centre; the
// page size and number (from 1) cut the page. The city is only a hint to the real service unless
// the city limit is set, which the app never does, so it is not used. A place found has the name as
// id and title and the address as snippet. Without the property every search finds nothing.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum;
        private boolean cityLimit;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public void setPageSize(int pageSize) { this.pageSize = pageSize; }
        public void setPageNum(int pageNum) { this.pageNum = pageNum; }
        public void setCityLimit(boolean cityLimit) { this.cityLimit = cityLimit; }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;

        public SearchBound(LatLonPoint center, int radius) {
            this.center = center;
            this.radius = radius;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query);
        String keyword = query.query == null ? "" : query.query;
        int skip = (Math.max(query.pageNum, 1) - 1) * query.pageSize;
        for (String entry : System.getProperty("stub.places", "").split(";")) {
            String[] place = entry.split("=", 2);
            if (place.length < 2 || place[0].trim().isEmpty()) continue;
            String name = place[0].trim();
            String[] at = place[1].split(",", 3);
            LatLonPoint point = new LatLonPoint(Double.parseDouble(at[0].trim()), Double.parseDouble(at[1].trim()));
            if (!name.contains(keyword) && !keyword.contains(name)) continue;
            if (bound != null && AMapUtils.calculateLineDistance(new LatLng(point.getLatitude(), point.getLongitude()),
                    new LatLng(bound.center.getLatitude(), bound.center.getLongitude())) > bound.radius) continue;
            if (skip-- > 0 || result.getPois().size() >= query.pageSize) continue;
            result.getPois().add(new PoiItem(name, point, name, at.length > 2 ? at[2].trim() : ""));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, CODE_SUCCESS);
                }
            }
        });
    }
}
