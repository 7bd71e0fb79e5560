/*
 * Stand-in for AMap's POI search (the served com.amap.api:search 7.9.0 asks AMap's servers, which
 * can't be reached; this class and its nested types take its place, PoiResult, PoiItem and
 * LatLonPoint are the served ones). It asks the backend replacement instead: GET
 * <calderex.express>/place/search?keyword=..&city=.. (the system property calderex.express is the
 * setting that points the app at that server), whose data is a list of places
 * {name, address, city, area, lat, lng}. The answer reaches the listener on the main thread: 1000
 * with the asked page of places (pages count from 1), or, with no server set or reachable, 1806
 * and no result, as the served search answers when offline.
 */
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {
    private static final int SUCCESS = 1000;
    private static final int NETWORK_EXCEPTION = 1806;

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                PoiResult result = null;
                int code = NETWORK_EXCEPTION;
                try {
                    result = search();
                    code = SUCCESS;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final PoiResult answer = result;
                final int rCode = code;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onPoiSearched(answer, rCode);
                        }
                    }
                });
            }
        }).start();
    }

    private PoiResult search() throws Exception {
        String base = System.getProperty("calderex.express");
        if (base == null) {
            throw new IllegalStateException("no server set (calderex.express)");
        }
        URL url = new URL(base + "/place/search?keyword=" + URLEncoder.encode(query.keyword, "UTF-8")
                + "&city=" + URLEncoder.encode(query.city, "UTF-8"));
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = connection.getInputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            body.write(buffer, 0, n);
        }
        in.close();
        JSONObject envelope = new JSONObject(body.toString("UTF-8"));
        if (!envelope.optBoolean("ret")) {
            throw new IllegalStateException(envelope.optString("error"));
        }
        JSONArray places = envelope.getJSONArray("data");
        ArrayList<PoiItem> items = new ArrayList<PoiItem>();
        int first = Math.max(query.pageNum - 1, 0) * query.pageSize;
        for (int i = first; i < places.length() && i < first + query.pageSize; i++) {
            JSONObject place = places.getJSONObject(i);
            // The item id is the place's index in the server's list, not an AMap POI id, so it is
            // not stable across searches or servers.
            PoiItem item = new PoiItem(String.valueOf(i), new LatLonPoint(place.getDouble("lat"), place.getDouble("lng")),
                    place.getString("name"), place.getString("address"));
            item.setCityName(place.getString("city"));
            item.setAdName(place.getString("area"));
            items.add(item);
        }
        int pageCount = (places.length() + query.pageSize - 1) / query.pageSize;
        return PoiResult.createPagedResult(query, null, null, null, query.pageSize, pageCount, items);
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        private final String keyword;
        private final String city;
        private int pageNum = 1;
        private int pageSize = 20;

        /**
         * The category is ignored, so results are never filtered by type as AMap's query does.
         */
        public Query(String keyword, String category, String city) {
            this.keyword = keyword;
            this.city = city == null ? "" : city;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
    }

    /**
     * Empty here: no bound can be set, so a search is never limited to an area.
     */
    public static class SearchBound {
    }
}
