/*
 * Opens system screens for texting, dialing and email, and asks for storage permission through a
 * fragment. It also answers whether any service definition stored in the Room database for given
 * ids or a name should be shown. The intents only open compose or dial screens, so nothing is sent
 * or called without the user.
 */
package com.quaravio.canhbaochitieu.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VersionDTO;
import com.quaravio.canhbaochitieu.datasource.room.model.ServiceDefineModel;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;

import java.util.List;

public class ProviderUtil {


    /**
     * A null context is ignored; the smsto intent opens a compose screen addressed to phoneNumber.
     */
    public static void sendMessage(Context context, String phoneNumber) {
        if (context != null) {
            context.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", phoneNumber, null)));
        }
    }

    /**
     * Only a ready SIM opens the dialer, and a missing SIM shows an alert; every other state
     * returns with no feedback. ACTION_DIAL needs no call permission and leaves the user to press
     * call.
     */
    public static void callPhone(Context context, String phoneNumber) {
        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));

        switch (telephonyManager.getSimState()) {
            case (TelephonyManager.SIM_STATE_ABSENT): { // Không có SIM trong máy.
                com.quaravio.utils.DialogUtils.showAlert(context, R.string.has_no_phone_card);
                break;
            }
            case (TelephonyManager.SIM_STATE_NETWORK_LOCKED): { // SIM bị khóa bởi một thiết bị OEM hoặc thuê bao điện thoại.
                break;
            }
            case (TelephonyManager.SIM_STATE_PIN_REQUIRED): { //SIM yêu cầu thông tin cá nhân số nhận dạng mà người dùng phải nhập để mở khóa.
                break;
            }
            case (TelephonyManager.SIM_STATE_PUK_REQUIRED): {  //SIM yêu cầu một khóa sử dụng PUK để mở khóa nó.
                break;
            }
            case (TelephonyManager.SIM_STATE_READY): { //SIM được đọc và sẵn sàng truy cập.
                context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
                break;
            }
            case (TelephonyManager.SIM_STATE_UNKNOWN): { //Không xác định được tình trạng SIM
                break;
            }
            default: {
                break;
            }
        }

    }

    /**
     * Builds a mailto intent with no recipient and the cbct string as subject, and pins it to a
     * Gmail-looking handler when one is installed.
     */
    public static void sendEmail(Context context) {
        final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        final String uriText = "mailto:";
        emailIntent.setType("text/plain");
        emailIntent.setData(Uri.parse(uriText));
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.cbct));
        List<ResolveInfo> resInfos = context.getPackageManager().queryIntentActivities(emailIntent, 0);
        ResolveInfo best = null;
        // The loop does not stop at a match, so the last matching handler wins; with none, Android
        // picks the handler or asks the user.
        for (ResolveInfo resInfo : resInfos) {
            if (resInfo.activityInfo.packageName.endsWith(".gm") || resInfo.activityInfo.name.toLowerCase().contains("gmail"))
                best = resInfo;
        }
        if (best != null) {
            emailIntent.setClassName(best.activityInfo.packageName, best.activityInfo.name);
        }
        context.startActivity(emailIntent);
    }

    /**
     * Request code the fragment receives in its permission-result callback.
     */
    public static final int REQUEST_UPDATE = 101;

    public static boolean checkFileDownloadExist(VersionDTO versionDTO) {
        return false;
    }

    /**
     * True means both storage permissions are held, or the device is below API 23, where they come
     * with installation. False means a request was just started through the fragment, so the
     * caller must continue from the fragment's result callback rather than here.
     */
    public static boolean isStoragePermissionGrantedFragment(Activity activity, Fragment fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((activity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)
                    && (activity.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)) {

                return true;
            } else {

                fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_UPDATE);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            return true;
        }
    }

    /**
     * Null counts as not editable.
     */
    public static boolean checkGroupCanEdit(Boolean isEdit){
        if(isEdit == null){
            return false;
        }
        return isEdit;
    }

    /**
     * id must be non-null and is read as a comma-separated list: "12,15" looks up ids 12 and 15
     * under the type string from ViewUtils. Returns true if any found definition should be shown.
     */
    public static boolean checkServiceHasDefine(String id, int type) {
        String[] array = id.split(",");
        String typeString = ViewUtils.getTypeStr(type);
        List<ServiceDefineModel> models = App.dashboardDatabase.daoAccess().findListById(array, typeString);
        return checkHasServiceDefine(models);
    }

    public static boolean checkServiceHasDefine(String id, String typeString) {
        String[] array = id.split(",");
        List<ServiceDefineModel> models;
        // A null type falls back to the dashboard lookup.
        if (typeString == null) {
            typeString = LookupAvaiable.DASHBOARD.toString();
        }
        models = App.dashboardDatabase.daoAccess().findListById(array, typeString);
        return checkHasServiceDefine(models);
    }

    public static boolean checkServiceHasDefineByName(String name, String typeString) {
        List<ServiceDefineModel> models;

        if (typeString == null) {
            typeString = LookupAvaiable.DASHBOARD.toString();
        }
        models = App.dashboardDatabase.daoAccess().findListByName(name, typeString);
        return checkHasServiceDefine(models);
    }

    /**
     * A null or empty result, or one whose entries are all null or hidden, gives false; a single
     * visible entry is enough for true.
     */
    private static boolean checkHasServiceDefine(List<ServiceDefineModel> models) {
        if (models != null && !models.isEmpty()) {
            for (ServiceDefineModel model : models) {
                if (model != null && model.shouldShow()) {
                    return true;
                }
            }
        }
        return false;
    }
}
