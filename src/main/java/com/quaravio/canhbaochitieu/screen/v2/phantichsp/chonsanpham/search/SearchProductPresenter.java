/*
 * Runs the product search screen. It receives the products, the selected product and the selection
 * callback through chained setters, and start then builds the adapter over that same list or shows
 * the no-data state. Query text from the view is debounced through a Handler before it reaches the
 * adapter's filter. The filter rewrites the list in place, so the positions the adapter reports
 * index the products shown now. Selections are resolved from those positions and forwarded to
 * OnProductSelected.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search;

import android.os.Handler;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;

import java.util.ArrayList;
import java.util.List;

public class SearchProductPresenter extends Presenter<SearchProductContract.View, SearchProductContract.Interactor> implements SearchProductContract.Presenter, SearchProductAdapter.OnItemClickProductInterface {
    private List<ProductDTO> productDTOs;
    private SearchProductAdapter adapter;
    private OnProductSelected onProductSelected;
    private ProductDTO productDTOSelected;
    /**
     * Created with the presenter, so posted runnables run on the looper of the thread that built
     * it.
     */
    private Handler handler = new Handler();
    private static final Object LOCK = new Object();

    public SearchProductPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public SearchProductContract.View onCreateView() {
        return SearchProductFragment.getInstance();
    }

    /**
     * These setters return this for chaining and must run before start, which reads their values.
     */
    public SearchProductPresenter setProductList(List<ProductDTO> productList) {
        this.productDTOs = productList;
        return this;
    }

    public SearchProductPresenter setProductSelected(ProductDTO productSelected) {
        this.productDTOSelected = productSelected;
        return this;
    }

    public SearchProductPresenter setOnProductSelected(OnProductSelected onProductSelected) {
        this.onProductSelected = onProductSelected;
        return this;
    }

    @Override
    public void start() {
        if (productDTOs == null || productDTOs.isEmpty()) {
            productDTOs = new ArrayList<>();
        }
        // Creating the adapter before initRecyclerView matters because the view asks getAdapter
        // for it. With no products the adapter stays null.
        if (productDTOs.size() > 0) {
            adapter = new SearchProductAdapter(getViewContext(), productDTOs, productDTOSelected, this);
            mView.initRecyclerView();
        } else {
            mView.showNoData();
        }
    }

    @Override
    public SearchProductContract.Interactor onCreateInteractor() {
        return new SearchProductInteractor(this);
    }

    @Override
    public void onItemParentSelect(int positon) {
        if (this.onProductSelected != null) {
            // productDTOs is the list the filter rewrites, so positon counts the parents shown
            // now. The forwarded object is the filtered copy, which may hold fewer children than
            // the source.
            ProductDTO parentProductDTO = productDTOs.get(positon);

            this.onProductSelected.onItemProductSelected(parentProductDTO);
        }
    }

    @Override
    public void onItemChildSelect(int parentPosition, int childPosition, ProductDTO dto) {
        if (this.onProductSelected != null) {
            // The dto argument is not used. The child is looked up by position in the shown
            // parent's trimmed child list.
            List<ProductDTO> productDTOChilds = productDTOs.get(parentPosition).getProductDTOs();
            if (productDTOChilds != null && !productDTOChilds.isEmpty()) {
                ProductDTO childProductDTO = productDTOChilds.get(childPosition);
                this.onProductSelected.onItemProductSelected(childProductDTO);
            }
        }
    }

    public interface OnProductSelected {
        void onItemProductSelected(ProductDTO productDTO);
    }

    @Override
    public SearchProductAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void filterList(final String searchText) {
        // Dropping pending runnables makes this a 400 ms debounce. Typing m, i, l quickly filters
        // only for "mil", 400 ms after the last key.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    // no adapter exists when the product list was empty
                    if (adapter != null) {
                        adapter.getFilter().filter(searchText);
                    }
                }
            }
        }, 400);
    }


}
