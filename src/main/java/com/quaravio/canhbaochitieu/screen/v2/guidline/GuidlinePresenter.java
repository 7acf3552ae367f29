/*
 * Supplies the guideline screen's settings and rows, and turns a row tap into video playback. The
 * list is read once, in the constructor, from stored metadata for the area code of the saved
 * current position. The same ArrayList object is handed to the adapter, so rows appear by filling
 * that list and calling notifyDataSetChanged. The fragment reads the values from the three chained
 * setters in initLayout, so later changes are not shown until it reads them again.
 */
package com.quaravio.canhbaochitieu.screen.v2.guidline;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.GuidlineDTO;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

import java.util.ArrayList;

/*
 * Shows the guideline list stored in the offline metadata.
 */
public class GuidlinePresenter extends Presenter<GuidlineContract.View, GuidlineContract.Interactor>
        implements GuidlineContract.Presenter, GuidlineAdapter.IItemGuidlineClickListener {

    private boolean showBackButton;
    private boolean showCloseButton;
    private String toolbarTitle;
    private String linkVideo;
    /**
     * Declared before mAdapter because field initializers run in order, and the adapter must
     * receive this list non-null.
     */
    private ArrayList<GuidlineDTO> listGuidline = new ArrayList<>();
    private GuidlineAdapter mAdapter = new GuidlineAdapter(listGuidline, this);

    public GuidlinePresenter(ContainerView containerView) {
        super(containerView);

        // Relies on getViewContext() already returning a context here, right after
        // super(containerView).
        setListGuidline();
    }

    @Override
    public GuidlineContract.View onCreateView() {
        return GuidlineFragment.getInstance();
    }

    @Override
    public GuidlineContract.Interactor onCreateInteractor() {
        return new GuidlineInteractor(this);
    }


    @Override
    public boolean isShowBackButton() {
        return showBackButton;
    }

    @Override
    public boolean isShowCloseButton() {
        return showCloseButton;
    }

    @Override
    public String getToolbarTitle() {
        return toolbarTitle;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void start() {

    }

    public GuidlinePresenter setShowBackButton(boolean showBackButton) {
        this.showBackButton = showBackButton;
        return this;
    }

    public GuidlinePresenter setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
        return this;
    }

    public GuidlinePresenter setToolbarTitle(String toolbarTitle) {
        this.toolbarTitle = toolbarTitle;
        return this;
    }

    private void setListGuidline() {
        MetadataDTO metadataDTO = PrefWrapper.getMetadata(getViewContext(),
                PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        // When no metadata is stored for the area, or it has no guideline list, the list stays
        // empty and the screen shows no rows.
        if (metadataDTO != null && metadataDTO.getmGuiline() != null) {
            listGuidline.addAll(metadataDTO.getmGuiline());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void itemGuidlineClick(String codeLink) {
        // The link comes from the adapter's click handler and is passed unchanged to the view.
        mView.playVideo(codeLink);
    }
}
