/*
 * Groups products under one aspect, with setters so the grouping can be built or changed in place
 * by the caller.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import java.io.Serializable;
import java.util.List;

/**
 * A product class (aspect) and the products in it.
 */
public class ProductClassDTO implements Serializable {

    private String aspectId;
    private String aspectName;
    private List<ProductDTO> productDTOs;

    public String getAspectId() {
        return aspectId;
    }

    public void setAspectId(String aspectId) {
        this.aspectId = aspectId;
    }

    public String getAspectName() {
        return aspectName;
    }

    public void setAspectName(String aspectName) {
        this.aspectName = aspectName;
    }

    public List<ProductDTO> getProductDTOs() {
        return productDTOs;
    }

    /**
     * Keeps the given list itself, not a copy, so later changes to it by the caller show here;
     * null is stored as is.
     */
    public void setProductDTOs(List<ProductDTO> productDTOs) {
        this.productDTOs = productDTOs;
    }
}
