/*
 * Screen with a search header, a tab strip and a ViewPager, driven by a presenter that supplies
 * the adapter, the search data and the navigation. initLayout builds the screen in a fixed order:
 * toolbar colour timer, header buttons, adapter, tabs, search header, page listener and starting
 * page. Each page change runs onPageSelectAction, which first informs the presenter and then
 * restyles the header for that tab. Clicks are forwarded to mPresenter, and the presenter calls
 * back through the contract methods further down. The presenter's static screen count is
 * decremented both by the toolbar back button and by the hardware back key.
 */
package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.commons.Constants;
import com.quaravio.canhbaochitieu.datasource.dto.RankingTypeMenu;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.quanlysolieu.widget.TraCuuSoLieuSearchView;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ProviderUtil;
import com.quaravio.canhbaochitieu.utils.WaterMarkUtils;
import com.quaravio.canhbaochitieu.widget.CustomTabLayout;

import java.util.List;
import java.util.Timer;

public class TargetDetailFragment extends ViewFragment<TargetDetailContract.Presenter>
    implements TargetDetailContract.View{

    @Bind(R.id.item_chitiet_chitieu_search) TraCuuSoLieuSearchView mSearchView;
    @Bind(R.id.chitiet_chitieu_tab) CustomTabLayout mTabLayoutTargetDetail;
    @Bind(R.id.chitiet_chitieu_container_vp) ViewPager mContainerVpTargetDetail;
    @Bind(R.id.back_img) ImageView mBackImgTargetDetail;
    @Bind(R.id.chi_tiet_chi_tieu_menu_img) ImageView mMenuImgTargetDetail;
    @Bind(R.id.home_img) ImageView mHomeImgTargetDetail;
    @Bind(R.id.item_info_service_definition) View mItemInfoServiceDefine;
    @Bind(R.id.view_to_anotate) View mViewToAnotate;
    @Bind(R.id.ct_search_iv) ImageView mCtSearchIv;
    @Bind(R.id.toolbar) RelativeLayout toolbar;

    private Timer timer;

    @OnClick(R.id.filter_iv)
    void showDialogFilter(View view) {
        mPresenter.showDialogFilter(view);
    }

    @OnClick(R.id.item_info_service_definition)
    void showServiceDefine(){
        mPresenter.showServiceDefine();
    }

    @OnClick(R.id.back_img)
    void back() {
        mPresenter.back();
        // This path decrements the static screen count without checking it, whereas the key
        // listener in onResume decrements only while the count is above zero.
        TargetDetailPresenter.setCountScreenWhenBack();
    }

    @OnClick(R.id.home_img)
    void goHome() {
        mPresenter.goHome();
    }

    @OnClick(R.id.item_chitiet_chitieu_search)
    void searchQuanHuyen() {
        mPresenter.searchQuanHuyen();
    }

    @OnClick(R.id.ct_search_iv)
    void openFormSearch(){
        // In offline mode the search form is replaced by an alert; otherwise this does the same as
        // tapping the search header.
        if(Constants.staticObject.ismOfflineMode())
            DialogUtils.showAlert(getViewContext(), getString(R.string.txt_offline));
        else
            mPresenter.searchQuanHuyen();
    }

    @OnClick(R.id.ic_anotate)
    void onClickAnotate(){

        // The bitmap is taken from mViewToAnotate as it is currently drawn, then handed to the
        // annotate flow.
        Bitmap bitmap = WaterMarkUtils.loadBitmapFromView(mViewToAnotate);
        WaterMarkUtils.goToAnotate(getViewContext(), bitmap);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // A new Timer is made on each initLayout. onDestroy purges and cancels it, so the toolbar
        // colour task ends with the fragment. Any Timer from an earlier initLayout is cancelled first.
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
        timer = new Timer();
        OfflineManager.timerToChangeColor(timer, toolbar, getViewContext());
        // A detail screen shows only the back button; when this is false, the visibility set by
        // the layout stays as it is.
        if (mPresenter.isDetailScreen()) {
            mBackImgTargetDetail.setVisibility(View.VISIBLE);
            mHomeImgTargetDetail.setVisibility(View.GONE);
            mMenuImgTargetDetail.setVisibility(View.GONE);
        }
        // Only the icon changes between close and back; both run the same back() handler.
        if (mPresenter.isShowCloseButton()) {
            mBackImgTargetDetail.setImageResource(R.drawable.ic_cancel);
        } else {
            mBackImgTargetDetail.setImageResource(R.drawable.ic_back);
        }

        // Order matters here: the adapter must exist before getContainerAdapter, and
        // setupWithViewPager creates tabs from it, so getTab on the next lines depends on this
        // step.
        mPresenter.setupContainerAdapter();

        mCtSearchIv.setImageResource(R.drawable.ic_search_white);
        mContainerVpTargetDetail.setAdapter(mPresenter.getContainerAdapter());
        mTabLayoutTargetDetail.setupWithViewPager(mContainerVpTargetDetail);
        mTabLayoutTargetDetail.getTab(TargetDetailPresenter.TAB_XEP_HANG).setEnabled(false);

        SearchData spinnerData = mPresenter.getmSearchData();
        mSearchView.setShowIconSearch(false);
        mSearchView.showSearchContent(spinnerData, true, true);
        // The service-definition icon in the header is enabled only when the selected service has
        // a definition.
        mSearchView.enableServiceDefine(ProviderUtil.checkServiceHasDefine(spinnerData.getServiceId(), 1));

        mContainerVpTargetDetail.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                onPageSelectAction(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (mPresenter.getCurrentPage() == TargetDetailPresenter.TAB_XEP_HANG) {
            mTabLayoutTargetDetail.getTab(TargetDetailPresenter.TAB_XEP_HANG).setSelected(true);
            mTabLayoutTargetDetail.getTab(TargetDetailPresenter.TAB_XEP_HANG).setEnabled(true);
        }

        mContainerVpTargetDetail.setCurrentItem(mPresenter.getCurrentPage());
        // The TAB_CHI_TIEU page is started directly here rather than through the page listener.
        if (mPresenter.getCurrentPage() == TargetDetailPresenter.TAB_CHI_TIEU) {
            mPresenter.initFirstPage();
        }

        if(mPresenter.hasServiceDefine())
            mItemInfoServiceDefine.setVisibility(View.VISIBLE);
        else
            mItemInfoServiceDefine.setVisibility(View.GONE);
    }

    /**
     * The presenter is told about the page first, then the header is restyled. The search icon
     * shows only on TAB_CHI_TIEU. For example, selecting TAB_XEP_HANG with no ranking menus hides
     * the search icon and the filter, and makes the header not clickable.
     */
    private void onPageSelectAction(int position){
        mPresenter.onPageSelected(position);

        if(position == TargetDetailPresenter.TAB_CHI_TIEU) {
            mCtSearchIv.setVisibility(View.VISIBLE);
        } else {
            mCtSearchIv.setVisibility(View.GONE);
        }

        switch (position) {
            case TargetDetailPresenter.TAB_CHI_TIEU:
                mSearchView.setShowIconSearch(false);
                mSearchView.setShowIconFilter(false);
                mSearchView.setPaddingRelative(0,0,0,0);
                mSearchView.setClickable(true);
                mSearchView.showSearchContent(mPresenter.getmSearchData(), true, true);
                break;
            case TargetDetailPresenter.TAB_XEP_HANG:
                mSearchView.setShowIconSearch(false);
                // Ranking menus come from the stored metadata for the current position's area
                // code; a null or empty list hides the filter icon.
                List<RankingTypeMenu> menus = PrefWrapper
                        .getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode())
                        .getmRankingTypeMenus();
                if (menus == null || menus.size() == 0) {
                    mSearchView.setShowIconFilter(false);
                } else {
                    mSearchView.setShowIconFilter(true);
                }
                mSearchView.setPaddingRelative(0,0,0,0);
                mSearchView.setClickable(false);
                // The ranking tab uses the two-argument showSearchContent overload.
                mSearchView.showSearchContent(mPresenter.getmSearchData(), true);
                break;
            // Page 2 is matched by a literal and shows a non-clickable header; any other index
            // falls to default and leaves the header unchanged.
            case 2:
                mSearchView.setShowIconSearch(false);
                mSearchView.setShowIconFilter(false);
                mSearchView.setPaddingRelative(0,0,0,0);
                mSearchView.setClickable(false);
                mSearchView.showSearchContent(mPresenter.getmSearchData(), false, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.purge();
            timer.cancel();
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chitiet_chitieu;
    }


    public static TargetDetailFragment getInstance() {
        return new TargetDetailFragment();
    }

    @OnClick(R.id.chi_tiet_chi_tieu_menu_img)
    void showMenu() {
        mPresenter.showNavigationMenu();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The root view must be focusable and focused, or the key listener receives no key events.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener() {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event ) {

                if( keyCode == KeyEvent.KEYCODE_BACK ) {
                    // Counting only ACTION_DOWN means one back press decrements once, not once for
                    // down and again for up; returning false below lets normal back handling
                    // continue.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if(TargetDetailPresenter.getCountScreen() > 0) {
                            TargetDetailPresenter.setCountScreenWhenBack();
                        }
                        Log.d("@@@@", TargetDetailPresenter.getCountScreen() + " screens");
                    }
                }
                return false;
            }
        } );
    }

    @Override
    public void updateSearchData(SearchData data, boolean enableServiceDefine) {
        // The header is always refreshed. The search icon turns orange when enableServiceDefine is
        // true and returns to the white icon set in initLayout otherwise.
        mSearchView.showSearchContent(data,true,true);
        if(enableServiceDefine){
            mCtSearchIv.setImageResource(R.drawable.ic_search_orange);
        }else{
            mCtSearchIv.setImageResource(R.drawable.ic_search_white);
        }
    }

    @Override
    public void onOpenRankingTab() {
        mContainerVpTargetDetail.setCurrentItem(TargetDetailPresenter.TAB_XEP_HANG);
    }

    @Override
    public int getCurrentPage() {
        return mContainerVpTargetDetail.getCurrentItem();
    }

    @Override
    public void updateRankingTab(boolean enable) {
        // The tab is addressed by the literal index 1 rather than a presenter constant.
        mTabLayoutTargetDetail.setEnable(1, enable);
    }

    @Override
    public void selectPage(int index) {
        mContainerVpTargetDetail.setCurrentItem(index);
    }

    @Override
    public void setHasAvatarSearch(boolean hasAvatar) {
        mSearchView.setHasAvatar(hasAvatar);
        // Each call replaces the avatar listener; the page is read when the avatar is tapped, not
        // when the listener is set.
        mSearchView.getAvatarIv().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getStaffInfo(v, getCurrentPage(), TargetDetailFragment.this);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // The presenter adjusts orientation before super.onDestroyView, while the views are still
        // attached.
        mPresenter.adjustScreenOrientation();
        super.onDestroyView();
    }

    public void notifyAdapter(){
        // Public pass-through so code holding the fragment can refresh the presenter's adapter.
        mPresenter.notifyAdapter();
    }

    @Override
    public void updateSearchView(String label, String contentSearch) {
        mSearchView.setTitle(label);
        mSearchView.setContentSearch(contentSearch);
    }
}
