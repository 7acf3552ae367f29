/*
 * Binds CanhBaoBatThuong items to rows with a title, a content line and an info icon, hiding any
 * part whose text is null or empty. The adapter keeps the list it is given by reference. An owner
 * that clears and refills that list and calls notifyDataSetChanged therefore updates the rows
 * without calling setListCanhBao. Row taps go to the OnItemCbbtClick listener, and a tap on the
 * info icon opens a popover with the item's info text.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.utils.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

public class CanhBaoBatThuongAdapter extends RecyclerView.Adapter<CanhBaoBatThuongAdapter.CanhBaoBatThuongVH>{

  /**
   * Replaced by the constructor argument, which may be null; getItemCount then reports 0.
   */
  private List<CanhBaoBatThuong>  mWarningList = new ArrayList<>();
  private OnItemCbbtClick onItemCbbtClick;

  private Context mContext;

  public CanhBaoBatThuongAdapter(Context context, List<CanhBaoBatThuong> warningList) {
    this.mContext = context;
    this.mWarningList = warningList;
  }

  @Override
  public CanhBaoBatThuongVH onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater
      .from(parent.getContext())
      .inflate(R.layout.adapter_canh_bao_bat_thuong_view_item, parent, false);
    return new CanhBaoBatThuongVH(view);
  }

  @Override
  public void onBindViewHolder(final CanhBaoBatThuongVH holder, int position) {

    final CanhBaoBatThuong warning = mWarningList.get(position);
    // A null entry hides all three views and removes the row's click handler.
    if (warning == null) {
      holder.mWarningTitle.setVisibility(View.GONE);
      holder.mWarningContent.setVisibility(View.GONE);
      holder.imgServiceDefine.setVisibility(View.GONE);
      holder.itemView.setOnClickListener(null);
      return;
    }

    if (warning.getTitle() != null && !warning.getTitle().isEmpty()) {
      holder.mWarningTitle.setVisibility(View.VISIBLE);
      holder.mWarningTitle.setText(warning.getTitle());
    } else {
      holder.mWarningTitle.setVisibility(View.GONE);
    }

    if (warning.getContent() != null && !warning.getContent().isEmpty()) {
      holder.mWarningContent.setVisibility(View.VISIBLE);
      holder.mWarningContent.setText(warning.getContent());
    } else {
      holder.mWarningContent.setVisibility(View.GONE);
    }

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The listener is read at tap time, so one set after binding still receives taps; with no
        // listener, taps do nothing.
        if (onItemCbbtClick != null) {
          onItemCbbtClick.onItemClick(warning);
        }
      }
    });

    if (warning.getInfo() != null && !("").equals(warning.getInfo())) {
      holder.imgServiceDefine.setVisibility(View.VISIBLE);
      holder.imgServiceDefine.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // A new TextView is made on each tap, padded 14dp on every side and converted to pixels
          // for the screen density.
          TextView textView = new TextView(holder.itemView.getContext());
          textView.setText(warning.getInfo());
          textView.setPadding((int) DimensionUtils.dpToPx(holder.itemView.getContext(), 14),
            (int) DimensionUtils.dpToPx(holder.itemView.getContext(), 14),
            (int) DimensionUtils.dpToPx(holder.itemView.getContext(), 14),
            (int) DimensionUtils.dpToPx(holder.itemView.getContext(), 14));
          ChartPopOver.showItemInfoCBBT(textView,view);
        }
      });
    } else {
      holder.imgServiceDefine.setVisibility(View.GONE);
    }

  }

  @Override
  public int getItemCount() {
    return mWarningList == null ? 0 : mWarningList.size();
  }

  public void setListCanhBao(List<CanhBaoBatThuong> warningList) {
    // The input is copied before clearing. If the caller passes the adapter's own list, the clear
    // would otherwise empty the source before addAll.
    List<CanhBaoBatThuong> items = new ArrayList<>(warningList);
    if (this.mWarningList == null) {
      this.mWarningList = new ArrayList<>();
    } else {
      this.mWarningList.clear();
    }
    this.mWarningList.addAll(items);
    notifyDataSetChanged();
  }

  class CanhBaoBatThuongVH extends RecyclerView.ViewHolder {
    @Bind(R.id.warning_title)
    TextView mWarningTitle;

    @Bind(R.id.warning_content)
    TextView mWarningContent;

    @Bind(R.id.item_info_service_definition)
    ImageView imgServiceDefine;

    CanhBaoBatThuongVH(View itemView) {
      super(itemView);
      // Fills the three @Bind fields from itemView so onBindViewHolder can use them.
      ButterKnife.bind(this, itemView);
    }
  }

  public interface OnItemCbbtClick {
    void onItemClick(CanhBaoBatThuong warning);
  }

  /**
   * Returns this so the call can be chained onto the constructor, as the presenter does.
   */
  public CanhBaoBatThuongAdapter setOnItemCbbtClick(OnItemCbbtClick onItemCbbtClick) {
    this.onItemCbbtClick = onItemCbbtClick;
    return this;
  }

}
