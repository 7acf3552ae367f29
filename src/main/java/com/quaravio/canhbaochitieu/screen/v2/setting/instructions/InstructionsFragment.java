/*
 * Shows the instructions screen. It shows either a vertical list that the presenter's adapter
 * fills, with a scroll-to-top button, or an empty-state text. The presenter decides which of the
 * two at start, and back taps go to the presenter.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting.instructions;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.utils.RecyclerUtils;

public class InstructionsFragment extends ViewFragment<InstructionsContract.Presenter>
        implements InstructionsContract.View {
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTop;
    @Bind(R.id.recycler_instructions)
    RecyclerView recyclerView;
    @Bind(R.id.khong_co_du_lieu_tv)
    TextView txtNoData;

    /**
     * Returns a new fragment on each call, with nothing shared between calls.
     */
    public static InstructionsFragment getInstance() {
        return new InstructionsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instructions;
    }

    @OnClick(R.id.back_img)
    public void OnClickBack() {
        mPresenter.back();
    }

    @Override
    public void initList() {
        // Must run after the presenter has built its adapter, because the adapter is read on the
        // last line. The scroll listener is given the scroll-to-top image together with the list.
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), recyclerView);
        recyclerView.setOnScrollListener(new BaseScrollListener(imgScrollTop, recyclerView));
        recyclerView.setAdapter(mPresenter.getInstructionAdapter());
    }

    @Override
    public void showNoData() {
        // The list is hidden and the empty-state text is shown; the list's adapter is never set on
        // this path.
        recyclerView.setVisibility(View.GONE);
        txtNoData.setVisibility(View.VISIBLE);

    }
}
