/*
 * Builds the job-list request for one status tab from the screen state and sends it through the
 * API service, handing the outcome to the caller's callback. getData turns each optional
 * search-date bound into epoch milliseconds or null. It maps the job status name to a numeric code
 * with convertStatus. It fills the owner and assignee filters from the assign type, the selected
 * users and the stored user's token, then enqueues the request.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec;

import com.quaravio.Constants;
import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.ListCongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.datasource.dto.SearchState;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

class TrangThaiCongViecInteractor extends Interactor<TrangThaiCongViecContract.Presenter>
    implements TrangThaiCongViecContract.Interactor {

  TrangThaiCongViecInteractor(TrangThaiCongViecContract.Presenter presenter) {
    super(presenter);
  }

  /**
   * @param status: trạng thái
   * @return •	NEW = 1: mới tạo, •	IN_PROGRESS = 2: đang làm, •	COMPLETED = 3: Hoàn thành và gửi duyệt,
   * •	CLOSED = 4 đóng công việc
   */
  private int convertStatus(String status) {
    // Matching is exact and case-sensitive on the name. A null name would make the switch throw,
    // so callers pass an enum's name().
    switch (status) {

      case "NEW":
        return 1;

      case "IN_PROGRESS":
        return 2;

      case "COMPLETED":
        return 3;

      case "CLOSED":
        return 4;

      // Any name not listed here, for example a status added to the enum later, is sent as 0.
      default:
        return 0;
    }
  }

  @Override
  public void getData(int page, int size, ScreenState mScreenState,
      CommonCallback<ListCongViec> callback) {
    Long ngayTaoTuNgay;
    Long ngayTaoDenNgay;
    Long ngayHoanThanhTuNgay;
    Long ngayHoanThanhDenNgay;
    Long ngayKetThucTuNgay;
    Long ngayKetThucDenNgay;
    // A missing search state is allowed: every date bound and the selected-user filter then become
    // null. Each bound is also null on its own when that single date was never set.
    SearchState mSearchState = mScreenState.getSearchState();
    //Tạo từ ngày
    ngayTaoTuNgay = mSearchState == null || mSearchState.getNgayTaoTuNgay() == null ? null
        : mSearchState.getNgayTaoTuNgay().getTimeInMillis();

    //Tạo đến ngày
    ngayTaoDenNgay = mSearchState == null || mSearchState.getNgayTaoDenNgay() == null ? null
        : mSearchState.getNgayTaoDenNgay().getTimeInMillis();

    //Hoàn thành từ ngày
    ngayHoanThanhTuNgay = mSearchState == null || mSearchState.getNgayHoanThanhTuNgay() == null
        ? null : mSearchState.getNgayHoanThanhTuNgay().getTimeInMillis();

    //Hoàn thành đến ngày
    ngayHoanThanhDenNgay = mSearchState == null || mSearchState.getNgayHoanThanhDenNgay() == null
        ? null : mSearchState.getNgayHoanThanhDenNgay().getTimeInMillis();

    //Kết thúcTừ ngày
    ngayKetThucTuNgay = mSearchState == null || mSearchState.getNgayKetThucTuNgay() == null ? null
        : mSearchState.getNgayKetThucTuNgay().getTimeInMillis();

    //Kết thúc đến ngày
    ngayKetThucDenNgay = mSearchState == null || mSearchState.getNgayKetThucDenNgay() == null ? null
        : mSearchState.getNgayKetThucDenNgay().getTimeInMillis();

    // Requires a job status in the screen state, since name() is called on it directly. For
    // example, IN_PROGRESS gives 2.
    int status = convertStatus(mScreenState.getmJobStatus().name());

    String userToken = null;
    String assigneeIds = null;
    String ownerIds = null;

    // OWNER sends the current user's token as owner and the selected users as assignees. Any other
    // type swaps the two roles. With no stored user, that side stays null.
    if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {

      assigneeIds = mSearchState == null ? null : mSearchState.getListSelectedUserId();

      if (PrefWrapper.getUser(mPresenter.getViewContext()) != null) {
        // String concatenation turns the token into a String whatever type the getter returns, so
        // it can be used as an id filter.
        userToken = "" + PrefWrapper.getUser(mPresenter.getViewContext()).getmUserToken();
        ownerIds = userToken;
      }
    } else {
      ownerIds = mSearchState == null ? null : mSearchState.getListSelectedUserId();

      if (PrefWrapper.getUser(mPresenter.getViewContext()) != null) {
        userToken = "" + PrefWrapper.getUser(mPresenter.getViewContext()).getmUserToken();
        assigneeIds = userToken;
      }
    }

    // The status code goes out as text, for example 3 becomes "3". The request is only queued
    // here, and the callback receives the success, error or network-failure result later.
    ServiceBuilder.getApiService(false)
        .listJobs(mScreenState.getSortType(), ngayTaoTuNgay, ngayTaoDenNgay, ngayHoanThanhTuNgay,
            ngayHoanThanhDenNgay, ngayKetThucTuNgay, ngayKetThucDenNgay, status + "",
            ownerIds, assigneeIds).enqueue(callback);
  }
}
