/*
 * Two kinds of info block: performance info and delta info.
 */
package com.torrarex.chatlib.mbi.constant;

public enum  InfoType {
    PERFORM_INFO,
    DELTA_INFO
}
