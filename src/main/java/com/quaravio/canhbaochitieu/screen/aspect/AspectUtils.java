/*
 * Builds AspectModel request parameters from a SearchData filter and picks the most specific
 * selected area as the area code.
 */
package com.quaravio.canhbaochitieu.screen.aspect;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

public class AspectUtils {
    public static AspectModel genAspectParam(SearchData data, String mAreaCode) {
        String serviceCode = data.getServiceId();
        // getFilterSearchData, getFromDate and getToDate must all be non-null; the dates are read
        // as epoch milliseconds.
        Long timeFrom = data.getFilterSearchData().getFromDate().getTimeInMillis();
        Long timeTo = data.getFilterSearchData().getToDate().getTimeInMillis();
        String provinceCode = null;
        if (data.getProvice() != null)
            provinceCode = data.getProvice().getCode();

        String districtCode = null;
        if (data.getDistrict() != null)
            districtCode = data.getDistrict().getCode();

        String stationId = null;
        if (data.getStation() != null)
            stationId = data.getStation().getId();

        String groupAreaCode = data.getGroupAreaCode();

        String areaCode = null;
        // The most specific area wins, in the order station, district, province, then group area;
        // province P with district D and no station gives D.
        if (stationId != null) {
            areaCode = stationId;
        } else if (districtCode != null) {
            areaCode = districtCode;
        } else if (provinceCode != null) {
            areaCode = provinceCode;
        } else if (groupAreaCode != null) {
            areaCode = groupAreaCode;
        }

        if (areaCode == null) {
            // Fall back to the user's own area code when none was selected
            if ("".equals(mAreaCode)) {
                // Only an empty-string mAreaCode triggers the stored-user lookup; a null or
                // non-empty value from the caller passes through unchanged.
                mAreaCode = PrefWrapper.getUser(App.getInstance()).getAreaCode();
            }
        } else {
            // A selected area always overrides the caller's area code.
            mAreaCode = areaCode;
        }

        String timeCycle = data.getFilterSearchData().getCycleTimeName();
        return new AspectModel(serviceCode, timeFrom, timeTo, provinceCode, districtCode, stationId, groupAreaCode, mAreaCode, timeCycle);
    }
}
