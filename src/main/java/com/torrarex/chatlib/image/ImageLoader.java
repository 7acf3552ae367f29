/*
 * Wraps Glide requests for four targets: an ImageView with a colour placeholder, a bitmap handed
 * to an ImageLoaderCallback, a blurred background ImageView, and a notification target. The two
 * setImage overloads and setNotification are static. setImageBlurBuilder is an instance method, so
 * it needs an ImageLoader object. The blur and notification loaders catch and log exceptions
 * thrown while the request is built. The plain setImage calls do not.
 */
package com.torrarex.chatlib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.NotificationTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.utils.Logger;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class ImageLoader {

    private static final String TAG = "ImageLoader";




     public static void setImage(Context context, String urlImage, ImageView imageView){
        // Caches only the source data on disk, uses the same colour drawable for both placeholder
        // and error, and skips the crossfade so the image appears at once.
        Glide.with(context)
                .load(urlImage)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(context.getResources().getDrawable(R.color.color_animation))
                .error(context.getResources().getDrawable(R.color.color_animation))
                .dontAnimate()
                .into(imageView);

    }

    public static void setImage(Context context, String urlImage, final ImageLoaderCallback callback){

        // Loads as a Bitmap with full disk caching and reports back only through the callback:
        // onCompleted on success, onFailed with Glide's exception on failure.
        Glide.with(context)
                .load(urlImage)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        callback.onCompleted(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        callback.onFailed(e);
                    }
                });

    }

    /**
     * The radius is passed straight to BlurTransformation. If building the request throws, the
     * exception is logged and the view keeps its current image.
     */
    public void setImageBlurBuilder(Context mContext, String url, ImageView imgvBg, int radius) {
        try{
            Glide.with(mContext)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .dontAnimate()
                    .bitmapTransform(new BlurTransformation(mContext, radius))
                    .into(imgvBg);
        }catch (Exception ex){
            Logger.log(ex);
        }
    }

    /**
     * The placeholder and error images are given as resource ids, and the bitmap goes to the
     * notification target rather than to a view.
     */
    public static void setNotification(Context mContext, String urlImage, int idPlaceHolder, int idError, NotificationTarget notificationTarget) {
        try{
            Glide.with(mContext).load(urlImage)
                    .asBitmap()
                    .placeholder(idPlaceHolder).error(idError).into(notificationTarget);
        }catch (Exception ex){
            Logger.log(ex);
        }

    }
}
