/*
 * Converts area records between the Area DTO, the AreaEntity/AreaChildEntity pair and
 * UnitCorpEntity. A top-level entity carries one level of children: transform3 converts them going
 * in and transform4 coming out. Because the child types hold no nested list, deeper levels are
 * dropped. The list forms return an empty list for null or empty input. For single items,
 * transform and transform3 reject null with IllegalArgumentException, while transform2, transform4
 * and tranformAreaToUnitCorpEntity return null. The UnitCorpEntity list conversion also sorts by
 * name, and a static helper links room-model children to their parent.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.Area;
import com.quaravio.canhbaochitieu.datasource.entity.AreaChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.AreaEntity;
import com.quaravio.canhbaochitieu.datasource.entity.UnitCorpEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AreaModelMapper {
    /**
     * Copies the scalar fields and converts the child list one level deep through transform3. A
     * null element inside area.getChilds() makes transform3 throw, so the whole conversion fails.
     */
    public AreaEntity transform(Area area) {
        if (area == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }

        AreaEntity areaEntity = new AreaEntity();
        areaEntity.setAreaCode(area.getAreaCode());
        areaEntity.setAreaName(area.getAreaName());
        areaEntity.setLevel(area.getLevel());
        areaEntity.setParentId(area.getParentId());
        areaEntity.setChilds(transform3(area.getChilds()));
        areaEntity.setNumsChilds(area.getNumChilds());
        areaEntity.setGroupId(area.getGroupId());
        return areaEntity;
    }

    /**
     * Before converting each area, sets every non-null direct child's parentId to the parent's
     * area code and gives it a reference back to the parent. This changes the input DTOs in place.
     * For example, a parent with code A1 yields AreaChildEntity children whose parentId is A1,
     * whatever the children held before.
     */
    public List<AreaEntity> transform(List<Area> areaList) {
        List<AreaEntity> entityList = new ArrayList<>();
        if (areaList != null && !areaList.isEmpty()) {
            for (Area area : areaList) {
                if (area != null) {
                    List<Area> childList = area.getChilds();
                    if (childList != null && !childList.isEmpty()) {
                        for (Area childArea : childList) {
                            if (childArea != null) {
                                childArea.setParentId(area.getAreaCode());
                                childArea.setParentArea(area);
                            }
                        }
                    }

                }
                // This call is outside the null check, so a null element in areaList makes
                // transform(Area) throw.
                entityList.add(transform(area));
            }
        }
        return entityList;
    }

    /**
     * Flat copy with no child list. The parent reference set in transform(List) is not carried
     * into AreaChildEntity; only parentId is.
     */
    public AreaChildEntity transform3(Area area) {
        if (area == null) {
            throw new IllegalArgumentException("Cannot transform a null value");
        }
        AreaChildEntity areaEntity = new AreaChildEntity();
        areaEntity.setParentId(area.getParentId());
        areaEntity.setLevel(area.getLevel());
        areaEntity.setAreaName(area.getAreaName());
        areaEntity.setAreaCode(area.getAreaCode());
        areaEntity.setNumsChilds(area.getNumChilds());
        areaEntity.setGroupId(area.getGroupId());
        return areaEntity;
    }


    /**
     * A null element throws through transform3(Area). A null or empty list gives an empty list.
     */
    public List<AreaChildEntity> transform3(List<Area> areaList) {
        List<AreaChildEntity> entityList = new ArrayList<>();
        if (areaList != null && !areaList.isEmpty()) {
            for (Area area : areaList) {
                entityList.add(transform3(area));
            }
        }
        return entityList;
    }

    /**
     * Reverse of transform. It rebuilds one level of children through transform4 and does not set
     * parentArea. Null input returns null instead of throwing.
     */
    public Area transform2(AreaEntity areaEntity) {
        if (areaEntity == null) {
            return null;
        }
        Area area = new Area();
        area.setAreaCode(areaEntity.getAreaCode());
        area.setAreaName(areaEntity.getAreaName());
        area.setLevel(areaEntity.getLevel());
        area.setParentId(areaEntity.getParentId());
        area.setChilds(transform4(areaEntity.getChilds()));
        area.setNumChilds(areaEntity.getNumsChilds());
        area.setGroupId(areaEntity.getGroupId());
        return area;
    }


    /**
     * Null entities become null entries, so the result has the same size and order as the input.
     */
    public List<Area> transform2(List<AreaEntity> list) {
        List<Area> areaList = new ArrayList<>();
        if(list!=null && !list.isEmpty()){
            for (AreaEntity areaEntity : list) {
                areaList.add(transform2(areaEntity));
            }
        }
        return areaList;
    }

    /**
     * Children come back without their own child list or parent reference. Null maps to null.
     */
    public Area transform4(AreaChildEntity areaEntity) {
        if (areaEntity == null) {
            return null;
        }
        Area area = new Area();
        area.setParentId(areaEntity.getParentId());
        area.setLevel(areaEntity.getLevel());
        area.setAreaName(areaEntity.getAreaName());
        area.setAreaCode(areaEntity.getAreaCode());
        area.setNumChilds(areaEntity.getNumsChilds());
        area.setGroupId(areaEntity.getGroupId());
        return area;
    }

    public List<Area> transform4(List<AreaChildEntity> areaC) {
        List<Area> areaList = new ArrayList<>();
        if (areaC != null && !areaC.isEmpty()) {
            for (AreaChildEntity areaEntity : areaC) {
                areaList.add(transform4(areaEntity));
            }
        }
        return areaList;
    }

    /**
     * unitCorpEntity must not be null, because it is read without a check. This method always
     * returns a new Area.
     */
    public Area tranformUnitCorpEntityToArea(UnitCorpEntity unitCorpEntity) {
        Area area = new Area();
        area.setAreaCode(unitCorpEntity.getAreaCode());
        area.setAreaName(unitCorpEntity.getAreaName());
        area.setParentId(unitCorpEntity.getParentId());
        area.setNumChilds(unitCorpEntity.getNumsChilds());
        area.setLevel(unitCorpEntity.getLevel());
        area.setGroupId(unitCorpEntity.getGroupId());
        return area;
    }

    /**
     * The result is sorted by trimmed area name. Entries with a null name sort after all named
     * entries.
     */
    public List<Area> tranformUnitCorpEntityToArea(List<UnitCorpEntity> unitCorpEntityList) {
        List<Area> areaList = new ArrayList<>();
        if (unitCorpEntityList != null && !unitCorpEntityList.isEmpty()) {
            // Every element must be non-null, since the single-item overload reads it directly.
            for (UnitCorpEntity unitCorpEntity : unitCorpEntityList) {
                Area area = tranformUnitCorpEntityToArea(unitCorpEntity);
                if (area != null) {
                    areaList.add(area);
                }
            }
        }

        if (!areaList.isEmpty()) {
            Collections.sort(areaList, new Comparator<Area>() {
                @Override
                public int compare(Area o1, Area o2) {
                    // Names are compared after StringUtils.trimFull, but the stored names keep
                    // their original spacing. String.compareTo orders by UTF-16 code unit, so
                    // "Zeta" sorts before "alpha".
                    if (o1.getAreaName() != null && o2.getAreaName() != null) {
                        return StringUtils.trimFull(o1.getAreaName()).compareTo(StringUtils.trimFull(o2.getAreaName()));
                    } else if (o1.getAreaName() == null && o2.getAreaName() == null) {
                        return 0;
                    } else {
                        // When exactly one name is null: returning 1 for a null o1 places it after
                        // o2, and -1 places o1 before a null o2.
                        return o1.getAreaName() == null ? 1 : -1;
                    }
                }
            });
        }

        return areaList;
    }

    /**
     * Inverse of the single-item tranformUnitCorpEntityToArea. The Area's children and parent
     * reference are not copied.
     */
    public UnitCorpEntity tranformAreaToUnitCorpEntity(Area area) {
        if (area == null)
            return null;

        UnitCorpEntity unitCorpEntity = new UnitCorpEntity();
        unitCorpEntity.setAreaCode(area.getAreaCode());
        unitCorpEntity.setAreaName(area.getAreaName());
        unitCorpEntity.setLevel(area.getLevel());
        unitCorpEntity.setNumsChilds(area.getNumChilds());
        unitCorpEntity.setParentId(area.getParentId());
        unitCorpEntity.setGroupId(area.getGroupId());
        return unitCorpEntity;
    }

    /**
     * Null areas become null entries. Unlike the reverse list conversion, the result is not
     * sorted.
     */
    public List<UnitCorpEntity> tranformAreaToUnitCorpEntity(List<Area> areaList) {
        List<UnitCorpEntity> unitCorpEntityList = new ArrayList<>();
        if (areaList != null && !areaList.isEmpty()) {
            for (Area area : areaList) {
                unitCorpEntityList.add(tranformAreaToUnitCorpEntity(area));
            }
        }
        return unitCorpEntityList;
    }

    /**
     * Makes unitCorpRoomModel the parent of each model in listChilds. A null list or null parent
     * does nothing, but a null element inside the list throws NullPointerException.
     */
    public static void setParentForChilds(UnitCorpRoomModel unitCorpRoomModel, List<UnitCorpRoomModel> listChilds) {
        if (listChilds != null && unitCorpRoomModel != null) {
            for (UnitCorpRoomModel model : listChilds) {
                model.setParentUnit(unitCorpRoomModel);
            }
        }
    }
}
