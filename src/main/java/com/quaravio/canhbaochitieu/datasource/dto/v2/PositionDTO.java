/*
 * Holds one position of the user as read-only fields. Identity rests on two of them, so positions
 * can be compared or kept in hash collections. equals and hashCode both use only deptId and
 * areaCode, so the names, the province and district codes and the token play no part.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;

/**
 * One position (account) of the user: department, area, province and district, and the token
 * issued for it. Two positions are equal when department and area match.
 */
public class PositionDTO implements Serializable {

    private String deptId;
    private String deptName;
    private String deptLevel;
    private String areaCode;
    private String provinceCode;
    private String provinceName;
    private String districtCode;
    private String districtName;
    private String token;

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }

    public String getDeptLevel() {
        return deptLevel;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getDistrictCode() {
        return districtCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PositionDTO)) {
            return false;
        }
        PositionDTO other = (PositionDTO) o;
        // Compares both keys with null-aware checks. Two positions that differ only in token
        // compare equal, so a HashSet of them keeps just one.
        return same(deptId, other.deptId) && same(areaCode, other.areaCode);
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal positions always hash alike; with both null
        // the hash is 31 * 0 + 0 = 0.
        return 31 * (deptId == null ? 0 : deptId.hashCode()) + (areaCode == null ? 0 : areaCode.hashCode());
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
