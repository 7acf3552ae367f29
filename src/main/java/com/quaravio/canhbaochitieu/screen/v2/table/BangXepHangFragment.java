/*
 * Fragment view for the BangXepHang screen that inflates its layout and has one action: the back
 * image closes the screen through the activity's back handling.
 */
package com.quaravio.canhbaochitieu.screen.v2.table;

import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class BangXepHangFragment extends ViewFragment<BangXepHangContract.Presenter> implements BangXepHangContract.View {

	@Override protected int getLayoutId() { return R.layout.fragment_bang_xep_hang; }

	public static BangXepHangFragment getInstance() { return new BangXepHangFragment(); }

	public BangXepHangFragment() { super(); }

	/**
	 * Delegates to the host activity's back handling, so popping the fragment or finishing the
	 * activity is decided there.
	 */
	@OnClick(R.id.bang_xep_hang_back_img) void back() { getActivity().onBackPressed(); }
}
