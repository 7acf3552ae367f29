/*
 * Gives a dragged list row a lifted look and restores it when the drag ends. onItemSelected
 * shrinks and raises the row's card, and onItemClear puts it back flat at full size.
 */
package com.quaravio.canhbaochitieu.widget.dragdroprecycler;

import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;

public class BaseDragViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

    public BaseDragViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void onItemSelected() {
        setCardView(false);
    }

    @Override
    public void onItemClear() {
        setCardView(true);
    }

    /**
     * Selected gives scale 0.93 and card elevation 10, plus view elevation 6 on Lollipop and
     * later. Cleared gives scale 1 and elevation 0. A missing card_container, a non-CardView, or
     * non-RelativeLayout params throws; the exception is logged and the row is left unchanged.
     */
    private void setCardView(boolean isClear) {
        try {
            CardView cardContainer = (CardView) itemView.findViewById(R.id.card_container);
            cardContainer.setLayoutParams((RelativeLayout.LayoutParams) cardContainer.getLayoutParams());
            cardContainer.setCardElevation(isClear ? 0 : 10);
            cardContainer.setScaleX(isClear ? 1f : 0.93f);
            cardContainer.setScaleY(isClear ? 1f : 0.93f);
            cardContainer.setRadius(0f);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                cardContainer.setElevation(isClear ? 0 : 6);
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }
}
