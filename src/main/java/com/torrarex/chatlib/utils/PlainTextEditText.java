package com.torrarex.chatlib.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

/**
 * EditText whose paste replaces a lone object replacement character (U+FFFC), inserted when rich
 * clipboard content is pasted, with the clipboard's plain text.
 */
public class PlainTextEditText extends EditText {

    private static final char OBJECT_UNICODE = 0xFFFC;

    public PlainTextEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            // Captured before the paste runs, because the paste moves the cursor to the end of the
            // inserted text.
            int start = getSelectionStart();

            boolean result = super.onTextContextMenuItem(id);

            // Then get the new contents
            CharSequence text = getText();
            int end = getSelectionStart();
            int cursor = getSelectionEnd();

            // Is this problem when pasting html with pattern "Object replacement
            // character"?
            // If also clipboard content isn't plain text, just accept existing behavior
            if (end - start == 1 && text.charAt(end - 1) == OBJECT_UNICODE) {
                // Any non-text data is in clipboard?
                ClipboardManager clipboard = (ClipboardManager) this.getContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null && clip.getItemAt(0).getText() != null) {
                    // Only the first clipboard item is used.
                    ClipData.Item item = clip.getItemAt(0);
                    StringBuilder sb = new StringBuilder(text);
                    String itemText = item.getText().toString();
                    sb.replace(start, end, itemText);
                    // The cursor goes after the inserted text, e.g. start 5 and "abc" give 8.
                    end = start + itemText.length();
                    cursor = end;
                    text = sb.toString();
                }
            }
            // Then set the new contents and selection. Use the
            // BufferType.EDITABLE so subsequent pastes work.
            setText(text.toString(), TextView.BufferType.EDITABLE);
            setSelection(end, cursor);
            return result;
        }
        return super.onTextContextMenuItem(id);
    }
}
