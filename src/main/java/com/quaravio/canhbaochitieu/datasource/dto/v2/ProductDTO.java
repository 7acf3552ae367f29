/*
 * A product node that can nest sub-products of its own type, used both as data and as a parent row
 * of an expandable list. The sub-product list doubles as the child list, so the tree shown and the
 * data tree are the same objects. cycle, parentClassId and parentProductId tie a node to its class
 * and its parent product. All fields have setters, so a tree can be built up after construction.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.io.Serializable;
import java.util.List;

/**
 * A product and its sub-products. As an expandable-list parent its children are productDTOs.
 */
public class ProductDTO implements Parent<ProductDTO>, Serializable {

    private String id;
    private String name;
    private List<ProductDTO> productDTOs;
    private String cycle;
    private String parentClassId;
    private String parentProductId;

    /**
     * Leaves every field null, the child list included, until the setters fill them in.
     */
    public ProductDTO() {
    }

    /**
     * Keeps the given list reference, so later additions to it show through getProductDTOs and
     * getChildList.
     */
    public ProductDTO(String id, String name, List<ProductDTO> productDTOs, String cycle,
                      String parentClassId, String parentProductId) {
        this.id = id;
        this.name = name;
        this.productDTOs = productDTOs;
        this.cycle = cycle;
        this.parentClassId = parentClassId;
        this.parentProductId = parentProductId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ProductDTO> getProductDTOs() {
        return productDTOs;
    }

    public void setProductDTOs(List<ProductDTO> productDTOs) {
        this.productDTOs = productDTOs;
    }

    public String getCycle() {
        return cycle;
    }

    public void setCycle(String cycle) {
        this.cycle = cycle;
    }

    public String getParentClassId() {
        return parentClassId;
    }

    public void setParentClassId(String parentClassId) {
        this.parentClassId = parentClassId;
    }

    public String getParentProductId() {
        return parentProductId;
    }

    public void setParentProductId(String parentProductId) {
        this.parentProductId = parentProductId;
    }

    /**
     * The sub-products list itself, so adding to it adds a sub-product.
     */
    @Override
    public List<ProductDTO> getChildList() {
        return productDTOs;
    }

    @Override
    public boolean isInitiallyExpanded() {
        // Every product row starts collapsed until the user opens it.
        return false;
    }
}
