/*
 * Converts departments between the Department DTO and the DepartmentEntity/DepartmentChildEntity
 * pair. A top-level department keeps one level of items: transform copies them through transform3,
 * and transform2 restores them through transform4. The child types carry no items, so anything
 * nested deeper is dropped. All four single-item converters reject null with
 * IllegalArgumentException. Each list form therefore fails on a null element, but returns an empty
 * list for a null or empty list.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.canhbaochitieu.datasource.entity.DepartmentChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.DepartmentEntity;

import java.util.ArrayList;
import java.util.List;

public class DepartmentModelMapper {
    public static final String NULL_NOTIFICATION = "Cannot transform a null value";

    public DepartmentModelMapper() {
    }

    /**
     * Copies name, id and parentId and converts getItems() through transform3. A null items list
     * becomes an empty list, while a null element inside it makes the whole call throw.
     */
    public DepartmentEntity transform(Department departmentDTO) {
        if (departmentDTO == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        DepartmentEntity departmentEntity = new DepartmentEntity();
        departmentEntity.setName(departmentDTO.getName());
        departmentEntity.setId(departmentDTO.getId());
        departmentEntity.setParentId(departmentDTO.getParentId());
        departmentEntity.setItems(transform3(departmentDTO.getItems()));
        return departmentEntity;
    }


    /**
     * Keeps the input order. The first null element stops the conversion with
     * IllegalArgumentException.
     */
    public List<DepartmentEntity> transform(List<Department> dtoList) {
        List<DepartmentEntity> list = new ArrayList<>();
        if (dtoList != null && !dtoList.isEmpty()) {
            for (Department departmentDTO : dtoList) {
                list.add(transform(departmentDTO));
            }
        }
        return list;
    }

    /**
     * Flat copy of id, name and parentId. The department's own items are not carried over, which
     * is where nesting stops.
     */
    public DepartmentChildEntity transform3(Department department) {
        if (department == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        DepartmentChildEntity childrenBean = new DepartmentChildEntity();
        childrenBean.setName(department.getName());
        childrenBean.setId(department.getId());
        childrenBean.setParentId(department.getParentId());
        return childrenBean;
    }

    public List<DepartmentChildEntity> transform3(List<Department> dtoList) {
        List<DepartmentChildEntity> list = new ArrayList<>();
        if (dtoList != null && !dtoList.isEmpty()) {
            for (Department departmentDTO : dtoList) {
                list.add(transform3(departmentDTO));
            }
        }
        return list;
    }

    /**
     * Reverse of transform, one level deep. Unlike transform2 in the other mappers, null throws
     * here instead of returning null.
     */
    public Department transform2(DepartmentEntity departmentEntity) {
        if (departmentEntity == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        Department department = new Department();
        department.setId(departmentEntity.getId());
        department.setName(departmentEntity.getName());
        department.setParentId(departmentEntity.getParentId());
        department.setItems(transform4(departmentEntity.getItems()));
        return department;
    }

    public List<Department> transform2(List<DepartmentEntity> entityList) {
        List<Department> list = new ArrayList<>();
        if (entityList != null && !entityList.isEmpty()) {
            for (DepartmentEntity d : entityList) {
                list.add(transform2(d));
            }
        }
        return list;
    }

    /**
     * Rebuilt children get id, name and parentId only; items is left unset.
     */
    public Department transform4(DepartmentChildEntity childrenBean) {
        if (childrenBean == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        Department d = new Department();
        d.setId(childrenBean.getId());
        d.setName(childrenBean.getName());
        d.setParentId(childrenBean.getParentId());
        return d;
    }

    public List<Department> transform4(List<DepartmentChildEntity> childrenBeanList) {
        List<Department> list = new ArrayList<>();
        if (childrenBeanList != null && !childrenBeanList.isEmpty()) {
            for (DepartmentChildEntity d : childrenBeanList) {
                list.add(transform4(d));
            }
        }
        return list;
    }
}
