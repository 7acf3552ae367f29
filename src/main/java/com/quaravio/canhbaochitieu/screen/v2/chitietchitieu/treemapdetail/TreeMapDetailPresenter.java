/*
 * Holds the tree map detail screen's state and creates its fragment and interactor. Callers chain
 * setData and setToolbarTitle before the view is shown, since getData, onSingleClick and the
 * service definition methods read mData without a null check of their own. A cell tap turns the
 * screen's search filter into a narrower one for that cell and opens a target detail screen with
 * it.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.treemapdetail;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMap;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.constants.ObjectType;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;

public class TreeMapDetailPresenter extends Presenter<TreeMapDetailContract.View, TreeMapDetailContract.Interactor> implements TreeMapDetailContract.Presenter {

    /**
     * Chart data given through setData; each method here that reads filter metadata assumes this
     * is non-null.
     */
    private ItemTreeMapServiceDTO mData;

    private String title;

    private boolean enableCommentFeature = true;

    public TreeMapDetailPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TreeMapDetailContract.View onCreateView() {
        return TreeMapDetailFragment.getInstance();
    }

    @Override
    public TreeMapDetailContract.Interactor onCreateInteractor() {
        return new TreeMapDetailInteractor(this);
    }

    public TreeMapDetailPresenter setData(ItemTreeMapServiceDTO data) {
        mData = data;
        return this;
    }

    @Override
    public ItemTreeMapServiceDTO getData() {
        return mData;
    }

    @Override
    public void onSingleClick(ItemTreeMap itemTreeMap) {
        // Navigation refines an existing search filter, so a tap on a chart without one does
        // nothing.
        if (mData.getFilterMetadata() == null || mData.getFilterMetadata().getmSearchData() == null) {
            return;
        }

        // Edits the value returned by copy() rather than the filter object held in mData.
        SearchData searchData = mData.getFilterMetadata().getmSearchData().copy();

        TargetInTreeRoomModel localTarget = null;

        if (mData.getObjectType() == null) {
            return;
        }

        // valueOf throws IllegalArgumentException for a name not in ObjectType; a type other than
        // the three handled cases leaves the filter unchanged.
        switch (ObjectType.valueOf(mData.getObjectType())) {
            case PROVINCE:
                searchData.setProvice(ProviderUtils.findAreaByCode(getViewContext(), itemTreeMap.getObjectId()));
                break;
            case DISTRICT:
                searchData.setDistrict(ProviderUtils.findAreaByCode(mContainerView.getViewContext(), itemTreeMap.getObjectId()));
                break;
            case SERVICE:
                // A service cell needs a matching local target; if none is found the tap is
                // dropped before the filter is changed.
                localTarget = ProviderUtils.findTargetById(itemTreeMap.getObjectId());
                if (localTarget == null) {
                    return;
                }
                searchData.setmTarget(localTarget);
                searchData.setServiceId(itemTreeMap.getObjectId());
                break;
        }

        // For province and district cells the target must already come from the original filter;
        // without one, no detail screen opens.
        if (searchData.getmTarget() == null) {
            return;
        }

        // The new screen gets the refined filter and is marked as a detail screen before being
        // pushed onto the same container.
        new TargetDetailPresenter(mContainerView)
                .setSearchData(searchData)
                .setDetailScreen(true)
                .pushView();


    }

    @Override
    public void start() {

    }

    public TreeMapDetailPresenter setToolbarTitle(String title) {
        this.title = title;
        return this;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public void pushServiceDefine() {
        // When no definition exists an empty id is passed, while the service type is still read
        // from filter metadata, which must be non-null here.
        String serviceId = hasServiceDefine() ? mData.getFilterMetadata().getServiceId() : "";
        String serviceType = mData.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    @Override
    public boolean hasServiceDefine() {
        // The fragment uses this to show the info icon and pushServiceDefine uses it to pick the
        // id, so both follow the same check on mData.
        return ChartDetailUtils.checkServiceIdHasDefine(mData);
    }

    public TreeMapDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }

}
