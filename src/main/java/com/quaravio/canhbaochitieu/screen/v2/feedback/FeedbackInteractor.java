/*
 * Builds a multipart feedback request from a title, a message and the resized images attached to
 * the feedback entries. It then sends the request asynchronously through the API service and
 * reports the outcome to the caller's callback. Text fields become form parts, and each image file
 * becomes a part under the key "files" typed image/JPG.
 */
package com.quaravio.canhbaochitieu.screen.v2.feedback;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

class FeedbackInteractor extends Interactor<FeedbackContract.Presenter> implements FeedbackContract.Interactor {

    FeedbackInteractor(FeedbackContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void sendFeedback(String titleStr, String messageStr, List<FeedbackImage> imagesUri, BaseCallback<Boolean> callback) {
        RequestBody title = createPartFromString(titleStr);
        RequestBody message = createPartFromString(messageStr);
        // Stays null when the list is null or empty. Entries without a resized file are skipped,
        // so the list can also end up empty rather than null.
        List<MultipartBody.Part> images = null;
        if (imagesUri != null && !imagesUri.isEmpty()) {
            images = new ArrayList<>();
            for (FeedbackImage image : imagesUri) {
                if (image.getFileImageResize() != null) {
                    images.add(prepareFilePart("files", image.getFileImageResize()));
                }

            }
        }
        ServiceBuilder.getApiService(false).sendFeedBack(title, message, images).enqueue(callback);


    }

    private MultipartBody.Part prepareFilePart(String parKey, File file) {
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse("image/JPG"),
                        file);

        return MultipartBody.Part.createFormData(parKey, file.getName(), requestFile);
    }

    private RequestBody createPartFromString(String descriptionString) {
        if (descriptionString == null) {
            // A null text yields a null part rather than an empty one.
            return null;
        }
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }
}
