/*
 * Drives one job-status tab: it loads jobs through the interactor, keeps the full result in an
 * origin list and a text-filtered copy in the show list that the adapter displays, and reports
 * counts to the view, a count listener and the parent tab presenter. Loads come from start (NEW
 * tab only), checkLoadData (until a load has succeeded), refreshData (which resets the page) and
 * setScreenState. The navigation methods push detail, update, approval and create screens and
 * register this presenter, so a successful change refreshes this list and the parent tab. The
 * parent presenter is cast to CongViecDaGiaoPresenter for OWNER and to CongViecDuocGiaoPresenter
 * otherwise, so it must match the assign type.
 */
package com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec;

import android.os.AsyncTask;
import android.widget.Toast;

import com.quaravio.Constants;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.CommonCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.JobSumaryDTO;
import com.quaravio.canhbaochitieu.datasource.dto.ListCongViec;
import com.quaravio.canhbaochitieu.datasource.dto.ScreenState;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.JobStatus;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.adapter.TrangThaiCongViecAdapter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.chitiet.ChiTietCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.dagiao.CongViecDaGiaoPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.pheduyet.PheDuyetPresenter;
import com.quaravio.canhbaochitieu.screen.taoviec.CongViecModel;
import com.quaravio.canhbaochitieu.screen.taoviec.TaoViecPresenter;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;

public class TrangThaiCongViecPresenter
    extends Presenter<TrangThaiCongViecContract.View, TrangThaiCongViecContract.Interactor>
    implements TrangThaiCongViecContract.Presenter, CapNhatCongViecPresenter.OnCapNhatCongViecListener,
    TaoViecPresenter.RefreshWorkListWhenSuccess {

  private ScreenState mScreenState;

  /**
   * Counts successful loads. Each success increments it, and refreshData puts it back to 0.
   */
  private int mCurrentPage = 0;
  /**
   * The same list object is handed to the adapter, so it is only cleared and refilled, never
   * reassigned.
   */
  private ArrayList<CongViec> mCongViecShowList;
  /**
   * Every job loaded so far, unfiltered. The show list is always rebuilt from this list.
   */
  private ArrayList<CongViec> mCongViecOriginList;
  private Presenter mParentTabPresenter;
  private TrangThaiCongViecAdapter trangThaiCongViecAdapter;
  private int totalJob = 0;
  private boolean isLoadSumary = false;
  /**
   * Set true after a successful first load so checkLoadData does not load again.
   */
  private boolean isFirstLoad;
  private OnCountJobListener onCountJob;
  /**
   * Kept so the current filter is applied again after every load or load-more.
   */
  private String searchText = "";

  public TrangThaiCongViecPresenter setOnCountJobListener(OnCountJobListener onCountJob) {
    this.onCountJob = onCountJob;
    return this;
  }

  public interface OnCountJobListener {

    void onCountJob(JobSumaryDTO jobSumaryDTO);
  }

  public TrangThaiCongViecPresenter(ContainerView containerView) {
    super(containerView);
    mScreenState = new ScreenState();
    mCongViecShowList = new ArrayList<>();
    mCongViecOriginList = new ArrayList<>();
    // The adapter is built over mCongViecShowList, so refilling that list and notifying the
    // adapter is enough to redraw.
    trangThaiCongViecAdapter = new TrangThaiCongViecAdapter(mContainerView.getViewContext(),
        mCongViecShowList, this, getScreenState());
  }

  @Override
  public TrangThaiCongViecContract.View onCreateView() {
    return TrangThaiCongViecFragment.getInstance();
  }

  @Override
  public void start() {
    // Only the NEW tab loads as soon as it starts. The other tabs wait for checkLoadData.
    if (mScreenState.getmJobStatus() == JobStatus.NEW) {
      loadData(50, false);
    }
  }

  /**
   * Unlike loadMore, a success here replaces the origin list instead of appending to it.
   */
  private void loadData(int size, final boolean isShowLoading) {
    if (isShowLoading) {
      mView.setShowRefresh(true);
    }
    mInteractor.getData(mCurrentPage, size, mScreenState,
        new CommonCallback<ListCongViec>(getViewContext()) {
          @Override
          public void onNetworkError() {
            mView.setShowRefresh(false);
            mView.showErrorView(R.string.lost_connection);
          }

          @Override
          public void onSuccess(ListCongViec data) {
            super.onSuccess(data);
            mView.hideErrorView();
            mView.onRequestSuccess();
            mCurrentPage++;
            if (onCountJob != null && data != null) {
              onCountJob.onCountJob(data.getJobSumaryDTO());
            }
            // updateEmpty gets true when the response holds at least one job.
            mView.updateEmpty(data != null && data.getListJob() != null
                && data.getListJob().size() != 0);
            // Here the total is the size of the returned list. loadMore uses the server's count
            // instead.
            totalJob = data == null || data.getListJob() == null ? 0 : data.getListJob().size();
            mCongViecOriginList.clear();
            if (data != null && data.getListJob() != null) {
              mCongViecOriginList.addAll(data.getListJob());
            }
            // Filtering runs in the background. The show list changes later in onPostExecute,
            // which notifies the adapter again.
            setSearchText(searchText);
            trangThaiCongViecAdapter.notifyDataSetChanged();
            mView.setShowRefresh(false);
            // An empty result shows the error view with no message.
            if (mCongViecOriginList.size() == 0) {
              mView.showErrorView(null);
            } else if (mCongViecOriginList.size() < 50) {
              mView.enableLoadmore(false);
            } else {
              mView.enableLoadmore(false);
            }

            mView.onDataLoad(totalJob);
            isFirstLoad = true;
          }

          @Override
          public void onError(String code, String messages) {
            super.onError(code, messages);
            mView.showErrorView(messages);
            mView.onRequestSuccess();
            // After an error, both lists are emptied so no stale jobs stay on screen.
            mCongViecShowList.clear();
            mCongViecOriginList.clear();
            trangThaiCongViecAdapter.notifyDataSetChanged();
            mView.enableLoadmore(false);
            mView.setShowRefresh(false);
            if (mCongViecOriginList.size() == 0) {
              mView.onDataLoad(0);
            }
          }
        });
  }

  @Override
  public TrangThaiCongViecContract.Interactor onCreateInteractor() {
    return new TrangThaiCongViecInteractor(this);
  }

  @Override
  public void refreshData() {
    mView.hideErrorView();
    // The page must go back to 0 before loading, so the reload starts from the first page.
    mCurrentPage = 0;
    loadData(50, true);
  }

  @Override
  public void loadMore() {
    mInteractor.getData(mCurrentPage * 50,
        50, mScreenState,
        new CommonCallback<ListCongViec>(getViewContext()) {
          @Override
          public void onNetworkError() {
            mView.setShowRefresh(false);
            mView.onNetworkError(false);
          }

          @Override
          public void onSuccess(ListCongViec data) {
            super.onSuccess(data);
            mView.onRequestSuccess();
            mCurrentPage++;
            if (data != null) {
              if (data.getListJob() != null) {
                // New jobs are appended after the ones already loaded, and then the current filter
                // is applied to the whole list.
                mCongViecOriginList.addAll(data.getListJob());
              }
              setSearchText(searchText);
              trangThaiCongViecAdapter.notifyDataSetChanged();

              // Uses the server's count, for example 120, and pushes it to the parent tab's title.
              totalJob = data.getCount();
              setTabTitle(totalJob);
            }
            mView.enableLoadmore(false);
            if (mCongViecOriginList.isEmpty()) {
              mView.showErrorView(null);
            } else {
              mView.hideErrorView();
            }
          }

          @Override
          public void onError(String code, String messages) {
            super.onError(code, messages);
            mView.onRequestSuccess();
            mView.enableLoadmore(false);
            mView.showErrorView(messages);
          }
        });
  }

  @Override
  public TrangThaiCongViecAdapter getTrangThaiCongViecAdapter() {
    // The constructor already builds the adapter. This only recreates it if it is ever null.
    if (trangThaiCongViecAdapter == null) {
      trangThaiCongViecAdapter = new TrangThaiCongViecAdapter(mContainerView.getViewContext(),
          mCongViecShowList, this, mScreenState);
    }
    return trangThaiCongViecAdapter;
  }

  @Override
  public ScreenState getScreenState() {
    return mScreenState;
  }

  @Override
  public void setScreenState(ScreenState mScreenState) {
    // Replacing the state reloads at once from page 0 with the loading indicator shown.
    this.mScreenState = mScreenState;
    refreshData();
  }

  @Override
  public void goToJobDetails(CongViec congViec) {
    // A successful update on the detail screen refreshes this list.
    new ChiTietCongViecPresenter((MainActivity) getViewContext()).setSuccessCallback(
        new ChiTietCongViecPresenter.UpdateSuccess() {
          @Override
          public void onUpdateSuccess() {
            refreshData();
          }
        }).setRefreshWorkListWhenSuccess(TrangThaiCongViecPresenter.this).setCongViec(congViec)
        .setScreenState(mScreenState).pushView();
  }

  @Override
  public TrangThaiCongViecPresenter setKieuCV(Constants.AssignType assignType) {
    mScreenState.setAssignType(assignType);
    return this;
  }

  @Override
  public TrangThaiCongViecPresenter setTrangThaiCongViec(int status) {
    mScreenState.setStatus(status);
    return this;
  }

  @Override
  public TrangThaiCongViecPresenter setParentTabPresenter(Presenter parentTabPresenter) {
    mParentTabPresenter = parentTabPresenter;
    return this;
  }

  @Override
  public void setTabTitle(int total) {
    // Casts the parent by assign type. Without a parent presenter, the tab title is left
    // unchanged.
    if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {
      if (mParentTabPresenter != null) {
        ((CongViecDaGiaoPresenter) mParentTabPresenter).setTabTitle(total, mScreenState.getStatus());
      }
    } else {
      if (mParentTabPresenter != null) {
        ((CongViecDuocGiaoPresenter) mParentTabPresenter).setTabTitle(total,
            mScreenState.getStatus());
      }
    }
  }

  @Override
  public void capNhatCongViec(CongViec congViec) {
    new CapNhatCongViecPresenter((MainActivity) getViewContext())
        .setCapNhatCongViecListener(this).setCongViec(congViec).pushView();
  }

  @Override
  public void onCapNhatCongViecThanhCong(CongViec congViec) {
    // Reloads this tab, then asks the parent to refresh using the job's new status, or null.
    // Unlike setTabTitle, there is no null check here, so a parent presenter of the matching type
    // must already be set.
    refreshData();
    if (mScreenState.getAssignType() == Constants.AssignType.OWNER) {
      ((CongViecDaGiaoPresenter) mParentTabPresenter).refreshData(
          congViec != null ? congViec.getStatus() : null);
    } else {
      ((CongViecDuocGiaoPresenter) mParentTabPresenter).refreshData(
          congViec != null ? congViec.getStatus() : null);
    }

    Toast.makeText(getViewContext(), getViewContext().getString(R.string.cap_nhat_cong_viec_thanh_cong),
        Toast.LENGTH_LONG).show();
  }

  @Override
  public void checkLoadData() {
    // Loads only while no load has succeeded yet and setFirstLoad(true) has not been called.
    if (isFirstLoad == false) {
      loadData(50, false);
    }
  }

  @Override
  public TrangThaiCongViecPresenter setFirstLoad(boolean firstLoad) {
    isFirstLoad = firstLoad;
    return this;
  }

  public TrangThaiCongViecPresenter setJobStatus(JobStatus jobStatus) {
    mScreenState.setmJobStatus(jobStatus);
    return this;
  }

  private UpdateCongViecGiaoListener updateCongViecGiaoListener;

  @Override
  public void refreshWhenCreateWOSuccess() {
    // Forwards a successful job creation to the registered listener. Without a listener, nothing
    // happens.
    if (updateCongViecGiaoListener != null) {
      updateCongViecGiaoListener.updateCongViecListener();
    }
  }

  @Override
  public void callPhone(String phone) {
    mView.callPhone(phone);
  }

  @Override
  public void sendMessage(String phone) {
    mView.sendMessage(phone);
  }

  @Override
  public void pheduyet(CongViec congViec) {
    // This presenter is passed as the update listener, so an approval ends in
    // onCapNhatCongViecThanhCong.
    new PheDuyetPresenter(mContainerView).setCongViec(congViec)
        .setCapNhatCongViecListener(this).pushView();
  }

  @Override
  public void createWO(CongViec congViec) {
    // The new job model takes the chosen job as its parent.
    CongViecModel congViecModel = new CongViecModel();
    congViecModel.setWoParent(congViec);

    new TaoViecPresenter(mContainerView).setCongViecModel(congViecModel)
        .setRefreshWorkListWhenSuccess(this).pushView();
  }

  @Override
  public void setSearchText(final String text) {
    searchText = text;
    // Matches are collected in the background from a copy of the origin list. The show list is
    // refilled and the adapter notified only in onPostExecute.
    final ArrayList<CongViec> originCopy = new ArrayList<>(mCongViecOriginList);
    final ArrayList<CongViec> result = new ArrayList<>();
    new AsyncTask<Void, Void, Void>() {
      @Override
      protected Void doInBackground(Void... voids) {

        // A blank or all-whitespace query keeps every job.
        if (text.trim().isEmpty()) {
          result.addAll(originCopy);
        } else {
          for (CongViec congViec : originCopy) {
            // A job matches when its search text contains the query as returned by
            // StringUtils.trimFull. The comparison is case-sensitive.
            if (congViec.getSearchText().contains(StringUtils.trimFull(text))) {
              result.add(congViec);
            }
          }
        }

        return null;
      }

      @Override
      protected void onPostExecute(Void aVoid) {
        // This runs on the UI thread, so the adapter's list is only changed where it can be safely
        // redrawn.
        mCongViecShowList.clear();
        mCongViecShowList.addAll(result);
        trangThaiCongViecAdapter.notifyDataSetChanged();
      }
    }.execute();
  }

  public TrangThaiCongViecPresenter setUpdateCongViecGiaoListener(
      UpdateCongViecGiaoListener updateCongViecGiaoListener) {
    this.updateCongViecGiaoListener = updateCongViecGiaoListener;
    return this;
  }

  public interface UpdateCongViecGiaoListener {

    void updateCongViecListener();
  }
}
