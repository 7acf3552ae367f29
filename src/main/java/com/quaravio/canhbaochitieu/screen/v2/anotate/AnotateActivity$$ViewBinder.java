/*
 * Connects an AnotateActivity to its inflated layout. bind looks up each view by resource id in
 * the source, casts it to the type of the matching activity field and stores it there. It then
 * attaches click listeners that forward to the activity's handler methods. Five tool icons share
 * onClickType and seven size or sticker buttons share setDrawSize, so those handlers tell the
 * buttons apart by view id. unbind clears the same fields afterwards, and the fields stay null
 * until bind has filled them.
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
 * Typed on the activity subclass so bind and unbind can write the package-visible fields of any
 * AnotateActivity directly.
 */
public class AnotateActivity$$ViewBinder<T extends com.quaravio.canhbaochitieu.screen.v2.anotate.AnotateActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.parent_image_rl, "field 'parentImageRelativeLayout'");
    // castView checks the view against the field type, so a layout change that swaps the widget
    // class fails here, naming the field, rather than later inside the activity.
    target.parentImageRelativeLayout = finder.castView(view, R.id.parent_image_rl, "field 'parentImageRelativeLayout'");
    view = finder.findRequiredView(source, R.id.photo_edit_iv, "field 'photoEditImageView'");
    target.photoEditImageView = finder.castView(view, R.id.photo_edit_iv, "field 'photoEditImageView'");
    view = finder.findRequiredView(source, R.id.delete_rl, "field 'deleteRelativeLayout'");
    // The field is declared as a plain View, so no cast is needed and any widget type in the
    // layout is accepted.
    target.deleteRelativeLayout = view;
    view = finder.findRequiredView(source, R.id.drawing_view, "field 'brushDrawingView'");
    target.brushDrawingView = finder.castView(view, R.id.drawing_view, "field 'brushDrawingView'");
    view = finder.findRequiredView(source, R.id.list_color_item, "field 'drawingViewColorPickerRecyclerView'");
    target.drawingViewColorPickerRecyclerView = finder.castView(view, R.id.list_color_item, "field 'drawingViewColorPickerRecyclerView'");
    // The description names both the field and the handler because this one view fills a field and
    // also drives onClickType.
    view = finder.findRequiredView(source, R.id.ic_type_icon, "field 'mIcTypeIcon' and method 'onClickType'");
    target.mIcTypeIcon = finder.castView(view, R.id.ic_type_icon, "field 'mIcTypeIcon'");
    // DebouncingOnClickListener ignores clicks that follow too quickly after one already being
    // handled, so a fast double tap on a tool icon runs onClickType once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // The clicked view is passed on unchanged so onClickType can switch on its id.
          target.onClickType(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_type_text, "field 'mIcTypeText' and method 'onClickType'");
    target.mIcTypeText = finder.castView(view, R.id.ic_type_text, "field 'mIcTypeText'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickType(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_type_draw, "field 'mIcTypeDraw' and method 'onClickType'");
    target.mIcTypeDraw = finder.castView(view, R.id.ic_type_draw, "field 'mIcTypeDraw'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickType(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_type_clear, "field 'mIcTypeClear' and method 'onClickType'");
    target.mIcTypeClear = finder.castView(view, R.id.ic_type_clear, "field 'mIcTypeClear'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickType(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_type_undo, "field 'mIcTypeUndo' and method 'onClickType'");
    target.mIcTypeUndo = finder.castView(view, R.id.ic_type_undo, "field 'mIcTypeUndo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickType(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.layout_select_emotion, "field 'drawSelectEmotion'");
    target.drawSelectEmotion = view;
    view = finder.findRequiredView(source, R.id.layout_select_draw_size, "field 'drawSizeView'");
    target.drawSizeView = view;
    view = finder.findRequiredView(source, R.id.layout_select_text_size, "field 'textSizeView'");
    target.textSizeView = view;
    view = finder.findRequiredView(source, R.id.view_size_color, "field 'viewColorSize'");
    target.viewColorSize = view;
    view = finder.findRequiredView(source, R.id.view_clear_all, "field 'viewClearAll'");
    target.viewClearAll = view;
    // From here through ic_emotion_cry, the text size, line width and sticker buttons all forward
    // to setDrawSize with the clicked view, which picks the size or sticker by id and moves the
    // highlight.
    view = finder.findRequiredView(source, R.id.ic_text_small, "field 'mTextSmall' and method 'setDrawSize'");
    target.mTextSmall = finder.castView(view, R.id.ic_text_small, "field 'mTextSmall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setDrawSize(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_text_medium, "field 'mTextMedium' and method 'setDrawSize'");
    target.mTextMedium = finder.castView(view, R.id.ic_text_medium, "field 'mTextMedium'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setDrawSize(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_text_large, "field 'mTextLarge' and method 'setDrawSize'");
    target.mTextLarge = finder.castView(view, R.id.ic_text_large, "field 'mTextLarge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setDrawSize(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_line_small, "field 'mLineSmall' and method 'setDrawSize'");
    target.mLineSmall = finder.castView(view, R.id.ic_line_small, "field 'mLineSmall'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setDrawSize(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_line_large, "field 'mLineLarge' and method 'setDrawSize'");
    target.mLineLarge = finder.castView(view, R.id.ic_line_large, "field 'mLineLarge'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setDrawSize(p0);
        }
      });
    // This handler takes no argument, so the clicked view is dropped and clear runs the same way
    // whatever was tapped.
    view = finder.findRequiredView(source, R.id.view_clear_click, "field 'mViewClearClick' and method 'clear'");
    target.mViewClearClick = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.clear();
        }
      });
    view = finder.findRequiredView(source, R.id.ic_emotion_smile, "field 'mIcEmotionSmile' and method 'setDrawSize'");
    target.mIcEmotionSmile = finder.castView(view, R.id.ic_emotion_smile, "field 'mIcEmotionSmile'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setDrawSize(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ic_emotion_cry, "field 'mIcEmotionCry' and method 'setDrawSize'");
    target.mIcEmotionCry = finder.castView(view, R.id.ic_emotion_cry, "field 'mIcEmotionCry'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.setDrawSize(p0);
        }
      });
    // The done button runs editSuccess and the save icon below runs saveImage; the activity shows
    // only one of the two, depending on how it was started.
    view = finder.findRequiredView(source, R.id.txt_report, "field 'mEditOkTv' and method 'editSuccess'");
    target.mEditOkTv = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.editSuccess();
        }
      });
    view = finder.findRequiredView(source, R.id.save_iv, "field 'mSaveIv' and method 'saveImage'");
    target.mSaveIv = finder.castView(view, R.id.save_iv, "field 'mSaveIv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.saveImage();
        }
      });
    // back_img and share_tv only get listeners: no field is bound for them, so unbind has nothing
    // to clear.
    view = finder.findRequiredView(source, R.id.back_img, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.share_tv, "method 'share'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.share();
        }
      });
  }

  @Override
  public void unbind(T target) {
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
