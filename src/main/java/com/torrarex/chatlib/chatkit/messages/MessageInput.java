/*
 * Chat input bar that inflates a text field with send, voice and attachment buttons and routes
 * user actions to InputListener and AttachmentsListener. The send button changes role with the
 * text: each text change picks the send or voice icon, and a click either submits or asks for
 * voice to match; the Enter key also submits. Submitting clears the field only when the listener
 * returns true. The attribute constructors apply MessageInputStyle after inflation, while the
 * context-only one keeps the layout defaults. On Android N and later the system selection menu is
 * replaced by a paste popup held in a static EasyDialog.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.Space;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.utils.EasyDialog;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.Utils;

import java.lang.reflect.Field;

@SuppressWarnings({"WeakerAccess", "unused"})
public class MessageInput extends RelativeLayout implements View.OnClickListener, TextWatcher {

    protected EditText messageInputEdt;
    protected ImageButton messageSendButton;
    protected ImageButton btnVoice;
    protected ImageButton attachmentButton;
    protected Space sendButtonSpace;
    protected Space attachmentButtonSpace;

    // Static, so one slot is shared by every MessageInput; it holds the popup shown most recently
    // by either showEasyDialogNoTriagle overload, and that is the one the paste option dismisses.
    static EasyDialog easyDialog;


    private InputListener inputListener;
    private AttachmentsListener attachmentsListener;
    // Written only by onTextChanged and handed to InputListener.onSubmit, so it reflects the text
    // as of the latest change.
    private CharSequence input;

    public MessageInput(Context context) {
        super(context);
        init(context);
    }

    public MessageInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MessageInput(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Sets listener for input event
     *
     * @param inputListener
     */
    public void setInputListener(InputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * Sets listener for choose attachments event
     *
     * @param attachmentsListener
     */
    public void setAttachmentsListener(AttachmentsListener attachmentsListener) {
        this.attachmentsListener = attachmentsListener;
    }

    /**
     * Returns input EditText
     *
     * @return
     */
    public EditText getInputEditText() {
        return messageInputEdt;
    }

    /**
     * Returns send button
     *
     * @return
     */
    public ImageButton getButton() {
        return messageSendButton;
    }

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so the three buttons share this one listener, which init sets on
        // each of them.
        int viewId = v.getId();
        if (viewId == R.id.messageSendButton) {
            // The send button doubles as the voice button: with text it submits, and with an empty
            // field it calls onVoiceClick, matching the icon that onTextChanged shows.
            if (messageInputEdt.getText().length() > 0) {
                submitText();
            } else {
                onVoice();
            }
        } else if (viewId == R.id.attachmentButton) {
            onAddAttachments();
        } else if (viewId == R.id.btnVoice) {
            onVoice();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        input = s;
        // For example, typing "a" switches to the send icon, and deleting it back to empty
        // restores the voice icon.
        if (input.length() > 0) {
            messageSendButton.setImageResource(R.drawable.ic_send_message);
        } else {
            messageSendButton.setImageResource(R.drawable.ic_voice);
        }
        // The tint is reapplied on every change; MULTIPLY multiplies the icon's pixels by the
        // colour chosen for the current DOMAIN.
        if (ChatBotUtils.DOMAIN.equals("myviettel"))
            messageSendButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.incoming_text_message_bg_myvt), android.graphics.PorterDuff.Mode.MULTIPLY);
        else
            messageSendButton.setColorFilter(ContextCompat.getColor(getContext(), R.color.incoming_text_message_bg), android.graphics.PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    private boolean onSubmit() {
        // False when no listener is set, and submitText then keeps the typed text.
        return inputListener != null && inputListener.onSubmit(input);
    }

    private boolean onVoice() {
        return inputListener != null && inputListener.onVoiceClick();
    }

    private void onAddAttachments() {
        if (attachmentsListener != null) attachmentsListener.onAddAttachments();
    }

    private void init(Context context, AttributeSet attrs) {
        // Inflation and view lookup must come first, because everything below styles the views
        // that init(Context) found.
        init(context);

        MessageInputStyle style = MessageInputStyle.parse(context, attrs);

        messageInputEdt.setMaxLines(style.getInputMaxLines());
        messageInputEdt.setHint(style.getInputHint());
        // The watcher is already registered, so a non-empty styled text immediately switches the
        // button to the send icon.
        messageInputEdt.setText(style.getInputText());
        messageInputEdt.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getInputTextSize());
        messageInputEdt.setTextColor(style.getInputTextColor());
        messageInputEdt.setHintTextColor(style.getInputHintColor());
        // A null cursor drawable from the style leaves the platform cursor in place.
        setCursor(style.getInputCursorDrawable());

        attachmentButton.setVisibility(style.showAttachmentButton() ? View.VISIBLE : View.GONE);
        attachmentButton.setImageDrawable(style.getAttachmentButtonIcon());
        attachmentButton.getLayoutParams().width = style.getAttachmentButtonWidth();
        attachmentButton.getLayoutParams().height = style.getAttachmentButtonHeight();
        ViewCompat.setBackground(attachmentButton, style.getAttachmentButtonBackground());

        // The voice button reuses the attachment button's size and background attributes.
        btnVoice.getLayoutParams().width = style.getAttachmentButtonWidth();
        btnVoice.getLayoutParams().height = style.getAttachmentButtonHeight();
        ViewCompat.setBackground(btnVoice, style.getAttachmentButtonBackground());

        // Sizes are written straight into the inflated layout params; this runs during
        // construction, before the view has been laid out.
        messageSendButton.getLayoutParams().width = style.getInputButtonWidth();
        messageSendButton.getLayoutParams().height = style.getInputButtonHeight();


    }

    public void setText(String input) {
        // Goes through the EditText, so the text watcher updates the button icon as usual.
        messageInputEdt.setText(input);
    }

    private void init(Context context) {
        // Inflates the layout into this RelativeLayout itself, so the views found below are its
        // own children.
        inflate(context, R.layout.view_message_input, this);

        messageInputEdt = (EditText) findViewById(R.id.messageInput);
        messageSendButton = (ImageButton) findViewById(R.id.messageSendButton);
        btnVoice = (ImageButton) findViewById(R.id.btnVoice);
        attachmentButton = (ImageButton) findViewById(R.id.attachmentButton);
        sendButtonSpace = (Space) findViewById(R.id.sendButtonSpace);
        attachmentButtonSpace = (Space) findViewById(R.id.attachmentButtonSpace);
        // Below Android N the system selection menu and its paste action are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) setUpActionPaste();
        messageSendButton.setOnClickListener(this);
        btnVoice.setOnClickListener(this);
        attachmentButton.setOnClickListener(this);
        messageInputEdt.addTextChangedListener(this);

        // Setting text after the watcher is added makes onTextChanged run with empty text, which
        // sets the voice icon and tint from the start.
        messageInputEdt.setText("");

        messageInputEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only an Enter key-down event submits; IME actions arrive with a null event and
                // fall through, as does Enter on an empty field, and returning false lets the
                // editor handle them normally.
                if (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    if (!messageInputEdt.getText().toString().isEmpty()) {
                        submitText();
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void submitText() {
        if (onSubmit()) {
            // The field is cleared only when the listener accepts the text; clearing fires
            // onTextChanged and brings back the voice icon.
            messageInputEdt.setText("");
        }
    }

    public void setUpActionPaste() {
        // Suppress the system selection menu; pasting is offered through a custom popup on long click
        messageInputEdt.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return false;
            }

            public void onDestroyActionMode(ActionMode actionMode) {
            }
        });
        // Returning false below lets the EditText's own long-click handling run; the popup is
        // built 100 ms later and reads the selection as it stands then.
        messageInputEdt.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                (new Handler()).postDelayed(new Runnable() {
                    public void run() {
                        View pasteView = LayoutInflater.from(MessageInput.this.getContext()).inflate(R.layout.view_paste_option, (ViewGroup) null);
                        pasteView.findViewById(R.id.txt_paste).setOnClickListener(new OnClickListener() {
                            public void onClick(View view) {
                                ClipboardManager clipboard = (ClipboardManager) MessageInput.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                                ClipData clip = clipboard.getPrimaryClip();
                                ClipData.Item clipItem = (clip != null && clip.getItemCount() > 0) ? clip.getItemAt(0) : null;
                                if (clipItem != null && clipItem.getText() != null && !clipItem.getText().toString().isEmpty()) {
                                    // Splices the clipboard text over the selected range. For
                                    // "hello" with selection 1..3 and clip "XY": before is "h",
                                    // after is "lo", the result is "hXYlo", and selectionEnd = 1 +
                                    // 2 = 3 puts the cursor right after "XY".
                                    String textBefore = MessageInput.this.messageInputEdt.getText().toString().substring(0, MessageInput.this.messageInputEdt.getSelectionStart());
                                    String textAfter = MessageInput.this.messageInputEdt.getText().toString().substring(MessageInput.this.messageInputEdt.getSelectionEnd(), MessageInput.this.messageInputEdt.getText().toString().length());
                                    int selectionEnd = textBefore.length() + clipItem.getText().length();
                                    MessageInput.this.messageInputEdt.setText(textBefore + clipItem.getText() + textAfter);
                                    int newSelection;
                                    // Clamps the cursor to the length of the new text.
                                    if (selectionEnd < MessageInput.this.messageInputEdt.getText().toString().length()) {
                                        newSelection = selectionEnd;
                                    } else {
                                        newSelection = MessageInput.this.messageInputEdt.getText().toString().length();
                                    }

                                    MessageInput.this.messageInputEdt.setSelection(newSelection);
                                }

                                // Dismisses the shared popup whether or not anything was pasted.
                                easyDialog.dismiss();
                            }
                        });
                        int selectionStart = MessageInput.this.messageInputEdt.getSelectionStart();
                        Layout layout = MessageInput.this.messageInputEdt.getLayout();
                        layout.getLineForOffset(selectionStart);
                        // Anchors the popup at the cursor: x is the cursor's horizontal offset
                        // inside the layout plus the left edges of the EditText and its parent,
                        // while y keeps the on-screen value from getLocationOnScreen.
                        float primaryHorizontal = layout.getPrimaryHorizontal(selectionStart);
                        int[] location = new int[2];
                        MessageInput.this.messageInputEdt.getLocationOnScreen(location);
                        location[0] = (int) primaryHorizontal + MessageInput.this.messageInputEdt.getLeft() + ((View) MessageInput.this.messageInputEdt.getParent()).getLeft();
                        showEasyDialogNoTriagle(MessageInput.this.getContext(), pasteView, location);
                    }
                }, 100L);
                return false;
            }
        });
    }

    // Both overloads build the same white, triangle-less, top-gravity popup that closes on an
    // outside touch, and differ only in whether the position comes from a view or a coordinate
    // pair; each replaces the static easyDialog, and synchronized serialises them on the class.
    public synchronized static void showEasyDialogNoTriagle(Context context, View layoutView, View attachedView) {
        easyDialog = (new EasyDialog(context)).setLayout(layoutView).setBackgroundColor(ContextCompat.getColor(context, android.R.color.white)).setLocationByAttachedView(attachedView).setGravity(EasyDialog.GRAVITY_TOP).setTouchOutsideDismiss(true).setMatchParent(false).setOutsideColor(ContextCompat.getColor(context, R.color.easy_out_side_color)).setTriangleShow(false).setMarginLeftAndRight(0, 0).showAlert(Utils.isKeyBoardShow);
    }

    public synchronized static void showEasyDialogNoTriagle(Context context, View layoutView, int[] location) {
        easyDialog = (new EasyDialog(context)).setLayout(layoutView).setBackgroundColor(ContextCompat.getColor(context, android.R.color.white)).setLocation(location).setGravity(EasyDialog.GRAVITY_TOP).setTouchOutsideDismiss(true).setMatchParent(false).setOutsideColor(ContextCompat.getColor(context, R.color.easy_out_side_color)).setTriangleShow(false).setMarginLeftAndRight(0, 0).showAlert(Utils.isKeyBoardShow);
    }

    private void setCursor(Drawable cursorDrawable) {
        // A null drawable is a no-op and keeps the default cursor.
        if (cursorDrawable == null) return;
        try {
            // Works through framework fields by reflection: below Jelly Bean the cursor array sits
            // on TextView, and from then on it sits on the Editor object, whose class is taken
            // from the live instance.
            Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableResField.setAccessible(true);
            Object target = null;
            Class targetClass = null;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                target = messageInputEdt;
                targetClass = TextView.class;
            } else {
                Field editorField = TextView.class.getDeclaredField("mEditor");
                editorField.setAccessible(true);
                target = editorField.get(messageInputEdt);
                targetClass = target.getClass();
            }

            Field cursorDrawableField = targetClass.getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            // The same drawable fills both array slots.
            Drawable[] drawables = new Drawable[]{cursorDrawable, cursorDrawable};
            cursorDrawableField.set(target, drawables);
        } catch (Exception e) {
            // Any reflection failure, such as a field that is not present, is logged and
            // swallowed, leaving the default cursor.
            Logger.log(e);
        }
    }

    /**
     * For callback when user submits the message
     */
    public interface InputListener {
        /**
         * Return true to accept the input; only then does MessageInput clear the field.
         */
        boolean onSubmit(CharSequence input);

        boolean onVoiceClick();
    }

    public String getText() {
        // Reads the live content of the field, not the input value captured in onTextChanged.
        return messageInputEdt.getText().toString();
    }

    /**
     * For callback when user presses "add" attachments button
     */
    public interface AttachmentsListener {
        void onAddAttachments();
    }
}
