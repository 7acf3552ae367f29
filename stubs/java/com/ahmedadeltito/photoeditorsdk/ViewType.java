// Stand-in for PhotoEditorSDK's ViewType (com.ahmedadeltito.photoeditorsdk): the kinds of things added on top of the photo.
package com.ahmedadeltito.photoeditorsdk;

public enum ViewType {
    BRUSH_DRAWING,
    TEXT,
    IMAGE,
    EMOJI,
    CLEAR
}
