/*
 * Serves the login presenter's data needs by passing each call to either the network or local
 * storage. Network methods build a call from ServiceBuilder and enqueue it with the caller's
 * callback, so results arrive later through that callback and the method returns at once.
 * Target-tree rows go through the target tree DAO on App.dashboardDatabase. Target keys, styles,
 * channels and service definitions go through singleton DAOs fetched into fields when this object
 * is constructed. Storage methods run on the caller's thread and return the DAO's result directly.
 */
package com.quaravio.canhbaochitieu.screen.dangnhap;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.ChannelDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.ServiceDefineDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetInTreeDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetKeyDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetStyleDao;
import com.quaravio.canhbaochitieu.datasource.dto.AreaScopeRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.CaptchaDTO;
import com.quaravio.canhbaochitieu.datasource.dto.LoginDto;
import com.quaravio.canhbaochitieu.datasource.dto.MetaDataRequestDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataVersion;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaScopes;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.entity.ServiceDefineEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetKeyEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetStyleEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;

import java.util.List;
import java.util.TimeZone;

class LoginInteractor extends Interactor<LoginContract.Presenter> implements LoginContract.Interactor {

    TargetInTreeDao searchTargetDao = TargetInTreeDao.getInstance();

    /**
     * Each DAO field is fetched from its getInstance() once per interactor, when the object is
     * constructed.
     */
    TargetKeyDao searchTargetKeyDao = TargetKeyDao.getInstance();

    TargetStyleDao targetStyleDao = TargetStyleDao.getInstance();

    ChannelDao channelDao = ChannelDao.getInstance();

    ServiceDefineDao serviceDefineDao = ServiceDefineDao.getInstance();

    LoginInteractor(LoginContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void login(String captchaId, String captchaContent, LoginDto loginRequest, CommonCallback<Object> callback) {
        // Takes the device's current default zone ID at call time, for example "Europe/Paris", so
        // a change of zone on the device affects the next login.
        String systemTimezoneId = TimeZone.getDefault().getID();
        // Login alone uses getApiServiceLogin. The captcha id and content, the fixed "295", the
        // zone ID and the request body all go into the one login call.
        ServiceBuilder.getApiServiceLogin()
                .login(captchaId, captchaContent, "295", systemTimezoneId, loginRequest).enqueue(callback);
    }

    @Override
    public void getCaptcha(BaseCallback<CaptchaDTO> callback) {
        ServiceBuilder.getApiService(false).loadCaptchaImage().enqueue(callback);
    }

    @Override
    public void insertAllTargetInTree(List<TargetInTreeRoomModel> targetTrees) {
        // Each list insert in this class writes through insertMultiTargetTree, so rows from any of
        // them end up in the same target-tree store.
        App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetTrees);
    }

    @Override
    public void insertAllRankingTarget(List<TargetInTreeRoomModel> results) {
        App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(results);
    }

    @Override
    public void insertAllChannelTarget(List<TargetInTreeRoomModel> channelTargets) {
        App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(channelTargets);
    }

    @Override
    public void insertAllGroupTarget(List<TargetInTreeRoomModel> listGroup) {
        App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(listGroup);
    }

    @Override
    public void insertAllProductTarget(List<TargetInTreeRoomModel> groupProduct) {
        App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(groupProduct);
    }

    @Override
    public void insertTarget(TargetInTreeRoomModel targetInTrees) {
        // insertTarget, updateTarget and deleteTarget each work on one row through the same
        // target-tree DAO as the list inserts.
        App.dashboardDatabase.targetTreeDao().insertSingleTargetTree(targetInTrees);
    }

    @Override
    public void updateTarget(TargetInTreeRoomModel target) {
        App.dashboardDatabase.targetTreeDao().updateTargetTree(target);
    }

    @Override
    public void deleteTarget(TargetInTreeRoomModel targetInTrees) {
        App.dashboardDatabase.targetTreeDao().delete(targetInTrees);
    }

    @Override
    public List<TargetInTreeRoomModel> getAllTarget() {
        // The 1 filters by row type, so rows of any other type are left out of the result.
        return App.dashboardDatabase.targetTreeDao().getAllTargetByType(1);
    }

    @Override
    public long insert(List<TargetKeyEntity> targetKeys) {
        return searchTargetKeyDao.insert(targetKeys);
    }

    @Override
    public void deleteAll() {
        searchTargetKeyDao.deleteAll();
    }

    @Override
    public List<TargetKeyEntity> getAllSearchTargetKey() {
        return searchTargetKeyDao.getAllSearchTargetKey();
    }

    @Override
    public long insertTargetStyleList(List<TargetStyleEntity> targetStyles) {
        return targetStyleDao.insert(targetStyles);
    }

    @Override
    public long insertAllChannel(List<ChannelEntity> channels) {
        // Channel entities are written through the channel DAO's insertAllTargetGroup method. That
        // method's return value is passed straight back.
        return channelDao.insertAllTargetGroup(channels);
    }

    @Override
    public long insertAllServiceDefine(List<ServiceDefineEntity> serviceDefines) {
        return serviceDefineDao.insert(serviceDefines);
    }

    @Override
    public void getMetaData(MetadataVersion requestVersion, BaseCallback<UserDTO> callback) {
        // The version goes into a new MetaDataRequestDTO. The UserDTO response arrives only
        // through the callback.
        ServiceBuilder.getApiService(false).getMetadata(new MetaDataRequestDTO(requestVersion)).enqueue(callback);
    }

    @Override
    public void getNewMetaData(MetadataVersion requestVersion, BaseCallback<MetadataDTO> callback) {
        ServiceBuilder.getApiService(false).getNewMetadata(new MetaDataRequestDTO(requestVersion)).enqueue(callback);
    }

    @Override
    public void getAreaScope(AreaScopeRequestDTO requestDTO, BaseCallback<AreaScopes> callback) {
        ServiceBuilder.getApiService(false).getAreaScope(requestDTO).enqueue(callback);
    }
}
