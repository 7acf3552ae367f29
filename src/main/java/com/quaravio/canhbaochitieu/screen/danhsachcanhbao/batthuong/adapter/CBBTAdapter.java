/*
 * Outer list adapter in which each row is one CBBTData group, showing its name as a title above a
 * nested vertical list of that group's KPIs. Every bind builds a fresh CBBTTableAdapter for the
 * group and passes on the click listener received from the fragment. Clicks inside any group
 * therefore reach the same handler.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTData;

import java.util.List;

public class CBBTAdapter extends RecyclerView.Adapter<CBBTAdapter.CBBTViewHolder> {

  /**
   * Held by reference from the fragment, which refills it in place.
   */
  List<CBBTData> cbbtDataList;
  CBBTTableAdapter.ItemClickListener itemClickListener;
  private Context mContext;

  public CBBTAdapter(Context context, List<CBBTData> cbbtDataList,
      CBBTTableAdapter.ItemClickListener itemClickListener) {
    this.mContext = context;
    this.cbbtDataList = cbbtDataList;
    this.itemClickListener = itemClickListener;
  }

  @Override
  public CBBTViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_canh_bao_bat_thuong, parent, false);
    return new CBBTViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(CBBTViewHolder holder, int position) {
    final CBBTData cbbtData = cbbtDataList.get(position);
    if (cbbtData == null) {
      return;
    }
    holder.tableTitle.setText(cbbtData.getGroupName());
    // A new inner adapter and layout manager are created on each bind, because a recycled holder
    // may have shown a different group before.
    CBBTTableAdapter cbbtTableAdapter = new CBBTTableAdapter(mContext, cbbtData.getCBBTKpies());
    cbbtTableAdapter.setItemClickListener(itemClickListener);
    holder.cbbtTableView.setAdapter(cbbtTableAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    holder.cbbtTableView.setLayoutManager(linearLayoutManager);

  }

  @Override
  public int getItemCount() {
    // A null list counts as zero rows.
    return cbbtDataList == null ? 0 : cbbtDataList.size();
  }

  class CBBTViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.tableTitle)
    TextView tableTitle;

    @Bind(R.id.tableView)
    RecyclerView cbbtTableView;

    CBBTViewHolder(View itemView) {
      super(itemView);
      // Fills tableTitle and cbbtTableView from the row view; these fields are null before this
      // call.
      ButterKnife.bind(this, itemView);
    }

  }

  public interface OnItemCbbtClick {
    void onItemClick(CBBTData cbbtData);
  }

}
