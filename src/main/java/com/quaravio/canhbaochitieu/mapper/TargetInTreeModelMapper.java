/*
 * Converts tree nodes between the TargetInTree DTO and storage, using TargetInTreeEntity for
 * top-level nodes and TargetInTreeChildEntity for their children. On the way to storage, the name
 * gains a lower-cased, accent-stripped copy, and a missing top-level id becomes -1. On the way
 * back, transform2 turns the numeric type into a LookupAvaiable string and copies the parent's
 * type onto every child, since the child conversions carry no type. transformNoChilds gives a node
 * with an empty item list, and transform4 rebuilds children without items. Storage-bound
 * conversions and transform4 throw on null, while transform2 and transformNoChilds return null.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.db.dao.TargetInTreeDao;
import com.quaravio.canhbaochitieu.datasource.dto.TargetInTree;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeEntity;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TargetInTreeModelMapper {
    /**
     * Message shared by every null-input IllegalArgumentException in this class.
     */
    private static final String EXCEPTION = "Cannot transform a null value";

    public TargetInTreeEntity transform(TargetInTree targetInTree) {
        if (targetInTree == null) throw new IllegalArgumentException(EXCEPTION);

        TargetInTreeEntity entity = new TargetInTreeEntity();
        entity.setName(targetInTree.getName());
        entity.setStyleId(targetInTree.getStyleId());
        entity.setAliasName(targetInTree.getAliasName());
        // The full name list must be an ArrayList or null for this cast to succeed.
        entity.setFullNameList((ArrayList) targetInTree.getFullNameList());
        entity.setItems(transform3(targetInTree.getItems()));
        entity.setType(targetInTree.getType());

        String strip = StringUtils.stripAccent(targetInTree.getName());
        if (strip != null) {
            entity.setNameAcent(strip.toLowerCase());
        } else {
            entity.setNameAcent("");
        }

        // A null id is stored as -1, so the top-level entity id is never null. For example, a node
        // built without an id comes back from transform2 with id -1.
        if (targetInTree.getId() != null) {
            entity.setId(targetInTree.getId());
        } else {
            entity.setId(-1L);
        }

        entity.setKpiType(targetInTree.getKpiType());

        entity.setGroupId(targetInTree.getGroupId());
        return entity;
    }

    public List<TargetInTreeEntity> transform(List<TargetInTree> targetInTrees) {
        List<TargetInTreeEntity> entities = new ArrayList<>();
        if (targetInTrees != null && !targetInTrees.isEmpty()) {
            for (TargetInTree targetInTree : targetInTrees) {
                entities.add(transform(targetInTree));
            }
        }
        return entities;
    }

    /**
     * Child conversion: type, KPI type and items are not copied, and the id is copied as is,
     * without the -1 default used for top-level nodes.
     */
    public TargetInTreeChildEntity transform3(TargetInTree targetInTree) {
        if (targetInTree == null) throw new IllegalArgumentException(EXCEPTION);

        TargetInTreeChildEntity entity = new TargetInTreeChildEntity();
        entity.setName(targetInTree.getName());
        entity.setId(targetInTree.getId());
        entity.setStyleId(targetInTree.getStyleId());
        entity.setFullNameList(targetInTree.getFullNameList());
        entity.setAliasName(targetInTree.getAliasName());
        entity.setGroupId(targetInTree.getGroupId());

        String strip = StringUtils.stripAccent(targetInTree.getName());
        if (strip != null) {
            entity.setNameAcent(strip.toLowerCase());
        } else {
            entity.setNameAcent("");
        }

        return entity;
    }

    public List<TargetInTreeChildEntity> transform3(List<TargetInTree> targetInTrees) {
        List<TargetInTreeChildEntity> entities = new ArrayList<>();
        if (targetInTrees != null && !targetInTrees.isEmpty()) {
            for (TargetInTree targetInTree : targetInTrees) {
                entities.add(transform3(targetInTree));
            }
        }
        return entities;
    }

    public TargetInTree transform2(TargetInTreeEntity entity) {
        if (entity == null) return null;

        TargetInTree targetInTree = new TargetInTree();
        targetInTree.setId(entity.getId());
        targetInTree.setName(entity.getName());
        targetInTree.setStyleId(entity.getStyleId());
        targetInTree.setAliasName(entity.getAliasName());
        targetInTree.setFullNameList(entity.getFullNameList());
        targetInTree.setItems(transform4(entity.getItems()));
        targetInTree.setNameStripAcent(entity.getNameAcent());
        // Map the stored numeric type to its lookup category
        switch (entity.getType()) {
            case TargetInTreeDao.TYPE_SERVICE:
                targetInTree.setTypeStr(LookupAvaiable.DASHBOARD.toString());
                break;
            case TargetInTreeDao.TYPE_PRODUCT:
                targetInTree.setTypeStr(LookupAvaiable.PRODUCT.toString());
                break;
            case TargetInTreeDao.TYPE_CHANNEL:
                targetInTree.setTypeStr(LookupAvaiable.CHANNEL.toString());
                break;
            case TargetInTreeDao.TYPE_GROUP:
                targetInTree.setTypeStr(LookupAvaiable.GROUP.toString());
                break;
            // Any type value outside the four constants falls back to DASHBOARD, the same category
            // as TYPE_SERVICE.
            default:
                targetInTree.setTypeStr(LookupAvaiable.DASHBOARD.toString());
                break;
        }

        targetInTree.setType(entity.getType());

        // Children inherit the parent's numeric type here, because transform4 leaves it unset.
        // This step runs after setType, so getType returns the value just copied from the entity.
        if (targetInTree.getItems() != null && !targetInTree.getItems().isEmpty()) {
            for (TargetInTree item : targetInTree.getItems()) {
                item.setType(targetInTree.getType());
            }
        }

        targetInTree.setKpiType(entity.getKpiType());

        targetInTree.setGroupId(entity.getGroupId());
        return targetInTree;
    }

    public List<TargetInTree> transform2(List<TargetInTreeEntity> entities) {
        List<TargetInTree> targetInTrees = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (TargetInTreeEntity entity : entities) {
                targetInTrees.add(transform2(entity));
            }
        }
        return targetInTrees;
    }

    /**
     * Lighter variant of transform2: it copies id, names, style, full name list and group id,
     * gives an empty, non-null item list, and leaves type, type string and KPI type unset.
     */
    public TargetInTree transformNoChilds(TargetInTreeEntity entity) {
        if (entity == null) return null;

        TargetInTree targetInTree = new TargetInTree();
        targetInTree.setId(entity.getId());
        targetInTree.setName(entity.getName());
        targetInTree.setStyleId(entity.getStyleId());
        targetInTree.setAliasName(entity.getAliasName());
        targetInTree.setFullNameList(entity.getFullNameList());
        targetInTree.setItems(new ArrayList<>());
        targetInTree.setNameStripAcent(entity.getNameAcent());

        targetInTree.setGroupId(entity.getGroupId());
        return targetInTree;
    }

    /**
     * Unlike transform2, a null entity here throws instead of returning null.
     */
    public TargetInTree transform4(TargetInTreeChildEntity entity) {
        if (entity == null) throw new IllegalArgumentException(EXCEPTION);

        TargetInTree targetInTree = new TargetInTree();
        targetInTree.setId(entity.getId());
        targetInTree.setName(entity.getName());
        targetInTree.setStyleId(entity.getStyleId());
        targetInTree.setFullNameList(entity.getFullNameList());
        targetInTree.setAliasName(entity.getAliasName());
        targetInTree.setNameStripAcent(entity.getNameAcent());

        targetInTree.setGroupId(entity.getGroupId());
        return targetInTree;
    }

    public List<TargetInTree> transform4(List<TargetInTreeChildEntity> entities) {
        List<TargetInTree> targetInTrees = new ArrayList<>();
        if (entities != null && !entities.isEmpty()) {
            for (TargetInTreeChildEntity entity : entities) {
                targetInTrees.add(transform4(entity));
            }
        }
        return targetInTrees;
    }
}
