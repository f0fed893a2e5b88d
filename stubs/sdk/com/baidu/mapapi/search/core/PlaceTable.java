// Stand-in data for the Baidu search and location SDKs (not served by any registry): the small place list (one city, BD-09 coordinates) that POI search, geocoding, district search and located addresses answer from.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PlaceTable {
    public static final String PROVINCE = "广东省", CITY = "广州市";
    private static final double NEAR_METRES = 10000;
    private static final String[][] ROWS = {
            {"广州塔", "海珠区", "阅江西路222号", "23.109704", "113.336477"},
            {"花城广场", "天河区", "珠江新城花城大道", "23.122307", "113.336467"},
            {"天河城", "天河区", "天河路208号", "23.135625", "113.334656"},
            {"广州东站", "天河区", "林和中路", "23.153618", "113.336673"},
            {"中山大学南校区", "海珠区", "新港西路135号", "23.099956", "113.310354"},
            {"北京路步行街", "越秀区", "北京路", "23.129046", "113.280748"},
            {"越秀公园", "越秀区", "解放北路988号", "23.143420", "113.276652"},
            {"广州火车站", "越秀区", "环市西路159号", "23.152534", "113.269072"},
            {"沙面", "荔湾区", "沙面大街", "23.110672", "113.254326"},
            {"上下九步行街", "荔湾区", "上下九路", "23.121855", "113.258900"},
            {"白云山风景区", "白云区", "广园中路801号", "23.181142", "113.306850"},
            {"白云国际机场", "白云区", "机场路", "23.395941", "113.310660"},
            {"白云万达广场", "白云区", "云城东路509号", "23.177331", "113.275784"}};

    /** The district's administrative code (as the located address carries it). */
    public static String adCode(String district) {
        int i = AD_CODES.indexOf(district);
        return i < 0 ? "440100" : AD_CODES.substring(i + district.length(), i + district.length() + 6);
    }

    private static final String AD_CODES = "荔湾区440103越秀区440104海珠区440105天河区440106白云区440111";

    public static boolean inCity(String city) {
        return city == null || city.isEmpty() || CITY.startsWith(city.replace("市", ""));
    }

    public static List<String[]> rows(String keyword, String district) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : ROWS) {
            boolean kw = keyword == null || r[0].contains(keyword) || (r[1] + r[2]).contains(keyword);
            if (kw && (district == null || district.isEmpty() || r[1].equals(district))) out.add(r);
        }
        return out;
    }

    public static List<String[]> near(final LatLng p) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : ROWS) if (DistanceUtil.getDistance(p, at(r)) <= NEAR_METRES) out.add(r);
        Collections.sort(out, new Comparator<String[]>() {
            @Override
            public int compare(String[] a, String[] b) {
                return Double.compare(DistanceUtil.getDistance(p, at(a)), DistanceUtil.getDistance(p, at(b)));
            }
        });
        return out;
    }

    public static LatLng at(String[] r) { return new LatLng(Double.parseDouble(r[3]), Double.parseDouble(r[4])); }

    public static List<PoiInfo> pois(List<String[]> rows) {
        List<PoiInfo> out = new ArrayList<>();
        for (String[] r : rows) {
            PoiInfo i = new PoiInfo();
            i.name = r[0];
            i.address = r[1] + r[2];
            i.city = CITY;
            i.location = at(r);
            out.add(i);
        }
        return out;
    }
}
