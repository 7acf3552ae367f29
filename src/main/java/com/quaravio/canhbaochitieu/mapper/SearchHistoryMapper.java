/*
 * Each public method chooses the target search class for one history type and hands the rows to
 * the shared readAll and read helpers, so every type gets the same null and parse-error handling.
 * The target class must extend SearchHistory, because that is what lets read set the row's time on
 * the parsed object.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.SearchHistory;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.entity.SearchHistoryEntity;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.model.SearchCanhBaoState;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.model.ProductSearchData;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads search history rows back into the search objects whose JSON they store, and gives each
 * the row's save time. Lists keep the rows' order and size; a row that cannot be read becomes
 * null. A null list gives an empty list.
 */
public class SearchHistoryMapper {

    /**
     * One parser is reused for every row and every type.
     */
    private final Gson gson = new Gson();

    /**
     * Dashboard filter history (type 3).
     */
    public List<FilterSearchData> transform(List<SearchHistoryEntity> entities) {
        return readAll(entities, FilterSearchData.class);
    }

    /**
     * Reads SearchData history. The single-row overload below reads one entry under the same
     * rules.
     */
    public List<SearchData> transform2(List<SearchHistoryEntity> entities) {
        return readAll(entities, SearchData.class);
    }

    public SearchData transform2(SearchHistoryEntity entity) {
        return read(entity, SearchData.class);
    }

    public List<CommonSearch> transform3(List<SearchHistoryEntity> entities) {
        return readAll(entities, CommonSearch.class);
    }

    public List<SearchCanhBaoState> transform4(List<SearchHistoryEntity> entities) {
        return readAll(entities, SearchCanhBaoState.class);
    }

    public SearchCanhBaoState transform4(SearchHistoryEntity entity) {
        return read(entity, SearchCanhBaoState.class);
    }

    public List<ProductSearchData> transform5(List<SearchHistoryEntity> entities) {
        return readAll(entities, ProductSearchData.class);
    }

    /**
     * Adds one result per row, nulls included, so index i of the output always matches row i of
     * the input.
     */
    private <T extends SearchHistory> List<T> readAll(List<SearchHistoryEntity> entities, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (entities == null) {
            return list;
        }
        for (SearchHistoryEntity entity : entities) {
            list.add(read(entity, type));
        }
        return list;
    }

    private <T extends SearchHistory> T read(SearchHistoryEntity entity, Class<T> type) {
        // A null row or null content gives null, and no parse is tried.
        if (entity == null || entity.getContent() == null) {
            return null;
        }
        try {
            // fromJson can return null, so the time is set only on an object that was actually
            // parsed.
            T item = gson.fromJson(entity.getContent(), type);
            if (item != null) {
                item.setTime(entity.getTime());
            }
            return item;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
