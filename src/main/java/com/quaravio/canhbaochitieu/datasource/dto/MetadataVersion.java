/*
 * Plain value object carrying twelve separate version strings, one per metadata category: search
 * keys, channels, service definitions, province/district, area scope, products, the business unit
 * tree and five service tree variants. Values go in all at once through the twelve-argument
 * constructor or one at a time through setters, and come out through getters. No method checks,
 * compares or changes them. Every field is a String and the class implements Serializable, so an
 * instance can go through standard Java object serialization with no extra handling.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

import java.io.Serializable;

public class MetadataVersion implements Serializable {
    /**
     * Each field stays null until the full constructor or its setter assigns it; nothing here
     * supplies a default.
     */
    private String searchKeyVersion;
    private String channelVersion;
    private String serviceDefineVersion;
    private String provinceDistrictVersion;
    private String areaScopeVersion;
    private String productVersion;
    private String businessUnitTreeVersion;
    /**
     * The five serviceTree fields are independent; updating one version does not touch the other
     * four.
     */
    private String serviceTreeChannelServiceVersion;
    private String serviceTreeProductServiceVersion;
    private String serviceTreeGroupTargetVersion;
    private String serviceTreeAllServiceVersion;
    private String serviceTreeRankingTargetVersion;

    /**
     * All twelve parameters are Strings taken by position, so swapping two arguments still
     * compiles and stores a version under the wrong category. The order is search key, channel,
     * service define, province/district, area scope, product, business unit tree, then the service
     * tree channel service, product service, group target, all service and ranking target
     * versions.
     */
    public MetadataVersion(String searchKeyVersion, String channelVersion, String serviceDefineVersion,
                           String provinceDistrictVersion, String areaScopeVersion, String productVersion,
                           String businessUnitTreeVersion, String serviceTreeChannelServiceVersion,
                           String serviceTreeProductServiceVersion, String serviceTreeGroupTargetVersion,
                           String serviceTreeAllServiceVersion,String serviceTreeRankingTargetVersion) {
        this.searchKeyVersion = searchKeyVersion;
        this.channelVersion = channelVersion;
        this.serviceDefineVersion = serviceDefineVersion;
        this.provinceDistrictVersion = provinceDistrictVersion;
        this.areaScopeVersion = areaScopeVersion;
        this.productVersion = productVersion;
        this.businessUnitTreeVersion = businessUnitTreeVersion;
        this.serviceTreeChannelServiceVersion = serviceTreeChannelServiceVersion;
        this.serviceTreeProductServiceVersion = serviceTreeProductServiceVersion;
        this.serviceTreeGroupTargetVersion = serviceTreeGroupTargetVersion;
        this.serviceTreeAllServiceVersion = serviceTreeAllServiceVersion;
        this.serviceTreeRankingTargetVersion = serviceTreeRankingTargetVersion;
    }

    /**
     * Leaves every version null, for callers that fill the object through setters.
     */
    public MetadataVersion() {
    }

    public String getServiceTreeAllServiceVersion() {
        return serviceTreeAllServiceVersion;
    }

    public void setServiceTreeAllServiceVersion(String serviceTreeAllServiceVersion) {
        this.serviceTreeAllServiceVersion = serviceTreeAllServiceVersion;
    }

    public String getServiceTreeRankingTargetVersion() {
        return serviceTreeRankingTargetVersion;
    }

    public void setServiceTreeRankingTargetVersion(String serviceTreeRankingTargetVersion) {
        this.serviceTreeRankingTargetVersion = serviceTreeRankingTargetVersion;
    }

    public String getServiceTreeChannelServiceVersion() {
        return serviceTreeChannelServiceVersion;
    }

    public void setServiceTreeChannelServiceVersion(String serviceTreeChannelServiceVersion) {
        this.serviceTreeChannelServiceVersion = serviceTreeChannelServiceVersion;
    }

    public String getServiceTreeProductServiceVersion() {
        return serviceTreeProductServiceVersion;
    }

    public void setServiceTreeProductServiceVersion(String serviceTreeProductServiceVersion) {
        this.serviceTreeProductServiceVersion = serviceTreeProductServiceVersion;
    }

    public String getServiceTreeGroupTargetVersion() {
        return serviceTreeGroupTargetVersion;
    }

    public void setServiceTreeGroupTargetVersion(String serviceTreeGroupTargetVersion) {
        this.serviceTreeGroupTargetVersion = serviceTreeGroupTargetVersion;
    }

    public String getSearchKeyVersion() {
        return searchKeyVersion;
    }

    public void setSearchKeyVersion(String searchKeyVersion) {
        this.searchKeyVersion = searchKeyVersion;
    }

    public String getChannelVersion() {
        return channelVersion;
    }

    public void setChannelVersion(String channelVersion) {
        this.channelVersion = channelVersion;
    }

    public String getServiceDefineVersion() {
        return serviceDefineVersion;
    }

    public void setServiceDefineVersion(String serviceDefineVersion) {
        this.serviceDefineVersion = serviceDefineVersion;
    }

    public String getProvinceDistrictVersion() {
        return provinceDistrictVersion;
    }

    /**
     * Unlike the other setters, this one returns the same instance, so it can start a call chain;
     * calling any of the void setters ends that chain.
     */
    public MetadataVersion setProvinceDistrictVersion(String provinceDistrictVersion) {
        this.provinceDistrictVersion = provinceDistrictVersion;
        return this;
    }

    public String getAreaScopeVersion() {
        return areaScopeVersion;
    }

    public void setAreaScopeVersion(String areaScopeVersion) {
        this.areaScopeVersion = areaScopeVersion;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public String getBusinessUnitTreeVersion() {
        return businessUnitTreeVersion;
    }

    public void setBusinessUnitTreeVersion(String businessUnitTreeVersion) {
        this.businessUnitTreeVersion = businessUnitTreeVersion;
    }
}
