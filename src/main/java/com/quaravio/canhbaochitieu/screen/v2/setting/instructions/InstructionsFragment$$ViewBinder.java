/*
 * Binds the fragment's empty-state text, its list and its scroll-to-top image by resource id, and
 * connects the back image to OnClickBack.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting.instructions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quaravio.canhbaochitieu.R;

public class InstructionsFragment$$ViewBinder<T extends InstructionsFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the fragment's layout must contain all four ids or binding
    // fails, naming the missing field or method.
    view = finder.findRequiredView(source, R.id.khong_co_du_lieu_tv, "field 'txtNoData'");
    target.txtNoData = finder.castView(view, R.id.khong_co_du_lieu_tv, "field 'txtNoData'");
    view = finder.findRequiredView(source, R.id.recycler_instructions, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycler_instructions, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.btn_scroll_top, "field 'imgScrollTop'");
    target.imgScrollTop = finder.castView(view, R.id.btn_scroll_top, "field 'imgScrollTop'");
    // The back image is not kept as a field; it is used only to attach the click handler.
    view = finder.findRequiredView(source, R.id.back_img, "method 'OnClickBack'");
    // The debouncing listener drops a click that comes straight after another one, so a quick
    // double tap calls OnClickBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClickBack();
      }
    });
  }

  /**
   * Clears the three fields only; the click listener on the back image stays attached.
   */
  @Override public void unbind(T target) {
    target.txtNoData = null;
    target.recyclerView = null;
    target.imgScrollTop = null;
  }
}
