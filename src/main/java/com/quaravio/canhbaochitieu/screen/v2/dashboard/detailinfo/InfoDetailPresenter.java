/*
 * Holds the InfoBlock, toolbar title and info-icon flag that a caller sets through chained setters
 * before the screen starts, creates the fragment and interactor, and pushes title and icon
 * visibility into the view in start. Construction raises the shared screen count that the
 * fragment's home button unwinds. Service-definition actions read the block's filter metadata and
 * pass to ChartDetailUtils.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.detailinfo;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;

public class InfoDetailPresenter extends Presenter<InfoDetailContract.View, InfoDetailContract.Interactor> implements InfoDetailContract.Presenter {

    private InfoBlock data;
    private String toolbarTitle;
    private boolean showInfoIcon;

    public InfoDetailPresenter(ContainerView container) {
        super(container);
        // Counted at construction, so every presenter created adds one screen to the shared count.
        TargetDetailPresenter.setCountScreen();
        showInfoIcon = false;
    }

    @Override
    public InfoDetailContract.View onCreateView() {
        return InfoDetailFragment.getInstance();
    }

    @Override
    public void start() {
        // A null title skips setTitle; the view itself also ignores empty titles.
        if (toolbarTitle != null) {
            mView.setTitle(toolbarTitle);
        }
        mView.setInfoIconVisibility(showInfoIcon);
    }

    @Override
    public InfoDetailContract.Interactor onCreateInteractor() {
        return new InfoDetailInteractor(this);
    }

    /**
     * Returns this so setters chain; data must be set before the fragment's initLayout, which
     * reads it straight away.
     */
    public InfoDetailPresenter setData(InfoBlock data) {
        this.data = data;
        return this;
    }

    @Override
    public InfoBlock getData() {
        return this.data;
    }

    @Override
    public void pushServiceDefine() {
        String serviceName = "";
        // The service id stays empty when the block has no defined service, while the label is
        // still read from filter metadata.
        if (hasServiceDefine())
            serviceName = data.getFilterMetadata().getServiceId();

        String label = this.data.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceName, label);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(data);
    }

    public InfoDetailPresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    public InfoDetailPresenter showInfoIcon(boolean showIcon) {
        this.showInfoIcon = showIcon;
        return this;
    }
}
