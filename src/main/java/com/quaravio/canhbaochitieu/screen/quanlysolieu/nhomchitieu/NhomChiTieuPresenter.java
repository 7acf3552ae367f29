package com.quaravio.canhbaochitieu.screen.quanlysolieu.nhomchitieu;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupTypeDao;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.mapper.TargetGroupTypeModelMapper;
import com.quaravio.canhbaochitieu.screen.DrawerToggleListener;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.SoLieuChiTieuPresenter;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the screen's presenter and the click listener for every nested group list.
 */
public class NhomChiTieuPresenter extends Presenter<NhomChiTieuContract.View, NhomChiTieuContract.Interactor>
        implements NhomChiTieuContract.Presenter, TargetGroupAdapter.OnItemClicked {
    private NhomChiTieuAdapter mAdapter;
    /**
     * The full, unfiltered list. Searches read from it and never change it; only bindData replaces
     * it.
     */
    private List<TargetGroupType> mTargetGroupTypes = new ArrayList<>();
    private DrawerToggleListener mDrawerToggleListener;
    /**
     * Serializes searchNhomChiTieu so two filter runs never refresh the adapter at the same time.
     * bindData does not take this lock.
     */
    private final Object LOCK = new Object();

    private boolean showBackButton;
    private boolean showCloseButton;
    private String toolbarTitle;

    public NhomChiTieuPresenter(ContainerView containerView) {
        super(containerView);
    }

    /**
     * Loads the group types from the local database first. Only when that yields nothing does it
     * ask the interactor to fetch them from the server.
     */
    @Override
    public void start() {
        TargetGroupTypeDao targetGroupTypeDao = TargetGroupTypeDao.getInstance();
        TargetGroupTypeModelMapper targetGroupTypeModelMapper = new TargetGroupTypeModelMapper();
        List<TargetGroupType> targetGroupTypes = targetGroupTypeModelMapper.transform2(targetGroupTypeDao.getAllTargetGroupType());
        // A null or empty local result falls back to the server, and a non-empty one is used
        // without any network call.
        if (targetGroupTypes == null || targetGroupTypes.isEmpty()) {
            mInteractor.getData(new CommonCallback<List<TargetGroupType>>(getViewContext()) {
                @Override
                public void onSuccess(List<TargetGroupType> obj) {
                    super.onSuccess(obj);
                    // bindData runs only on success. Otherwise mAdapter stays null and every
                    // search returns early.
                    bindData(obj);
                }
            });
        } else {
            bindData(targetGroupTypes);
        }
    }

    /**
     * Either data source ends here. The adapter copies the list, so its later refreshes never
     * change mTargetGroupTypes.
     */
    private void bindData(List<TargetGroupType> targetGroupTypes) {
        mTargetGroupTypes = targetGroupTypes;
        mAdapter = new NhomChiTieuAdapter(getViewContext(), mTargetGroupTypes).setOnItemClicked(this);
        mView.bindData(mAdapter);
    }

    @Override
    public NhomChiTieuContract.View onCreateView() {
        return NhomChiTieuFragment.getInstance();
    }

    @Override
    public NhomChiTieuContract.Interactor onCreateInteractor() {
        return new NhomChiTieuInteractor(this);
    }

    @Override
    public NhomChiTieuAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void searchNhomChiTieu(String keyword) {

        synchronized (LOCK) {
            // Before any data arrives there is nothing to filter, and the keystroke is dropped
            // rather than kept for later.
            if (mAdapter == null) {
                return;
            }
            keyword = StringUtils.trimToSearch(keyword);
            List<TargetGroupType> results = new ArrayList<>();
            List<TargetGroupType> temp = new ArrayList<>(mTargetGroupTypes);

            // An empty keyword restores every group type, including types with no groups, which
            // the filter branch below always drops.
            if (StringUtils.isEmpty(keyword)) {
                mAdapter.refesh(temp);
            } else {
                for (TargetGroupType item : temp) {
                    if (item.getTargetGroups() != null && !item.getTargetGroups().isEmpty()) {
                        // A new TargetGroupType with the same type and title collects only the
                        // matches, so the original's group list is left untouched. This needs
                        // newest.getTargetGroups() to return an empty list that accepts add.
                        TargetGroupType newest = new TargetGroupType(item.getType(), item.getTitle());
                        for (TargetGroup i : item.getTargetGroups()) {
                            //strip accents from keyword and group name
                            String s = StringUtils.stripAccent(i.getName()).toLowerCase();
                            // After both sides are lowercased, contains makes this a substring
                            // match. For names without accents, the keyword "thu" keeps a group
                            // named "Tong Thu" and drops one named "Chi".
                            String k = StringUtils.stripAccent(keyword).toLowerCase();
                            if (s.contains(k))
                                newest.getTargetGroups().add(i);
                        }
                        // A type with no matching group is left out entirely.
                        if (!newest.getTargetGroups().isEmpty()) {
                            results.add(newest);
                        }
                    }
                }
                mAdapter.refesh(results);
            }
        }
    }

    public NhomChiTieuPresenter setDrawerToggleListener(DrawerToggleListener drawerToggleListener) {
        mDrawerToggleListener = drawerToggleListener;
        return this;
    }

    @Override
    public void openLeftMenu() {
        // Throws NullPointerException unless setDrawerToggleListener was called first.
        mDrawerToggleListener.onToggleDrawer();
    }

    @Override
    public void onItemClicked(TargetGroup targetGroup, Constants.GroupTargetType targetType) {
        // Each tap builds and pushes a new detail screen on the same container, passing the tapped
        // group and the type of its list.
        new SoLieuChiTieuPresenter(mContainerView)
                .setTargetGroup(targetGroup)
                .setGroupTargetType(targetType)
                .pushView();
    }

    /**
     * Like the other setters, it returns this so calls can be chained after the constructor.
     */
    public NhomChiTieuPresenter setToolbarTitle(String title) {
        toolbarTitle = title;
        return this;
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    public NhomChiTieuPresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public NhomChiTieuPresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }
}
