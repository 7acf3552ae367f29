/*
 * Binds a RankingBlockViewHolder to views identified by ids ending in _ranking, two plain
 * container views, and pairs of ids numbered 1 and 2 for rank, unit, yesterday ranking, delta
 * image and level, plus two subtitles. bind resolves eighteen required views from source in a
 * fixed order, casting all but two of them. unbind nulls the same eighteen fields.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.listchart;

import android.view.View;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class ServiceAdapter$RankingBlockViewHolder$$ViewBinder<T extends ServiceAdapter.RankingBlockViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.value_tv_ranking, "field 'valueTv'");
    target.valueTv = finder.castView(view, R.id.value_tv_ranking, "field 'valueTv'");
    view = finder.findRequiredView(source, R.id.unit_tv_ranking, "field 'unitTv'");
    target.unitTv = finder.castView(view, R.id.unit_tv_ranking, "field 'unitTv'");
    view = finder.findRequiredView(source, R.id.sub_block_rv_ranking, "field 'subBlockInfoRv'");
    target.subBlockInfoRv = finder.castView(view, R.id.sub_block_rv_ranking, "field 'subBlockInfoRv'");
    view = finder.findRequiredView(source, R.id.layout_container_ranking, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, R.id.layout_container_ranking, "field 'layoutContainer'");
    // infoBlockMainXepHang and infoBlockMainXepHang1 are stored as plain View without castView, so
    // their binding can fail only on a missing id, never on type.
    view = finder.findRequiredView(source, R.id.info_block_main_xep_hang, "field 'infoBlockMainXepHang'");
    target.infoBlockMainXepHang = view;
    view = finder.findRequiredView(source, R.id.main_block_xep_hang_1, "field 'infoBlockMainXepHang1'");
    target.infoBlockMainXepHang1 = view;
    // The rank 1 and rank 2 slots each take three text views: rank, unit and yesterday ranking.
    // For example, a layout missing txt_unit_2 throws after the first ten fields are set.
    view = finder.findRequiredView(source, R.id.txt_rank_1, "field 'txtInfoBlockMainRank1'");
    target.txtInfoBlockMainRank1 = finder.castView(view, R.id.txt_rank_1, "field 'txtInfoBlockMainRank1'");
    view = finder.findRequiredView(source, R.id.txt_unit_1, "field 'txtUnit1'");
    target.txtUnit1 = finder.castView(view, R.id.txt_unit_1, "field 'txtUnit1'");
    view = finder.findRequiredView(source, R.id.txt_yesterday_ranking_1, "field 'txtYesterdayRank1'");
    target.txtYesterdayRank1 = finder.castView(view, R.id.txt_yesterday_ranking_1, "field 'txtYesterdayRank1'");
    view = finder.findRequiredView(source, R.id.txt_rank_2, "field 'txtInfoBlockMainRank2'");
    target.txtInfoBlockMainRank2 = finder.castView(view, R.id.txt_rank_2, "field 'txtInfoBlockMainRank2'");
    view = finder.findRequiredView(source, R.id.txt_unit_2, "field 'txtUnit2'");
    target.txtUnit2 = finder.castView(view, R.id.txt_unit_2, "field 'txtUnit2'");
    view = finder.findRequiredView(source, R.id.txt_yesterday_ranking_2, "field 'txtYesterdayRank2'");
    target.txtYesterdayRank2 = finder.castView(view, R.id.txt_yesterday_ranking_2, "field 'txtYesterdayRank2'");
    view = finder.findRequiredView(source, R.id.img_delta_1, "field 'imgDelta1'");
    target.imgDelta1 = finder.castView(view, R.id.img_delta_1, "field 'imgDelta1'");
    view = finder.findRequiredView(source, R.id.img_delta_2, "field 'imgDelta2'");
    target.imgDelta2 = finder.castView(view, R.id.img_delta_2, "field 'imgDelta2'");
    // txt_level_2 is bound before txt_level_1; the order affects only which missing id is reported
    // first.
    view = finder.findRequiredView(source, R.id.txt_level_2, "field 'txtLevel2'");
    target.txtLevel2 = finder.castView(view, R.id.txt_level_2, "field 'txtLevel2'");
    view = finder.findRequiredView(source, R.id.txt_level_1, "field 'txtLevel1'");
    target.txtLevel1 = finder.castView(view, R.id.txt_level_1, "field 'txtLevel1'");
    view = finder.findRequiredView(source, R.id.txt_subtitle, "field 'txtSubtitle'");
    target.txtSubtitle = finder.castView(view, R.id.txt_subtitle, "field 'txtSubtitle'");
    view = finder.findRequiredView(source, R.id.txt_mid_subtitle, "field 'txtMidSubTitle'");
    target.txtMidSubTitle = finder.castView(view, R.id.txt_mid_subtitle, "field 'txtMidSubTitle'");
  }

  @Override
  public void unbind(T target) {
    target.valueTv = null;
    target.unitTv = null;
    target.subBlockInfoRv = null;
    target.layoutContainer = null;
    target.infoBlockMainXepHang = null;
    target.infoBlockMainXepHang1 = null;
    target.txtInfoBlockMainRank1 = null;
    target.txtUnit1 = null;
    target.txtYesterdayRank1 = null;
    target.txtInfoBlockMainRank2 = null;
    target.txtUnit2 = null;
    target.txtYesterdayRank2 = null;
    target.imgDelta1 = null;
    target.imgDelta2 = null;
    target.txtLevel2 = null;
    target.txtLevel1 = null;
    target.txtSubtitle = null;
    target.txtMidSubTitle = null;
  }
}
