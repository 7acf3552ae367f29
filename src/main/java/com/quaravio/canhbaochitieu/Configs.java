/*
 * Compile-time feature flags, plus one fixed group id and a check against it.
 */
package com.quaravio.canhbaochitieu;

public class Configs {

    public static final boolean LOAD_DATA_FAKE = false;


    /* LogDebug flag */
    public static final boolean LIFESUP_DEBUG = false;

    /* Fake to run local */
    public static final boolean FAKE = false;

    /* Enable log db */
    public static final boolean LOG_DB = true;

    public static final boolean GEN_SIGN_APK = true;


    public static final String CBBT_GROUP_ID = "10520";

    /**
     * A null groupId yields false, because the constant is the receiver of the comparison.
     */
    public static boolean isCBBTGroup(String groupId){
        return CBBT_GROUP_ID.equalsIgnoreCase(groupId);
    }


}
