/*
 * Binds the five views of a target row to the fields of DinhNghiaChiTieuAdapter.TargetVH and
 * releases them again. bind looks up each id in the source view and castView converts it to the
 * field's declared type, so a missing id or a view of the wrong type fails as soon as the holder
 * is created. unbind sets every field back to null so the holder no longer refers to its views.
 */
package com.quaravio.canhbaochitieu.screen.v2.dinhnghiachitieu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class DinhNghiaChiTieuAdapter$TargetVH$$ViewBinder<T extends DinhNghiaChiTieuAdapter.TargetVH> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layoutIcon, "field 'mLayoutIcon'");
        target.mLayoutIcon = view;
        view = finder.findRequiredView(source, R.id.icon_tv, "field 'mIconTv'");
        target.mIconTv = finder.castView(view, R.id.icon_tv, "field 'mIconTv'");
        view = finder.findRequiredView(source, R.id.name_target_tv, "field 'mNameTargetTv'");
        target.mNameTargetTv = finder.castView(view, R.id.name_target_tv, "field 'mNameTargetTv'");
        view = finder.findRequiredView(source, R.id.target_define_tv, "field 'mTargetDefineTv'");
        target.mTargetDefineTv = finder.castView(view, R.id.target_define_tv, "field 'mTargetDefineTv'");
        view = finder.findRequiredView(source, R.id.chon_chi_tieu_con_rv, "field 'mChildTargetRv'");
        target.mChildTargetRv = finder.castView(view, R.id.chon_chi_tieu_con_rv, "field 'mChildTargetRv'");
    }

    @Override public void unbind(T target) {
        target.mLayoutIcon = null;
        target.mIconTv = null;
        target.mNameTargetTv = null;
        target.mTargetDefineTv = null;
        target.mChildTargetRv = null;
    }
}
