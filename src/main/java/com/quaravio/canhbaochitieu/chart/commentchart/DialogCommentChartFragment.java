/*
 * Shows a screen where comments on a chart are listed, typed and posted, and hands every user
 * action to the presenter. The presenter supplies the adapters for the comment list and the list
 * of reply targets, and calls back through the View contract to set the title, target label, tag
 * name and input text. A text watcher caps the input length and turns the send icon on or off. Two
 * transparent overlays appear while the target list is open and close it when tapped.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

public class DialogCommentChartFragment extends ViewFragment<DialogCommentChartContract.Presenter> implements DialogCommentChartContract.View{

    @Bind(R.id.img_close_dialog)
    ImageView imvClose;
    @Bind(R.id.recycler_comment)
    RecyclerView rcvComment;
    @Bind(R.id.edit_comment)
    EditText edComment;
    @Bind(R.id.imv_send)
    ImageView imvSend;
    @Bind(R.id.tvChooseTarget)
    TextView tvChooseTarget;
    @Bind(R.id.tagName)
    TextView tagName;
    @Bind(R.id.titleScreenComment)
    TextView titleComment;
    @Bind(R.id.target_Rv)
    RecyclerView target_Rv;
    @Bind(R.id.tvNoData)
    TextView tvNodate;
    @Bind(R.id.top_area_click)
    View topAreaClick;
    @Bind(R.id.bottom_area_click)
    View bottomAreaClick;
    @Bind(R.id.cancelBtn)
    TextView cancelBtn;

    /**
     * Set when DEL is pressed on an empty field, so that the next DEL removes the tag name.
     */
    boolean isDelete = false;
    /**
     * Upper limit on characters kept in the comment field, enforced by mTextWatcher.
     */
    int mMaxLeng = 512;
    /**
     * Marks that beforeTextChanged has already shown the length alert for the current edit, so
     * onTextChanged does not show it a second time.
     */
    private boolean isShowedAlert = false;


    /**
     * Kept in a field so the watcher can be detached before its own setText calls and attached
     * again afterwards.
     */
    private TextWatcher mTextWatcher;

    @OnClick(R.id.img_close_dialog)
    public void closePop(){
        mPresenter.closePop();
    }

    @OnClick(R.id.tvChooseTarget)
    void onChooseTarget() {
        // The targetComment colour is only set by setNotifyTarget(true); clicking again turns the
        // label back to the hint colour before the chooser opens.
        if (tvChooseTarget.getCurrentTextColor() == ContextCompat.getColor(getViewContext(),R.color.targetComment)){
            tvChooseTarget.setTextColor(ContextCompat.getColor(getViewContext(),R.color.hint_text_color));
        }
        mPresenter.showDialogChooseTarget(tvChooseTarget);
        // Both overlays catch taps outside the target list; tapping either one runs
        // touchOutsideListEvent, which hides them again.
        topAreaClick.setVisibility(View.VISIBLE);
        bottomAreaClick.setVisibility(View.VISIBLE);
    }

    public static DialogCommentChartFragment getInstance(){
        return new DialogCommentChartFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_comment_chart;
    }

    @OnClick(R.id.imv_send)
    public void send(){
        String content = edComment.getText().toString();
        // The length test uses the untrimmed text, but the post uses the trimmed one; for example
        // "  hi " is sent as "hi", while text of only spaces is refused with a toast.
        if(StringUtils.isEmpty(content.trim()) || content.length() > 512 * 4){
            Toast.makeText(getViewContext(),R.string.message_invalid_comment,Toast.LENGTH_SHORT).show();
            edComment.requestFocus();
        }else{
            mPresenter.postComment(content.trim());
            scrollToBotton();
        }
    }

    @OnClick(R.id.top_area_click)
    public void setTopAreaClick(){
        touchOutsideListEvent();
    }

    @OnClick(R.id.bottom_area_click)
    public void setBottomAreaClick(){
        touchOutsideListEvent();
    }

    @Override
    public void touchOutsideListEvent() {
        // Hides both overlays and the target list together, so none of them stays visible without
        // the others.
        topAreaClick.setVisibility(View.GONE);
        bottomAreaClick.setVisibility(View.GONE);
        target_Rv.setVisibility(View.GONE);
        setNotifyTarget(false);
    }

    @Override
    public void setVisibleCancelBtn(boolean visible) {
        if(visible){
            cancelBtn.setVisibility(View.VISIBLE);
        }else{
            cancelBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Called only after the watcher was removed, so adding it back here restores the listener
     * after the alert is shown.
     */
    public void callAlertInputDialog(){
        DialogUtils.showAlert(getViewContext(), R.string.lengthTextMasagess);
        edComment.addTextChangedListener(mTextWatcher);
    }

    @Override
    public void initLayout() {
        super.initLayout();
        // A tap outside the host activity's window finishes that activity.
        getViewContext().setFinishOnTouchOutside(true);

        DisplayMetrics metrics = new DisplayMetrics();
        getViewContext().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The send icon starts disabled because the field starts empty; afterTextChanged enables
        // it later.
        disableButtonSend();

        mTextWatcher = new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The field already holds mMaxLeng or more characters and the edit inserts text:
                // the text before the edit is written back with the cursor restored, the alert is
                // shown and the flag stops a second alert from onTextChanged.
                if(s.toString().length() >= mMaxLeng && after > 0){
                    int startIndex = edComment.getSelectionStart();
                    edComment.removeTextChangedListener(mTextWatcher);
                    edComment.setText(s.toString());
                    edComment.setSelection(startIndex);
                    callAlertInputDialog();
                    isShowedAlert = true;
                }
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text longer than the cap, for example 515 characters after a paste into 510, is
                // cut to its first 512 with the cursor at the end. If beforeTextChanged already
                // alerted, only the watcher is re-attached; otherwise callAlertInputDialog alerts
                // and re-attaches it.
                if(s.toString().length() > mMaxLeng){
                    edComment.removeTextChangedListener(mTextWatcher);
                    edComment.setText(s.toString().substring(0,mMaxLeng));
                    edComment.setSelection(edComment.length());
                    if(isShowedAlert){
                        isShowedAlert = false;
                        edComment.addTextChangedListener(mTextWatcher);
                    }else{
                        callAlertInputDialog();
                    }
                }
            }

            public void afterTextChanged(Editable s) {
                // Send stays disabled while the field holds only whitespace.
                if(s.toString().trim().length() > 0){
                    enableButtonSend();
                }else{
                    disableButtonSend();
                }
            }
        };
        edComment.addTextChangedListener(mTextWatcher);

        edComment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A DEL key-down that finds the field empty arms isDelete. The next DEL key-down removes
                // the tag name. Returning false lets the EditText still handle the key.
                if ( keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN ) {
                    if(isDelete){
                        mPresenter.deleteTagName();
                    }
                    if(((EditText)v).getText().length() > 0){
                        isDelete = false;
                    }else{
                        isDelete = true;
                    }
                }
                return false;
            }
        });

        edComment.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The cancel button is shown only while the comment field has focus.
                if (hasFocus) {
                    setVisibleCancelBtn(true);
                } else {
                    setVisibleCancelBtn(false);
                }
            }
        });
    }

    @OnClick(R.id.cancelBtn)
    public void cancelAction(){
        mPresenter.cancelAction();
    }

    @Override
    public void initListComment() {
        // The layout manager is set up even when there is no adapter, and the adapter is attached
        // only if the presenter's adapter and its targetComments both exist.
        RecyclerUtils.setupVerticalRecyclerViewComment(getViewContext(), rcvComment);
        if(mPresenter.getCommentAdapter() == null || mPresenter.getCommentAdapter().targetComments == null){
            return;
        }
        rcvComment.setAdapter(mPresenter.getCommentAdapter());
    }

    @Override
    public void initTargetRV() {
        RecyclerUtils.setupVerticalRecyclerViewComment(getViewContext(), target_Rv);
        // Showing the target list here means initTargetRV also opens it.
        target_Rv.setVisibility(View.VISIBLE);
        target_Rv.setAdapter(mPresenter.getTargetAdapter());
    }

    @Override
    public void setTitle(String title){
        // A null or empty title keeps the text already in the layout.
        if(title != null && !title.isEmpty()){
            titleComment.setText(title);
        }
    }

    @Override
    public void displayViewChooseTarget(boolean visible){
        if(visible){
            tvChooseTarget.setVisibility(View.VISIBLE);
        }else{
            tvChooseTarget.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTextTarget(String target){
        tvChooseTarget.setText(target);
        // Black marks a chosen target, apart from the hint colour that onChooseTarget sets.
        tvChooseTarget.setTextColor(Color.BLACK);
    }

    @Override
    public void focusEditText(){
        edComment.requestFocus();
        // The cursor moves to the end of the text before the soft keyboard is requested.
        edComment.setSelection(edComment.getText().length());
        InputMethodManager imm = (InputMethodManager) getViewContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(edComment, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    public void showError(String message) {
        AlertDialog.Builder builder;
        // On API 21 and above the dialog uses the Material light alert theme; the OK button has no
        // work of its own and just closes the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder = new AlertDialog.Builder(getViewContext(), android.R.style.Theme_Material_Light_Dialog_Alert);
        } else {
            builder = new AlertDialog.Builder(getViewContext());
        }
        builder.setTitle(getViewContext().getString(R.string.txt_error))
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void changeTextInput(String text, boolean isFocused) {
        // setText passes through mTextWatcher while it is attached, so the length cap and the send
        // button state also apply to text set by the presenter.
        edComment.setText(text);
        if(isFocused){
            focusEditText();
        }else{
            InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edComment.getWindowToken(), 0);
        }
    }

    @Override
    public void setTextHolder(String text) {
        tvChooseTarget.setText(text);
    }

    @Override
    public void setVisibleTarget(boolean isShow) {
        if(isShow){
            target_Rv.setVisibility(View.VISIBLE);
        }else{
            target_Rv.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView getRvTarget() {
        return target_Rv;
    }

    @Override
    public void setTagName(String tagName,boolean isClean ) {
        if (isClean){
            this.tagName.setText("");
        }else {
            // A name such as "An" is shown as "@An " with a trailing space; isClean clears the tag
            // instead.
            this.tagName.setText("@" + tagName + " ");
        }
    }

    @Override
    public void scrollToBotton() {
        if(rcvComment.getAdapter() != null){
            // Scrolls to the last item, index itemCount - 1; when no adapter is attached nothing
            // happens.
            rcvComment.scrollToPosition(rcvComment.getAdapter().getItemCount() - 1);
        }
    }

    @Override
    public void setNotifyTarget(boolean isSelect) {
        // Only true changes the colour, to targetComment, which onChooseTarget later tests for.
        if (isSelect){
            tvChooseTarget.setTextColor(ContextCompat.getColor(getViewContext(),R.color.targetComment));
        }
    }

    @Override
    public void adapterCommentNodata() {
        // The comment list stays visible in both cases; the no-data label is shown for zero items
        // and otherwise made INVISIBLE, which keeps its space in the layout.
        if (mPresenter.getCommentAdapter().getItemCount() < 1){
            rcvComment.setVisibility(View.VISIBLE);
            tvNodate.setVisibility(View.VISIBLE);
        }
        else {
            rcvComment.setVisibility(View.VISIBLE);
            tvNodate.setVisibility(View.INVISIBLE);
        }
    }

    private void enableButtonSend(){
        imvSend.setEnabled(true);
        int color = getViewContext().getResources().getColor(R.color.color_comment);
        // SRC_ATOP tints the icon's own pixels, so the active and disabled states differ only by
        // colour.
        imvSend.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    private void disableButtonSend(){
        imvSend.setEnabled(false);
        int color = getViewContext().getResources().getColor(R.color.gray);
        imvSend.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
