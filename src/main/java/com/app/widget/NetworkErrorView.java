/*
 * Relative layout that inflates the network-error layout into itself and exposes its image, title
 * text and reload button as public fields for callers to fill in and wire up.
 */
package com.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import navigate.gnskchdt.gaonengdrive.R;

public class NetworkErrorView extends RelativeLayout {
    public ImageView errorImage;
    public TextView errorText;
    public Button reloadButton;

    public NetworkErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this view as root attaches the layout's views as children, so the lookups
        // below find them.
        View view = LayoutInflater.from(context).inflate(R.layout.view_network_err, this);
        reloadButton = view.findViewById(R.id.reloadPageBtn);
        errorImage = view.findViewById(R.id.net_error_img);
        errorText = view.findViewById(R.id.net_error_title);
    }
}
