/*
 * Static entry points to the Glide image library, so callers get request managers, cache
 * directories and the singleton without calling Glide directly. Each getter passes its argument to
 * Glide.with, which ties the loads to the lifecycle of that context, view, fragment or activity,
 * and casts the result to GlideRequests. The testing methods set up, replace or tear down the
 * Glide singleton.
 */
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

import com.bumptech.glide.GlideBuilder;

import com.bumptech.glide.Glide;

public final class ImageLoaderFacade {
    /**
     * Private so the class is used only through its static methods.
     */
    private ImageLoaderFacade() { }

    /**
     * Throws ClassCastException if the RequestManager Glide returns is not a GlideRequests; the
     * other getters share this cast.
     */
    @NonNull
    public static GlideRequests getContextManager(@NonNull Context context) {
        return (GlideRequests) Glide.with(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void tearDownForTesting() {
        // Releases the current Glide singleton, so the next Glide call builds a fresh one.
        Glide.tearDown();
    }

    @NonNull
    public static GlideRequests getViewManager(@NonNull View view) {
        return (GlideRequests) Glide.with(view);
    }

    @NonNull
    public static GlideRequests getFragmentManager(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests getSupportActivityManager(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @Deprecated
    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void injectForTesting(Glide glide) {
        // Installs the given instance as the singleton, in place of the one Glide would build
        // itself.
        Glide.init(glide);
    }

    @NonNull
    @Deprecated
    public static GlideRequests getActivityManager(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void resetForTesting() {
        // Despite the method's name, this only calls Glide.enableHardwareBitmaps and resets
        // nothing else.
        Glide.enableHardwareBitmaps();
    }

    @Nullable
    public static File getCacheFile(@NonNull Context context, @NonNull String fileName) {
        // May be null, as the annotation marks, when Glide cannot provide the named cache
        // subdirectory.
        return Glide.getPhotoCacheDir(context, fileName);
    }

    @NonNull
    public static Glide getImplementation(@NonNull Context context) {
        return Glide.get(context);
    }

    @SuppressLint("VisibleForTests")
    @VisibleForTesting
    public static void initialize(@NonNull Context context, @NonNull GlideBuilder builder) {
        // Builds the singleton from the given builder, so its options apply to every later Glide
        // call.
        Glide.init(context, builder);
    }

    @Deprecated
    @NonNull
    public static GlideRequests getLegacyFragmentManager(@NonNull android.app.Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @Nullable
    public static File getCacheDirectory(@NonNull Context context) {
        return Glide.getPhotoCacheDir(context);
    }

}
