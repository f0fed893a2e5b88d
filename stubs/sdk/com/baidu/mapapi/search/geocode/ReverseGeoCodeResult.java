// Stand-in for the Baidu Map SDK's ReverseGeoCodeResult (not served by any registry): address of the nearest listed place and the listed places nearby, nearest first.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String city;
    }

    private final String address;
    private final AddressComponent detail = new AddressComponent();
    private final List<PoiInfo> pois;

    ReverseGeoCodeResult(List<String[]> near) {
        super(!near.isEmpty());
        pois = PlaceTable.pois(near);
        if (near.isEmpty()) {
            address = null;
            return;
        }
        String[] r = near.get(0);
        detail.city = PlaceTable.CITY;
        address = PlaceTable.PROVINCE + PlaceTable.CITY + r[1] + r[2];
    }

    public String getAddress() { return address; }

    public AddressComponent getAddressDetail() { return detail; }

    public List<PoiInfo> getPoiList() { return pois; }
}
