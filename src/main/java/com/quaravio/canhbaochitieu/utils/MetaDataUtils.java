/*
 * Stores metadata delivered from the server: lists go into Room tables through
 * App.dashboardDatabase and DAO singletons, and menu settings go into preferences through
 * PrefWrapper. Both save-all methods run in the same order. Channels are replaced outright, while
 * each target-tree list replaces only the rows of its own type number and only when it has
 * entries; target styles follow the same non-empty rule, and product classes are inserted last.
 * The save-new methods merge the incoming menu fields into the object already in preferences, so
 * fields not copied keep their stored values. A WebView dialog shows an HTML notice and reports
 * its closing through a callback.
 */
package com.quaravio.canhbaochitieu.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.db.dao.ProductClassDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.ServiceDefineDao;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetKeyDao;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductClassDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ServiceTreeDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TargetStyleDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ChannelEntity;
import com.quaravio.canhbaochitieu.datasource.room.model.TargetInTreeRoomModel;
import com.quaravio.canhbaochitieu.mapper.ProductModelMapper;
import com.quaravio.canhbaochitieu.mapper.ServiceDefineMapper;
import com.quaravio.canhbaochitieu.mapper.TargetKeyModelMapper;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.model.ServiceDefinition;

import java.util.List;

public class MetaDataUtils {

    /**
     * Expects non-null data; when the channel part is present, its channel list and default
     * channel must also be non-null, since both are dereferenced unchecked.
     */
    public static void saveAllMetaData(MetadataDTO data) {
        if (data.getmChannelAvailableDTO() != null) {
            List<ChannelEntity> channelEntities = data.getmChannelAvailableDTO().getChannelList();
            for (ChannelEntity channelEntity : channelEntities) {
                // Flags every entity whose id equals the default's: with ids 3, 5 and 7 and
                // default 5, only 5 is marked default and the other two are cleared.
                channelEntity.setDefaultChannel(channelEntity.getId() == data.getmChannelAvailableDTO().getChanelDefault().getId());
            }
            // Unlike the lists below, channels are wiped even when the new list is empty, which
            // leaves the channel table empty.
            App.dashboardDatabase.chanelDao().deleteAll();
            App.dashboardDatabase.chanelDao().insertMultiChanel(channelEntities);
        }

        ServiceTreeDTO serviceTreeDTO = data.getServiceTreeDTO();
        if (serviceTreeDTO != null) {
            List<TargetInTreeRoomModel> targetInTreeRoomModels = serviceTreeDTO.getTargetList();
            // A null or empty list skips both steps, so the rows already stored for that type are
            // kept; because the delete is by type, the other lists' rows are untouched.
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                // The number given to deleteAllByType ties each list to its slot: targets 1,
                // ranking 2, channel 3, product 4 and group tree 0. A new list needs a number not
                // already taken, or its delete would wipe another list's rows.
                App.dashboardDatabase.targetTreeDao().deleteAllByType(1);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetRankingList();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(2);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetChannelList();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(3);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetProductList();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(4);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetGroupInTree();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(0);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            List<TargetStyleDTO> targetStyleDTOList = serviceTreeDTO.getTargetStyleDTOList();
            if (targetStyleDTOList != null && !targetStyleDTOList.isEmpty()) {
                // The style table is cleared as a whole, but only when a non-empty replacement
                // arrives.
                App.dashboardDatabase.targetStyleDao().deleteAll();
                App.dashboardDatabase.targetStyleDao().insertMultiChanel(targetStyleDTOList);
            }
        }
        List<ProductClassDTO> productClassDTOS = data.getProductClassDTOs();
        if (productClassDTOS != null && !productClassDTOS.isEmpty()) {
            // No delete comes before this insert, unlike the tables above; how existing product
            // classes are treated is left to the DAO.
            ProductClassDao.getInstance().insert(new ProductModelMapper().transform8(productClassDTOS));
        }

    }

    /**
     * Null or empty input writes nothing, so stored definitions stay as they were.
     */
    public static void saveServiceDefine(List<ServiceDefinition> result) {
        if (result != null && result.size() > 0) {
            ServiceDefineDao.getInstance().insert(new ServiceDefineMapper().transform(result));
        }
    }

    public static void saveNewMetadata(MetadataDTO data) {
        // Reads the metadata stored under the current position's area code. With no current
        // position, or nothing stored for that area, the incoming data is used whole.
        MetadataDTO tmp = PrefWrapper.getCurrentPosition(App.getInstance()) != null ? PrefWrapper.getMetadata(App.getInstance(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode()) : null;
        if (tmp != null) {
            // Only these menu and display fields come from the new data; any other field of the
            // stored metadata keeps its saved value.
            tmp.setmVisibleMenuDTO(data.getmVisibleMenuDTO());
            tmp.setmUtilityMenuDTO(data.getmUtilityMenuDTO());
            tmp.setmRankingTypeMenus(data.getmRankingTypeMenus());
            tmp.setFloatButtonMenu(data.getFloatButtonMenu());
            tmp.setNotifyMessage(data.getNotifyMessage());
            tmp.setmDrawTypeTCNC(data.getmDrawTypeTCNC());
            tmp.setDefaultServiceIds(data.getDefaultServiceIds());
            tmp.setmActionErrorDTOS(data.getmActionErrorDTOS());
            tmp.setLookupTypeAvailable(data.getLookupTypeAvailable());
            tmp.setGroupServices(data.getGroupServices());
            tmp.setMenu(data.getMenu());

            // Swapping in the merged object makes the save below write it instead of the raw
            // incoming data.
            data = tmp;
        }
        // With no current position there is no area code to save under, so nothing is saved.
        if (PrefWrapper.getCurrentPosition(App.getInstance()) != null) {
            PrefWrapper.saveMetadata(App.getInstance(), data, PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());
        }
    }

    /**
     * Callback run once the notice dialog has been dismissed, however it was closed.
     */
    public interface OnDismissNotify{
        void onDialogDismiss();
    }

    /**
     * Returns the dialog already showing, so the caller can dismiss it later; onDismissNotify must
     * be non-null, since it is called unchecked on every dismissal.
     */
    public static AlertDialog showNotifyMessageDialog(Context context, String message, OnDismissNotify onDismissNotify) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_notify_message,
                null);
        builder.setView(dialogView);
        // Cancelable, so back press and outside touch also close it; a cancel on an Android dialog
        // ends in a dismiss, so the callback still runs.
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();
        WebView wvMessage = (WebView) dialogView.findViewById(R.id.wvMessage);
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                onDismissNotify.onDialogDismiss();
            }
        });
        dialogView.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // The message is rendered as an HTML page in UTF-8 with JavaScript on and an empty base
        // URL.
        wvMessage.getSettings().setJavaScriptEnabled(true);
        wvMessage.loadDataWithBaseURL("", message, "text/html", "UTF-8", "");
        alertDialog.show();

        return alertDialog;

    }

    /**
     * Follows the same order and per-type rules as saveAllMetaData, but reads from a user object
     * and also stores target keys and service definitions.
     */
    public static void saveAllFakeMetaData(UserDTO data) {
        if (data.getmChannelAvailableDTO() != null) {
            List<ChannelEntity> channelEntities = data.getmChannelAvailableDTO().getChannelList();
            for (ChannelEntity channelEntity : channelEntities) {
                channelEntity.setDefaultChannel(channelEntity.getId() == data.getmChannelAvailableDTO().getChanelDefault().getId());
            }
            App.dashboardDatabase.chanelDao().deleteAll();
            App.dashboardDatabase.chanelDao().insertMultiChanel(channelEntities);
        }

        // Unlike the other lists, the target keys go to the mapper and DAO with no null or empty
        // check.
        TargetKeyDao.getInstance().insert(new TargetKeyModelMapper().transform(data.getSearchTargetKeyList()));

        ServiceTreeDTO serviceTreeDTO = data.getServiceTreeDTO();
        if (serviceTreeDTO != null) {
            List<TargetInTreeRoomModel> targetInTreeRoomModels = serviceTreeDTO.getTargetList();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(1);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetRankingList();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(2);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetChannelList();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(3);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetProductList();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(4);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            targetInTreeRoomModels = serviceTreeDTO.getTargetGroupInTree();
            if (targetInTreeRoomModels != null && !targetInTreeRoomModels.isEmpty()) {
                App.dashboardDatabase.targetTreeDao().deleteAllByType(0);
                App.dashboardDatabase.targetTreeDao().insertMultiTargetTree(targetInTreeRoomModels);
            }
            List<TargetStyleDTO> targetStyleDTOList = serviceTreeDTO.getTargetStyleDTOList();
            if (targetStyleDTOList != null && !targetStyleDTOList.isEmpty()) {
                App.dashboardDatabase.targetStyleDao().deleteAll();
                App.dashboardDatabase.targetStyleDao().insertMultiChanel(targetStyleDTOList);
            }
        }
        List<ProductClassDTO> productClassDTOS = data.getProductClassDTOs();
        if (productClassDTOS != null && !productClassDTOS.isEmpty()) {
            ProductClassDao.getInstance().insert(new ProductModelMapper().transform8(productClassDTOS));
        }
        //list Service Define
        if (data.getListServiceDefine() != null) {
            // Only null is skipped here; an empty list is still passed on, whereas
            // saveServiceDefine ignores it.
            ServiceDefineDao.getInstance().insert(new ServiceDefineMapper().transform(data.getListServiceDefine()));
        }
    }

    /**
     * Reads the user stored in preferences and copies these menu fields onto it, so the rest of
     * the stored user keeps its values; with no stored user, the incoming one is saved whole.
     */
    public static void saveNewFakeUser(UserDTO data) {
        UserDTO temp = PrefWrapper.getUser(App.getInstance());
        if (temp != null) {
            temp.setVisibleMenuDTO(data.getVisibleMenuDTO());
            temp.setmVisibleMenuDTO(data.getmVisibleMenuDTO());
            temp.setUtilityMenuDTO(data.getUtilityMenuDTO());
            temp.setRankingTypeMenus(data.getRankingTypeMenus());
            temp.setFloatButtonMenu(data.getFloatButtonMenu());
            temp.setNotifyMessage(data.getNotifyMessage());
            temp.setDrawTypeTCNC(data.getDrawTypeTCNC());
            temp.setDefaultServiceIds(data.getDefaultServiceIds());
            temp.setActionErrorDTOS(data.getActionErrorDTOS());
            temp.setLookupTypeAvailable(data.getLookupTypeAvailable());
            temp.setGroupServices(data.getGroupServices());
            temp.setMenu(data.getMenu());
        } else {
            temp = data;
        }
        PrefWrapper.saveUser(App.getInstance(), temp);
        // The metadata version is keyed by the incoming user's name and taken from the incoming
        // data, even when the merged stored user is what was saved.
        PrefWrapper.saveMetadataVersion(App.getInstance(), data.getmUserName(), data.getMetadataVersion());
    }
}
