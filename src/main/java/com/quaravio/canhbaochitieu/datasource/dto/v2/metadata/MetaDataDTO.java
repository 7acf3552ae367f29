/*
 * Top-level Gson container for the metadata response: each JSON key maps to one wrapper DTO.
 * metadataTarget and metadataTargetRanking both use TargetDTO, so only the field tells the two
 * lists apart. Setters return this for chaining, except setSearchTargetKey, which returns void and
 * so must come last or stand alone.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.metadata;

import com.quaravio.canhbaochitieu.datasource.dto.v2.SearchTargetKey;
import com.google.gson.annotations.SerializedName;

public class MetaDataDTO {
    /**
     * Fields are package-private, so other classes in this package can read or write them
     * directly, bypassing the setters.
     */
    @SerializedName("metadataTarget")
    TargetDTO mAllTarget;

    @SerializedName("metadataTargetRanking")
    TargetDTO mRankingTarget;

    @SerializedName("metadataTargetGroup")
    TargetGroupDTO mTargetGroupDTO;

    /**
     * The Department itself sits under DepartmentDTO's own data key, giving the JSON path
     * metadataDepartment.data.
     */
    @SerializedName("metadataDepartment")
    DepartmentDTO mDepartmentDTO;

    @SerializedName("metadataProvince")
    ProvinceDTO provinceDTO;

    @SerializedName("searchTargetKey")
    SearchTargetKey searchTargetKey;

    public TargetDTO getmAllTarget() {
        return mAllTarget;
    }

    public MetaDataDTO setmAllTarget(TargetDTO mAllTarget) {
        this.mAllTarget = mAllTarget;
        return this;
    }

    public TargetDTO getmRankingTarget() {
        return mRankingTarget;
    }

    public MetaDataDTO setmRankingTarget(TargetDTO mRankingTarget) {
        this.mRankingTarget = mRankingTarget;
        return this;
    }

    public TargetGroupDTO getmTargetGroupDTO() {
        return mTargetGroupDTO;
    }

    public MetaDataDTO setmTargetGroupDTO(TargetGroupDTO mTargetGroupDTO) {
        this.mTargetGroupDTO = mTargetGroupDTO;
        return this;
    }

    public DepartmentDTO getmDepartmentDTO() {
        return mDepartmentDTO;
    }

    public MetaDataDTO setmDepartmentDTO(DepartmentDTO mDepartmentDTO) {
        this.mDepartmentDTO = mDepartmentDTO;
        return this;
    }

    public ProvinceDTO getProvinceDTO() {
        return provinceDTO;
    }

    public MetaDataDTO setProvinceDTO(ProvinceDTO provinceDTO) {
        this.provinceDTO = provinceDTO;
        return this;
    }

    public SearchTargetKey getSearchTargetKey() {
        return searchTargetKey;
    }

    public void setSearchTargetKey(SearchTargetKey searchTargetKey) {
        this.searchTargetKey = searchTargetKey;
    }
}
