/*
 * Chooses which feature or instruction pages the splash shows, then ends it, starting the main
 * screen when needed. start() picks the source list: the instruction at positionInstruction from
 * cached metadata, or the user's Android features when that index is -1. initDataNewFeatures()
 * filters that list against the menu visibility in cached metadata, adds one page per remaining
 * item to mContainerAdapter, and asks the view to show the pager. finishSplash() runs on empty
 * data or on the close button; it may start MainActivity and then finishes the host activity.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash;

import android.content.Intent;
import android.os.Bundle;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.MenuItemDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.VisibleMenuDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.menu2.MenuType;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.splash.instant.InstantFeaturePresenter;
import com.quaravio.canhbaochitieu.screen.v2.splash.model.AndroidFeatures;
import com.quaravio.canhbaochitieu.screen.v2.splash.model.Instructions;
import com.quaravio.canhbaochitieu.screen.v2.utility.UtilityType;
import com.quaravio.utils.ActivityUtils;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.EnumUtils;

public class SplashNewFeaturesPresenter
        extends Presenter<SplashNewFeaturesContract.View, SplashNewFeaturesContract.Interactor>
        implements SplashNewFeaturesContract.Presenter {

    /**
     * Only matters when the activity is not the task root; in that case MainActivity is started
     * only for a new user.
     */
    private boolean newUser;
    /**
     * When false, finishSplash closes the activity without starting MainActivity.
     */
    private boolean shouldShowMain = true;
    /**
     * -1 selects the user's new-features list. Any other value indexes the instruction list and
     * switches image URLs to the instruction path.
     */
    private int positionInstruction = -1;
    /**
     * Built in initDataNewFeatures, so it stays null when start finishes the splash before that
     * point.
     */
    private ContainerPagerAdapter mContainerAdapter;

    public SplashNewFeaturesPresenter(ContainerView view) {
        super(view);
    }

    @Override
    public SplashNewFeaturesContract.View onCreateView() {
        return SplashNewFeaturesFragment.getInstance();
    }

    @Override
    public void start() {
        // Both values come from preferences; the metadata is looked up by the area code of the
        // current position.
        UserDTO userDTO = PrefWrapper.getUser(getViewContext());
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        if (positionInstruction != -1) {
            Instructions instructions = metadataDTO.getVersionInstruction().getInstructions().get(positionInstruction);
            // An absent instruction, or one with no images or an empty image list, goes straight
            // to finishSplash, so no empty pager is shown.
            if (instructions == null || instructions.getInstImgs() == null || instructions.getInstImgs().size() == 0)
                finishSplash();
            else
                initDataNewFeatures(instructions.getInstImgs());
        } else {
            // A missing user, new features or Android features list, or an empty list, ends the
            // splash at once.
            if (userDTO == null || userDTO.getNewFeatures() == null || userDTO.getNewFeatures().getAndroidFeatures() == null || userDTO.getNewFeatures().getAndroidFeatures().size() == 0)
                finishSplash();
            else
                initDataNewFeatures(userDTO.getNewFeatures().getAndroidFeatures());
        }
    }

    private void initDataNewFeatures(List<AndroidFeatures> androidFeatures) {
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(App.getInstance()).getAreaCode());
        // Without metadata both menus are null, the map stays empty, and every feature is then
        // filtered out.
        VisibleMenuDTO visibleMenuDTO = metadataDTO != null ? metadataDTO.getmVisibleMenuDTO() : null; // Menu visible key
        VisibleMenuDTO utilityDTO = metadataDTO != null ? metadataDTO.getmUtilityMenuDTO() : null; // Menu utilities key
        HashMap<String, Boolean> menuVisibility = new HashMap<>(); // Menu with visible state -> Visible state : (true = visible) || (false = invisible)
        if (visibleMenuDTO != null && visibleMenuDTO.getMenu() != null)
            for (MenuItemDTO menu : visibleMenuDTO.getMenu())
                menuVisibility.put(menu.getKey(), menu.getVisibility());
        // Utility keys are written after the visible menu, so a key in both ends up true. For
        // example, key K with visibility false in the menu but also listed as a utility is shown.
        if (utilityDTO != null && utilityDTO.getMenu() != null)
            for (MenuItemDTO menu : utilityDTO.getMenu())
                menuVisibility.put(menu.getKey(), true);

        // Pages are children of this fragment, so they use its child fragment manager.
        mContainerAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());
        // A feature becomes a page only when its key names a MenuType or UtilityType constant and
        // the map holds true for it. Keys missing from the map give null and are dropped before
        // the Boolean is unboxed.
        for (AndroidFeatures androidFeature : androidFeatures)
            if (androidFeature.getKeyMenu() != null
                    && (EnumUtils.isValidEnum(MenuType.class, androidFeature.getKeyMenu()) || EnumUtils.isValidEnum(UtilityType.class, androidFeature.getKeyMenu()))
                    && menuVisibility.get(androidFeature.getKeyMenu()) != null
                    && menuVisibility.get(androidFeature.getKeyMenu())) {
                String imageUrl;
                // Image names are appended to the server base URL; a null name gives an empty URL
                // instead of a path ending in the folder.
                if (positionInstruction == -1) {
                    if (androidFeature.getImage() != null)
                        imageUrl = ServiceBuilder.getBaseUrl() + "vbi/image/" + androidFeature.getImage();
                    else
                        imageUrl = "";
                } else {
                    if (androidFeature.getImage() != null)
                        imageUrl = ServiceBuilder.getBaseUrl() + "vbi/image/instruction/" + androidFeature.getImage();
                    else
                        imageUrl = "";
                }
                // Each page is the fragment of its own InstantFeaturePresenter and is added with
                // an empty title.
                mContainerAdapter.addFragment(new InstantFeaturePresenter(mContainerView)
                        .setImageResource(imageUrl)
                        .setText(androidFeature.getDescription())
                        .getFragment(), "");
            }
        // If filtering removed every feature, the splash ends instead of showing an empty pager.
        if (mContainerAdapter.getCount() > 0)
            mView.initViewPager();
        else
            finishSplash();
    }

    @Override
    public SplashNewFeaturesContract.Interactor onCreateInteractor() {
        return new SplashNewFeaturesInteractor(this);
    }

    @Override
    public ContainerPagerAdapter getmContainerAdapter() {
        return mContainerAdapter;
    }

    @Override
    public void skipSplash() {
        finishSplash();
    }

    @Override
    public void onPageSelected(int position) {

    }

    /**
     * Always finishes the host activity. Whether MainActivity is started first depends on
     * shouldShowMain, the task stack and newUser.
     */
    public void finishSplash() {
        if (shouldShowMain) {
            Bundle bundle = new Bundle();
            // This flag bundle is passed only on the task-root path.
            bundle.putBoolean(getViewContext().getString(R.string.data), true);
            // As task root, nothing lies below this activity, so MainActivity is started in its
            // place.
            if (mContainerView.getViewContext().isTaskRoot()) {
                MainActivity.setShowWrongData(false);
                ActivityUtils.startActivity(getViewContext(), MainActivity.class, bundle);
            } else {
                if (newUser) {
                    MainActivity.setShowWrongData(false);
                    Intent intent = new Intent(getViewContext(), MainActivity.class);
                    // CLEAR_TOP brings an existing MainActivity in the task forward and closes the
                    // activities above it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    getViewContext().startActivity(intent);
                }
            }
        }
        getViewContext().finish();
    }

    /**
     * Chainable setters that SplashActivity calls before getFragment(); start and finishSplash
     * read the values they store.
     */
    public SplashNewFeaturesPresenter setNewUser(boolean newUser) {
        this.newUser = newUser;
        return this;
    }

    public SplashNewFeaturesPresenter setShouldShowMain(boolean shouldShowMain) {
        this.shouldShowMain = shouldShowMain;
        return this;
    }

    public SplashNewFeaturesPresenter setPositionInstruction(int positionInstruction) {
        this.positionInstruction = positionInstruction;
        return this;
    }
}
