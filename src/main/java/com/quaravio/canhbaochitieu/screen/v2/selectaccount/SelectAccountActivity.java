/*
 * Hosts the account-selection screen. It reads the user sent as a JSON string extra under USERDTO
 * and parses it with Gson. It then hands the user to a new SelectAccountPresenter and shows that
 * presenter's fragment. The base context is wrapped by LanguageUtils.
 */
package com.quaravio.canhbaochitieu.screen.v2.selectaccount;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.google.gson.Gson;

public class SelectAccountActivity extends ContainerActivity {
    public static final String USERDTO = "USERDTO";

    @Override
    public ViewFragment onCreateFirstFragment() {
        String stringExtra = getIntent().getStringExtra(USERDTO);
        Gson gson = new Gson();
        // A missing extra gives a null string, which Gson turns into a null user; the presenter's
        // start() then leaves the list empty.
        UserDTO userDTO = gson.fromJson(stringExtra, UserDTO.class);
        return new SelectAccountPresenter(this).setNewUserDto(userDTO).getFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
