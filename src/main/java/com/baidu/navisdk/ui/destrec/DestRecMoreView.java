/*
 * A vertical LinearLayout element that inflates a single text row and copies data.text into it on
 * update. Orientation is set before inflation so the inflated children stack vertically.
 */
package com.baidu.navisdk.ui.destrec;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterWrapper;
import com.baidu.navisdk.ui.widget.BNLinearLayout;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestRecMoreView extends BNLinearLayout implements DestRecUiElement {
    @Nullable
    private final TextView text;
    @Nullable
    private final ImageView leftDrawable;

    @Override
    public void update(@NotNull DestRecElementData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // An empty text keeps whatever the view showed before; it neither clears nor hides the
        // row. data.text must be non-null because length() is called on it.
        if (data.text.length() > 0) {
            TextView text = this.text;
            if (text != null) {
                text.setText(data.text);
            }
        }
    }

    public DestRecMoreView(@Nullable String tag, @NotNull IBNUIAdapterWrapper wrapper, int pattern, @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(context, "context");
        setOrientation(LinearLayout.VERTICAL);
        wrapper.inflate(context, R.layout.nsdk_layout_dest_rec_element_more, this, tag);
        // Both lookups return null if the layout lacks the ids, which is why update checks text
        // before using it.
        text = (TextView) findViewById(R.id.bnav_dest_rec_it_text);
        leftDrawable = (ImageView) findViewById(R.id.bnav_dest_rec_it_left_drawable);
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecMoreView(String tag, IBNUIAdapterWrapper wrapper, int pattern, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Flag 0x10 replaces attrs with null and 0x20 replaces defStyleAttr with 0; these are the
        // fifth and sixth parameters.
        this(tag, wrapper, pattern, context, (mask & 0x10) != 0 ? null : attrs, (mask & 0x20) != 0 ? 0 : defStyleAttr);
    }
}
