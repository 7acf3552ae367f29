/*
 * Drives the work-order creation screen around one CongViecModel that serves as shared form state.
 * start fills that model on a background thread and shows it. initData works out the province and
 * district from the alarm or the parent work order, builds the province and district suggestion
 * lists, and then asks the view to set up its controls. Picking a province, district, channel,
 * staff member or target updates the model and clears the chosen staff when the location or
 * channel changes. createJob validates the model, submits it through the interactor, and on
 * success notifies an optional refresh listener before navigating back.
 */
package com.quaravio.canhbaochitieu.screen.taoviec;

import android.os.AsyncTask;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.timkiemchitieu.SearchTargetPresenter;
import com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.SearchNhanVienPresenter;
import com.quaravio.canhbaochitieu.screen.v2.mapping.MapUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.widget.AutoCompleteModel;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaoViecPresenter extends Presenter<TaoViecContract.View, TaoViecContract.Interactor> implements TaoViecContract.Presenter, SearchTargetPresenter.SearchTargetCallBack , SearchNhanVienPresenter.OnChonCaNhanListener {
    /**
     * The single chosen staff member, mirrored into congViecModel by onChonCaNhan and handed to
     * the staff search screen by chonNhanVien.
     */
    private StaffDTO mUserDTO;
    /**
     * Replaced as a whole by onChonNhieuCaNhan rather than merged.
     */
    private HashMap<Long, StaffDTO> mUserDTOHashMap = new HashMap<>();
    /**
     * Created empty by the constructor. setCongViecModel must swap it in before start or initData
     * for the new model to be loaded and shown.
     */
    CongViecModel congViecModel;

    /**
     * Both lists are created fresh in initData. They are null until then, so getProvinces and
     * getDistricts return null before initData runs.
     */
    List<AutoCompleteModel> provinces;
    List<AutoCompleteModel> districts;

    /**
     * Loaded from preferences by setupDataWithVTT during initData. selectProvince later reads it,
     * so province selection relies on initData having run first.
     */
    List<UnitCorpRoomModel> allProvinces;

    private RefreshWorkListWhenSuccess refreshWorkListWhenSuccess;

    public TaoViecPresenter(ContainerView containerView) {
        super(containerView);
        congViecModel = new CongViecModel();
    }

    @Override
    public TaoViecContract.View onCreateView() {
        return TaoViecFragment.getInstance();
    }

    @Override
    public void start() {
        // The progress dialog opens on the UI thread, updateData runs off it, and the view is
        // refreshed only after loading finishes.
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                DialogUtils.showProgressDialog(mContainerView.getViewContext());
            }

            @Override
            protected Void doInBackground(Void... voids) {
                congViecModel.updateData();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                DialogUtils.dismissProgressDialog();
                mView.updateCongViecView(congViecModel);
                // Passing false keeps any channel id the loaded model already has, as long as its
                // service is a type 3 target.
                updateServiceName(congViecModel.getmService() , false);
            }
        }.execute();
    }

    @Override
    public void initData() {
        provinces = new ArrayList<>();
        districts = new ArrayList<>();

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                String provinceCode = null;
                String districtCode = null;

                // Alarm codes are read first, so a parent work order with a location can override
                // them.
                if (congViecModel.getAlarm() != null && !StringUtils.isEmpty(congViecModel.getAlarm().getProvinceCode())) {
                    provinceCode = congViecModel.getAlarm().getProvinceCode();
                    if (!StringUtils.isEmpty(congViecModel.getAlarm().getDistrictCode()))
                        districtCode = congViecModel.getAlarm().getDistrictCode();
                }

                if (congViecModel.getWoParent() != null) {
                    String location = congViecModel.getWoParent().getLocation();

                    if (!StringUtils.isEmpty(location)) {
                        // A 4-character location is a province code on its own. A longer one
                        // contributes its first 4 characters as the province and the whole string
                        // as the district; for example, "ABCD12" gives province "ABCD" and
                        // district "ABCD12".
                        if (location.length() == 4) {
                            provinceCode = location;
                        } else if (location.length() > 4) {
                            provinceCode = location.substring(0, 4);
                            districtCode = location;
                        }
                    }
                }

                // The district is looked up whenever a province code exists, even if no province
                // record was found for it.
                if (provinceCode != null) {
                    UnitCorpRoomModel provinceRoomModel = App.dashboardDatabase.unitCorpDao().findAreaByCode(provinceCode);
                    if (provinceRoomModel != null) {
                        congViecModel.setProvince(new AutoCompleteModel(provinceRoomModel.getCode(), provinceRoomModel.getName()));
                    }
                    if (districtCode != null) {
                        UnitCorpRoomModel districtRoomModel = App.dashboardDatabase.unitCorpDao().findAreaByCode(districtCode);
                        if (districtRoomModel != null) {
                            congViecModel.setDistrict(new AutoCompleteModel(districtRoomModel.getCode(), districtRoomModel.getName()));
                        }
                    }
                }

                // This runs on the background thread, after the province may have been set above,
                // so the district list can be built for that province.
                setupDataWithVTT();
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.initControl();
                mView.hideProgress();
            }
        }.execute();
    }

    /**
     * Appends the province's child areas to districts without clearing it first. The province is
     * set with the code as passed, and the district is set only when both the province and
     * district records exist.
     */
    private void setupDataWidthDistrictLevel(String provinceCode, String districtCode) {
        allProvinces = PrefWrapper.getAreas(mContainerView.getViewContext());
        UnitCorpRoomModel provinceRoomModel = App.dashboardDatabase.unitCorpDao().findAreaByCode(provinceCode);

        if (provinceRoomModel != null) {
            districts.addAll(MapUtils.listAreaToComplete(provinceRoomModel.getChilds()));
        }
        if (provinceRoomModel != null) {
            congViecModel.setProvince(new AutoCompleteModel(provinceCode, provinceRoomModel.getName()));
            UnitCorpRoomModel districtRoomModel = App.dashboardDatabase.unitCorpDao().findAreaByCode(districtCode);
            if (districtRoomModel != null) {
                congViecModel.setDistrict(new AutoCompleteModel(districtRoomModel.getCode(), districtRoomModel.getName()));
            }
        }
    }

    /**
     * Like setupDataWidthDistrictLevel, but it resolves the province through ProviderUtils with
     * the view context instead of the Room DAO, and it never sets a district.
     */
    private void setupDataWithProvince(String provinceCode) {
        allProvinces = PrefWrapper.getAreas(mContainerView.getViewContext());
        UnitCorpRoomModel provinceRoomModel = ProviderUtils.findAreaByCode(mContainerView.getViewContext(), provinceCode);

        if (provinceRoomModel != null) {
            districts.addAll(MapUtils.listAreaToComplete(provinceRoomModel.getChilds()));
        }
        if (provinceRoomModel != null) {
            congViecModel.setProvince(new AutoCompleteModel(provinceCode, provinceRoomModel.getName()));
        }
    }

    private void setupDataWithVTT() {
        allProvinces = PrefWrapper.getAreas(mContainerView.getViewContext());

        // Appends rather than replaces. Because initData creates the lists fresh, each initData
        // call starts from empty lists.
        provinces.addAll(MapUtils.listAreaToComplete(allProvinces));
        if (congViecModel.getProvince() != null) {
            districts.clear();
            List<UnitCorpRoomModel> unitCorps = new ArrayList<>();
            // Only areas at bu level 2 become district suggestions. The same filter is repeated in
            // selectProvince.
            for (UnitCorpRoomModel corp : ProviderUtils.getDistricts(allProvinces, congViecModel.getProvince().getId())) {
                if (corp.getBuLevel() == 2) {
                    unitCorps.add(corp);
                }
            }
            districts.addAll(MapUtils.listAreaToComplete(unitCorps));
        }
    }

    @Override
    public void createJob() {
        // Validate when create.
        if (congViecModel.validate() != null)
            return;

        DialogUtils.showProgressDialog(mContainerView.getViewContext());

        mInteractor.taoViec(congViecModel, new BaseCallback<Object>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                DialogUtils.dismissProgressDialog();
                mView.onRequestError(errorCode, errorMessage);
                String message = "";
                // A null, empty or whitespace-only message such as "  " falls back to the
                // tao_viec_failed string, so the alert never shows blank text.
                if (errorMessage == null || errorMessage.trim().isEmpty()) {
                    message = getViewContext().getString(R.string.tao_viec_failed);
                } else {
                    message = errorMessage;
                }
                mView.showAlertDialog(message);
            }

            @Override
            public void onSuccess(Object response) {
                DialogUtils.dismissProgressDialog();
                Toast.makeText(mContainerView.getViewContext(), ViewUtils.getStringFromXml(R.string.solve_success, App.getInstance()), Toast.LENGTH_SHORT).show();
                // The listener is optional and fires before back(), while this screen is still on
                // the stack.
                if (refreshWorkListWhenSuccess != null) {
                    refreshWorkListWhenSuccess.refreshWhenCreateWOSuccess();
                }
                mContainerView.back();
            }
        });
    }

    @Override
    public CongViecModel getCongViecModel() {
        return congViecModel;
    }

    @Override
    public void chonNhanVien() {
        // Province and district ids are passed as null when nothing is chosen. The picked staff
        // member comes back through onChonCaNhan because this presenter registers itself as the
        // listener.
        new SearchNhanVienPresenter(mContainerView)
                .setUserDTO(mUserDTO)
                .setProvinceId(congViecModel.getProvince() == null ? null : congViecModel.getProvince().getId())
                .setDistrictId(congViecModel.getDistrict() == null ? null : congViecModel.getDistrict().getId())
                .setChannelId(congViecModel.getChannelId() != null ? congViecModel.getChannelId() : null)
                .setOnChonUserListener(this)
                .pushView();
    }

    @Override
    public HashMap<Long, StaffDTO> getUserDTOHashMap() {
        return mUserDTOHashMap;
    }

    @Override
    public void setUserDTOHashMap(HashMap<Long, StaffDTO> userDTOHashMap) {
        this.mUserDTOHashMap = userDTOHashMap;
    }

    @Override
    public StaffDTO getUserDTO() {
        return mUserDTO;
    }

    @Override
    public void setUserDTO(StaffDTO userDTO) {
        this.mUserDTO = userDTO;
    }

    public TaoViecPresenter setCongViecModel(CongViecModel congViecModel) {
        this.congViecModel = congViecModel;
        return this;
    }

    @Override
    public TaoViecContract.Interactor onCreateInteractor() {
        return new TaoViecInteractor(this);
    }

    @Override
    public List<AutoCompleteModel> getProvinces() {
        return provinces;
    }

    public TaoViecPresenter setProvinces(List<AutoCompleteModel> provinces) {
        this.provinces = provinces;
        return this;
    }

    @Override
    public List<AutoCompleteModel> getDistricts() {
        return districts;
    }

    public TaoViecPresenter setDistricts(List<AutoCompleteModel> districts) {
        this.districts = districts;
        return this;
    }

    @Override
    public void selectProvince(final AutoCompleteModel province) {

        if (congViecModel == null)
            return;

        // A null province clears both the province and the district, and skips the district
        // reload.
        if (province == null) {
            congViecModel.setProvince(null);
            congViecModel.setDistrict(null);
            return;
        }

        // Choosing a first province clears the staff. Switching to a province whose content
        // differs when compared case-insensitively also clears the staff and the district, while
        // re-picking the same name keeps the district.
        if (congViecModel.getProvince() == null) {
            clearChonCaNhan();
        } else if (province.getContent() != null && !congViecModel.getProvince().getContent().equalsIgnoreCase(province.getContent())) {
            clearChonCaNhan();
            congViecModel.setDistrict(null);
        }
        congViecModel.setProvince(province);

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                List<UnitCorpRoomModel> unitCorps = new ArrayList<>();
                for (UnitCorpRoomModel corp : ProviderUtils.getDistricts(allProvinces, province.getId())) {
                    if (corp.getBuLevel() == 2) {
                        unitCorps.add(corp);
                    }
                }
                // Assigns a new list instead of clearing the old one, so a list handed out earlier
                // by getDistricts keeps its previous contents.
                districts = MapUtils.listAreaToComplete(unitCorps);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                mView.updateDistrictList(districts);
            }
        }.execute();
    }

    @Override
    public void selectDistrict(AutoCompleteModel district) {
        if (congViecModel == null)
            return;

        // Clearing the district leaves the chosen staff untouched. Only a first or changed
        // district clears them.
        if (district == null) {
            congViecModel.setDistrict(null);
            return;
        }

        if (congViecModel.getDistrict() == null) {
            clearChonCaNhan();
        } else if (district.getContent() != null && !congViecModel.getDistrict().getContent().equalsIgnoreCase(district.getContent())) {
            clearChonCaNhan();
        }
        congViecModel.setDistrict(district);
    }

    @Override
    public void back() {
        ViewUtils.hideKeyBoard(getViewContext());
        mContainerView.back();
    }

    @Override
    public void chonChiTieu(int targetType) {
        // The current service is passed in as the preselected target of a single-choice search.
        // The result returns through onResponse.
        ArrayList<TargetInTreeRoomModel> uoList = new ArrayList<>();
        if (congViecModel.getmService() != null) {
            uoList.add(congViecModel.getmService());
        }
        new SearchTargetPresenter(mContainerView)
                .setTargetType(targetType)
                .setMultiChoice(false)
                .setDisableBtnDone(true)
                .setSearchTargetCallBack(this)
                .setTargetList(uoList)
                .pushView();
    }

    @Override
    public void onResponse(HashMap<Long, TargetInTreeRoomModel> listChiTieuModels) {
        if (listChiTieuModels == null) {
            return;
        }

        // The search is single choice, so only the first entry of the map is used.
        TargetInTreeRoomModel model = listChiTieuModels.values().iterator().next();
        // When the current service is a type 3 target, false is passed so its channel id is kept.
        // In every other case true forces the default channel. For example, moving from one type 3
        // service to another keeps the chosen channel.
        if (congViecModel.getmService() != null && congViecModel.getmService().getId() != 0) {
            if (mInteractor.getTargetType(congViecModel.getmService().getId()+"","3") == 3) {
                updateServiceName(model , false);
            } else {
                updateServiceName(model , true);
            }
        } else {
            updateServiceName(model , true);
        }

        // The model is updated only after updateServiceName, so the check above still sees the
        // previous service.
        congViecModel.setmService(model);
    }

    public void updateServiceName(TargetInTreeRoomModel targetInTreeRoomModel , boolean isUpdateChanelId) {
        // The view is always given the name, even for a null target. Channel state changes only
        // when the target is non-null and has a non-zero id.
        mView.updateServiceName(targetInTreeRoomModel);
        if (targetInTreeRoomModel != null && targetInTreeRoomModel.getId()!=0) {
            if (mInteractor.getTargetType(targetInTreeRoomModel.getId()+"","3") == 3) {
                // The default channel is loaded when a reset is forced or when no channel is set
                // yet, and the picker is then enabled with the resulting id.
                if (isUpdateChanelId || congViecModel.getChannelId() == null) {
                    initDefaultChannelId();
                }
                mView.setPickChannelState(true, congViecModel.getChannelId());
            } else {
                // Targets that are not type 3 drop the channel and disable the picker.
                congViecModel.setChannelId(null);
                mView.setPickChannelState(false,null);
            }
        }
    }

    /**
     * Sets the channel id, stored as a string, only when a default channel exists and its id
     * appears among all stored channels. Otherwise the current channel id is left as is.
     */
    public void initDefaultChannelId(){
        List<ChannelEntity> listChanelEntities = new ArrayList<>();
        listChanelEntities.addAll(App.dashboardDatabase.chanelDao().getAllChanel());
        ChannelEntity channelEntity = App.dashboardDatabase.chanelDao().getDefaultChannel();
        if(channelEntity != null){
            for(int i=0;i< listChanelEntities.size() ; i++){
                if(channelEntity.getId() == listChanelEntities.get(i).getId()){
                    congViecModel.setChannelId(listChanelEntities.get(i).getId()+"");
                    break;
                }
            }
        }
    }

    @Override
    public CongViecModel getModel() {
        return congViecModel;
    }

    @Override
    public void onChonNhieuCaNhan(HashMap<Long, StaffDTO> staffDTOHashMap) {
        // The whole multi-selection map replaces the previous one.
        setUserDTOHashMap(staffDTOHashMap);
        List<String> nhanVienList = new ArrayList<>();
        for (StaffDTO staffDTO : staffDTOHashMap.values()) {
            nhanVienList.add(staffDTO.getStaffName());
        }
    }

    @Override
    public void onChonCaNhan(StaffDTO userDTO) {
        // Keeps the presenter, the model and the view in step with the same staff member.
        // clearChonCaNhan does the same with null.
        setUserDTO(userDTO);
        congViecModel.setUserDTO(userDTO);
        mView.updateUser(userDTO);
    }

    @Override
    public void clearChonCaNhan() {
        setUserDTO(null);
        congViecModel.setUserDTO(null);
        mView.updateUser(null);
    }

    @Override
    public void setOnChiTieuKenhItemClick(ChannelEntity kenh) {
        // A null channel is ignored. The staff is cleared when no channel was set or the id
        // changes, with both ids compared as strings.
        if (kenh == null)
            return;

        if (congViecModel != null) {
            if (congViecModel.getChannelId() == null || !congViecModel.getChannelId().equals(String.valueOf(kenh.getId()))) {
                clearChonCaNhan();
            }
        }
        if (congViecModel != null)
            congViecModel.setChannelId(String.valueOf(kenh.getId()));
    }

    /**
     * Returns this so the caller can chain it with other setters.
     */
    public TaoViecPresenter setRefreshWorkListWhenSuccess(RefreshWorkListWhenSuccess refreshWorkListWhenSuccess) {
        this.refreshWorkListWhenSuccess = refreshWorkListWhenSuccess;
        return this;
    }

    public interface RefreshWorkListWhenSuccess{
        void refreshWhenCreateWOSuccess();
    }
}
