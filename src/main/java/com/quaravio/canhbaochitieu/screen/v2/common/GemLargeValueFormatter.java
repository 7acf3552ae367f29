package com.quaravio.canhbaochitieu.screen.v2.common;

/**
 * The app's chart value formatter: the chatlib one (K/M/B/T shortening, or at most two decimals
 * when noRound).
 */
public class GemLargeValueFormatter extends com.torrarex.chatlib.mbi.dto.common.GemLargeValueFormatter {

    public GemLargeValueFormatter() {
        super();
    }

    public GemLargeValueFormatter(boolean noRound) {
        super(noRound);
    }
}
