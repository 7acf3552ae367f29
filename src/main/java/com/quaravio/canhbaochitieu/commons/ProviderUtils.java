/*
 * Static helpers that confirm and then launch dial, email and SMS intents, and that look up units
 * in a province-to-district hierarchy and in a target tree. Unit data comes either from the area
 * list kept in PrefWrapper or from the Room DAO reached through App.dashboardDatabase. Several
 * lookups read a unit's children from the DAO when the model's own child list is null. Tree
 * searches are recursive depth-first walks that return the first code or id match. The lookups
 * that try a department group first fall back to a code-only query when the group is empty or
 * gives no match.
 */
package com.quaravio.canhbaochitieu.commons;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.db.dao.StationDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.datasource.entity.StationEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.SearchDonVi;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProviderUtils {

  /**
   * Shows a confirmation dialog whose message is formatted with the number, and hands it a
   * listener that fires ACTION_DIAL. ACTION_DIAL opens the dialer with the number filled in rather
   * than placing the call.
   */
  public static void callPhone(Context context, final String phone) {
    DialogUtils.showAlertAction(context, ViewUtils.getStringFromXml(R.string.call_title, App.getInstance()), String.format(ViewUtils.getStringFromXml(R.string.call_dialog_message, App.getInstance()), phone), R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));

        context.startActivity(callIntent);
      }
    });
  }

  /**
   * Builds a plain-text ACTION_SEND intent addressed through EXTRA_EMAIL, and steers it to a Gmail
   * activity when one is installed.
   */
  public static void sendEmail(Context context, final String email) {
    DialogUtils.showAlertAction(context, ViewUtils.getStringFromXml(R.string.email_title, App.getInstance()), String.format(ViewUtils.getStringFromXml(R.string.email_dialog_message, App.getInstance()), email), R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        final PackageManager pm = context.getPackageManager();
        // Lists every activity able to handle the send intent, so one can be picked explicitly.
        final List<ResolveInfo> matches = pm.queryIntentActivities(sendIntent, 0);
        ResolveInfo best = null;
        // An activity matches when its package ends in ".gm" or its lowercased class name contains
        // the gmail string resource. The loop does not break, so when several match, the last one
        // wins.
        for (final ResolveInfo info : matches) {
          if (info.activityInfo.packageName.endsWith(".gm") || info.activityInfo.name.toLowerCase().contains(context.getString(R.string.gmail)))
            best = info;
        }
        // With no match the intent stays implicit, and the system chooses the handler or shows a
        // chooser.
        if (best != null)
          sendIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        context.startActivity(sendIntent);
      }
    });
  }

  /**
   * Opens a messaging app addressed to the number through an smsto: URI with ACTION_SENDTO, after
   * the same style of confirmation dialog.
   */
  public static void sendMessage(Context context, final String number) {
    DialogUtils.showAlertAction(context, ViewUtils.getStringFromXml(R.string.message_title, App.getInstance()), String.format(ViewUtils.getStringFromXml(R.string.message_dialog_message, App.getInstance()), number), R.string.ok, R.string.cancel, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Uri uri = Uri.parse("smsto:" + number);
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, uri);
        context.startActivity(smsIntent);
      }
    });
  }

  /**
   * Returns the child list of the first model whose non-null code equals the area's code. The
   * model's own list object is returned, so changes made by the caller show up in that model. The
   * result can be null when that model has no children set, and is a new empty list when nothing
   * matches. The area argument must not be null.
   */
  public static List<UnitCorpRoomModel> getDistricts(List<UnitCorpRoomModel> allDistricts, UnitCorpRoomModel area) {
    List<UnitCorpRoomModel> mListDistricts = new ArrayList<>();
    for (int i = 0; i < allDistricts.size(); i++) {
      UnitCorpRoomModel districtModel = allDistricts.get(i);
      if (districtModel.getCode() != null && districtModel.getCode().equals(area.getCode())) {
        mListDistricts = districtModel.getChilds();
        break;
      }
    }
    return mListDistricts;
  }

  /**
   * Builds one SearchDonVi per province, holding its districts sorted by name. A district is
   * flagged selected when its code matches, ignoring case, any code in childOfUser. A province is
   * flagged selected when all of its districts are flagged.
   */
  public static List<SearchDonVi> getDistrictAndProvinceInListArea(List<UnitCorpRoomModel> listArea, List<UnitCorpRoomModel> childOfUser) {
    List<SearchDonVi> listAreaAndDistrict = new ArrayList<>();
    for (UnitCorpRoomModel provinceModel : listArea) {
      // Loads the children from the DAO and stores them on the input model, so later calls reuse
      // them. This happens only when the province reports children but has none loaded.
      if (provinceModel.getNumChild() > 0 && provinceModel.getChilds() == null) {
        provinceModel.setChilds(App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(provinceModel.getCode(), provinceModel.getGroupId()));
      }
      List<UnitCorpRoomModel> childs = provinceModel.getChilds() != null ? provinceModel.getChilds() : new ArrayList<UnitCorpRoomModel>();
      SearchDonVi searchArea = new SearchDonVi(provinceModel);

      List<SearchDonVi> listDistrictInArea = new ArrayList<>();
      int numAreaChild = 0;
      // A province whose child list is still unset is treated as having no districts.
      for (UnitCorpRoomModel districtModel : childs) {
        boolean selected = false;
        for (UnitCorpRoomModel area : childOfUser) {
          // Breaks on the first match, so duplicate codes in childOfUser count a district only
          // once. District codes must be non-null.
          if (districtModel.getCode().equalsIgnoreCase(area.getCode())) {
            numAreaChild++;
            selected = true;
            break;
          }
        }

        // Each district is copied into a new model that carries only its code, its name and the
        // province as parent.
        listDistrictInArea.add(new SearchDonVi(new UnitCorpRoomModel(districtModel.getCode(), districtModel.getName(),
            provinceModel), selected));
      }

      // The sort key is the string that MapUtils.vnCodeGenerator derives from each district name.
      Collections.sort(listDistrictInArea, new Comparator<SearchDonVi>() {
        @Override
        public int compare(SearchDonVi x, SearchDonVi y) {
          return (MapUtils.vnCodeGenerator(x.getArea().getName()).compareTo(MapUtils
              .vnCodeGenerator(y.getArea().getName())));
        }
      });

      searchArea.setAreaChild(listDistrictInArea);
      // For example, 2 matched out of 3 districts leaves the province unselected. A province with
      // 0 districts gives 0 == 0, so it is selected.
      searchArea.setSelected(numAreaChild == childs.size());
      listAreaAndDistrict.add(searchArea);
    }

    return listAreaAndDistrict;
  }

  /**
   * Queries the DAO's create-work child list for the first model whose code equals areaCode. It
   * returns an empty list when nothing matches, and sorts a non-null result with
   * PrefWrapper.sortAreas.
   */
  public static List<UnitCorpRoomModel> getDistricts(List<UnitCorpRoomModel> allDistricts, String areaCode) {
    List<UnitCorpRoomModel> mListDistricts = new ArrayList<>();
    for (int i = 0; i < allDistricts.size(); i++) {
      UnitCorpRoomModel districtModel = allDistricts.get(i);
      if (districtModel.getCode() != null && districtModel.getCode().equals(areaCode)) {
        mListDistricts = App.dashboardDatabase.unitCorpDao().findListChildUnitCorpCreateWork(districtModel.getCode());
        break;
      }
    }
    if (mListDistricts != null)
      PrefWrapper.sortAreas(mListDistricts);

    return mListDistricts;
  }

  public static UnitCorpRoomModel getProvinceOfDistrict(Context context, UnitCorpRoomModel district) {
    // Resolves the province through the district's parent code with a DAO lookup.
    return findProvinceByCode(district.getParent());
  }

  /**
   * Returns a pair in which index 0 is the province and index 1 is the district. A null code
   * returns both slots null.
   */
  public static UnitCorpRoomModel[] getDistricAndProvince(List<UnitCorpRoomModel> listAllProvince, String districtCode) {
    UnitCorpRoomModel[] areas = new UnitCorpRoomModel[2];
    if (districtCode == null) return areas;
    // When the code belongs to a province itself, the result is that province with index 1 left
    // null, and no DAO query is made.
    for (UnitCorpRoomModel provinceModel : listAllProvince) {
      if (districtCode.equals(provinceModel.getCode())) {
        areas[0] = provinceModel;
        return areas;
      }
    }

    // Otherwise every province's children are queried. The scan continues after a hit, so the last
    // matching pair is kept, and no match leaves both slots null. The DAO result must be non-null
    // because isEmpty is called on it.
    for (UnitCorpRoomModel provinceModel : listAllProvince) {
      List<UnitCorpRoomModel> listDistrict = App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(provinceModel.getCode(), provinceModel.getGroupId());
      if (!listDistrict.isEmpty()) {
        for (UnitCorpRoomModel districtModel : listDistrict) {
          if (districtCode.equals(districtModel.getCode())) {
            areas[0] = provinceModel;
            areas[1] = districtModel;
          }
        }
      }
    }

    return areas;
  }

  public static UnitCorpRoomModel findAreaByCode(Context context, String areaCode) {
    // Searches the whole tree under the area list stored in preferences, children included, and
    // not only the top level.
    List<UnitCorpRoomModel> listArea = PrefWrapper.getAreas(context);
    return findAreaInBranch(listArea, areaCode);
  }

  /**
   * Despite the parameter name, this keeps the top-level preference areas whose group id equals
   * the argument. Every area must have a non-null group id.
   */
  public static List<UnitCorpRoomModel> findAreaListByGroupId(Context context, String districtCode) {
    List<UnitCorpRoomModel> allDistrict = PrefWrapper.getAreas(context);
    List<UnitCorpRoomModel> districts = new ArrayList<>();
    for (UnitCorpRoomModel districtRoomModel : allDistrict) {
      if (districtRoomModel.getGroupId().equals(districtCode)) {
        districts.add(districtRoomModel);
      }
    }
    return districts;
  }

  public static UnitCorpRoomModel findProvinceByCode(String provinceCode) {
    return App.dashboardDatabase.unitCorpDao().findAreaByCode(provinceCode);
  }

  public static UnitCorpRoomModel findProvinceByCode(String provinceCode, String departmentId) {
    // Tries the unit within the given department group first, and otherwise matches by code alone
    // in any group.
    if(departmentId != null && !departmentId.isEmpty()) {
      UnitCorpRoomModel provinceModel = App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(provinceCode, departmentId);
      if(provinceModel != null) {
        return provinceModel;
      } else {
        //find in another unit
        return findProvinceByCode(provinceCode);
      }
    } else {
      return findProvinceByCode(provinceCode);
    }
  }

  public static UnitCorpRoomModel findDistrictByCode(String districtCode) {
    UnitCorpRoomModel districtModel = App.dashboardDatabase.unitCorpDao().findByCode(districtCode);
    return districtModel == null ? null : districtModel;
  }

  /**
   * On a match within the group, it also attaches the parent unit from the same group when the
   * parent code is non-empty and found. The code-only fallback attaches no parent.
   */
  public static UnitCorpRoomModel findDistrictByCode(String districtCode, String departmentId) {
    if(departmentId != null && !departmentId.isEmpty()) {
      UnitCorpRoomModel districtModel = App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(districtCode, departmentId);
      if(districtModel != null) {
        if(!StringUtils.isEmpty(districtModel.getParent())) {
          UnitCorpRoomModel provinceModel = App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(districtModel.getParent(), departmentId);
          if(provinceModel != null) districtModel.setParentUnit(provinceModel);
        }
        return districtModel;
      } else {
        //find in another unit
        return findDistrictByCode(districtCode);
      }
    } else {
      return findDistrictByCode(districtCode);
    }
  }

  /**
   * Depth-first pre-order: a node is checked before its children, and each sibling's whole subtree
   * before the next sibling. Codes must be non-null; the unit table keeps no child lists, so a
   * null child list is read from it.
   */
  private static UnitCorpRoomModel findAreaInBranch(List<UnitCorpRoomModel> listArea, String areaCode) {
    if (listArea != null && !listArea.isEmpty()) {
      UnitCorpRoomModel item = null;
      for (UnitCorpRoomModel areaModel : listArea) {
        if (areaModel.getCode().equals(areaCode)) {
          return areaModel;
        }
        // Children read from the DAO here are not stored back on the model, so repeated searches
        // query them again.
        item = findAreaInBranch(areaModel.getChilds() != null ? areaModel.getChilds() : App.dashboardDatabase.unitCorpDao().findListChildUnitCorp(areaModel.getCode(), areaModel.getGroupId()), areaCode);
        if (item != null) {
          return item;
        }
      }
    }
    return null;
  }

  public static TargetInTreeRoomModel findTargetByIdAndType(String targetID, int type) {
    // Loads every root target of the given type and searches their item trees for the id.
    List<TargetInTreeRoomModel> listTarget = App.dashboardDatabase.targetTreeDao().getAllTargetByType(type);
    return findTargetInTree(listTarget, targetID);
  }

  public static TargetInTreeRoomModel findTargetById(String targetID) {
    // A null id returns null without touching the database.
    if (targetID == null) return null;
    return findTargetByIdAndType(targetID, 1);
  }

  /**
   * Depth-first pre-order walk over getItems() that returns the first match. Unlike the area
   * search, it reads no children from the database.
   */
  private static TargetInTreeRoomModel findTargetInTree(List<TargetInTreeRoomModel> listTarget, String targetID) {
    if (listTarget != null && !listTarget.isEmpty()) {
      TargetInTreeRoomModel itemFound = null;
      for (TargetInTreeRoomModel target : listTarget) {
        // The numeric id is compared as a string, so an id of 42 matches "42".
        if (String.valueOf(target.getId()).equals(targetID)) {
          return target;
        }
        itemFound = findTargetInTree(target.getItems(), targetID);
        if (itemFound != null) {
          return itemFound;
        }
      }
    }
    return null;
  }

  public static List<StationEntity> findStationsOfDistrict(String districtCode) {
    return StationDao.getInstance().getByDistrictId(districtCode);
  }

  public static BroadcastStationDTO findStationByCode(Context context, String stationCode) {
    return null;
  }

  /**
   * Maps a list of codes to unit models according to the view type, compared ignoring case. A null
   * code array returns null, while a null viewType throws. An unknown viewType returns null.
   */
  public static List<UnitCorpRoomModel> findListAreaByListCode(String[] areaCode, String viewType, String departmentId) {
    if (areaCode == null) return null;
    if (viewType.equalsIgnoreCase("TD")) {
      // A single code with a department gives a one-element list from the group lookup. That
      // element is null when the unit is not found.
      if(areaCode.length == 1 && departmentId != null) {
        List<UnitCorpRoomModel> units = new ArrayList<>();
        units.add(App.dashboardDatabase.unitCorpDao().findByCodeAndGroupID(areaCode[0], departmentId));
        return units;
      } else {
        return App.dashboardDatabase.unitCorpDao().findListByListCode(areaCode);
      }
    } else if (viewType.equalsIgnoreCase("PROVINCE")) {
      // The PROVINCE and DISTRICT branches run the same DAO query.
      return App.dashboardDatabase.unitCorpDao().getAllAreaByListCode(areaCode);
    } else if (viewType.equalsIgnoreCase("DISTRICT")) {
      return App.dashboardDatabase.unitCorpDao().getAllAreaByListCode(areaCode);
    } else if (viewType.equalsIgnoreCase("STATION")) {
      // STATION makes no query. It builds models that hold only each code and an empty name.
      List<UnitCorpRoomModel> districts = new ArrayList<>();
      for(String code : areaCode) {
        districts.add(new UnitCorpRoomModel(code, ""));
      }
      return districts;
    }
    return null;
  }
}
