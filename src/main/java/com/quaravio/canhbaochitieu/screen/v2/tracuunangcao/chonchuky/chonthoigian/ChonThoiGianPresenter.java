/*
 * Builds the period picker screen. Setters are chained before start() to store the user, search
 * data, cycle origin, callback, parent and multi-choice flag. start() passes these values to an
 * absolute and a relative child presenter, whose fragments fill the view's pager. On submit the
 * presenter pops the container and hands the chosen child's search data to the callback.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.ViewPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.absolute.TimeAbsolutePresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively.TimeRelativelyPresenter;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;

public class ChonThoiGianPresenter extends Presenter<ChonThoiGianContract.View, ChonThoiGianContract.Interactor> implements ChonThoiGianContract.Presenter{

    private UserDTO userDTO;
    private AdvanceSearchData mAdvanceSearchData;
    private String cycleOrigin;
    private OnSubmitTimeSelected onSubmitTimeSelected;
    private Presenter parent;
    /**
     * When false, start() turns off the absolute page's from date and hides the tab strip.
     */
    private boolean multiChoice = true;

    private ViewPagerAdapter mViewPagerAdapter;
    private TimeRelativelyPresenter mTimeRelativelyPresenter;
    private TimeAbsolutePresenter mTimeAbsolutePresenter;

    public ChonThoiGianPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public ChonThoiGianContract.View onCreateView() {
        return ChonThoiGianFragment.getInstance();
    }

    @Override
    public void start() {
        // Setters must be called before this, because the child presenters receive the fields'
        // values here; a later setter call changes only this presenter's field, not the children.
        mViewPagerAdapter = new ViewPagerAdapter(mView.getChildFragmentManager());

        mTimeRelativelyPresenter = new TimeRelativelyPresenter(mContainerView)
                .setUser(userDTO)
                .setCycleOrigin(cycleOrigin)
                .setAdvanceSearchData(mAdvanceSearchData);

        mTimeAbsolutePresenter = new TimeAbsolutePresenter(mContainerView)
                .setUser(userDTO)
                .setEnableFromDate(!multiChoice)
                .setAdvanceSearchData(mAdvanceSearchData);

        // Absolute is added first and relative second. The fragment's starting page, its tab
        // listener and submit all rely on these positions 0 and 1.
        mViewPagerAdapter.addFragment(mTimeAbsolutePresenter.getFragment(),
                getViewContext().getString(R.string.tab_thoigian_tuyetdoi));

        mViewPagerAdapter.addFragment(mTimeRelativelyPresenter.getFragment(),
                getViewContext().getString(R.string.tab_thoigian_tuongdoi));

        mView.setupViewPager(mViewPagerAdapter);

        if (!multiChoice){
            mView.disableTimeRelative();
        }
    }

    @Override
    public ChonThoiGianContract.Interactor onCreateInteractor() {
        return new ChonThoiGianInteractor(this);
    }

    public ChonThoiGianPresenter setUser(UserDTO userDTO) {
        this.userDTO = userDTO;
        return this;
    }

    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        return mAdvanceSearchData;
    }

    public ChonThoiGianPresenter setAdvanceSearchData(AdvanceSearchData mAdvanceSearchData) {
        // Stores the result of copy() rather than the given object, then clears the field of the
        // unused mode: an absolute search drops its relative time and a relative one drops its
        // absolute time. A null argument throws here.
        this.mAdvanceSearchData = mAdvanceSearchData.copy();
        if (this.mAdvanceSearchData.isAbsolute()){
            this.mAdvanceSearchData.setTimeEquivalent(null);
        }else {
            this.mAdvanceSearchData.setTimeAbsolute(null);
        }
        return this;
    }

    @Override
    public void resetTimeRelativeSelection() {
        // Needs start() to have run, because the relative presenter is created there.
        mTimeRelativelyPresenter.reset();
    }

    public ChonThoiGianPresenter setCycleOrigin(String cycleOrigin) {
        this.cycleOrigin = cycleOrigin;
        return this;
    }

    @Override
    public void submit(int currentItem) {
        // Pops the container once, and a second time when a parent is set, before calling the
        // callback. The callback must be set, since it is called without a null check.
        back();
        if (parent != null)
            back();
        // Page 1 returns the relative presenter's data; every other index returns the absolute
        // presenter's data.
        if (currentItem == 1){
            onSubmitTimeSelected.onSubmitTime(mTimeRelativelyPresenter.getAdvanceSearchData());
        }else {
            onSubmitTimeSelected.onSubmitTime(mTimeAbsolutePresenter.getAdvanceSearchData());
        }
    }

    public ChonThoiGianPresenter setParent(Presenter parent) {
        this.parent = parent;
        return this;
    }

    public ChonThoiGianPresenter setOnSubmitTimeSelected(OnSubmitTimeSelected onSubmitTimeSelected) {
        this.onSubmitTimeSelected = onSubmitTimeSelected;
        return this;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    public ChonThoiGianPresenter setMultiChoice(boolean multiChoice) {
        this.multiChoice = multiChoice;
        return this;
    }

    public interface OnSubmitTimeSelected{
        void onSubmitTime(AdvanceSearchData timeSelected);
    }
}
