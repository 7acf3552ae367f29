/*
 * Lists colour swatches in a RecyclerView and reports the tapped colour. Each row draws an oval in
 * its colour, larger when that colour equals mCurrentColor. A tap sends the colour to the
 * registered listener, makes it the current colour and rebinds all rows so the enlarged swatch
 * moves. setCurrentColor sets the highlighted swatch from outside.
 */
package com.quaravio.canhbaochitieu.screen.v2.anotate;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.DeviceUtils;

import java.util.List;

public class ColorPickerAdapter extends RecyclerView.Adapter<com.quaravio.canhbaochitieu.screen.v2.anotate.ColorPickerAdapter.ViewHolder> {

    class ViewHolder extends RecyclerView.ViewHolder {
        View colorPickerView;

        public ViewHolder(View itemView) {
            super(itemView);

            colorPickerView = itemView.findViewById(R.id_2.color_picker_view);
        }
    }

    public interface OnColorPickerClickListener {
        void onColorPickerClickListener(int colorCode);
    }

    private LayoutInflater inflater;
    private Context context;

    private OnColorPickerClickListener onColorPickerClickListener;

    private List<Integer> colorPickerColors;
    /**
     * White is highlighted until a tap or setCurrentColor changes it. The value is unboxed when
     * compared, so it must not be null.
     */
    private Integer mCurrentColor = Color.WHITE;

    public ColorPickerAdapter(@NonNull Context context, @NonNull List<Integer> colorPickerColors) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.colorPickerColors = colorPickerColors;
    }

    @Override
    public com.quaravio.canhbaochitieu.screen.v2.anotate.ColorPickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.color_picker_item_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final com.quaravio.canhbaochitieu.screen.v2.anotate.ColorPickerAdapter.ViewHolder holder, int position) {
        buildColorPickerView(holder.colorPickerView, colorPickerColors.get(position), position);

        // getAdapterPosition is read at click time instead of using the bound position, which
        // could be stale if rows shift after binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap changes nothing, not even the highlighted swatch.
                if (onColorPickerClickListener != null) {
                    onColorPickerClickListener.onColorPickerClickListener(colorPickerColors.get(holder.getAdapterPosition()));
                    mCurrentColor = colorPickerColors.get(holder.getAdapterPosition());
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return colorPickerColors.size();
    }

    /**
     * The cast requires the swatch's parent in the item layout to be a RelativeLayout.
     */
    private void buildColorPickerView(View colorPickerView, int colorCode, int position) {
        colorPickerView.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) colorPickerView.getLayoutParams();
        // The selected color is drawn larger
        if (colorCode == mCurrentColor) {
            layoutParams.width = DeviceUtils.dpToPx(colorPickerView.getContext(), 25);
            layoutParams.height = DeviceUtils.dpToPx(colorPickerView.getContext(), 25);
        } else {
            layoutParams.width = DeviceUtils.dpToPx(colorPickerView.getContext(), 20);
            layoutParams.height = DeviceUtils.dpToPx(colorPickerView.getContext(), 20);
        }

        colorPickerView.setLayoutParams(layoutParams);

        ShapeDrawable colorDrawable = new ShapeDrawable(new OvalShape());
        colorDrawable.getPaint().setColor(colorCode);

        // The border layer has no colour set, so it paints with its Paint's default. Its 2-pixel
        // padding insets the colour layer above it in the LayerDrawable, leaving a ring.
        ShapeDrawable borderDrawable = new ShapeDrawable(new OvalShape());
        borderDrawable.setPadding(2, 2, 2, 2);

        Drawable[] drawables = {borderDrawable, colorDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);

        // Only a white swatch gets the ring; every other colour is a plain oval.
        if (colorCode == Color.WHITE) {
            colorPickerView.setBackground(layerDrawable);
        } else {
            colorPickerView.setBackground(colorDrawable);
        }
    }

    public void setOnColorPickerClickListener(OnColorPickerClickListener onColorPickerClickListener) {
        this.onColorPickerClickListener = onColorPickerClickListener;
    }

    /**
     * Refreshes all rows so the new colour is drawn at the larger size.
     */
    public ColorPickerAdapter setCurrentColor(Integer currentColor) {
        this.mCurrentColor = currentColor;
        notifyDataSetChanged();
        return this;
    }
}
