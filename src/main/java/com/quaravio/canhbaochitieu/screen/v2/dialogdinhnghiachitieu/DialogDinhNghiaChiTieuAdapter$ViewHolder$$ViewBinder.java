/*
 * Connects an adapter row holder to the views of one service-definition row: the name, content and
 * group texts, the nested threshold list and its caption. Each lookup is required, so a row layout
 * missing any of these ids fails at bind time.
 */
package com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class DialogDinhNghiaChiTieuAdapter$ViewHolder$$ViewBinder<T extends DialogDinhNghiaChiTieuAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_service_name, "field 'txtServiceName'");
    target.txtServiceName = finder.castView(view, R.id.txt_service_name, "field 'txtServiceName'");
    view = finder.findRequiredView(source, R.id.txt_dnct_content, "field 'txtServiceContent'");
    target.txtServiceContent = finder.castView(view, R.id.txt_dnct_content, "field 'txtServiceContent'");
    view = finder.findRequiredView(source, R.id.txt_group_name, "field 'txtGroupName'");
    target.txtGroupName = finder.castView(view, R.id.txt_group_name, "field 'txtGroupName'");
    // The adapter shows or hides rvThresholdList and txtThresholdText together, depending on
    // whether a definition has thresholds.
    view = finder.findRequiredView(source, R.id.rv_threshold_definition_list, "field 'rvThresholdList'");
    target.rvThresholdList = finder.castView(view, R.id.rv_threshold_definition_list, "field 'rvThresholdList'");
    view = finder.findRequiredView(source, R.id.txt_threshold_text, "field 'txtThresholdText'");
    target.txtThresholdText = finder.castView(view, R.id.txt_threshold_text, "field 'txtThresholdText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing all five fields lets the holder drop its views once the row is released.
    target.txtServiceName = null;
    target.txtServiceContent = null;
    target.txtGroupName = null;
    target.rvThresholdList = null;
    target.txtThresholdText = null;
  }
}
