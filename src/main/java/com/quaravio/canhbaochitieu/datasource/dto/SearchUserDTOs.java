package com.quaravio.canhbaochitieu.datasource.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the staff search. A page without users reads as an empty list.
 */
public class SearchUserDTOs {

    @SerializedName("users")
    private List<UserDTO> userDTOs;

    public List<UserDTO> getUserDTOs() {
        if (userDTOs == null) {
            userDTOs = new ArrayList<>();
        }
        return userDTOs;
    }
}
