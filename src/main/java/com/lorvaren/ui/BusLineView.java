/*
 * Wraps one BusStationView in a horizontal scroller with its scrollbar hidden, and passes
 * bus-station data to that child view. The child is created while the view is built, so
 * setBusLineData reaches it once construction has finished.
 */
package com.lorvaren.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.welmevex.map.ui.BusStationView;

import java.util.List;

public class BusLineView extends HorizontalScrollView {
    private BusStationView lineView;

    public BusLineView(Context context) {
        // Passing null attrs sends construction through the two-argument constructor, so initView
        // runs on both paths.
        this(context, null);
    }


    private void initView(Context context) {
        setHorizontalScrollBarEnabled(false);
        lineView = new BusStationView(context);
        addView(lineView);
    }

    public void setBusLineData(List<BusLineResult.BusStation> stations, int startIndex, int endIndex, boolean futureIsWalk) {
        if (lineView != null) {
            // Passes the station list, the start and end indices and the walk flag to the child
            // view unchanged.
            lineView.setData(stations, startIndex, endIndex, futureIsWalk);
        }
    }

    public BusLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);

    }
}
