/*
 * Hosts the language picker, whose first fragment comes from a new SelectLanguagePresenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectlanguage;

import android.content.Context;
import android.os.Bundle;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class SelectLanguageActivity extends ContainerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public ViewFragment onCreateFirstFragment() {
        return new SelectLanguagePresenter(this).getFragment();
    }

    @Override
    protected void attachBaseContext(Context context) {
        // Runs again for every recreated instance, so the LanguageUtils.onAttach wrapping is
        // redone after a language change calls recreate().
        super.attachBaseContext(LanguageUtils.onAttach(context));
    }
}
