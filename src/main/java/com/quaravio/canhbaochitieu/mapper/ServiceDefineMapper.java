/*
 * Converts service definitions in both directions between the dialog model ServiceDefinition and
 * the stored ServiceDefineEntity, copying each field one by one. On the entity side it adds a
 * lower-cased, accent-stripped copy of the description and keeps the threshold list as JSON text.
 * The reverse transform parses that text back into typed threshold objects. The list overload runs
 * the single-item forward transform on each element.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.entity.ServiceDefineEntity;
import com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.model.ServiceDefinition;
import com.quaravio.utils.StringUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class ServiceDefineMapper {
    /**
     * Throws IllegalArgumentException on null input, unlike the reverse transform below, which
     * returns null.
     */
    public ServiceDefineEntity transform(ServiceDefinition serviceDefinition) {
        if (serviceDefinition == null) throw new IllegalArgumentException("Cannot transform a null value");

        ServiceDefineEntity entity = new ServiceDefineEntity();
        entity.setServiceID(serviceDefinition.getServiceID());
        entity.setServiceName(serviceDefinition.getServiceName());
        entity.setServiceDesc(serviceDefinition.getServiceDesc());
        entity.setDayFormular(serviceDefinition.getDayFormular());
        entity.setMonthFormular(serviceDefinition.getMonthFormular());
        entity.setQuarterFormular(serviceDefinition.getQuarterFormula());
        entity.setYearFormular(serviceDefinition.getYearFormula());
        entity.setWeekFormular(serviceDefinition.getWeekFormula());
        entity.setExpression(serviceDefinition.getExpression());
        entity.setServiceType(serviceDefinition.getServiceType());

        // The stripped description is never stored as null: a null result from stripAccent becomes
        // an empty string, and any other result is lower-cased first.
        String strip = StringUtils.stripAccent(serviceDefinition.getServiceDesc());
        if (strip != null){
            entity.setServiceDescStrip(strip.toLowerCase());
        } else {
            entity.setServiceDescStrip("");
        }

        entity.setKpiType(serviceDefinition.getKpiType());

        entity.setGroupId(serviceDefinition.getGroupId());

        entity.setGroupName(serviceDefinition.getGroupName());

        // Gson writes the threshold list as JSON text. A null list is written as the text "null",
        // which fromJson in the reverse transform reads back as null.
        entity.setThreshold(new Gson().toJson(serviceDefinition.getThreshold()));
        return entity;
    }

    /**
     * Returns an empty list for null or empty input. A null element inside the list reaches the
     * single-item transform, which throws.
     */
    public List<ServiceDefineEntity> transform(List<ServiceDefinition> serviceDefinitions) {
        List<ServiceDefineEntity> entities = new ArrayList<>();
        if (serviceDefinitions != null && !serviceDefinitions.isEmpty()) {
            for (ServiceDefinition serviceDefinition : serviceDefinitions) {
                entities.add(transform(serviceDefinition));
            }
        }
        return entities;
    }

    public ServiceDefinition transform(ServiceDefineEntity entity) {
        if (entity == null) return null;

        ServiceDefinition serviceDefinition = new ServiceDefinition();
        serviceDefinition.setServiceID(entity.getServiceID());
        serviceDefinition.setServiceName(entity.getServiceName());
        serviceDefinition.setServiceDesc(entity.getServiceDesc());
        serviceDefinition.setDayFormular(entity.getDayFormular());
        serviceDefinition.setMonthFormular(entity.getMonthFormular());
        serviceDefinition.setQuarterFormula(entity.getQuarterFormular());
        serviceDefinition.setYearFormula(entity.getYearFormular());
        serviceDefinition.setWeekFormula(entity.getWeekFormular());
        serviceDefinition.setExpression(entity.getExpression());
        serviceDefinition.setServiceDescStripAcent(entity.getServiceDescStrip());
        serviceDefinition.setServiceType(entity.getServiceType());
        serviceDefinition.setKpiType(entity.getKpiType());
        serviceDefinition.setGroupId(entity.getGroupId());
        serviceDefinition.setGroupName(entity.getGroupName());
        // The TypeToken carries the full generic type List<ServiceDefinition.Threshold>, so Gson
        // builds Threshold objects instead of generic maps.
        serviceDefinition.setThreshold(new Gson().fromJson(entity.getThreshold(), new TypeToken<List<ServiceDefinition.Threshold>>() {
        }.getType()));
        return serviceDefinition;
    }
}
