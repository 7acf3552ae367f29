// Stand-in for PhotoEditorSDK's OnPhotoEditorSDKListener (com.ahmedadeltito.photoeditorsdk): events of the editor for the screen hosting it.
package com.ahmedadeltito.photoeditorsdk;

public interface OnPhotoEditorSDKListener {

    /**
     * A text on the photo was tapped to edit it.
     */
    void onEditTextChangeListener(String text, int colorCode);

    /**
     * A view or a brush stroke was added; the count is of everything added so far.
     */
    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(int numberOfAddedViews);

    /**
     * Dragging an added view, or drawing a stroke, began.
     */
    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);

    /**
     * After undo or clear: true when nothing added is left on the photo.
     */
    void onAllViewRemoved(boolean removeOriginal);
}
