/*
 * Renders the offered features as pill-shaped text buttons built in code: white fill, blue text, a
 * blue border 1dp wide and 16dp corners. The adapter holds the caller's list itself rather than a
 * copy, so changes to that list need a notify call to show, and a null list counts as empty. Each
 * bind attaches a fresh click listener tied to the feature at that position. If OnItemClick is
 * null, clicks do nothing.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrarex.chatlib.chatdetail.data.model.AvailableFeature;

import java.util.ArrayList;

/**
 * Horizontal row of the features the bot offers, one rounded button per feature. A click hands
 * the feature to the listener given at construction.
 */
public class AvailableFeatureAdapter extends RecyclerView.Adapter<AvailableFeatureAdapter.FeatureHolder> {

    private final ArrayList<AvailableFeature> features;
    private final OnItemClick onItemClick;

    public AvailableFeatureAdapter(ArrayList<AvailableFeature> features, OnItemClick onItemClick) {
        this.features = features;
        this.onItemClick = onItemClick;
    }

    @Override
    public FeatureHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // density converts dp to pixels. At density 2, the 4dp margin becomes 8 px and the
        // 12dp/8dp padding becomes 24/16 px.
        float density = parent.getResources().getDisplayMetrics().density;
        TextView button = new TextView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) (4 * density), (int) (4 * density), (int) (4 * density), (int) (4 * density));
        button.setLayoutParams(params);
        button.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        button.setTextColor(Color.parseColor("#007AE6"));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        // The stroke width is (int) density, which is 1dp truncated, so it is 1 px at density 1.5.
        background.setStroke((int) density, Color.parseColor("#007AE6"));
        background.setCornerRadius(16 * density);
        button.setBackground(background);
        return new FeatureHolder(button);
    }

    @Override
    public void onBindViewHolder(FeatureHolder holder, int position) {
        final AvailableFeature feature = features.get(position);
        holder.title.setText(feature.getTitle());
        // A new listener on each bind captures this position's feature, so a recycled view never
        // sends the feature it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null) {
                    onItemClick.onItemAvailableFeatureClick(feature);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null feature list is shown as empty instead of throwing.
        return features == null ? 0 : features.size();
    }

    /**
     * The row is the TextView itself, so title and itemView are the same view.
     */
    static class FeatureHolder extends RecyclerView.ViewHolder {
        final TextView title;

        FeatureHolder(TextView itemView) {
            super(itemView);
            title = itemView;
        }
    }

    public interface OnItemClick {
        void onItemAvailableFeatureClick(AvailableFeature availableFeature);
    }
}
