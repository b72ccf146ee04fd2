/*
 * Draws a bus line as a horizontal strip of stations: a coloured track with an icon per station,
 * optional badges above it, and each station name written vertically below it, one character per
 * line. setData turns the search result's stations into records, works out totalWidth and
 * measuredHeight, and may queue a scroll. onMeasure reports those sizes, and onDraw lays the
 * stations out left to right from the same spacing values. The view expects a HorizontalScrollView
 * as its parent, because both queuing and applying the scroll cast getParent() to one.
 */
package com.welmevex.map.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.annotation.Nullable;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.kwad.sdk.R;

import java.util.ArrayList;
import java.util.List;

import data.Record;

import app.media.DensityUtil;

import codec.StringDecoder;

public class BusStationView extends View
{
    private Paint textPaint;
    private float textSize;
    private Paint linePaint;
    private int textColor;
    /**
     * Icon for intermediate stations; its width becomes iconWidth, which onDraw also uses as the
     * icon's height when centring it in the track.
     */
    private Bitmap stationIcon;
    private int iconWidth;
    /**
     * Horizontal gap between neighbouring station icons, in pixels.
     */
    private int stationSpacing;
    private int topPadding;
    private int edgePadding;
    /**
     * Height of the track bar; station icons and selection markers are centred vertically inside
     * it.
     */
    private int rowHeight;
    /**
     * Full track width set by setData: padding on both sides, plus one iconWidth per station, plus
     * one stationSpacing between each pair. onMeasure adds startIcon's width on top of it.
     */
    private int totalWidth;
    /**
     * Built by setData; while this is null or empty nothing is drawn and onMeasure falls back to
     * the default size.
     */
    private List<Record> stations;
    /**
     * Reused by every onDraw call to hold the track rectangle.
     */
    private Rect rect;
    private Bitmap startIcon;
    private Bitmap endIcon;
    private Bitmap badgeIcon;
    private int activeTextColor;
    private int charSpacing;
    /**
     * Pending horizontal scroll offset, where zero means none; onDraw applies it once to the
     * parent and then clears it.
     */
    private int scrollTarget;
    private Bitmap selectedStartIcon;
    private Bitmap selectedEndIcon;
    private int gap;
    private int labelOffset;
    private int secondaryTextColor;
    /**
     * Height computed in setData from the longest station name and returned by onMeasure.
     */
    private int measuredHeight;
    

    public BusStationView(Context context) {
        this(context, null);
    }
    

    // Remembers the offset that brings the given station towards the middle; it is applied on the next draw.
    private void scrollToStation(final int index) {
        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView)this.getParent();
        final int measuredWidth = horizontalScrollView.getMeasuredWidth();
        // A track that already fits inside the scroll view needs no scrolling, so nothing is
        // queued.
        if (this.totalWidth <= measuredWidth) {
            return;
        }
        // The parent is reset to the left edge first, so the queued offset is an absolute position
        // from the start of the track.
        horizontalScrollView.scrollTo(0, 0);
        final int startX = this.topPadding + this.edgePadding;
        final int iconWidth = this.iconWidth;
        // Centre of the station's icon: padding, plus index icons and index gaps, plus half an
        // icon. With padding 18, iconWidth 30, spacing 80 and index 5 this gives 18 + 150 + 15 +
        // 400 = 583 px.
        final int scrollTarget = startX + iconWidth * index + iconWidth / 2 + this.stationSpacing * index;
        final int halfWidth = measuredWidth / 2;
        // A station left of the viewport's middle is already visible at offset 0. With a 1080 px
        // viewport the half is 540, so 583 carries on.
        if (scrollTarget <= halfWidth) {
            return;
        }
        // Near the end the offset is clamped to the largest reachable scroll, totalWidth minus
        // viewport width. Otherwise the station is centred, giving 583 - 540 = 43.
        if (scrollTarget >= this.totalWidth - measuredWidth) {
            this.scrollTarget = this.totalWidth - measuredWidth;
        }
        else {
            this.scrollTarget = scrollTarget - halfWidth;
        }
    }
    
    /**
     * Loads colours, paints, pixel sizes and bitmaps once. onDraw, setData and scrollToStation all
     * read these fields, so this must run first; the two-argument constructor ensures it does.
     */
    private void initResources(final Context context) {
        final Resources.Theme theme = context.getTheme();
        this.textColor = Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{}));
        this.activeTextColor = this.getResources().getColor(R.color.black, theme);
        this.secondaryTextColor = this.getResources().getColor(navigate.gnskchdt.gaonengdrive.R.color.iiiiiiiii, theme);
        (this.textPaint = new Paint()).setAntiAlias(true);
        this.textPaint.setColor(this.textColor);
        // Text size also stands in for the width of one character when onDraw centres names under
        // the icons.
        this.textSize = DensityUtil.sp2px(context, 14.0f);
        this.textPaint.setTextSize(this.textSize);
        (this.linePaint = new Paint()).setAntiAlias(true);
        this.linePaint.setColor(this.getResources().getColor(navigate.gnskchdt.gaonengdrive.R.color.ililiiil, theme));
        // dp values are converted to pixels here, so every later layout calculation works in
        // screen pixels.
        this.stationSpacing = DensityUtil.dp2px(context, 27.0f);
        this.topPadding = DensityUtil.dp2px(context, 4.0f);
        this.edgePadding = DensityUtil.dp2px(context, 2.0f);
        this.charSpacing = DensityUtil.dp2px(context, 2.0f);
        this.gap = DensityUtil.dp2px(context, 5.0f);
        this.rowHeight = DensityUtil.dp2px(context, 20.0f);
        this.labelOffset = DensityUtil.dp2px(context, 13.0f);
        this.rect = new Rect();
        this.startIcon = BitmapFactory.decodeResource(this.getResources(), navigate.gnskchdt.gaonengdrive.R.mipmap.iliiiiiliil);
        this.endIcon = BitmapFactory.decodeResource(this.getResources(), navigate.gnskchdt.gaonengdrive.R.mipmap.iliiiiiliii);
        this.stationIcon = BitmapFactory.decodeResource(this.getResources(), navigate.gnskchdt.gaonengdrive.R.mipmap.iliiiiilii7);
        this.badgeIcon = BitmapFactory.decodeResource(this.getResources(), navigate.gnskchdt.gaonengdrive.R.mipmap.iliiiiilii9);
        this.selectedStartIcon = BitmapFactory.decodeResource(this.getResources(), navigate.gnskchdt.gaonengdrive.R.mipmap.ililiill6);
        this.selectedEndIcon = BitmapFactory.decodeResource(this.getResources(), navigate.gnskchdt.gaonengdrive.R.mipmap.ililiill7);
        this.iconWidth = this.stationIcon.getWidth();
    }
    
    /**
     * Returns the x of a selected-station marker: flush left for the first station, flush right
     * against totalWidth for the last, and centred on the station icon otherwise. The start flag
     * picks which marker bitmap's width is used.
     */
    private int getIconX(final int position, final int stationX, final boolean start) {
        if (position == 0) {
            return 0;
        }
        if (position == this.stations.size() - 1) {
            return this.totalWidth - (start ? this.selectedStartIcon : this.selectedEndIcon).getWidth();
        }
        return stationX + this.stationIcon.getWidth() / 2 - (start ? this.selectedStartIcon : this.selectedEndIcon).getWidth() / 2;
    }
    
    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        // Nothing is drawn until setData has supplied at least one station.
        if (this.stations != null && !this.stations.isEmpty()) {
            StringDecoder.decode(new byte[]{}, new byte[]{});
            StringDecoder.decode(new byte[]{}, new byte[]{});
            // The track starts below the badge row, at top = badge height + gap, which leaves y 0
            // to top free for badges.
            final int height = this.badgeIcon.getHeight();
            final int gap = this.gap;
            final int top = height + gap;
            // The track bar runs from the middle of the start icon to totalWidth.
            this.rect.set(this.startIcon.getWidth() / 2, top, this.totalWidth, this.rowHeight + top);
            canvas.drawRect(this.rect, this.linePaint);
            final Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
            final float lineHeight = fontMetrics.bottom - fontMetrics.top;
            // Vertical offset that centres an icon of side iconWidth inside the track.
            final int iconTop = (this.rowHeight - this.iconWidth) / 2 + top;
            int position = 0;
            int stationX = 0;
            for (int i = 0; i < this.stations.size(); ++i) {
                final Record record = this.stations.get(i);
                // x advances by one icon plus one gap per station, starting at half the start
                // icon's width. With a start icon of 40, iconWidth 30 and spacing 80, the stations
                // sit at 20, 130 and 240.
                if (position == 0) {
                    stationX = this.startIcon.getWidth() / 2;
                }
                else {
                    stationX += this.iconWidth + this.stationSpacing;
                }
                // The first and last stations get their own end icons; the end icon is shifted
                // left by one iconWidth from stationX.
                if (i == 0) {
                    canvas.drawBitmap(this.startIcon, 0.0f, top + (this.rowHeight - this.startIcon.getHeight()) / 2.0f, this.linePaint);
                }
                else if (i == this.stations.size() - 1) {
                    canvas.drawBitmap(this.endIcon, (float)(stationX - this.iconWidth), top + (this.rowHeight - this.endIcon.getHeight()) / 2.0f, this.linePaint);
                }
                else {
                    canvas.drawBitmap(this.stationIcon, (float)stationX, (float)iconTop, this.linePaint);
                }
                // Badges are drawn at y 0, above the track, and only for records whose flag is
                // set. setData fills in only name and priority on each record.
                if (record.flag) {
                    int badgeX = 0;
                    if (position == 0) {
                        badgeX = 0;
                    }
                    else if (position == this.stations.size() - 1) {
                        if (record.type != 0) {
                            badgeX = this.totalWidth - this.badgeIcon.getWidth();
                        }
                        else {
                            badgeX = stationX - this.stationSpacing;
                        }
                    }
                    else {
                        // The type decides where the badge sits relative to the station.
                        switch (record.type) {
                            // Any type other than 0 or 1 centres the badge over the station icon;
                            // type 1 shifts it three quarters of a spacing left, and type 0 a full
                            // spacing left.
                            default: {
                                badgeX = stationX + this.stationIcon.getWidth() / 2 - this.badgeIcon.getWidth() / 2;
                                break;
                            }
                            case 1: {
                                badgeX = stationX - this.stationSpacing * 3 / 4;
                                break;
                            }
                            case 0: {
                                badgeX = stationX - this.stationSpacing;
                                break;
                            }
                        }
                    }
                    canvas.drawBitmap(this.badgeIcon, (float)badgeX, 0.0f, this.linePaint);
                }
                // Priority picks the colour and marker. Priority 1 (the start index from setData)
                // uses activeTextColor and the start marker, priority 2 (the end index) uses
                // secondaryTextColor and the end marker, and anything else keeps textColor with no
                // marker.
                int color = this.textColor;
                switch (record.priority) {
                    case 2: {
                        color = this.secondaryTextColor;
                        canvas.drawBitmap(this.selectedEndIcon, (float)this.getIconX(position, stationX, false), top + (this.rowHeight - this.selectedEndIcon.getHeight()) / 2.0f, this.linePaint);
                        break;
                    }
                    case 1: {
                        color = this.activeTextColor;
                        canvas.drawBitmap(this.selectedStartIcon, (float)this.getIconX(position, stationX, true), top + (this.rowHeight - this.selectedStartIcon.getHeight()) / 2.0f, this.linePaint);
                        break;
                    }
                }
                // The shared paint's colour is set for every station, because the paint keeps
                // whatever colour it was last given.
                this.textPaint.setColor(color);
                int textY = top + this.rowHeight + this.labelOffset;
                float textX;
                // Text x centres one character, taken as textSize wide, under the station: around
                // stationX itself for the first station and around the icon's middle for the
                // others.
                if (i == 0) {
                    textX = stationX - this.textSize / 2.0f;
                }
                else {
                    textX = stationX + this.iconWidth / 2.0f - this.textSize / 2.0f;
                }
                // Station names are drawn vertically, one character per line.
                for (int j = 0; j < record.name.length(); ++j) {
                    // fontMetrics.top is negative, so subtracting it puts the glyph's top at
                    // textY. Each following character moves down by lineHeight plus charSpacing,
                    // truncated to whole pixels.
                    canvas.drawText(String.valueOf(record.name.charAt(j)), textX, (float)textY - fontMetrics.top, this.textPaint);
                    textY = (int)(textY + (lineHeight + this.charSpacing));
                }
                // position always equals i here, since both start at 0 and rise together.
                ++position;
            }
            // The queued scroll is applied after drawing and then reset, so it runs only once.
            if (this.scrollTarget > 0) {
                ((HorizontalScrollView)this.getParent()).scrollTo(this.scrollTarget, 0);
                this.scrollTarget = 0;
            }
        }
    }
    
    /**
     * When stations are present the measure specs are ignored: width is totalWidth plus the start
     * icon's width, and height is measuredHeight, both taken from setData.
     */
    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        if (this.stations == null || this.stations.isEmpty()) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        this.setMeasuredDimension(this.totalWidth + this.startIcon.getWidth(), this.measuredHeight);
    }
    
    /**
     * Replaces the station list from a bus line search result; a null or empty list returns early
     * and keeps the previous data. startIndex and endIndex mark stations by position, and if the
     * two are equal only the start mark is set. requestLayout then triggers a new measure and
     * draw.
     */
    public void setData(final List<BusLineResult.BusStation> list, final int startIndex, final int endIndex, final boolean scrollToStart) {
        if (list == null || list.isEmpty()) {
            return;
        }
        this.stations = new ArrayList<Record>();
        new ArrayList<>();
        int position = 0;
        String longestName = "";
        for (final BusLineResult.BusStation busStation : list) {
            final Record record = new Record();
            record.name = busStation.getTitle();
            // The longest title sets the view's height, because names are stacked one character
            // per line.
            if (record.name.length() > longestName.length()) {
                longestName = record.name;
            }
            if (position == startIndex) {
                record.priority = 1;
            }
            else if (position == endIndex) {
                record.priority = 2;
            }
            this.stations.add(record);
            ++position;
        }
        // Example with padding 18 (4 dp + 2 dp at density 3), iconWidth 30, spacing 80 and 20
        // stations: 36 + 600 + 1520 = 2156 px.
        this.totalWidth = (this.topPadding + this.edgePadding) * 2 + this.iconWidth * this.stations.size() + (this.stations.size() - 1) * this.stationSpacing;
        final int length = longestName.length();
        final Paint.FontMetrics fontMetrics = this.textPaint.getFontMetrics();
        // Character height, rounded to the nearest pixel.
        final int charHeight = (int)(fontMetrics.bottom - fontMetrics.top + 0.5f);
        // Height stacks the badge, gap, track, label offset and the longest name's characters,
        // with a charSpacing between each pair; a 4-character name with charHeight 50 and
        // charSpacing 6 adds 200 + 18.
        this.measuredHeight = this.badgeIcon.getHeight() + this.gap + this.rowHeight + this.labelOffset + charHeight * length + this.charSpacing * (length - 1);
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final String sizeText = StringDecoder.decode(new byte[]{}, new byte[]{}) + this.totalWidth
                + StringDecoder.decode(new byte[]{}, new byte[]{}) + this.measuredHeight;
        // A negative startIndex means there is no start station, so no scroll is queued.
        if (startIndex >= 0 && scrollToStart) {
            this.scrollToStation(startIndex);
        }
        this.requestLayout();
    }
    
    /**
     * Layout inflation constructor; resources are loaded here, so every instance has its paints
     * and bitmaps before setData or drawing.
     */
    public BusStationView(final Context context, @Nullable final AttributeSet set) {
        super(context, set);
        this.initResources(context);
    }


}
