/*
 * Attaches the guideline fragment to its layout. bind finds four required views by id, casts them
 * to the field types and stores them on the fragment, and unbind clears those fields. The back
 * image also gets a listener that calls back(), so the back icon and the close icon both lead to
 * the same handler. If any id is missing from the layout, bind fails and names the field.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class GuidlineFragment$$ViewBinder<T extends GuidlineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    target.txtToolbarTitle = (TextView) finder.castView(view, R.id.txt_toolbar_title, "field 'txtToolbarTitle'");
    view = finder.findRequiredView(source, R.id.rcv_guidline, "field 'rcvGuidline'");
    target.rcvGuidline = (RecyclerView) finder.castView(view, R.id.rcv_guidline, "field 'rcvGuidline'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'imvBackGuidLine' and method 'back'");
    target.imvBackGuidLine = (ImageView) finder.castView(view, R.id.back_iv, "field 'imvBackGuidLine'");
    // DebouncingOnClickListener drops rapid repeated taps, so one gesture triggers back() only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, R.id.navigation, "field 'navigation'");
    target.navigation = (RelativeLayout) finder.castView(view, R.id.navigation, "field 'navigation'");
  }

  @Override public void unbind(T target) {
    target.txtToolbarTitle = null;
    target.rcvGuidline = null;
    target.imvBackGuidLine = null;
    target.navigation = null;
  }
}
