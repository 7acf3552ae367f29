/*
 * Holds the CanhBao and back callback for the child detail screen, and creates CanhBaoConFragment
 * and its interactor. It fills the tab frame with a ChiTietCanhBaoPresenter page. Callers chain
 * setCanhBao and setBackRequest before getting the fragment, and the fragment then drives
 * setTabTHLyKe and back.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao.canhbaocon;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.CanhBaoPresenter;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet.ChiTietCanhBaoPresenter;

public class CanhBaoConPresenter extends Presenter<CanhBaoConContract.View, CanhBaoConContract.Interactor>
        implements CanhBaoConContract.Presenter {

    @Override
    public void start() {

    }

    public CanhBaoConPresenter(ContainerView containerView) {
        super(containerView);
    }

    CanhBao mCanhBao;
    /**
     * Typed as CanhBaoPresenter.OnBack, so the same listener type serves both the parent and child
     * screens.
     */
    private CanhBaoPresenter.OnBack mOnBackRequest;

    @Override
    public CanhBaoConContract.View onCreateView() {
        return CanhBaoConFragment.getInstance();
    }

    @Override
    public CanhBaoConContract.Interactor onCreateInteractor() {
        return new CanhBaoConInteractor(this);
    }

    @Override
    public CanhBaoConPresenter setCanhBao(CanhBao canhBao) {
        this.mCanhBao = canhBao;
        return this;
    }

    @Override
    public CanhBao getCanhBaoCha() {
        return mCanhBao;
    }

    @Override
    public void setTabTHLyKe() {
        // Needs the fragment attached to reach its fragment manager. The new page shares this
        // presenter's container view and gets the same CanhBao, but no layer.
        getFragment().getFragmentManager().beginTransaction()
                .replace(R.id.cb_main_frame, new ChiTietCanhBaoPresenter(mContainerView)
                        .setCanhBaoCha(getCanhBaoCha())
                        .getFragment()).commit();
    }

    @Override
    public void back() {
        // The listener, if set, receives the current CanhBao before the container navigates back.
        if (mOnBackRequest != null) {
            mOnBackRequest.onBackRequest(mCanhBao);
        }
        mContainerView.back();
    }

    @Override
    public CanhBaoConContract.Presenter setBackRequest(CanhBaoPresenter.OnBack backRequest) {
        mOnBackRequest = backRequest;
        return this;
    }

    public interface OnBack {
        void onBackRequest(CanhBao canhBao);
    }
}
