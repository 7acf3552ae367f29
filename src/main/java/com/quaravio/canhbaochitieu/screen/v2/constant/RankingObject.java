/*
 * Ranking levels, each carrying a client key; three keys are localized strings read from
 * App.getInstance() when the enum class first loads, so the app instance must exist by then.
 */
package com.quaravio.canhbaochitieu.screen.v2.constant;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;

public enum RankingObject {
    DISTRICT(App.getInstance().getString(R.string.huyen)),
    PROVINCE(App.getInstance().getString(R.string.province)),
    STAFF(App.getInstance().getString(R.string.staff)),
    /**
     * The only key that is a fixed literal rather than a string resource.
     */
    VTT("VTT");



    private String keyClient;

    RankingObject(String keyClient) {
        this.keyClient = keyClient;
    }

    public String getKeyClient() {
        return keyClient;
    }
}
