/*
 * Drives the feedback screen: it keeps the list of attached images shown by the adapter and lets
 * the view add, delete and annotate them. On send it compresses the images off the main thread
 * before handing them to the interactor. The constructor puts the OPEN_GALLERY placeholder last,
 * and new picks are inserted just before it. Each entry's resized file acts as a cache: it is made
 * during sending, cleared when the image is re-annotated, and deleted after a successful send.
 * mOpenFrom chooses which navigation icon start() shows.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.darsh.multipleimageselect.models.Image;
import com.quaravio.base.log.Logger;
import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.screen.v2.anotate.AnotateActivity;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.utils.image.ImageUtils;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FeedbackPresenter extends Presenter<FeedbackContract.View, FeedbackContract.Interactor> implements FeedbackContract.Presenter, FeedbackAdapter.ImageClickListener {
    private String selectOutPath;
    private List<FeedbackImage> mFeedbackImages;
    private FeedbackAdapter mFeedbackAdapter;
    /**
     * Defaults to FLOATING_BUTTON, so a caller that never calls setOpenFrom gets the close icon in
     * start().
     */
    private FeedbackPresenter.OpenFrom mOpenFrom = FeedbackPresenter.OpenFrom.FLOATING_BUTTON;

    public FeedbackPresenter(ContainerView containerView, String selectOutPath) {
        super(containerView);
        this.selectOutPath = selectOutPath;
        this.mFeedbackImages = new ArrayList<>();
        // A starting image, when given, goes ahead of the placeholder: a path gives [image,
        // OPEN_GALLERY], and null gives just [OPEN_GALLERY].
        if (selectOutPath != null) {
            mFeedbackImages.add(new FeedbackImage(selectOutPath));
        }
        mFeedbackImages.add(FeedbackImage.OPEN_GALLERY);
        mFeedbackAdapter = new FeedbackAdapter(mFeedbackImages).setImageSelectListener(this);
    }

    public FeedbackPresenter setOpenFrom(OpenFrom openFrom) {
        mOpenFrom = openFrom;
        return this;
    }

    @Override
    public FeedbackContract.View onCreateView() {
        return FeedbackFragment.getInstance();
    }

    @Override
    public void start() {
        if (mOpenFrom == OpenFrom.FLOATING_BUTTON) {
            mView.changeCloseImage();
        } else if (mOpenFrom == OpenFrom.MORE) {
            mView.changeBackImage();
        } else if (mOpenFrom == OpenFrom.MAIN) {
            mView.hideBackImage();
        }
    }

    @Override
    public FeedbackContract.Interactor onCreateInteractor() {
        return new FeedbackInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mFeedbackAdapter;
    }

    @Override
    public void openImageSelect() {
        mView.openImageSelect();
    }

    @Override
    public void deleteImageSelect(int position) {
        // The index is taken as a position in mFeedbackImages, and the whole list is redrawn
        // afterwards.
        mFeedbackImages.remove(position);
        mFeedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void selectToAnotate(int position) {
        // Passes the entry's current path and its index as extras and starts the annotation screen
        // from the fragment. The result is therefore delivered to the fragment under request code
        // AnotateActivity.RESULT_EDIT.
        Intent intent = new Intent(getViewContext(), AnotateActivity.class);
        intent.putExtra("imagePath", mFeedbackImages.get(position).getImageUrl());
        intent.putExtra("imagePosition", position);
        getFragment().startActivityForResult(intent, AnotateActivity.RESULT_EDIT);
    }

    @Override
    public void setListImageSelected(ArrayList<Image> images) {
        for (Image image : images) {
            // Inserting at size - 1 keeps the placeholder last: [A, OPEN_GALLERY] plus picks B and
            // C becomes [A, B, OPEN_GALLERY], then [A, B, C, OPEN_GALLERY].
            mFeedbackImages.add(mFeedbackImages.size() - 1, new FeedbackImage(image.path));
        }
        mFeedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateViewPosition(int imagePosition, String imagePath) {
        mFeedbackImages.get(imagePosition).setImageUrl(imagePath);
        // Dropping the old resized file makes sendFeedback compress the edited image again, and
        // the edited flag feeds checkHasImageEdited.
        mFeedbackImages.get(imagePosition).setFileImageResize(null);
        mFeedbackImages.get(imagePosition).setEdited(true);
        mFeedbackAdapter.notifyDataSetChanged();
    }

    @Override
    public void sendFeedback(final String title, final String messageStr) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the background work, and each callback outcome
                // below dismisses this dialog.
                DialogUtils.showProgressDialog(getViewContext());
            }

            @Override
            protected Void doInBackground(Void... params) {
                for (FeedbackImage image : mFeedbackImages) {
                    // Each image is tried on its own, so one failure is logged and the rest are
                    // still compressed. Entries with no path, or with a resized file already made,
                    // are skipped.
                    try {
                        if (image.getImageUrl() != null && image.getFileImageResize() == null) {
                            resizeFeedbackImage(image);
                        }
                    } catch (Exception e) {
                        Logger.e(e);
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                // Runs back on the UI thread. Entries whose compression failed still have no
                // resized file, so the interactor leaves them out.
                mInteractor.sendFeedback(title, messageStr, mFeedbackImages, new BaseCallback<Boolean>() {
                    @Override
                    public void onError(String code, String message) {
                        DialogUtils.dismissProgressDialog();
                        DialogUtils.showAlert(getViewContext(), message);
                    }

                    @Override
                    public void onSuccess(Boolean response) {
                        DialogUtils.dismissProgressDialog();
                        if (response) {
                            Toast.makeText(getViewContext(), R.string.thanks_you_for_feedback, Toast.LENGTH_SHORT).show();
                            // The compressed copies are temporary: they are deleted and their
                            // references cleared, so a later send would compress afresh.
                            for (FeedbackImage image : mFeedbackImages) {
                                File file = image.getFileImageResize();
                                if (file != null && file.exists()) {
                                    file.delete();
                                    image.setFileImageResize(null);
                                }
                            }
                            getViewContext().onBackPressed();
                        } else {
                            // A false reply is reported as a generic error through the same path
                            // as a server error.
                            onError("", getViewContext().getString(com.quaravio.canhbaochitieu.R.string.have_error_please_try_again));
                        }
                    }

                    @Override
                    protected void onContentNull() {
                        super.onContentNull();
                        // Null content and a lost network both route to onError, so the dialog is
                        // dismissed and an alert is shown.
                        onError("", getViewContext().getString(com.quaravio.canhbaochitieu.R.string.msg_server_error));
                    }

                    @Override
                    public void onNetworkError() {
                        super.onNetworkError();
                        onError("", getViewContext().getString(R.string.msg_network_lost));
                    }
                });
            }
        }.execute();
    }

    private void resizeFeedbackImage(FeedbackImage feedbackImage) {
        try {
            File file = new File(feedbackImage.getImageUrl());
            // Compress image as JPEG at quality 75
            File resultFile = new Compressor(getViewContext())
                    .setQuality(75)
                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                    .compressToFile(file);
            // Rename file to ".JPG"
            resultFile = ImageUtils.renameFileExtension(resultFile, ".JPG");
            // Only reached when compression and renaming both succeed. On any exception the
            // resized file stays unset and this image is not uploaded.
            feedbackImage.setFileImageResize(resultFile);
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    public String getSelectOutPath() {
        return selectOutPath;
    }

    public FeedbackPresenter setSelectOutPath(String selectOutPath) {
        this.selectOutPath = selectOutPath;
        return this;
    }

    @Override
    public boolean checkHasImageEdited() {
        // True when at least one entry was annotated through updateViewPosition; the loop stops at
        // the first hit.
        if (mFeedbackImages == null) {
            return false;
        } else {
            boolean ret = false;
            for (FeedbackImage image : mFeedbackImages) {
                if (image.isEdited()) {
                    ret = true;
                    break;
                }
            }

            return ret;
        }
    }

    @Override
    public int numberImageSelected() {
        // The count includes the placeholder entry, so a screen built with no starting path and no
        // picks returns 1.
        return mFeedbackImages == null ? 0 : mFeedbackImages.size();
    }

    @Override
    public FeedbackPresenter.OpenFrom getOpenFrom() {
        return mOpenFrom;
    }

    /**
     * start() maps FLOATING_BUTTON to the close icon, MORE to the back icon and MAIN to a hidden
     * back icon.
     */
    public enum OpenFrom {
        MAIN,
        FLOATING_BUTTON,
        MORE
    }
}
