/*
 * Supplies the loading row for an OuterWrapAdapter. getView reuses or builds a LoadingView, then
 * passes the position to setState, which decides whether the view stays shown. LoadingView draws a
 * dim rounded panel holding a spinner and a decoded label, centred in a full-size layer that takes
 * touches.
 */
package app.map3;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import adapter.OuterWrapAdapter;

import app.ui5.DisplayUtils;

import text.StringDecoder;

public class LoadingViewFactory implements OuterWrapAdapter.ViewFactory {

    @Override
    public View getView(OuterWrapAdapter.Host adapter, View convertView, int position) {
        // Recycles convertView only when it is already a LoadingView; a null view or any other
        // view is replaced by a new one.
        LoadingView loadingView = (convertView instanceof LoadingView) ? (LoadingView) convertView : null;
        if (loadingView == null) {
            loadingView = new LoadingView(adapter.getContext(), adapter.getRetryAction());
        }
        // Runs on new and reused views alike, and the position serves as the state code tested in
        // setState.
        loadingView.setState(position);
        return loadingView;
    }

    /**
     * As an inner, non-static class, each instance holds its enclosing LoadingViewFactory, and
     * getView builds it with the adapter's context and retry action.
     */
    public class LoadingView extends LinearLayout {

        public LoadingView(Context context, final Runnable retryAction) {
            super(context);
            // Vertical, horizontally centred container whose only child is the layer built by
            // createLayout.
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER_HORIZONTAL);
            addView(createLayout(context));
        }

        private View createLayout(Context context) {
            RelativeLayout progressLayout = new RelativeLayout(context);
            progressLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setCornerRadius(DisplayUtils.dp2px(context, 6f));
            // ARGB 0xC0000000 is black at alpha 192 of 255, about 75% opaque, with corners of 6
            // scaled through dp2px.
            gradientDrawable.setColor(0xC0000000);
            LinearLayout newcontext = new LinearLayout(context);
            newcontext.setBackground(gradientDrawable);
            newcontext.setOrientation(LinearLayout.HORIZONTAL);
            newcontext.setPadding(DisplayUtils.dp2px(context, 10f), DisplayUtils.dp2px(context, 10f), DisplayUtils.dp2px(context, 10f), DisplayUtils.dp2px(context, 10f));
            RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // The two centre rules put the wrap-content panel in the middle of the match-parent
            // layer.
            rootLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            rootLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            newcontext.setLayoutParams(rootLayoutParams);
            ProgressBar progressBar = new ProgressBar(context, null, 0, android.R.style.Widget_Holo_Light_ProgressBar_Inverse);

            // The spinner is 25 by 25 after dp2px scaling, with 5 on each side, and its gravity
            // centres it in the row.
            LinearLayout.LayoutParams Layout = new LinearLayout.LayoutParams(DisplayUtils.dp2px(context, 25f), DisplayUtils.dp2px(context, 25f));
            Layout.gravity = Gravity.CENTER;
            Layout.setMargins(DisplayUtils.dp2px(context, 5f), 0, DisplayUtils.dp2px(context, 5f), 0);
            progressBar.setLayoutParams(Layout);

            TextView textView = new TextView(context);
            // The label's height is fixed at 30 while its width wraps the text, and centre gravity
            // aligns the text within that height.
            LinearLayout.LayoutParams textLayout = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, DisplayUtils.dp2px(context, 30f));
            textView.setTextColor(Color.WHITE);
            textView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            textView.setTextSize(16);
            textView.setGravity(Gravity.CENTER);
            textView.setPadding(DisplayUtils.dp2px(context, 5f), 0, DisplayUtils.dp2px(context, 5f), 0);
            textView.setLayoutParams(textLayout);

            newcontext.addView(progressBar);
            newcontext.addView(textView);
            progressLayout.addView(newcontext);
            // Being clickable and focusable, the layer consumes taps instead of passing them to
            // views beneath it.
            progressLayout.setClickable(true);
            progressLayout.setFocusableInTouchMode(true);
            progressLayout.setFocusable(true);

            return progressLayout;
        }

        // hides the loading view once state 2 is reached
        public void setState(int position) {
            // Any other value leaves the current visibility as it was.
            if (position == 2) {
                setVisibility(GONE);
            }
        }
    }
}
