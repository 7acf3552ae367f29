/*
 * Binds the two views of a GroupTableVH row holder: bind finds each view by its id in the given
 * source through the ButterKnife finder and casts it into the matching holder field, and unbind
 * sets both fields back to null.
 */
package com.quaravio.canhbaochitieu.commons;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class GroupTableAdapter$GroupTableVH$$ViewBinder<T extends GroupTableAdapter.GroupTableVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the quoted field name
    // describes the field in that failure.
    view = finder.findRequiredView(source, R.id.icon_group_iv, "field 'iconGroupIv'");
    target.iconGroupIv = finder.castView(view, R.id.icon_group_iv, "field 'iconGroupIv'");
    view = finder.findRequiredView(source, R.id.name_group_tv, "field 'mNameGroupTv'");
    target.mNameGroupTv = finder.castView(view, R.id.name_group_tv, "field 'mNameGroupTv'");
  }

  @Override public void unbind(T target) {
    target.iconGroupIv = null;
    target.mNameGroupTv = null;
  }
}
