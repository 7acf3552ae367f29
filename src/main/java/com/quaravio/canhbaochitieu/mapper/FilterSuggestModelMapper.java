/*
 * Converts between the screen's Suggest, whose search settings live in an AdvanceSearchData, and
 * the stored FilterSuggestEntity row, using one transform overload per direction; transform2
 * applies the row-to-suggest direction to a whole list. The forward direction always copies the
 * three titles, and copies the chart fields, unit, time ranges and lists only when search data
 * exists. The reverse direction always builds search data and a BusinessUnit, even for an almost
 * empty row. One Gson field writes the selected group service in one direction and parses it in
 * the other, so both sides depend on the same GroupService JSON shape.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupService;
import com.quaravio.canhbaochitieu.datasource.entity.BusinessUnitEntity;
import com.quaravio.canhbaochitieu.datasource.entity.FilterSuggestEntity;
import com.quaravio.canhbaochitieu.datasource.entity.OptionalFilterEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TimeAbsoluteEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TimeEquivalentEntity;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnit;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.BusinessUnitDataFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.OptionalFilter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.Suggest;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeAbsolute;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps an advanced-search suggestion to its stored form and back. The selected service group is
 * stored as JSON text. The unit and optional-filter lists of a stored suggestion are never null.
 */
public class FilterSuggestModelMapper {

    /**
     * Gson keeps no per-call state, so one instance serves every call in both directions.
     */
    private final Gson gson = new Gson();

    /**
     * A null suggest gives null. With no search data, the row holds only the titles and two empty
     * lists, and the time ranges and group service stay unset.
     */
    public FilterSuggestEntity transform(Suggest suggest) {
        if (suggest == null) {
            return null;
        }
        FilterSuggestEntity entity = new FilterSuggestEntity()
                .setTitle(suggest.getTitle())
                .setTitleTarget(suggest.getTargetTitle())
                .setTitleUnit(suggest.getUnitTitle());
        // Both lists are created before the search data is checked, so they are stored even when
        // the data, its unit or its filter list is missing.
        List<BusinessUnitEntity> units = new ArrayList<>();
        List<OptionalFilterEntity> filters = new ArrayList<>();
        AdvanceSearchData data = suggest.getAdvanceSearchData();
        if (data != null) {
            entity.setServices(data.getServices())
                    .setChartType(data.getChartType())
                    .setTargetType(data.getTargetType())
                    .setChanelId(data.getChanelId())
                    .setChartTime(data.getChartTime())
                    .setGroupBy(data.getGroupBy());
            // Only a present group service is serialized; otherwise the column stays unset and the
            // reverse direction leaves the field unset too.
            if (data.getGroupServiceSelected() != null) {
                entity.setGroupServiceSelected(gson.toJson(data.getGroupServiceSelected()));
            }
            BusinessUnit businessUnit = data.getBusinessUnit();
            if (businessUnit != null) {
                entity.setUnitType(businessUnit.getType());
                if (businessUnit.getData() != null) {
                    // Null entries are dropped, so a unit list of [a, null, b] is stored as two
                    // rows in the order a, b.
                    for (BusinessUnitDataFilter filter : businessUnit.getData()) {
                        if (filter != null) {
                            units.add(new BusinessUnitEntity(filter));
                        }
                    }
                }
            }
            TimeAbsolute absolute = data.getTimeAbsolute();
            if (absolute != null) {
                // All five fields of the absolute range are carried over, including both selection
                // values.
                entity.setTimeAbsolute(new TimeAbsoluteEntity()
                        .setCycle(absolute.getCycle())
                        .setStart(absolute.getStart())
                        .setEnd(absolute.getEnd())
                        .setStartSelected(absolute.getStartSelected())
                        .setSelected(absolute.getSelected()));
            }
            TimeEquivalent equivalent = data.getTimeEquivalent();
            if (equivalent != null) {
                entity.setTimeEquivalent(new TimeEquivalentEntity()
                        .setCycle(equivalent.getCycle())
                        .setCode(equivalent.getCode())
                        .setTitle(equivalent.getTitle())
                        .setValue(equivalent.getValue()));
            }
            // Each non-null optional filter keeps only its key and value.
            if (data.getmFilterList() != null) {
                for (OptionalFilter filter : data.getmFilterList()) {
                    if (filter != null) {
                        OptionalFilterEntity filterEntity = new OptionalFilterEntity();
                        filterEntity.setValue(filter.getValue());
                        filterEntity.setKey(filter.getKey());
                        filters.add(filterEntity);
                    }
                }
            }
        }
        // These lists are set outside the data check, so a suggest without data still gets two
        // empty lists.
        entity.setBusinessUnit(units);
        entity.setFilterList(filters);
        return entity;
    }

    /**
     * A null row gives null. The result always has search data, a BusinessUnit and a filter list,
     * even when the row stored none. The two time ranges and the group service stay null when they
     * were not stored.
     */
    public Suggest transform(FilterSuggestEntity entity) {
        if (entity == null) {
            return null;
        }
        AdvanceSearchData data = new AdvanceSearchData();
        data.setServices(entity.getServices());
        data.setChartType(entity.getChartType());
        data.setTargetType(entity.getTargetType());
        data.setChanelId(entity.getChanelId());
        // The setter is called only for a stored chart time, so a null leaves the value that
        // AdvanceSearchData starts with.
        if (entity.getChartTime() != null) {
            data.setChartTime(entity.getChartTime());
        }
        data.setGroupBy(entity.getGroupBy());
        if (entity.getGroupServiceSelected() != null) {
            // Parses the JSON written by the forward transform back into a GroupService.
            data.setGroupServiceSelected(gson.fromJson(entity.getGroupServiceSelected(), GroupService.class));
        }
        List<BusinessUnitDataFilter> units = new ArrayList<>();
        if (entity.getBusinessUnit() != null) {
            for (BusinessUnitEntity unit : entity.getBusinessUnit()) {
                if (unit != null) {
                    units.add(unit.transform());
                }
            }
        }
        // The stored unit type is passed both to the constructor and as the object type.
        // updateListCodes runs only after the restored units have been handed in.
        BusinessUnit businessUnit = new BusinessUnit(null, entity.getUnitType(), units);
        businessUnit.setObjectType(entity.getUnitType());
        businessUnit.updateListCodes();
        data.setBusinessUnit(businessUnit);
        if (entity.getTimeAbsolute() != null) {
            data.setTimeAbsolute(entity.getTimeAbsolute().transform());
        }
        if (entity.getTimeEquivalent() != null) {
            data.setTimeEquivalent(entity.getTimeEquivalent().transform());
        }
        List<OptionalFilter> filters = new ArrayList<>();
        if (entity.getFilterList() != null) {
            for (OptionalFilterEntity filter : entity.getFilterList()) {
                if (filter != null) {
                    filters.add(filter.transform());
                }
            }
        }
        data.setmFilterList(filters);
        // The row's one title becomes both the search data's title and the suggest's title.
        data.setTitle(entity.getTitle());
        Suggest suggest = new Suggest(entity.getTitle(), data);
        suggest.setTargetTitle(entity.getTitleTarget());
        suggest.setUnitTitle(entity.getTitleUnit());
        return suggest;
    }

    /**
     * Stored suggestions, newest first as given; null rows are skipped.
     */
    public List<Suggest> transform2(List<FilterSuggestEntity> entities) {
        // A null input gives an empty list, never null. The result keeps the input order and has
        // one suggest per non-null row.
        List<Suggest> list = new ArrayList<>();
        if (entities == null) {
            return list;
        }
        for (FilterSuggestEntity entity : entities) {
            if (entity != null) {
                list.add(transform(entity));
            }
        }
        return list;
    }
}
