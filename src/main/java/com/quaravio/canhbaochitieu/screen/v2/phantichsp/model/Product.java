/*
 * Tree node for an expandable list from the expandablerecyclerview library. Each Product has a
 * title and a list of child Products, which getChildList hands to the library as the node's
 * children, and isInitiallyExpanded keeps every node collapsed at first.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.List;

public class Product implements Parent<Product> {
    private String title;

    private List<Product> productsChild;

    public Product(String title, List<Product> productsChild) {
        this.title = title;
        this.productsChild = productsChild;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Product> getProductsChild() {
        return productsChild;
    }

    public void setProductsChild(List<Product> productsChild) {
        this.productsChild = productsChild;
    }

    @Override
    public List<Product> getChildList() {
        // Returns the same list object as getProductsChild, so the library and callers see the
        // same children.
        return productsChild;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
