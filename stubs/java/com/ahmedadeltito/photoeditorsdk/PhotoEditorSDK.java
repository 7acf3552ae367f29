// Stand-in for PhotoEditorSDK (com.ahmedadeltito.photoeditorsdk): puts texts, stickers and brush strokes over a photo inside its parent layout, and saves the composed picture.
package com.ahmedadeltito.photoeditorsdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Added texts and stickers become child views of the parent layout, above the photo (child view)
 * and the brush view; each can be dragged, and dropping it on the delete view removes it. The
 * delete view shows only while dragging. Undo works per kind: viewUndo removes the last added
 * view, undoBrushView the last stroke.
 */
public class PhotoEditorSDK implements BrushDrawingView.StrokeListener {

    private final Context context;
    private final RelativeLayout parentView;
    private final View deleteView;
    private final BrushDrawingView brushDrawingView;

    private final List<View> addedViews = new ArrayList<>();
    private OnPhotoEditorSDKListener onPhotoEditorSDKListener;
    private float textSize = 18f;

    private PhotoEditorSDK(PhotoEditorSDKBuilder builder) {
        this.context = builder.context;
        this.parentView = builder.parentView;
        this.deleteView = builder.deleteView;
        this.brushDrawingView = builder.brushDrawingView;
        if (brushDrawingView != null) {
            brushDrawingView.setStrokeListener(this);
        }
        if (deleteView != null) {
            deleteView.setVisibility(View.GONE);
        }
    }

    public void setOnPhotoEditorSDKListener(OnPhotoEditorSDKListener onPhotoEditorSDKListener) {
        this.onPhotoEditorSDKListener = onPhotoEditorSDKListener;
    }

    /**
     * A text in the centre of the parent. colorCode -1 is white.
     */
    public void addText(String text, int colorCode) {
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(colorCode);
        textView.setTextSize(textSize);
        textView.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addViewToParent(textView, params, ViewType.TEXT);
    }

    /**
     * An editable text starting where the touch happened, focused with the keyboard up. A null
     * colour is white.
     */
    public void addEditText(MotionEvent event, Integer colorCode) {
        EditText editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(colorCode != null ? colorCode : Color.WHITE);
        editText.setTextSize(textSize);
        editText.setShadowLayer(2f, 1f, 1f, Color.BLACK);
        editText.setPadding(0, 0, 0, 0);
        editText.setMinWidth(1);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = (int) event.getX();
        params.topMargin = (int) event.getY();
        addViewToParent(editText, params, ViewType.TEXT);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * A sticker centred on the touch point, tinted with colorCode when one is given. A null
     * bitmap adds nothing.
     */
    public void addImage(Bitmap image, MotionEvent event, Integer colorCode) {
        if (image == null) {
            return;
        }
        ImageView sticker = new ImageView(context);
        sticker.setImageBitmap(image);
        if (colorCode != null) {
            sticker.setColorFilter(colorCode, PorterDuff.Mode.SRC_IN);
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(image.getWidth(), image.getHeight());
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        params.leftMargin = (int) event.getX() - image.getWidth() / 2;
        params.topMargin = (int) event.getY() - image.getHeight() / 2;
        addViewToParent(sticker, params, ViewType.IMAGE);
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushDrawingMode(brushDrawingMode);
        }
    }

    public void setBrushColor(int color) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushColor(color);
        }
    }

    public void setBrushSize(float size) {
        if (brushDrawingView != null) {
            brushDrawingView.setBrushSize(size);
        }
    }

    /**
     * Colours the text being edited now; added texts take their colour from the add call.
     */
    public void setTextColor(int color) {
        TextView focused = focusedText();
        if (focused != null) {
            focused.setTextColor(color);
        }
    }

    /**
     * In sp, for the texts added next and the text being edited now.
     */
    public void setTextSize(float size) {
        textSize = size;
        TextView focused = focusedText();
        if (focused != null) {
            focused.setTextSize(size);
        }
    }

    public void clearAllFocus() {
        for (View view : addedViews) {
            view.clearFocus();
        }
        if (deleteView != null) {
            deleteView.setVisibility(View.GONE);
        }
    }

    /**
     * Removes the last added text or sticker.
     */
    public void viewUndo() {
        if (addedViews.isEmpty()) {
            return;
        }
        removeAddedView(addedViews.get(addedViews.size() - 1));
        notifyUndo();
    }

    /**
     * Removes the last brush stroke.
     */
    public void undoBrushView() {
        if (brushDrawingView != null && brushDrawingView.undo()) {
            notifyUndo();
        }
    }

    /**
     * Removes every text, sticker and stroke; the photo stays.
     */
    public void clearAllViews() {
        for (View view : new ArrayList<>(addedViews)) {
            removeAddedView(view);
        }
        if (brushDrawingView != null) {
            brushDrawingView.clearAll();
        }
        if (onPhotoEditorSDKListener != null) {
            onPhotoEditorSDKListener.onAllViewRemoved(true);
        }
    }

    /**
     * Draws the parent layout (photo, strokes, texts, stickers) into a bitmap and writes it to
     * Pictures/folderName/imageName, PNG unless the name ends in .jpg or .jpeg. On success the
     * file is announced to the media scanner, callback (if any) gets its path, and true is
     * returned.
     */
    public boolean saveImage(String folderName, String imageName, OnSaveImageSuccess callback) {
        clearAllFocus();
        int width = parentView.getWidth();
        int height = parentView.getHeight();
        if (width <= 0 || height <= 0) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        parentView.draw(new Canvas(bitmap));

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, imageName);
        String lowerName = imageName.toLowerCase();
        boolean jpeg = lowerName.endsWith(".jpg") || lowerName.endsWith(".jpeg");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            if (!bitmap.compress(jpeg ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    // the data was written or the compress call already failed
                }
            }
        }
        MediaScannerConnection.scanFile(context, new String[] { file.getAbsolutePath() },
                new String[] { jpeg ? "image/jpeg" : "image/png" }, null);
        if (callback != null) {
            callback.onSaveSuccess(file.getAbsolutePath());
        }
        return true;
    }

    @Override
    public void onStrokeStarted() {
        if (onPhotoEditorSDKListener != null) {
            onPhotoEditorSDKListener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
        }
    }

    @Override
    public void onStrokeFinished() {
        if (onPhotoEditorSDKListener != null) {
            onPhotoEditorSDKListener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
            onPhotoEditorSDKListener.onAddViewListener(ViewType.BRUSH_DRAWING, addedCount());
        }
    }

    private int addedCount() {
        return addedViews.size() + (brushDrawingView != null ? brushDrawingView.getStrokeCount() : 0);
    }

    private TextView focusedText() {
        for (View view : addedViews) {
            if (view instanceof EditText && view.hasFocus()) {
                return (TextView) view;
            }
        }
        return null;
    }

    private void addViewToParent(final View view, RelativeLayout.LayoutParams params, final ViewType viewType) {
        parentView.addView(view, params);
        addedViews.add(view);
        // In this stub an added text or sticker can only be dragged with one finger, whereas the
        // library's multi-touch listener also lets the user pinch to scale it and twist to rotate
        // it.
        view.setOnTouchListener(new DragListener(viewType));
        if (view instanceof EditText) {
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus && onPhotoEditorSDKListener != null) {
                        TextView textView = (TextView) v;
                        onPhotoEditorSDKListener.onEditTextChangeListener(textView.getText().toString(),
                                textView.getCurrentTextColor());
                    }
                }
            });
        }
        if (onPhotoEditorSDKListener != null) {
            onPhotoEditorSDKListener.onAddViewListener(viewType, addedCount());
        }
    }

    private void removeAddedView(View view) {
        parentView.removeView(view);
        addedViews.remove(view);
        if (onPhotoEditorSDKListener != null) {
            onPhotoEditorSDKListener.onRemoveViewListener(addedCount());
        }
    }

    private void notifyUndo() {
        if (onPhotoEditorSDKListener != null) {
            onPhotoEditorSDKListener.onAllViewRemoved(addedCount() == 0);
        }
    }

    private boolean isOverDeleteView(MotionEvent event) {
        if (deleteView == null || deleteView.getVisibility() != View.VISIBLE) {
            return false;
        }
        int[] location = new int[2];
        deleteView.getLocationOnScreen(location);
        Rect rect = new Rect(location[0], location[1], location[0] + deleteView.getWidth(), location[1] + deleteView.getHeight());
        return rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    /**
     * Moves an added view with the finger once it has moved past the touch slop; shorter touches
     * reach the view itself, so a text can still be tapped for editing.
     */
    private class DragListener implements View.OnTouchListener {
        private final ViewType viewType;
        private final int touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        private float downRawX;
        private float downRawY;
        private float startTranslationX;
        private float startTranslationY;
        private boolean dragging;

        DragListener(ViewType viewType) {
            this.viewType = viewType;
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    startTranslationX = view.getTranslationX();
                    startTranslationY = view.getTranslationY();
                    dragging = false;
                    view.onTouchEvent(event);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getRawX() - downRawX;
                    float dy = event.getRawY() - downRawY;
                    if (!dragging && Math.hypot(dx, dy) > touchSlop) {
                        dragging = true;
                        MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        view.onTouchEvent(cancel);
                        cancel.recycle();
                        if (deleteView != null) {
                            deleteView.setVisibility(View.VISIBLE);
                        }
                        if (onPhotoEditorSDKListener != null) {
                            onPhotoEditorSDKListener.onStartViewChangeListener(viewType);
                        }
                    }
                    if (dragging) {
                        view.setTranslationX(startTranslationX + dx);
                        view.setTranslationY(startTranslationY + dy);
                        return true;
                    }
                    return view.onTouchEvent(event);
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (!dragging) {
                        // a tap on a plain text asks the host to edit it; an EditText edits in place
                        if (event.getActionMasked() == MotionEvent.ACTION_UP && view instanceof TextView
                                && !(view instanceof EditText) && onPhotoEditorSDKListener != null) {
                            TextView textView = (TextView) view;
                            onPhotoEditorSDKListener.onEditTextChangeListener(textView.getText().toString(),
                                    textView.getCurrentTextColor());
                        }
                        return view.onTouchEvent(event);
                    }
                    dragging = false;
                    boolean delete = event.getActionMasked() == MotionEvent.ACTION_UP && isOverDeleteView(event);
                    if (deleteView != null) {
                        deleteView.setVisibility(View.GONE);
                    }
                    if (onPhotoEditorSDKListener != null) {
                        onPhotoEditorSDKListener.onStopViewChangeListener(viewType);
                    }
                    if (delete) {
                        removeAddedView(view);
                    }
                    return true;
                default:
                    return view.onTouchEvent(event);
            }
        }
    }

    public interface OnSaveImageSuccess {
        void onSaveSuccess(String imagePath);
    }

    public static class PhotoEditorSDKBuilder {
        private final Context context;
        private RelativeLayout parentView;
        private ImageView imageView;
        private View deleteView;
        private BrushDrawingView brushDrawingView;

        public PhotoEditorSDKBuilder(Context context) {
            this.context = context;
        }

        /**
         * The layout holding the photo; added texts and stickers become its children.
         */
        public PhotoEditorSDKBuilder parentView(RelativeLayout parentView) {
            this.parentView = parentView;
            return this;
        }

        /**
         * The photo.
         */
        public PhotoEditorSDKBuilder childView(ImageView imageView) {
            this.imageView = imageView;
            return this;
        }

        /**
         * Where a dragged text or sticker is dropped to remove it.
         */
        public PhotoEditorSDKBuilder deleteView(View deleteView) {
            this.deleteView = deleteView;
            return this;
        }

        public PhotoEditorSDKBuilder brushDrawingView(BrushDrawingView brushDrawingView) {
            this.brushDrawingView = brushDrawingView;
            return this;
        }

        public PhotoEditorSDK buildPhotoEditorSDK() {
            return new PhotoEditorSDK(this);
        }
    }
}
