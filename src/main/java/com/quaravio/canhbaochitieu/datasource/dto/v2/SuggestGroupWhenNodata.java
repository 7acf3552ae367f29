/*
 * Maps the JSON listSuggestGroup array to MessageError groups in a package-private field; the
 * class declares no methods.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SuggestGroupWhenNodata {
    @SerializedName("listSuggestGroup")
    List<MessageError> messageErrorList;
}
