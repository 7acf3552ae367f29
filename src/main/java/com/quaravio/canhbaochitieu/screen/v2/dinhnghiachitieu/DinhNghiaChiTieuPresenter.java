/*
 * Drives a screen that lists target definitions. It fills three filter spinners (style, group and
 * KPI type), loads the target tree from the local database, narrows the tree by the chosen filters
 * and a search key, and feeds the result to a list adapter. start() builds the spinner lists. Each
 * filter method stores its value and calls initListTarget(), which reloads and filters on a
 * background task, takes a snapshot of the result and then reruns searchTarget() with the last
 * key. searchTarget() reads only that snapshot, so it needs at least one reload to have finished
 * first.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.SpinnerAdapter;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.GroupDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DinhNghiaChiTieuPresenter extends Presenter<DinhNghiaChiTieuContract.View, DinhNghiaChiTieuContract.Interactor> implements DinhNghiaChiTieuContract.Presenter {
  private DrawerToggleListener drawerToggleListener;
  /**
   * Last non-null search key. initListTarget() applies it again after each reload; while it is
   * still null, the reload does no search.
   */
  private String keySearch = null;
  /**
   * Sentinel held by the first "all" entry of each spinner list. A filter value equal to it
   * (ignoring case), or a null filter, keeps every target.
   */
  private static final String CODE = "-1000";
  private static final String COLOR = "#e6e6e6";
  private static final String COLOR_2 = "#29A19C";
  /**
   * Rows shown on screen. The adapter is built over this list, and both background tasks refill it
   * in place on the main thread before notifying the adapter.
   */
  private List<TargetInTreeRoomModel> mAllTargets = new ArrayList<>();
  private Map<String, ServiceDefineModel> mServiceDefineMap = new HashMap<>();
  private Map<String, TargetStyleDTO> mStyleTargetMap = new HashMap<>();
  private DinhNghiaChiTieuAdapter mAdapter = new DinhNghiaChiTieuAdapter(mAllTargets);
  private String toolbarTitle;
  /**
   * Top-level targets that passed the filters in the last reload; searches read this list instead
   * of the database.
   */
  private List<TargetInTreeRoomModel> targetInTreesAll;
  /**
   * Search hits built by searchTarget(); each reload replaces it with an empty list.
   */
  private List<TargetInTreeRoomModel> targetInTreesSuggest;
  /**
   * Child list of the entry of targetInTreesAll at the same index, saved so a search can undo the
   * child pruning done by the previous search.
   */
  private List<List<TargetInTreeRoomModel>> targetItemsAll;
  private List<TargetStyleDTO> targetStyleDTOList = new ArrayList<>();
  /**
   * Style spinner adapter over targetStyleDTOList; the job and KPI spinners below follow the same
   * pattern with their own lists.
   */
  private DNCTFilterAdapter spinnerAdapter = new DNCTFilterAdapter(targetStyleDTOList);
  private Map<String, TargetStyleDTO> mKpiTargetMap = new HashMap<>();
  private Map<String, TargetStyleDTO> mJobTargetMap = new HashMap<>();
  private List<TargetStyleDTO> targetJobStyleDTOList = new ArrayList<>();
  private List<TargetStyleDTO> targetKpiStyleDTOList = new ArrayList<>();
  private DNCTFilterAdapter spinnerJobAdapter = new DNCTFilterAdapter(targetJobStyleDTOList);
  private DNCTFilterAdapter spinnerKpiAdapter = new DNCTFilterAdapter(targetKpiStyleDTOList);

  private String styleId;
  private String groupId;
  private String kpiType;
  private boolean showCloseButton;
  private boolean showBackButton;


  public DinhNghiaChiTieuPresenter(ContainerView mContainer) {
    super(mContainer);

  }

  @Override
  public DinhNghiaChiTieuContract.View onCreateView() {
    return DinhNghiaChiTieuFragment.getInstance();
  }


  /**
   * Turns each stored group into a job spinner entry whose id is the group id as text, and records
   * it in mJobTargetMap. Every id checked in the second loop comes from the same list, so each
   * entry is appended to targetJobStyleDTOList in group order, after the "all" entry. A null list
   * adds nothing.
   */
  private void getListGroupSuccess(List<GroupDTO> list) {
    if (list != null) {
      List<TargetStyleDTO> listJob = new ArrayList<>();
      List<String> strings = new ArrayList<>();
      for (GroupDTO group : list) {
        TargetStyleDTO jobStyle = new TargetStyleDTO();
        jobStyle.setGroupId("" + group.getGroupId());
        jobStyle.setFullName(group.getFullname());
        jobStyle.setAliasName(group.getGroupName());
        jobStyle.setColor(COLOR_2);
        listJob.add(jobStyle);
        strings.add("" + group.getGroupId());
      }
      for (TargetStyleDTO jobStyle : listJob) {
        mJobTargetMap.put(jobStyle.getGroupId(), jobStyle);
        if (jobStyle.getGroupId() != null && strings.contains(jobStyle.getGroupId())) {
          targetJobStyleDTOList.add(jobStyle);
        }
      }
    }

  }

  @Override
  public void start() {
    // Clearing first keeps repeated start() calls from stacking duplicate entries.
    mStyleTargetMap.clear();
    targetStyleDTOList.clear();
    // The first style entry is the "all" row, built with CODE and the localized label.
    targetStyleDTOList.add(new TargetStyleDTO(CODE, COLOR, "", getViewContext().getResources().getString(R.string.tat_ca_)));
    List<TargetStyleDTO> styles = App.dashboardDatabase.targetStyleDao().getAllTargetStyle();
    // Grouping targets by style yields the style ids in use; the map drops duplicates, so a style
    // shared by many targets appears once.
    List<TargetInTreeRoomModel> targetStyles = App.dashboardDatabase.targetTreeDao().groupByStyle();
    HashMap<String, String> strings = new HashMap<>();
    if (targetStyles != null) {
      for (TargetInTreeRoomModel target : targetStyles) {
        strings.put(target.getStyleId(), target.getStyleId());
      }
    }
    List<String> strings1 = new ArrayList<>(strings.values());
    strings1.removeAll(Collections.singleton(null));
    // Orders the style ids by numeric value, so "2" comes before "10".
    Collections.sort(strings1, new Comparator<String>() {
      @Override
      public int compare(String left, String right) {
        if (left != null && right != null) {
          if (Integer.parseInt(left) > Integer.parseInt(right)) {
            return 1;
          } else {
            return -1;
          }
        }
        return 0;
      }
    });
    // Only styles that some target uses reach the spinner, in the order the DAO returns them.
    // Every style still goes into mStyleTargetMap so updateListTarget() can link it.
    if (styles != null) {
      for (TargetStyleDTO style : styles) {
        mStyleTargetMap.put(style.getStyleId(), style);
        if (style.getStyleId() != null && strings1.contains(style.getStyleId())) {
          targetStyleDTOList.add(style);
        }
      }
    }
    spinnerAdapter.notifyDataSetChanged();

    // Job spinner: an "all majors" entry whose group id is CODE, followed by the stored groups.
    mJobTargetMap.clear();
    targetJobStyleDTOList.clear();
    targetJobStyleDTOList.add(new TargetStyleDTO(CODE, COLOR, "", getViewContext().getString(R.string.txt_all_major)));
    targetJobStyleDTOList.get(0).setGroupId(CODE);

    // Groups come from preferences, not the database; an empty list leaves only the "all" entry.
    List<GroupDTO> list = PrefWrapper.getAllGroupServiceDetail(getViewContext());
    if (!list.isEmpty()) {
      getListGroupSuccess(list);
    }

    // KPI spinner: an "all" entry with KPI type CODE, then two fixed types, "KPI" and "GLOSSARY",
    // which the reload compares against each target's KPI type.
    mKpiTargetMap.clear();
    targetKpiStyleDTOList.clear();
    targetKpiStyleDTOList.add(new TargetStyleDTO(CODE, COLOR, "", getViewContext().getString(R.string.txt_all_kpi_and_major)));
    targetKpiStyleDTOList.get(0).setKpiType(CODE);
    List<TargetStyleDTO> listDTO = new ArrayList<>();
    TargetStyleDTO kpi = new TargetStyleDTO();
    kpi.setKpiType("KPI");
    kpi.setFullName("KPI");
    kpi.setAliasName("K");
    kpi.setColor(COLOR_2);
    listDTO.add(kpi);
    TargetStyleDTO glossy = new TargetStyleDTO();
    glossy.setKpiType("GLOSSARY");
    glossy.setFullName(getViewContext().getString(R.string.txt_gloss));
    glossy.setAliasName("G");
    glossy.setColor(COLOR_2);
    listDTO.add(glossy);
    List<String> glossyS = new ArrayList<>();
    glossyS.add("KPI");
    glossyS.add("GLOSSARY");
    for (TargetStyleDTO kpiStyle : listDTO) {
      mKpiTargetMap.put(kpiStyle.getKpiType(), kpiStyle);
      if (kpiStyle.getKpiType() != null && glossyS.contains(kpiStyle.getKpiType())) {
        targetKpiStyleDTOList.add(kpiStyle);
      }
    }
    spinnerKpiAdapter.notifyDataSetChanged();
    spinnerJobAdapter.notifyDataSetChanged();
  }

  /**
   * Loads every target from the database, applies the job, KPI and style filters, links each node to its
   * service definition and style, then reapplies the last search. The task holds this presenter
   * until it finishes, which is why the lint warning is suppressed.
   */
  @SuppressLint("StaticFieldLeak")
  private void initListTarget() {
    new AsyncTask<Void, Void, Void>() {
      // Written only in doInBackground and read in onPostExecute, which runs after doInBackground
      // returns.
      private final List<TargetInTreeRoomModel> filtered = new ArrayList<>();

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        mView.showProgress();
      }

      @Override
      protected Void doInBackground(Void... voids) {
        // Rebuilt on every reload, so definitions no longer in the database are not linked.
        mServiceDefineMap.clear();
        try {
          // Load danh sach ServiceDefine
          List<ServiceDefineModel> list = App.dashboardDatabase.daoAccess().getAllServiceDefine();
          if (list != null) {
            for (ServiceDefineModel define : list) {
              // The key is service id, a dash and service type; for example, id 12 with type "X"
              // gives "12-X". updateListTarget() builds the same form from the target id and its
              // type string.
              mServiceDefineMap.put(define.getServiceID() + "-" + define.getServiceType(), define);
            }
          }
          // Types load in the order 1, 2, 4, 3, and that order becomes the display order of the
          // top-level rows.
          List<TargetInTreeRoomModel> allTarget = new ArrayList<>();
          allTarget.addAll(App.dashboardDatabase.targetTreeDao().getAllTargetByType(1));
          allTarget.addAll(App.dashboardDatabase.targetTreeDao().getAllTargetByType(2));
          allTarget.addAll(App.dashboardDatabase.targetTreeDao().getAllTargetByType(4));
          allTarget.addAll(App.dashboardDatabase.targetTreeDao().getAllTargetByType(3));
          filtered.addAll(allTarget);

          // Keeps only top-level targets whose group id equals the chosen one, ignoring case;
          // targets with no group are dropped and children are not checked. Removal goes through a
          // separate list so filtered is not changed while it is being iterated.
          if (groupId != null && !CODE.equalsIgnoreCase(groupId)) {
            List<TargetInTreeRoomModel> removeGroupList = new ArrayList<>();
            for (TargetInTreeRoomModel target : filtered) {
              if (TextUtils.isEmpty(target.getGroupId()) || !target.getGroupId().equalsIgnoreCase(groupId)) {
                removeGroupList.add(target);
              }
            }
            filtered.removeAll(removeGroupList);
          }
          // Same removal for KPI type. With kpiType "KPI", a target typed "kpi" stays and one
          // typed "GLOSSARY" or empty goes. The filters stack, so the group and KPI choices both
          // apply.
          if (kpiType != null && !CODE.equalsIgnoreCase(kpiType)) {
            List<TargetInTreeRoomModel> removeKpiList = new ArrayList<>();
            for (TargetInTreeRoomModel target : filtered) {
              if (TextUtils.isEmpty(target.getKpiType()) || !target.getKpiType().equalsIgnoreCase(kpiType)) {
                removeKpiList.add(target);
              }
            }
            filtered.removeAll(removeKpiList);
          }
          // Same rule for the style filter: null or CODE keeps all styles.
          if (styleId != null && !CODE.equalsIgnoreCase(styleId)) {
            List<TargetInTreeRoomModel> styleList = updateListTargetByStyleId(filtered, styleId);
            filtered.clear();
            filtered.addAll(styleList);
          }

          // Update targetTree với các item bên trong
          updateListTarget(filtered);
          // Snapshot for searching: the top-level list plus each node's child list at the same
          // index, because searches replace children in place.
          targetInTreesAll = new ArrayList<>(filtered);
          targetItemsAll = new ArrayList<>();
          for (TargetInTreeRoomModel target : targetInTreesAll) {
            targetItemsAll.add(target.getItems());
          }
          // A fresh list, so searchTarget() never reads suggestions left from an earlier reload.
          targetInTreesSuggest = new ArrayList<>();
        } catch (Exception e) {
          Logger.e(e);
        }
        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Shows the filtered tree first; the search call below replaces it when a key was entered.
        mAllTargets.clear();
        mAllTargets.addAll(filtered);
        mAdapter.notifyDataSetChanged();
        spinnerAdapter.notifyDataSetChanged();
        spinnerJobAdapter.notifyDataSetChanged();
        spinnerKpiAdapter.notifyDataSetChanged();
        mView.scrollToTop();
        mView.hideProgress();
        // Applies the last key to the fresh snapshot. With null it returns at once and the
        // unsearched list stays.
        searchTarget(keySearch);
      }
    }.execute();

  }


  /**
   * Walks the whole tree depth-first and attaches to each node its service definition, looked up
   * by id and type string, and its style from mStyleTargetMap; a missing entry attaches null. A
   * null child list ends the recursion.
   */
  private void updateListTarget(List<TargetInTreeRoomModel> listTarget) {
    if (listTarget == null) {
      return;
    }

    for (TargetInTreeRoomModel tt : listTarget) {
      String type = ViewUtils.getTypeStr(tt.getType());
      ServiceDefineModel define = mServiceDefineMap.get(tt.getId() + "-" + type);
      tt.setmDefineEntity(define);
      tt.setmTargetStyleDTO(mStyleTargetMap.get(tt.getStyleId()));
      updateListTarget(tt.getItems());
    }
  }


  /**
   * Returns the targets whose style matches, ignoring case. A matching node is kept, and its child
   * list is replaced in place by the same filter applied recursively. For a non-matching node,
   * only direct children that match are lifted into the result, and their own children are left as
   * they are. Example: a parent with style 3 and children with styles 5 and 3, filtered by "5",
   * returns only the style-5 child. A node with a null style never matches.
   */
  private List<TargetInTreeRoomModel> updateListTargetByStyleId(List<TargetInTreeRoomModel> listTarget, String styleId) {
    List<TargetInTreeRoomModel> list = new ArrayList<>();
    if (listTarget != null && !listTarget.isEmpty()) {
      for (int i = 0; i < listTarget.size(); i++) {
        TargetInTreeRoomModel targetInTreeRoomModel = listTarget.get(i);
        if (styleId.equalsIgnoreCase(targetInTreeRoomModel.getStyleId())) {
          if (targetInTreeRoomModel.getItems() != null && !targetInTreeRoomModel.getItems().isEmpty()) {
            targetInTreeRoomModel.setItems(updateListTargetByStyleId(targetInTreeRoomModel.getItems(), styleId));
          }
          list.add((targetInTreeRoomModel));
        } else {
          if (targetInTreeRoomModel.getItems() != null && !targetInTreeRoomModel.getItems().isEmpty()) {
            for (TargetInTreeRoomModel child : targetInTreeRoomModel.getItems()) {
              if (styleId.equalsIgnoreCase(child.getStyleId())) {
                list.add(child);
              }
            }
          }
        }
      }
    }
    return list;
  }

  private void updateListTarget(List<TargetInTreeRoomModel> listTarget, String keySearch) {
    if (listTarget == null) {
      return;
    }

    for (int i = listTarget.size() - 1; i >= 0; i--) {
      TargetInTreeRoomModel tt = listTarget.get(i);
      ServiceDefineModel define = tt.getmDefineEntity();
      if (tt.getName().contains(keySearch)
              || (define != null && define.getServiceDesc() != null && define.getServiceDesc().contains(keySearch))) {
        updateListTarget(tt.getItems(), keySearch);
      } else {
        listTarget.remove(i);
      }
    }
  }

  @Override
  public DinhNghiaChiTieuContract.Interactor onCreateInteractor() {
    return new DinhNghiaChiTieuInteractor(this);
  }

  public DinhNghiaChiTieuPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
    this.drawerToggleListener = drawerToggleListener;
    return this;
  }

  @Override
  public void onClickMenuIcon() {
    // Does nothing until a drawer listener has been set.
    if (drawerToggleListener != null) {
      drawerToggleListener.onToggleDrawer();
    }
  }

  public DinhNghiaChiTieuPresenter setToolbarTitle(String toolbarTitle) {
    this.toolbarTitle = toolbarTitle;
    return this;
  }

  @Override
  public String getToolbarTitle() {
    return toolbarTitle;
  }

  @Override
  public RecyclerView.Adapter getAdapter() {
    return mAdapter;
  }

  @Override
  public void searchTarget(final String key) {
    // A null key leaves keySearch and the list unchanged; an empty key shows the whole snapshot.
    if (key == null) {
      return;
    }
    keySearch = key;
    new AsyncTask<Void, Void, Void>() {
      private final List<TargetInTreeRoomModel> found = new ArrayList<>();

      @Override
      protected void onPreExecute() {
        super.onPreExecute();
        mView.showProgress();
      }

      @Override
      protected Void doInBackground(Void... params) {
        // Restores each top-level node's full child list, undoing the previous search's pruning
        // before matching again.
        targetInTreesSuggest.clear();
        for (int i = 0; i < targetInTreesAll.size(); i++) {
          targetInTreesAll.get(i).setItems(targetItemsAll.get(i));
        }
        if (StringUtils.isEmpty(key)) {
          found.addAll(targetInTreesAll);
          return null;
        }
        // The key is accent-stripped and lowercased; a node matches if its accent-free name or its
        // plain name contains the key.
        String key2 = StringUtils.stripAccent(key).toLowerCase();
        for (TargetInTreeRoomModel item : targetInTreesAll) {
          List<TargetInTreeRoomModel> subs = new ArrayList<>();
          if (item.getItems() != null) {
            for (TargetInTreeRoomModel s : item.getItems()) {
              if (s.getNameAcent().contains(key2) || s.getName().contains(key2)) {
                subs.add(s);
              }
            }
            // Three cases. If the parent and some children match, the parent is kept with only
            // those children. If only children match, they are lifted to the top level. If only
            // the parent matches, it is kept with no children. For example, when one child's name
            // contains the key and the parent's does not, that child alone is listed.
            if (subs.size() != 0) {
              if (item.getNameAcent().contains(key2) || item.getName().contains(key2)) {
                // setItems changes the same objects held in targetInTreesAll, so each search first
                // restores the child lists saved in targetItemsAll.
                item.setItems(subs);
                targetInTreesSuggest.add(item);
              } else {
                targetInTreesSuggest.addAll(subs);
              }
            } else {
              if (item.getNameAcent().contains(key2) || item.getName().contains(key2)) {
                item.setItems(new ArrayList<TargetInTreeRoomModel>());
                targetInTreesSuggest.add(item);
              }
            }
          } else {
            if (item.getNameAcent().contains(key2) || item.getName().contains(key2)) {
              item.setItems(new ArrayList<TargetInTreeRoomModel>());
              targetInTreesSuggest.add(item);
            }
          }

        }
        // Drops hits that have no KPI type, lifted children included; the empty-key path above
        // skips this step.
        found.addAll(removeKpiNull(targetInTreesSuggest));
        return null;
      }

      @Override
      protected void onPostExecute(Void param) {
        super.onPostExecute(param);
        mAllTargets.clear();
        mAllTargets.addAll(found);
        mAdapter.setStringSearch(key);
        mAdapter.notifyDataSetChanged();
        mView.scrollToTop();
        mView.hideProgress();
      }
    }.execute();

  }

  /**
   * Removes every entry with a null KPI type from the given list itself, and returns that same
   * list.
   */
  private List<TargetInTreeRoomModel> removeKpiNull(List<TargetInTreeRoomModel> list) {
    List<TargetInTreeRoomModel> nullKpiList = new ArrayList<>();
    for (TargetInTreeRoomModel target : list) {
      if (target.getKpiType() == null) {
        nullKpiList.add(target);
      }
    }
    list.removeAll(nullKpiList);
    return list;
  }

  public String getStyleId() {
    return styleId;
  }

  @Override
  public DinhNghiaChiTieuPresenter setStyleId(String styleId) {
    this.styleId = styleId;
    return this;
  }

  @Override
  public SpinnerAdapter getSpinerAdapter() {
    return spinnerAdapter;
  }

  @Override
  public SpinnerAdapter getSpinerJobAdapter() {
    return spinnerJobAdapter;
  }

  @Override
  public SpinnerAdapter getSpinerKpiAdapter() {
    return spinnerKpiAdapter;
  }

  /**
   * Position 0 is the "all" entry whose KPI type is CODE, which turns this filter off. Any choice
   * reloads the whole tree with all current filters.
   */
  @Override
  public void filterTargetKpi(int position) {
    spinnerKpiAdapter.setSelectedItem(position);
    setKpiType(targetKpiStyleDTOList.get(position).getKpiType());
    initListTarget();
  }

  @Override
  public void filterTargetJob(int position) {
    spinnerJobAdapter.setSelectedItem(position);
    // The group id of entry 0 is CODE, so picking it removes the group filter.
    setGroupId(targetJobStyleDTOList.get(position).getGroupId());
    initListTarget();
  }

  @Override
  public DinhNghiaChiTieuPresenter setGroupId(String groupId) {
    this.groupId = groupId;
    return this;
  }


  @Override
  public DinhNghiaChiTieuPresenter setKpiType(String kpiType) {
    this.kpiType = kpiType;
    return this;
  }

  /**
   * Style counterpart of the KPI and job filters: stores the chosen entry's style id and reloads.
   */
  @Override
  public void filterTarget(int position) {
    spinnerAdapter.setSelectedItem(position);
    setStyleId(targetStyleDTOList.get(position).getStyleId());
    initListTarget();
  }

  @Override
  public boolean isShowBackButton() {
    return showBackButton;
  }

  @Override
  public boolean isShowCloseButton() {
    return showCloseButton;
  }

  public DinhNghiaChiTieuPresenter setShowBackButton(boolean showBackButton) {
    this.showBackButton = showBackButton;
    return this;
  }

  public DinhNghiaChiTieuPresenter setShowCloseButton(boolean showCloseButton) {
    this.showCloseButton = showCloseButton;
    return this;
  }
}
