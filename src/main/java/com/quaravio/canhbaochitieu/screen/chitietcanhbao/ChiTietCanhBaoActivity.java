/*
 * Opens the detail screen from an intent. It reads the CanhBao from a JSON string extra along with
 * a layer number, and makes the CanhBaoPresenter's fragment the first one shown.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao;

import android.content.Context;

import com.quaravio.base.ContainerActivity;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.utils.LanguageUtils;
import com.google.gson.Gson;

public class ChiTietCanhBaoActivity extends ContainerActivity {

    @Override
    public ViewFragment onCreateFirstFragment() {
        String data = getIntent().getStringExtra("data");
        // The layer defaults to 0 when the intent carries no "layer" extra.
        int layer = getIntent().getIntExtra("layer", 0);
        Gson gson = new Gson();
        // Gson returns null for a null string, so a missing "data" extra gives a null CanhBao.
        CanhBao cb = gson.fromJson(data, CanhBao.class);
        return (ViewFragment) new CanhBaoPresenter(this)
                .setCanhBao(cb)
                .setLayer(layer)
                .getFragment();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every context this activity uses passes through LanguageUtils.onAttach first.
        super.attachBaseContext(LanguageUtils.onAttach(newBase));
    }
}
