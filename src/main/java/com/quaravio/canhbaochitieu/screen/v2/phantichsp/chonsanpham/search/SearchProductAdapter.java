/*
 * Shows products as expandable parents with children in a RecyclerView and narrows them by a text
 * query. The presenter's list is handed to the library and kept as listProduct, and the
 * constructor also copies it into listProductAll. mNameFilter searches listProductAll on a worker
 * thread and builds trimmed parent copies in listProductSuggestion. publishResults then clears and
 * refills listProduct in place and asks the library to rebuild its rows. Bind methods color the
 * row whose id matches selectedProduct. Clicks on a row's select area report positions through
 * OnItemClickProductInterface, and clicks handled by the parent row itself toggle expansion.
 */
package com.quaravio.canhbaochitieu.screen.v2.phantichsp.chonsanpham.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ChildViewHolder;
import com.bignerdranch.expandablerecyclerview.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.ParentViewHolder;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchProductAdapter extends ExpandableRecyclerAdapter<ProductDTO, ProductDTO, SearchProductAdapter.ProductParentViewHolder, SearchProductAdapter.ProductChildViewHolder> {

    /**
     * Receives row selections. The positions are the ones the row was last bound with, counted in
     * the list currently shown.
     */
    interface OnItemClickProductInterface {
        void onItemParentSelect(int position);

        void onItemChildSelect(int parentPosition, int childPosition, ProductDTO dto);
    }

    private LayoutInflater mInflater;
    private Context context;
    private List<ProductDTO> listProduct;
    /**
     * Compared by id only. When it is null or its id is null or empty, no row is highlighted.
     */
    private ProductDTO selectedProduct;
    /**
     * The source the filter searches. It changes only through resetListArea, never through
     * filtering.
     */
    private List<ProductDTO> listProductAll;
    /**
     * Reused by every performFiltering run, which clears it first. Only copies of it leave the
     * filter.
     */
    private List<ProductDTO> listProductSuggestion;
    private OnItemClickProductInterface onItemClickProductInterface;
    /**
     * Filter runs performFiltering on a worker thread and publishResults on the main thread, and a
     * new filter request drops requests that have not started yet.
     */
    private Filter mNameFilter = new Filter() {
        @Override
        public String convertResultToString(Object resultValue) {
            return ((ProductDTO) resultValue).getName();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Cleared first because the same list object is reused across runs.
            listProductSuggestion.clear();
            // A null or empty query falls to the else branch and shows every stored product with
            // all its children.
            if (!(constraint == null || "".equals(constraint))) {
                // Accents are stripped and case is lowered on both the query and the names, so
                // matching ignores both.
                String filterPattern = StringUtils.stripAccent(constraint.toString()).toLowerCase();
                for (ProductDTO productDTOParent : listProductAll) {
                    // parent
                    List<ProductDTO> productDTOsAux = new ArrayList<>();
                    // A parent with a null child list can still match by its own name below.
                    if (productDTOParent.getProductDTOs() != null) {
                        for (ProductDTO productDTOChild : productDTOParent.getProductDTOs()) {
                            // child
                            if (productDTOChild.getName() != null && !productDTOChild.getName().isEmpty()
                                    && StringUtils.stripAccent(productDTOChild.getName()).toLowerCase().contains(filterPattern)) {
                                productDTOsAux.add(productDTOChild);
                            }
                        }
                    }

                    // A parent stays when any child matches, keeping only the matching children,
                    // whatever the parent's own name is. For query "mi", Drinks with children Milk
                    // and Tea becomes a copy of Drinks holding just Milk.
                    if (productDTOsAux.size() != 0) {   // exist at least 1 product
                        // A new object is built rather than editing the stored parent, so
                        // listProductAll keeps full child lists for later queries.
                        ProductDTO productDTO = new ProductDTO(productDTOParent.getId(), productDTOParent.getName(),
                                productDTOsAux, productDTOParent.getCycle(), productDTOParent.getParentClassId(),
                                productDTOParent.getParentProductId());
                        listProductSuggestion.add(productDTO);
                    } else if (productDTOParent.getName() != null && !productDTOParent.getName().isEmpty()
                            && StringUtils.stripAccent(productDTOParent.getName()).toLowerCase().contains(filterPattern)) {
                        // Reached only when no child matched but the parent's name did. The copy
                        // gets an empty child list, so a parent named Mints under query "mi" shows
                        // with no children and no arrow.
                        ProductDTO productDTO = new ProductDTO(productDTOParent.getId(), productDTOParent.getName(),
                                new ArrayList<ProductDTO>(), productDTOParent.getCycle(), productDTOParent.getParentClassId(),
                                productDTOParent.getParentProductId());
                        listProductSuggestion.add(productDTO);
                    }
                }
            } else {
                // Here the original parent objects are used, not copies.
                listProductSuggestion.addAll(listProductAll);
            }
            FilterResults filterResults = new FilterResults();
            filterResults.values = new ArrayList<>(listProductSuggestion);
            filterResults.count = listProductSuggestion.size();
            return filterResults;
        }

        // Runs on the main thread. The results are a copy taken on the worker thread, so the next
        // filtering run, which clears and refills the shared suggestion list, cannot change them.
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            if (results != null && results.count > 0) {
                ArrayList<ProductDTO> filteredList = (ArrayList<ProductDTO>) ((ArrayList<ProductDTO>) results.values).clone();
                listProduct.clear();
                List<ProductDTO> items = new ArrayList<>();
                for (ProductDTO selectArea : filteredList) {
                    items.add(selectArea);
                }
                // Refilled in place because this same list object was given to super and is held
                // by the presenter, which indexes into it on selection.
                listProduct.addAll(items);

                // Passing true asks the library to keep parents' expansion state while it rebuilds
                // the rows.
                notifyParentDataSetChanged(true);
            } else {
                // An empty result empties the shown list, so no rows remain rather than the
                // previous matches.
                listProduct.clear();
                notifyParentDataSetChanged(true);
            }
        }
    };

    /**
     * productDTOs is kept by reference and later rewritten by the filter. selectedProduct may be
     * null.
     */
    public SearchProductAdapter(Context context, @NonNull List<ProductDTO> productDTOs, ProductDTO selectedProduct, OnItemClickProductInterface onItemClickProductInterface) {
        super(productDTOs);
        this.listProduct = productDTOs;
        this.selectedProduct = selectedProduct;
        // A separate copy is needed because publishResults clears listProduct. Sharing one list
        // would leave the next search nothing to search.
        this.listProductAll = new ArrayList<>(productDTOs);
        this.listProductSuggestion = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        this.context = context;
        this.onItemClickProductInterface = onItemClickProductInterface;
        // Rebinding every parent after an expand or collapse lets onBindParentViewHolder switch
        // the arrow to match isExpanded().
        setExpandCollapseListener(new ExpandCollapseListener() {
            @Override
            public void onParentExpanded(int parentPosition) {
                notifyParentDataSetChanged(true);
            }

            @Override
            public void onParentCollapsed(int parentPosition) {
                notifyParentDataSetChanged(true);
            }
        });
    }

    @NonNull
    @Override
    public SearchProductAdapter.ProductParentViewHolder onCreateParentViewHolder(@NonNull ViewGroup parentViewGroup, int viewType) {
        View productView = mInflater.inflate(R.layout.list_item_product_parent, parentViewGroup, false);
        return new ProductParentViewHolder(productView);
    }

    @NonNull
    @Override
    public SearchProductAdapter.ProductChildViewHolder onCreateChildViewHolder(@NonNull ViewGroup childViewGroup, int viewType) {
        View productView = mInflater.inflate(R.layout.list_item_product_child, childViewGroup, false);
        return new ProductChildViewHolder(productView);
    }

    @Override
    public void onBindParentViewHolder(@NonNull SearchProductAdapter.ProductParentViewHolder parentViewHolder, final int parentPosition, @NonNull ProductDTO parentProductDTO) {
        // Only the title color marks the selection. With a selected id "7", the parent with id "7"
        // turns the selected color and every other parent turns black.
        if (this.selectedProduct != null && this.selectedProduct.getId() != null && !this.selectedProduct.getId().isEmpty() && this.selectedProduct.getId().equals(parentProductDTO.getId())) {
            parentViewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.search_color_text_selected));
        } else {
            parentViewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        // A null or empty name hides the title instead of showing it blank.
        if (parentProductDTO.getName() != null && !parentProductDTO.getName().isEmpty()) {
            parentViewHolder.txtTitle.setVisibility(View.VISIBLE);
            parentViewHolder.txtTitle.setText(parentProductDTO.getName());
        } else {
            parentViewHolder.txtTitle.setVisibility(View.GONE);
        }
        // A new listener is created on each bind and captures that bind's parentPosition.
        parentViewHolder.layoutSelectProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickProductInterface != null) {
                    onItemClickProductInterface.onItemParentSelect(parentPosition);
                }
            }
        });

        // Set on every bind because a holder can be reused for a parent in a different state.
        if (parentViewHolder.isExpanded()) {
            parentViewHolder.imgExpanseCollapse.setImageResource(R.drawable.ic_arrow_up_expanded);
        } else {
            parentViewHolder.imgExpanseCollapse.setImageResource(R.drawable.ic_arrow_down_collapsed);
        }
        // A parent without children gets no arrow, which includes parents kept only because their
        // own name matched.
        if (parentProductDTO.getProductDTOs() == null || parentProductDTO.getProductDTOs().size() == 0) {
            parentViewHolder.imgExpanseCollapse.setVisibility(View.GONE);
        } else {
            parentViewHolder.imgExpanseCollapse.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces only the search source, copying the given elements. The shown rows change on the
     * next filter run, not now.
     */
    public void resetListArea(List<ProductDTO> productDTOs) {
        this.listProductAll.clear();
        this.listProductAll.addAll(productDTOs);
    }

    @Override
    public void onBindChildViewHolder(@NonNull SearchProductAdapter.ProductChildViewHolder childViewHolder, final int parentPosition, final int childPosition, @NonNull final ProductDTO childListItem) {
        // The same id check as for parents. A selected child is colored while its parent stays
        // black unless their ids match.
        if (this.selectedProduct != null && this.selectedProduct.getId() != null && !this.selectedProduct.getId().isEmpty() && this.selectedProduct.getId().equals(childListItem.getId())) {
            childViewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.search_color_text_selected));
        } else {
            childViewHolder.txtTitle.setTextColor(context.getResources().getColor(R.color.black));
        }
        if (childListItem.getName() != null && !childListItem.getName().isEmpty()) {
            childViewHolder.txtTitle.setVisibility(View.VISIBLE);
            childViewHolder.txtTitle.setText(childListItem.getName());
        } else {
            childViewHolder.txtTitle.setVisibility(View.GONE);
        }
        // Reports both positions and the item. The presenter resolves the product from the
        // positions.
        childViewHolder.layoutSelectProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickProductInterface != null) {
                    onItemClickProductInterface.onItemChildSelect(parentPosition, childPosition, childListItem);
                }
            }
        });
    }

    @NonNull
    public Filter getFilter() {
        return mNameFilter;
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor and read in onBindParentViewHolder.
     */
    class ProductParentViewHolder extends ParentViewHolder {

        @Bind(R.id.product_title)
        TextView txtTitle;

        @Bind(R.id.product_desc)
        TextView txtDesc;

        @Bind(R.id.img_expanse_collapse)
        ImageView imgExpanseCollapse;

        @Bind(R.id.layout_select_product)
        View layoutSelectProduct;

        ProductParentViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks that reach the row itself, rather than layoutSelectProduct's own listener,
            // toggle expansion.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isExpanded()) {
                        collapseView();
                    } else {
                        expandView();
                    }
                }
            });
        }
    }

    /**
     * Has no click handling of its own. Selection comes only from the layoutSelectProduct listener
     * set in onBindChildViewHolder.
     */
    class ProductChildViewHolder extends ChildViewHolder {
        @Bind(R.id.product_title)
        TextView txtTitle;

        @Bind(R.id.product_desc)
        TextView txtDesc;

        @Bind(R.id.line_bottom_item_view)
        View mLineBottomView;

        @Bind(R.id.layout_select_product)
        View layoutSelectProduct;

        ProductChildViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
