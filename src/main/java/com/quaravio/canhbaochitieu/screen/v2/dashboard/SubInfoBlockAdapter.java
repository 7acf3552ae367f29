/*
 * Binds a list of SubBlock items to rows showing a title and a value, plus either a proportion bar
 * for PERFORM_INFO items or a colored delta text with an up or down arrow for the rest. The view
 * type is the ordinal of the InfoType named by each item's type string, yet every type inflates
 * the same row layout, and onBindViewHolder recomputes the type to pick which parts to fill.
 * Because rows are recycled, each branch sets the visibility of the bar and the delta text
 * explicitly.
 */
package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SubInfo;
import com.quaravio.canhbaochitieu.screen.v2.constant.InfoType;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.StringUtils;

import java.util.List;

public class SubInfoBlockAdapter extends RecyclerView.Adapter<SubInfoBlockAdapter.SubInfoBlockVH> {

  /**
   * Held by reference as passed in; the item count and binding read it directly.
   */
  private List<SubBlock> mListSubBlock;
  private boolean isDetailScreen = false;

  public SubInfoBlockAdapter(List<SubBlock> listSubBlock) {
    mListSubBlock = listSubBlock;
    isDetailScreen = false;
  }

  public SubInfoBlockAdapter setDetailScreen() {
    isDetailScreen = true;
    return this;
  }

  @Override public int getItemViewType(int position) {
    // Enum.valueOf throws for a type string that names no InfoType constant, and for null.
    return InfoType.valueOf(mListSubBlock.get(position).getType()).ordinal();
  }

  @Override public SubInfoBlockVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View v =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sub_info_block, parent, false);
    SubInfoBlockVH viewHolder = new SubInfoBlockVH(v);

    return viewHolder;
  }

  @Override public void onBindViewHolder(SubInfoBlockVH holder, int position) {
    SubInfo data = mListSubBlock.get(position).getData();

    holder.nameItemTv.setText(StringUtils.checkNullString(data.getTitle()));

    if (getItemViewType(position) == InfoType.PERFORM_INFO.ordinal()) {
      holder.valueItemTv.setText(StringUtils.checkNullString(data.getPerformValue()));
      holder.deltaTv.setVisibility(View.GONE);

      // INVISIBLE hides the bar but keeps its space in the row.
      if (data.getPlanValue() == null && data.getPerformPercent() == null) {
        holder.performPv.setVisibility(View.INVISIBLE);
      } else {
        holder.performPv.setVisibility(View.VISIBLE);
        holder.performPv.setColor(ViewUtils.parseColor(data.getPerformColor()));

        String performPvTextValue = "";

        // Without a plan value the bar shows only the formatted percent; otherwise the plan value,
        // followed by the percent in parentheses when there is one.
        if (data.getPlanValue() == null || "".equals(data.getPlanValue())) {
          performPvTextValue +=
              NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), data.getPerformPercent());
        } else {
          performPvTextValue += data.getPlanValue();
          if (data.getPerformPercent() != null) {
            performPvTextValue +=
                " (" + NumberUtils.formatPercentWithCheckEmpty(holder.itemView.getContext(), data.getPerformPercent()) + ")";
          }
        }

        holder.performPv.setText(performPvTextValue);
        // A null percent becomes 0 inside ProportionView, so a row with only a plan value shows an
        // empty bar with its text.
        holder.performPv
            .setPercentComplete(data.getPerformPercent());
      }

    } else {
      holder.valueItemTv.setText(StringUtils.checkNullString(data.getPlanValue()));
      holder.deltaTv.setVisibility(View.VISIBLE);
      holder.performPv.setVisibility(View.GONE);
      String deltaTvTextValue = "";
      // Same rule as the bar text: the delta value alone, the delta value with the percent in
      // parentheses, or just the percent when the delta value is missing.
      if (data.getDeltaValue() == null) {
        deltaTvTextValue += StringUtils.checkNullString(data.getDeltaPercent());
      } else {
        deltaTvTextValue += data.getDeltaValue();

        if (data.getDeltaPercent() != null) {
          deltaTvTextValue += " (" + data.getDeltaPercent() + ")";
        }
      }

      holder.deltaTv.setText(deltaTvTextValue);
      holder.deltaTv.setTextColor(ViewUtils.parseColor(data.getDeltaColor()));

      // getIncrease is a nullable Boolean: null clears any arrow left by a recycled row, true
      // shows the green up triangle, false the red down one.
      if (data.getIncrease() == null) {
        holder.deltaTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
      } else if (data.getIncrease()) {
        holder.deltaTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_up_green, 0, 0, 0);
      } else {
        holder.deltaTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_triangle_down_red, 0, 0, 0);
      }
    }
  }

  @Override public int getItemCount() {
    return mListSubBlock.size();
  }

  class SubInfoBlockVH extends RecyclerView.ViewHolder {

    @Bind(R.id.name_item_tv) TextView nameItemTv;
    @Bind(R.id.value_item_tv) TextView valueItemTv;
    @Bind(R.id.perform_pv) ProportionView performPv;
    @Bind(R.id.delta_tv) TextView deltaTv;

    SubInfoBlockVH(View view) {
      super(view);
      // Fills the @Bind fields through the matching binder when the holder is created.
      ButterKnife.bind(this, view);
    }
  }
}
