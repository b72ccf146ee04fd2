package com.baidu.navisdk.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.baidu.navisdk.imageloader.config.ImageDiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * Stand-in for Baidu navigation SDK's ImageLoader: loads an image URL into a view, handing on to Glide.
 */
public final class ImageLoader {

    private final Context context;
    private String url;
    private ImageDiskCacheStrategy cacheStrategy;

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader with(Context context) {
        return new ImageLoader(context);
    }

    public ImageLoader load(String url) {
        this.url = url;
        return this;
    }

    public ImageLoader diskCacheStrategy(ImageDiskCacheStrategy strategy) {
        this.cacheStrategy = strategy;
        return this;
    }

    public void into(ImageView view) {
        if (view == null) {
            return;
        }
        Glide.with(context).load(url)
                .diskCacheStrategy(cacheStrategy == ImageDiskCacheStrategy.SOURCE ? DiskCacheStrategy.DATA : DiskCacheStrategy.AUTOMATIC)
                .into(view);
    }
}
