/*
 * Shows a light feedback notification: the view inflates its own layout with a gradient
 * background, then `update` fills a title and up to three buttons from a
 * `RGMMLightNotificationModel`. Each button is a text view inside a clickable frame at the same
 * index, and clicks on those frames or on the close frame go to `onClickListener`. `uiAdapt`
 * resizes button width, text size, frame padding and title text for landscape or portrait, and
 * changes nothing when `isCar` is true.
 */
package com.baidu.navisdk.pronavi.ui.lightfeedback

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.baidu.navisdk.embed.R
import com.baidu.navisdk.ui.util.ViewResourceUtil
import com.baidu.navisdk.util.common.LogUtil2

class LightFeedbackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Click callbacks read this property with a safe call when the click happens, so a null
     * listener makes clicks do nothing.
     */
    var onClickListener: OnClickListener? = null

    interface OnClickListener {
        fun onButtonClick(index: Int, buttonModel: ButtonModel)

        fun onCloseClick()
    }

    private val title by lazy { findViewById<TextView>(R.id.title) }

    private val button1 by lazy { findViewById<TextView>(R.id.button1) }
    private val button2 by lazy { findViewById<TextView>(R.id.button2) }
    private val button3 by lazy { findViewById<TextView>(R.id.button3) }

    private val flButton1 by lazy { findViewById<FrameLayout>(R.id.fl_button1) }
    private val flButton2 by lazy { findViewById<FrameLayout>(R.id.fl_button2) }
    private val flButton3 by lazy { findViewById<FrameLayout>(R.id.fl_button3) }

    private val flClose by lazy { findViewById<FrameLayout>(R.id.fl_close) }
    private val ivClose by lazy { findViewById<ImageView>(R.id.iv_close) }

    /**
     * `buttons` and `flButtons` are matched by index: the text view at i sits in the frame at i,
     * and `update` relies on both lists having the same three entries.
     */
    private val buttons by lazy { listOf(button1, button2, button3) }

    private val flButtons by lazy { listOf(flButton1, flButton2, flButton3) }

    init {
        // Inflation must happen here, before any lazy view property is read, because each lazy
        // property keeps the first `findViewById` result it gets.
        ViewResourceUtil.inflate(context, R.layout.nsdk_layout_light_feedback_view, this, true)
        // 渐变蓝色背景
        ViewResourceUtil.setViewResource(this, R.drawable.nsdk_nav_notification_gradient_blue_bg)
    }


    fun update(model: RGMMLightNotificationModel) {
        if (LogUtil2.UGC.isEnabled()) {
            LogUtil2.UGC.log("LightFeedbackView", "[update] $model")
        }

        title.text = model.title

        // `getOrNull` drops model buttons past the third; a model with 5 buttons shows only
        // indices 0 to 2.
        model.buttons.forEachIndexed { index, buttonModel ->
            buttons.getOrNull(index)?.let { btn ->
                btn.showButton(buttonModel)
            }
            flButtons.getOrNull(index)?.let { flBtn ->
                flBtn.showButton(index, buttonModel)
            }
        }
        // A model with 1 button hides indices 1 and 2 and removes their click listeners, so a
        // frame left over from an earlier model cannot report a stale button. With 3 or more
        // buttons this range is empty.
        for (i in model.buttons.size until flButtons.size) {
            buttons[i].visibility = View.GONE
            flButtons[i].visibility = View.GONE
            flButtons[i].setOnClickListener(null)
        }
        // The listener is attached again on every update, and it reads `onClickListener` only at
        // click time.
        flClose.setOnClickListener { onClickListener?.onCloseClick() }

        ViewResourceUtil.setViewResource(ivClose, R.drawable.bnav_ugc_main_card_close_icon)
        ViewResourceUtil.setViewResource(title, R.color.nsdk_rg_light_notification_title)
    }

    /**
     * 检测是竖屏还是横屏，设置不同的间距和大小
     */
    fun uiAdapt(curOrientation: Int, isCar: Boolean) {
        // In car mode the current sizes are kept.
        if (!isCar) {
            // Any value other than landscape, including an undefined orientation, gets the
            // portrait sizes.
            if (curOrientation == Configuration.ORIENTATION_LANDSCAPE) {
                adaptForLandscapeMap()
            } else {
                adaptForPortraitMap()
            }
        }
    }

    private fun adaptForPortraitMap() {
        updateButtonWidth(ViewResourceUtil.getDimensionPx(R.dimen.navi_dimens_60dp))
        updateButtonTextSize(ViewResourceUtil.getTextSizePx(R.dimen.navi_dimens_14dp).toFloat())
        updateFlButtonPadding(ViewResourceUtil.getDimensionPx(R.dimen.navi_dimens_4dp))
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewResourceUtil.getTextSizePx(R.dimen.navi_dimens_17dp).toFloat())
    }

    private fun adaptForLandscapeMap() {
        updateButtonWidth(ViewResourceUtil.getDimensionPx(R.dimen.navi_dimens_56dp))
        updateButtonTextSize(ViewResourceUtil.getTextSizePx(R.dimen.navi_dimens_13dp).toFloat())
        updateFlButtonPadding(ViewResourceUtil.getDimensionPx(R.dimen.navi_dimens_3dp))
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX, ViewResourceUtil.getTextSizePx(R.dimen.navi_dimens_15dp).toFloat())
    }


    private fun updateFlButtonPadding(paddingPx: Int) {
        flButtons.forEach { flButton ->
            flButton.setPadding(paddingPx, paddingPx, paddingPx, paddingPx)
        }
    }

    private fun updateButtonWidth(widthPx: Int) {
        buttons.forEach { button ->
            val layoutParams = button.layoutParams
            layoutParams.width = widthPx
            button.layoutParams = layoutParams
        }
    }

    private fun updateButtonTextSize(sizePx: Float) {
        buttons.forEach { button ->
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx)
        }
    }

    private fun TextView.showButton(buttonModel: ButtonModel) {
        visibility = View.VISIBLE
        text = buttonModel.text
        // the View overload is wanted here, not the TextView one
        ViewResourceUtil.setViewResource(this as View, R.drawable.nsdk_light_notification_button_bg)
    }

    private fun FrameLayout.showButton(
        index: Int,
        buttonModel: ButtonModel,
    ) {
        visibility = View.VISIBLE
        // The lambda keeps this update's index and model, so a click reports the button that was
        // shown at that moment.
        setOnClickListener { onClickListener?.onButtonClick(index, buttonModel) }
    }

    companion object
}
