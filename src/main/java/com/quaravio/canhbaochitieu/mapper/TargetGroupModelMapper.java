/*
 * Converts target groups between the TargetGroup DTO and a two-level stored form:
 * TargetGroupEntity for the top level and TargetGroupChildEntity for its items. Going forward,
 * transform copies id, name and the expanded, group and selected flags, then maps the items
 * through transform3. Going back, transform2 does the same and maps the items through transform4.
 * The child conversions never descend further, so only one level of items survives a round trip.
 * Every single-item method throws on null, and every list method returns an empty list for null or
 * empty input.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.entity.TargetGroupChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetGroupEntity;

import java.util.ArrayList;
import java.util.List;

public class TargetGroupModelMapper {
    public TargetGroupEntity transform(TargetGroup targetGroup) {
        if (targetGroup == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetGroupEntity entity = new TargetGroupEntity();
        entity.setName(targetGroup.getName());
        entity.setId(targetGroup.getId());
        entity.setExpanded(targetGroup.isExpanded());
        entity.setGroup(targetGroup.isGroup());
        entity.setSelected(targetGroup.isSelected());
        // Items become child entities through transform3. A null item list maps to an empty list,
        // and any null item throws.
        entity.setItems(transform3(targetGroup.getItems()));
        return entity;
    }

    public List<TargetGroupEntity> transform(List<TargetGroup> targetGroups) {
        List<TargetGroupEntity> entities = new ArrayList<>();
        if (targetGroups != null && !targetGroups.isEmpty()) {
            for (TargetGroup targetGroup : targetGroups) {
                entities.add(transform(targetGroup));
            }
        }
        return entities;
    }

    /**
     * Child form: copies the same scalar fields as transform, but any items of this group are not
     * copied.
     */
    public TargetGroupChildEntity transform3(TargetGroup targetGroup) {
        if (targetGroup == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetGroupChildEntity entity = new TargetGroupChildEntity();
        entity.setName(targetGroup.getName());
        entity.setId(targetGroup.getId());
        entity.setExpanded(targetGroup.isExpanded());
        entity.setGroup(targetGroup.isGroup());
        entity.setSelected(targetGroup.isSelected());
        return entity;
    }

    public List<TargetGroupChildEntity> transform3(List<TargetGroup> targetGroups) {
        List<TargetGroupChildEntity> entities = new ArrayList<>();
        if (targetGroups != null && !targetGroups.isEmpty()) {
            for (TargetGroup targetGroup : targetGroups) {
                entities.add(transform3(targetGroup));
            }
        }
        return entities;
    }

    public TargetGroup transform2(TargetGroupEntity entity) {
        if (entity == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetGroup targetGroup = new TargetGroup();
        targetGroup.setId(entity.getId());
        targetGroup.setName(entity.getName());
        targetGroup.setExpanded(entity.isExpanded());
        targetGroup.setGroup(entity.isGroup());
        targetGroup.setSelected(entity.isSelected());
        // Children come back through transform4, which rebuilds TargetGroup objects without any
        // items of their own.
        targetGroup.setItems(transform4(entity.getItems()));
        return targetGroup;
    }

    public List<TargetGroup> transform2(List<TargetGroupEntity> entities) {
        List<TargetGroup> targetGroups = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (TargetGroupEntity entity : entities) {
                targetGroups.add(transform2(entity));
            }
        }
        return targetGroups;
    }

    /**
     * Produces a leaf TargetGroup, because items are never set here.
     */
    public TargetGroup transform4(TargetGroupChildEntity entity) {
        if (entity == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetGroup targetGroup = new TargetGroup();
        targetGroup.setId(entity.getId());
        targetGroup.setName(entity.getName());
        targetGroup.setExpanded(entity.isExpanded());
        targetGroup.setGroup(entity.isGroup());
        targetGroup.setSelected(entity.isSelected());
        return targetGroup;
    }

    public List<TargetGroup> transform4(List<TargetGroupChildEntity> entities) {
        List<TargetGroup> targetGroups = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (TargetGroupChildEntity entity : entities) {
                targetGroups.add(transform4(entity));
            }
        }
        return targetGroups;
    }
}
