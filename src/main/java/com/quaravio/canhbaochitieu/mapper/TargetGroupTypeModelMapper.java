/*
 * Converts a titled, typed collection of target groups between TargetGroupType and
 * TargetGroupTypeEntity. The nested groups go through TargetGroupModelMapper, using transform
 * going forward and transform2 going back, so its one-level group-and-items layout applies here
 * too. A new group mapper is created on each call. Null single items throw, and null or empty
 * lists give empty lists.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.datasource.entity.TargetGroupTypeEntity;

import java.util.ArrayList;
import java.util.List;

public class TargetGroupTypeModelMapper {
    public TargetGroupTypeEntity transform(TargetGroupType groupType) {
        if (groupType == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetGroupTypeEntity entity = new TargetGroupTypeEntity();
        entity.setTitle(groupType.getTitle());
        entity.setType(groupType.getType());
        // A null group list yields an empty list here, not null, because the group mapper's list
        // overload always returns a new list.
        entity.setTargetGroups(new TargetGroupModelMapper().transform(groupType.getTargetGroups()));
        return entity;
    }

    public List<TargetGroupTypeEntity> transform(List<TargetGroupType> groupTypes) {
        List<TargetGroupTypeEntity> entities = new ArrayList<>();
        if (groupTypes != null && !groupTypes.isEmpty()) {
            for (TargetGroupType groupType : groupTypes) {
                entities.add(transform(groupType));
            }
        }
        return entities;
    }

    public TargetGroupType transform2(TargetGroupTypeEntity entity) {
        if (entity == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetGroupType groupType = new TargetGroupType();
        groupType.setTitle(entity.getTitle());
        groupType.setType(entity.getType());
        groupType.setTargetGroups(new TargetGroupModelMapper().transform2(entity.getTargetGroups()));
        return groupType;
    }

    public List<TargetGroupType> transform2(List<TargetGroupTypeEntity> entities) {
        List<TargetGroupType> groupTypes = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (TargetGroupTypeEntity entity : entities) {
                groupTypes.add(transform2(entity));
            }
        }
        return groupTypes;
    }
}
