/*
 * Holds the CanhBao, layer and back callback for the detail screen, and creates its fragment and
 * interactor. It also builds the summary page for the tab frame. The activity sets the CanhBao and
 * layer through the chained setters before asking for the fragment. The fragment then calls
 * setTabTHLyKe and back on user action.
 */
package com.quaravio.canhbaochitieu.screen.chitietcanhbao;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.screen.chitietcanhbao.chitiet.ChiTietCanhBaoPresenter;

public class CanhBaoPresenter extends Presenter<CanhBaoContract.View, CanhBaoContract.Interactor>
        implements CanhBaoContract.Presenter {

    @Override
    public void start() {

    }

    public CanhBaoPresenter(ContainerView containerView) {
        super(containerView);
    }

    /**
     * Package-visible and read by getCanhBaoCha. It stays null until setCanhBao is called, and a
     * null value is passed on to the child pages as is.
     */
    CanhBao mCanhBao;
    private OnBack mOnBackRequest;
    private int mLayer;

    @Override
    public CanhBaoContract.View onCreateView() {
        return CanhBaoFragment.getInstance();
    }

    @Override
    public CanhBaoContract.Interactor onCreateInteractor() {
        return new CanhBaoInteractor(this);
    }

    @Override
    public CanhBaoPresenter setCanhBao(CanhBao canhBao) {
        this.mCanhBao = canhBao;
        return this;
    }

    @Override
    public CanhBao getCanhBaoCha() {
        return mCanhBao;
    }

    @Override
    public void setTabTHLyKe() {
        // Reaches the fragment manager through this presenter's fragment, so it works only once
        // that fragment is attached. The new page shares the same container view and gets the same
        // CanhBao and layer.
        getFragment().getFragmentManager().beginTransaction()
                .replace(R.id.cb_main_frame, new ChiTietCanhBaoPresenter(mContainerView)
                        .setCanhBaoCha(getCanhBaoCha())
                        .setLayer(mLayer)
                        .getFragment()).commit();
    }

    @Override
    public void back() {
        // The listener is told first and the container navigates back afterwards; with no listener
        // set, only the navigation happens.
        if (mOnBackRequest != null) {
            mOnBackRequest.onBackRequest(mCanhBao);
        }
        mContainerView.back();
    }

    @Override
    public CanhBaoContract.Presenter setBackRequest(OnBack backRequest) {
        mOnBackRequest = backRequest;
        return this;
    }

    @Override
    public CanhBaoContract.Presenter setLayer(int layer) {
        mLayer = layer;
        return this;
    }

    @Override
    public int getLayer() {
        return mLayer;
    }

    public interface OnBack {
        void onBackRequest(CanhBao canhBao);
    }
}
