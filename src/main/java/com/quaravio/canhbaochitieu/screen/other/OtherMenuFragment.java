/*
 * Displays the other-menu screen: a vertical list of menu entries whose adapter comes from the
 * presenter, a header with the user's name and department, and a switch-account control. The
 * presenter must exist before initLayout runs, because the adapter is fetched from it there. The
 * presenter later pushes user data in through setUserInfo.
 */
package com.quaravio.canhbaochitieu.screen.other;

import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

public class OtherMenuFragment extends ViewFragment<OtherMenuContract.Presenter> implements OtherMenuContract.View {

    @Bind(R.id.other_menu_rv) RecyclerView mOtherMenuRv;
    @Bind(R.id.menu_profile_tv) TextView mMenuProfileTv;
    @Bind(R.id.menu_area_tv) TextView mMenuAreaTv;
    @Bind(R.id.toolbar) RelativeLayout toolbar;

    @OnClick(R.id.switch_account_rl)
    public void switchAccount() {
        // The area text view is passed as the view argument of the presenter's dialog call.
        mPresenter.showDialogSwitchAccount(mMenuAreaTv);
    }

    public static OtherMenuFragment getInstance() {
        return new OtherMenuFragment();
    }

    @Override
    public void initLayout() {
        super.initLayout();
        Log.e("login step", "initLayout");
        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mOtherMenuRv);
        // The presenter owns the adapter; the fragment only attaches it to the list.
        mOtherMenuRv.setAdapter(mPresenter.getOtherMenuAdapter());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_other_menu;
    }

    @Override
    public void setUserInfo(UserDTO mUserDTO) {
        // Nothing happens while the fragment is not attached, so user data that arrives before
        // attachment or after removal is not shown.
        if (isAdded()) {
            Log.e("login step", "setUserInfo" + mUserDTO.getmUserFullName());
            // A null full name falls back to the offline username stored in preferences; an empty
            // but non-null name is shown as it is.
            mMenuProfileTv.setText(mUserDTO.getmUserFullName() == null ? PrefWrapper.getUsernameOffline(getViewContext()):mUserDTO.getmUserFullName());
            // The area line is hidden whenever StringUtils reports the department name empty, so
            // the header does not show a blank row.
            if (StringUtils.isEmpty(mUserDTO.getmDeptName())) {
                mMenuAreaTv.setVisibility(View.GONE);
            } else {
                mMenuAreaTv.setVisibility(View.VISIBLE);
                mMenuAreaTv.setText(mUserDTO.getmDeptName());
            }
        }
    }
}
