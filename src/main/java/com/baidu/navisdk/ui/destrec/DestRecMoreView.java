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

import annotations.MaybeNull;
import annotations.NeverNull;

import runtime.ConstructorMarker;
import runtime.NullChecks;

/**
 * Vertical item that shows one text line; leftDrawable is looked up but update never changes it.
 */
public final class DestRecMoreView extends BNLinearLayout implements DestRecUiElement {
    @MaybeNull
    private final TextView text;
    @MaybeNull
    private final ImageView leftDrawable;

    @Override
    public void update(@NeverNull DestRecElementData data) {
        NullChecks.checkNotNullParameter(data, "data");
        // An empty text keeps the previous text instead of clearing it.
        if (data.text.length() > 0) {
            TextView text = this.text;
            if (text != null) {
                text.setText(data.text);
            }
        }
    }

    public DestRecMoreView(@MaybeNull String tag, @NeverNull IBNUIAdapterWrapper wrapper, int pattern, @NeverNull Context context, @MaybeNull AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        NullChecks.checkNotNullParameter(wrapper, "wrapper");
        NullChecks.checkNotNullParameter(context, "context");
        setOrientation(LinearLayout.VERTICAL);
        wrapper.inflate(context, R.layout.nsdk_layout_dest_rec_element_more, this, tag);
        text = (TextView) findViewById(R.id.bnav_dest_rec_it_text);
        leftDrawable = (ImageView) findViewById(R.id.bnav_dest_rec_it_left_drawable);
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecMoreView(String tag, IBNUIAdapterWrapper wrapper, int pattern, Context context, AttributeSet attrs, int defStyleAttr, int mask, ConstructorMarker marker) {
        this(tag, wrapper, pattern, context, (mask & 0x10) != 0 ? null : attrs, (mask & 0x20) != 0 ? 0 : defStyleAttr);
    }
}
