/*
 * Inner list adapter that draws each CBBTAlarmKpi of one group as a table row: name, number,
 * growth with percentage, a trend arrow and a top-list icon. The KPI's icon and color names set
 * the arrow direction and the arrow and growth color. The name is highlighted when the KPI has
 * alarm content. The listener set by the outer adapter receives detail taps on the whole row and
 * top taps on the icon, and it decides whether to open anything.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTAlarmKpi;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTData;

import java.util.List;

public class CBBTTableAdapter
    extends RecyclerView.Adapter<CBBTTableAdapter.CBBTTableItemViewHolder> {

  /**
   * Compared ignoring case; any other color name, or none, is drawn as a decrease.
   */
  private static final String GREEN_COLOR = "green";

  private List<CBBTAlarmKpi> cbbtDataList;
  private Context mContext;
  /**
   * May be null, and taps then do nothing.
   */
  private ItemClickListener itemClickListener;

  public CBBTTableAdapter(Context context, List<CBBTAlarmKpi> cbbtDataList) {
    this.mContext = context;
    this.cbbtDataList = cbbtDataList;
  }

  public void setItemClickListener(ItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  @Override
  public CBBTTableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.cbbt_table_item_layout, parent, false);
    return new CBBTTableItemViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(CBBTTableItemViewHolder holder, int position) {
    final CBBTAlarmKpi cbbtData = cbbtDataList.get(position);
    if (cbbtData == null) return;
    holder.row1TV.setText(cbbtData.kpiName);
    // Growth and percentage are combined; for example, growthValue 12 and percentValue 3% give 12
    // (3%), and a null value prints as null.
    holder.row3TV.setText(String.format("%s (%s)", cbbtData.growthValue, cbbtData.percentValue));
    holder.row2TV.setText(cbbtData.getNumValue());

    // Only the exact, case-sensitive name up turns the arrow 180 degrees. Every other value resets
    // it to 0, which recycled rows need because rotation stays set on the view.
    if (cbbtData.getIconName() != null) {
      if (cbbtData.getIconName().equals("up")) {
        holder.row3IV.setRotation(180);
      } else {
        holder.row3IV.setRotation(0);
      }
    } else {
      holder.row3IV.setRotation(0);
    }

    // Arrow tint and growth text color always change together. Green in any case, such as Green or
    // GREEN, picks the increase color, while null or any other name picks descrease.
    if (cbbtData.getColorName() != null) {
      if (GREEN_COLOR.equalsIgnoreCase(cbbtData.getColorName())) {
        holder.row3IV.setColorFilter(
            App.getInstance().getResources().getColor(R.color.increase));

        holder.row3TV
            .setTextColor(App.getInstance().getResources().getColor(R.color.increase));
      } else {
        holder.row3IV
            .setColorFilter(App.getInstance().getResources().getColor(R.color.descrease));

        holder.row3TV
            .setTextColor(App.getInstance().getResources().getColor(R.color.descrease));
      }
    } else {
      holder.row3IV.setColorFilter(App.getInstance().getResources().getColor(R.color.descrease));

      holder.row3TV.setTextColor(App.getInstance().getResources().getColor(R.color.descrease));
    }

    // The fragment repeats these same two checks before opening a dialog.
    boolean canDetail = cbbtData.hasAlarmContent();
    boolean canTop = !cbbtData.listTop.isEmpty();
    if (canDetail) {
      holder.row1TV.setTextColor(App.getInstance().getResources().getColor(R.color.colorPrimary));
    } else {
      // Rows without alarm content are reset to black, and any animation attached to the name is
      // cancelled.
      holder.row1TV.setTextColor(App.getInstance().getResources().getColor(R.color.black));
      if (holder.row1TV.getAnimation() != null) holder.row1TV.getAnimation().cancel();
    }

    // INVISIBLE keeps the icon's space in the layout, unlike GONE.
    holder.row4IV.setVisibility(canTop ?View.VISIBLE : View.INVISIBLE);
    // Listeners are reset on each bind and capture this position's KPI, so a recycled holder
    // reports the item it now shows.
    holder.row4IV.setOnClickListener(v -> {
      if (itemClickListener != null) itemClickListener.onCBBTTopClicked(cbbtData);
    });
    // The whole row reports a detail tap even when canDetail is false, and the fragment ignores
    // those taps.
    holder.rootLayout.setOnClickListener(v -> {
      if (itemClickListener != null) itemClickListener.onCBBTDetailClicked(cbbtData);
    });
  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return cbbtDataList == null ? 0 : cbbtDataList.size();
  }

  public interface OnItemCbbtClick {
    void onItemClick(CBBTData cbbtData);
  }

  class CBBTTableItemViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.row1txt)
    TextView row1TV;

    @Bind(R.id.row2txt)
    TextView row2TV;

    @Bind(R.id.row3txt)
    TextView row3TV;

    @Bind(R.id.rơw3img)
    ImageView row3IV;

    @Bind(R.id.row4img)
    ImageView row4IV;

    @Bind(R.id.rootLayout)
    LinearLayout rootLayout;

    CBBTTableItemViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }

  }

  /**
   * Implemented by the fragment; both methods receive the KPI of the tapped row.
   */
  public interface ItemClickListener {
    void onCBBTDetailClicked(CBBTAlarmKpi cbbtData);

    void onCBBTTopClicked(CBBTAlarmKpi cbbtData);
  }

}
