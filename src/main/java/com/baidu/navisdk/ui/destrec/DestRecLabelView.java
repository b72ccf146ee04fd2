/*
 * A RelativeLayout element that pairs a tag text with an optional summary text. The constructor
 * picks a pro-nav or pre-nav layout and colors both views by pattern. update then shows or hides
 * each view and, depending on whether a summary exists, moves the tag and changes its padding. The
 * wrapper, tag and isProNav are kept as fields because update resolves dimensions again on every
 * call.
 */
package com.baidu.navisdk.ui.destrec;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterWrapper;
import com.baidu.navisdk.ui.widget.BNRelativeLayout;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestRecLabelView extends BNRelativeLayout implements DestRecUiElement {
    @NotNull
    private final IBNUIAdapterWrapper wrapper;
    /**
     * Kept so update can pass it to wrapper.getDimensionPixelSize, as the constructor does when it
     * inflates the layout.
     */
    @Nullable
    private final String tag;
    private final int pattern;
    private final boolean isProNav;
    @Nullable
    private final TextView tagText;
    @Nullable
    private final TextView summaryText;

    /**
     * Pattern 5 maps to the red-named background and 6 to the green-named one. Every other value,
     * such as 0, falls back to the yellow-named default. tagBackgroundRes and tagTextColor use the
     * same three-way split.
     */
    private final int labelBackgroundRes(int pattern) {
        return pattern != 5
                ? pattern != 6 ? R.drawable.nsdk_drawable_dest_rec_element_label_yellow_bg
                : R.drawable.nsdk_drawable_dest_rec_element_label_green_bg
                : R.drawable.nsdk_drawable_dest_rec_element_label_red_bg;
    }

    private final int tagBackgroundRes(int pattern) {
        return pattern != 5
                ? pattern != 6 ? R.drawable.nsdk_drawable_dest_rec_element_tag_yellow_bg
                : R.drawable.nsdk_drawable_dest_rec_element_tag_green_bg
                : R.drawable.nsdk_drawable_dest_rec_element_tag_red_bg;
    }

    @ColorInt
    private final int tagTextColor(int pattern) {
        return Color.parseColor(pattern != 5 ? pattern != 6 ? "#FF8C19" : "#19BFB7" : "#FF4D4D");
    }

    @Override
    public void update(@NotNull DestRecElementData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // data.text is dereferenced directly, so it must be non-null. An empty string hides the
        // tag with GONE, which also removes it from layout.
        if (data.text.length() > 0) {
            if (tagText != null) {
                tagText.setText(data.text);
                tagText.setVisibility(View.VISIBLE);
            }
        } else if (tagText != null) {
            tagText.setVisibility(View.GONE);
        }
        ViewGroup.MarginLayoutParams params = null;
        // The margin can only be changed when the tag's layout params support margins. Otherwise
        // both margin updates below are skipped, but the padding is still applied.
        if ((tagText != null ? tagText.getLayoutParams() : null) instanceof ViewGroup.MarginLayoutParams) {
            params = (ViewGroup.MarginLayoutParams) tagText.getLayoutParams();
        }
        String summary = data.value;
        // Example: value "20" takes this branch and gives the tag a 3dp negative start margin with
        // 7dp/4dp padding. A null or "" value takes the else branch, which resets the margin to 0
        // and pads 4dp on both sides, so a reused view does not keep the overlap.
        if (summary != null && summary.length() != 0) {
            if (summaryText != null) {
                summaryText.setText(summary);
                summaryText.setVisibility(View.VISIBLE);
            }
            // The tag overlaps the summary label when both are shown.
            if (params != null) {
                // In pro-nav mode sizes come from dimension resources looked up with tag;
                // otherwise the wrapper converts the dp number directly. The same choice is
                // repeated for every size below.
                params.setMarginStart(-(isProNav ? wrapper.getDimensionPixelSize(tag, R.dimen.navi_dimens_3dp) : wrapper.dp2px(3)));
                if (tagText != null) {
                    // Setting the params again requests a layout pass, which is what makes the
                    // changed margin take effect.
                    tagText.setLayoutParams(params);
                }
            }
            // Start padding is 7dp while end padding is 4dp; top and bottom reuse this
            // container's padding, not the tag's.
            int paddingStart = isProNav ? wrapper.getDimensionPixelSize(tag, R.dimen.navi_dimens_7dp) : wrapper.dp2px(7);
            int paddingEnd = isProNav ? wrapper.getDimensionPixelSize(tag, R.dimen.navi_dimens_4dp) : wrapper.dp2px(4);
            if (tagText != null) {
                tagText.setPadding(paddingStart, getPaddingTop(), paddingEnd, getPaddingBottom());
            }
        } else {
            if (summaryText != null) {
                summaryText.setVisibility(View.GONE);
            }
            if (params != null) {
                params.setMarginStart(0);
                if (tagText != null) {
                    tagText.setLayoutParams(params);
                }
            }
            int padding;
            if (isProNav) {
                padding = wrapper.getDimensionPixelSize(tag, R.dimen.navi_dimens_4dp);
            } else {
                padding = wrapper.dp2px(4);
            }
            if (tagText != null) {
                tagText.setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
            }
        }
    }

    public DestRecLabelView(@Nullable String tag, @NotNull IBNUIAdapterWrapper wrapper, int pattern, boolean isProNav, @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.tag = tag;
        this.wrapper = wrapper;
        this.pattern = pattern;
        this.isProNav = isProNav;
        // The layout must be inflated before the findViewById calls below. isProNav picks which of
        // the two layouts is searched for tag_text and summary_text.
        wrapper.inflate(context,
                isProNav ? R.layout.nsdk_layout_dest_rec_element_label_text_pro_nav
                : R.layout.nsdk_layout_dest_rec_element_label_text_before_nav, this, tag);
        tagText = (TextView) findViewById(R.id.tag_text);
        wrapper.setBackgroundResource((View) tagText, tagBackgroundRes(pattern));
        if (tagText != null) {
            tagText.setTextColor(tagTextColor(pattern));
        }
        summaryText = (TextView) findViewById(R.id.summary_text);
        // The summary is drawn fake-bold through its paint, so every later setText on it also
        // renders bold.
        wrapper.setBackgroundResource((View) summaryText, labelBackgroundRes(pattern));
        TextPaint paint;
        if (summaryText != null) {
            paint = summaryText.getPaint();
        } else {
            paint = null;
        }
        if (paint != null) {
            paint.setFakeBoldText(true);
        }
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecLabelView(String tag, IBNUIAdapterWrapper wrapper, int pattern, boolean isProNav, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(tag, wrapper, pattern, isProNav, context, (mask & 0x20) != 0 ? null : attrs, (mask & 0x40) != 0 ? 0 : defStyleAttr);
    }
}
