package com.torrarex.chatlib.mbi.dto.blockInfo;

/**
 * Chat-bot name for the app's dashboard SubInfo: one value with its plan and delta.
 */
public class SubInfo extends com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubInfo {
}
