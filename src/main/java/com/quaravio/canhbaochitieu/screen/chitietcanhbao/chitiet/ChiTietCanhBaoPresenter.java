/*
 * Presenter for an alert detail screen: it holds the current CanhBao, loads its details through
 * the interactor, and hands them and the alert's job list to the view. Other screens open on the
 * same container view: job assignment, the numbers detail, the status update and the job update.
 * Their results come back through callbacks, which either reload the details or replace mCanhBao
 * and post an UpdateMessage. goToSoLieuDetail reads the group id from mCanhBao without a null
 * check, so it depends on setCanhBao or setCanhBaoCha having been called first.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet;

import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.db.dao.TargetGroupTypeDao;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.CongViec;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroup;
import com.quaravio.canhbaochitieu.datasource.dto.TargetGroupType;
import com.quaravio.canhbaochitieu.datasource.room.model.UnitCorpRoomModel;
import com.quaravio.canhbaochitieu.mapper.TargetGroupTypeModelMapper;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.capnhatcanhbao.CapNhatCanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.danhsachcbcon.listcanhbaocon.UpdateMessage;
import com.quaravio.canhbaochitieu.screen.giaoviec.GiaoVIecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.capnhatcongviec.CapNhatCongViecPresenter;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.solieuchitieu.SoLieuChiTieuPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChiTietCanhBaoPresenter extends Presenter<ChiTietCanhBaoContract.View, ChiTietCanhBaoContract.Interactor> implements
		ChiTietCanhBaoContract.Presenter, CapNhatCongViecPresenter.OnCapNhatCongViecListener {
	/**
	 * Alert shown on this screen. setCanhBao and setCanhBaoCha both write it, and a successful
	 * reload or status update replaces it.
	 */
	CanhBao mCanhBao;
	private ListCongViecAdapter mListCongViecAdapter;
	private ArrayList<CongViec> mCongViecArrayList = new ArrayList<>();
	/**
	 * Stays 0 until setLayer is called. Only the value 1 changes how goToSoLieuDetail opens the
	 * numbers screen, and the value is also carried in each posted UpdateMessage.
	 */
	private int mLayer;

	/**
	 * Optional listener, called only after a job update succeeds; it is null-checked before use.
	 */
	private UpdateSuccessCallback callback;

	public ChiTietCanhBaoPresenter(ContainerView containerView) {
		super(containerView);
	}

	@Override
	public ChiTietCanhBaoContract.View onCreateView() {
		return ChiTietCanhBaoFragment.getInstance();
	}

	@Override
	public void start() {

	}

	public ChiTietCanhBaoPresenter setUpdateCallback(UpdateSuccessCallback callback) {
		this.callback = callback;
		return this;
	}

	public ChiTietCanhBaoPresenter setNewCongViec(CongViec newCongViec) {
		return this;
	}

	@Override
	public ChiTietCanhBaoContract.Interactor onCreateInteractor() {
		return new ChiTietCanhBaoInteractor(this);
	}

	@Override
	public void gotoGiaoViec() {
		GiaoVIecPresenter giaoViecPresenter = new GiaoVIecPresenter(mContainerView);
		giaoViecPresenter
				.setSuccessCallback(new GiaoVIecPresenter.GiaoViecSuccessCallback(){

					@Override
					public void onSuccess(CanhBao canhBao) {
						// The alert passed back is ignored; the details are fetched again instead.
						getCanhBaoChiTiet();
					}
				})
				.setCanhbao(mCanhBao)
				.pushView();
	}

	@Override
	public void goToSoLieuDetail() {
		List<TargetGroupType> targetGroupTypes = new TargetGroupTypeModelMapper()
				.transform2(TargetGroupTypeDao.getInstance()
						.getAllTargetGroupType());
		// With no group types, or no group matching the alert, the method returns without opening
		// anything.
		if (targetGroupTypes == null || targetGroupTypes.isEmpty()){
			return;
		}
		TargetGroup targetGroup = null;
		for (TargetGroupType targetGroupType : targetGroupTypes){
			if (targetGroupType.getTargetGroups() == null
					|| targetGroupType.getTargetGroups().size() == 0) {
				continue;
			}
			for (TargetGroup group : targetGroupType
					.getTargetGroups()) {
				// The break ends only the inner loop, so scanning continues through the remaining
				// types, and a later match overwrites an earlier one.
				if(group.getId()==mCanhBao.getGroupId()){
					targetGroup=group;
					break;
				}
			}
		}
		if(targetGroup==null){
			return;
		}
		// The group passed on takes its id and name from the alert but its items from the matching
		// stored group.
		SoLieuChiTieuPresenter soLieuChiTieuPresenter=new SoLieuChiTieuPresenter(mContainerView).setTargetGroup(new TargetGroup(mCanhBao.getGroupId(), mCanhBao.getGroupName(), targetGroup.getItems()));
		// Layer 1 marks the alert as a parent alarm. Any other layer limits the numbers screen to
		// the alert's province and district codes.
		if(mLayer!=1) {
			soLieuChiTieuPresenter.setAreasFromCanhbaoCon(new UnitCorpRoomModel(mCanhBao.getProvinceCode())
					, new UnitCorpRoomModel(mCanhBao.getDistrictCode()));
		}else {
			soLieuChiTieuPresenter.setIsParentAlarm();
		}

		soLieuChiTieuPresenter.pushView();
	}

	@Override
	public void updateTrangThai(CanhBao mCanhBao) {
		CapNhatCanhBaoPresenter canhBaoPresenter = new CapNhatCanhBaoPresenter(mContainerView);
		canhBaoPresenter
				.setCanhBao(mCanhBao)
				.setmTrangThai(new CapNhatCanhBaoPresenter.UpdatedTrangThai() {
					@Override
					public void onUpdated(CanhBao canhBao) {
						// The parameter shadows the field, so the qualified name is needed to
						// store the updated alert.
						ChiTietCanhBaoPresenter.this.mCanhBao = canhBao;
						mView.showCanhBaoChiTiet(canhBao);
						// Announces the change on the default EventBus, tagged with this screen's
						// layer.
						EventBus.getDefault().post(new UpdateMessage(mLayer));
					}
				})
				.pushView();
	}

	@Override
	public CanhBao getCanhBao() {
		return mCanhBao;
	}

	@Override
	public void getCanhBaoChiTiet() {
		// Both callback paths hide the progress and refresh indicators again.
		mView.showProgress();
		mInteractor.getCanhBaodetail(getCanhBao(), new BaseCallback<CanhBao>() {
			@Override
			public void onError(String errorCode, String message) {
				mView.hideProgress();
				Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
				mView.hideRefresh();
			}

			@Override
			public void onSuccess(CanhBao canhBao) {
				mView.hideProgress();
				// Fresh data replaces the stored alert before the detail and job list are shown.
				ChiTietCanhBaoPresenter.this.mCanhBao = canhBao;
				mView.showCanhBaoChiTiet(canhBao);
				mView.showListCongViec(canhBao.getListJob());
				mView.hideRefresh();
			}
		});
	}

	@Override
	public ChiTietCanhBaoContract.Presenter setCanhBao(CanhBao mCanhBao) {
		this.mCanhBao = mCanhBao;
		return this;
	}

	@Override
	public void updateJobState(CongViec congViec) {
		new CapNhatCongViecPresenter(mContainerView)
				.setCongViec(congViec)
				.setCapNhatCongViecListener(this)
				.setIsDissmissDialog(false)
				.pushView();
	}

	@Override
	public ListCongViecAdapter getListCongViecAdapter() {
		if (mListCongViecAdapter == null) {
			// Created once, bound to the alert held at the first call; a later replacement of
			// mCanhBao is not passed to it.
			mListCongViecAdapter = new ListCongViecAdapter(mCanhBao, getViewContext(), this);
		}
		return mListCongViecAdapter;
	}

	@Override
	public ChiTietCanhBaoContract.Presenter setCanhBaoCha(CanhBao cha) {
		this.mCanhBao = cha;
		return this;
	}


	@Override
	public void onCapNhatCongViecThanhCong(CongViec congViec) {
		// The reload is asynchronous, so the adapter refresh and the external callback run before
		// the new data arrives.
		getCanhBaoChiTiet();
		getListCongViecAdapter().notifyDataSetChanged();
		if (callback != null) {
			callback.updateSuccess();
		}
	}

	@Override
	public void callPhone(String number) {
		mView.callPhoneDetail(number);
	}

	@Override
	public void sendMessage(String phone) {
		mView.sendMessageDetail(phone);
	}

	@Override
	public ChiTietCanhBaoContract.Presenter setLayer(int layer) {
		mLayer = layer;
		return this;
	}

	/**
	 * Lets the opener react when a job update on this screen succeeds.
	 */
	public interface UpdateSuccessCallback {
		void updateSuccess();
	}
}
