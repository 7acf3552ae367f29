/*
 * Holds a single area scope version string in a mutable object, set at construction or through the
 * setter.
 */
package com.quaravio.canhbaochitieu.datasource.dto;

public class AreaScopeRequestDTO {
  private String areaScopeVersion;

  public AreaScopeRequestDTO(String areaScopeVersion) {
    this.areaScopeVersion = areaScopeVersion;
  }

  public String getAreaScopeVersion() {
    return areaScopeVersion;
  }

  public void setAreaScopeVersion(String areaScopeVersion) {
    this.areaScopeVersion = areaScopeVersion;
  }

}
