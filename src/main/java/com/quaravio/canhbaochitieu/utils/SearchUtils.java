/*
 * Builds searchable name variants for target-tree entries and applies search filters to them. The
 * two getTargetFullNameList walkers store, for each named entry, the variants from
 * getTargetFullNameListFromName, which expands each word through TargetKeyDao, and an alias of
 * initials from getTargetAliasName. isMatch later tests a pattern against the name, the alias and
 * those variants. The other helpers check whether a tree is fully chosen, filter targets by level,
 * replace one slot of a name array, and open the detail or corporate dashboard screen for an
 * object.
 */
package com.quaravio.canhbaochitieu.utils;

import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetInTreeDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetKeyDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetKeyEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.corp.DashboardCorpPresenter;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import org.apache.commons.lang3.EnumUtils;

public class SearchUtils {
    /**
     * Mutates each entity in place and returns the same list; a null or empty list comes back
     * unchanged. Top-level entities get type set to level, while their children get names and
     * aliases but no type.
     */
    public static List<TargetInTreeEntity> getTargetFullNameList(TargetInTreeDao dao,
                                                                 List<TargetInTreeEntity> listEntities,
                                                                 int level) {
        if (listEntities == null || listEntities.isEmpty()) return listEntities;
        for (TargetInTreeEntity entity : listEntities) {
            entity.setType(level);

            // Children are processed before the parent's own name, and even when the parent has no
            // name.
            getChildTargetFullNameList(entity.getItems());
            String targetName = entity.getName();
            if (targetName != null && !targetName.isEmpty()) {
                List<String> fullNameList = getTargetFullNameListFromName(targetName);
                String aliasName = getTargetAliasName(fullNameList);
                // The cast holds because getTargetFullNameListFromName builds an ArrayList
                // whenever the name is non-empty, which the check above ensures.
                entity.setFullNameList((ArrayList<String>) fullNameList);
                entity.setAliasName(aliasName);
            }
        }
        return listEntities;
    }

    /**
     * Does the same per-entity work as the parent loop, one level deep only: grandchildren are not
     * visited. Entries with a null or empty name keep whatever full-name list and alias they
     * already had.
     */
    public static List<TargetInTreeChildEntity> getChildTargetFullNameList(List<TargetInTreeChildEntity> items) {
        if (items == null || items.isEmpty()) return items;
        for (TargetInTreeChildEntity entity : items) {
            String targetName = entity.getName();
            if (targetName != null && !targetName.isEmpty()) {
                List<String> fullNameList = getTargetFullNameListFromName(targetName);
                String aliasName = getTargetAliasName(fullNameList);
                entity.setFullNameList(fullNameList);
                entity.setAliasName(aliasName);
            }
        }
        return items;
    }

    /**
     * Writes newname into the slot at index, changing the caller's array in place and returning
     * it. An index past the end, or below -1, matches no slot, so the array comes back unchanged.
     * Null comes back for a null or empty array, a null name or index -1.
     */
    public static String[] replaceTargetFullname(String[] fullname, String newname, int index) {
        if (fullname == null || fullname.length == 0 || newname == null || index == -1)
            return null;

        for (int i = 0; i < fullname.length; i++) {
            if (i == index)
                fullname[i] = newname;
        }

        return fullname;
    }

    /**
     * Each space-separated word is looked up in TargetKeyDao by its lowercase form. The stored
     * values become that word's candidates, or the word itself when nothing is stored. For "Ab
     * Cd", where "ab" maps to "x" and "y" and "cd" has no key, the candidate lists are [x, y] and
     * [Cd]. Those lists go to CollectionUtils.getCombinations, and each list it returns is joined
     * by CollectionUtils.getStringFromList into one full name.
     */
    public static List<String> getTargetFullNameListFromName(String targetName) {
        if (targetName == null || targetName.isEmpty()) return null;
        String[] words = targetName.split(" ");
        if (words == null || words.length == 0) return null;

        // Each word gets its own single-entry map, so the list keeps the words' order and repeated
        // words are not merged.
        List<Map<String, List<String>>> listWordFullname = new ArrayList<>();
        TargetKeyDao keyDao = TargetKeyDao.getInstance();
        for (int i = 0; i < words.length; i++) {
            Map<String, List<String>> mapFullname = new HashMap<>();
            String word = words[i];
            if (word == null) mapFullname.put(word, Arrays.asList(word));
            else {
                List<TargetKeyEntity> list = keyDao.getTargetByKey(word.toLowerCase());
                if (list == null || list.isEmpty()) {
                    mapFullname.put(word, Arrays.asList(word));
                } else {
                    List<String> fullname = new ArrayList<>();
                    for (TargetKeyEntity entity : list) {
                        fullname.add(entity.getValue());
                    }
                    mapFullname.put(word, fullname);
                }
                listWordFullname.add(mapFullname);
            }
        }

        List<List<String>> listMap = new ArrayList<>();
        for (Map<String, List<String>> map1 : listWordFullname) {
            Set<Map.Entry<String, List<String>>> s = map1.entrySet();
            Iterator<Map.Entry<String, List<String>>> iterator1 = s.iterator();
            while (iterator1.hasNext()) {
                Map.Entry<String, List<String>> entry = iterator1.next();
                listMap.add(entry.getValue());
            }
        }

        List<String> fullnameList = new ArrayList<>();
        if (!listMap.isEmpty()) {
            Set<List<String>> combinations = CollectionUtils.getCombinations(listMap);
            for (List<String> list : combinations) {
                String fullname = CollectionUtils.getStringFromList(list);
                fullnameList.add(fullname);

                System.out.println(list.toString());
            }
        }
        return fullnameList;
    }

    /**
     * Builds initials from the first full name only: "Doanh thu thang" gives "Dtt". A null or
     * empty list gives an empty string, and empty pieces left by repeated spaces are skipped.
     */
    public static String getTargetAliasName(List<String> fullnameList) {
        if (fullnameList == null || fullnameList.isEmpty()) return "";
        String targetName = fullnameList.get(0);
        String[] words = targetName.split(" ");
        if (words == null || words.length == 0) return null;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            if (word == null || word.isEmpty()) continue;
            char aliasChar = word.charAt(0);
            sb.append(aliasChar);
        }
        return sb.toString().trim();
    }

    /**
     * True when every top-level group and each of its direct children, the set that a
     * choose-all picks, is in the chosen map.
     */
    public static boolean isAllChosen(List<TargetInTreeRoomModel> groups, Map<Long, TargetInTreeRoomModel> chosen) {
        for (TargetInTreeRoomModel group : groups) {
            if (!chosen.containsKey(group.getId())) return false;
            if (group.getItems() != null) {
                for (TargetInTreeRoomModel child : group.getItems()) {
                    if (!chosen.containsKey(child.getId())) return false;
                }
            }
        }
        // An empty group list counts as not all chosen, even though the loop found nothing
        // missing.
        return !groups.isEmpty();
    }

    /**
     * The name, the alias and each full name are accent-stripped with StringUtils.stripAccent and
     * lowercased before find(). The pattern can therefore match anywhere in that text, and it only
     * matches if written for the lowercase, unaccented form. A null pattern never matches.
     */
    public static boolean isMatch(Pattern pattern, TargetInTreeRoomModel model) {
        String targetName = model.getName();
        List<String> fullnameList = model.getFullNameList();
        String aliasNameList = model.getAliasName();
        targetName = StringUtils.stripAccent(targetName);
        aliasNameList = StringUtils.stripAccent(aliasNameList);

        if (targetName != null && (pattern != null && pattern.matcher(targetName.toLowerCase()).find()))
            return true;
        if (aliasNameList != null && (pattern != null && pattern.matcher(aliasNameList.toLowerCase()).find()))
            return true;

        if (fullnameList != null && !fullnameList.isEmpty()) {
            for (String fullname : fullnameList) {
                fullname = StringUtils.stripAccent(fullname);
                if (fullname != null && pattern != null && pattern.matcher(fullname.toLowerCase()).find())
                    return true;
            }
        }
        return false;
    }

    /**
     * An empty objectType is read as SERVICE. A string that is not an ObjectType constant name
     * ends the call with no navigation.
     */
    public static void filterChitietChiTieu(ContainerView view, SearchData data, String objectType, String id) {
        if (org.apache.commons.lang3.StringUtils.isEmpty(objectType)) objectType = ObjectType.SERVICE.toString();

        if (!EnumUtils.isValidEnum(ObjectType.class, objectType)) return;

        ObjectType type = ObjectType.valueOf(objectType);
        // Filters are set on the object from data.copy() instead of on data itself.
        SearchData searchData = data.copy();

        switch (type) {
            case PROVINCE:
                searchData.setProvice(ProviderUtils.findAreaByCode(view.getViewContext(), id));
                break;
            case DISTRICT:
                searchData.setDistrict(ProviderUtils.findAreaByCode(view.getViewContext(), id));
                break;
            case SERVICE:
                // An id for which no target is found ends the call without opening any screen.
                TargetInTreeRoomModel objectModel = ProviderUtils.findTargetById(id);
                if (objectModel == null) {
                    return;
                }
                searchData.setmTarget(objectModel);
                break;
            // GROUP opens the corporate dashboard for the id and returns, skipping the detail
            // screen that the other cases reach.
            case GROUP:
                new DashboardCorpPresenter(view)
                        .setSearchData(searchData)
                        .setObjectId(id)
                        .setShowingInfoIcon(true)
                        .pushView();
                return;
        }
        // Reached by PROVINCE, DISTRICT and a found SERVICE. Any other valid constant also arrives
        // here, with no filter changed.
        new TargetDetailPresenter(view)
                .setSearchData(searchData)
                .setDetailScreen(true)
                .pushView();
    }

    /**
     * Returns a new list, empty for null input. Level 1 drops VTT-level models, level 2 also drops
     * province-level ones and level 5 also drops district-level ones; any other level drops none.
     * With isCorpLevel true, only corp-level models remain among the rest.
     */
    public static List<TargetInTreeRoomModel> addTargetToList(int level, List<TargetInTreeRoomModel> targetList, boolean isCorpLevel) {
        List<TargetInTreeRoomModel> items = new ArrayList<>();
        if (targetList == null) {
            return items;
        }

        for (TargetInTreeRoomModel model : targetList) {
            boolean isAccept = false;
            switch (level) {
                case 1:
                    if (model.isVTTLevel())
                        isAccept = true;
                    break;
                case 2:
                    if (model.isVTTLevel() || model.isProvinceLevel())
                        isAccept = true;
                    break;
                case 5:
                    if (model.isVTTLevel() || model.isProvinceLevel() || model.isDistrictLevel())
                        isAccept = true;
                    break;
            }

            if (isAccept)
                continue;

            if (isCorpLevel && !model.isCorpLevel())
                continue;

            items.add(model);
        }
        return items;
    }
}
