/*
 * Side-menu fragment that shows the signed-in user's avatar, name, department and area above two
 * lists, one of menu entries and one of accounts. initLayout finishes the host activity when no
 * presenter is attached; otherwise it fills the header from PrefWrapper and installs the
 * presenter's adapters. Tapping the account header swaps which list is visible and flips the
 * department arrow. It only switches to accounts when the presenter reports several accounts, and
 * mShowingListMenuView records which list was last shown.
 */
package com.quaravio.canhbaochitieu.screen.menu2;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.utils.RecyclerUtils;

public class Menu2Fragment extends ViewFragment<Menu2Contract.Presenter>
        implements Menu2Contract.View {

    @Bind(R.id.menu_profile_img)
    ImageView mProfileImageImg;

    @Bind(R.id.menu_department_tv)
    TextView mDepartmentTv;

    @Bind(R.id.menu_profile_tv)
    TextView mProfileNameTv;

    @Bind(R.id.menu_area_tv)
    TextView txtProfileArea;

    @Bind(R.id.fragment_list_menu_rv)
    RecyclerView mListMenuRv;

    @Bind(R.id.fragment_list_position_rv)
    RecyclerView mListAccountRv;

    /**
     * True means the menu list is treated as the one on screen, so the first tap on the header
     * opens the account list.
     */
    private boolean mShowingListMenuView = true;

    @OnClick(R.id.account_view)
    public void showOrHiddenMenu() {

        // Accounts are shown only when there are several accounts and the menu is up. Every other
        // case lands in the else branch, which brings back the menu list.
        if (mPresenter.isMutilAccounts() && mShowingListMenuView) {
            mDepartmentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_up_white, 0);

            mListMenuRv.setVisibility(View.GONE);
            mListAccountRv.setVisibility(View.VISIBLE);

        } else {

            // With a single account there is nothing to switch to, so the arrow is removed instead
            // of being pointed down.
            if (mPresenter.isMutilAccounts()) {
                mDepartmentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white, 0);
            } else {
                mDepartmentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }

            mListMenuRv.setVisibility(View.VISIBLE);
            mListAccountRv.setVisibility(View.GONE);
        }
        // The flag flips in both branches. With one account it alternates true/false while the
        // menu list stays visible, which is harmless because the first condition also requires
        // several accounts.
        mShowingListMenuView = !mShowingListMenuView;
    }

    @Override
    public void initLayout() {
        super.initLayout();

        // Without a presenter there are no adapters or account data to show, so the host activity
        // is closed and layout setup stops here.
        if (mPresenter == null) {
            getViewContext().finish();
            return;
        }

        updateUserInfo();

        // set menu list data
        RecyclerUtils.setupVerticalRecyclerView(getContext(), mListMenuRv);
        mListMenuRv.setAdapter(mPresenter.getMenuAdapter());

        RecyclerUtils.setupVerticalRecyclerView(getContext(), mListAccountRv);
        // The divider is added only to the account list; menu rows draw their own line through the
        // adapter.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(getViewContext(), DividerItemDecoration.VERTICAL);
        mListAccountRv.addItemDecoration(itemDecoration);
        mListAccountRv.setAdapter(mPresenter.getAccountAdapter());

        // Same arrow rule as in showOrHiddenMenu, so the header starts with a down arrow only when
        // switching accounts is possible.
        if (mPresenter.isMutilAccounts()) {
            mDepartmentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_down_white, 0);
        } else {
            mDepartmentTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    private void updateUserInfo() {
        // The default avatar is set before the user check, so a missing user still shows the
        // placeholder; the name and department texts are then left as they were.
        mProfileImageImg.setImageResource(R.drawable.ic_avatar_default);
        UserDTO user = PrefWrapper.getUser(getActivity());

        if (user == null) {
            return;
        }

        mProfileNameTv.setText(user.getmUserFullName());
        mDepartmentTv.setText(user.getmDeptName());
        // Builds the area line from province and district. For example, province A and district B
        // give "A, B"; only district B gives "B"; neither hides the view.
        String address = "";
        if (user.getProvinceName() != null && !user.getProvinceName().isEmpty()) {
            address += user.getProvinceName();
        }

        if (user.getDistrictName() != null && !user.getDistrictName().isEmpty()) {
            if (!address.isEmpty()) {
                address += ", ";
            }
            address += user.getDistrictName();
        }

        // Visibility is set on both paths because a later refresh may add or drop the area.
        if (address.isEmpty()) {
            txtProfileArea.setVisibility(View.GONE);
        } else {
            txtProfileArea.setVisibility(View.VISIBLE);
            txtProfileArea.setText(address);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_menu2;
    }

    public static Menu2Fragment getInstance() {
        return new Menu2Fragment();
    }

    /**
     * Called after the account changes: the header is refreshed from preferences, then the lists
     * are toggled. If the account list was open, the flag is false, so the else branch shows the
     * menu again and sets the flag back to true.
     */
    @Override
    public void updateInfoAccountOnMenu() {
        updateUserInfo();
        showOrHiddenMenu();
    }
}
