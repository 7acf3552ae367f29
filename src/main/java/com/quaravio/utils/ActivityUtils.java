/*
 * Static helpers for two jobs: adding a fragment to a container through a FragmentManager
 * transaction, and starting an activity by class through an Intent, with optional extras, a
 * request code for a result, or a custom transition. Each fragment helper checks its arguments for
 * null, optionally records the transaction on the back stack under the tag, adds the fragment
 * under that tag and commits.
 */
package com.quaravio.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.quaravio.base.CoreDefault;
import com.google.common.base.Preconditions;

public class ActivityUtils {

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId) {
        // Adds the fragment with no back stack entry and a null tag, so findFragmentByTag cannot
        // look it up later.
        addFragmentToActivity(fragmentManager, fragment, frameId, false, null);
    }

    public static void addFragmentToActivity(@NonNull FragmentManager fragmentManager,
                                             @NonNull Fragment fragment, int frameId, boolean isAddToBackStack, String tag) {
        // Checks for null arguments before any transaction starts, so a null argument throws
        // NullPointerException and no transaction is left open.
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAddToBackStack) {
            // The tag also names the back stack entry, so pressing back or popping by that name
            // removes the added fragment.
            transaction.addToBackStack(tag);
        }
        transaction.add(frameId, fragment, tag);
        // commit() runs the transaction later rather than at once, so the fragment is not attached
        // when this method returns.
        transaction.commit();
    }

    /**
     * The body is the same as addFragmentToActivity, and which manager is used depends only on the
     * caller.
     */
    public static void addChildFragment(@NonNull FragmentManager fragmentManager,
                                        @NonNull Fragment fragment, int frameId, boolean isAddToBackStack, String tag) {
        Preconditions.checkNotNull(fragmentManager);
        Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (isAddToBackStack) {
            transaction.addToBackStack(tag);
        }
        transaction.add(frameId, fragment, tag);
        transaction.commit();
    }

    public static void addChildFragment(FragmentManager fragmentManager, Fragment savedFragment, int frameItemId, boolean addToBackStack) {
        // The fragment's simple class name becomes both the tag and the back stack name, so two
        // fragments of the same class get the same tag.
        addChildFragment(fragmentManager, savedFragment, frameItemId, addToBackStack, savedFragment.getClass().getSimpleName());
    }

    public static <T extends Activity> void startActivity(Context context, Class<T> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    /**
     * RESULT_CODE is passed as the request code, and it comes back to onActivityResult of the
     * calling activity.
     */
    public static <T extends Activity> void startActivityForResult(Activity activity, Class<T> cls, int RESULT_CODE) {
        Intent intent = new Intent(activity, cls);
        activity.startActivityForResult(intent, RESULT_CODE);
    }

    public static <T extends Activity> void startActivity(Context context, Class<T> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static <T extends Activity> void startActivityForResult(Activity activity, Class<T> cls, Bundle bundle, int RESULT_CODE) {
        Intent intent = new Intent(activity, cls);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, RESULT_CODE);
    }

    public static <T extends Activity> void startActivity(Context context, Class<T> cls, Bundle bundle, boolean animation) {
        Intent intent = new Intent(context, cls);
        intent.putExtras(bundle);
        context.startActivity(intent);

        // overridePendingTransition only works on an Activity and just after startActivity, so
        // other contexts skip the custom animation.
        if (context instanceof Activity && animation)
            ((Activity) context).overridePendingTransition(CoreDefault.ANIM_IN, CoreDefault.ANIM_OUT);
    }
}
