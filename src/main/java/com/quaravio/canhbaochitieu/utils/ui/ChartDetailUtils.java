/*
 * Helpers for chart screens that ask ProviderUtil whether a service or KPI has a stored
 * definition, and that open DialogDinhNghiaChiTieuActivity to show one. The check methods wrap the
 * ProviderUtil calls and turn null, blank or failing input into false, logging any exception. The
 * show methods turn a comma-separated string into a list extra for the dialog.
 */
package com.quaravio.canhbaochitieu.utils.ui;

import android.content.Context;
import android.content.Intent;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.datasource.dto.v2.metadata.FilterMetaDataDTO;
import com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.DialogDinhNghiaChiTieuActivity;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;

import java.util.ArrayList;
import java.util.Collections;

public class ChartDetailUtils {
    /**
     * Returns false for a null or blank name (for example "  ", which trims to empty) without
     * calling ProviderUtil. An exception from the lookup is logged and also gives false, so a
     * caller cannot tell a failed lookup from a missing definition.
     */
    public static boolean checkServiceHasDefineByName(String nameKpi, String typeApp) {
        boolean checkServiceByName = false;
        if (nameKpi != null) {
            nameKpi = "" + nameKpi;
            try {
                if (!nameKpi.trim().isEmpty()) {
                    checkServiceByName = ProviderUtil.checkServiceHasDefineByName(nameKpi, typeApp);
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return checkServiceByName;
    }

    /**
     * Names go in the extra service_name and the type in kpi_type; showServiceDefine uses
     * different keys. A null or empty nameKpi still yields an empty list, so the extra is never
     * null.
     */
    public static void showServiceDefineByNAme(Context context, String nameKpi, String typeKpi){
        ArrayList<String> listNameService = null;
        if (nameKpi != null && !"".equals(nameKpi)) {
            listNameService = new ArrayList<>();
            // Java's split keeps empty pieces between commas but drops trailing ones, and keeps
            // spaces: "A,,B," gives [A, "", B] and "A, B" gives [A, " B"].
            Collections.addAll(listNameService, nameKpi.split(","));
        } else {
            listNameService = new ArrayList<>();
        }
        Intent intentServiceDefine = new Intent(context, DialogDinhNghiaChiTieuActivity.class);
        intentServiceDefine.putStringArrayListExtra("service_name",listNameService);
        intentServiceDefine.putExtra("kpi_type",typeKpi);
        context.startActivity(intentServiceDefine);
    }

    /**
     * Builds the list the same way as showServiceDefineByNAme, but the ids go in service_id and
     * the type in service_type.
     */
    public static void showServiceDefine(Context context, String serviceId, String typeApp){
        ArrayList<String> listServiceId = null;
        if (serviceId != null && !"".equals(serviceId)) {
            listServiceId = new ArrayList<>();
            Collections.addAll(listServiceId, serviceId.split(","));
        } else {
            listServiceId = new ArrayList<>();
        }
        Intent intentServiceDefine = new Intent(context, DialogDinhNghiaChiTieuActivity.class);
        intentServiceDefine.putStringArrayListExtra("service_id", listServiceId);
        intentServiceDefine.putExtra("service_type", typeApp);
        context.startActivity(intentServiceDefine);
    }

    /**
     * Returns false at once when the DTO or its filter metadata is null, before any lookup.
     */
    public static  boolean checkServiceIdHasDefine(FilterMetaDataDTO mData){
        boolean checkServiceId = false;
        if (mData == null || mData.getFilterMetadata() == null) {
            return  checkServiceId;
        }
        // Concatenating with "" turns the service id into a String before the blank check; the
        // service type is passed on unchanged.
        String serviceId = mData.getFilterMetadata().getServiceId() + "";
        String typeApp = mData.getFilterMetadata().getServiceType();
        try {
            if (!serviceId.trim().isEmpty()) {
                checkServiceId = ProviderUtil.checkServiceHasDefine(serviceId, typeApp);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
        return checkServiceId;
    }
    /**
     * String form of the metadata check, with the same null, blank and exception rules as
     * checkServiceHasDefineByName.
     */
    public static  boolean checkServiceIdHasDefine(String serviceIdChart, String typeApp){
        boolean checkServiceId = false;
        if (serviceIdChart != null) {
            serviceIdChart = "" + serviceIdChart;
            try {
                if (!serviceIdChart.trim().isEmpty()) {
                    checkServiceId = ProviderUtil.checkServiceHasDefine(serviceIdChart, typeApp);
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
        return checkServiceId;
    }
}
