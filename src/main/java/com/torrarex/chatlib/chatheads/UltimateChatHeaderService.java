package com.torrarex.chatlib.chatheads;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.v7.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.utils.Logger;

/**
 * Service that draws the chat bot over other screens: a round chat head that can be dragged, and
 * under it the chat panel (ChatHeadContentView). Tapping the head opens or closes the panel;
 * dropping it at the bottom of the screen removes the chat head. The host binds to it through
 * ChatBotUtils.
 */
public class UltimateChatHeaderService extends Service {

    private static final int HEAD_SIZE_DP = 56;

    private final IBinder binder = new LocalBinder();
    private WindowManager windowManager;
    private Context themedContext;

    private ImageView chatHead;
    private WindowManager.LayoutParams headParams;
    private FrameLayout panel;
    private ChatHeadContentView contentView;
    private WindowManager.LayoutParams panelParams;
    private boolean maximized;
    private OnChatHeaderRemoved onChatHeaderRemoved;

    public class LocalBinder extends Binder {
        public UltimateChatHeaderService getService() {
            return UltimateChatHeaderService.this;
        }
    }

    public interface OnChatHeaderRemoved {
        void onRemoved();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        themedContext = new ContextThemeWrapper(this, android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        removeViews();
        super.onDestroy();
    }

    public void setOnChatHeaderRemoved(OnChatHeaderRemoved onChatHeaderRemoved) {
        this.onChatHeaderRemoved = onChatHeaderRemoved;
    }

    /**
     * Shows the chat head, and the panel too when it was open. Nothing changes if it shows
     * already.
     */
    public void addChatHead() {
        if (chatHead != null) {
            return;
        }
        int size = ChatHeadUtils.dpToPx(this, HEAD_SIZE_DP);
        chatHead = new ImageView(themedContext);
        chatHead.setImageResource(R.drawable.ic_einstein_chat_head);
        chatHead.setScaleType(ImageView.ScaleType.FIT_CENTER);
        headParams = overlayParams(size, size, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        headParams.x = 0;
        headParams.y = ChatHeadUtils.dpToPx(this, 80);
        chatHead.setOnTouchListener(new HeadTouchListener());
        if (!addView(chatHead, headParams)) {
            chatHead = null;
            return;
        }
        if (maximized) {
            maximize();
        }
    }

    /**
     * Opens the chat panel under the head. The panel is built on first use and kept, so the
     * conversation stays while it is closed.
     */
    public void maximize() {
        maximized = true;
        if (panel == null) {
            panel = new FrameLayout(themedContext);
            // The head floats above the panel's top strip.
            panel.setPadding(0, ChatHeadUtils.dpToPx(this, HEAD_SIZE_DP), 0, 0);
            contentView = ChatHeadContentView.getInstance(themedContext);
            panel.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            panelParams = overlayParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0);
            panelParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
            if (!addView(panel, panelParams)) {
                panel = null;
                contentView = null;
                return;
            }
            if (chatHead != null) {
                // Re-add the head so its window sits above the panel window.
                removeView(chatHead);
                if (!addView(chatHead, headParams)) {
                    chatHead = null;
                }
            }
        }
        panel.setVisibility(View.VISIBLE);
        panelParams.flags &= ~(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        updateView(panel, panelParams);
    }

    /**
     * Closes the chat panel, leaving the head.
     */
    public void minimize() {
        maximized = false;
        if (panel == null) {
            return;
        }
        panel.setVisibility(View.GONE);
        panelParams.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        updateView(panel, panelParams);
    }

    /**
     * Adds the bot's typing bubble to the open conversation.
     */
    public void showLoading() {
        if (contentView != null) {
            contentView.addLoadingMessage();
        }
    }

    /**
     * Removes the head and the panel, drops the conversation and tells the host.
     */
    public void removeAllChatHeads() {
        removeViews();
        maximized = false;
        if (onChatHeaderRemoved != null) {
            onChatHeaderRemoved.onRemoved();
        }
    }

    private void removeViews() {
        if (chatHead != null) {
            removeView(chatHead);
            chatHead = null;
        }
        if (panel != null) {
            removeView(panel);
            panel = null;
            contentView = null;
        }
    }

    private WindowManager.LayoutParams overlayParams(int width, int height, int flags) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height, type,
                flags, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.START;
        return params;
    }

    private boolean addView(View view, WindowManager.LayoutParams params) {
        try {
            windowManager.addView(view, params);
            return true;
        } catch (RuntimeException e) {
            // No overlay permission: nothing can be drawn.
            Logger.log(e);
            return false;
        }
    }

    private void updateView(View view, WindowManager.LayoutParams params) {
        try {
            windowManager.updateViewLayout(view, params);
        } catch (RuntimeException e) {
            Logger.log(e);
        }
    }

    private void removeView(View view) {
        try {
            windowManager.removeView(view);
        } catch (RuntimeException e) {
            Logger.log(e);
        }
    }

    /**
     * Drag moves the head; a tap without movement toggles the panel; release in the bottom
     * eighth of the screen removes the chat head.
     */
    private class HeadTouchListener implements View.OnTouchListener {
        private int startX;
        private int startY;
        private float downRawX;
        private float downRawY;
        private boolean moved;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = headParams.x;
                    startY = headParams.y;
                    downRawX = event.getRawX();
                    downRawY = event.getRawY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int dx = (int) (event.getRawX() - downRawX);
                    int dy = (int) (event.getRawY() - downRawY);
                    int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if (!moved && Math.abs(dx) < slop && Math.abs(dy) < slop) {
                        return true;
                    }
                    moved = true;
                    headParams.x = startX + dx;
                    headParams.y = startY + dy;
                    updateView(chatHead, headParams);
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        if (maximized) {
                            minimize();
                        } else {
                            maximize();
                        }
                    } else {
                        int screenHeight = getResources().getDisplayMetrics().heightPixels;
                        if (event.getRawY() > screenHeight * 7 / 8) {
                            removeAllChatHeads();
                        }
                    }
                    return true;
                default:
                    return false;
            }
        }
    }
}
