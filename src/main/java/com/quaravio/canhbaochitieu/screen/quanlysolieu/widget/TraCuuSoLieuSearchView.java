/*
 * A FrameLayout that inflates a fixed header layout and offers setters for a title, a one-line
 * search summary, and the search, avatar, filter and info icons. All three constructors go through
 * init, which binds the child views once, and every setter relies on those lookups. The two
 * showSearchContent overloads turn a SearchData into a title, taken from its target, and a summary
 * line. For province staff the summary is a province, district and station chain followed by
 * either the date or the filter description.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.FilterSearchData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.SearchData;
import com.quaravio.canhbaochitieu.utils.DateTimeUtils;

public class TraCuuSoLieuSearchView extends FrameLayout {

    private TextView mTitleTv;

    private TextView mContentSearchTv;
    private ImageView mSearchIv;
    private ImageView mAvatarIv;
    private ImageView mFilterIv;
    private ImageView imgServiceDefine;

    public TraCuuSoLieuSearchView(Context context) {
        super(context);
        init(context, null);
    }

    public TraCuuSoLieuSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TraCuuSoLieuSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Inflates the layout with this view as its parent, then caches the children. The setters
     * below assume each of these ids exists in the layout, so each field is non-null.
     */
    private void init(Context context, AttributeSet attrs) {
        inflate(getContext(), R.layout.tra_cuu_so_lieu_search_view, this);
        mTitleTv = findViewById(R.id.title_tv);
        mContentSearchTv = findViewById(R.id.search_tv);
        mSearchIv = findViewById(R.id.search_iv);
        mAvatarIv = findViewById(R.id.avatar_iv);
        mFilterIv = findViewById(R.id.filter_iv);
        imgServiceDefine = findViewById(R.id.item_info_service_definition);
    }

    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    public void hideTitle() {
        mTitleTv.setVisibility(View.GONE);
    }

    public void setContentSearch(CharSequence contentSearch) {
        mContentSearchTv.setText(contentSearch);
    }

    /**
     * Swaps the search icon's drawable rather than its visibility: the orange one marks an active
     * search and the plain one marks none. Showing or hiding the icon is handled separately by
     * setShowIconSearch.
     */
    public void setHasSearch(boolean hasSearch) {
        if (hasSearch) {
            mSearchIv.setImageResource(R.drawable.ic_search_orange);
        } else {
            mSearchIv.setImageResource(R.drawable.ic_search);
        }
    }

    public void enableServiceDefine(boolean showIcon) {
        if (showIcon) {
            imgServiceDefine.setVisibility(View.VISIBLE);
        } else {
            imgServiceDefine.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when searchData is null. Province staff get a place chain plus the date; for
     * example, province A, district B and station 7 give "A, B, 7 - <date>", and with no province
     * the chain is the nationwide string. A district shows only under a province, and a station
     * only under a district. Other users get the date alone. getDate() must be non-null here.
     */
    public void showSearchContent(SearchData searchData, boolean isProvinceStaff) {
        if (searchData == null) {
            return;
        }
        // When no target is set, the title keeps whatever text it already had.
        if (searchData.getmTarget() != null) {
            setTitle(searchData.getmTarget().getName());
        }
        String contentSearch = null;
        if (isProvinceStaff) {
            String content = "";
            if (searchData.getProvice() == null) {
                content += getContext().getString(R.string.toan_quoc);
            } else {
                content += searchData.getProvice().getName();
                if (searchData.getDistrict() != null) {
                    content += ", " + searchData.getDistrict().getName();
                    if (searchData.getStation() != null) {
                        // The station is shown by its id, not by a name.
                        content += ", " + searchData.getStation().getId();
                    }
                }
            }
            content += " - " + DateTimeUtils.getDateNoHour(searchData.getDate().getTimeInMillis());
            contentSearch = content;
        } else {
            contentSearch = DateTimeUtils.getDateNoHour(searchData.getDate().getTimeInMillis());
        }
        setContentSearch(contentSearch);
    }

    public void setHasAvatar(boolean hasAvatar) {
        if (hasAvatar) {
            mAvatarIv.setVisibility(View.VISIBLE);
        } else {
            mAvatarIv.setVisibility(View.GONE);
        }
    }

    public void setShowIconSearch(boolean visibled) {
        if (visibled) {
            mSearchIv.setVisibility(View.VISIBLE);
        } else {
            mSearchIv.setVisibility(View.GONE);
        }
    }

    public void setShowIconFilter(boolean visibled) {
        if (visibled) {
            mFilterIv.setVisibility(View.VISIBLE);
        } else {
            mFilterIv.setVisibility(View.GONE);
        }
    }

    public void setAvatarResource(int resId) {
        mAvatarIv.setImageResource(resId);
    }

    public ImageView getAvatarIv() {
        return mAvatarIv;
    }

    /**
     * Replaces only the cached reference and returns this for chaining. Later calls to
     * setHasAvatar, setAvatarResource and getAvatarIv act on the view passed in.
     */
    public TraCuuSoLieuSearchView setmAvatarIv(ImageView mAvatarIv) {
        this.mAvatarIv = mAvatarIv;
        return this;
    }


    /**
     * Builds the same place chain as the two-argument overload, but the suffix is the filter
     * description instead of the date, and the date is never read. With no filter, province staff
     * see the chain alone and other users see an empty summary.
     */
    public void showSearchContent(SearchData searchData, boolean isProvinceStaff, boolean showFileter) {
        if (searchData == null) {
            return;
        }
        if (searchData.getmTarget() != null) {
            setTitle(searchData.getmTarget().getName());
        }
        String contentSearch = null;

        FilterSearchData filterSearchData = searchData.getFilterSearchData();
        if (isProvinceStaff) {
            String content = "";
            if (searchData.getProvice() == null) {
                content += getContext().getString(R.string.toan_quoc);
            } else {
                content += searchData.getProvice().getName();
                if (searchData.getDistrict() != null) {
                    content += ", " + searchData.getDistrict().getName();
                    if (searchData.getStation() != null) {
                        content += ", " + searchData.getStation().getId();
                    }
                }
            }
            // The separator is added only together with a filter description, so the chain never
            // ends in a dangling " - ".
            if (filterSearchData != null) {
                content += " - " + filterSearchData.getFilterInfo();
            }
            contentSearch = content;
        } else {
            if (filterSearchData != null) {
                contentSearch = filterSearchData.getFilterInfo();
            } else {
                // An empty string clears the summary text, where null would not be shown either
                // but is avoided here.
                contentSearch = "";
            }
        }
        setContentSearch(contentSearch);
    }

    public TextView getmContentSearchTv() {
        return mContentSearchTv;
    }
}
