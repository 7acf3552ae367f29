/*
 * Holds the filter for a product analysis search: area (province, district, station), product,
 * cycle code and from/to dates. It turns that filter into display text and a saved search-history
 * entry. getChitietChiTieuSearchInstance builds a filled-in default from the stored user and the
 * current clock, choosing a date range for each cycle code NGAY, THANG, QUY or NAM. getFilterInfo
 * and getTitleOfDate render the dates according to a cycle, and isSame compares two searches
 * partly through that rendered text. getSearchHistoryEntity serializes a copy with Gson for the
 * history store.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.model;

import android.content.Context;
import android.support.annotation.NonNull;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.db.dao.ProductClassDao;
import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.google.gson.Gson;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

/**
 * Extends SearchHistory, from which it inherits the content field that getContent prefers when it
 * holds non-blank text.
 */
public class ProductSearchData extends SearchHistory {
    private UnitCorpRoomModel province;

    private UnitCorpRoomModel district;

    private BroadcastStationDTO station;

    /**
     * Both dates start as the day before today from DateTimeUtils; getChitietChiTieuSearchInstance
     * replaces them with a range that depends on the cycle.
     */
    @NonNull
    private Calendar fromDate = DateTimeUtils.getTheDayBefore();

    @NonNull
    private Calendar toDate = DateTimeUtils.getTheDayBefore();

    @NonNull
    private ProductDTO productDTO;

    /**
     * A null value reads as NGAY through getCycle, and getFilterInfo stores NGAY in it when it is
     * null.
     */
    private String cycle; // NGAY - THANG - QUY - NAM

    private ProductSearchData() {
        productDTO = ProductClassDao.getInstance().getDefaultProduct();
    }

    /**
     * Only copy() calls this; it stores the given references as they are, so the new object shares
     * calendars and DTOs with the source.
     */
    private ProductSearchData(UnitCorpRoomModel province, UnitCorpRoomModel district, BroadcastStationDTO station,
                              @NonNull Calendar fromDate, @NonNull Calendar toDate, @NonNull ProductDTO productDTO, String cycle) {
        this.province = province;
        this.district = district;
        this.station = station;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.productDTO = productDTO;
        this.cycle = cycle;
    }

    public UnitCorpRoomModel getProvince() {
        return province;
    }

    public ProductSearchData setProvince(UnitCorpRoomModel province) {
        this.province = province;
        return this;
    }

    public UnitCorpRoomModel getDistrict() {
        return district;
    }

    public ProductSearchData setDistrict(UnitCorpRoomModel district) {
        this.district = district;
        return this;
    }

    public BroadcastStationDTO getStation() {
        return station;
    }

    public ProductSearchData setStation(BroadcastStationDTO station) {
        this.station = station;
        return this;
    }

    /**
     * Builds an area model from the selected station, passing the station id as both of the first
     * two arguments and the station's district id as the third; returns null when no station is
     * selected.
     */
    public UnitCorpRoomModel getAreaStation()
    {
        if (station == null)
            return null;
        return new UnitCorpRoomModel(station.getId(), station.getId(),
                station.getDistrictId());
    }

    @NonNull
    public Calendar getFromDate() {
        return fromDate;
    }

    public ProductSearchData setFromDate(@NonNull Calendar fromDate) {
        this.fromDate = fromDate;
        return this;
    }

    @NonNull
    public Calendar getToDate() {
        return toDate;
    }

    public ProductSearchData setToDate(@NonNull Calendar toDate) {
        this.toDate = toDate;
        return this;
    }

    public String getCycle() {
        // A null cycle is reported as NGAY without changing the field.
        return cycle == null ? "NGAY" : cycle;
    }

    public ProductSearchData setCycle(String cycle) {
        this.cycle = cycle;
        return this;
    }

    /**
     * Builds a default search for the given cycle code from the stored user and the current date;
     * a null cycle is treated as NGAY, and any code other than THANG, QUY or NAM takes the
     * day-based default branch.
     */
    public static ProductSearchData getChitietChiTieuSearchInstance(Context context, String cycle) {
        if (cycle == null) {
            cycle = "NGAY";
        }

        UserDTO user = PrefWrapper.getUser(context);

        ProductSearchData data = new ProductSearchData();
        data.setProductDTO(ProductClassDao.getInstance().getDefaultProduct());

        switch (cycle) {
            // THANG: from 1 January of the year that last month falls in, to the last day of last
            // month. Called in mid-March this spans 1 January to the end of February; called in
            // January it spans the whole previous year.
            case "THANG": {
                Calendar fromDate = Calendar.getInstance();
                fromDate.add(Calendar.MONTH, -1);
                fromDate.set(Calendar.DAY_OF_YEAR, 1);
                fromDate.set(Calendar.MONTH, Calendar.JANUARY);
                DateTimeUtils.resetFromDate(fromDate);

                Calendar toDate = Calendar.getInstance();
                toDate.add(Calendar.MONTH, -1);
                // getActualMaximum works on the shifted month, so February gives 28 or 29 and
                // April gives 30.
                toDate.set(Calendar.DAY_OF_MONTH, toDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                DateTimeUtils.resetToDate(toDate);

                data.setFromDate(fromDate);
                data.setToDate(toDate);
                break;
            }
            // QUY: from 1 January of the year reached by going back three months, to the end of
            // the quarter that date falls in; called in February it goes back to November and so
            // spans the whole previous year.
            case "QUY": {
                Calendar fromDate = Calendar.getInstance();
                fromDate.add(Calendar.MONTH, -3);
                fromDate.set(Calendar.DAY_OF_YEAR, 1);
                fromDate.set(Calendar.MONTH, Calendar.JANUARY);
                DateTimeUtils.resetFromDate(fromDate);

                Calendar toDate = Calendar.getInstance();
                // The day is set to 1 before the month is moved to the quarter's last month, so a
                // day such as 31 cannot spill into the following month when the target month is
                // shorter.
                toDate.add(Calendar.MONTH, -3);
                // last month of the quarter
                toDate.set(Calendar.DAY_OF_MONTH, 1);
                toDate.set(Calendar.MONTH, (toDate.get(Calendar.MONTH) / 3) * 3 + 2);
                // Example on 15 Aug: minus three months gives 15 May (MONTH 4), and 4 / 3 * 3 + 2 = 5
                // selects June, so toDate becomes 30 June.
                toDate.set(Calendar.DAY_OF_MONTH, toDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                DateTimeUtils.resetToDate(toDate);

                data.setFromDate(fromDate);
                data.setToDate(toDate);
                break;
            }
            // NAM: from 1 January of the previous year; with toDate below, the range covers two
            // full calendar years, the previous one and the current one.
            case "NAM": {
                Calendar fromDate = Calendar.getInstance();
                fromDate.add(Calendar.YEAR, -1);
                fromDate.set(Calendar.DAY_OF_YEAR, 1);
                fromDate.set(Calendar.MONTH, Calendar.JANUARY);
                DateTimeUtils.resetFromDate(fromDate);

                Calendar toDate = Calendar.getInstance();
                // toDate becomes 31 December of the current year.
                toDate.set(Calendar.MONTH, Calendar.DECEMBER);
                toDate.set(Calendar.DAY_OF_MONTH, toDate.getActualMaximum(Calendar.DAY_OF_MONTH));
                DateTimeUtils.resetToDate(toDate);

                data.setFromDate(fromDate);
                data.setToDate(toDate);
                break;
            }
            // NGAY and any unknown code: from the first day of yesterday's month to yesterday, so
            // on the first of a month the range is the whole previous month.
            default: {
                Calendar fromDate = DateTimeUtils.getTheDayBefore();
                fromDate.set(Calendar.DAY_OF_MONTH, 1);
                DateTimeUtils.resetFromDate(fromDate);

                Calendar toDate = DateTimeUtils.getTheDayBefore();
                DateTimeUtils.resetToDate(toDate);

                data.setFromDate(fromDate);
                data.setToDate(toDate);
            }
        }

        // The code is stored after the switch, so an unknown code is kept as given even though its
        // dates came from the default branch.
        data.setCycle(cycle);

        // The province is looked up only for a non-empty code, and the district only when that
        // lookup found an area and the district code is non-empty, so this factory never sets a
        // district without a province.
        if (StringUtils.isNotEmpty(user.getProvinceCode())) {
            data.setProvince(ProviderUtils.findAreaByCode(context, user.getProvinceCode()));
            if (data.getProvince() != null) {
                if (StringUtils.isNotEmpty(user.getDistrictCode())) {
                    data.setDistrict(ProviderUtils.findAreaByCode(context, user.getDistrictCode()));
                }
            }
        }

        return data;
    }

    /**
     * Returns the label for one end of the range: resultIndex 0 gives fromDate and any other index
     * gives toDate, formatted by the cycle passed in rather than the stored one; an unrecognised
     * cycle returns null.
     */
    public String getTitleOfDate(int resultIndex, String cycle) {
        switch (cycle) {
            case "NGAY": {
                DateTimeUtils.resetFromDate(fromDate);
                String fromDateStr = ViewUtils.getDateFormated(fromDate);

                DateTimeUtils.resetToDate(toDate);
                String toDateStr = ViewUtils.getDateFormated(toDate);

                if (resultIndex == 0) {
                    return fromDateStr;
                } else {
                    return toDateStr;
                }
            }
            case "THANG": {
                if (resultIndex == 0) {
                    // Calendar months are zero-based, so MONTH + 1 gives the printed month number;
                    // MONTH 7 prints as 8.
                    return fromDate != null ? App.getInstance().getString(R.string.month) + " " + (fromDate.get(Calendar.MONTH) + 1) + "/" + fromDate.get(Calendar.YEAR) : "";
                } else {
                    return toDate != null ? App.getInstance().getString(R.string.month) + " " + (toDate.get(Calendar.MONTH) + 1) + "/" + toDate.get(Calendar.YEAR) : "";
                }
            }
            case "QUY": {
                if (resultIndex == 0) {
                    // The quarter number is MONTH / 3 + 1 with integer division: MONTH 7 gives 7 /
                    // 3 + 1 = 3.
                    return fromDate != null ? App.getInstance().getString(R.string.quater) + " " + (fromDate.get(Calendar.MONTH) / 3 + 1) + "/" + fromDate.get(Calendar.YEAR) : "";
                } else {
                    return toDate != null ? App.getInstance().getString(R.string.quater) + " " + (toDate.get(Calendar.MONTH) / 3 + 1) + "/" + toDate.get(Calendar.YEAR) : "";
                }
            }
            case "NAM": {
                if (resultIndex == 0) {
                    return fromDate != null ? App.getInstance().getString(R.string.year) + " " + fromDate.get(Calendar.YEAR) : "";
                } else {
                    return toDate != null ? App.getInstance().getString(R.string.year) + " " + toDate.get(Calendar.YEAR) : "";
                }
            }
        }
        return null;
    }

    public ProductDTO getProductDTO() {
        return productDTO;
    }

    public ProductSearchData setProductDTO(@NonNull ProductDTO productDTO) {
        this.productDTO = productDTO;
        return this;
    }

    /**
     * Returns the inherited content when it holds non-blank text; otherwise builds an area label:
     * the R.string.toan_quoc text when no province is set, else the province name followed by ", "
     * and the district name when a district is set.
     */
    @Override
    public String getContent() {
        if (content != null && !content.trim().isEmpty()) return content;

        // This local variable shadows the inherited field, so the built label is returned without
        // being stored.
        String content = "";

        if (province == null) {
            content += App.getInstance().getString(R.string.toan_quoc);
            return content;
        }

        content += province.getName();

        if (district != null) {
            content += ", " + district.getName();
        }

        return content;
    }

    /**
     * Two searches match when the product ids are equal, the getFilterInfo summaries are equal and
     * the cycles are equal ignoring case; a null target never matches, and the station takes no
     * part in the comparison.
     */
    public boolean isSame(ProductSearchData target) {
        if (target == null) {
            return false;
        }

        if (!productDTO.getId().equals(target.getProductDTO().getId())) {
            return false;
        }

        // getFilterInfo runs before the cycle check and stores NGAY in a null cycle on this
        // object, so cycle is non-null when equalsIgnoreCase is called next. Because the summary
        // is text, NGAY searches compare by formatted day and THANG by month and year.
        if (!getFilterInfo().equals(target.getFilterInfo())) {
            return false;
        }

        if (!cycle.equalsIgnoreCase(target.getCycle())) {
            return false;
        }

        return true;
    }

    /**
     * Serializes a copy of this search with Gson into a history entity of type
     * TYPE_SAN_PHAM_CHUYEN_SAU. The copy's dates are replaced by one fixed timestamp for both ends
     * and its cycle by NGAY, so the saved JSON keeps the area, station and product but not the
     * chosen period.
     */
    public SearchHistoryEntity getSearchHistoryEntity() {
        ProductSearchData shallowCopy = copy();

        Calendar fromDate = Calendar.getInstance();
        fromDate.setTimeInMillis(1507286309624L);
        shallowCopy.setFromDate(fromDate);
        shallowCopy.setToDate(fromDate);
        shallowCopy.setCycle("NGAY");

        // The product's child list is set to null so it is left out of the JSON; copy() passes the
        // same ProductDTO object, so this call acts on the ProductDTO held by this search as well.
        shallowCopy.getProductDTO().setProductDTOs(null);

        Gson gson = new Gson();

        return new SearchHistoryEntity(SearchHistoryEntity.TYPE_SAN_PHAM_CHUYEN_SAU, gson.toJson(shallowCopy));
    }

    /**
     * Shallow copy: every field, including the Calendar and ProductDTO objects, is shared with the
     * original rather than duplicated.
     */
    public ProductSearchData copy() {
        return new ProductSearchData(province, district, station, fromDate, toDate, productDTO, cycle);
    }

    /**
     * Builds the summary "<area> - <dates>", where the area is the R.string.toan_quoc text or
     * "province, district" and the date part depends on the cycle; a null cycle is first stored as
     * NGAY.
     */
    public String getFilterInfo() {
        if (cycle == null) {
            cycle = "NGAY";
        }

        String content = "";

        String dateInfo = "";

        switch (cycle) {
            // THANG renders "from M/YYYY to M/YYYY" with the string_from and to resources; a
            // fromDate with MONTH 0 gives "1/" followed by its year.
            case "THANG": {
                String from = "";
                String to = "";

                if (fromDate != null) {
                    from += (fromDate.get(Calendar.MONTH) + 1) + "/" + fromDate.get(Calendar.YEAR);
                }

                if (toDate != null) {
                    to += (toDate.get(Calendar.MONTH) + 1) + "/" + toDate.get(Calendar.YEAR);
                }

                if (StringUtils.isNotEmpty(from)) {
                    dateInfo += App.getInstance().getString(R.string.string_from) + " " + from;
                }

                if (StringUtils.isNotEmpty(to)) {
                    dateInfo += " " + App.getInstance().getString(R.string.to) + " " + to;
                }
                break;
            }
            // QUY prefixes each quarter number with R.string.quy_1, computing the number as MONTH
            // / 3 + 1 as in getTitleOfDate.
            case "QUY": {
                String from = "";
                String to = "";

                if (fromDate != null) {
                    from += App.getInstance().getString(R.string.quy_1) + (fromDate.get(Calendar.MONTH) / 3 + 1) + ", " + fromDate.get(Calendar.YEAR);
                }

                if (toDate != null) {
                    to += App.getInstance().getString(R.string.quy_1) + (toDate.get(Calendar.MONTH) / 3 + 1) + "," + toDate.get(Calendar.YEAR);
                }

                if (StringUtils.isNotEmpty(from)) {
                    dateInfo += App.getInstance().getString(R.string.string_from) + " " + from;
                }

                if (StringUtils.isNotEmpty(to)) {
                    dateInfo += " " + App.getInstance().getString(R.string.to) + " " + to;
                }
                break;
            }
            // NAM joins the tu_nam and to_nam labels with the bare years, without the string_from
            // and to words used by the other cycles.
            case "NAM": {
                String from = "";
                String to = "";

                if (fromDate != null) {
                    from += App.getInstance().getString(R.string.tu_nam) + " " + fromDate.get(Calendar.YEAR);
                }

                if (toDate != null) {
                    to += App.getInstance().getString(R.string.to_nam) + " " + toDate.get(Calendar.YEAR);
                }

                if (StringUtils.isNotEmpty(from)) {
                    dateInfo += from;
                }

                if (StringUtils.isNotEmpty(to)) {
                    dateInfo += " " + to;
                }
                break;
            }
            // Every other cycle, NGAY included, formats both full dates after passing them to the
            // DateTimeUtils reset methods.
            default: {
                DateTimeUtils.resetFromDate(fromDate);
                String fromDateStr = ViewUtils.getDateFormated(fromDate);

                DateTimeUtils.resetToDate(toDate);
                String toDateStr = ViewUtils.getDateFormated(toDate);

                dateInfo += App.getInstance().getString(R.string.string_from) + " " + fromDateStr + " " + App.getInstance().getString(R.string.to) + " " + toDateStr;

                break;
            }
        }

        // With no province the area is the nationwide R.string.toan_quoc text even if a district
        // is set; otherwise the province and optional district come before " - " and the dates.
        if (province == null) {
            content += App.getInstance().getString(R.string.toan_quoc) + " - " + dateInfo;
        } else {
            content += province.getName();
            if (district != null) {
                content += ", " + district.getName();
            }

            content += " - " + dateInfo;
        }

        return content;
    }
}
