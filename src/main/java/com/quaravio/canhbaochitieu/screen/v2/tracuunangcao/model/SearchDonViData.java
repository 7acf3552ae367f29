/*
 * Holds the units chosen for a search at four levels (corp units, provinces, districts, stations)
 * and a type string naming the deepest active level. getLevel turns that type into a number, and
 * setType refreshes it. The add and remove methods consult the level to decide whether to change
 * the type. Emptying a level moves the type up one level. Some removals also look up the removed
 * unit's parent by code in the Room database and add it to the level above. copy builds new lists
 * holding the same unit objects.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;

import java.util.ArrayList;
import java.util.List;

public class SearchDonViData {
    /**
     * Corp type value; it matches no branch in getLevel, so it maps to -1 just like an empty type.
     */
    public static final String CORP = "TD";
    public static final String PROVINCE = "PROVINCE";
    public static final String DISTRICT = "DISTRICT";
    public static final String STATION = "STATION";

    private String type = "";
    private List<UnitCorpRoomModel> provinces = new ArrayList<>();
    private List<UnitCorpRoomModel> districts = new ArrayList<>();
    private List<UnitCorpRoomModel> stations = new ArrayList<>();
    private List<UnitCorpRoomModel> corpUnits = new ArrayList<>();
    /**
     * Cached result of the last getLevel call, which getListNameUnit reads directly, so it is
     * current only after setType, getLevel or setLevelDonVi has run.
     */
    private int levelDonVi = -1;

    public List<UnitCorpRoomModel> getProvince() {
        return provinces;
    }

    public List<UnitCorpRoomModel> getStations() {
        return stations;
    }

    public void setStations(List<UnitCorpRoomModel> stations) {
        this.stations = stations;
    }

    public void setProvince(List<UnitCorpRoomModel> provinces) {
        this.provinces = provinces;
    }

    public List<UnitCorpRoomModel> getDistricts() {
        return districts;
    }

    public void setDistricts(List<UnitCorpRoomModel> districts) {
        this.districts = districts;
    }

    public List<UnitCorpRoomModel> getCorpUnits() {
        return corpUnits;
    }

    public void setCorpUnits(List<UnitCorpRoomModel> corpUnits) {
        this.corpUnits = corpUnits;
    }

    /**
     * Replaces the list contents in place instead of swapping the list, so any holder of the old
     * reference sees the single new district.
     */
    public void setDistrict(UnitCorpRoomModel district) {
        this.districts.clear();
        this.districts.add(district);
    }

    public void setProvince(UnitCorpRoomModel province) {
        this.provinces.clear();
        this.provinces.add(province);
    }


//     -1 = Corp,  1= Tỉnh, 2= Quận huyện, 3= Trạm
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
        getLevel();
    }

    public void setLevelDonVi(int levelDonVi) {
        this.levelDonVi = levelDonVi;
    }

    /**
     * Matching ignores case, so "district" gives 2; the result is also written to levelDonVi.
     */
    public int getLevel() {
        if (STATION.equalsIgnoreCase(getType())) {
            levelDonVi = 3;
        } else if (PROVINCE.equalsIgnoreCase(getType())) {
            levelDonVi = 1;
        } else if (DISTRICT.equalsIgnoreCase(getType())) {
            levelDonVi = 2;
        } else {
            levelDonVi = -1;
        }
        return levelDonVi;
    }

    /**
     * Picks the deepest non-empty list, so one station makes the type STATION even with no
     * provinces; corp units are not checked, and all three empty clears the type.
     */
    public void resetType() {
        if (getStations().size() > 0) {
            setType(STATION);
        } else if (getDistricts().size() > 0) {
            setType(DISTRICT);
        } else if (getProvince().size() > 0) {
            setType(PROVINCE);
        } else {
            setType("");
        }
    }

    /**
     * Clears each level at or below the given one, counting 1 as province: 2 keeps provinces and
     * clears districts and stations, 0 or 1 clears all three, 4 or more clears none; then the type
     * is recomputed.
     */
    public void resetListType(int typeDonVi) {
        if (typeDonVi < 2) {
            this.provinces = new ArrayList<>();
        }
        if (typeDonVi < 3) {
            this.districts = new ArrayList<>();
        }
        if (typeDonVi < 4) {
            this.stations = new ArrayList<>();
        }
        resetType();
    }

    /**
     * Clears a level only when both arguments are below its threshold (1 provinces, 2 districts, 3
     * stations): listLevel 1 with typeLevel 0 clears districts and stations but keeps provinces.
     */
    public void removeInListTarget(int listLevel, int typeLevel) {
        if (listLevel < 1 && typeLevel < 1) {
            this.provinces = new ArrayList<>();
        }
        if (listLevel < 2 && typeLevel < 2) {
            this.districts = new ArrayList<>();
        }
        if (listLevel < 3 && typeLevel < 3) {
            this.stations = new ArrayList<>();
        }
        resetType();
    }

    /**
     * Removes index pos from the current level only when levelBtn is below that level (province
     * needs 0, district at most 1, station at most 2); at corp level it removes from corpUnits
     * when pos is within size.
     */
    public void removeListInFilter(int pos, int levelBtn) {
        if (getLevel() == 1) {
            if (levelBtn > 0) {
                return;
            }
            removeInSearchPresenter(pos, 1);
        } else if (getLevel() == 2) {
            if (levelBtn > 1) {
                return;
            }
            removeInSearchPresenter(pos, 2);
        } else if (getLevel() == 3) {
            if (levelBtn > 2) {
                return;
            }
            removeInSearchPresenter(pos, 3);
        } else {
            if (corpUnits.size() > 0 && corpUnits.size() > pos) {
                corpUnits.remove(pos);
            }
        }
    }

    /**
     * Uses the same gate as removeListInFilter but clears the whole current level; at corp level
     * it empties corpUnits.
     */
    public void removeUnitInFilter(int levelBtn) {
        if (getLevel() == 1) {
            if (levelBtn > 0) {
                return;
            }
            removeInSearchPresenter(1);
        } else if (getLevel() == 2) {
            if (levelBtn > 1) {
                return;
            }
            removeInSearchPresenter(2);
        } else if (getLevel() == 3) {
            if (levelBtn > 2) {
                return;
            }
            removeInSearchPresenter(3);
        } else {
            if (corpUnits.size() > 0 && corpUnits.size() >= 0) {
                corpUnits.clear();
            }
        }
    }

    /**
     * Before clearing, adds the parent of the level's first unit to the level above. Removing
     * districts whose parent is P therefore leaves P selected as a province. Afterwards province
     * goes to an empty type, district to PROVINCE, and station to DISTRICT.
     */
    private void removeInSearchPresenter(int level) {
        if (level == 1) {
            if (!provinces.isEmpty()) {
                UnitCorpRoomModel unit = App.dashboardDatabase.unitCorpDao().findByCode(provinces.get(0).getParent());
                if (unit != null) {
                    corpUnits.add(unit);
                }
            }
            provinces.clear();
            if (provinces.size() == 0) {
                setType("");
            }
        } else if (level == 2) {
            if (!districts.isEmpty()) {
                UnitCorpRoomModel unit = App.dashboardDatabase.unitCorpDao().findByCode(districts.get(0).getParent());
                if (unit != null) {
                    provinces.add(unit);
                }
            }
            districts.clear();
            if (districts.size() == 0) {
                setType(PROVINCE);
            }
        } else if (level == 3) {
            if (!stations.isEmpty()) {
                UnitCorpRoomModel unit = App.dashboardDatabase.unitCorpDao().findByCode(stations.get(0).getParent());
                if (unit != null) {
                    districts.add(unit);
                }
            }
            stations.clear();
            if (stations.size() == 0) {
                setType(DISTRICT);
            }
        }
    }

    /**
     * An out-of-range pos throws IndexOutOfBoundsException; the type moves up one level once the
     * list is empty.
     */
    private void removeInSearchPresenter(int pos, int level) {
        if (level == 1) {
            provinces.remove(pos);
            if (provinces.size() == 0) {
                setType("");
            }
        } else if (level == 2) {
            districts.remove(pos);
            if (districts.size() == 0) {
                setType(PROVINCE);
            }
        } else if (level == 3) {
            stations.remove(pos);
            if (stations.size() == 0) {
                setType(DISTRICT);
            }
        }
    }

    /**
     * Removes by equals, so a unit not in the list changes nothing, but the type still moves up if
     * that level is empty.
     */
    public void removeInSearchPresenter(UnitCorpRoomModel removeTarget, int level) {
        if (level == 1) {
            provinces.remove(removeTarget);
            if (provinces.size() == 0) {
                setType("");
            }
        } else if (level == 2) {
            districts.remove(removeTarget);
            if (districts.size() == 0) {
                setType(PROVINCE);
            }
        } else if (level == 3) {
            stations.remove(removeTarget);
            if (stations.size() == 0) {
                setType(DISTRICT);
            }
        }
    }

    /**
     * Deepens the type only when the current level is shallower: adding a district while the type
     * is STATION keeps STATION, and a province sets the type only at level -1.
     */
    public void addInSearchPresenter(int level, UnitCorpRoomModel addTarget) {
        if (level == 1) {
            provinces.add(addTarget);
            if (getLevel() < 0) {
                setType(PROVINCE);
            }
        } else if (level == 2) {
            districts.add(addTarget);
            if (getLevel() < 2) {
                setType(DISTRICT);
            }
        } else if (level == 3) {
            stations.add(addTarget);
            if (getLevel() < 3) {
                setType(STATION);
            }
        }
    }

    /**
     * Adding or removing in the copy leaves this instance unchanged, but edits to a shared unit
     * object show in both; setType recomputes the copy's level.
     */
    public SearchDonViData copy() {
        SearchDonViData searchDonViData = new SearchDonViData();
        searchDonViData.setProvince(new ArrayList(this.getProvince()));
        searchDonViData.setDistricts(new ArrayList<>(this.getDistricts()));
        searchDonViData.setStations(new ArrayList<>(this.getStations()));
        searchDonViData.setCorpUnits(new ArrayList<>(this.getCorpUnits()));
        searchDonViData.setType(this.getType());
        return searchDonViData;
    }



    /**
     * Joins names at the cached level with ", ", so provinces A and B give "A, B"; level -1 or any
     * other value gives an empty string.
     */
    public String getListNameUnit() {
        List<UnitCorpRoomModel> unitList = new ArrayList<>();
        String result = "";

        // Chi lay item thuoc cap chon, bo qua cap corp
        switch (levelDonVi) {
            case 1:
                unitList.addAll(this.provinces);
                break;
            case 2:
                unitList.addAll(this.districts);
                break;
            case 3:
                unitList.addAll(this.stations);
                break;
            default:
                break;
        }

        // Get title
        for (int i = 0; i < unitList.size(); i++) {
            result += unitList.get(i).getName();
            if (i < unitList.size() - 1) {
                result += ", ";
            }
        }
        return result;
    }
}
