/*
 * Holds the data for the gauge chart detail screen. The fragment reads it in initLayout and asks
 * for the service-definition state. Callers fill the data through the chained setters before the
 * view is built. start does nothing, because the fragment pulls its data itself.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.gaugechart;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.utils.ui.ChartDetailUtils;

public class GaugeChartDetailPresenter extends Presenter<GaugeChartDetailContract.View, GaugeChartDetailContract.Interactor>
        implements GaugeChartDetailContract.Presenter {

    /**
     * Set by setData and read by the fragment's initLayout through getData.
     */
    ItemGaugeChartServiceDTO data;
    boolean showInfoIcon;

    private boolean enableCommentFeature = true;

    public GaugeChartDetailPresenter(ContainerView view) {
        super(view);
    }

    @Override
    public GaugeChartDetailContract.View onCreateView() {
        return GaugeChartDetailFragment.getInstance();
    }

    /**
     * Does nothing here; the fragment reads the data itself when its layout is built.
     */
    @Override
    public void start() {

    }

    @Override
    public GaugeChartDetailContract.Interactor onCreateInteractor() {
        return new GaugeChartDetailInteractor(this);
    }

    @Override
    public boolean hasServiceDefine() {
        return ChartDetailUtils.checkServiceIdHasDefine(data);
    }

    @Override
    public ItemGaugeChartServiceDTO getData() {
        return data;
    }

    public GaugeChartDetailPresenter setData(ItemGaugeChartServiceDTO data) {
        this.data = data;
        return this;
    }

    @Override
    public void pushServiceDefine() {
        // Without a service definition the id sent is "". The service type is still read from the
        // filter metadata.
        String serviceId = hasServiceDefine() ? data.getFilterMetadata().getServiceId() : "";
        String serviceType = data.getFilterMetadata().getServiceType();
        ChartDetailUtils.showServiceDefine(getViewContext(), serviceId, serviceType);
    }

    public GaugeChartDetailPresenter showInfoIcon(boolean show) {
        this.showInfoIcon = show;
        return this;
    }

    public GaugeChartDetailPresenter setEnableCommentFeature(boolean enableCommentFeature) {
        this.enableCommentFeature = enableCommentFeature;
        return this;
    }
}
