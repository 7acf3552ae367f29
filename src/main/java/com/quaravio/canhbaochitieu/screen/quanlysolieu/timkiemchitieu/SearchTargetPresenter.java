/*
 * Drives a searchable, selectable list of targets. start() builds the adapter over two shared
 * collections: the loaded target groups and the map of selected targets keyed by id. It then loads
 * targets of the current type off the main thread and fills the groups list. The type, area,
 * multi-choice and corp-search setters only store flags that start() reads, so they belong before
 * it. filterList debounces typing and refreshes the adapter with the groups that pass
 * TargetFiltered, while choose-all, clear and done act on the selection map, and done hands that
 * map to the callback before closing the screen.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu;

import android.os.AsyncTask;
import android.os.Handler;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetStyleDao;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchitieu.search.SearchTargetAdapter;
import com.quaravio.canhbaochitieu.utils.SearchUtils;
import com.quaravio.utils.StringUtils;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

public class SearchTargetPresenter
        extends Presenter<SearchTargetContract.View, SearchTargetContract.Interactor>
        implements SearchTargetContract.Presenter, SearchTargetAdapter.OnSelectedChange {
    private SearchTargetCallBack callBack;
    private SearchTargetAdapter adapter;
    /**
     * Selected targets keyed by id, so putting the same id again replaces the entry. The adapter
     * receives this same map in start(), so its check states follow every put and clear made here.
     */
    private HashMap<Long, TargetInTreeRoomModel> listTargetSelect = new HashMap<>();
    /**
     * Groups built from the loaded targets. The adapter shares this list, and filterList uses it
     * as the unfiltered source it narrows.
     */
    private List<TargetInTreeRoomModel> listTargetGroup;
    private TargetStyleDao targetStyleDao;

    /**
     * Static, so one lock is shared by every instance of this presenter; it is held around each
     * debounced filter run.
     */
    private static final Object LOCK = new Object();

    private boolean isMultiChoice = true;
    private boolean isDisable;//default = false; //false is enaBle, true is disable;

    /**
     * Target type passed to the interactor when loading. It is 1 unless setTargetTreeRanking(true)
     * or setTargetType changes it.
     */
    private int mType = 1;
    private boolean targetTreeRanking;
    /**
     * Stays -1 until setAreaLevel is called; it is passed both to the adapter and to
     * SearchUtils.addTargetToList.
     */
    private int area = -1;
    private boolean isSearchCorp = false;

    public SearchTargetPresenter(ContainerView containerView) {
        super(containerView);
        listTargetSelect = new HashMap<>();
        listTargetGroup = new ArrayList<>();
    }

    @Override
    public SearchTargetContract.View onCreateView() {
        return SearchTargetFragment.getInstance();
    }

    @Override
    public void start() {
        targetStyleDao = TargetStyleDao.getInstance();
        // The adapter is only created here, so any method that touches adapter needs start() to
        // have run first. The child callback redraws the whole list, then re-evaluates the
        // choose-all state and the OK button after a child changes.
        adapter = new SearchTargetAdapter(listTargetGroup, listTargetSelect, isMultiChoice, true, new SearchTargetAdapter.ChildCallback() {
            @Override
            public void onNotifyParent() {
                adapter.notifyDataSetChanged();
                mView.updateChonTatCa(SearchUtils.isAllChosen(listTargetGroup, listTargetSelect));
                mView.checkEnableOrDisableOkButton();
            }
        })
                .setOnItemClickListener(new SearchTargetAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClicked(TargetInTreeRoomModel target) {
                        mView.updateChonTatCa(SearchUtils.isAllChosen(listTargetGroup, listTargetSelect));
                        mView.checkEnableOrDisableOkButton();
                    }
                })
                .setAreaLevel(area, isSearchCorp);
        adapter.setListTargetStyle(App.dashboardDatabase.targetStyleDao().getAllTargetStyle());
        adapter.setOnSelectedChange(this);
        mView.setupList(adapter);

        // Loads all targets of mType on a background thread. The view and adapter are only touched
        // in onPreExecute and onPostExecute, which run on the main thread.
        new AsyncTask<Void, Void, Void>() {
            List<TargetInTreeRoomModel> listTargetInTree;

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                listTargetInTree = mInteractor.getAllTarget(mType);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {

                // Results are appended to listTargetGroup rather than replacing it. An empty
                // result leaves the list as it was, but still updates choose-all and the OK
                // button.
                if (!listTargetInTree.isEmpty()) {
                    listTargetGroup.addAll(SearchUtils.addTargetToList(area, listTargetInTree, isSearchCorp));
                    adapter.refresh(listTargetGroup);
                }
                mView.updateChonTatCa(SearchUtils.isAllChosen(listTargetGroup, listTargetSelect));

                mView.hideProgress();
                mView.checkEnableOrDisableOkButton();
            }
        }.execute();
    }

    @Override
    public SearchTargetContract.Interactor onCreateInteractor() {
        return new SearchTargetInteractor(this);
    }

    public SearchTargetPresenter setSearchTargetCallBack(SearchTargetCallBack callBack) {
        this.callBack = callBack;
        return this;
    }

    public SearchTargetPresenter setSearchData(TargetGroup targetGroup) {
        if (targetGroup == null) {
            return this;
        }

        // Stores a model built from the group under the group's id, replacing any earlier entry
        // with that id.
        listTargetSelect.put(targetGroup.getId(), new TargetInTreeRoomModel(targetGroup));
        mView.checkEnableOrDisableOkButton();
        return this;
    }

    public SearchTargetPresenter setSearchData(TargetInTreeRoomModel target) {
        if (target == null) {
            return this;
        }

        listTargetSelect.put(target.getId(), target);
        mView.checkEnableOrDisableOkButton();
        return this;
    }

    /**
     * A null list adds nothing, but the OK button state is still re-checked.
     */
    public SearchTargetPresenter setTargetList(List<TargetInTreeRoomModel> targetInTreeDtoList) {
        if (targetInTreeDtoList != null) {
            for (TargetInTreeRoomModel target : targetInTreeDtoList) {
                listTargetSelect.put(target.getId(), target);
            }
        }

        mView.checkEnableOrDisableOkButton();
        return this;
    }

    public SearchTargetPresenter setMultiChoice(boolean isMultiChoice) {
        this.isMultiChoice = isMultiChoice;
        return this;
    }

    @Override
    public void onSelectedChange(TargetInTreeRoomModel targetInTreeDto, boolean isSelected) {
        adapter.notifyDataSetChanged();
    }

    public SearchTargetPresenter setTargetTreeRanking(boolean targetTreeRanking) {
        this.targetTreeRanking = targetTreeRanking;

        // Only true switches the load type to 2; false keeps the current mType, and a later
        // setTargetType call overrides either.
        if (this.targetTreeRanking) {
            mType = 2;
        }
        return this;
    }

    public SearchTargetPresenter setAreaLevel(int area) {
        this.area = area;
        return this;
    }

    @Override
    public boolean getChoiceType() {
        return isMultiChoice;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    Handler handlerSearch = new Handler();

    @Override
    public void filterList(final String text) {
        handlerSearch.removeCallbacksAndMessages(null);
        handlerSearch.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    ArrayList<TargetInTreeRoomModel> list = Lists.newArrayList(Collections2.filter(listTargetGroup, new TargetFiltered(text)));
                    adapter.refresh(list, text);
                }
            }
        }, 400);
    }

    @Override
    public void clearChosenTargets() {
        listTargetSelect.clear();
        mView.checkEnableOrDisableOkButton();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void doneClicked() {
        // The callback gets the live selection map, not a copy. The screen closes whether or not a
        // callback was set.
        if (callBack != null) {
            callBack.onResponse(listTargetSelect);
        }
        mContainerView.back();
    }

    @Override
    public void chooseAllTargets() {
        // Rebuilds the selection from scratch: each group and its direct children are added by id,
        // and deeper levels are not visited. For example, a group with id 5 and children 6 and 7
        // leaves the map with keys 5, 6 and 7.
        listTargetSelect.clear();
        for (TargetInTreeRoomModel targetInTree : listTargetGroup) {
            listTargetSelect.put(targetInTree.getId(), targetInTree);
            if (targetInTree.getItems() != null) {
                for (TargetInTreeRoomModel child : targetInTree.getItems()) {
                    listTargetSelect.put(child.getId(), child);
                }
            }
        }

        mView.checkEnableOrDisableOkButton();
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean isDisableBtnDone() {
        return isDisable;
    }

    /**
     * Keeps a target when it, or one of its direct children, matches any of the search patterns.
     */
    public static final class TargetFiltered implements Predicate<TargetInTreeRoomModel> {
        private List<Pattern> listPattern = new ArrayList<>();

        public TargetFiltered(String text) {
            // Each name from the trimmed text is stripped of accents, lower-cased and quoted, so
            // regex characters in it match literally. A name that strips to null, or getting no
            // names at all, yields a pattern compiled from an empty string.
            List<String> stringList = SearchUtils.getTargetFullNameListFromName(text.trim());

            if (stringList != null && !stringList.isEmpty()) {
                for (String name : stringList) {
                    String fixedName = StringUtils.stripAccent(name);
                    listPattern.add(Pattern.compile(fixedName != null ? Pattern.quote(fixedName.toLowerCase()) : ""));
                }
            } else {
                listPattern.add(Pattern.compile(""));
            }
        }

        @Override
        public boolean apply(TargetInTreeRoomModel item) {

            if (listPattern == null || listPattern.isEmpty()) {
                return false;
            }

            // Patterns are tried in order, and the first match ends the check. For each pattern
            // the group itself is tested before its children.
            for (Pattern pattern : listPattern) {
                if (SearchUtils.isMatch(pattern, item)) return true;

                if (item.getItems() == null) {
                    continue;
                }

                for (TargetInTreeRoomModel child : item.getItems()) {
                    if (SearchUtils.isMatch(pattern, child)) return true;
                }
            }

            return false;
        }
    }

    public SearchTargetPresenter setTargetType(int type) {
        this.mType = type;
        return this;
    }

    public SearchTargetPresenter setDisableBtnDone(boolean isDisable) {
        this.isDisable = isDisable;
        return this;
    }

    public interface SearchTargetCallBack {
        void onResponse(HashMap<Long, TargetInTreeRoomModel> chiTieuChons);
    }

    public SearchTargetPresenter setIsSearchCorpTarget(boolean isSearchCorpTarget) {
        this.isSearchCorp = isSearchCorpTarget;
        return this;
    }

    @Override
    public HashMap<Long, TargetInTreeRoomModel> getmChiTieuChons() {
        return listTargetSelect;
    }
}
