/*
 * Binds the two views of a ProfileInfoAdapter row holder by resource id. Calling unbind clears
 * them again.
 */
package com.quaravio.canhbaochitieu.screen.v2.popover;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ProfileInfoAdapter$ProfileInfoVH$$ViewBinder<T extends ProfileInfoAdapter.ProfileInfoVH> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the item layout
    // must contain both ids.
    view = finder.findRequiredView(source, R.id_2.icon_info_profile, "field 'mIconInfoProfileIv'");
    target.mIconInfoProfileIv = (ImageView) finder.castView(view, R.id_2.icon_info_profile, "field 'mIconInfoProfileIv'");
    view = finder.findRequiredView(source, R.id_2.list_info_profile, "field 'mListInfoProfileRv'");
    target.mListInfoProfileRv = (RecyclerView) finder.castView(view, R.id_2.list_info_profile, "field 'mListInfoProfileRv'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references so the holder no longer keeps the row's views.
    target.mIconInfoProfileIv = null;
    target.mListInfoProfileRv = null;
  }
}
