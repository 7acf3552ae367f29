/*
 * Builds the floating action menu for the main screens from the cached menu metadata of the user's
 * current position, and gives each entry a click handler that opens a screen, takes a screenshot
 * for annotation or feedback, or logs out. Most handlers close the menu, wait 100 ms, then start
 * FloatingActivity with the entry's enum name and display name. The chatbot path checks the
 * overlay permission, configures ChatBotUtils with a DataSend user snapshot, and turns chatbot
 * DASHBOARD actions into a SearchData through PassSearchDataPushChiTieu, which builds it off the
 * main thread and then pushes a target detail view. Shared static state in Constants.staticObject
 * (offline, logout and re-login flags, the pending chatbot voice callback) is read at click time
 * and written by the logout sequence and the voice request handler.
 */
package com.quaravio.canhbaochitieu.utils.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.commons.ProviderUtils;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ResponseDTO;
import com.quaravio.canhbaochitieu.datasource.dto.Tokens;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserTokenDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItem69DTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterMetadata;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.search.BroadcastStationDTO;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.FloatMenuType;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.dangnhap.LoginActivity;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType69;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetDetailPresenter;
import com.quaravio.canhbaochitieu.screen.v2.feedback.FeedbackActivity;
import com.quaravio.canhbaochitieu.screen.v2.floating.FloatingActivity;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.utils.StringUtils;
import com.quaravio.utils.image.ImageUtils;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

import retrofit2.Response;

/**
 * Static helpers plus two nested classes; the shown code never creates an instance.
 */
public class ActivityUtils {

    /**
     * These strings are compared with FilterMetadata.getServiceType(); only DASHBOARD_STR lets a
     * chatbot action through, and the others are only checked inside switchServiceType.
     */
    private static final String CHANNEL_STR = "CHANNEL";
    private static final String DASHBOARD_STR = "DASHBOARD";
    private static final String PRODUCT_STR = "PRODUCT";
    private static final String RANKING_STR = "RANKING";
    /**
     * Request codes passed to requestPermissions and startActivityForResult; the calling activity
     * has to match them in its result callbacks to react to the storage grant, the overlay
     * settings screen and the speech result.
     */
    public static final int REQUEST_STORAGE_PERMISSION = 81;
    public static final int OVERLAY_PERMISSION_REQ_CODE_CHATHEAD = 96;
    public static final int VOICE_RECOGNITION_REQUEST = 104;
    /**
     * Resolved once, when the class is loaded, through App.getInstance(), so the application
     * object must exist before this class is first used; the text doubles as a button identifier
     * because removeMenuButton finds buttons by label.
     */
    public static final String ADD_DASHBOARD_FLOAT_BUTTON = App.getInstance().getString(R.string.txt_add_card);
    public static final String ADD_GROUP_DASHBOARD_FLOAT_BUTTON = App.getInstance().getString(R.string.txt_add_dashboard);


    /**
     * Init main float button on Chitieu Screen
     *
     */
    public static void initFloatingButton(final Activity activity, final FloatingActionMenu menu, final FloatingActionButton mVirtualAssistant) {
        // The overload returns true only when the metadata pins the chatbot (a PIN_FLOAT item
        // keyed FLOAT_CHATBOT) and also holds at least one FLOAT_BUTTON item; otherwise the
        // assistant button's visibility and listener are left untouched.
        if (initFloatingButton(activity, menu)) {
            mVirtualAssistant.setVisibility(View.VISIBLE);
            mVirtualAssistant.setOnClickListener(view -> {
                // The offline flag is read when the button is tapped, not when it is set up, so
                // later mode changes take effect without rebuilding the menu.
                if (Constants.staticObject.ismOfflineMode()) {
                    DialogUtils.showAlert(activity, R.string.txt_offline);
                }
                else {
                    // This hides the assistant button and shows it again when the chat head is
                    // hidden.
                    ActivityUtils.connectChatHeadInFloatButton(activity, mVirtualAssistant);
                }
            });
        }
    }

    /**
     * Init float button
     *
     */
    public static boolean initFloatingButton(final Activity activity, final FloatingActionMenu mFloatingActionMenu) {
        // The metadata is looked up by the area code of the current position, so after a position
        // change a new call builds a different menu.
        MetadataDTO metadata = PrefWrapper.getMetadata(activity, PrefWrapper.getCurrentPosition(activity).getAreaCode());
        boolean isHasConfig = false;
        boolean isAddChatBot = false;
        // A missing metadata object, a missing menu or an empty item list hides the whole floating
        // menu and reports no chatbot pin.
        if (metadata == null || metadata.getMenu() == null || metadata.getMenu().getMenu().isEmpty()) {
            mFloatingActionMenu.setVisibility(View.GONE);
            return false;
        }

        // The first pass only decides whether any FLOAT_BUTTON item exists; a menu holding only
        // PIN_FLOAT items is hidden and returns false even if one of them pins the chatbot.
        for (MenuItem69DTO itemTemp : metadata.getMenu().getMenu()) {
            if (itemTemp.getType().equals(MenuType69.FLOAT_BUTTON.name())) {
                isHasConfig = true;
                break;
            }
        }

        if (!isHasConfig) {
            mFloatingActionMenu.setVisibility(View.GONE);
            return false;
        }
        else {
            mFloatingActionMenu.setVisibility(View.VISIBLE);
        }

        // Existing buttons are cleared first so that calling this again after a position change
        // does not stack a second set of buttons.
        mFloatingActionMenu.removeAllMenuButtons();

        // The second pass adds buttons in metadata order; PIN_FLOAT items only set the chatbot
        // flag, other types, empty keys and keys that are not FloatMenuType names are skipped.
        for (MenuItem69DTO item: metadata.getMenu().getMenu()) {
            if (item.getType().equals(MenuType69.PIN_FLOAT.name())) {
                // isValidEnum is checked before valueOf because valueOf throws
                // IllegalArgumentException for an unknown name; isValidEnum returns false for
                // null.
                if (EnumUtils.isValidEnum(FloatMenuType.class, item.getKey()) && FloatMenuType.valueOf(item.getKey()) == FloatMenuType.FLOAT_CHATBOT) {
                    isAddChatBot = true;
                }
                continue;
            }
            if (!item.getType().equals(MenuType69.FLOAT_BUTTON.name())) {
                continue;
            }
            if (StringUtils.isEmpty(item.getKey())) {
                continue;
            }
            if (!EnumUtils.isValidEnum(FloatMenuType.class, item.getKey())) {
                continue;
            }
            // A key that is a valid FloatMenuType name but has no case below adds no button.
            switch (FloatMenuType.valueOf(item.getKey())) {
                case FLOAT_CHATBOT:
                    // Unlike the other entries, the chatbot entry neither closes the menu nor
                    // waits before acting.
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_float_chatbot, (view)-> {
                        if (Constants.staticObject.ismOfflineMode()) {
                            DialogUtils.showAlert(activity, activity.getString(R.string.txt_offline));
                        }
                        else {
                            ActivityUtils.connectChatHead(activity);
                        }
                    });

                    break;

                case FLOAT_ANNOTATE:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_float_anotate, (view)-> {
                        // The menu is closed without animation and the capture is posted 100 ms
                        // later, so the screenshot is taken after the menu has been closed.
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The activity layout must contain container_frame; its bitmap is
                                // what the annotation screen receives.
                                View v1 = activity.findViewById(R.id.container_frame);
                                Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(v1);
                                WaterMarkUtils.goToAnotate(activity, bitmap);
                            }
                        }, 100);
                    });
                    break;

                case FLOAT_FEEDBACK:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_float_gop_y, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                View v = activity.findViewById(R.id.container_frame);
                                // openFeedbackActivity does its own offline and storage permission
                                // checks, so none are done here.
                                openFeedbackActivity(activity, v);
                            }
                        }, 100);
                    });
                    break;

                // From here on, each case follows one pattern: close the menu, wait 100 ms, then
                // openFloatingActivity with that case's constant and the item, so the offline
                // check happens after the delay.
                case WARNING:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_canhbao, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.WARNING, item);
                            }
                        }, 100);
                    });
                    break;
                case WARNING_SUBSCRIBER:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_canhbao_thuebao, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.WARNING_SUBSCRIBER, item);
                            }
                        }, 100);
                    });
                    break;

                case DASHBOARD:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_canhbao_thuebao, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.DASHBOARD, item);
                            }
                        }, 100);
                    });
                    break;

                case SEARCH_TARGET:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_tracuuchitieu, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.SEARCH_TARGET, item);
                            }
                        }, 100);
                    });
                    break;

                case SO_LIEU_CHI_TIEU:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_canhbao_thuebao, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.SO_LIEU_CHI_TIEU, item);
                            }
                        }, 100);
                    });
                    break;

                case UNIT_RANKING:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_xephang, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.UNIT_RANKING, item);
                            }
                        }, 100);
                    });
                    break;
                case CHI_TIET_CHI_TIEU:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_canhbao_thuebao, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.CHI_TIET_CHI_TIEU, item);
                            }
                        }, 100);
                    });
                    break;
                case ADVANCED_SEARCH:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_tracuunangcao, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.ADVANCED_SEARCH, item);
                            }
                        }, 100);
                    });
                    break;
                case SETTING:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_caidat, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.SETTING, item);
                            }
                        }, 100);
                    });
                    break;
                case WORK:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_canhbao_thuebao, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.WORK, item);
                            }
                        }, 100);
                    });
                    break;
                case UTILITY:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_tienich, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.UTILITY, item);
                            }
                        }, 100);
                    });
                    break;
                case PRODUCT_ANALYTIC:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_phantichsanpham, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.PRODUCT_ANALYTIC, item);
                            }
                        }, 100);
                    });
                    break;

                case TARGET_DEFINITION:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_dinhnghiachitieu, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.TARGET_DEFINITION, item);
                            }
                        }, 100);
                    });
                    break;
                case CHANNEL_MANAGEMENT:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_dieuhanhkenh, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.CHANNEL_MANAGEMENT, item);
                            }
                        }, 100);
                    });
                    break;

                // The timer release and re-login reset run when the logout button is pressed.
                case LOGOUT:
                    // The steps match logout(Activity) one for one, so a change to the logout
                    // sequence has to be made in both places.
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_other_dangxuat, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                // The logout request is queued without waiting, and its callbacks
                                // are empty, so a failed server call still ends in a cleared local
                                // token and the login screen.
                                OfflineManager.releaseTimer();
                                Constants.staticObject.setmLogoutMode(true);
                                Constants.staticObject.setmReLoginMode(false);
                                List<PositionDTO> positions = PrefWrapper.getAllPositionUser(activity);
                                ArrayList<String> tokens = new ArrayList<>();
                                for (PositionDTO positionTemp : positions) {
                                    tokens.add(positionTemp.getToken());
                                }
                                Tokens body = new Tokens(tokens);
                                ServiceBuilder.getApiService(false).logout(body).enqueue(new BaseCallback<Object>() {

                                    @Override
                                    public void onError(String errorMessage, String errorDetail) {
                                    }

                                    @Override
                                    public void onSuccess(Object data) {
                                    }
                                });
                                PrefWrapper.clearToken(activity);
                                com.quaravio.utils.ActivityUtils.startActivity(activity, LoginActivity.class);
                                activity.finish();
                                ChatBotUtils.hideChatHead(activity);
                            }
                        }, 100);
                    });
                    break;
                case GUIDELINE:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.icon_guide_circle, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.GUIDELINE, item);
                            }
                        }, 100);
                    });
                    break;
                case DAILY_REPORT_ALL:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_bao_cao_ngay, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.DAILY_REPORT_ALL, item);
                            }
                        }, 100);
                    });
                    break;
                case WRONG_DATA_HISTORY:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_lich_su_du_lieu_loi, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.WRONG_DATA_HISTORY, item);
                            }
                        }, 100);
                    });
                    break;
                case THEO_DOI_KPI:
                    addFloatingButton(activity, mFloatingActionMenu, item.getName(), R.drawable.ic_kpi_tracking, (view)-> {
                        mFloatingActionMenu.close(false);
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                openFloatingActivity(activity, FloatMenuType.THEO_DOI_KPI, item);
                            }
                        }, 100);
                    });
                    break;
            }
        }

        // A tap outside the expanded menu collapses it.
        mFloatingActionMenu.setClosedOnTouchOutside(true);

        // The result reports only the chatbot pin, not whether any button was added; for example,
        // a menu with one FLOAT_BUTTON item of an unknown key and a FLOAT_CHATBOT pin returns true
        // with no buttons shown.
        return isAddChatBot;
    }

    /**
     * FloatingActivity receives the enum name under ITEM_CLICK to pick its content and the item's
     * display name under TOOLBAR_TEXT for its title.
     */
    private static void openFloatingActivity(final Activity activity, final FloatMenuType floatMenuType, final MenuItem69DTO item) {
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(activity, activity.getString(R.string.txt_offline));
        }
        else {
            Intent intent = new Intent(activity, FloatingActivity.class);
            intent.putExtra("ITEM_CLICK", floatMenuType.name());
            intent.putExtra("TOOLBAR_TEXT", item.getName());
            activity.startActivity(intent);
        }
    }

    /**
     * Add float button add item to dashboard
     */
    public static void addAddDashBoardFloatButton(Activity activity, final FloatingActionMenu mFloatingActionMenu, int drawableId, View.OnClickListener onClick, String buttonId) {
        // Any button that already carries buttonId as its label is removed first, so repeated
        // calls keep one button per id; the new one is inserted at index 0.
        removeAddDashboardFloatButton(mFloatingActionMenu, buttonId);
        FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(activity).inflate(R.layout.item_float_button, null);
        fab.setImageResource(drawableId);
        // The label is hidden and its text serves only as the key removeMenuButton later matches
        // on.
        fab.setLabelText(buttonId);
        mFloatingActionMenu.addMenuButton(fab, 0);
        fab.setLabelVisibility(View.GONE);
        fab.setLabelColors(0, 0, 0);
        fab.setOnClickListener(onClick);
        // Visibility follows the menu's child count after the insert, mirroring the check in
        // removeAddDashboardFloatButton.
        if (mFloatingActionMenu.getChildCount() > 0) {
            mFloatingActionMenu.setVisibility(View.VISIBLE);
        }
        else {
            mFloatingActionMenu.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the menu's buttons whose label text is labelText.
     */
    private static void removeMenuButton(FloatingActionMenu menu, String labelText) {
        // Walking from the last child down keeps the indices of children not yet visited stable
        // while matches are removed, and every match is removed, not just the first; labelText
        // must not be null.
        for (int i = menu.getChildCount() - 1; i >= 0; i--) {
            View child = menu.getChildAt(i);
            // Children that are not FloatingActionButton instances are skipped, so only menu
            // buttons are compared.
            if (child instanceof FloatingActionButton && labelText.equals(((FloatingActionButton) child).getLabelText())) {
                menu.removeMenuButton((FloatingActionButton) child);
            }
        }
    }

    /**
     * Remove float button add item to dashboard
     */
    public static void removeAddDashboardFloatButton(final FloatingActionMenu mFloatingActionMenu, String buttonId) {
        // A null id removes both dashboard add buttons, which keeps the label passed to
        // removeMenuButton non-null.
        if (buttonId == null) {
            removeMenuButton(mFloatingActionMenu, ADD_DASHBOARD_FLOAT_BUTTON);
            removeMenuButton(mFloatingActionMenu, ADD_GROUP_DASHBOARD_FLOAT_BUTTON);
        }
        else {
            removeMenuButton(mFloatingActionMenu, buttonId);
        }
        // An empty menu is hidden instead of leaving the main toggle button with nothing to
        // expand.
        if (mFloatingActionMenu.getChildCount() == 0) {
            mFloatingActionMenu.setVisibility(View.GONE);
        }
        else {
            mFloatingActionMenu.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Add float button
     */
    private static void addFloatingButton(Activity activity, final FloatingActionMenu mFloatingActionMenu, String name, int drawableId, View.OnClickListener onClick) {
        // It is inflated without a parent; addMenuButton then attaches it to the menu.
        FloatingActionButton fab = (FloatingActionButton) LayoutInflater.from(activity).inflate(R.layout.item_float_button, null);
        fab.setImageResource(drawableId);
        fab.setLabelText(name);
        // The menu makes the label when the button is added, so it is added before the label is styled.
        mFloatingActionMenu.addMenuButton(fab);
        fab.setLabelVisibility(View.GONE);
        fab.setLabelColors(0, 0, 0);
        // The listener is set after the button joins the menu; it runs exactly the handler built
        // by the caller.
        fab.setOnClickListener(onClick);
    }

    /**
     * Chức năng kết nối vào ChatHead
     */
    public static void connectChatHead(Activity activity) {
            // Without the draw-over-other-apps permission the system settings screen is opened
            // with OVERLAY_PERMISSION_REQ_CODE_CHATHEAD and this call returns without connecting.
            if (!Utils.canDrawOverlays(activity)) {
                requestPermission(OVERLAY_PERMISSION_REQ_CODE_CHATHEAD, activity);
            }
            else {
                // The endpoint is rebuilt from the current base URL on each connect, so a changed
                // server address is picked up before the chat head starts.
                ChatBotUtils.ENDPOINT_CHATBOT = ServiceBuilder.getBaseUrl() + "vbi/chatbot/";
                // DataSend captures the stored user's details at connect time; later user changes
                // are not reflected until the next connect.
                ChatBotUtils.connectChatHead(activity, new DataSend(activity), "mbi", ServiceBuilder.getHeader(false, false));
                UserDTO user = PrefWrapper.getUser(activity);
                // The email falls back to an empty string when no user or token DTO is stored, so
                // the comparison below never runs on null.
                String email = user == null || user.getUserTokenDTO() == null ? "" : user.getUserTokenDTO().getEmail();
                // sameUser is true when no chatbot user is stored or the stored name equals the
                // email ignoring case, for example "ABC" against "abc"; the flag is passed to
                // ChatBotUtils.getInstance.
                boolean sameUser = PrefWrapper.getUserChatbot(activity) == null || email.equalsIgnoreCase(PrefWrapper.getUserChatbot(activity)) ? true : false;
                ChatBotUtils.getInstance(sameUser).setOnChatActionCallback(new ChatBotUtils.OnChatActionCallback() {
                    @Override
                    public void onAction(String jsonAction, ChatBotUtils.OnChatBotActionDone onChatBotActionDone) {
                        // Gson returns null for a null or empty JSON string, which the next check
                        // turns into a silent return.
                        FilterMetadata filterMetadata = new Gson().fromJson(jsonAction, FilterMetadata.class);
                        if (filterMetadata == null) {
                            return;
                        }

                        // Only DASHBOARD actions are handled; any other service type returns
                        // without calling onChatBotActionDone.
                        if (!DASHBOARD_STR.equals(filterMetadata.getServiceType())) {
                            return;
                        }

                        ChatBotUtils.minimize();
                        // The cast requires that the activity given to connectChatHead is a
                        // MainActivity when a DASHBOARD action arrives; the chat head is minimized
                        // before the detail screen loads.
                        new PassSearchDataPushChiTieu((MainActivity)activity).execute(filterMetadata);
                    }

                    @Override
                    public void onVoiceRequest(ChatBotUtils.OnChatBotActionDone onChatBotActionDone) {
                        // The done callback is stored in shared static state so it outlives this
                        // call and can be reached when the speech result comes back.
                        onVoiceRequestMess(activity);
                        Constants.staticObject.onChatBotActionDone = onChatBotActionDone;
                    }

                    @Override
                    public void onErrorMessage(Response response) {
                        try {
                            // Responses without an error body are ignored.
                            if (response.errorBody() == null) {
                                return;
                            }
                            // string() reads and consumes the error body, so it is read once into
                            // a local.
                            String errorResponse = response.errorBody().string();
                            ResponseDTO responseDTO = new Gson().fromJson(errorResponse, new TypeToken<ResponseDTO<Object>>() {}.getType());

                            if (responseDTO == null) {
                                return;
                            }

                            // Error code "500" is ignored; any other parsed error is treated as an
                            // expired session: the service is reset, TOKEN_EXPIRED is broadcast
                            // with the server message, and the progress dialog, offline timer and
                            // chat head are closed.
                            if ("500".equals(responseDTO.getErrorCode())) {
                                return;
                            }

                            ServiceBuilder.resetService();
                            Intent intent = new Intent("TOKEN_EXPIRED");
                            intent.putExtra("TOKEN_EXPIRED", responseDTO.getErrorMessage());
                            DialogUtils.dismissProgressDialog();
                            // The broadcast goes through the application context, so it does not
                            // depend on the activity still being alive.
                            App.getInstance().getApplicationContext().sendBroadcast(intent);
                            OfflineManager.releaseTimer();
                            ChatBotUtils.hideChatHead(App.getInstance());
                        } catch (IOException e) {
                            Logger.e(e);
                        }
                    }
                });
            }
    }

    public static void connectChatHeadInFloatButton(Activity activity, FloatingActionButton floatingActionButton) {
        // The button is hidden as soon as connectChatHead returns and becomes visible again only
        // through the onHideChatHead callback below.
        connectChatHead(activity);
        if (floatingActionButton != null) {
            floatingActionButton.setVisibility(View.GONE);
        }

        ChatBotUtils.setOnChatHeadAction(new ChatBotUtils.OnChatHeadAction() {
            @Override
            public void onHideChatHead() {
                if (floatingActionButton != null) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public static void onVoiceRequestMess(Activity activity) {
        try {
            // When no app handles ACTION_RECOGNIZE_SPEECH, startActivityForResult throws
            // ActivityNotFoundException, which the catch turns into a "not supported" toast; the
            // result arrives with VOICE_RECOGNITION_REQUEST.
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please speak slowly and enunciate clearly.");
            activity.startActivityForResult(intent, VOICE_RECOGNITION_REQUEST);
        } catch (Exception ex) {
            Toast.makeText(activity, activity.getString(R.string.txt_not_support), Toast.LENGTH_LONG).show();
            Logger.e(ex);
        }
    }
    /**
     * Các màn hình có nút góp ý thì mở màn hình góp ý và lấy kèm ảnh màn hình hiện tại
     *
     */
    public static void openFeedbackActivity(Activity activity, View v) {
        // Offline mode and missing storage permission both stop here; after granting the
        // permission the user has to trigger feedback again, because this call does not resume.
        if (Constants.staticObject.ismOfflineMode()) {
            DialogUtils.showAlert(activity, activity.getString(R.string.txt_offline));
            return;
        }

        if (!checkStoragePermission(activity)) {
            requestStoragePermission(activity);
            return;
        }
        // The screenshot is saved as "mBI" plus the current millisecond count with a .jpg suffix,
        // in a folder named after app_name under the public Pictures directory.
        Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(v);
        String dirImage = activity.getResources().getString(R.string.app_name);
        String filePath = "mBI" + System.currentTimeMillis() + ".jpg";//jpeg file type
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), dirImage);
        if (!file.exists()) {
            file.mkdirs();
        }
        String mImagePath = file.getPath() + File.separator + filePath;
        boolean imageSaved = ImageUtils.saveBitmap(bitmap, mImagePath);
        // The media scanner broadcast asks the system to index the new file so it appears in the
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(mImagePath));
        intent.setData(contentUri);
        activity.sendBroadcast(intent);
        Intent intentFeebackActivity = new Intent(activity, FeedbackActivity.class);
        // The image path is passed only when saving succeeded; the feedback screen still opens
        // without an attachment otherwise.
        if (imageSaved) {
            intentFeebackActivity.putExtra("FILE_DEFAUL_PATH", mImagePath);
        }
        activity.startActivity(intentFeebackActivity);
    }

    /**
     * Kiểm tra quyền vào ô nhớ
     */
    public static boolean checkStoragePermission(Activity activity) {
        // Both read and write must be granted; either one missing makes openFeedbackActivity
        // request both.
        int writePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int readPermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        return writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Request quyền vào ô nhớ
     */
    public static void requestStoragePermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_STORAGE_PERMISSION);
    }

    public static void requestPermission(final int requestCode, final Activity context) {
        // The system overlay settings screen is opened for this package; the user's choice comes
        // back through onActivityResult with requestCode.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * This is the same sequence as the LOGOUT menu button, run when this method is called.
     */
    public static void logout(Activity activity) {
        // Order matters: the offline timer stops and the logout and re-login flags are set before
        // anything else, so code reading Constants.staticObject sees a logout in progress while
        // the session is torn down.
        OfflineManager.releaseTimer();
        Constants.staticObject.setmLogoutMode(true);
        Constants.staticObject.setmReLoginMode(false);
        List<PositionDTO> positions = PrefWrapper.getAllPositionUser(activity);
        ArrayList<String> tokens = new ArrayList<>();
        // One token per stored position is sent, so every position is logged out in one request;
        // no stored positions gives an empty Tokens body.
        for (PositionDTO positionTemp : positions) {
            tokens.add(positionTemp.getToken());
        }
        Tokens body = new Tokens(tokens);
        ServiceBuilder.getApiService(false).logout(body).enqueue(new BaseCallback<Object>() {

            @Override
            public void onError(String errorMessage, String errorDetail) {
            }

            @Override
            public void onSuccess(Object data) {
            }
        });
        // The token is cleared locally right after queuing the request, without waiting for the
        // server, then the login screen opens and this activity finishes.
        PrefWrapper.clearToken(activity);
        com.quaravio.utils.ActivityUtils.startActivity(activity, LoginActivity.class);
        activity.finish();
        ChatBotUtils.hideChatHead(activity);
    }

    /**
     * Turns chatbot filter JSON into a SearchData: progress is shown on the main thread, the
     * target and area lookups run in doInBackground off the main thread, and onPostExecute pushes
     * the detail view.
     */
    private static class PassSearchDataPushChiTieu extends AsyncTask<FilterMetadata, Void, Void> {

        /**
         * Written in doInBackground and read in onPostExecute; null means there is nothing to
         * show.
         */
        SearchData searchData;
        MainActivity activity;

        public PassSearchDataPushChiTieu(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            activity.showProgress();
        }

        @Override
        protected Void doInBackground(FilterMetadata... filterMetadata) {
            // Only the first argument is used; execute is called with exactly one filter.
            FilterMetadata filter = filterMetadata[0];
            searchData = new SearchData();
            // A missing service id or a non-DASHBOARD type leaves searchData null, so
            // onPostExecute only hides the progress.
            if (filter.getServiceId() == null) {
                searchData = null;
                return null;
            }

            if (!DASHBOARD_STR.equals(filter.getServiceType())) {
                searchData = null;
                return null;
            }

            searchData.setServiceId(filter.getServiceId());

            // The order matters: the target, area and FilterSearchData are set up before
            // switchByCycle, which writes into FilterSearchData and would fail if it were not yet
            // created.
            switchServiceType(filter.getServiceType(), filter);

            switchByArea(filter);

            searchData.setFilterSearchData(new FilterSearchData());
            switchByCycle(filter);


            // From and to dates arrive as epoch milliseconds; the search date itself is taken from
            // the to date.
            Calendar calendarFrom = Calendar.getInstance();
            calendarFrom.setTimeInMillis(filter.getFromDate());
            Calendar calendarTo = Calendar.getInstance();
            calendarTo.setTimeInMillis(filter.getToDate());
            searchData.getFilterSearchData().setFromDate(calendarFrom);
            searchData.getFilterSearchData().setToDate(calendarTo);
            searchData.setDate(calendarTo);

            return null;
        }

        private void switchServiceType(String serviceType, FilterMetadata filter) {
            // serviceType must not be null because switching on a String calls hashCode; the
            // DASHBOARD check in doInBackground ensures that, and calls from there land in the
            // DASHBOARD case with type argument 1.
            switch (serviceType) {
                case DASHBOARD_STR:
                    searchData.setmTarget(App.dashboardDatabase.targetTreeDao().findByIdInWithType(filter.getServiceId(), 1));
                    break;
                case CHANNEL_STR:
                    searchData.setmTarget(App.dashboardDatabase.targetTreeDao().findByIdInWithType(filter.getServiceId(), 3));
                    break;
                case PRODUCT_STR:
                    searchData.setmTarget(App.dashboardDatabase.targetTreeDao().findByIdInWithType(filter.getServiceId(), 4));
                    break;
                case RANKING_STR:
                    searchData.setmTarget(App.dashboardDatabase.targetTreeDao().findByIdInWithType(filter.getServiceId(), 2));
                    break;

                default:
                    // Service types outside the four constants fall back to a lookup by id alone,
                    // with no type filter.
                    searchData.setmTarget(App.dashboardDatabase.targetTreeDao().findById(filter.getServiceId()));
                    break;
            }
        }


        private void switchByArea(FilterMetadata filter) {
            // The area level must not be null; a level other than the three listed leaves
            // province, district and station unset, and each deeper level also fills the levels
            // above it.
            switch (filter.getAreaLevel()) {
                case "PROVINCE":
                    searchData.setProvice(ProviderUtils.findProvinceByCode(filter.getUnit().getProvince()));
                    break;

                case "DISTRICT":
                    searchData.setProvice(ProviderUtils.findProvinceByCode(filter.getUnit().getProvince()));
                    searchData.setDistrict(ProviderUtils.findDistrictByCode(filter.getUnit().getDistrict()));
                    break;

                case "STATION":
                    searchData.setProvice(ProviderUtils.findProvinceByCode(filter.getUnit().getProvince()));
                    searchData.setDistrict(ProviderUtils.findDistrictByCode(filter.getUnit().getDistrict()));
                    // The station DTO receives the station code for both of its constructor
                    // arguments.
                    searchData.setStation(new BroadcastStationDTO(filter.getUnit().getStation(), filter.getUnit().getStation()));
                    break;
            }
        }

        private void switchByCycle(FilterMetadata filter) {
            // The cycle name maps to a code, for example "THANG" gives 1 and "TUAN" gives 4; any
            // other non-null value leaves the cycle time at its default, and null throws.
            switch (filter.getCycleTime()) {
                case "NGAY":
                    searchData.getFilterSearchData().setCycleTime(0);
                    break;

                case "THANG":
                    searchData.getFilterSearchData().setCycleTime(1);
                    break;

                case "QUY":
                    searchData.getFilterSearchData().setCycleTime(2);
                    break;

                case "NAM":
                    searchData.getFilterSearchData().setCycleTime(3);
                    break;

                case "TUAN":
                    searchData.getFilterSearchData().setCycleTime(4);
                    break;
            }
        }

        @Override
        protected void onPostExecute(Void v) {
            // Progress is hidden before the null check so it is dismissed even when nothing is
            // pushed.
            activity.hideProgress();
            super.onPostExecute(v);
            if (searchData == null) {
                return;
            }
            // The fragment at the activity's current position in its menu fragment list must
            // implement ContainerView; the presenter pushes a detail view with clearing turned
            // off.
            TargetDetailPresenter p = new TargetDetailPresenter((ContainerView) activity.getmMenuFragmentList().get(activity.getCurrentPosition()));
            p.setSearchData(searchData.setClear(false)).setDetailScreen(true).pushView();
        }
    }

    /**
     * User details handed to ChatBotUtils.connectChatHead; every field is filled once in the
     * constructor, and device is always ANDROID.
     */
    static class DataSend {
        private String deptLevel;
        private String username;
        private String userId;
        private String token;
        private String deptId;
        private String staffCode;
        private String email;
        private String device = "ANDROID";

        public DataSend(Context context) {
            UserDTO user = PrefWrapper.getUser(context);
            // Each user field is null when no user or no token DTO is stored; token comes from the
            // position-specific preference and is read even when no user exists.
            username = user == null ? null : user.getmUserFullName();
            deptLevel = user == null ? null : user.getDeptLevel();
            UserTokenDTO userTokenDTO = user == null ? null : user.getUserTokenDTO();
            // Numeric ids are converted to strings with String.valueOf, so the payload carries
            // them as text.
            userId = userTokenDTO == null ? null : String.valueOf(userTokenDTO.getUserId());
            token = PrefWrapper.getUserTokenOfPosition(context);
            deptId = userTokenDTO == null ? null : String.valueOf(user.getUserTokenDTO().getDeptId());
            staffCode = userTokenDTO == null ? null : user.getUserTokenDTO().getStaffCode();
            email = userTokenDTO == null ? null : user.getUserTokenDTO().getEmail();
        }
    }
}
