/*
 * Shows one image from a URL and one line of text, with a progress bar that stays until the image
 * request settles. The presenter calls initView with both values. Glide loads the image into
 * imgContent, and a listener hides progressBar whether the load succeeds or fails. getLayoutId
 * names the layout whose views the binder attaches.
 */
package com.quaravio.canhbaochitieu.screen.v2.splash.instant;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class InstantFeatureFragment extends ViewFragment<InstantFeatureContract.Presenter> implements InstantFeatureContract.View {

    @Bind(R.id.progress_bar) ProgressBar progressBar;
    @Bind(R.id.img_content) ImageView imgContent;
    @Bind(R.id.txt_content) TextView txtContent;

    public static InstantFeatureFragment getInstance() {
        return new InstantFeatureFragment();
    }

    @Override
    public void initView(String imageUrl, String text) {
        // A null or empty URL skips the load entirely, so the listener never runs and progressBar
        // keeps whatever visibility the layout gives it.
        if (imageUrl != null && !imageUrl.isEmpty()) {
            Glide.with(getViewContext())
                    .load(imageUrl)
                    .fitCenter()
                    .dontAnimate()
                    .listener(new RequestListener<String, GlideDrawable>() {

                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false leaves Glide to do its normal failure handling on
                            // the target.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            // Returning false lets Glide put the drawable into imgContent itself.
                            return false;
                        }
                    })
                    .into(imgContent);
        }

        // A null text leaves the label's current text in place, while an empty string clears it.
        if (text != null) {
            txtContent.setText(text);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_instant_feature;
    }
}
