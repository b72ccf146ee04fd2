package app.core2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.common2.GlideRequests;

import app.image.AppBridge;

import app.image.ImageLoader2;

public final class ImageLoaderFacade {
    private ImageLoaderFacade() { }

    @NonNull
    public static GlideRequests getContextManager(@NonNull Context context) {
        return (GlideRequests) ImageLoader2.forContext(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownForTesting() {
        ImageLoader2.tearDown();
    }

    @NonNull
    public static GlideRequests getViewManager(@NonNull View view) {
        return (GlideRequests) ImageLoader2.forView(view);
    }

    @NonNull
    public static GlideRequests getFragmentManager(@NonNull Fragment fragment) {
        return (GlideRequests) ImageLoader2.forFragment(fragment);
    }

    @NonNull
    public static GlideRequests getSupportActivityManager(@NonNull FragmentActivity activity) {
        return (GlideRequests) ImageLoader2.forFragmentActivity(activity);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void injectForTesting(ImageLoader2 glide) {
        ImageLoader2.inject(glide);
    }

    @NonNull
    @Deprecated
    public static GlideRequests getActivityManager(@NonNull Activity activity) {
        return (GlideRequests) ImageLoader2.forActivity(activity);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resetForTesting() {
        ImageLoader2.reset();
    }

    @Nullable
    public static File getCacheFile(@NonNull Context context, @NonNull String fileName) {
        return ImageLoader2.getCacheFile(context, fileName);
    }

    @NonNull
    public static ImageLoader2 getImplementation(@NonNull Context context) {
        return ImageLoader2.get(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull AppBridge builder) {
        ImageLoader2.init(context, builder);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getLegacyFragmentManager(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) ImageLoader2.forLegacyFragment(fragment);
    }

    @Nullable
    public static File getCacheDirectory(@NonNull Context context) {
        return ImageLoader2.getCacheDirectory(context);
    }

}
