/*
 * A ConstraintLayout button that inflates its layout through the adapter wrapper and then shows an
 * icon and a tip text from each DestRecElementData passed to update. The status given at
 * construction sets the tip text color once. The icon is chosen on each update from data.type, so
 * the icon and the text color can follow different values. The icon is loaded from data.value
 * through ImageLoader2, and a local drawable is shown while it loads and if the load fails.
 */
package com.baidu.navisdk.ui.destrec;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterWrapper;
import com.baidu.navisdk.ui.util.UiStyleUtil;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import com.bumptech.glide.RequestBuilder;
import app.imageloader.ImageLoader2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestRecButtonView extends ConstraintLayout implements DestRecUiElement {
    @Nullable
    private final ImageView iconView;
    @Nullable
    private final TextView tipsView;
    private final int status;

    /**
     * Status 30 selects the drawable named red. Any other value, such as 0 or 31, selects the one
     * named green.
     */
    private final int iconRes(int status) {
        return status == 30 ? R.drawable.nsdk_drawable_dest_rec_go_charge_red_icon
                : R.drawable.nsdk_drawable_dest_rec_go_charge_green_icon;
    }

    /**
     * Uses the same 30-or-other split as iconRes and resolves the chosen color resource to a color
     * int through UiStyleUtil.
     */
    private final int tipsTextColor(int status) {
        return UiStyleUtil.getColor(status == 30 ? R.color.nsdk_dest_rec_operate_button_red_text_color
                : R.color.nsdk_dest_rec_operate_button_green_text_color);
    }

    @Override
    public void update(@NotNull DestRecElementData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ImageView iconView = this.iconView;
        // findViewById returns null when the inflated layout lacks the id, so each view is checked
        // before use. The same resource is both the placeholder and the error image, so a failed
        // load still shows the icon for that type.
        if (iconView != null) {
            ((RequestBuilder) ((RequestBuilder) ImageLoader2.with(getContext()).load(data.value).placeholder(iconRes(data.type))).error(iconRes(data.type))).into(iconView);
        }
        TextView tipsView = this.tipsView;
        if (tipsView != null) {
            tipsView.setText(data.text);
        }
    }

    public DestRecButtonView(@Nullable String tag, @NotNull IBNUIAdapterWrapper wrapper, int status, @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.status = status;
        wrapper.inflate(context, R.layout.nsdk_layout_dest_rec_button_view, this, tag);
        iconView = (ImageView) findViewById(R.id.iv_icon);
        tipsView = (TextView) findViewById(R.id.tv_tips);
        tipsView.setTextColor(tipsTextColor(status));
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecButtonView(String tag, IBNUIAdapterWrapper wrapper, int status, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // defStyleAttr defaults to 0 here.
        this(tag, wrapper, status, context, (mask & 0x10) != 0 ? null : attrs, (mask & 0x20) != 0 ? 0 : defStyleAttr);
    }
}
