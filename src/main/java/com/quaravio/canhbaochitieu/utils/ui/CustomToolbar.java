/*
 * A reusable toolbar view that inflates one layout into itself, lets a screen choose which buttons
 * are shown, and hands their taps to small callback interfaces. Each show method also opens the
 * container groups that hold its view, so a caller can start from hideAllView and call only the
 * show methods it needs. Hide methods change only their own view and leave the containers as they
 * are. Every tap passes through the single onClick, which maps a view id to the listener
 * registered for that slot.
 */
package com.quaravio.canhbaochitieu.utils.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;

public class CustomToolbar extends RelativeLayout implements View.OnClickListener {
    /**
     * Package-private view references filled by initView. rltLeft, rltRight, rltIcon, rltLastRight
     * and rltText are the container groups that the show methods open before their child views.
     */
    ImageView imvBack;
    ImageView imvClose;
    TextView tvTitle;
    RelativeLayout rltRight;
    RelativeLayout rltIcon;
    ImageView imvSort;
    ImageView imvTick;
    ImageView imvSendFeedback;
    ImageView imvSeachYellow;
    ImageView imvShare;
    ImageView imvFilter;
    ImageView imvSearchWhite;
    TextView tvRight;
    TextView tvTime;
    ImageView guideLine;
    RelativeLayout rltLeft;
    RelativeLayout contentToolbar;
    private RelativeLayout rltLastRight;
    ImageView imvSave;
    private RelativeLayout rltText;
    private ImageView imvSpiner;

    /**
     * Every constructor ends in initView, so the view fields are set whenever a public method can
     * be called.
     */
    public CustomToolbar(Context context) {
        super(context);
        initView();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CustomToolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    /**
     * Inflating with this as root attaches toolbar_layout directly under the toolbar, so
     * findViewById on the returned view searches the toolbar's own children. Each id below must
     * exist in that layout, or the setOnClickListener calls that follow throw a
     * NullPointerException.
     */
    private void initView() {
        View view = inflate(getContext(), R.layout.toolbar_layout, this);
        imvBack = view.findViewById(R.id.imvBack);
        imvClose = view.findViewById(R.id.imvClose);
        tvTitle = view.findViewById(R.id.txt_toolbar_title);
        rltRight = view.findViewById(R.id.lnRight);
        rltIcon = view.findViewById(R.id.rltIcon);
        imvSort = view.findViewById(R.id.imvSort);
        imvTick = view.findViewById(R.id.imvTick);
        imvSendFeedback = view.findViewById(R.id.imvSendFeedback);
        imvSeachYellow = view.findViewById(R.id.imvSeachYellow);
        imvShare = view.findViewById(R.id.imvShare);
        imvFilter = view.findViewById(R.id.imvFilter);
        // imvSearchWhite is found under the id filter_btn, and onClick sends that id to the search
        // listener, not the filter one.
        imvSearchWhite = view.findViewById(R.id.filter_btn);
        tvRight = view.findViewById(R.id.tvRight);
        tvTime = view.findViewById(R.id.tvTime);
        guideLine = view.findViewById(R.id.guideline_btn);
        rltLeft = view.findViewById(R.id.rltLeft);
        contentToolbar = view.findViewById(R.id.contentToolbar);
        rltLastRight = view.findViewById(R.id.rltLastRight);
        rltText = view.findViewById(R.id.rltText);
        imvSave = view.findViewById(R.id.imvSave);
        imvSpiner = view.findViewById(R.id.imvSpiner);
        // SRC_ATOP tints the guideline drawable white while keeping its shape.
        int colorWhite = getResources().getColor(R.color.white);
        guideLine.setColorFilter(colorWhite, PorterDuff.Mode.SRC_ATOP);

        // The toolbar handles every tap itself. rltRight, rltIcon and contentToolbar get this
        // listener too, but onClick has no case for their ids, so a tap on them does nothing.
        imvBack.setOnClickListener(this);
        imvClose.setOnClickListener(this);
        tvTitle.setOnClickListener(this);
        rltRight.setOnClickListener(this);
        rltIcon.setOnClickListener(this);
        imvSort.setOnClickListener(this);
        imvTick.setOnClickListener(this);
        imvSendFeedback.setOnClickListener(this);
        imvSeachYellow.setOnClickListener(this);
        imvShare.setOnClickListener(this);
        imvFilter.setOnClickListener(this);
        imvSearchWhite.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvTime.setOnClickListener(this);
        guideLine.setOnClickListener(this);
        contentToolbar.setOnClickListener(this);
        imvSave.setOnClickListener(this);
        imvSpiner.setOnClickListener(this);
    }

    /**
     * One listener per slot. A setter replaces any earlier listener, and passing null makes that
     * slot ignore taps.
     */
    private IClickLeftToolbar iClickLeftToolbar;
    private IClickRightToolbar iClickRightToolbar;
    private IClickTabToolbar iClickTabToolbar;
    private IClickDate iClickDate;
    private IClickShare iClickShare;
    private IClickTextRight iClickTextRight;
    private IClickTick iClickTick;
    private IClickFilter iClickFilter;
    private IClickSearch iClickSearch;
    private IClickSend iClickSend;
    private IClickTitle iClickTitle;

    public void setiClickLeftToolbar(IClickLeftToolbar iClickLeftToolbar) {
        this.iClickLeftToolbar = iClickLeftToolbar;
    }

    public void setiClickRightToolbar(IClickRightToolbar iClickRightToolbar) {
        this.iClickRightToolbar = iClickRightToolbar;
    }

    public void setiClickTabToolbar(IClickTabToolbar iClickTabToolbar) {
        this.iClickTabToolbar = iClickTabToolbar;
    }

    public void setiClickDate(IClickDate iClickDate) {
        this.iClickDate = iClickDate;
    }

    public void setiClickShare(IClickShare iClickShare) {
        this.iClickShare = iClickShare;
    }

    public void setiClickTextRight(IClickTextRight iClickTextRight) {
        this.iClickTextRight = iClickTextRight;
    }

    public void setiClickTick(IClickTick iClickTick) {
        this.iClickTick = iClickTick;
    }

    public void setiClickFilter(IClickFilter iClickFilter) {
        this.iClickFilter = iClickFilter;
    }

    public void setiClickSearch(IClickSearch iClickSearch) {
        this.iClickSearch = iClickSearch;
    }

    public void setiClickSend(IClickSend iClickSend) {
        this.iClickSend = iClickSend;
    }

    public void setiClickTitle(IClickTitle iClickTitle) {
        this.iClickTitle = iClickTitle;
    }

    /**
     * Resets the toolbar to empty. Back, close, the right group and the left group become
     * INVISIBLE and keep their space in the layout; everything else becomes GONE and takes no
     * space. A typical setup calls this and then the show methods for the wanted buttons.
     */
    public void hideAllView() {
        imvBack.setVisibility(INVISIBLE);
        imvClose.setVisibility(INVISIBLE);
        tvTitle.setVisibility(GONE);
        rltRight.setVisibility(INVISIBLE);
        rltIcon.setVisibility(GONE);
        imvSort.setVisibility(GONE);
        imvTick.setVisibility(GONE);
        imvSendFeedback.setVisibility(GONE);
        imvSeachYellow.setVisibility(GONE);
        imvShare.setVisibility(GONE);
        imvFilter.setVisibility(GONE);
        imvSearchWhite.setVisibility(GONE);
        tvRight.setVisibility(GONE);
        tvTime.setVisibility(GONE);
        guideLine.setVisibility(GONE);
        rltLeft.setVisibility(INVISIBLE);
        rltText.setVisibility(GONE);
        rltLastRight.setVisibility(GONE);
        imvSave.setVisibility(GONE);
        imvSpiner.setVisibility(GONE);
    }

    public void showLeft() {
        rltLeft.setVisibility(VISIBLE);
    }
    /**
     * Text items sit in rltText inside the right group, so the right group is shown first.
     */
    public void showText(){
        showRight();
        rltText.setVisibility(VISIBLE);
    }
    public void hideText(){
        rltText.setVisibility(GONE);
    }

    /**
     * Back, close and spinner sit in the left group, so each of their show methods opens rltLeft
     * first. hideBack and hideClose do not close rltLeft again.
     */
    public void showBack() {
        showLeft();
        imvBack.setVisibility(VISIBLE);
    }
    public void showSpiner() {
        showLeft();
        imvSpiner.setVisibility(VISIBLE);
    }


    /**
     * rltLastRight sits within the icon row. For example, showTick runs showLastRight, then
     * showIcon, then showRight, which leaves rltRight, rltIcon, rltLastRight and imvTick all
     * VISIBLE.
     */
    public void showLastRight(){
        showIcon();
        rltLastRight.setVisibility(VISIBLE);
    }
    public void hideLastRight(){
        rltLastRight.setVisibility(GONE);
    }

    public void showClose() {
        showLeft();
        imvClose.setVisibility(VISIBLE);
    }

    public void showTitle() {
        tvTitle.setVisibility(VISIBLE);
    }

    public void showRight() {
        rltRight.setVisibility(VISIBLE);
    }

    public void showIcon() {
        showRight();
        rltIcon.setVisibility(VISIBLE);
    }

    public void showSort() {
        showIcon();
        imvSort.setVisibility(VISIBLE);
    }

    /**
     * Takes a drawable resource id and swaps the sort icon without changing its visibility.
     */
    public void setImageSort(int image) {
        imvSort.setImageResource(image);
    }

    public void showTick() {
        showLastRight();
        imvTick.setVisibility(VISIBLE);
    }

    public void showSendFeedback() {
        showLastRight();
        imvSendFeedback.setVisibility(VISIBLE);
    }

    public void showSearchYellow() {
        showLastRight();
        imvSeachYellow.setVisibility(VISIBLE);
    }

    public void showShare() {
        showLastRight();
        imvShare.setVisibility(VISIBLE);
    }

    public void showFilter() {
        showLastRight();
        imvFilter.setVisibility(VISIBLE);
    }

    public void showSearchWhite() {
        showLastRight();
        imvSearchWhite.setVisibility(VISIBLE);
    }

    /**
     * Makes the right-hand text visible; setTextRight supplies its content.
     */
    public void showTextRight() {
        showText();
        tvRight.setVisibility(VISIBLE);
    }
    public void showTime(){
        showText();
        tvTime.setVisibility(VISIBLE);
    }
    /**
     * Sets the text only; showTime must also be called for it to appear.
     */
    public void setTimne(String time){
        tvTime.setText(time);
    }

    public void showGuideline() {
        showIcon();
        guideLine.setVisibility(VISIBLE);
    }
    public void showSave(){
        showIcon();
        imvSave.setVisibility(VISIBLE);
    }

    public void setTextRight(String text) {
        tvRight.setText(text);
    }

    /**
     * Unlike the show methods, each hide method changes only its own view. For example, hideTick
     * leaves rltLastRight, rltIcon and rltRight VISIBLE.
     */
    public void hideLeft() {
        rltLeft.setVisibility(GONE);
    }

    /**
     * Back becomes INVISIBLE and keeps its space, while hideClose uses GONE.
     */
    public void hideBack() {
        imvBack.setVisibility(INVISIBLE);
    }

    public void hideClose() {
        imvClose.setVisibility(GONE);
    }

    public void hideTitle() {
        tvTitle.setVisibility(GONE);
    }

    public void hideRight() {
        rltRight.setVisibility(GONE);
    }

    public void hideIcon() {
        rltIcon.setVisibility(GONE);
    }

    public void hideSort() {
        imvSort.setVisibility(GONE);
    }

    public void hideTick() {
        imvTick.setVisibility(GONE);
    }

    public void hideSendFeedback() {
        imvSendFeedback.setVisibility(GONE);
    }

    public void hideSearchYellow() {
        imvSeachYellow.setVisibility(GONE);
    }

    public void hideShare() {
        imvShare.setVisibility(GONE);
    }

    public void hideFilter() {
        imvFilter.setVisibility(GONE);
    }

    public void hideSearchWhite() {
        imvSearchWhite.setVisibility(GONE);
    }
    public void hideTextRight() {
        tvRight.setVisibility(GONE);
    }

    public void hideGuideline() {
        guideLine.setVisibility(GONE);
    }
    public void hideSpiner(){
        imvSpiner.setVisibility(GONE);
    }

    /**
     * The offline and online states only swap contentToolbar's background: plain gray, or the
     * app's colorPrimary resource.
     */
    public void changeToolbarOffline() {
        contentToolbar.setBackgroundColor(Color.GRAY);
    }

    public void changToolbarOnline() {
        contentToolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Sets the text only; showTitle controls whether it is seen.
     */
    public void setTilte(String title) {
        tvTitle.setText(title);
    }

    /**
     * Routes a tap, by the clicked view's id, to the listener registered for it. Each case checks
     * its listener for null, so an unregistered slot ignores the tap. The left listener receives
     * back, close and spinner taps, and the right listener receives sort, save and guideline taps,
     * so a class implementing either interface must handle all three.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imvBack:
                if (iClickLeftToolbar != null) {
                    iClickLeftToolbar.onBackClick();
                }
                break;
            case R.id.imvClose:
                if (iClickLeftToolbar != null) {
                    iClickLeftToolbar.onCloseClick();
                }
                break;
            case R.id.txt_toolbar_title:
                if(iClickTitle != null){
                    iClickTitle.onTitleClcik();
                }
                break;
            case R.id.imvSort:
                if (iClickRightToolbar != null) {
                    iClickRightToolbar.onSortClick();
                }
                break;
            case R.id.imvSpiner:
                if (iClickLeftToolbar != null) {
                    iClickLeftToolbar.onSpinerClick();
                }
                break;
            case R.id.tvTime:
                if(iClickDate != null){
                    iClickDate.onDateClick();
                }
                break;
            case R.id.imvTick:
                if (iClickTick != null) {
                    iClickTick.onTickClick();
                }
                break;
            case R.id.tvRight:
                if (iClickTextRight != null) {
                    iClickTextRight.onTextRightClick();
                }
                break;
            case R.id.imvShare:
                if (iClickShare != null) {
                    iClickShare.onShareClick();
                }
                break;
            case R.id.imvSave:
                if(iClickRightToolbar != null){
                    iClickRightToolbar.onSaveClick();
                }
                break;
            case R.id.imvFilter:
                if (iClickFilter != null) {
                    iClickFilter.onFilterClick();
                }
                break;
            // Both search icons, yellow and white (id filter_btn), share this case and call the
            // same onSearchClick.
            case R.id.imvSeachYellow:
            case R.id.filter_btn:
                if (iClickSearch != null) {
                    iClickSearch.onSearchClick();
                }
                break;
            case R.id.imvSendFeedback:
                if (iClickSend != null) {
                    iClickSend.onSendClick();
                }
                break;
            case R.id.guideline_btn:
                if (iClickRightToolbar != null) {
                    iClickRightToolbar.onGuidelineClick();
                }
                break;
        }
    }

    /**
     * Each interface is one callback set that a screen implements and passes to the matching
     * setter.
     */
    public interface IClickSearch {
        void onSearchClick();
    }

    public interface IClickFilter {
        void onFilterClick();
    }

    public interface IClickShare {
        void onShareClick();
    }

    public interface IClickTick {
        void onTickClick();
    }

    public interface IClickDate{
        void onDateClick();
    }
    public interface IClickTextRight {
        void onTextRightClick();
    }

    /**
     * onSpinerClick is grouped here because showSpiner places the spinner in the left group beside
     * back and close.
     */
    public interface IClickLeftToolbar {
        void onBackClick();

        void onCloseClick();

        void onSpinerClick();
    }

    public interface IClickTabToolbar {

    }

    /**
     * The sort, save and guideline icons all sit in the icon row that showIcon opens.
     */
    public interface IClickRightToolbar {
        void onSortClick();
        void onSaveClick();

        void onGuidelineClick();
    }
    public interface IClickSend{
        void onSendClick();
    }
    public interface IClickTitle{
        void onTitleClcik();
    }
}
