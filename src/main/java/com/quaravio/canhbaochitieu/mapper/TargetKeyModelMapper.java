/*
 * Converts search keys between SearchTargetKey and the stored TargetKeyEntity. Both directions
 * lower-case the key and copy the value unchanged. A null key or value passes through as null.
 * Null single items throw, and null or empty lists give empty lists.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.SearchTargetKey;
import com.quaravio.canhbaochitieu.datasource.entity.TargetKeyEntity;

import java.util.ArrayList;
import java.util.List;

public class TargetKeyModelMapper {
    public TargetKeyEntity transform(SearchTargetKey searchTargetKey) {
        if (searchTargetKey == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetKeyEntity targetKeyEntity = new TargetKeyEntity();
        // Keys are lower-cased when stored, so "Revenue" and "revenue" become the same stored key
        // "revenue".
        targetKeyEntity.setKey(searchTargetKey.getKey() != null ? searchTargetKey.getKey().toLowerCase() : null);
        targetKeyEntity.setValue(searchTargetKey.getValue() != null ? searchTargetKey.getValue() : null);

        return targetKeyEntity;
    }

    public List<TargetKeyEntity> transform(List<SearchTargetKey> searchTargetKeyList) {
        List<TargetKeyEntity> entities = new ArrayList<>();
        if (searchTargetKeyList != null && !searchTargetKeyList.isEmpty()) {
            for (SearchTargetKey searchTargetKey : searchTargetKeyList) {
                entities.add(transform(searchTargetKey));
            }
        }

        return entities;
    }

    public SearchTargetKey transform2(TargetKeyEntity targetKeyEntity) {
        if (targetKeyEntity == null) throw new IllegalArgumentException("Cannot transform a null value");

        SearchTargetKey searchTargetKey = new SearchTargetKey();
        searchTargetKey.setValue(targetKeyEntity.getValue() != null ? targetKeyEntity.getValue() : null);
        // The key is lower-cased again on the way out, so a key written into the entity without
        // this mapper still comes back lower-case.
        searchTargetKey.setKey(targetKeyEntity.getKey() != null ? targetKeyEntity.getKey().toLowerCase() : null);

        return searchTargetKey;
    }

    public List<SearchTargetKey> transform2(List<TargetKeyEntity> targetKeyEntities) {
        List<SearchTargetKey> searchTargetKeyList = new ArrayList<>();
        if (targetKeyEntities != null && !targetKeyEntities.isEmpty()) {
            for (TargetKeyEntity targetKeyEntity : targetKeyEntities) {
                searchTargetKeyList.add(transform2(targetKeyEntity));
            }
        }

        return searchTargetKeyList;
    }
}
