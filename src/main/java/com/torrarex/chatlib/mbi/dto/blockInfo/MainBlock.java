package com.torrarex.chatlib.mbi.dto.blockInfo;

/**
 * Chat-bot name for the app's dashboard MainBlock: the main perform value of an info block.
 */
public class MainBlock extends com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.MainBlock {
}
