/*
 * Lets the user write a feedback title and content, attach up to ten images, and send everything
 * through the presenter. The close tap asks for confirmation only when text has been typed or an
 * image edited. The send tap checks the content, puts the ViewUtils.getVersionDevice string in
 * front of it, and passes both texts to the presenter. Images picked in the album screen (request
 * 2000) and images returned from annotation (AnotateActivity.RESULT_EDIT) come back through
 * onActivityResult to the presenter, which owns the adapter of the horizontal list. initLayout
 * also starts a timer that OfflineManager uses on the toolbar, and onDestroy cancels it.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.darsh.multipleimageselect.activities.AlbumSelectActivity;
import com.darsh.multipleimageselect.models.Image;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.offline.OfflineManager;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.v2.anotate.AnotateActivity;
import com.quaravio.canhbaochitieu.utils.ViewUtils;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.RecyclerUtils;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.Timer;

public class FeedbackFragment
        extends ViewFragment<FeedbackContract.Presenter>
        implements FeedbackContract.View {

    @Bind(R.id.title_et)
    EditText mTitleEt;
    @Bind(R.id.content_feedback_et)
    EditText mContentFeedbackEt;
    @Bind(R.id.images_feedback_rv)
    RecyclerView mImagesFeedbackRv;
    @Bind(R.id.parent_view)
    View parentView;
    @Bind(R.id.toolbar)
    RelativeLayout navigation;
    @Bind(R.id.close_iv)
    ImageView mImgClose;
    /**
     * Set only when the host is a MainActivity. Otherwise it stays null, and setupUI skips hiding
     * the toolbar.
     */
    private MainActivity main;
    /**
     * initLayout cancels the old timer before making a new one, so at most one timer from this
     * fragment runs at a time.
     */
    private Timer timer;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainActivity) {
            main = (MainActivity) context;
        }
    }

    @OnClick(R.id.close_iv)
    public void closeFeedback() {

        String title = mTitleEt.getText().toString().trim();
        String content = mContentFeedbackEt.getText().toString().trim();
        // Leaves at once when both trimmed texts are empty and no image was edited. Otherwise the
        // user must confirm in a dialog before leaving.
        if (StringUtils.isEmpty(title)
                && StringUtils.isEmpty(content)
                && !mPresenter.checkHasImageEdited()) {
            // Both paths leave through the activity's back handling rather than by finishing the
            // activity directly.
            getViewContext().onBackPressed();
            return;
        }

        DialogUtils.showDialogMessage(
                getViewContext(), "",
                getViewContext().getString(R.string.sure_cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getViewContext().onBackPressed();
                    }
                },
                true);
    }

    @OnClick(R.id.feedback_tv)
    public void sendFeedback() {
        String title = mTitleEt.getText().toString().trim();
        String emailContent = mContentFeedbackEt.getText().toString().trim();
        // The content is required and the title is not. Moving focus to the content field shows
        // where to type.
        if (StringUtils.isEmpty(emailContent)) {
            Toast.makeText(getViewContext(), R.string.please_input_content, Toast.LENGTH_SHORT).show();
            mContentFeedbackEt.requestFocus();
            return;
        }
        // The 4000-character limit applies to the trimmed text before the version string is added,
        // so the text that is sent can be longer than 4000.
        if (emailContent.length() > 4000) {
            Toast.makeText(getViewContext(), R.string.content_feedback_too_long, Toast.LENGTH_SHORT).show();
            return;
        }
        // For example, for the content "Crash on save", the presenter receives the
        // getVersionDevice string, a newline, and then "Crash on save".
        emailContent = ViewUtils.getVersionDevice() + "\n" + emailContent;
        mPresenter.sendFeedback(title, emailContent);
    }

    public static FeedbackFragment getInstance() {
        return new FeedbackFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feedback;
    }

    @Override
    public void initLayout() {
        super.initLayout();
        setupUI(parentView);
        RecyclerUtils.setupHorizontalRecyclerView(getViewContext(), mImagesFeedbackRv);
        mImagesFeedbackRv.setHasFixedSize(false);
        // The presenter owns the adapter and its image list; this fragment only displays it.
        mImagesFeedbackRv.setAdapter(mPresenter.getAdapter());

        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // Hands the timer and the toolbar to OfflineManager.timerToChangeColor. Cancelling the
        // timer stops the tasks scheduled on it.
        OfflineManager.timerToChangeColor(timer, navigation, getViewContext());
    }

    @Override
    public void openImageSelect() {
        Intent intent = new Intent(getViewContext(), AlbumSelectActivity.class);
        int imageSelected = mPresenter.numberImageSelected();
        // Allows ten images in total. For example, with 7 already selected the album screen starts
        // with limit 3, and at 10 it does not open at all.
        if (imageSelected >= 10) {
            Toast.makeText(getViewContext(), R.string.max_10_image_can_selected, Toast.LENGTH_SHORT).show();
            return;
        }
        intent.putExtra("limit", 10 - imageSelected);
        // The picked images return to onActivityResult under request code 2000.
        startActivityForResult(intent, 2000);
    }

    @Override
    public void changeBackImage() {
        mImgClose.setImageResource(R.drawable.ic_back_bg);
    }

    @Override
    public void changeCloseImage() {
        mImgClose.setImageResource(R.drawable.ic_cancel);
    }

    @Override
    public void hideBackImage() {
        mImgClose.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000: images picked from the album, 3000: an image returned from editing
        if (requestCode == 2000 && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<Image> images = data.getParcelableArrayListExtra("images");
            mPresenter.setListImageSelected(images);
        }

        // A position of -1 means the extra was missing. Such a result, or one with a null path, is
        // ignored.
        if (requestCode == AnotateActivity.RESULT_EDIT && resultCode == Activity.RESULT_OK && data != null) {

            String path = data.getStringExtra("imagePath");
            int position = data.getIntExtra("imagePosition", -1);
            if (path != null && position > -1) {
                mPresenter.updateViewPosition(position, path);
            }
        }
    }


    /**
     * Walks the whole view tree, starting from parentView. Returning false from each touch
     * listener lets the touch continue to the view's own handling after the keyboard is hidden.
     */
    public void setupUI(View view) {

        if (main != null) {
            main.hideToolbar();
        }
        //Set up touch listener for non-text box views to hide keyboard.
        if (!(view instanceof EditText)) {
            view.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    ViewUtils.hideKeyBoard(getViewContext());
                    return false;
                }
            });
        }
        //If a layout container, iterate over children and seed recursion.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View innerView = ((ViewGroup) view).getChildAt(i);
                setupUI(innerView);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel stops any further runs, and purge removes the cancelled tasks from the timer's
        // queue.
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
    }
}
