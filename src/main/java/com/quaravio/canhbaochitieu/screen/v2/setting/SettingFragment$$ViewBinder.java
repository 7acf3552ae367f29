/*
 * Connects the settings fragment to its inflated layout. bind looks up each view by resource id,
 * stores it in the matching fragment field, and attaches click handlers that forward taps to the
 * fragment's methods; unbind drops the stored views again. bind must run after the layout exists,
 * and unbind before the fragment outlives its views. The generic bound on T lets the same binder
 * serve SettingFragment and any subclass.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView fails with an error naming the field or method in its description string
     * when an id is absent from source, so every id here must exist in the layout. castView then
     * casts the found view to the field's declared type.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tvTitle, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tvTitle, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.switchLoginType, "field 'switchLoginType'");
        target.switchLoginType = finder.castView(view, R.id.switchLoginType, "field 'switchLoginType'");
        view = (View) finder.findRequiredView(source, R.id.icon_1, "field 'imgIconLoginType'");
        target.imgIconLoginType = finder.castView(view, R.id.icon_1, "field 'imgIconLoginType'");
        // mMenuFingerRl, mViewUnitChange, mViewLegendStateChange and mImgMenu are declared as
        // plain View, so the found view is stored without a cast.
        view = (View) finder.findRequiredView(source, R.id.menu_finger_rl, "field 'mMenuFingerRl'");
        target.mMenuFingerRl = view;
        view = (View) finder.findRequiredView(source, R.id.tvSyncData, "field 'tvSyncData'");
        target.tvSyncData = finder.castView(view, R.id.tvSyncData, "field 'tvSyncData'");
        view = (View) finder.findRequiredView(source, R.id.tvUpdateVersion, "field 'tvUpdateVersion'");
        target.tvUpdateVersion = finder.castView(view, R.id.tvUpdateVersion, "field 'tvUpdateVersion'");
        view = (View) finder.findRequiredView(source, R.id.tvBadge, "field 'tvBadge'");
        target.tvBadge = finder.castView(view, R.id.tvBadge, "field 'tvBadge'");
        view = (View) finder.findRequiredView(source, R.id.last_time_sync_tv, "field 'mLastTimeSyncTv'");
        target.mLastTimeSyncTv = finder.castView(view, R.id.last_time_sync_tv, "field 'mLastTimeSyncTv'");
        view = (View) finder.findRequiredView(source, R.id.version_tv, "field 'mVersionTv'");
        target.mVersionTv = finder.castView(view, R.id.version_tv, "field 'mVersionTv'");
        view = (View) finder.findRequiredView(source, R.id.switchViewType, "field 'mSwitchUnitViewType'");
        target.mSwitchUnitViewType = finder.castView(view, R.id.switchViewType, "field 'mSwitchUnitViewType'");
        view = (View) finder.findRequiredView(source, R.id.view_change, "field 'mViewUnitChange'");
        target.mViewUnitChange = view;
        view = (View) finder.findRequiredView(source, R.id.switchLegendState, "field 'mSwitchLegendState'");
        target.mSwitchLegendState = finder.castView(view, R.id.switchLegendState, "field 'mSwitchLegendState'");
        view = (View) finder.findRequiredView(source, R.id.show_legend_view, "field 'mViewLegendStateChange'");
        target.mViewLegendStateChange = view;
        // The back image is both a field and a click target, so one lookup serves both, and the
        // description names both for the error message.
        view = (View) finder.findRequiredView(source, R.id.imvBack, "field 'mBackIv' and method 'onClickBack'");
        target.mBackIv = finder.castView(view, R.id.imvBack, "field 'mBackIv'");
        // DebouncingOnClickListener collapses rapid repeated taps into one doClick, so a double
        // tap does not run onClickBack twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.imgMenu, "field 'mImgMenu' and method 'openMenu'");
        target.mImgMenu = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openMenu();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
        // viewNewFeature is both stored and clickable; the fragment enables or disables it later,
        // and a disabled view does not deliver these clicks.
        view = (View) finder.findRequiredView(source, R.id.view_new_features, "field 'viewNewFeature' and method 'onClickNewFeatures'");
        target.viewNewFeature = finder.castView(view, R.id.view_new_features, "field 'viewNewFeature'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNewFeatures();
            }
        });
        // The four rows from here on are bound only for their click handlers and have no field,
        // which is why unbind has nothing to clear for them.
        view = (View) finder.findRequiredView(source, R.id.view_sync_data, "method 'onClickSyncMetaData'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSyncMetaData();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_update_version, "method 'onClickUpdateVersion'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickUpdateVersion();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_change_language, "method 'onChangeLanguage'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChangeLanguage();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.view_release_note, "method 'openReleaseNote'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openReleaseNote();
            }
        });
    }

    /**
     * Nulls the 17 fields that bind set, so the fragment no longer holds views after its view
     * hierarchy is gone; the click listeners are not removed here and stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.switchLoginType = null;
        target.imgIconLoginType = null;
        target.mMenuFingerRl = null;
        target.tvSyncData = null;
        target.tvUpdateVersion = null;
        target.tvBadge = null;
        target.mLastTimeSyncTv = null;
        target.mVersionTv = null;
        target.mSwitchUnitViewType = null;
        target.mViewUnitChange = null;
        target.mSwitchLegendState = null;
        target.mViewLegendStateChange = null;
        target.mBackIv = null;
        target.mImgMenu = null;
        target.toolbar = null;
        target.viewNewFeature = null;
    }

}
