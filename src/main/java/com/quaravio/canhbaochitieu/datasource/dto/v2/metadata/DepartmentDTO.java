/*
 * Gson wrapper pairing a version string with one Department read from the JSON key data. Its
 * setters return this, so both fields can be set in one chained expression.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.metadata;

import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.google.gson.annotations.SerializedName;

public class DepartmentDTO {
    String version;
    @SerializedName("data")
    Department department;

    public String getVersion() {
        return version;
    }

    public DepartmentDTO setVersion(String version) {
        this.version = version;
        return this;
    }

    public Department getDepartment() {
        return department;
    }

    public DepartmentDTO setDepartment(Department department) {
        this.department = department;
        return this;
    }
}
