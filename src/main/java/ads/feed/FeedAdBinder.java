/*
 * Binds a mediation feed ad into a container view. bindAd picks a layout from the ad's image mode.
 * inflateAdLayout makes sure that layout, or a combined layout tagged for all kinds, is in the
 * container. A per-kind binder then finds child views by resource tag strings, hides the sections
 * its kind does not use, and builds a MediationViewBinder from the found view ids. Each binder
 * then calls fillAdViews, which wires the dislike control, registers clicks with the
 * CustomAdLoader and fills the text, icon and call-to-action. Holders are created fresh for each
 * binding, so no state is kept between calls beyond what is left in the views.
 */
package ads.feed;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ad.custom.CustomAdLoader;
import app.ads7.AdManager;
import app.crypto.StringDecryptor;
import app.imageloader.ImageLoader2;
import app.media.DensityUtil;
import app.toast.ToastUtil;
import com.app.core.App;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationViewBinder;
import com.quasanex.app.browser.R;

import java.util.ArrayList;
import java.util.List;

public class FeedAdBinder {
    private static final String logTag = StringDecryptor.decryptString(new byte[]{}, new byte[]{});

    /**
     * Holds the views found for one binding. The subclasses add the media views of each ad kind,
     * and fillAdViews checks which subclass it got to decide which media views become clickable.
     * The private constructors limit creation to the enclosing class.
     */
    public static class AdViewHolder {
        public TextView titleView;
        public TextView sourceView;
        public TextView descriptionView;
        public ImageView iconView;
        public View dislikeView;
        public ViewGroup logoLayout;
        public View callToActionView;
        /**
         * Holds the binder built from the ids of the found views. The pic and group paths store it
         * here. The video path passes its binder straight to fillAdViews, so it stays null for
         * video holders.
         */
        public MediationViewBinder binder;

        private AdViewHolder() {
        }
    }

    /**
     * Adds the single picture view used by the large, vertical and small picture layouts.
     */
    public static class PicViewHolder extends AdViewHolder {
        public ImageView mainImage;

        private PicViewHolder() {
        }
    }

    /**
     * Adds the container that the video path hands to the binder as its media view.
     */
    public static class VideoViewHolder extends AdViewHolder {
        public FrameLayout videoLayout;

        private VideoViewHolder() {
        }
    }

    /**
     * Adds the three group images. The first one also serves as the binder's main image.
     */
    public static class GroupViewHolder extends AdViewHolder {
        public ImageView groupImage1;
        public ImageView groupImage2;
        public ImageView groupImage3;

        private GroupViewHolder() {
        }
    }

    /**
     * Returns at once when the ad or the container is null. layoutId is not used to inflate
     * anything here; it only goes into MediationViewBinder.Builder in each binder. The activity is
     * passed through for the dislike dialog, screen measurement and click registration.
     */
    public static void bindAd(Activity activity, int layoutId, ViewGroup viewGroup, TTFeedAd feedAd,
                              CustomAdLoader customAdLoader, AdManager.AdListener adListener) {
        if (feedAd == null || viewGroup == null) {
            return;
        }

        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String str = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + feedAd.getImageMode();

        // Modes 3, 16 and 2 all go through bindPicAd and differ only in the tag and layout they
        // use. For example, mode 16 ensures the vertical-picture layout and then binds it as a
        // picture ad. Modes 5 and 15 share the video layout.
        switch (feedAd.getImageMode()) {
            case 3:
                int largePicTagId = inflateAdLayout(activity, viewGroup, R.string.qfq_tag_gm_native_type_large,
                        R.layout.qfq_ad_large_pic);
                bindPicAd(activity, layoutId, viewGroup, largePicTagId, feedAd, customAdLoader, adListener);
                break;
            case 4:
                int groupPicTagId = inflateAdLayout(activity, viewGroup, R.string.qfq_tag_gm_native_type_group,
                        R.layout.qfq_ad_group_pic);
                bindGroupAd(activity, layoutId, viewGroup, groupPicTagId, feedAd, customAdLoader, adListener);
                break;
            case 16:
                int verticalPicTagId = inflateAdLayout(activity, viewGroup, R.string.qfq_tag_gm_native_type_vertical,
                        R.layout.qfq_ad_vertical_pic);
                bindPicAd(activity, layoutId, viewGroup, verticalPicTagId, feedAd, customAdLoader, adListener);
                break;
            case 2:
                int smallPicTagId = inflateAdLayout(activity, viewGroup, R.string.qfq_tag_gm_native_type_small,
                        R.layout.qfq_ad_small_pic);
                bindPicAd(activity, layoutId, viewGroup, smallPicTagId, feedAd, customAdLoader, adListener);
                break;
            case 5:
            case 15:
                int largeVideoTagId = inflateAdLayout(activity, viewGroup, R.string.qfq_tag_gm_native_type_video,
                        R.layout.qfq_ad_large_video);
                bindVideoAd(activity, layoutId, viewGroup, largeVideoTagId, feedAd, customAdLoader, adListener);
                break;
            // For any other image mode the container is left exactly as it was, and nothing is
            // bound or registered.
            default:
                StringDecryptor.decryptString(new byte[]{}, new byte[]{});
                break;
        }
    }

    // Returns the tag of the ad layout to use; inflates the given layout when neither it nor the
    // combined layout is present in the container.
    private static int inflateAdLayout(Activity activity, ViewGroup container, int tagResId, int layoutResId) {
        Resources resources = App.instance.getResources();
        // The combined layout wins whenever any descendant carries its tag, even if a
        // kind-specific layout is also present. The binders therefore have to show or hide the
        // combined layout's extra sections themselves.
        View view = container.findViewWithTag(resources.getString(R.string.qfq_tag_gm_native_type_all));
        int tagIdToUse = tagResId;

        if (view != null) {
            tagIdToUse = R.string.qfq_tag_gm_native_type_all;
        } else {
            view = container.findViewWithTag(App.instance.getResources().getString(tagResId));
        }
        // When neither tag is found, the container is emptied first so that a different kind's
        // layout is replaced rather than stacked. For example, a container holding the
        // small-picture layout that receives a mode 3 ad loses the small layout, gets the large
        // one, and the large tag is returned. Inflating against the container without attaching
        // keeps the root's layout params, and the view is then added by hand.
        if (view == null) {
            container.removeAllViews();
            view = LayoutInflater.from(App.instance).inflate(layoutResId, container, false);
            container.addView(view);
        }
        return tagIdToUse;
    }

    /**
     * Finds the standard views inside the layout named by tagId and builds the binder only from
     * the views that exist; a tag missing from the layout just leaves that binder slot unset.
     * After fillAdViews has run, the ad's first image is loaded into the main image.
     */
    private static void bindPicAd(Activity activity, int layoutId, @NonNull View adView, int tagId,
                                  @NonNull TTFeedAd feedAd, CustomAdLoader customAdLoader, AdManager.AdListener adListener) {

        PicViewHolder holder = new PicViewHolder();

        // adView is the container from bindAd. Searching it by tag finds the layout that
        // inflateAdLayout put there or found.
        View nativeAdView = adView.findViewWithTag(App.instance.getResources().getString(tagId));

        holder.titleView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.sourceView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.mainImage = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        holder.iconView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToActionView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        holder.dislikeView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        // Group and video sections are hidden when the layout has them, so that a layout carrying
        // every section shows only the picture.
        View groupContentView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (groupContentView != null) {
            groupContentView.setVisibility(View.GONE);
        }
        View videoView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }

        MediationViewBinder.Builder binderBuilder = new MediationViewBinder.Builder(layoutId);

        if (holder.titleView != null) binderBuilder.titleId(holder.titleView.getId());
        if (holder.sourceView != null) binderBuilder.sourceId(holder.sourceView.getId());
        if (holder.descriptionView != null) binderBuilder.descriptionTextId(holder.descriptionView.getId());
        if (holder.mainImage != null) {
            // Made visible here because the group and video binders set this same view to GONE
            // when they bind into the same layout.
            holder.mainImage.setVisibility(View.VISIBLE);
            binderBuilder.mainImageId(holder.mainImage.getId());
        }
        if (holder.callToActionView != null) binderBuilder.callToActionId(holder.callToActionView.getId());
        if (holder.iconView != null) binderBuilder.iconImageId(holder.iconView.getId());
        if (holder.logoLayout != null) {
            // Any children left in the logo area from an earlier binding are removed. bringToFront
            // keeps the area drawn above its siblings.
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            binderBuilder.logoLayoutId(holder.logoLayout.getId());
        }
        holder.binder = binderBuilder.build();
        fillAdViews(activity, adView, tagId, holder, feedAd, holder.binder, customAdLoader, adListener);

        // Only the first image is used. A null or empty list leaves the main image showing
        // whatever it had before.
        if (feedAd.getImageList() != null && !feedAd.getImageList().isEmpty()) {
            TTImage image = feedAd.getImageList().get(0);
            ImageLoader2.displayDefault(holder.mainImage, image.getImageUrl());
        }
    }

    /**
     * Binds a three-image ad. Because the main image and video sections are hidden and the group
     * section is shown for the combined layout, one container can be switched between kinds across
     * calls.
     */
    private static void bindGroupAd(Activity activity, int layoutId, @NonNull View adView, int tagId,
                                    @NonNull TTFeedAd feedAd, CustomAdLoader customAdLoader, AdManager.AdListener adListener) {

        GroupViewHolder holder = new GroupViewHolder();

        View nativeAdView = adView.findViewWithTag(App.instance.getResources().getString(tagId));

        // The combined layout's group section is shown here because the picture and video binders
        // set it to GONE.
        if (R.string.qfq_tag_gm_native_type_all == tagId) {
            View groupContentView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
            groupContentView.setVisibility(View.VISIBLE);
        }

        View mainImageView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (mainImageView != null) {
            mainImageView.setVisibility(View.GONE);
        }
        View videoView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        if (videoView != null) {
            videoView.setVisibility(View.GONE);
        }

        holder.titleView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.sourceView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.iconView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToActionView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        holder.groupImage1 = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image1));
        holder.groupImage2 = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image2));
        holder.groupImage3 = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_group_image3));
        holder.dislikeView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));


        MediationViewBinder.Builder binderBuilder = new MediationViewBinder.Builder(layoutId);

        if (holder.titleView != null) binderBuilder.titleId(holder.titleView.getId());
        if (holder.sourceView != null) binderBuilder.sourceId(holder.sourceView.getId());
        if (holder.descriptionView != null) binderBuilder.descriptionTextId(holder.descriptionView.getId());
        // The first group image is also registered as the main image, so the binder has a main
        // image id even for group ads.
        if (holder.groupImage1 != null) binderBuilder.mainImageId(holder.groupImage1.getId());
        if (holder.callToActionView != null) binderBuilder.callToActionId(holder.callToActionView.getId());
        if (holder.iconView != null) binderBuilder.iconImageId(holder.iconView.getId());
        if (holder.logoLayout != null) {
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            binderBuilder.logoLayoutId(holder.logoLayout.getId());
        }
        if (holder.groupImage1 != null) binderBuilder.groupImage1Id(holder.groupImage1.getId());
        if (holder.groupImage2 != null) binderBuilder.groupImage2Id(holder.groupImage2.getId());
        if (holder.groupImage3 != null) binderBuilder.groupImage3Id(holder.groupImage3.getId());

        holder.binder = binderBuilder.build();
        fillAdViews(activity, adView, tagId, holder, feedAd, holder.binder, customAdLoader, adListener);

        // The images load only when the ad has at least three. With two or fewer, none of the
        // three views is loaded. Each URL is null-checked separately, so one missing URL skips
        // just that view.
        if (feedAd.getImageList() != null && feedAd.getImageList().size() >= 3) {
            String url1 = feedAd.getImageList().get(0).getImageUrl();
            String url2 = feedAd.getImageList().get(1).getImageUrl();
            String url3 = feedAd.getImageList().get(2).getImageUrl();
            if (url1 != null) {
                ImageLoader2.displayDefault(holder.groupImage1, url1);
            }
            if (url2 != null) {
                ImageLoader2.displayDefault(holder.groupImage2, url2);
            }
            if (url3 != null) {
                ImageLoader2.displayDefault(holder.groupImage3, url3);
            }
        }
    }

    /**
     * Binds a video ad. It hides the picture and group sections, makes sure a video container
     * exists, and registers that container as the binder's media view.
     */
    private static void bindVideoAd(Activity activity, int layoutId, @NonNull View adView, int tagId,
                                    @NonNull TTFeedAd feedAd, CustomAdLoader customAdLoader, AdManager.AdListener adListener) {

        VideoViewHolder holder = new VideoViewHolder();

        View nativeAdView = adView.findViewWithTag(App.instance.getResources().getString(tagId));

        View mainImageView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_mainImage));
        if (mainImageView != null) {
            mainImageView.setVisibility(View.GONE);
        }
        View groupContentView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_group_content));
        if (groupContentView != null) {
            groupContentView.setVisibility(View.GONE);
        }
        // The combined layout has no video container of its own, so one is added to its main content
        if (R.string.qfq_tag_gm_native_type_all == tagId) {
            // The video container is added only when no view with the video tag exists yet.
            // Whether a later call finds the added container depends on the tag carried by the
            // inflated layout.
            View videoAutoLayout = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
            if (videoAutoLayout == null) {
                ViewGroup contentViewGroup = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_main_content));
                FrameLayout videoLayout = (FrameLayout) LayoutInflater.from(App.instance).inflate(R.layout.qfq_ad_tt_video, contentViewGroup, false);
                // The width is the screen width minus 76 dp, and the height is half of that,
                // rounded down by integer division. For example, on a 1080 px wide screen at
                // density 3, 76 dp is 228 px, leaving 852, so the height is 426 px; the width is
                // set to match the parent.
                int availableWidth = DensityUtil.getScreenWidth(activity) - DensityUtil.dpToPx(activity, 76.0F);
                int videoHeight = availableWidth / 2;
                ViewGroup.LayoutParams layoutParams = videoLayout.getLayoutParams();
                // Inflating with the content group as the parent, but without attaching, gives the
                // root layout params that are then resized. If none come back, the inflated params
                // are left unchanged.
                if (layoutParams != null) {
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = videoHeight;
                    videoLayout.setLayoutParams(layoutParams);
                }
                contentViewGroup.addView(videoLayout);
            }
        }

        holder.titleView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_title));
        holder.sourceView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_source));
        holder.descriptionView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_descriptionText));
        holder.iconView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_iconImage));
        holder.callToActionView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_callToAction));
        holder.logoLayout = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_logo));
        // This finds the video container by its tag, whether it came from the kind-specific layout
        // or was just added to the combined one.
        holder.videoLayout = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_video));
        holder.dislikeView = nativeAdView.findViewWithTag(App.instance.getResources().getString(R.string.qfq_tag_gm_native_dislike));

        MediationViewBinder.Builder binderBuilder = new MediationViewBinder.Builder(layoutId);
        if (holder.titleView != null) binderBuilder.titleId(holder.titleView.getId());
        if (holder.sourceView != null) binderBuilder.sourceId(holder.sourceView.getId());
        if (holder.descriptionView != null) binderBuilder.descriptionTextId(holder.descriptionView.getId());
        if (holder.videoLayout != null) {
            // Made visible because the picture and group binders set the video view to GONE in a
            // shared layout.
            holder.videoLayout.setVisibility(View.VISIBLE);
            // The video container's id goes to the builder as the media view id.
            binderBuilder.mediaViewIdId(holder.videoLayout.getId());
        }
        if (holder.callToActionView != null) binderBuilder.callToActionId(holder.callToActionView.getId());
        if (holder.iconView != null) binderBuilder.iconImageId(holder.iconView.getId());

        if (holder.logoLayout != null) {
            holder.logoLayout.removeAllViews();
            holder.logoLayout.bringToFront();
            binderBuilder.logoLayoutId(holder.logoLayout.getId());
        }
        fillAdViews(activity, adView, tagId, holder, feedAd, binderBuilder.build(), customAdLoader, adListener);
    }

    /**
     * Shared final step for every ad kind. It wires the dislike control, builds the clickable and
     * creative-button lists, registers them with the CustomAdLoader using the given binder, and
     * then writes the title, description, source, icon and call-to-action. adViewRoot is the
     * container from bindAd, so hiding it hides the whole ad.
     */
    private static void fillAdViews(Activity activity, View adViewRoot, int tagId, AdViewHolder holder, TTFeedAd feedAd, MediationViewBinder binder, CustomAdLoader customAdLoader, AdManager.AdListener adListener) {
        StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        String logDislikeAccess = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + feedAd.getMediationManager().hasDislike();
        String logAdSource = StringDecryptor.decryptString(new byte[]{}, new byte[]{}) + feedAd.getSource();

        if (holder.dislikeView != null) {
            holder.dislikeView.setVisibility(View.VISIBLE);
            // The dislike dialog is requested only when the mediation manager reports dislike
            // support. Otherwise a click hides the ad at once and notifies the listener.
            holder.dislikeView.setOnClickListener(v -> {
                TTAdDislike adDislike = null;
                if (feedAd.getMediationManager().hasDislike()) {
                    adDislike = feedAd.getDislikeDialog(activity);
                }
                if (adDislike != null) {
                    adDislike.showDislikeDialog();
                    // The callback is attached after the dialog is shown. Choosing any reason
                    // dismisses the ad, while cancelling or showing does nothing.
                    adDislike.setDislikeInteractionCallback(new TTAdDislike.DislikeInteractionCallback() {
                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            dismissAd(adViewRoot, adListener);
                        }

                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onShow() {
                        }
                    });
                } else {
                    // With no dislike dialog available, the click acts as an immediate dismissal.
                    hideAdView(adViewRoot, adListener);
                }
            });
        }

        // clickableViews take ordinary clicks, and creativeButtonViews hold the call-to-action
        // passed separately to the loader.
        List<View> clickableViews = new ArrayList<>();
        List<View> creativeButtonViews = new ArrayList<>();

        // Without a call-to-action view the whole ad and its content are clickable
        if (holder.callToActionView == null) {
            clickableViews.add(adViewRoot);
            clickableViews.add(holder.titleView);
            clickableViews.add(holder.descriptionView);
            // Which media views become clickable depends on the holder's concrete subclass. A
            // group ad adds all three images.
            if (holder instanceof PicViewHolder) {
                clickableViews.add(((PicViewHolder) holder).mainImage);
            } else if (holder instanceof VideoViewHolder) {
                clickableViews.add(((VideoViewHolder) holder).videoLayout);
            } else if (holder instanceof GroupViewHolder) {
                clickableViews.add(((GroupViewHolder) holder).groupImage1);
                clickableViews.add(((GroupViewHolder) holder).groupImage2);
                clickableViews.add(((GroupViewHolder) holder).groupImage3);
            }
        } else {
            // When a call-to-action view exists, it is the only clickable view, and the rest of
            // the ad does not respond to clicks.
            clickableViews.add(holder.callToActionView);
        }
        creativeButtonViews.add(holder.callToActionView);

        // Registration happens only when the container is a FrameLayout. In any other case a toast
        // is shown and nothing is registered, but the text and icon below are still filled in.
        if (adViewRoot instanceof FrameLayout) {
            FrameLayout wrapper = (FrameLayout) adViewRoot;
            // The container and the content layout are made visible again, because a dislike sets
            // the container to GONE and the same container may be reused for the next ad.
            if (wrapper.getVisibility() != View.VISIBLE) wrapper.setVisibility(View.VISIBLE);
            View contentVg = adViewRoot.findViewWithTag(App.instance.getResources().getString(tagId));
            if (contentVg.getVisibility() != View.VISIBLE) contentVg.setVisibility(View.VISIBLE);

            // The content layout is passed as the ad container when it is a FrameLayout; otherwise
            // the outer container is used.
            customAdLoader.registerViewForInteraction(
                    activity,
                    (contentVg instanceof FrameLayout) ? (ViewGroup) contentVg : (ViewGroup) adViewRoot,
                    clickableViews,
                    creativeButtonViews,
                    null,
                    null,
                    binder
            );
        } else {
            ToastUtil.showMessage(App.instance, StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
            StringDecryptor.decryptString(new byte[]{}, new byte[]{});
        }

        // Text is filled after registration. An empty source falls back to a fixed string.
        if (holder.titleView != null) holder.titleView.setText(feedAd.getTitle());
        if (holder.descriptionView != null) holder.descriptionView.setText(feedAd.getDescription());
        if (holder.sourceView != null) {
            holder.sourceView.setText(TextUtils.isEmpty(feedAd.getSource()) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : feedAd.getSource());
        }

        // The icon is loaded only when the ad has an icon with a non-null URL. Otherwise the icon
        // view keeps its earlier content.
        String iconUrl = null;
        if (feedAd.getIcon() != null) {
            iconUrl = feedAd.getIcon().getImageUrl();
        }
        if (iconUrl != null) {
            ImageLoader2.displayDefault(holder.iconView, iconUrl);
        }
        updateCallToAction(adViewRoot, feedAd, holder.callToActionView);
    }

    /**
     * Sets the container to GONE and calls onDislike only when the listener is an
     * ExtendedAdListener. A plain AdListener, or a null one, gets no notification.
     */
    private static void hideAdView(View adViewRoot, AdManager.AdListener adListener) {
        if (adViewRoot != null) {
            adViewRoot.setVisibility(View.GONE);
        }
        if (adListener != null && adListener instanceof AdManager.ExtendedAdListener) {
            ((AdManager.ExtendedAdListener) adListener).onDislike();
        }
    }

    /**
     * Sets the call-to-action text. A tag on the ad root takes priority; otherwise the text
     * depends on the interaction type. A null call-to-action view ends the method, even though the
     * button text has already been read.
     */
    private static void updateCallToAction(View nativeAdView, TTFeedAd feedAd, View callToActionView) {
        String buttonText = feedAd.getButtonText();
        if (callToActionView == null) {
            return;
        }
        // A tag set on the ad root replaces the call-to-action text
        Object tagObj = nativeAdView.getTag();
        // Only TextViews, which include Buttons, take the tag's string form. This path skips the
        // interaction-type switch and leaves the view's visibility unchanged.
        if (tagObj != null && callToActionView instanceof TextView) {
            ((TextView) callToActionView).setText(String.valueOf(tagObj));
            return;
        }

        // Interaction type 5 always gets a fixed text, whatever the button text is. Type 4 and
        // every other type use the ad's button text, falling back to a fixed string when it is
        // empty. Since Button extends TextView, both branches in each case set the same text.
        switch (feedAd.getInteractionType()) {
            case 5:
                callToActionView.setVisibility(View.VISIBLE);
                if (callToActionView instanceof Button) {
                    ((Button) callToActionView).setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                } else if (callToActionView instanceof TextView) {
                    ((TextView) callToActionView).setText(StringDecryptor.decryptString(new byte[]{}, new byte[]{}));
                }
                break;
            case 4:
                callToActionView.setVisibility(View.VISIBLE);
                if (callToActionView instanceof Button) {
                    ((Button) callToActionView).setText(TextUtils.isEmpty(buttonText) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : buttonText);
                } else if (callToActionView instanceof TextView) {
                    ((TextView) callToActionView).setText(TextUtils.isEmpty(buttonText) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : buttonText);
                }
                break;
            default:
                callToActionView.setVisibility(View.VISIBLE);
                if (callToActionView instanceof Button) {
                    ((Button) callToActionView).setText(TextUtils.isEmpty(buttonText) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : buttonText);
                } else if (callToActionView instanceof TextView) {
                    ((TextView) callToActionView).setText(TextUtils.isEmpty(buttonText) ? StringDecryptor.decryptString(new byte[]{}, new byte[]{}) : buttonText);
                }
                break;
        }
    }

    /**
     * Public entry point that the dislike callback uses. It behaves exactly like hideAdView, so
     * callers outside this class can dismiss a bound ad the same way.
     */
    public static void dismissAd(View adViewRoot, AdManager.AdListener adListener) {
        hideAdView(adViewRoot, adListener);
    }
}
