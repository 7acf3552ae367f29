/*
 * Lets the user pick targets from a tree of groups and their direct children, and keeps the picks
 * in a map keyed by target id. Callers first set options through the chained setters (search data,
 * type, area level, area codes, preselected targets). start() then builds the list adapter around
 * the shared group list and pick map, begins loading, and sets up the channel spinner. loadData()
 * builds and filters the tree in an AsyncTask and swaps the result into the shared list on the
 * main thread. filterList() narrows the shown rows after a 500 ms pause in typing, and
 * doneClicked() hands the pick map to the callback before going back.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetStyleDao;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScope;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.filter.CSpinnerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.utils.SearchUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Implements OnSelectedChange so that a selection change reported by the adapter redraws the whole
 * list.
 */
public class SearchTargetPresenter extends Presenter<SearchTargetContract.View, SearchTargetContract.Interactor> implements SearchTargetContract.Presenter, SearchTargetAdapter.OnSelectedChange {

    /**
     * The lock is static, so filter runs from every instance of this presenter take turns on it;
     * it is used only in filterList.
     */
    private static final Object LOCK = new Object();

    private boolean mMultiChoice = true;
    /**
     * This map instance goes to the adapter and is returned by getChiTieuChons, so picks made in
     * the list are seen by callers. A later put with an existing id replaces the earlier model.
     */
    private HashMap<Long, TargetInTreeRoomModel> mChiTieuChons = new HashMap<>();

    /**
     * Built by the AsyncTask in a list of its own and refilled from it on the main thread, where it
     * is read. The instance is never reassigned, only cleared and refilled.
     */
    private List<TargetInTreeRoomModel> mTargetGroups = new ArrayList<>();
    private List<ChannelEntity> availableChanelTarget;
    private SearchTargetAdapter mTimkiemChiTieuAdapter;

    private boolean targetTreeRanking;
    /**
     * Defaults to 1, and setTargetTreeRanking(true) turns it into 2. start, loadData and
     * getTargetType all read it, so it must be set before start.
     */
    private int mTargetType = 1;
    /**
     * Stays -1 until setAreaLevel is called. It is passed both to the adapter and to
     * SearchUtils.addTargetToList.
     */
    private int mAreaLevel = -1;
    /**
     * Set in start before the adapter is built and before loadData reads it in the background.
     */
    private boolean getFullData = false;
    /**
     * A Handler built with no Looper argument binds to the looper of the thread that constructs
     * the presenter, so debounced filter runs happen on that thread.
     */
    private Handler handlerTarget = new Handler();
    private CSpinnerAdapter spinnerAdapter;
    private AdvanceSearchData searchData;
    private TargetStyleDao targetStyleDao;

    public SearchTargetPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public boolean getChoiceType() {
        return mMultiChoice;
    }

    @Override
    public SearchTargetContract.View onCreateView() {
        return SearchTargetFragment.getInstance();
    }

    @Override
    public void start() {
        // start needs setAdvanceSearchData to have been called, because searchData is dereferenced
        // here before any null check.
        targetStyleDao = TargetStyleDao.getInstance();
        /* Set loại chỉ tiêu */
        int serviceType = MapUtils.mapTargetTypeToServiceType(searchData.getTargetType());
        /* Check nếu khác cấp thì clear mChiTieuChons */
        if(mTargetType != serviceType) {
            mChiTieuChons.clear();
        }

        /* Check điều kiện load full data */
        if (searchData != null && searchData.getGroupServiceSelected() != null && searchData.getGroupServiceSelected().isVtt()) {
            /* VTT Data */
            if (mTargetType == 0) {
                getFullData = true;
            } else {
                getFullData = false;
            }
        } else {
            /* Ranh Data */
            if (mTargetType == 0) {
                getFullData = false;
            } else {
                getFullData = true;
            }
        }

        // The adapter receives the field list and the pick map themselves, plus the current
        // mMultiChoice value. Because a boolean is passed by value, calling setMultiChoice after
        // start does not reach this adapter.
        mTimkiemChiTieuAdapter = new SearchTargetAdapter(mTargetGroups, mChiTieuChons, mMultiChoice, true, new SearchTargetAdapter.ChildCallback() {
            @Override
            public void onNotifyParent() {
                /* Chọn một thì cập nhật lại layout */
                mTimkiemChiTieuAdapter.notifyDataSetChanged();
                // The select-all box is recomputed each time a child row asks its parent to
                // redraw.
                mView.updateChonTatCa(SearchUtils.isAllChosen(mTargetGroups, mChiTieuChons));
            }
        }).setOnItemClickListener(new SearchTargetAdapter.OnItemClickListener() {
            @Override
            public void onItemClicked(TargetInTreeRoomModel chiTieu) {
                mView.updateChonTatCa(SearchUtils.isAllChosen(mTargetGroups, mChiTieuChons));
            }
        }).setAreaLevel(mAreaLevel, getFullData);
        mTimkiemChiTieuAdapter.setOnSelectedChange(this);

        mView.setupList(mTimkiemChiTieuAdapter);

        // loadData only starts the AsyncTask, so the list stays as it was until onPostExecute
        // runs. Meanwhile the spinner setup below continues at once.
        loadData();
        /* Add Spiner */
        initSpinerChanel();
        // The channel spinner is shown only for target type 3 when at least one channel exists.
        if (getTargetType() == 3 && availableChanelTarget != null && availableChanelTarget.size() > 0) {
            mView.initSpiner(true);
        } else {
            mView.initSpiner(false);
        }
    }

    private void initSpinerChanel() {
        // This is a database query on the calling thread. A null result becomes an empty list, so
        // the size and get calls below work without further checks.
        availableChanelTarget = App.dashboardDatabase.chanelDao().getAllChanel();
        if(availableChanelTarget == null) {
            availableChanelTarget = new ArrayList<>();
        }

        spinnerAdapter = new CSpinnerAdapter<ChannelEntity>(availableChanelTarget, "") {
            @Override
            public View getViewCustom(int position, TextView convertView, ViewGroup parent) {
                if (getItem(position) != null) {
                    convertView.setText(getItem(position).getName());
                }
                return convertView;
            }

            @Override
            public View getDropDownViewCustom(int position, View convertView, ViewGroup parent) {
                LayoutInflater inflater = LayoutInflater.from(getViewContext());
                View rowView = inflater.inflate(R.layout.item_filter_spiner, parent, false);

                TextView itemValue = (TextView) rowView.findViewById(R.id.name_time_tv);
                itemValue.setText(getItem(position).getName());

                ImageView select = (ImageView) (rowView.findViewById(R.id.ic_checked_img));

                if (position == getSelectedItem()) {
                    select.setVisibility(View.VISIBLE);
                } else {
                    select.setVisibility(View.INVISIBLE);
                }
                return rowView;
            }
        };

        spinnerAdapter.setOnItemClickListener(new CSpinnerAdapter.OnCSpinnerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                spinnerAdapter.setSelectedItem(position);
                // The channel id is written into the search data as a string, so the user's choice
                // carries into the search.
                searchData.setChanelId(availableChanelTarget.get(position).getId() + "");
            }
        });

        // The preselected channel is the id already in the search data when it is non-empty, else
        // the database default channel's id. When neither is available, the string stays empty and
        // no row is preselected.
        String valueChannelDefault = "";
        if (searchData.getChanelId() != null && !"".equalsIgnoreCase(searchData.getChanelId()))
            valueChannelDefault = searchData.getChanelId();
        else {
            ChannelEntity channelDefault = App.dashboardDatabase.chanelDao().getDefaultChannel();
            if (channelDefault != null) {
                valueChannelDefault = channelDefault.getId() + "";
            }
        }

        // The first channel whose id string matches (ignoring case) is selected and its id written
        // back. When none matches, the spinner selection and the search data are left unchanged.
        for (int index = 0; index < availableChanelTarget.size(); index++) {
            if (availableChanelTarget.get(index) != null) {
                String valueChannel = availableChanelTarget.get(index).getId() + "";
                if (!valueChannelDefault.isEmpty() && valueChannelDefault.equalsIgnoreCase(valueChannel)) {
                    spinnerAdapter.setSelectedItem(index);
                    searchData.setChanelId(valueChannel);
                    break;
                }
            }
        }

    }

    @SuppressLint("StaticFieldLeak")
    private void loadData() {
        new AsyncTask<Void, Void, Void>() {
            // Results are gathered here on the background thread, and onPostExecute copies them
            // into the field.
            private final List<TargetInTreeRoomModel> loadedGroups = new ArrayList<>();

            @Override
            protected void onPreExecute() {
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // Works on a list owned by this task; the shared list is refilled on the main thread.
                List<TargetInTreeRoomModel> mTargetGroups = loadedGroups;
                // The target style list is loaded and handed to the adapter from the background
                // thread, before the targets are fetched.
                mTimkiemChiTieuAdapter.setListTargetStyle(App.dashboardDatabase.targetStyleDao().getAllTargetStyle());
                // Targets of the current type are fetched, then shaped by SearchUtils according to
                // area level and the full-data flag.
                List<TargetInTreeRoomModel> targetInTree = mInteractor.getAllTarget(mTargetType);
                mTargetGroups.addAll(SearchUtils.addTargetToList(mAreaLevel, targetInTree, getFullData));
                Log.d("SearchTargetPresenter", "Load data in background thread.");
                Log.d("SearchTargetPresenter", "TargetGroups-doInBackground size: " + mTargetGroups.size());
                Log.d("SearchTargetPresenter", "TargetGroups-doInBackground: " + new Gson().toJson(mTargetGroups));

                // The first branch handles a non-VTT group with an id. The second handles a VTT
                // group with an id when the type is 1. Otherwise the list is kept exactly as built
                // above.
                if (searchData != null && searchData.getGroupServiceSelected() != null && searchData.getGroupServiceSelected().getGroupId() != null && !searchData.getGroupServiceSelected().isVtt()) {
                    /* Ranh Data */
                    List<TargetInTreeRoomModel> targetGroupSelecting = new ArrayList<>();
                    // With area codes, only services that have an area scope for those codes
                    // survive. Without them, the list is filtered by group id alone.
                    if(listAreaCode != null && listAreaCode.length > 0) {
                        /* Lấy chỉ tiêu với khu vực */
                        List<AreaScope> areaScopes = new ArrayList<>();
                        // The absolute time cycle is used when present, otherwise the equivalent
                        // one, wrapped in % for a contains match. If the chosen cycle is empty,
                        // areaScopes stays empty, no group survives, and the list ends up empty.
                        if(searchData.getTimeAbsolute() != null) {
                            /* Td tuyệt đối */
                            if(listAreaCode.length != 0 && !StringUtils.isEmpty(searchData.getTimeAbsolute().getCycle()))
                                areaScopes = App.dashboardDatabase
                                        .areaScopeDao()
                                        .getAreaScopes(listAreaCode, searchData.getGroupServiceSelected().getGroupId().intValue(), "%" + searchData.getTimeAbsolute().getCycle() + "%");
                        } else {
                            /* Tương đương */
                            if(listAreaCode.length != 0 && !StringUtils.isEmpty(searchData.getTimeEquivalent().getCycle()))
                                areaScopes = App.dashboardDatabase
                                        .areaScopeDao()
                                        .getAreaScopes(listAreaCode, searchData.getGroupServiceSelected().getGroupId().intValue(), "%" + searchData.getTimeEquivalent().getCycle() + "%");
                        }

                        /* Lấy serviceId */
                        List<String> serviceIds = new ArrayList<>();
                        // Collects the distinct service ids as strings, in the order first seen.
                        for(AreaScope areaScope : areaScopes) {
                            if(!serviceIds.contains(String.valueOf(areaScope.getServiceId()))) {
                                serviceIds.add(String.valueOf(areaScope.getServiceId()));
                            }
                        }
                        List<TargetInTreeRoomModel> removeModels = new ArrayList<>();
                        /* Lọc những dịch vụ lấy đc */
                        for (TargetInTreeRoomModel targetInTreeRoomModel : mTargetGroups) {
                            for(int index = 0; index < serviceIds.size(); index++) {
                                if(searchData != null && searchData.getGroupServiceSelected() != null && searchData.getGroupServiceSelected().getGroupId() != null) {
                                    if (String.valueOf(targetInTreeRoomModel.getId()).equals(serviceIds.get(index)) &&
                                            targetInTreeRoomModel.getGroupId().equals(searchData.getGroupServiceSelected().getGroupId().toString())) {
                                        if(targetInTreeRoomModel.getItems() != null && !targetInTreeRoomModel.getItems().isEmpty()) {
                                            for(TargetInTreeRoomModel targetModel : targetInTreeRoomModel.getItems()) {
                                                if(!serviceIds.contains(String.valueOf(targetModel.getId())))
                                                    removeModels.add(targetModel);
                                            }
                                        }
                                        if(!removeModels.isEmpty()) {
                                            targetInTreeRoomModel.getItems().removeAll(removeModels);
                                            // Clearing here means the next kept group starts with
                                            // an empty removal list.
                                            removeModels.clear();
                                        }
                                        // The copy is taken after the children were pruned.
                                        targetGroupSelecting.add(targetInTreeRoomModel.copy());
                                        break;
                                    }
                                } else {
                                    if (String.valueOf(targetInTreeRoomModel.getId()).equals(serviceIds.get(index))) {
                                        targetGroupSelecting.add(targetInTreeRoomModel.copy());
                                    }
                                }
                            }
                        }
                        // The list being refilled is the task's own list, not the field.
                        mTargetGroups.clear();
                        mTargetGroups.addAll(targetGroupSelecting);
                        /* Remove cha, con */
                        /* Check chỉ tiêu */
                        List<Long> listCheckID = new ArrayList<>();
                        List<Long> listDuplicateCheckID = new ArrayList<>();
                        for (TargetInTreeRoomModel targetInTreeRoomModel : mTargetGroups) {
                            /* Check cha */
                            if (!listCheckID.contains(targetInTreeRoomModel.getId())) {
                                listCheckID.add(targetInTreeRoomModel.getId());
                            } else if (!listDuplicateCheckID.contains(targetInTreeRoomModel.getId())) {
                                listDuplicateCheckID.add(targetInTreeRoomModel.getId());
                            }

                            /* Check con */
                            if (targetInTreeRoomModel.getItems() != null && !targetInTreeRoomModel.getItems().isEmpty()) {
                                for (TargetInTreeRoomModel targetModel : targetInTreeRoomModel.getItems()) {
                                    if (!listCheckID.contains(targetModel.getId())) {
                                        listCheckID.add(targetModel.getId());
                                    } else if (!listDuplicateCheckID.contains(targetModel.getId())) {
                                        listDuplicateCheckID.add(targetModel.getId());
                                    }
                                }
                            }
                        }

                        // When no id repeats, the task ends here. The missing-service lookup at
                        // the end is then skipped too, but onPostExecute still runs.
                        if (listDuplicateCheckID.isEmpty()) {
                            return null;
                        }

                        /* Xoá cha rỗng con */
                        List<Long> listParent = new ArrayList<>();
                        List<TargetInTreeRoomModel> listParentDelete = new ArrayList<>();
                        // For each duplicated id, a parent with that id and no children is
                        // dropped. A parent with children keeps its place, and its id is noted so
                        // that the same id appearing as a child elsewhere is removed instead. In
                        // the example, B has child 4, so listParent is [2].
                        for (Long cID : listDuplicateCheckID) {
                            for (TargetInTreeRoomModel targetInTreeRoomModel : mTargetGroups) {
                                if (cID == targetInTreeRoomModel.getId()) {
                                    if (targetInTreeRoomModel.getItems() == null || targetInTreeRoomModel.getItems().isEmpty()) {
                                        listParentDelete.add(targetInTreeRoomModel);
                                    } else {
                                        listParent.add(cID);
                                    }
                                }
                            }
                        }
                        if (!listParentDelete.isEmpty()) {
                            mTargetGroups.removeAll(listParentDelete);
                        }

                        /* Lọc cha có con tìm con duplicate xoá lần 2 */
                        List<TargetInTreeRoomModel> listDupParentsDelete = new ArrayList<>();
                        // Collects every child, under any group, whose id was noted above.
                        if (!listParent.isEmpty()) {
                            for (Long cID : listParent) {
                                for (TargetInTreeRoomModel targetInTreeRoomModel : mTargetGroups) {
                                    if (targetInTreeRoomModel.getItems() != null && !targetInTreeRoomModel.getItems().isEmpty()) {
                                        for (TargetInTreeRoomModel targetModel : targetInTreeRoomModel.getItems()) {
                                            if (cID == targetModel.getId()) {
                                                listDupParentsDelete.add(targetModel);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // Each group loses those children. In the example A becomes (1; 3) and B
                        // stays (2; 4). Had B no children, B would have been dropped and A would
                        // keep child 2.
                        if (!listDupParentsDelete.isEmpty()) {
                            for (TargetInTreeRoomModel targetInTreeRoomModel : mTargetGroups) {
                                if (targetInTreeRoomModel.getItems() != null && !targetInTreeRoomModel.getItems().isEmpty()) {
                                    targetInTreeRoomModel.getItems().removeAll(listDupParentsDelete);
                                }
                            }
                        }

                        /* Add cha con thiếu */
                        if(!targetGroupSelecting.isEmpty()) {
                            /* Tìm cha con id trong targetGroupSelecting */
                            List<TargetInTreeRoomModel> newListTargetRoomModel = new ArrayList<>();
                            // Counts the parents in targetGroupSelecting, including any just
                            // deleted from the task list, plus their current children. A count
                            // different from the number of service ids means some services were
                            // not placed in the tree.
                            int limitCheckedID = targetGroupSelecting.size();
                            newListTargetRoomModel.addAll(targetGroupSelecting);
                            for (TargetInTreeRoomModel targetInTreeRoomModel : targetGroupSelecting) {
                                if (targetInTreeRoomModel.getItems() != null && !targetInTreeRoomModel.getItems().isEmpty()) {
                                    limitCheckedID = limitCheckedID + targetInTreeRoomModel.getItems().size();
                                    newListTargetRoomModel.addAll(targetInTreeRoomModel.getItems());
                                }
                            }
                            // Example: service ids 10, 11, 12 and a kept group 10 with child 11
                            // give a count of 2, not 3. Ids 10 and 11 are struck from the list,
                            // and 12 is looked up and appended if found. When the counts are
                            // equal, nothing is looked up.
                            if(limitCheckedID != serviceIds.size()) {
                                /* Gán về trường hợp không có cha con */
                                for (TargetInTreeRoomModel targetInTreeRoomModel : newListTargetRoomModel) {
                                    if (serviceIds.contains(String.valueOf(targetInTreeRoomModel.getId()))) {
                                        serviceIds.remove(String.valueOf(targetInTreeRoomModel.getId()));
                                    }
                                }
                                /* Tìm serviceIds trong targetInTree add vào mTargetGroups */
                                for (String serviceId : serviceIds) {
                                    // One database lookup per leftover id, run on the background
                                    // thread. Ids with no row are skipped.
                                    TargetInTreeRoomModel searchTargetTree = App.dashboardDatabase.targetTreeDao().findById(serviceId);
                                    if (searchTargetTree != null) {
                                        mTargetGroups.add(searchTargetTree);
                                    }
                                }
                            }
                        }
                    } else {
                        // Without area codes, copies are kept of groups whose group id string
                        // equals the selected group id.
                        for (TargetInTreeRoomModel targetInTreeRoomModel : mTargetGroups) {
                            if (String.valueOf(searchData.getGroupServiceSelected().getGroupId()).equals(targetInTreeRoomModel.getGroupId())) {
                                targetGroupSelecting.add(targetInTreeRoomModel.copy());
                            }
                        }
                        mTargetGroups.clear();
                        mTargetGroups.addAll(targetGroupSelecting);
                    }
                } else if (searchData != null && searchData.getGroupServiceSelected() != null && searchData.getGroupServiceSelected().getGroupId() != null && searchData.getGroupServiceSelected().isVtt() && mTargetType == 1) {
                    List<TargetInTreeRoomModel> targetGroupSelecting = new ArrayList<>();
                    for (TargetInTreeRoomModel targetRanking : mTargetGroups) {
                        if (targetRanking.getKpiType() != null && "KPI".equalsIgnoreCase(targetRanking.getKpiType())) {
                            if ("1".equals(targetRanking.getGroupId())) {
                                targetGroupSelecting.add(targetRanking.copy());
                            }
                        }
                    }
                    mTargetGroups.clear();
                    mTargetGroups.addAll(targetGroupSelecting);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                Log.d("SearchTargetPresenter", "Handle data completed and update adapter.");
                // The field list is refilled in place on the main thread, where the adapter reads
                // it, so the adapter's reference and filterList both see the new contents.
                mTargetGroups.clear();
                mTargetGroups.addAll(loadedGroups);
                Log.d("SearchTargetPresenter", "TargetGroups-onPostExecute size: " + mTargetGroups.size());
                Log.d("SearchTargetPresenter", "TargetGroups-onPostExecute: " + new Gson().toJson(mTargetGroups));
                // Runs on the main thread after the background work. The select-all box is
                // checked when every group and direct child that choose-all picks is chosen.
                mView.updateChonTatCa(SearchUtils.isAllChosen(mTargetGroups, mChiTieuChons));
                mTimkiemChiTieuAdapter.refresh(mTargetGroups);

                mView.hideProgress();
            }
        }.execute();
    }

    @Override
    public void clearChosenTargets() {
        mChiTieuChons.clear();
        if (mTimkiemChiTieuAdapter != null) {
            mTimkiemChiTieuAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public SearchTargetContract.Interactor onCreateInteractor() {
        return new SearchTargetInteractor(this);
    }

    /**
     * A non-null TargetGroup is wrapped in a new model and preselected under its id; null is
     * ignored. start may still clear these picks when the types differ.
     */
    public SearchTargetPresenter setSearchData(TargetGroup chiTieu) {
        if (chiTieu == null) {
            return this;
        }
        mChiTieuChons.put(chiTieu.getId(), new TargetInTreeRoomModel(chiTieu));
        return this;
    }

    public SearchTargetPresenter setSearchData(TargetInTreeRoomModel chiTieu) {
        if (chiTieu == null) {
            return this;
        }
        mChiTieuChons.put(chiTieu.getId(), chiTieu);
        return this;
    }

    private String[] listAreaCode;
    /**
     * Each element is preselected under its id, so a later element with the same id wins. A null
     * list is ignored.
     */
    public SearchTargetPresenter setTargetList(List<TargetInTreeRoomModel> chiTieuList) {
        if (chiTieuList != null) {
            for (TargetInTreeRoomModel chiTieu : chiTieuList) {
                mChiTieuChons.put(chiTieu.getId(), chiTieu);
            }
        }
        return this;
    }

    /**
     * The array is kept by reference and read only by loadData's background work.
     */
    public SearchTargetPresenter setListAreaCode(String[] listAreaCode) {
        this.listAreaCode = listAreaCode;
        return this;
    }

    /**
     * This must be called before start to affect the adapter. getChoiceType reports the current
     * value.
     */
    public SearchTargetPresenter setMultiChoice(boolean multiChoice) {
        this.mMultiChoice = multiChoice;
        return this;
    }

    @Override
    public void onSelectedChange(TargetInTreeRoomModel t, boolean isSelected) {
        mTimkiemChiTieuAdapter.notifyDataSetChanged();
    }

    /**
     * true forces type 2 and false leaves the type unchanged. Whichever of this and setTargetType
     * is called last decides the final type.
     */
    public SearchTargetPresenter setTargetTreeRanking(boolean targetTreeRanking) {
        this.targetTreeRanking = targetTreeRanking;
        if (targetTreeRanking == true) {
            mTargetType = 2;
        }
        return this;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    /**
     * This is required before start, which reads the search data without a null check.
     */
    public SearchTargetPresenter setAdvanceSearchData(AdvanceSearchData data) {
        this.searchData = data;
        return this;
    }

    private boolean isSearchCorpTarget;

    public SearchTargetPresenter setSearchCorpTarget(boolean isSearchCorpTarget) {
        this.isSearchCorpTarget = isSearchCorpTarget;
        return this;
    }

    @Override
    public void filterList(final String queryTarget) {
        /* Debounce: only the last query within 500 ms is applied */
        handlerTarget.removeCallbacksAndMessages(null);
        // Each run filters the full loaded list, not the previously filtered rows, and refreshes
        // the adapter with the query.
        handlerTarget.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    List<TargetInTreeRoomModel> filterList;
                    // Collections2.filter gives a live view over mTargetGroups. Copying it into a
                    // new list hands the adapter a snapshot that later refills of the field do not
                    // change.
                    filterList = new ArrayList<>(Lists.newArrayList(Collections2.filter(mTargetGroups, new TargetFilterSearch(queryTarget))));
                    mTimkiemChiTieuAdapter.refresh(filterList, queryTarget);
                    mView.hideProgress();
                }
            }
        }, 500);
    }

    /**
     * A target passes when any pattern matches it or one of its direct children. Checking stops at
     * the first hit, and when the pattern list is null or empty every target is rejected.
     */
    public static final class TargetFilterSearch implements Predicate<TargetInTreeRoomModel> {
        private List<Pattern> patternList;

        public TargetFilterSearch(String query) {
            patternList = ViewUtils.getPatternList(query);
        }

        @Override
        public boolean apply(TargetInTreeRoomModel target) {
            if (patternList != null && !patternList.isEmpty()) {
                for (Pattern pattern : patternList) {
                    if (SearchUtils.isMatch(pattern, target)) {
                        return true;
                    }

                    if (target.getItems() != null) {
                        for (TargetInTreeRoomModel targetChild : target.getItems()) {
                            if (SearchUtils.isMatch(pattern, targetChild)) {
                                return true;
                            }
                        }
                    }
                }
            }
            return false;
        }
    }

    public interface SearchTargetCallBack {
        /**
         * The receiver gets the live pick map itself, not a copy.
         */
        public void onResponse(HashMap<Long, TargetInTreeRoomModel> mChiTieuChons);
    }

    private SearchTargetCallBack mSearchTargetCallBack;

    @Override
    public void doneClicked() {
        // The callback runs only when one is set, while back() runs either way.
        if (mSearchTargetCallBack != null) {
            mSearchTargetCallBack.onResponse(mChiTieuChons);
        }
        back();
    }

    @Override
    public void chooseAllTargets() {
        // The picks are replaced with every loaded group and its direct children from the full
        // list, even while a filter narrows the rows shown. Deeper descendants are not added.
        mChiTieuChons.clear();
        for (TargetInTreeRoomModel targetInTreeRoomModel : mTargetGroups) {
            mChiTieuChons.put(targetInTreeRoomModel.getId(), targetInTreeRoomModel);
            if (targetInTreeRoomModel.getItems() != null) {
                for (TargetInTreeRoomModel targetInTreeRoomModel2 : targetInTreeRoomModel.getItems()) {
                    mChiTieuChons.put(targetInTreeRoomModel2.getId(), targetInTreeRoomModel2);
                }
            }
        }
        mTimkiemChiTieuAdapter.notifyDataSetChanged();
    }

    @Override
    public void saveTargets() {
        // Saving is the same as pressing done: the callback, if set, then back.
        doneClicked();
    }

    public SearchTargetPresenter setAreaLevel(int areaLevel) {
        // This must be set before start, which passes it to the adapter and to loadData.
        mAreaLevel = areaLevel;
        return this;
    }

    public SearchTargetPresenter setTargetType(int targetType) {
        // This must be set before start, which compares it with the search data's mapped type and
        // passes it to the interactor in loadData.
        mTargetType = targetType;
        return this;
    }

    public interface OnUpdateTargetListener {
        void onUpdateTarget();
    }

    private OnUpdateTargetListener onUpdateTargetListener;

    public SearchTargetPresenter setOnUpdateTargetListener(OnUpdateTargetListener onUpdateTargetListener) {
        this.onUpdateTargetListener = onUpdateTargetListener;
        return this;
    }

    public HashMap<Long, TargetInTreeRoomModel> getChiTieuChons() {
        // This is the live map shared with the adapter, so a caller's changes alter which rows
        // show as checked.
        return mChiTieuChons;
    }


    @Override
    public int getTargetType() {
        return mTargetType;
    }

    @Override
    public CSpinnerAdapter getSpinnerAdapterAvailableChanel() {
        // This is null until start has run initSpinerChanel.
        return spinnerAdapter;
    }
}
