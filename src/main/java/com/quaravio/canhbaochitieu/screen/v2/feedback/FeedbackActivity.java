/*
 * Hosts the feedback screen. It reads a file path from the launching intent, gives it to a new
 * FeedbackPresenter, and shows that presenter's fragment as the first screen.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;

public class FeedbackActivity extends ContainerActivity {

    public static final String FILE_DEFAUL_PATH = "FILE_DEFAUL_PATH";

    @Override
    public ViewFragment onCreateFirstFragment() {
        // Null when the launching intent lacks the extra. The presenter receives the value as is.
        String filePath = getIntent().getStringExtra(FILE_DEFAUL_PATH);
        FeedbackPresenter presenter = new FeedbackPresenter(this, filePath);
        return presenter.getFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Passes the base context through LanguageUtils.onAttach before the superclass stores it.
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }

}
