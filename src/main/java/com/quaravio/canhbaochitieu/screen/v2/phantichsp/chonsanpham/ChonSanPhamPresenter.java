/*
 * Drives the product-picking screen. It reads every product class from the database off the main
 * thread, turns each class that has products into a search page with its own presenter, and shows
 * those pages as tabs. The caller first configures it with the currently selected product and a
 * selection listener. When a page reports a pick, the pick goes to that listener and the screen
 * goes back through the container view.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham;

import android.os.AsyncTask;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.db.dao.ProductClassDao;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductClassDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;
import com.quaravio.canhbaochitieu.mapper.ProductModelMapper;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.ContainerPagerAdapter;
import com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search.SearchProductPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChonSanPhamPresenter extends Presenter<ChonSanPhamContract.View, ChonSanPhamContract.Interactor> implements ChonSanPhamContract.Presenter, SearchProductPresenter.OnProductSelected {

    private ProductDTO selectedProductDTO;

    ContainerPagerAdapter mContainerAdapter;
    List<SearchProductPresenter> searchProductPresenters;

    /**
     * Receives the chosen product; while it is null, picks are ignored and the screen stays open.
     */
    private OnProductDTOSelected onProductDTOSelected;

    private String cycle = "";

    public ChonSanPhamPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public ChonSanPhamContract.View onCreateView() {
        return ChonSanPhamFragment.getInstance();
    }

    /**
     * Chained setter; it must be called before setupContainerAdapter runs for the value to reach
     * the pages.
     */
    public ChonSanPhamPresenter setProductSelected(ProductDTO selectedProductDTO) {
        this.selectedProductDTO = selectedProductDTO;
        return this;
    }

    public ChonSanPhamPresenter setOnSelectedProductDTO(OnProductDTOSelected onProductDTOSelected) {
        this.onProductDTOSelected = onProductDTOSelected;
        return this;
    }

    @Override
    public ChonSanPhamContract.Interactor onCreateInteractor() {
        return new ChonSanPhamInteractor(this);
    }

    @Override
    public void start() {

    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public void setupContainerAdapter() {
        // Uses the child fragment manager because the pages are fragments nested inside this
        // screen's fragment.
        mContainerAdapter = new ContainerPagerAdapter(getFragment().getChildFragmentManager());

        new AsyncTask<Void, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... voids) {
                // The database read and the mapping to DTOs run on the background thread, so the
                // UI is not blocked.
                final List<ProductClassDTO> productClassDTOs = new ProductModelMapper().transform11(ProductClassDao.getInstance().getAllProductClass());

                // Adapter and presenter work must happen on the UI thread, so the results are
                // posted there. This runnable is queued on the main thread before doInBackground
                // returns, so it runs ahead of onPostExecute, and the pager is attached only after
                // its pages exist.
                mContainerView.getViewContext().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchProductPresenters = new ArrayList<SearchProductPresenter>();
                        // When the mapper yields null or no classes, no pages are built and the
                        // no-data message is shown.
                        if (productClassDTOs != null && !productClassDTOs.isEmpty()) {
                            for (ProductClassDTO productClassDTO : productClassDTOs) {
                                // Classes with a null or empty product list get no tab: three
                                // classes with one of them empty give two tabs. showNoData is not
                                // called here, even if every class is empty.
                                if (productClassDTO.getProductDTOs() != null && !productClassDTO.getProductDTOs().isEmpty()) {
                                    SearchProductPresenter searchProductPresenter = new SearchProductPresenter(mContainerView)
                                            .setProductSelected(selectedProductDTO)
                                            .setProductList(productClassDTO.getProductDTOs())
                                            .setOnProductSelected(ChonSanPhamPresenter.this);
                                    searchProductPresenters.add(searchProductPresenter);

                                    // A null aspect name becomes an empty tab title.
                                    mContainerAdapter.addFragment(searchProductPresenter.getFragment(), productClassDTO.getAspectName() == null ? "" : productClassDTO.getAspectName());

                                }
                            }
                        } else {
                            mView.showNoData();
                        }
                    }
                });

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Attaches the now-filled adapter and links the tabs, then removes the progress
                // indicator.
                mView.setUpViewPager();
                mView.hideProgress();
            }
        }.execute();
    }

    @Override
    public ContainerPagerAdapter getContainerAdapter() {
        return mContainerAdapter;
    }


    @Override
    public void onItemProductSelected(ProductDTO productDTO) {
        if (onProductDTOSelected != null) {
            onProductDTOSelected.onProductSelected(productDTO);
            // The screen closes only after the listener has the product, and only when a listener
            // is set.
            back();
        }

    }



    public interface OnProductDTOSelected {
        void onProductSelected(ProductDTO productDTO);
    }

    public ChonSanPhamPresenter setCycle(String cycle) {
        this.cycle = cycle;
        return this;
    }
    @Override
    public void goHome() {

    }
}
