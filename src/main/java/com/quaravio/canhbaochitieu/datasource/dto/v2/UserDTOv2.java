/*
 * Groups a token with personal info, update info and metadata sections read from JSON. Every
 * setter returns this, so they can be chained.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.MetaDataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.PersonalInfo;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.UpdateDTO;
import com.google.gson.annotations.SerializedName;

public class UserDTOv2 {

    String token;

    @SerializedName("personalInfo")
    PersonalInfo personalInfo;

    /**
     * The JSON keys "updateInfo" and "metaDataInfo" are fixed by these annotations, so renaming
     * the fields does not change the wire format.
     */
    @SerializedName("updateInfo")
    UpdateDTO updateDTO;

    @SerializedName("metaDataInfo")
    MetaDataDTO metaDataDTO;

    public String getToken() {
        return token;
    }

    public UserDTOv2 setToken(String token) {
        this.token = token;
        return this;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public UserDTOv2 setPersonalInfo(PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        return this;
    }

    public UpdateDTO getUpdateDTO() {
        return updateDTO;
    }

    public UserDTOv2 setUpdateDTO(UpdateDTO updateDTO) {
        this.updateDTO = updateDTO;
        return this;
    }

    public MetaDataDTO getMetaDataDTO() {
        return metaDataDTO;
    }

    public UserDTOv2 setMetaDataDTO(MetaDataDTO metaDataDTO) {
        this.metaDataDTO = metaDataDTO;
        return this;
    }
}
