/*
 * Paints a view of fixed 246 by 67 dp: a rounded background, four rows of digit bitmaps, then a
 * vertically centred block of white wrapped text, optionally preceded by the ic_prohibit icon. The
 * constructor does all the preparation. It loads the digit bitmaps, records the largest tile size,
 * and fills digitRows with two shuffled rows of repeated digits, a row spelling the digits of
 * PageLauncher.getModelId() and a shuffled copy of that row. onDraw only reads this state, plus
 * the tip text it fetches from the ad configuration on every draw.
 */
package com.app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.app.config.AdConfigBean;
import com.base.ui.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.ui5.DisplayUtils;

import app.launch3.PageLauncher;

import app.ads2.AdSdkManager;

import cipher.StringDecoder;

/**
 * 绘制数字图片背景和提示文字的视图
 */

public class RewardTipsView extends View {

    /**
     * Filled once in the constructor with exactly four rows, in the order onDraw relies on: two
     * shuffled digit rows, the model id row and its shuffled copy.
     */
    private final List<List<Bitmap>> digitRows = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for every tile so onDraw allocates no rectangles.
     */
    private final Rect destRect = new Rect();
    private final int cornerRadius;

    private final Rect textBounds = new Rect();   
    private final TextPaint textPaint = new TextPaint();  
    private Bitmap prohibitBitmap;
    /**
     * Largest width and height among the loaded digit bitmaps; only the height is read, to space
     * the rows in onDraw.
     */
    private int maxTileWidth, maxTileHeight; 

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        
        paint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{})));
        // cornerRadius is 50 dp, more than half the 67 dp height, so the ends of the background
        // are fully round.
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), cornerRadius, cornerRadius, paint);
        
        paint.setColor(Color.parseColor(StringDecoder.decode(new byte[]{},new byte[]{})));

        // 绘制数字图片
        int top = 0;
        
        int left = DisplayUtils.dpToPx(getContext(), 25f);
        
        int drawLeft = 0;
        
        int index = 0;
        for (List<Bitmap> row : digitRows) {

            int start = left;
            
            // Row 1 starts at a fixed 10 pixels instead of the 25 dp margin used by the other
            // rows.
            if (index == 1){
                start = 10;
            }
            
            // Only rows 1 and 2 move down, each by (H - 3h) / 2 + h. For example, H = 200 and h =
            // 40 give steps of 80, so the rows sit at tops 0, 80, 160 and 160, and row 3 shares
            // row 2's line.
            if (index == 1 || index == 2){
               //根据控件高度和图片最大高度计算下一行图片的Y坐标
                top += (getHeight() - maxTileHeight * 3) / 2 + maxTileHeight;
                drawLeft = 0;
            }
            
            int draw_x = start + drawLeft;

            for (Bitmap bitmap : row) {
                //控制左右边距，超出则不再绘制
                if (draw_x > ( getWidth() - start * 2)){
                    break;
                }

                // Tiles are drawn at their natural size, so destRect matches each bitmap and
                // nothing is scaled.
                destRect.set(draw_x, top, draw_x + bitmap.getWidth(), top + bitmap.getHeight());
                canvas.drawBitmap(bitmap, null, destRect, null);
                
                draw_x += bitmap.getWidth();
                
            }

            // draw_x already includes start, so drawLeft becomes the row's end x. Row 3 does not
            // reset it, so it begins after row 2's last tile plus another margin.
            drawLeft += draw_x;
            index ++;
        }
        int textX = (getWidth() - textBounds.width()) / 2;
        int allowableTextWidth = getWidth();

        // With the icon, it is placed at x 30 and centred vertically. The text then starts 20 px
        // to its right and wraps within the view width minus the icon width and 100 px.
        if (prohibitBitmap != null) {
            float iconX = 30f;
            float iconY = (getHeight() - prohibitBitmap.getHeight()) / 2f;
            canvas.drawBitmap(prohibitBitmap, iconX, iconY, null);
            textX = (int) (iconX + prohibitBitmap.getWidth() + 20);
            allowableTextWidth = allowableTextWidth - (prohibitBitmap.getWidth() + 50 * 2);
        }
        
        canvas.save();
        AdConfigBean.AdConfigModel adConfig = AdSdkManager.getInstance().getAdConfig();
        // The tip text is read from the ad configuration on every draw; a missing config or empty
        // text falls back to the decoded default below.
        String textToDraw = adConfig != null ? adConfig.getTemplate().getRewardVideoTips() : null;
        
        if (TextUtils.isEmpty(textToDraw)){
            textToDraw = StringDecoder.decode(new byte[]{},new byte[]{});
        }
        
        // Wraps at allowableTextWidth; the layout's height centres the block vertically, and
        // save/restore undoes the translate.
        StaticLayout staticLayout = StaticLayout.Builder.obtain(textToDraw, 0, textToDraw.length(), textPaint, allowableTextWidth).build();
        canvas.translate(textX, (getHeight() - staticLayout.getHeight()) / 2f);
        staticLayout.draw(canvas);
        canvas.restore();
    }

  
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The size is always 246 by 67 dp, whatever the parent's measure specs ask for.
        setMeasuredDimension(DisplayUtils.dpToPx(getContext(), 246f), DisplayUtils.dpToPx(getContext(),67));
    }

    public RewardTipsView(Context context) {
        this(context, null);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public RewardTipsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        
        cornerRadius = DisplayUtils.dpToPx(context, 50f);
        
        // Converts 17 sp to pixels with the display metrics, so the text follows the user's font
        // scale.
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());

        Drawable drawables0 = ContextCompat.getDrawable(context, R.mipmap.ic_prohibit);
        // The icon is kept only when it is a BitmapDrawable; otherwise prohibitBitmap stays null
        // and onDraw draws the text without an icon.
        if (drawables0 instanceof BitmapDrawable) {
            prohibitBitmap = ((BitmapDrawable) drawables0).getBitmap();
        }

        paint.setStyle(Paint.Style.FILL);

        Drawable[] digitDrawables = new Drawable[10];

        digitDrawables[0] = ContextCompat.getDrawable(context, R.mipmap.inject_view_0);
        digitDrawables[1] = ContextCompat.getDrawable(context, R.mipmap.inject_view_1);
        digitDrawables[2] = ContextCompat.getDrawable(context, R.mipmap.inject_view_2);
        digitDrawables[3] = ContextCompat.getDrawable(context, R.mipmap.inject_view_3);
        digitDrawables[4] = ContextCompat.getDrawable(context, R.mipmap.inject_view_4);
        digitDrawables[5] = ContextCompat.getDrawable(context, R.mipmap.inject_view_5);
        digitDrawables[6] = ContextCompat.getDrawable(context, R.mipmap.inject_view_6);
        digitDrawables[7] = ContextCompat.getDrawable(context, R.mipmap.inject_view_7);
        digitDrawables[8] = ContextCompat.getDrawable(context, R.mipmap.inject_view_8);
        digitDrawables[9] = ContextCompat.getDrawable(context, R.mipmap.inject_view_9);

        List<Bitmap> digits = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            Drawable drawable = digitDrawables[i];
            // Digits that are not BitmapDrawables are dropped, so the list can hold fewer than ten
            // entries.
            if (drawable instanceof BitmapDrawable) {
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();

                maxTileWidth = Math.max(maxTileWidth, bitmap.getWidth());
                maxTileHeight = Math.max(maxTileHeight, bitmap.getHeight());

                digits.add(bitmap);
            }
        }


        // 将数字列表重复两次
        digits.addAll(digits);
        // Each addAll doubles the list, so ten bitmaps become 20 and then 40 before shuffling.
        digits.addAll(digits);
        Collections.shuffle(digits);

        digitRows.add(digits);



        // The second row is an independent shuffle of the same 40 tiles.
        List<Bitmap> shuffledDigits = new ArrayList<>(digits);
        Collections.shuffle(shuffledDigits);

        digitRows.add(shuffledDigits);

        // 没有 modelId 时沿用上一行的图片
        List<Bitmap> knownModelIdBitmaps = shuffledDigits;
        String modelId = PageLauncher.getModelId();
        if (!TextUtils.isEmpty(modelId)){
            knownModelIdBitmaps = new ArrayList<>();
           
            // Each character that parses as a digit maps to its bitmap, in order. Other characters
            // throw and are skipped, so "a7-3" yields tiles for 7 and 3.
            for (int i = 0; i < modelId.length(); i++) {
                char ch = modelId.charAt(i);
                int digit;
                try {
                    digit = Integer.parseInt(String.valueOf(ch));
                    Drawable drawable = digitDrawables[digit];
                    if (drawable instanceof BitmapDrawable) {
                        knownModelIdBitmaps.add(((BitmapDrawable) drawable).getBitmap());
                    } 
                } catch (Exception e) {
                }
                
            }
        }
        
        digitRows.add(knownModelIdBitmaps);
        
        // The fourth row holds the model id tiles in random order.
        List<Bitmap> ret = new ArrayList<>(knownModelIdBitmaps);
        Collections.shuffle(ret);
        digitRows.add(ret);
        
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(textSize);
    }
}
