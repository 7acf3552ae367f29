/*
 * Connects a staff row holder's six widget fields to the views in its row layout and clears them
 * again. bind looks each view up by resource id in the given source, requires it to exist, casts
 * it to the field's type and assigns it. The quoted description names the field so a failed lookup
 * or cast can say which field it was. unbind sets the same six fields back to null, so the holder
 * drops its view references.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard.share.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class UserShareAdapter$UserShareVH$$ViewBinder<T extends UserShareAdapter.UserShareVH> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws if the id is not found in the source, so every id used
    // here must exist in the row layout.
    view = finder.findRequiredView(source, R.id.name_of_staff_tv, "field 'mNameOfStaffTv'");
    target.mNameOfStaffTv = (TextView) finder.castView(view, R.id.name_of_staff_tv, "field 'mNameOfStaffTv'");
    view = finder.findRequiredView(source, R.id.code_of_staff_tv, "field 'mCodeOfStaffTv'");
    target.mCodeOfStaffTv = (TextView) finder.castView(view, R.id.code_of_staff_tv, "field 'mCodeOfStaffTv'");
    view = finder.findRequiredView(source, R.id.dept_of_staff_tv, "field 'mDeptOfStaffTv'");
    target.mDeptOfStaffTv = (TextView) finder.castView(view, R.id.dept_of_staff_tv, "field 'mDeptOfStaffTv'");
    view = finder.findRequiredView(source, R.id.mail_of_staff_tv, "field 'mMailOfStaffTv'");
    target.mMailOfStaffTv = (TextView) finder.castView(view, R.id.mail_of_staff_tv, "field 'mMailOfStaffTv'");
    view = finder.findRequiredView(source, R.id.phone_of_staff_tv, "field 'mPhoneOfStaffTv'");
    target.mPhoneOfStaffTv = (TextView) finder.castView(view, R.id.phone_of_staff_tv, "field 'mPhoneOfStaffTv'");
    view = finder.findRequiredView(source, R.id.item_choose_iv, "field 'mItemChooseIv'");
    target.mItemChooseIv = (ImageView) finder.castView(view, R.id.item_choose_iv, "field 'mItemChooseIv'");
  }

  /**
   * unbind must null exactly the fields that bind assigns, so a field added to the holder needs a
   * matching line in both methods.
   */
  @Override public void unbind(T target) {
    target.mNameOfStaffTv = null;
    target.mCodeOfStaffTv = null;
    target.mDeptOfStaffTv = null;
    target.mMailOfStaffTv = null;
    target.mPhoneOfStaffTv = null;
    target.mItemChooseIv = null;
  }
}
