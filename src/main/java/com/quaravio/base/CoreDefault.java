package com.quaravio.base;

/**
 * Defaults of the base framework: the transition played when one activity opens another.
 */
public class CoreDefault {

    public static final int ANIM_IN = android.R.anim.fade_in;

    public static final int ANIM_OUT = android.R.anim.fade_out;
}
