/*
 * Shows the CBBT alert groups as a vertical list and switches among three states that exclude each
 * other: loading bar, list, or empty placeholder. The presenter drives it through the contract
 * methods. Loaded data is copied into a list that the outer adapter shares by reference. Taps on a
 * KPI row open a details or top-list dialog only when that KPI has something to show.
 */
package com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter.CBBTAdapter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.adapter.CBBTTableAdapter;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.details.DialogCBBTDetails;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.details.DialogCBBTTop;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTAlarmKpi;
import com.quaravio.canhbaochitieu.screen.danhsachcanhbao.batthuong.dto.CBBTData;

import java.util.ArrayList;
import java.util.List;

public class CBBTFragment extends ViewFragment<CBBTContract.Presenter>
    implements CBBTContract.View, CBBTTableAdapter.ItemClickListener {

  @Bind(R.id.recyclerView)
  RecyclerView recyclerView;

  @Bind(R.id.loadingBar)
  View loadingBar;

  @Bind(R.id.emptyView)
  View emptyView;

  /**
   * This is the same list object the adapter holds, so it must be updated in place rather than
   * reassigned.
   */
  private List<CBBTData> cbbtDataList = new ArrayList<>();

  CBBTAdapter cbbtAdapter;

  public static CBBTFragment getInstance() {
    return new CBBTFragment();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_canh_bao_batthuong;
  }

  @Override
  public void initLayout() {
    super.initLayout();
    // The fragment is passed as the click listener that each nested table adapter is given.
    cbbtAdapter = new CBBTAdapter(getViewContext(), cbbtDataList, this);
    recyclerView.setAdapter(cbbtAdapter);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getViewContext());
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
  }


  @Override
  public void loadCBBTData(List<CBBTData> cbbtDataList) {
    // A null list leaves the current rows untouched. An empty list would clear them, but the
    // presenter sends empty results to showEmptyView instead.
    if (cbbtDataList == null) {
      return;
    }
    this.cbbtDataList.clear();
    this.cbbtDataList.addAll(cbbtDataList);
    // notifyDataSetChanged rebinds every group, which rebuilds each group's inner table adapter.
    cbbtAdapter.notifyDataSetChanged();
  }

  @Override
  public void showEmptyView() {
    loadingBar.setVisibility(View.GONE);
    recyclerView.setVisibility(View.GONE);
    emptyView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onCBBTDetailClicked(CBBTAlarmKpi cbbtAlarmKpi) {
    // Repeats the row's canDetail check, because the row stays clickable even when there is no
    // alarm content.
    if (!cbbtAlarmKpi.hasAlarmContent()) return;
    new DialogCBBTDetails(getContext(), cbbtAlarmKpi).show();
  }

  @Override
  public void onCBBTTopClicked(CBBTAlarmKpi cbbtAlarmKpi) {
    // Uses the same condition that makes the top icon visible; an empty top list opens nothing.
    if (cbbtAlarmKpi.listTop.isEmpty()) return;
    new DialogCBBTTop(getContext(), cbbtAlarmKpi).show();
  }

  @Override
  public void showLoading() {
    loadingBar.setVisibility(View.VISIBLE);
    recyclerView.setVisibility(View.GONE);
    emptyView.setVisibility(View.GONE);
  }

  @Override
  public void hideLoading() {
    loadingBar.setVisibility(View.GONE);
    // Also called on error. The presenter then calls showEmptyView, which hides the list again.
    recyclerView.setVisibility(View.VISIBLE);
    emptyView.setVisibility(View.GONE);
  }

}
