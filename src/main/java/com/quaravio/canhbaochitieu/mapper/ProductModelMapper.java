package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductClassDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ProductChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.ProductClassEntity;
import com.quaravio.canhbaochitieu.datasource.entity.ProductEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps product classes, products and sub-products between DTO and entity. Single items map null
 * to null; lists map null or empty to an empty list and skip null elements.
 */
public class ProductModelMapper {

    /**
     * A product and its sub-products. Each sub-product gets the product's id as parent id and the
     * product's class when it names none.
     */
    public ProductEntity transform(ProductDTO dto) {
        if (dto == null) {
            return null;
        }
        ProductEntity entity = new ProductEntity();
        entity.setId(dto.getId());
        entity.setName(dto.getName());
        entity.setCycle(dto.getCycle());
        entity.setParentClassId(dto.getParentClassId());
        entity.setParentProductId(dto.getParentProductId());
        List<ProductChildEntity> children = new ArrayList<>();
        if (dto.getProductDTOs() != null) {
            for (ProductDTO childDTO : dto.getProductDTOs()) {
                if (childDTO == null) {
                    continue;
                }
                ProductChildEntity child = new ProductChildEntity();
                child.setId(childDTO.getId());
                child.setName(childDTO.getName());
                child.setCycle(childDTO.getCycle());
                child.setParentClassId(childDTO.getParentClassId() != null ? childDTO.getParentClassId() : dto.getParentClassId());
                child.setParentId(dto.getId());
                children.add(child);
            }
        }
        entity.setItems(children);
        return entity;
    }

    /**
     * A stored product with its stored sub-products as children.
     */
    public ProductDTO transform4(ProductEntity entity) {
        if (entity == null) {
            return null;
        }
        List<ProductDTO> children = new ArrayList<>();
        if (entity.getItems() != null) {
            for (ProductChildEntity child : entity.getItems()) {
                if (child != null) {
                    children.add(transform5(child));
                }
            }
        }
        return new ProductDTO(entity.getId(), entity.getName(), children, entity.getCycle(),
                entity.getParentClassId(), entity.getParentProductId());
    }

    /**
     * A stored sub-product as a product without children; its parent id becomes the parent
     * product id.
     */
    public ProductDTO transform5(ProductChildEntity entity) {
        if (entity == null) {
            return null;
        }
        return new ProductDTO(entity.getId(), entity.getName(), new ArrayList<ProductDTO>(),
                entity.getCycle(), entity.getParentClassId(), entity.getParentId());
    }

    public List<ProductDTO> transform7(List<ProductEntity> entities) {
        List<ProductDTO> list = new ArrayList<>();
        if (entities == null) {
            return list;
        }
        for (ProductEntity entity : entities) {
            if (entity != null) {
                list.add(transform4(entity));
            }
        }
        return list;
    }

    /**
     * Product classes from the metadata, ready to be stored with their products.
     */
    public List<ProductClassEntity> transform8(List<ProductClassDTO> dtoList) {
        List<ProductClassEntity> list = new ArrayList<>();
        if (dtoList == null) {
            return list;
        }
        for (ProductClassDTO dto : dtoList) {
            if (dto == null) {
                continue;
            }
            ProductClassEntity entity = new ProductClassEntity();
            entity.setAspectId(dto.getAspectId());
            entity.setAspectName(dto.getAspectName());
            List<ProductEntity> products = new ArrayList<>();
            if (dto.getProductDTOs() != null) {
                for (ProductDTO productDTO : dto.getProductDTOs()) {
                    if (productDTO != null) {
                        products.add(transform(productDTO));
                    }
                }
            }
            entity.setItems(products);
            list.add(entity);
        }
        return list;
    }

    /**
     * Stored product classes with their products.
     */
    public List<ProductClassDTO> transform11(List<ProductClassEntity> entities) {
        List<ProductClassDTO> list = new ArrayList<>();
        if (entities == null) {
            return list;
        }
        for (ProductClassEntity entity : entities) {
            if (entity == null) {
                continue;
            }
            ProductClassDTO dto = new ProductClassDTO();
            dto.setAspectId(entity.getAspectId());
            dto.setAspectName(entity.getAspectName());
            dto.setProductDTOs(transform7(entity.getItems()));
            list.add(dto);
        }
        return list;
    }
}
