/*
 * Connects AnotateFragment's layout to its fields and click handlers. bind looks up each view id
 * in the inflated source, casts it to the field's type and stores it on the target. For clickable
 * ids it also installs a debouncing listener that forwards to a fragment method. Several ids share
 * one handler (onClickType or setDrawSize), and that handler tells the buttons apart by view id.
 * unbind sets every field stored by bind back to null.
 */
package com.quaravio.canhbaochitieu.screen.v2.anotate;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ahmedadeltito.photoeditorsdk.BrushDrawingView;
import com.quaravio.canhbaochitieu.R;

/**
 * Generic over T, so the same binder serves AnotateFragment and any subclass of it. It writes the
 * fragment's package-private fields directly, which only works because it lives in the same
 * package.
 */
public class AnotateFragment$$ViewBinder<T extends AnotateFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where views are looked up, since source may be any root the binder is given. Each
   * findRequiredView call fails with the quoted description when the id is absent, so a layout
   * that lacks any of these ids stops binding at that id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a click listener, so one View object receives
    // both the cast field and the listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.back_img, "field 'mImgClose' and method 'back'");
    target.mImgClose = (ImageView) finder.castView(view, R.id.back_img, "field 'mImgClose'");
    // The listener captures the final target. DebouncingOnClickListener drops further clicks until
    // the main thread has run the re-enable step it posts, so a rapid double tap reaches the
    // fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    target.parentImageRelativeLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.parent_image_rl, "field 'parentImageRelativeLayout'"), R.id.parent_image_rl, "field 'parentImageRelativeLayout'");
    target.photoEditImageView = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.photo_edit_iv, "field 'photoEditImageView'"), R.id.photo_edit_iv, "field 'photoEditImageView'");
    // delete_rl is stored as a plain View, so no castView check is made; the same holds for
    // drawSelectEmotion and the other View-typed fields below.
    target.deleteRelativeLayout = (View) finder.findRequiredView(source, R.id.delete_rl, "field 'deleteRelativeLayout'");
    target.brushDrawingView = (BrushDrawingView) finder.castView((View) finder.findRequiredView(source, R.id.drawing_view, "field 'brushDrawingView'"), R.id.drawing_view, "field 'brushDrawingView'");
    target.drawingViewColorPickerRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.list_color_item, "field 'drawingViewColorPickerRecyclerView'"), R.id.list_color_item, "field 'drawingViewColorPickerRecyclerView'");
    // All five tool buttons, undo included, call the same onClickType. The fragment switches on
    // p0's id, so passing the clicked view through is required.
    view = (View) finder.findRequiredView(source, R.id.ic_type_icon, "field 'mIcTypeIcon' and method 'onClickType'");
    target.mIcTypeIcon = (ImageView) finder.castView(view, R.id.ic_type_icon, "field 'mIcTypeIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickType(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_type_text, "field 'mIcTypeText' and method 'onClickType'");
    target.mIcTypeText = (ImageView) finder.castView(view, R.id.ic_type_text, "field 'mIcTypeText'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickType(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_type_draw, "field 'mIcTypeDraw' and method 'onClickType'");
    target.mIcTypeDraw = (ImageView) finder.castView(view, R.id.ic_type_draw, "field 'mIcTypeDraw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickType(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_type_clear, "field 'mIcTypeClear' and method 'onClickType'");
    target.mIcTypeClear = (ImageView) finder.castView(view, R.id.ic_type_clear, "field 'mIcTypeClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickType(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_type_undo, "field 'mIcTypeUndo' and method 'onClickType'");
    target.mIcTypeUndo = (ImageView) finder.castView(view, R.id.ic_type_undo, "field 'mIcTypeUndo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickType(p0);
      }
    });
    target.drawSelectEmotion = (View) finder.findRequiredView(source, R.id.layout_select_emotion, "field 'drawSelectEmotion'");
    target.drawSizeView = (View) finder.findRequiredView(source, R.id.layout_select_draw_size, "field 'drawSizeView'");
    target.textSizeView = (View) finder.findRequiredView(source, R.id.layout_select_text_size, "field 'textSizeView'");
    target.viewColorSize = (View) finder.findRequiredView(source, R.id.view_size_color, "field 'viewColorSize'");
    target.viewClearAll = (View) finder.findRequiredView(source, R.id.view_clear_all, "field 'viewClearAll'");
    // Text-size, line-size and (further below) emotion buttons all share setDrawSize, which
    // applies the option for the clicked id and highlights it.
    view = (View) finder.findRequiredView(source, R.id.ic_text_small, "field 'mTextSmall' and method 'setDrawSize'");
    target.mTextSmall = (ImageView) finder.castView(view, R.id.ic_text_small, "field 'mTextSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDrawSize(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_text_medium, "field 'mTextMedium' and method 'setDrawSize'");
    target.mTextMedium = (ImageView) finder.castView(view, R.id.ic_text_medium, "field 'mTextMedium'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDrawSize(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_text_large, "field 'mTextLarge' and method 'setDrawSize'");
    target.mTextLarge = (ImageView) finder.castView(view, R.id.ic_text_large, "field 'mTextLarge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDrawSize(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_line_small, "field 'mLineSmall' and method 'setDrawSize'");
    target.mLineSmall = (ImageView) finder.castView(view, R.id.ic_line_small, "field 'mLineSmall'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDrawSize(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_line_large, "field 'mLineLarge' and method 'setDrawSize'");
    target.mLineLarge = (ImageView) finder.castView(view, R.id.ic_line_large, "field 'mLineLarge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDrawSize(p0);
      }
    });
    // view_clear_click and txt_report keep their plain View type; only the ImageView fields go
    // through castView.
    view = (View) finder.findRequiredView(source, R.id.view_clear_click, "field 'mViewClearClick' and method 'clear'");
    target.mViewClearClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clear();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_emotion_smile, "field 'mIcEmotionSmile' and method 'setDrawSize'");
    target.mIcEmotionSmile = (ImageView) finder.castView(view, R.id.ic_emotion_smile, "field 'mIcEmotionSmile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDrawSize(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ic_emotion_cry, "field 'mIcEmotionCry' and method 'setDrawSize'");
    target.mIcEmotionCry = (ImageView) finder.castView(view, R.id.ic_emotion_cry, "field 'mIcEmotionCry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setDrawSize(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.txt_report, "field 'mEditOkTv' and method 'editSuccess'");
    target.mEditOkTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.editSuccess();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.save_iv, "field 'mSaveIv' and method 'saveImage'");
    target.mSaveIv = (ImageView) finder.castView(view, R.id.save_iv, "field 'mSaveIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveImage();
      }
    });
    // share_tv binds a method but no field, so it is not stored and unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.share_tv, "method 'share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.share();
      }
    });
  }

  /**
   * Sets each of the 26 fields assigned in bind back to null. Only the fields are cleared; the
   * listeners set in bind stay on the view objects.
   */
  @Override public void unbind(T target) {
    target.mImgClose = null;
    target.parentImageRelativeLayout = null;
    target.photoEditImageView = null;
    target.deleteRelativeLayout = null;
    target.brushDrawingView = null;
    target.drawingViewColorPickerRecyclerView = null;
    target.mIcTypeIcon = null;
    target.mIcTypeText = null;
    target.mIcTypeDraw = null;
    target.mIcTypeClear = null;
    target.mIcTypeUndo = null;
    target.drawSelectEmotion = null;
    target.drawSizeView = null;
    target.textSizeView = null;
    target.viewColorSize = null;
    target.viewClearAll = null;
    target.mTextSmall = null;
    target.mTextMedium = null;
    target.mTextLarge = null;
    target.mLineSmall = null;
    target.mLineLarge = null;
    target.mViewClearClick = null;
    target.mIcEmotionSmile = null;
    target.mIcEmotionCry = null;
    target.mEditOkTv = null;
    target.mSaveIv = null;
  }
}
