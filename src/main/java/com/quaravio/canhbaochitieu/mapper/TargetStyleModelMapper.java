/*
 * Copies target style data (style id, color, alias name and full name) between TargetStyleDTO and
 * TargetStyleEntity without changing any value. transform goes to the entity and transform2 goes
 * back, and both copy the same four fields. Single-item methods throw IllegalArgumentException on
 * null. List methods return a new empty list for null or empty input, while a null element inside
 * a list throws.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.entity.TargetStyleEntity;

import java.util.ArrayList;
import java.util.List;

public class TargetStyleModelMapper {
    /**
     * Each style field is copied as is, so a null color or name stays null in the entity.
     */
    public TargetStyleEntity transform(TargetStyleDTO targetStyleDTO) {
        if (targetStyleDTO == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetStyleEntity targetStyleEntity = new TargetStyleEntity();
        targetStyleEntity.setStyleId(targetStyleDTO.getStyleId());
        targetStyleEntity.setColor(targetStyleDTO.getColor());
        targetStyleEntity.setAliasName(targetStyleDTO.getAliasName());
        targetStyleEntity.setFullName(targetStyleDTO.getFullName());

        return targetStyleEntity;
    }

    /**
     * The result is always a new ArrayList, never the input list itself, so adding to it leaves
     * the caller's list unchanged.
     */
    public List<TargetStyleEntity> transform(List<TargetStyleDTO> targetStyleDTOS) {
        List<TargetStyleEntity> targetStyleEntities = new ArrayList<>();
        if (targetStyleDTOS != null && !targetStyleDTOS.isEmpty()) {
            for (TargetStyleDTO targetStyleDTO : targetStyleDTOS) {
                targetStyleEntities.add(transform(targetStyleDTO));
            }
        }

        return targetStyleEntities;
    }

    public TargetStyleDTO transform2(TargetStyleEntity targetStyleEntity) {
        if (targetStyleEntity == null) throw new IllegalArgumentException("Cannot transform a null value");

        TargetStyleDTO targetStyleDTO = new TargetStyleDTO();
        targetStyleDTO.setStyleId(targetStyleEntity.getStyleId());
        targetStyleDTO.setColor(targetStyleEntity.getColor());
        targetStyleDTO.setAliasName(targetStyleEntity.getAliasName());
        targetStyleDTO.setFullName(targetStyleEntity.getFullName());

        return targetStyleDTO;
    }

    /**
     * Same null and empty handling as the forward list overload, delegating each element to the
     * single-item transform2.
     */
    public List<TargetStyleDTO> transform2(List<TargetStyleEntity> targetStyleEntities) {
        List<TargetStyleDTO> targetStyleDTOS = new ArrayList<>();
        if (targetStyleEntities != null && !targetStyleEntities.isEmpty()) {
            for (TargetStyleEntity targetStyleEntity : targetStyleEntities) {
                targetStyleDTOS.add(transform2(targetStyleEntity));
            }
        }

        return targetStyleDTOS;
    }
}
