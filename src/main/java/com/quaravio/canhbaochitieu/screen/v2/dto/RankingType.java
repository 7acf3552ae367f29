package com.quaravio.canhbaochitieu.screen.v2.dto;

import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;

/**
 * One ranking type offered by a ranking reply; the same key/name pair as RankingTypeMenu.
 */
public class RankingType extends RankingTypeMenu {

    public RankingType(String key, String name) {
        super(key, name);
    }
}
