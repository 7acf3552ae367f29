/*
 * Builds a horizontal row of text tabs for a ViewPager and keeps the highlighted tab in step with
 * the current page. setupWithViewPager creates one tab per adapter page, sizes the tabs from the
 * device width, and links both directions: a tab click moves the pager, and a page change selects
 * the tab. selectItem is the one place that sets the selected state, clearing every child before
 * marking one.
 */
package com.quaravio.canhbaochitieu.widget;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.utils.DeviceUtils;

public class CustomTabLayout extends LinearLayout {
    private Context mContext;

    private int screenWidth;

    public CustomTabLayout(Context context) {
        super(context);
        init(context, null);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setupWithViewPager(final ViewPager viewPager) {
        final PagerAdapter adapter = viewPager.getAdapter();
        int tabCount = adapter.getCount();
        // Total tab width is half the device width, split evenly: a 1080 px wide device with 3
        // tabs gives 1080 * 2 / 4 / 3 = 180 px per tab. The context must be an Activity and the
        // adapter must have at least one page, or the cast or the division fails.
        screenWidth = DeviceUtils.getDeviceSize((Activity) mContext).x * 2 / 4 / tabCount;

        for (int i = 0; i < tabCount; i++) {
            final CharSequence tabTitle = adapter.getPageTitle(i);
            final TextView tabItem = createTabItem(tabTitle, i, tabCount);
            final int position = i;

            tabItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                    selectItem(position);
                }
            });

            addView(tabItem);

            // This listener is added on each pass of the loop, so the pager ends up with one per
            // tab, each selecting the new page's tab.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    selectItem(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }

        // All tabs are created selected, so this call is needed to leave only the pager's current
        // tab highlighted.
        selectItem(viewPager.getCurrentItem());
    }

    public void selectItem(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(false);
        }

        // position must be a valid child index; otherwise getChildAt returns null.
        getChildAt(position).setSelected(true);
    }

    private TextView createTabItem(CharSequence tabTitle, int position, int tabCount) {
        Context context = getContext();

        TextView tabItem = (TextView) LayoutInflater.from(context).inflate(R.layout.item_tab_custom, this,
                false);
        tabItem.setSelected(true);
        tabItem.setLayoutParams(new LayoutParams(screenWidth, LayoutParams.WRAP_CONTENT));
        // More than two tabs switch to 10sp text to fit the narrower width.
        if (tabCount > 2) {
            tabItem.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
        tabItem.setText(tabTitle);

        // The first tab gets the left selector background and the last tab gets the right one; a
        // single tab gets the center background, which overrides the left one set for position 0.
        if (position == 0) {
            tabItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tab_left_selector));
            tabItem.setSelected(true);
        } else if (position == tabCount - 1) {
            tabItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tab_right_selector));
        } else {
            tabItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tab_middle_selector));
        }

        if (tabCount == 1) {
            tabItem.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_tab_center_selector));
        }

        return tabItem;
    }

    public TextView getTab(int position) {
        return (TextView) getChildAt(position);
    }

    public void setEnable(int pos, boolean isEnable) {
        getChildAt(pos).setEnabled(isEnable);
        Log.e("@@@@@@@@@", isEnable + "");
    }

}
