/*
 * Shows the CanhBaoBatThuong list inside a ViewFragment and relays user actions to its presenter.
 * initLayout sets up the toolbar, watermark, recycler and a search box whose text reaches
 * searchListCbbtClass 200 ms after the last keystroke. Pull-to-refresh and reload both end in
 * presenter.refresh. The presenter calls back through the View methods to fill the group header,
 * the region and date line, and the header row's visibility. The watermark is hidden while
 * progress shows and restored when it ends.
 */
package com.quaravio.canhbaochitieu.screen.canhbaobatthuong;

import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.CEditText;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBaoBatThuong;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.tracuusolieu.chitieu.search.CommonSearch;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.recycler.BaseScrollListener;
import com.quaravio.canhbaochitieu.widget.recycler.VerticalSpaceItemDecoration;
import com.quaravio.utils.DeviceUtils;
import com.quaravio.utils.DimensionUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

public class CanhBaoBatThuongFragment extends ViewFragment<CanhBaoBatThuongContract.Presenter>
        implements CanhBaoBatThuongContract.View{
    @Bind(R.id.tcsl_search_view)
    TraCuuSoLieuSearchView mSearchViewCanhBao;
    @Bind(R.id.recycler)
    SuperRecyclerView mSuperRecyclerViewCanhBao;
    @Bind(R.id.khong_co_du_lieu_tv)
    TextView mKhongCoDuLieuCanhBao;
    @Bind(R.id.btn_scroll_top)
    ImageView imgScrollTopCanhBao;
    @Bind(R.id.layout_watermark)
    RelativeLayout mLayoutWaterMarkCanhBao;
    @Bind(R.id.txt_toolbar_title)
    TextView txtToolbarTitleCanhBao;
    @Bind(R.id.view_to_anotate)
    View mViewToAnotateCanhBao;
    @Bind(R.id.search_iv)
    View imgSearch;
    @Bind(R.id.txt_group_title)
    TextView txtGroupTitleCanhBao;
    @Bind(R.id.txt_search_text)
    TextView txtSearchText;
    @Bind(R.id.warning_title)
    TextView mWarningTitle;
    @Bind(R.id.warning_content)
    TextView mWarningContent;
    @Bind(R.id.item_info_service_definition_group)
    ImageView imgServiceDefine;
    @Bind(R.id.view_group_cbbt_group)
    View viewGroupCbbt;
    @Bind(R.id.txt_header_class)
    View txtHeaderClass;
    @Bind(R.id.search_cbbt_et)
    CEditText mSearchCbbtEtCanhBao;

    /**
     * Uses the Looper of the thread that creates the fragment. One shared handler lets each
     * keystroke cancel the search still pending from the previous one.
     */
    Handler mHandlerCanhBao=new Handler();

    @OnClick(R.id.ic_anotate)
    public void gotoAnotate(){
        Bitmap bitmap= WaterMarkUtils.loadBitmapFromView(mViewToAnotateCanhBao);
        WaterMarkUtils.goToAnotate(getViewContext(), bitmap);
    }

    @OnClick(R.id.item_info_service_definition_group)
    public void showInfoDialog(View view){
        TextView textView=new TextView(getContext());
        textView.setText(mPresenter.getCbbtGroup().getInfo());
        textView.setPadding((int) DimensionUtils.dpToPx(getContext(),14),(int) DimensionUtils.dpToPx(getContext(),14),(int) DimensionUtils.dpToPx(getContext(),14),(int) DimensionUtils.dpToPx(getContext(),14));
        ChartPopOver.showItemInfoCBBT(textView,view);
    }


    @OnClick(R.id.view_group_cbbt_group)
    public void onCLickGroup() {
        mPresenter.onItemGroupClick();
    }

    public static CanhBaoBatThuongFragment getInstance() {
        return new CanhBaoBatThuongFragment();
    }

    @Override
    public void initCBBTGroup(CanhBaoBatThuong group) {
        if (group==null){
            return;
        }

        if (group.getTitle()!=null && !group.getTitle().isEmpty()) {
            mWarningTitle.setVisibility(View.VISIBLE);
            mWarningTitle.setText(group.getTitle());
        } else {
            mWarningTitle.setVisibility(View.GONE);
        }
        if (group.getContent() !=null && !group.getContent().isEmpty()) {
            mWarningContent.setVisibility(View.VISIBLE);
            mWarningContent.setText(group.getContent());
        } else {
            mWarningContent.setVisibility(View.GONE);
        }
        if (group.getInfo() !=null && !"".equals(group.getInfo())){
            imgServiceDefine.setVisibility(View.VISIBLE);
        } else {
            imgServiceDefine.setVisibility(View.GONE);
        }

    }

    @Override
    public void initLayout() {
        super.initLayout();
        imgSearch.setVisibility(View.GONE);
        mSearchViewCanhBao.hideTitle();
        initRecyclerView();
        setUpWarterMark();
        // A null or empty toolbar text keeps whatever title the layout already gives the toolbar.
        if (mPresenter.getToolbarText()!=null && !mPresenter.getToolbarText().isEmpty()){
            txtToolbarTitleCanhBao.setText(mPresenter.getToolbarText());
        }

        mSearchCbbtEtCanhBao.setupSearchBar();
        mSearchCbbtEtCanhBao.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Removes everything still pending on this handler, so only the last text typed
                // within 200 ms is searched. For example, typing "ab" quickly posts a search for
                // "a", removes it on the next key, and runs only the search for "ab".
                mHandlerCanhBao.removeCallbacksAndMessages(null);
                mHandlerCanhBao.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // editable is the live buffer, so toString runs when the delay ends and
                        // reads the text as it is then.
                        mPresenter.searchListCbbtClass(editable.toString());
                    }
                },200);
            }
        });
        mSearchCbbtEtCanhBao.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Hides the soft keyboard when the box loses focus.
                if (!b){
                    ViewUtils.hideKeyBoard(view);
                }
            }
        });
    }

    private void setUpWarterMark(){
      WaterMarkUtils.setWaterMark(getViewContext(), mLayoutWaterMarkCanhBao);
    }

    private void initRecyclerView() {
        // Looks the recycler up again from mRootView by the same id and stores it in the bound
        // field.
        mSuperRecyclerViewCanhBao = (SuperRecyclerView) mRootView.findViewById(R.id.recycler);
        RecyclerUtils.setupVerticalRecyclerView(getActivity(), mSuperRecyclerViewCanhBao.getRecyclerView());
        mSuperRecyclerViewCanhBao.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                performRefresh();
            }
        });
        // Starts with the refresh spinner off; showRefreshing turns it on.
        mSuperRecyclerViewCanhBao.setRefreshing(false);
        ViewUtils.setupLoadImageScrolling(getActivity(), mSuperRecyclerViewCanhBao.getRecyclerView());

        RecyclerUtils.setupVerticalRecyclerView(getViewContext(), mSuperRecyclerViewCanhBao.getRecyclerView());
        // Adds a divider line and then a vertical gap of item_space_vertical pixels between items.
        int itemSpacing= getResources().getDimensionPixelSize(R.dimen.item_space_vertical);
        mSuperRecyclerViewCanhBao.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        mSuperRecyclerViewCanhBao.addItemDecoration(new VerticalSpaceItemDecoration(itemSpacing));
        mSuperRecyclerViewCanhBao.setAdapter(mPresenter.getAdapter());

        // Hands the scroll-to-top button and the list to BaseScrollListener, which receives this
        // list's scroll events.
        mSuperRecyclerViewCanhBao.setOnScrollListener(new BaseScrollListener(imgScrollTopCanhBao,mSuperRecyclerViewCanhBao));

        // Keeps the recycler's left, top and right padding and sets 80 dp of bottom padding, so
        // the last item can scroll 80 dp above the bottom edge.
        mSuperRecyclerViewCanhBao.getRecyclerView().setPadding(mSuperRecyclerViewCanhBao.getRecyclerView().getPaddingLeft(),
                mSuperRecyclerViewCanhBao.getRecyclerView().getPaddingTop(),
                mSuperRecyclerViewCanhBao.getRecyclerView().getPaddingRight(),
                DeviceUtils.dpToPx(getViewContext(),80));

    }

    /**
     * Both the swipe gesture and onReloadData pass through here to onRefreshAsked and then the
     * presenter.
     */
    private void performRefresh() {
        onRefreshAsked();
    }

    @OnClick(R.id.chitieu_menu_img)
    void openMenu() {
        mPresenter.openMenu();
    }

    @OnClick(R.id.back_img)
    public void back() {
        mPresenter.back();
    }

    @Override
    public void clearSearch() {
        mSearchViewCanhBao.setHasSearch(false);
    }

    @Override
    public void setSearchText(CommonSearch search, boolean isNational) {
        // The search view marks a search as active unless the region is national.
        mSearchViewCanhBao.setHasSearch(!isNational);
        // With neither province nor district, the title is the national label. Otherwise the parts
        // are joined with ", " in the order province, district, station, and each part needs the
        // one before it. For example, province "A", district "B" and no station gives "A, B". A
        // district without a province falls back to the national label.
        if (search.getProvince() == null && search.getDistrict() == null) {
            txtGroupTitleCanhBao.setText(getViewContext().getString(R.string.toan_quoc));
        } else {
            StringBuilder builder= new StringBuilder();
            if(search.getProvince() != null && !StringUtils.isEmpty(search.getProvince().getContent())) {
                builder.append(  search.getProvince().getContent());
                if(search.getDistrict() != null && !StringUtils.isEmpty(search.getDistrict().getContent())) {
                    builder.append( ", ");
                    builder.append(search.getDistrict().getContent());
                    if(search.getStation() != null && !StringUtils.isEmpty(search.getStation().getContent())) {
                        builder.append(", ");
                        builder.append(search.getStation().getContent());
                    }
                }
                txtGroupTitleCanhBao.setText(builder.toString());
            } else {
                builder.append(getString(R.string.toan_quoc));
                txtGroupTitleCanhBao.setText(builder);
            }
        }
        // search.getDate() must be non-null; the line shows that date without the hour.
        txtSearchText.setText(DateTimeUtils.getDateNoHour(search.getDate().getTimeInMillis()));
    }

    @Override
    public void setShowRefresh(boolean isVisible) {
    }

    @Override
    public void showProgress() {
        super.showProgress();
        mLayoutWaterMarkCanhBao.setVisibility(View.GONE);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        mLayoutWaterMarkCanhBao.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onReloadData() {
        performRefresh();
    }

    public void onRefreshAsked() {
        mPresenter.refresh();
    }

    public void showRefreshing() {
        mSuperRecyclerViewCanhBao.setRefreshing(true);
    }

    @Override
    public void showKhongCoDuLieu(boolean khongCoDuLieu) {
        // The empty-state text stays hidden either way. Only the class header row follows the
        // flag, and it is hidden when there is no data.
        mKhongCoDuLieuCanhBao.setVisibility(View.GONE);
        if (khongCoDuLieu){
            txtHeaderClass.setVisibility(View.GONE);
        } else {
            txtHeaderClass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh() {
        mPresenter.refresh();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_canh_bao_bat_thuong;
    }


}
