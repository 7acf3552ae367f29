/*
 * Drives a screen for picking people from a paged, searchable user list, narrowed by chosen
 * departments and, when mCanhBao is set, by its id. Each query goes through the interactor, and
 * its results either extend or replace the list the adapter displays. The chosen-user map is
 * shared with the adapter, so changes made here show on the next redraw. Department filtering is
 * handed to the department picker, and its reply replaces the chosen-department map before the
 * view refilters. Finishing passes the adapter's selected users to the listener and closes the
 * screen.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.canhan;

import android.os.Handler;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.canhbaochitieu.datasource.dto.SearchUserDTOs;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.giaoviec.donvi.SelectDepartmentPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimerTask;

import org.apache.commons.lang3.StringUtils;

public class CaNhanPresenter extends Presenter<CaNhanContract.View, CaNhanContract.Interactor> implements CaNhanContract.Presenter {

    private static final int PER_PAGE = 10;

    /**
     * Backing list of the adapter; it is only cleared or extended, never reassigned, so the
     * adapter keeps seeing the same instance.
     */
    List<UserDTO> mUserDTOs = new ArrayList<>();
    CaNhanAdapter mCanhanAdapter;
    /**
     * Chosen users keyed by user code; shared with the adapter, so it must be changed in place
     * rather than replaced.
     */
    HashMap<String, UserDTO> mChonUserDTOs = new HashMap<>();
    /**
     * Chosen departments keyed by id; their ids become the comma-separated filter in getListUser,
     * and chonDonvi replaces this reference with the picker's reply.
     */
    HashMap<Long, Department> mChosenDepartments = new HashMap<>();

    /**
     * Bound to the thread that builds the presenter; used only to delay searches.
     */
    Handler handler = new Handler();
    private OnChonCaNhanListener mOnChonCaNhanListener;
    ChonMotNguoiCallBack chonMotNguoiCallBack;

    private CanhBao mCanhBao;

    /**
     * Stays true after the first successful refresh and is never reset.
     */
    private boolean mRefreshed;

    public CaNhanPresenter(ContainerView containerView) {
        super(containerView);
        // The adapter receives mUserDTOs and mChonUserDTOs themselves, so in-place changes here
        // show after notifyDataSetChanged.
        mCanhanAdapter = new CaNhanAdapter(mUserDTOs, mChonUserDTOs, chonMotNguoiCallBack, this);
        // An unfiltered first page of up to 50 users loads as soon as the presenter is built. It
        // is appended, not swapped in, unless a refresh has already replaced the list.
        mInteractor.getListUser(0, 50, null, null, null, new BaseCallback<SearchUserDTOs>() {
            @Override
            public void onError(String errorCode, String errorMessage) {
                mView.onRequestError(errorCode, errorMessage);
            }

            @Override
            public void onSuccess(SearchUserDTOs searchResult) {
                DialogUtils.dismissProgressDialog();
                if (!mRefreshed) {
                    mUserDTOs.addAll(searchResult.getUserDTOs());
                    mCanhanAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public CaNhanContract.View onCreateView() {
        return CaNhanFragment.getInstance();
    }

    @Override
    public void start() {
        getListUser("", true);
    }

    @Override
    public void getListUser(String keyword, boolean isFreshed) {
        // With 100 users loaded, a load-more asks for offset 100, while a refresh always asks for
        // 0. Department ids 3 and 7 give a filter such as "3,7" in the map's iteration order, and
        // no departments leave it empty.
        Long idCanhBao = mCanhBao == null ? null : mCanhBao.getId();
        List<Long> ids = new ArrayList<>();
        ids.addAll(mChosenDepartments.keySet());
        int offset = isFreshed ? 0 : mUserDTOs.size();
        String listDonvis = "";
        if (!ids.isEmpty()) {
            listDonvis = StringUtils.join(ids.toArray(), ",");
        }

        if (isFreshed) {
            mView.showProgress();
        }
        mInteractor.getListUser(offset, 50, idCanhBao, keyword, listDonvis, new CommonCallback<SearchUserDTOs>(mView.getViewContext()) {
            @Override
            public void onError(String errorCode, String errorMessage) {
                // On failure every indicator is stopped and load-more is turned off; the rows
                // already shown are left as they were.
                mView.hideProgress();
                mView.hideRefresh();
                mView.enableMore(false);
                mView.onRequestError(errorCode, errorMessage);
                mView.afterGetList();
            }

            @Override
            public void onSuccess(SearchUserDTOs searchResult) {
                mView.hideProgress();
                mView.afterGetList();
                mView.hideRefresh();
                // The list is cleared only once the reply arrives, so the old rows stay visible
                // while the refresh is in flight.
                if (isFreshed) {
                    mUserDTOs.clear();
                    mRefreshed = true;
                }
                mUserDTOs.addAll(searchResult.getUserDTOs());
                mCanhanAdapter.notifyDataSetChanged();
                // A page shorter than the requested size means there is nothing more to load
                if (searchResult.getUserDTOs().size() < 50) {
                    // For example, 37 returned rows turn load-more off, while exactly 50 keep it
                    // on.
                    mView.enableMore(false);
                } else {
                    mView.enableMore(true);
                }
            }
        });
    }

    @Override
    public void chonDonvi() {
        ViewUtils.hideKeyBoard(getViewContext());
        // The picker starts from the current map. Its reply replaces the reference, then the view
        // redraws the department names and is asked to refilter.
        new SelectDepartmentPresenter(mContainerView).setChosenDepartments(mChosenDepartments).setCallBack(new SelectDepartmentPresenter.SearchDonViCallback() {
            @Override
            public void Response(HashMap<Long, Department> chosenDepartments) {
                mChosenDepartments = chosenDepartments;
                mView.updateListDonvi();
                mView.filterDonvi();
            }
        }).pushView();
    }

    @Override
    public HashMap<String, UserDTO> getChonUserDTOs() {
        return mChonUserDTOs;
    }

    @Override
    public CaNhanContract.Interactor onCreateInteractor() {
        return new CaNhanInteractor(this);
    }

    @Override
    public HashMap<Long, Department> getDonviChonList() {
        return mChosenDepartments;
    }

    @Override
    public String getListNameDonvis() {
        // Each name is followed by ", ", so departments A and B give "A, B, " in HashMap order,
        // and an empty map gives an empty string.
        String listDonvis = "";
        for (Department department : mChosenDepartments.values()) {
            listDonvis += department.getName() + ", ";

        }
        return listDonvis;
    }

    @Override
    public CaNhanPresenter setListUserDtos(HashMap<String, UserDTO> mChonUserDTOs) {
        // Entries are re-keyed by user code and merged into the existing selection. A code already
        // present is overwritten, and nothing is removed.
        for (UserDTO userDtO : mChonUserDTOs.values()) {
            this.mChonUserDTOs.put(userDtO.getUserCode(), userDtO);
        }
        return this;
    }

    @Override
    public CaNhanPresenter setOnChonUserListener(OnChonCaNhanListener listener) {
        this.mOnChonCaNhanListener = listener;
        return this;
    }

    @Override
    public void finishSelectUsers() {
        // Without a listener nothing happens and the screen stays open.
        if (mOnChonCaNhanListener != null) {
            mOnChonCaNhanListener.onChonCaNhan(mCanhanAdapter.getListSelectedUsers());
            mContainerView.back();
        }
    }

    public CaNhanPresenter setChonMotNguoiListener(ChonMotNguoiCallBack listener) {
        this.chonMotNguoiCallBack = listener;
        return this;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    public CaNhanPresenter setCanhBao(CanhBao mCanhBao) {
        this.mCanhBao = mCanhBao;
        return this;
    }

    @Override
    public void clearChosenUser() {
        // Cleared in place because the adapter holds this same map.
        mChonUserDTOs.clear();
        mCanhanAdapter.notifyDataSetChanged();
    }

    @Override
    public CaNhanAdapter getUserAdapter() {
        return mCanhanAdapter;
    }

    @Override
    public void searchUser(String key) {
        final String keyword = com.quaravio.utils.StringUtils.trimToSearch(key);
        // Dropping pending callbacks before posting debounces typing. Keys "a", "ab", "abc" typed
        // within 500 ms run only the search for the processed "abc".
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new TimerTask() {

            @Override
            public void run() {
                getListUser(keyword, true);
            }
        }, 500);
    }

    /**
     * Receives the selection map when the user finishes.
     */
    public interface OnChonCaNhanListener {
        void onChonCaNhan(HashMap<String, UserDTO> userDtOs);
    }

    public interface ChonMotNguoiCallBack {
        void onChonMotNguoi(UserDTO userDtO);
    }


}
