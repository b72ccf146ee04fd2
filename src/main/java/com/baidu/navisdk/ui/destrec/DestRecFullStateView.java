package com.baidu.navisdk.ui.destrec;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.navisdk.embed.R;
import com.baidu.navisdk.model.datastruct.destrec.DestRecElementData;
import com.baidu.navisdk.ui.adapter.i.IBNUIAdapterWrapper;
import com.baidu.navisdk.util.common.LogUtil2;

import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.NotNull;

import kotlin.Metadata;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@Metadata(d1 = "\0J\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0003\n\u0002\u0018\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u0002\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\u0018\0 \u00182\u00020\u00012\u00020\u0002:\u0001\u0018B=\u0012\b\u0010\u0003\u001a\u0004\u0018\u00010\u0004\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\u0006\u0010\u0007\u001a\u00020\b\u0012\u0006\u0010\t\u001a\u00020\n\u0012\n\b\u0002\u0010\u000b\u001a\u0004\u0018\u00010\f\u0012\b\b\u0002\u0010\r\u001a\u00020\b\u00a2\u0006\u0002\u0010\u000eJ\b\u0010\u0007\u001a\u00020\bH\u0016J\u0010\u0010\u0014\u001a\u00020\u00152\u0006\u0010\u0016\u001a\u00020\u0017H\u0016R\u0010\u0010\u000f\u001a\u0004\u0018\u00010\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0011\u001a\u0004\u0018\u00010\u0012X\u0082\u0004\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\bX\u0082\u0004\u00a2\u0006\u0002\n\0R\u0010\u0010\u0013\u001a\u0004\u0018\u00010\u0010X\u0082\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0019", d2 = {"Lcom/baidu/navisdk/ui/destrec/DestRecFullStateView;",
        "Landroidx/constraintlayout/widget/ConstraintLayout;", "Lcom/baidu/navisdk/ui/destrec/DestRecUiElement;", "tag",
        "", "wrapper", "Lcom/baidu/navisdk/ui/adapter/i/IBNUIAdapterWrapper;", "pattern", "", "context",
        "Landroid/content/Context;", "attrs", "Landroid/util/AttributeSet;", "defStyleAttr",
        "(Ljava/lang/String;Lcom/baidu/navisdk/ui/adapter/i/IBNUIAdapterWrapper;ILandroid/content/Context;Landroid/util/AttributeSet;I)V",
        "bigText", "Landroid/widget/TextView;", "leftDrawable", "Landroid/widget/ImageView;", "smallText", "update", "",
        "data", "Lcom/baidu/navisdk/model/datastruct/destrec/DestRecElementData;", "Companion",
        "platform-common-ui_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class DestRecFullStateView extends ConstraintLayout implements DestRecUiElement {
    @Nullable
    private final TextView smallText;
    @Nullable
    private final TextView bigText;
    @Nullable
    private final ImageView leftDrawable;

    static {
        new Companion(null);
    }

    @Override
    public void update(@NotNull DestRecElementData data) {
        Intrinsics.checkNotNullParameter(data, "data");
        List<String> list = StringsKt.split(data.text, new String[]{"%s"}, false, 0);
        LogUtil2 logNavi = LogUtil2.PRO_NAV;
        if (logNavi.isEnabled()) {
            logNavi.log("DestRecFullStateView", "data=" + data + ", list=" + list);
        }
        if (list.size() >= 2) {
            TextView smallText = this.smallText;
            if (smallText != null) {
                smallText.setText(list.get(1));
            }
            TextView bigText = this.bigText;
            if (bigText != null) {
                String second = data.value;
                bigText.setText(second != null ? second : "");
            }
        }
    }

    public DestRecFullStateView(@Nullable String tag, @NotNull IBNUIAdapterWrapper wrapper, int pattern, @NotNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkNotNullParameter(wrapper, "wrapper");
        Intrinsics.checkNotNullParameter(context, "context");
        wrapper.inflate(context, R.layout.nsdk_layout_dest_rec_element_full_state_view, this, tag);
        this.smallText = (TextView) findViewById(R.id.bnav_dest_rec_element_small_text);
        this.bigText = (TextView) findViewById(R.id.bnav_dest_rec_element_big_text);
        this.leftDrawable = (ImageView) findViewById(R.id.bnav_dest_rec_it_left_drawable);
    }

    // Default-argument constructor: bits in mask pick the default attrs and defStyleAttr.
    public DestRecFullStateView(String tag, IBNUIAdapterWrapper wrapper, int pattern, Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(tag, wrapper, pattern, context, (mask & 0x10) != 0 ? null : attrs, (mask & 0x20) != 0 ? 0 : defStyleAttr);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
