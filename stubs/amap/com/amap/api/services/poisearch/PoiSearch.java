package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the AMap search SDK's POI search (com.amap.api:search; the search runs on AMap's servers,
 * which are not reachable here; listed in README.md). It searches the small local list below instead:
 * places of the query's category in the query's city (any city when it is empty) whose name or address
 * contains the keyword. The answer comes back on the main thread with AMap's success code 1000.
 */
public class PoiSearch {
    private static final int CODE_SUCCESS = 1000;

    /** city, category, name, address, latitude, longitude */
    private static final Object[][] PLACES = {
            {"北京市", "120302", "阳光花园", "北京市朝阳区望京街10号", 39.9962, 116.4703},
            {"北京市", "120302", "翠湖家园", "北京市海淀区西三旗路8号", 40.0558, 116.3542},
            {"北京市", "120302", "幸福里小区", "北京市丰台区南苑路21号", 39.8365, 116.3921},
            {"上海市", "120302", "阳光花园", "上海市浦东新区张杨路300号", 31.2290, 121.5249},
            {"上海市", "120302", "梅园新村", "上海市徐汇区漕溪北路88号", 31.1912, 121.4370},
            {"广州市", "120302", "江南花园", "广州市海珠区江南大道中120号", 23.1010, 113.2735},
            {"深圳市", "120302", "莲花新村", "深圳市福田区莲花路1003号", 22.5553, 114.0581},
            {"杭州市", "120302", "西溪花园", "杭州市西湖区文二西路500号", 30.2821, 120.0930},
            {"郑州市", "120302", "绿城小区", "郑州市金水区花园路66号", 34.7836, 113.6782},
            {"郑州市", "120302", "幸福家园", "郑州市二七区大学路99号", 34.7271, 113.6490},
    };

    private final Query query;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) throws AMapException {
        if (query == null) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void searchPOIAsyn() {
        final PoiResult result = new PoiResult(query, search());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onPoiSearched(result, CODE_SUCCESS);
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<PoiItem> found = new ArrayList<>();
        String keyword = query.query == null ? "" : query.query.trim();
        String city = cityName(query.city);
        if (!keyword.isEmpty()) {
            for (Object[] place : PLACES) {
                boolean inCity = city.isEmpty() || city.equals(cityName((String) place[0]));
                boolean inCategory = query.category == null || query.category.isEmpty() || query.category.equals(place[1]);
                boolean matches = ((String) place[2]).contains(keyword) || ((String) place[3]).contains(keyword);
                if (inCity && inCategory && matches) {
                    found.add(new PoiItem(String.valueOf(found.size()),
                            new LatLonPoint((Double) place[4], (Double) place[5]), (String) place[2], (String) place[3]));
                }
            }
        }
        int from = Math.max(0, (query.pageNum - 1) * query.pageSize);
        int to = Math.min(found.size(), from + query.pageSize);
        return new ArrayList<>(from < to ? found.subList(from, to) : new ArrayList<>());
    }

    /** "郑州市" and "郑州" name the same city. */
    private static String cityName(String city) {
        String name = city == null ? "" : city.trim();
        return name.endsWith("市") ? name.substring(0, name.length() - 1) : name;
    }

    public static class Query {
        private final String query;
        private final String category;
        private final String city;
        private int pageSize = 20;
        private int pageNum = 1;

        public Query(String query, String category, String city) {
            this.query = query;
            this.category = category;
            this.city = city;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }
}
