/*
 * A horizontal text element that splits data.text on the "%s" marker. When the marker is present,
 * data.value is inserted in its place with a larger size and bold weight. All sizes come from
 * dimension resources looked up through the wrapper with the stored tag.
 */
package com.baidu.navisdk.ui.destrec;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterWrapper;
import com.baidu.navisdk.ui.widget.BNLinearLayout;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DestRecSpannableView extends BNLinearLayout implements DestRecUiElement {
    @NotNull
    private final IBNUIAdapterWrapper wrapper;
    @Nullable
    private final TextView textView;
    @Nullable
    private final String tag;

    @Override
    public void update(@NotNull DestRecElementData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Kotlin's split with limit 0 returns every piece. Text without a marker yields a single
        // piece and goes to the plain branch below.
        List<String> parts = StringsKt.split(data.text, new String[]{"%s"}, false, 0);
        if (parts.size() < 2) {
            if (textView != null) {
                textView.setText(data.text);
            }
        } else {
            // The value replaces the %s placeholder and is shown larger and bold.
            String value = data.value;
            // Only the first two pieces are used, so the value fills the first marker. Example:
            // text "Left %s spots" with value "12" gives the pieces "Left " and " spots", the
            // content "Left 12 spots", start 5 and end 7.
            String content = new StringBuilder().append(parts.get(0)).append(value == null ? "" : value).append(parts.get(1)).toString();
            SpannableString string = new SpannableString(content);
            int start = parts.get(0).length();
            // A null value makes end equal to start, so the value size span and bold span cover
            // nothing and only the two surrounding spans apply.
            int end = (value != null ? value.length() : 0) + start;
            AbsoluteSizeSpan valueSize = new AbsoluteSizeSpan(wrapper.getDimensionPixelSize(tag, R.dimen.navi_dimens_19dp));
            int normalTextSize = wrapper.getDimensionPixelSize(tag, R.dimen.nsdk_rg_parking_rec_panel_normal_text_size);
            // The three size spans cover [0,start), [start,end) and [end,length) without
            // overlapping, for example 0–5, 5–7 and 7–13 in the example above. The 19dp size and
            // the bold style apply only to the value.
            string.setSpan(valueSize, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(normalTextSize), 0, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new AbsoluteSizeSpan(normalTextSize), end, content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (textView != null) {
                textView.setText(string);
            }
        }
    }

    public DestRecSpannableView(@Nullable String tag, @NotNull IBNUIAdapterWrapper wrapper, int pattern, @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(context, "context");
        this.tag = tag;
        this.wrapper = wrapper;
        setOrientation(LinearLayout.HORIZONTAL);
        wrapper.inflate(context, R.layout.nsdk_layout_dest_rec_element_spannable_text, this, tag);
        textView = (TextView) findViewById(R.id.bnav_dest_rec_element_spannable);
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecSpannableView(String tag, IBNUIAdapterWrapper wrapper, int pattern, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Flags 0x10 and 0x20 default attrs to null and defStyleAttr to 0.
        this(tag, wrapper, pattern, context, (mask & 0x10) != 0 ? null : attrs, (mask & 0x20) != 0 ? 0 : defStyleAttr);
    }
}
