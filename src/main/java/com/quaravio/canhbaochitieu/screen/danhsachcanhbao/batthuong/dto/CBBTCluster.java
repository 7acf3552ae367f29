/*
 * Holds a cluster's code and name, set once by the constructor without checks; either may be null.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto;

/**
 * A cluster that unusual-subscriber alerts can be filtered by.
 */
public class CBBTCluster {

    private String clusterCode;
    private String clusterName;

    public CBBTCluster(String clusterCode, String clusterName) {
        this.clusterCode = clusterCode;
        this.clusterName = clusterName;
    }

    public String getClusterCode() {
        return clusterCode;
    }

    public String getClusterName() {
        return clusterName;
    }
}
