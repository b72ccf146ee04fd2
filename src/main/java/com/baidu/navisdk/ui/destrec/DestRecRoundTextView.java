/*
 * A rounded text element with an optional leading icon. update passes data.value to both helpers
 * as an icon code, so one string decides both whether the icon shows and whether the text color is
 * set. The white background is then applied again through the wrapper on every call.
 */
package com.baidu.navisdk.ui.destrec;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterWrapper;
import com.baidu.navisdk.ui.widget.BNRelativeLayout;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestRecRoundTextView extends BNRelativeLayout implements DestRecUiElement {
    @NotNull
    private final IBNUIAdapterWrapper wrapper;
    @Nullable
    private final TextView textView;
    @Nullable
    private final ImageView iconView;

    @Override
    public void update(@NotNull DestRecElementData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        updateIcon(iconView, data.value);
        updateText(textView, data.text, data.value);
        wrapper.setBackgroundResource(this, R.drawable.bnav_rg_parking_item_white_bg);
    }

    // Only the icon type "0" has a drawable; any other type hides the icon.
    private final void updateIcon(ImageView iconView, String icon) {
        // Example: "0" shows the navi-named icon, and "3" clears and hides it. A null or "" value
        // only clears the drawable and leaves visibility as the previous update set it.
        if (iconView != null && icon != null && icon.length() != 0) {
            iconView.setVisibility(View.VISIBLE);
            if (Intrinsics.areEqual(icon, "0")) {
                wrapper.setImageResource(iconView, R.drawable.nsdk_drawable_dest_rec_element_blue_navi_icon);
            } else {
                iconView.setImageDrawable(null);
                iconView.setVisibility(View.GONE);
            }
            return;
        }
        if (iconView != null) {
            iconView.setImageDrawable(null);
        }
    }

    private final void updateText(TextView textView, String text, String icon) {
        if (textView == null) {
            return;
        }
        textView.setText(text);
        // Without an icon code the text keeps its current color, so a color set by an earlier
        // update stays in place.
        if (icon == null || icon.length() == 0) {
            return;
        }
        if (Intrinsics.areEqual(icon, "0")) {
            textView.setTextColor(Color.parseColor("#3377FF"));
        } else {
            textView.setTextColor(Color.parseColor("#3377FF"));
        }
    }

    public DestRecRoundTextView(@Nullable String tag, @NotNull IBNUIAdapterWrapper wrapper, int pattern, @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.wrapper = wrapper;
        // Inflation must happen before the findViewById calls. The text paint is made fake-bold
        // once here, so the bold style applies to every later text update.
        wrapper.inflate(context, R.layout.nsdk_layout_dest_rec_element_round_white_bg_text, this, tag);
        textView = (TextView) findViewById(R.id.text);
        iconView = (ImageView) findViewById(R.id.icon);
        TextPaint paint;
        if (textView != null) {
            paint = textView.getPaint();
        } else {
            paint = null;
        }
        if (paint != null) {
            paint.setFakeBoldText(true);
        }
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecRoundTextView(String tag, IBNUIAdapterWrapper wrapper, int pattern, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Flags 0x10 and 0x20 select the fifth and sixth parameters, defaulting attrs to null and
        // defStyleAttr to 0.
        this(tag, wrapper, pattern, context, (mask & 0x10) != 0 ? null : attrs, (mask & 0x20) != 0 ? 0 : defStyleAttr);
    }
}
