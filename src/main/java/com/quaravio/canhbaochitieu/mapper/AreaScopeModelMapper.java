/*
 * Copies the four area-scope fields (service id, area code, group service id, cycle) between the
 * AreaScope DTO and AreaScopeEntity, for one object or a whole list. Toward the entity, null is
 * rejected with IllegalArgumentException; back to the DTO, null yields null. Both list forms
 * return an empty list for null or empty input and keep the input order.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;
import com.quaravio.canhbaochitieu.datasource.entity.AreaScopeEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaScopeModelMapper {

    public AreaScopeEntity transform(AreaScope modelDTO) {
        if (modelDTO == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        AreaScopeEntity entity = new AreaScopeEntity();
        entity.setServiceId(modelDTO.getServiceId());
        entity.setAreaCode(modelDTO.getAreaCode());
        entity.setGroupServiceId(modelDTO.getGroupServiceId());
        entity.setCycle(modelDTO.getCycle());
        return entity;
    }

    /**
     * A null element throws through transform(AreaScope), so the whole list conversion fails.
     */
    public List<AreaScopeEntity> transform(List<AreaScope> modelDTOList) {
        List<AreaScopeEntity> entityList = new ArrayList<>();
        if(modelDTOList == null || modelDTOList.isEmpty()){
            return entityList;
        }

        for (AreaScope modelDTO : modelDTOList) {
            entityList.add(transform(modelDTO));
        }
        return entityList;
    }


    public AreaScope transform2(AreaScopeEntity entity) {
        if (entity == null) {
            return null;
        }
        AreaScope modelDTO = new AreaScope();
        modelDTO.setServiceId(entity.getServiceId());
        modelDTO.setAreaCode(entity.getAreaCode());
        modelDTO.setGroupServiceId(entity.getGroupServiceId());
        modelDTO.setCycle(entity.getCycle());
        return modelDTO;
    }

    /**
     * Null entities become null entries, so the output stays the same size as the input.
     */
    public List<AreaScope> transform2(List<AreaScopeEntity> entityList) {
        List<AreaScope> modelDTOList = new ArrayList<>();
        if(entityList == null || entityList.isEmpty()){
            return modelDTOList;
        }

        for (AreaScopeEntity ae : entityList) {
            modelDTOList.add(transform2(ae));
        }
        return modelDTOList;
    }
}
