package com.torrarex.chatlib.mbi.dto.blockInfo;

/**
 * Chat-bot name for the app's dashboard SubBlock; its data is the app's SubInfo.
 */
public class SubBlock extends com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubBlock {
}
