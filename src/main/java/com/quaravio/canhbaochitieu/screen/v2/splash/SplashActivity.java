/*
 * Entry activity for the splash. It reads launch options from the intent, records in preferences
 * that the splash has been shown, and hosts the new-features presenter's fragment set up with
 * those options.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

public class SplashActivity extends ContainerActivity {

    /**
     * Intent extra keys for callers. When an extra is absent, the user counts as existing, the
     * main screen is shown afterwards, and the instruction index is -1 (no instruction).
     */
    public static final String IS_NEW_USER = "is_new_user";
    public static final String SHOULD_SHOW_MAIN = "should_show_main";
    public static final String POSITION_INSTRUCTION = "position_instruction";

    @Override
    public ViewFragment onCreateFirstFragment() {

        boolean isNewUser = getIntent().getBooleanExtra(IS_NEW_USER, false);
        boolean shouldShowMain = getIntent().getBooleanExtra(SHOULD_SHOW_MAIN, true);
        int positionInstruction = getIntent().getIntExtra(POSITION_INSTRUCTION, -1);

        PrefWrapper.saveStateShownSplash(getViewContext(), true);

        return new SplashNewFeaturesPresenter(this)
                .setNewUser(isNewUser)
                .setShouldShowMain(shouldShowMain)
                .setPositionInstruction(positionInstruction)
                .getFragment();
    }
}
