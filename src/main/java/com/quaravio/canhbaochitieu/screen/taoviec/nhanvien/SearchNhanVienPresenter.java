/*
 * Runs the staff search screen. It loads staff pages of 50 through the interactor into the list
 * the adapter is built on, keeps the chosen staff in a map keyed by staff code, and hands the
 * result to a listener when the user finishes. Setters return the presenter so callers can chain
 * the alert, region filters, preselected staff and listeners. Filters are read on each request, so
 * a change applies from the next load. Each reply drives the view's progress, refresh and
 * load-more state, and a network error shows either a full-screen error or a dialog depending on
 * whether rows are already shown.
 */
package com.quaravio.canhbaochitieu.screen.taoviec.nhanvien;

import android.os.Handler;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.StaffDTO;
import com.quaravio.canhbaochitieu.screen.taoviec.nhanvien.adapter.NhanVienAdapter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchNhanVienPresenter extends Presenter<SearchNhanVienContract.View, SearchNhanVienContract.Interactor> implements SearchNhanVienContract.Presenter {

    private CanhBao mCanhBao;
    List<StaffDTO> mUserDTOs;
    HashMap<String, StaffDTO> mChonUserDTOs;
    NhanVienAdapter mNhanVienAdapter;
    ChonMotNguoiCallBack chonMotNguoiCallBack;
    StaffDTO mUserDTO;
    private OnChonCaNhanListener mOnChonCaNhanListener;
    /**
     * Created on the thread that builds the presenter, so delayed searches run on that thread's
     * looper.
     */
    Handler handler = new Handler();
    private static final int PER_PAGE = 10;
    private String channelId;
    private String districtId;
    private String provinceId;

    public SearchNhanVienPresenter(ContainerView containerView) {
        super(containerView);
        mUserDTOs = new ArrayList<>();
        mChonUserDTOs = new HashMap<>();
        // The list and map are handed to the adapter and later changed only in place (clear,
        // addAll, put), followed by notifyDataSetChanged. The wrapped callback reads
        // chonMotNguoiCallBack at each selection, so a listener set later with
        // setChonMotNguoiListener still receives it; with none set the selection is dropped.
        mNhanVienAdapter = new NhanVienAdapter(mUserDTOs, mChonUserDTOs, new ChonMotNguoiCallBack() {
            @Override
            public void onChonMotNguoi(StaffDTO userDTO) {
                if (chonMotNguoiCallBack != null) {
                    chonMotNguoiCallBack.onChonMotNguoi(userDTO);
                }
            }
        }, this);
    }


    @Override
    public SearchNhanVienContract.View onCreateView() {
        return SearchNhanVienFragment.getInstance();
    }

    @Override
    public void start() {
        getListUser("",true);
    }


    @Override
    public void getListUser(String query, final boolean isRefresh) {
        final String keySearch = query;
        Long canhBaoId = mCanhBao == null ? null : mCanhBao.getId();
        // The page argument is an offset equal to the rows already loaded: a refresh sends 0, and
        // after one full page of 50 the next load-more sends 50.
        final int page = isRefresh ? 0 : mUserDTOs.size();
        if(isRefresh) {
            mView.showProgress();
        }
        mInteractor.findStaff(page, 50, canhBaoId, keySearch, provinceId, districtId, channelId, new CommonCallback<List<StaffDTO>>(mView.getViewContext()) {
            @Override
            public void onSuccess(List<StaffDTO> staffDTOs) {
                mView.hideProgress();
                mView.afterGetListUsers();
                mView.hideRefresh();
                if(isRefresh) {
                    // Clearing inside onSuccess, not before the request, keeps the old rows on
                    // screen while a refresh is in flight.
                    mUserDTOs.clear();
                }
                mUserDTOs.addAll(staffDTOs);
                mNhanVienAdapter.notifyDataSetChanged();
                // The check uses the page just received. A page of fewer than 50 rows turns
                // load-more off; a full page keeps it on.
                if(staffDTOs.size() < 50) {
                    mView.enableLoadmore(false);
                } else {
                    mView.enableLoadmore(true);
                }
            }

            @Override
            public void onError(String errorCode, String message) {
                mView.hideProgress();
                mView.hideRefresh();
                // After a server error load-more is switched off, so the user must refresh before
                // paging works again.
                mView.enableLoadmore(false);
                mView.onRequestError(errorCode, message);
                mView.afterGetListUsers();
            }

            @Override
            public void onNetworkError() {
                mView.hideProgress();
                mView.hideRefresh();
                // With nothing loaded the view shows its own network-error state; with rows
                // already shown only a dialog appears and the list stays.
                if (mUserDTOs == null || mUserDTOs.isEmpty()) {
                    mView.onNetworkError(false);
                } else {
                    DialogUtils.showNetworkErrorDialog(mContainerView.getViewContext());
                }
            }
        });
    }

    @Override
    public HashMap<String, StaffDTO> getChonUserDTOs() {
        return mChonUserDTOs;
    }

    @Override
    public SearchNhanVienContract.Interactor onCreateInteractor() {
        return new SearchNhanVienInteractor(this);
    }

    @Override
    public SearchNhanVienPresenter setListUserDtos(HashMap<String, StaffDTO> mChonUserDTOs) {
        // Values are re-keyed by staff code, ignoring the incoming keys, and merged into the
        // existing map. A duplicate code keeps the last value, and earlier choices are not
        // removed.
        for (StaffDTO value : mChonUserDTOs.values()) {
            this.mChonUserDTOs.put(value.getStaffCode(), value);
        }
        return this;
    }

    public StaffDTO getUserDTO() {
        return mUserDTO;
    }

    public SearchNhanVienPresenter setUserDTO(StaffDTO UserDTO) {
        this.mUserDTO = UserDTO;
        if (mNhanVienAdapter != null) {
            mNhanVienAdapter.setUserDTO(UserDTO);
        }
        return this;
    }

    public SearchNhanVienPresenter setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    @Override
    public SearchNhanVienPresenter setOnChonUserListener(SearchNhanVienPresenter.OnChonCaNhanListener listener) {
        this.mOnChonCaNhanListener = listener;
        return this;
    }

    @Override
    public void finishSelectUsers() {
        // Without a listener nothing happens and the screen stays open; with one, the adapter's
        // selected staff is reported before navigating back.
        if (mOnChonCaNhanListener != null) {
            mOnChonCaNhanListener.onChonCaNhan(mNhanVienAdapter.getUserDTO());
            mContainerView.back();
        }
    }

    @Override
    public void enableDoneAction(boolean doneAction) {
        mView.setEnableTvDone(doneAction);
    }

    public SearchNhanVienPresenter setChonMotNguoiListener(SearchNhanVienPresenter.ChonMotNguoiCallBack ChonMotNguoiCallBack) {
        this.chonMotNguoiCallBack = ChonMotNguoiCallBack;
        return this;
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    public SearchNhanVienPresenter setCanhBao(CanhBao mCanhBao) {
        this.mCanhBao = mCanhBao;
        return this;
    }

    @Override
    public void clearChosenUser() {
        // The map is cleared in place and the list redrawn, so the adapter shows no chosen staff.
        mChonUserDTOs.clear();
        mNhanVienAdapter.notifyDataSetChanged();
    }

    @Override
    public NhanVienAdapter getUserAdapter() {
        return mNhanVienAdapter;

    }

    @Override
    public void searchUser(String query) {
        final String keySearch = StringUtils.trimToSearch(query);
        // debounce: only the last query within 500 ms is sent
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getListUser(keySearch, true);
            }
        }, 500);
    }

    public SearchNhanVienPresenter setProvinceId(String provinceId) {
        this.provinceId = provinceId;
        return this;
    }

    public SearchNhanVienPresenter setDistrictId(String districtId) {
        this.districtId = districtId;
        return this;
    }

    public interface OnChonCaNhanListener  {
        void onChonNhieuCaNhan(HashMap<Long, StaffDTO> userDTOs);
        void onChonCaNhan(StaffDTO mUserDTO);
    }

    public interface ChonMotNguoiCallBack {
        void onChonMotNguoi(StaffDTO mUserDTO);
    }
}
