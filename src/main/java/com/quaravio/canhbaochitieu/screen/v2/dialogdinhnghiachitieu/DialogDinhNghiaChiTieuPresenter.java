/*
 * Builds the list of definitions the dialog shows and handles clicks on links in it. start takes
 * one source, in this order: an info text shown as a single entry under an information title, then
 * names looked up by name, then ids looked up by id. The service type defaults to DASHBOARD, and
 * GROUP is read as DASHBOARD. A counter in Constants.staticObject tracks stacked dialogs: the
 * constructor adds one, back subtracts one, closePop sets zero and resetCountOfVisibleScreen sets
 * one. The fluent setters must run before start.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.List;

class DialogDinhNghiaChiTieuPresenter extends Presenter<DialogDinhNghiaChiTieuContract.View, DialogDinhNghiaChiTieuContract.Interactor>
        implements DialogDinhNghiaChiTieuContract.Presenter, DialogDinhNghiaChiTieuAdapter.OnServiceDefinitionClick {
    private List<String> listServiceId;
    private List<String> listServiceName;
    private String kpiType;

    private String info;
    private DialogDinhNghiaChiTieuAdapter adapter;

    public DialogDinhNghiaChiTieuPresenter setListServiceName(List<String> listServiceName) {
        this.listServiceName = listServiceName;
        return this;
    }

    public DialogDinhNghiaChiTieuPresenter setKpiType(String kpiType) {
        this.kpiType = kpiType;
        return this;
    }

    public DialogDinhNghiaChiTieuPresenter setChiTieuId(String chiTieuId) {
        listServiceId = new ArrayList<>();
        listServiceId.add(chiTieuId);
        return this;
    }

    public DialogDinhNghiaChiTieuPresenter setListServiceId(List<String> listServiceId) {
        this.listServiceId = listServiceId;
        return this;
    }

    private String serviceType;

    public DialogDinhNghiaChiTieuPresenter(ContainerView containerView) {
        super(containerView);
        // The dialog is counted as soon as the presenter is created, even before its view is
        // pushed.
        Constants.staticObject.setCountOfVisibleScreen(Constants.staticObject.getCountOfVisibleScreen() + 1);
    }

    @Override
    public DialogDinhNghiaChiTieuContract.View onCreateView() {
        return DialogDinhNghiaChiTieuFragment.getInstance();
    }

    @Override
    public void start() {
        List<ServiceDefineModel> list = new ArrayList<>();
        // A non-empty name list takes precedence over the id list; an empty one falls through to
        // the ids.
        if (listServiceName != null && listServiceName.size() > 0) {
            if (info != null) {
                list.add(new ServiceDefineModel(info));
                mView.setTitle(getViewContext().getString(R.string.txt_information));
            } else {
                for (String serviceName : listServiceName) {
                    // A null type becomes the text of LookupAvaiable.DASHBOARD, and GROUP in any
                    // case becomes "DASHBOARD". The result stays in the field, and later link
                    // clicks reuse it.
                    if (serviceType == null) {
                        serviceType = LookupAvaiable.DASHBOARD.toString();
                    }

                    if ("GROUP".equalsIgnoreCase(serviceType)) {
                        serviceType = "DASHBOARD";
                    }

                    // Names with no matching row are skipped silently, so a partly unknown list
                    // shows only the matches.
                    final ServiceDefineModel s = App.dashboardDatabase.daoAccess().findByName(serviceName, serviceType);
                    if (s != null) {
                        list.add(s);
                    }
                }
            }
        } else {
            if (info != null) {
                list.add(new ServiceDefineModel(info));
                mView.setTitle(getViewContext().getString(R.string.txt_information));
            } else {
                // A null id list leaves the list empty, which leads to showNotFound.
                if (listServiceId != null) {
                    for (String chiTieuId : listServiceId) {
                        if (serviceType == null) {
                            serviceType = LookupAvaiable.DASHBOARD.toString();
                        }

                        if ("GROUP".equalsIgnoreCase(serviceType)) {
                            serviceType = "DASHBOARD";
                        }
                        final ServiceDefineModel s = App.dashboardDatabase.daoAccess().findById(chiTieuId, serviceType);
                        if (s != null) {
                            list.add(s);
                        }
                    }
                }
            }
        }
        // The adapter is created only for a non-empty list, so getAdapter returns null after
        // showNotFound.
        if (list.size() != 0) {
            adapter = new DialogDinhNghiaChiTieuAdapter(list, this, getViewContext());
            mView.initList();
        } else {
            mView.showNotFound();
        }

        // A count of exactly one means no earlier dialog is stacked, so back has nothing to return
        // to and its icon is hidden.
        if (Constants.staticObject.getCountOfVisibleScreen() == 1) {
            mView.setIconBackVisibility(false);
        }
    }

    @Override
    public DialogDinhNghiaChiTieuAdapter getAdapter() {
        return adapter;
    }

    @Override
    public DialogDinhNghiaChiTieuContract.Interactor onCreateInteractor() {
        return new DialogDinhNghiaChiTieuInteractor(this);
    }

    @Override
    public void closePop() {
        getViewContext().finish();
        // Closing finishes the whole activity, so every stacked dialog goes with it and the
        // counter restarts at zero.
        Constants.staticObject.setCountOfVisibleScreen(0);
    }

    private void finishWithNotFoundMessage() {
        mView.finishWithNotFound();
    }

    @Override
    public void back() {
        mContainerView.back();
        Constants.staticObject.setCountOfVisibleScreen(Constants.staticObject.getCountOfVisibleScreen() - 1);
    }

    @Override
    public void onLinkServiceDefinitionClick(String name) {
        // Keeps only the digits of the clicked text; for example, "KPI 12a3" gives "123", and text
        // without digits gives an empty id.
        String chiTieuId = CharMatcher.DIGIT.retainFrom(name);

        if (serviceType == null) {
            serviceType = LookupAvaiable.DASHBOARD.toString();
        }

        if ("GROUP".equalsIgnoreCase(serviceType)) {
            serviceType = "DASHBOARD";
        }

        final ServiceDefineModel s = App.dashboardDatabase.daoAccess().findById(chiTieuId, serviceType);
        // Only a row that exists and reports shouldShow() opens a nested dialog; otherwise a
        // not-found toast appears.
        if (s != null && s.shouldShow()) {
            // The new presenter increments the counter in its constructor and carries over the
            // already normalized serviceType.
            new DialogDinhNghiaChiTieuPresenter(mContainerView)
                    .setChiTieuId(chiTieuId)
                    .setServiceType(serviceType)
                    .pushView();
        } else {
            finishWithNotFoundMessage();
        }
    }

    public DialogDinhNghiaChiTieuPresenter setInfo(String info) {
        this.info = info;
        return this;
    }
    public DialogDinhNghiaChiTieuPresenter setServiceType(String serviceType) {
        this.serviceType = serviceType;
        return this;
    }
    public DialogDinhNghiaChiTieuPresenter resetCountOfVisibleScreen() {
        // Sets the counter to one whatever its value, so start treats this dialog as the first one
        // and hides back.
        Constants.staticObject.setCountOfVisibleScreen(1);
        return this;
    }
}
