/*
 * Loads a URL into an ImageView with Glide: placeId shows until the image arrives, the fetched
 * source data is cached on disk, and no transition animation plays.
 */
package com.jaldalin.ytqg.model.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Description:关于glide加载图片
 */
public class ImageUtils {

    public static void loadImageUrl(Context context, String url, int placeId,ImageView imageView) {
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(placeId)
                .dontAnimate()
                .into(imageView);
    }
}
