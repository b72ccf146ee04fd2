/*
 * A single-line text element that renders data.text as HTML. The constructor fixes size, gravity,
 * ellipsizing and color, and update only replaces the text. isProNav decides whether the size
 * comes from a dimension resource or a dp conversion, and whether the wrapper or UiStyleUtil
 * applies the color.
 */
package com.baidu.navisdk.ui.destrec;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterWrapper;
import com.baidu.navisdk.ui.util.UiStyleUtil;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestRecHtmlTextView extends AppCompatTextView implements DestRecUiElement {
    @NotNull
    private final IBNUIAdapterWrapper wrapper;

    /**
     * Pattern 15 picks the resource named gray, and any other pattern picks the one named black.
     * In pro-nav mode the wrapper applies the resource; otherwise the color is resolved with
     * UiStyleUtil's mode flag set to true.
     */
    private final void applyTextColor(int pattern, boolean isProNav) {
        int colorRes = R.color.nsdk_color_dest_rec_element_text_black;
        if (pattern == 15) {
            colorRes = R.color.nsdk_color_dest_rec_element_text_gray;
        }
        if (isProNav) {
            wrapper.setTextColor(this, colorRes);
        } else {
            setTextColor(UiStyleUtil.getColorForMode(colorRes, true));
        }
    }

    @Override
    public void update(@NotNull DestRecElementData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Html.fromHtml turns tags in the text into spans, so markup is styled rather than shown
        // literally. Size, color and the other settings from the constructor stay unchanged.
        setText(Html.fromHtml(data.text));
    }

    public DestRecHtmlTextView(@Nullable String tag, @NotNull IBNUIAdapterWrapper wrapper, int pattern, boolean isProNav, @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(context, "context");
        // This must be assigned before applyTextColor runs below, because that method reads the
        // field through wrapper.setTextColor.
        this.wrapper = wrapper;
        setIncludeFontPadding(false);
        setGravity(Gravity.CENTER_VERTICAL);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, isProNav ? wrapper.getDimensionPixelSize(tag, R.dimen.navi_dimens_12dp) : wrapper.dp2px(12));
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
        applyTextColor(pattern, isProNav);
        setTag(R.id.id_flow_layout_is_reduce_width_to_show, Boolean.TRUE);
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecHtmlTextView(String tag, IBNUIAdapterWrapper wrapper, int pattern, boolean isProNav, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // The extra isProNav argument shifts the flags to 0x20 and 0x40. The default style here is
        // android.R.attr.textViewStyle, not 0.
        this(tag, wrapper, pattern, isProNav, context, (mask & 0x20) != 0 ? null : attrs, (mask & 0x40) != 0 ? android.R.attr.textViewStyle : defStyleAttr);
    }
}
