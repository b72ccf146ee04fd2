/*
 * Row view for a JSON viewer. It inflates a layout holding a left text, a right text and an
 * expand/collapse icon into this vertical LinearLayout, and exposes calls to show, hide, fill and
 * listen to each part. The text size is clamped and stored in a static field shared by every
 * instance, and the icon is resized to match it. Callers can also append further child views after
 * the inflated content with addCustomView.
 */
package com.evralin.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.core.browser.R;
import com.app.theme.adapter.ThemedAdapter;

import app.auth3.StringFogDecryptor;

/**
 * @描述: json查看item view
 */
public class JsonItemView extends LinearLayout {

    private TextView leftText;
    private TextView rightText;
    private ImageView icon;
    private Context context;
    /**
     * Static, so the last setTextSize call on any row sets the value every row reads. It starts at
     * 12, the lower clamp bound.
     */
    public static int textSize = 12;

    public JsonItemView(Context context) {
        this(context, null);
    }

    public JsonItemView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JsonItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before initView because inflation uses this context.
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        // With attachToRoot set to true, the inflated content becomes children of this view, so
        // the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.jsonviewer_layout_item_view, this, true);
        leftText = findViewById(R.id.tv_left);
        rightText = findViewById(R.id.tv_right);
        icon = findViewById(R.id.iv_icon);
    }

    public void setRightColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * Clamps the size to 12 to 30 before storing it: 8 becomes 12, 40 becomes 30, and 17.6 passes
     * the clamp and is truncated to 17 by the int cast. Both texts take that size in sp, and the
     * right text color is reset to ThemedAdapter.colorDivider, replacing any earlier
     * setRightColor. The icon side is the same number in dp with a top margin of a fifth of the
     * pixels, so 20 at density 2 gives a 40px square and an 8px margin.
     */
    public void setTextSize(float textSize) {
        if (textSize < 12)
            textSize = 12;
        else if (textSize > 30)
            textSize = 30;
        JsonItemView.textSize = (int) textSize;
        leftText.setTextSize(JsonItemView.textSize);
        rightText.setTextSize(JsonItemView.textSize);
        rightText.setTextColor(ThemedAdapter.colorDivider);
        int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, JsonItemView.textSize, getResources()
                .getDisplayMetrics());
        // The cast requires the icon's parent in the inflated layout to be a LinearLayout; any
        // other params type throws ClassCastException.
        LinearLayout.LayoutParams params = (LayoutParams) icon.getLayoutParams();
        params.height = pixel;
        params.width = pixel;
        params.topMargin = pixel / 5;
        icon.setLayoutParams(params);
    }

    /**
     * 设置左边文本
     */
    public void setLeftText(CharSequence text) {
        // A null text still makes the view visible but keeps the text it already had.
        leftText.setVisibility(View.VISIBLE);
        if (text != null)
            leftText.setText(text);
    }

    /**
     * 获取右边文本
     */
    public CharSequence getRightText() {
        return rightText.getText();
    }

    /**
     * 设置右边文本点击事件
     */
    public void setRightTextClickListener(OnClickListener l) {
        rightText.setOnClickListener(l);
    }

    /**
     * 设置右边文本
     */
    public void setRightText(CharSequence text) {
        rightText.setVisibility(View.VISIBLE);
        // Follows the same null rule as setLeftText: the view is shown even when the text is left
        // unchanged.
        if (text != null)
            rightText.setText(text);
    }

    /**
     * 隐藏右边文本
     */
    public void hideRightText() {
        rightText.setVisibility(View.GONE);
    }

    /**
     * 隐藏左边文本
     */
    public void hideLeftText() {
        leftText.setVisibility(View.GONE);
    }

    /**
     * 设置展开或者折叠
     */
    public void setIconExpanded(boolean expand) {
        icon.setVisibility(View.VISIBLE);
        // true selects the plus drawable and false the minus one, and the content description
        // switches with it.
        icon.setImageResource(expand ? R.drawable.jsonviewer_plus : R.drawable.jsonviewer_minus);
        icon.setContentDescription(expand ? StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}) : StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
    }

    /**
     * 隐藏图标
     */
    public void hideIcon() {
        icon.setVisibility(View.GONE);
    }

    /**
     * 设置图标点击事件
     */
    public void setIconClickListener(OnClickListener l) {
        icon.setOnClickListener(l);
    }

    /**
     * 自定义View
     */
    public void addCustomView(View view) {
        // Views without layout params get this layout's defaults. addViewInLayout appends at index
        // -1, the end, and this call does not request a new layout pass.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = generateDefaultLayoutParams();
            if (params == null)
                throw new IllegalArgumentException(StringFogDecryptor.decryptString(new byte[]{}, new byte[]{}));
        }
        addViewInLayout(view, -1, params);
    }
}
