/*
 * Shows a dialog-style screen listing definitions that the presenter supplies. The presenter calls
 * setTitle, setIconBackVisibility and then either initList or showNotFound, and the back and close
 * icons forward their clicks to the presenter. initLayout lets a touch outside finish the hosting
 * activity and sizes the scrolling content to a share of the screen height. initList swaps the
 * not-found text for the list, gives the list a vertical layout with a custom divider and takes
 * its adapter from the presenter, so the presenter has to build the adapter before calling it.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class DialogDinhNghiaChiTieuFragment extends ViewFragment<DialogDinhNghiaChiTieuContract.Presenter> implements DialogDinhNghiaChiTieuContract.View {

    @Bind(R.id.recycler_service_defines) RecyclerView recyclerView;
    @Bind(R.id.txt_not_found) TextView txtNotFound;
    @Bind(R.id.layout_window_dialog) View layoutWindow;
    @Bind(R.id.scroll_view_content) LinearLayout layoutContent;
    @Bind(R.id.txt_title) TextView txtTitle;
    @Bind(R.id.img_back) ImageView mBackIv;

    /**
     * Returns a new fragment with no arguments; all data reaches it through presenter calls.
     */
    public static DialogDinhNghiaChiTieuFragment getInstance() {
        return new DialogDinhNghiaChiTieuFragment();
    }

    @Override
    public void setTitle(String title) {
        // A null or empty title leaves whatever text the layout already shows.
        if (title != null && !title.isEmpty()) {
            txtTitle.setText(title);
        }
    }

    @Override
    public void setIconBackVisibility(boolean visibility) {
        if (visibility) {
            mBackIv.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the icon's space, so the title does not shift.
            mBackIv.setVisibility(View.INVISIBLE);
        }

    }

    @OnClick(R.id.img_close_dialog)
    public void closePop() {
        mPresenter.closePop();
    }

    @OnClick(R.id.img_back)
    public void back() { mPresenter.back(); }

    @Override
    public void initLayout() {
        super.initLayout();

        // getViewContext() is used as an Activity here, so a touch outside the dialog window
        // finishes that activity.
        getViewContext().setFinishOnTouchOutside(true);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        getViewContext().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int height = displaymetrics.heightPixels;

        ViewGroup.LayoutParams params = layoutContent.getLayoutParams();
        // The content height is 45% of the display height, truncated; for example, a display 1920
        // px tall gives 864 px.
        params.height = (int) (0.45 * height);
        layoutContent.setLayoutParams(params);
    }

    @Override
    public void initList() {
        recyclerView.setVisibility(View.VISIBLE);
        txtNotFound.setVisibility(View.GONE);
        setupVerticalRecyclerView(getViewContext(), recyclerView);
        // The presenter calls initList only after building an adapter from a non-empty list, so
        // the adapter fetched here is not null on that path.
        this.recyclerView.setAdapter(mPresenter.getAdapter());
    }

    private void setupVerticalRecyclerView(Context context, RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        recyclerView.setClipToPadding(false);
        recyclerView.setHasFixedSize(false);

        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(this.recyclerView.getContext(), DividerItemDecoration.VERTICAL) {
                    int[] ATTRS = new int[]{android.R.attr.listDivider};

                    Drawable divider;
                    {
                        TypedArray attrs = getViewContext().obtainStyledAttributes(ATTRS);
                        divider = attrs.getDrawable(0);
                        attrs.recycle();
                    }
                    // This Rect is reused for every child on every draw, so no Rect is allocated
                    // per item.
                    Rect bound = new Rect();

                    @Override
                    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                        if (parent.getLayoutManager() == null) {
                            return;
                        }
                        drawVertical(c, parent);
                    }

                    // Draws a divider below every child except the last one
                    private void drawVertical(Canvas canvas, RecyclerView parent) {
                        // save/restore keeps the clip set below from affecting later drawing on
                        // the same canvas.
                        canvas.save();
                        final int left;
                        final int right;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            // Clipping to the padding applies only on Lollipop and later; because
                            // setupVerticalRecyclerView turns clipToPadding off, the dividers span
                            // the full width.
                            if (parent.getClipToPadding()) {
                                left = parent.getPaddingLeft();
                                right = parent.getWidth() - parent.getPaddingRight();
                                canvas.clipRect(left, parent.getPaddingTop(), right,
                                        parent.getHeight() - parent.getPaddingBottom());
                            } else {
                                left = 0;
                                right = parent.getWidth();
                            }
                        } else {
                            left = 0;
                            right = parent.getWidth();
                        }

                        final int childCount = parent.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            final View child = parent.getChildAt(i);
                            parent.getDecoratedBoundsWithMargins(child, bound);
                            // Adding translationY makes the divider follow children that are
                            // mid-animation.
                            final int bottom = bound.bottom + Math.round(ViewCompat.getTranslationY(child));
                            // The divider lies inside the bottom edge of the child's decorated
                            // bounds; for example, a bottom of 200 with a 2 px intrinsic height
                            // draws from 198 to 200.
                            final int top = bottom - divider.getIntrinsicHeight();
                            // childCount counts only attached views, so the skipped child is the
                            // last one on screen, which need not be the last adapter item.
                            if (i == childCount - 1) {
                                continue;
                            }
                            divider.setBounds(left, top, right, bottom);
                            divider.draw(canvas);
                        }
                        canvas.restore();
                    }
                };
        this.recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void showNotFound() {
        txtNotFound.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void finishWithNotFound() {
        // Only shows a short toast; the dialog stays open.
        Toast.makeText(getViewContext(), getViewContext().getString(R.string.service_define_not_found), Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_dinh_nghia_chi_tieu;
    }
}
