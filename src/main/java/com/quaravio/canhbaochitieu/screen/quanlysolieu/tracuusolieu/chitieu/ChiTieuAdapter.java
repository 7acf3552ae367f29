/*
 * Shows a list of Target records as cards in a RecyclerView. For each row, VH.bindView writes the
 * day and month-to-date values and the two plan comparisons. It then writes the same-period
 * comparisons against the previous month and previous year, with arrows and colours chosen from
 * the data. Row taps go to an optional OnItemAction listener, and the info icon opens
 * DialogDinhNghiaChiTieuActivity. When the last row is bound, extra bottom padding is added to the
 * attached RecyclerView, so onAttachedToRecyclerView must have run first to store it.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.quaravio.base.adapter.RecyclerBaseAdapter;
import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.AccMonthN1;
import com.quaravio.canhbaochitieu.datasource.dto.AccPlan;
import com.quaravio.canhbaochitieu.datasource.dto.AccYearN1;
import com.quaravio.canhbaochitieu.datasource.dto.Target;
import com.quaravio.canhbaochitieu.screen.v2.dashboard.LookupAvaiable;
import com.quaravio.canhbaochitieu.screen.v2.dialogdinhnghiachitieu.DialogDinhNghiaChiTieuActivity;
import com.quaravio.canhbaochitieu.utils.HexColorValidator;
import com.quaravio.canhbaochitieu.utils.NumberUtils;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.StringUtils;
import com.quaravio.widget.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Items and mContext come from RecyclerBaseAdapter. VH reads mItems directly to find out whether
 * it is binding the last row.
 */
public class ChiTieuAdapter extends RecyclerBaseAdapter<Target, ChiTieuAdapter.VH> {

    /**
     * Stays null until setOnItemAction is called, and taps are ignored while it is null.
     */
    private OnItemAction mOnItemAction;
    /**
     * Stored when the adapter is attached and read later by the padding runnable in setMarginList.
     */
    private RecyclerView rcv;

    public ChiTieuAdapter(Context context, List<Target> items) {
        super(context, items);
    }

    /**
     * Every row uses the item_chi_tieu layout whatever the viewType, so that layout must contain
     * all ids bound in VH.
     */
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(inflateView(parent, R.layout.item_chi_tieu));
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public ChiTieuAdapter setOnItemAction(OnItemAction onItemAction) {
        mOnItemAction = onItemAction;
        return this;
    }

    public interface OnItemAction {
        void onItemClicked(Target target);
    }

    /**
     * The super call runs first, then the RecyclerView is kept so setMarginList can read its
     * height and padding.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        rcv = recyclerView;
    }

    class VH extends BaseViewHolder<Target> {

        @Bind(R.id.layoutContent) View layoutContent;
        @Bind(R.id.title_tv) TextView mTitleTv;
        @Bind(R.id.chi_tieu_th_ngay_tv) TextView mChiTieuTHNgayTv;

        @Bind(R.id.chi_tieu_th_lk_den_ngay) TextView mChiTieuTHLKNgayTv;

        @Bind(R.id.th_lk_kh_den_ngay_value) TextView mTHLKDenNgayTv;
        @Bind(R.id.th_lk_kh_den_ngay_delta) TextView mTHLKDenNgayPercentTv;
        @Bind(R.id.th_lk_kh_thang_value) TextView mTHLKThangTv;
        @Bind(R.id.th_lk_kh_thang_delta) TextView mTHLKThangPercentTv;
        @Bind(R.id.ss_cung_ky_thang_value) TextView mSSCungKyThangTv;
        @Bind(R.id.ss_cung_ky_thang_delta) TextView mSSCungKyThangDeltaTv;
        @Bind(R.id.ss_cung_ky_thang_percent) TextView mSSCungKyThangPercentTv;
        @Bind(R.id.ss_cung_ky_nam_value) TextView mSSCungKyNamTv;
        @Bind(R.id.ss_cung_ky_nam_delta) TextView mSSCungKyNamDeltaTv;
        @Bind(R.id.ss_cung_ky_nam_percent) TextView mSSCungKyNamPercentTv;
        @Bind(R.id.unit_number_tv) TextView mUnitTv;
        @Bind(R.id.ss_cung_ky_thang_delta_img) ImageView mSSCungKyThangDeltaImg;
        @Bind(R.id.ss_cung_ky_nam_delta_img) ImageView mSsCungKyNamDeltaImg;
        @Bind(R.id.item_info_service_definition) ImageView imgServiceInfo;

        @Bind(R.id.layout_container) RelativeLayout mLayoutContainer;

        /**
         * These hold the percent text colours the layout had the first time this holder was bound.
         * They are captured before any plan colour is applied, so that later binds of a recycled
         * holder can restore them.
         */
        private ColorStateList mDenNgayPercentDefaultColor;
        private ColorStateList mThangPercentDefaultColor;

        VH(View itemView) {
            super(itemView);
        }

        /**
         * Fills the whole card from one Target. Because the holder is reused across rows, every
         * value and colour written here for one row has to be reset for another.
         */
        @Override
        public void bindView(Target target, int position) {
            // Both arrows start visible on every bind. The comparison blocks below may then hide
            // them again.
            mSsCungKyNamDeltaImg.setVisibility(View.VISIBLE);
            mSSCungKyThangDeltaImg.setVisibility(View.VISIBLE);
            // Captured only once. On later binds the TextView may already carry a plan colour, and
            // reading it then would lose the layout default.
            if (mDenNgayPercentDefaultColor == null) {
                mDenNgayPercentDefaultColor = mTHLKDenNgayPercentTv.getTextColors();
            }
            if (mThangPercentDefaultColor == null) {
                mThangPercentDefaultColor = mTHLKThangPercentTv.getTextColors();
            }
            mTitleTv.setText(target.getTargetName());
            mUnitTv.setText(target.getUnit());

            // A zero day value is shown as the na string instead of a formatted 0. The
            // month-to-date value just below follows the same rule.
            if (NumberUtils.isZero(target.getDayValue())) {
                mChiTieuTHNgayTv.setText(mContext.getString(R.string.na));
            } else {
                mChiTieuTHNgayTv.setText(NumberUtils.formatValue(target.getDayValue()));
            }

            if (NumberUtils.isZero(target.getMonthAccValue())) {
                mChiTieuTHLKNgayTv.setText(mContext.getString(R.string.na));
            } else {
                mChiTieuTHLKNgayTv.setText(NumberUtils.formatValue(target.getMonthAccValue()));
            }

            // This block is skipped when there is no accumulated plan. When the plan value is
            // zero, both the value and the percent show na, although the colour is still chosen
            // afterwards.
            AccPlan accPlanAccMon = target.getAccPlanAccMon();
            if (accPlanAccMon != null) {
                if (NumberUtils.isZero(accPlanAccMon.getPlanValue())) {
                    mTHLKDenNgayTv.setText(mContext.getString(R.string.na));
                    mTHLKDenNgayPercentTv.setText(mContext.getString(R.string.na));
                } else {
                    mTHLKDenNgayTv.setText(NumberUtils.formatValue(accPlanAccMon.getPlanValue()));
                    mTHLKDenNgayPercentTv.setText(NumberUtils.formatPercent(accPlanAccMon.getPercent()));
                }
                // The plan colour is applied only when it is present and passes HexColorValidator.
                // Otherwise the default text colour is restored.
                if (!StringUtils.isEmpty(accPlanAccMon.getColor()) && HexColorValidator.validate(accPlanAccMon.getColor())) {
                    mTHLKDenNgayPercentTv.setTextColor(ViewUtils.parseColor(accPlanAccMon.getColor()));
                } else {
                    mTHLKDenNgayPercentTv.setTextColor(mDenNgayPercentDefaultColor);
                }
            }

            AccPlan accPlanMon = target.getAccPlanMon();
            if (accPlanMon != null) {
                if (NumberUtils.isZero(accPlanMon.getPlanValue())) {
                    mTHLKThangTv.setText(mContext.getString(R.string.na));
                    mTHLKThangPercentTv.setText(mContext.getString(R.string.na));
                } else {
                    mTHLKThangTv.setText(NumberUtils.formatValue(accPlanMon.getPlanValue()));
                    mTHLKThangPercentTv.setText(NumberUtils.formatPercent(accPlanMon.getPercent()));
                }

                if (!StringUtils.isEmpty(accPlanMon.getColor()) && HexColorValidator.validate(accPlanMon.getColor())) {
                    mTHLKThangPercentTv.setTextColor(ViewUtils.parseColor(accPlanMon.getColor()));
                } else {
                    mTHLKThangPercentTv.setTextColor(mThangPercentDefaultColor);
                }
            }

            // The value, delta and percent are written first. In the zero-value branch below, the
            // value and delta are overwritten with na, and the percent and arrow are hidden
            // instead of cleared.
            AccMonthN1 accMonthN1 = target.getAccMonthN1();
            mSSCungKyThangTv.setText(NumberUtils.formatValue(accMonthN1.getMonthN1Value()));
            mSSCungKyThangDeltaTv.setText(NumberUtils.formatDelta(accMonthN1.getDeltaValue()));
            mSSCungKyThangPercentTv.setText(NumberUtils.formatPercent(accMonthN1.getPercent()));

            if (NumberUtils.isZero(accMonthN1.getMonthN1Value())) {
                mSSCungKyThangTv.setText(mContext.getString(R.string.na));
                mSSCungKyThangDeltaTv.setText(mContext.getString(R.string.na));
                mSSCungKyThangPercentTv.setVisibility(View.INVISIBLE);
                mSSCungKyThangDeltaImg.setVisibility(View.INVISIBLE);
            } else {
                mSSCungKyThangPercentTv.setVisibility(View.VISIBLE);
                mSSCungKyThangDeltaImg.setVisibility(View.VISIBLE);

                // The arrow image depends only on isIncrease. Its tint is set separately from
                // colorMon below.
                if (accMonthN1.isIncrease()) {
                    mSSCungKyThangDeltaImg.setImageResource(R.drawable.ic_triangle_up_green);
                }
                else {
                    mSSCungKyThangDeltaImg.setImageResource(R.drawable.ic_triangle_down_red);
                }
            }

            // The colour string is trimmed before it is validated and parsed, so a string with
            // surrounding spaces is still accepted. When the string is empty or fails validation,
            // the increase or descrease colour resource is picked from isIncrease. The chosen
            // colour is then applied to the delta text, the percent text and the arrow tint.
            int colorMon;
            String colorMonStr = accMonthN1.getColor();
            if (!StringUtils.isEmpty(colorMonStr) && HexColorValidator.validate(colorMonStr.trim())) {
                colorMon = ViewUtils.parseColor(colorMonStr.trim());
            } else {
                if (accMonthN1.isIncrease()) {
                    colorMon = ContextCompat.getColor(mContext, R.color.increase);
                } else {
                    colorMon = ContextCompat.getColor(mContext, R.color.descrease);
                }
            }

            mSSCungKyThangDeltaTv.setTextColor(colorMon);
            mSSCungKyThangPercentTv.setTextColor(colorMon);
            mSSCungKyThangDeltaImg.setColorFilter(colorMon);

            AccYearN1 accYearN1 = target.getAccYearN1();
            mSSCungKyNamTv.setText(NumberUtils.formatValue(accYearN1.getYearN1Value()));
            mSSCungKyNamDeltaTv.setText(NumberUtils.formatDelta(accYearN1.getDeltaValue()));
            mSSCungKyNamPercentTv.setText(NumberUtils.formatPercent(accYearN1.getPercent()));

            if (NumberUtils.isZero(accYearN1.getYearN1Value())) {
                mSSCungKyNamTv.setText(mContext.getString(R.string.na));
                mSSCungKyNamDeltaTv.setText(mContext.getString(R.string.na));
                // Unlike the month block, the year block also empties the percent text before
                // hiding it.
                mSSCungKyNamPercentTv.setText("");
                mSSCungKyNamPercentTv.setVisibility(View.INVISIBLE);
                mSsCungKyNamDeltaImg.setVisibility(View.INVISIBLE);
            } else {
                mSSCungKyNamPercentTv.setVisibility(View.VISIBLE);
                mSsCungKyNamDeltaImg.setVisibility(View.VISIBLE);

                if (accYearN1.isIncrease()) {
                    mSsCungKyNamDeltaImg.setImageResource(R.drawable.ic_triangle_up_green);
                }
                else {
                    mSsCungKyNamDeltaImg.setImageResource(R.drawable.ic_triangle_down_red);
                }
            }

            int colorYear;
            String colorYearStr = accYearN1.getColor();
            if (!StringUtils.isEmpty(colorYearStr) && HexColorValidator.validate(colorYearStr.trim())) {
                colorYear = ViewUtils.parseColor(colorYearStr.trim());
            } else {
                if (accYearN1.isIncrease()) {
                    colorYear = ContextCompat.getColor(mContext, R.color.increase);
                } else {
                    colorYear = ContextCompat.getColor(mContext, R.color.descrease);
                }
            }
            mSSCungKyNamDeltaTv.setTextColor(colorYear);
            mSSCungKyNamPercentTv.setTextColor(colorYear);
            mSsCungKyNamDeltaImg.setColorFilter(colorYear);

            // A new listener is set on each bind so that it captures the Target of the current
            // row, not the one a recycled holder showed earlier.
            layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemAction != null) {
                        mOnItemAction.onItemClicked(target);
                    }
                }
            });

            // The info icon is shown only when ProviderUtil.checkServiceHasDefine returns true for
            // the target id, passed as a string with the argument 1. Otherwise the icon is removed
            // from the layout with GONE.
            if (!ProviderUtil.checkServiceHasDefine(target.getTargetId() + "", 1)) {
                imgServiceInfo.setVisibility(View.GONE);
            } else {
                imgServiceInfo.setVisibility(View.VISIBLE);

                imgServiceInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog receives a one-element ArrayList holding the target id under
                        // "service_id", and the DASHBOARD lookup name under "service_type".
                        Intent intent = new Intent(itemView.getContext(), DialogDinhNghiaChiTieuActivity.class);
                        List<String> listIdService = new ArrayList<String>();
                        listIdService.add(target.getTargetId() + "");
                        intent.putStringArrayListExtra("service_id", (ArrayList<String>) listIdService);
                        intent.putExtra("service_type", LookupAvaiable.DASHBOARD.toString());
                        itemView.getContext().startActivity(intent);
                    }
                });
            }

            // This runs last, after the row's content is set, so the posted measurement sees the
            // row's final layout.
            setMarginList(this, position);
        }

        /**
         * Adds bottom padding to the list when the last item is bound, so it can be scrolled up.
         */
        void setMarginList(android.support.v7.widget.RecyclerView.ViewHolder holder, int position) {
            // Exceptions thrown while checking and posting are logged, not rethrown. The posted
            // runnable runs later, outside this try.
            try {
                // Both the bound position and the holder's adapter position must be the last
                // index. With five items, only position 4 qualifies.
                if (position == mItems.size() - 1 && holder.getAdapterPosition() == mItems.size() - 1 && mItems.size() != 0) {// last item
                    // The work is posted so that it runs after layout, when the item and container
                    // heights have been measured. Before layout, getHeight can return 0.
                    holder.itemView.post(new Runnable() {
                        @Override
                        public void run() {
                            int heightRc = rcv.getHeight();
                            // When the RecyclerView sits two levels inside a NestedScrollView, the
                            // visible height is the scroll view's, not the list's.
                            if (rcv.getParent().getParent() instanceof NestedScrollView) {
                                NestedScrollView mNestedScrollView = (NestedScrollView) rcv.getParent().getParent();
                                heightRc = mNestedScrollView.getHeight();
                            } else {
                                heightRc = rcv.getHeight();
                            }

                            int itemHeight = holder.itemView.getHeight();
                            int marginNew = 0;
                            // Example with a visible height of 1000 px, an item height of 400 px
                            // and 80 dp equal to 240 px: marginNew is (1000 - 400) / 2 = 300. Half
                            // the free space, 300, is not below 240, so paddingBot stays 300.
                            if (itemHeight <= heightRc && itemHeight != 0) {
                                marginNew = (heightRc - itemHeight) / 2;
                            } else {
                                marginNew = DeviceUtils.dpToPx(holder.itemView.getContext(), 80);
                            }

                            int paddingBot = marginNew;
                            // With an item height of 900 px, half the free space is 50 px, which
                            // is below 80 dp, so the padding becomes the 80 dp floor. The floor
                            // also applies when the item is taller than the container, because the
                            // difference is then negative.
                            if ((heightRc - itemHeight) / 2 < DeviceUtils.dpToPx(holder.itemView.getContext(), 80)) {
                                paddingBot = DeviceUtils.dpToPx(holder.itemView.getContext(), 80);
                            }
                            // left, top, right, bot
                            rcv.setPadding(rcv.getPaddingLeft(), rcv.getPaddingTop(), rcv.getPaddingRight(), paddingBot);
                        }
                    });
                }
            } catch (Exception e) {
                Logger.e(e);
            }
        }
    }
}
