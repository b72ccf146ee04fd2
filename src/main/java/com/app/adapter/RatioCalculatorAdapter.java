/*
 * Drives a fixed list of three calculator cards, each reading numbers from its own inputs and
 * showing a ratio. onBindViewHolder sets the card's title and labels by position, shows the third
 * input only on the first card, and attaches a throttled click handler to resultView. That handler
 * validates and parses the inputs for the same position, then writes the ratio as a percentage to
 * valueView and as a plain factor to descView. The adapter holds no data of its own; everything is
 * read from and written to the views of each ViewHolder.
 */
package com.app.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.ads9.Throttle;

import app.toast.ToastUtil;

import com.app.core.App;

import navigate.gnskchdt.gaonengdrive.R;

import org.jetbrains.annotations.NotNull;

import cipher.StringDecoder;

public class RatioCalculatorAdapter extends RecyclerView.Adapter<RatioCalculatorAdapter.ViewHolder> {

    @NonNull
    @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // One layout serves every position, and the per-card differences are applied later in
        // onBindViewHolder; attachToRoot is false so RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.illilill8, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        // Card 0 is the only one with three inputs. Each branch sets the visibility of the third
        // row because a recycled holder may arrive with that row left visible or hidden by an
        // earlier bind.
        if(position == 0){
            holder.titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelOne.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelTwo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelThree.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelThree.setVisibility(View.VISIBLE);
            holder.inputThree.setVisibility(View.VISIBLE);
        }else if(position == 1){
            holder.titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelOne.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelTwo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelThree.setVisibility(View.GONE);
            holder.inputThree.setVisibility(View.GONE);
        }else{
            holder.titleView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelOne.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelTwo.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            holder.labelThree.setVisibility(View.GONE);
            holder.inputThree.setVisibility(View.GONE);
        }
        // The handler captures the position passed to this bind, so the formula it applies matches
        // the labels set above.
        Throttle.setClickThrottle(holder.resultView, () -> {
            String one = holder.inputOne.getText().toString();
            String two = holder.inputTwo.getText().toString();
            String three = holder.inputThree.getText().toString();
            // Each branch stops at the first empty field and shows a toast for it, so a click
            // reports only one missing value.
            if(position == 0){
                if(TextUtils.isEmpty(one)){
                    ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if(TextUtils.isEmpty(two)){
                    ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if(TextUtils.isEmpty(three)){
                    ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                double oneD;
                double twoD;
                double threeD;
                try {
                    oneD = Double.parseDouble(one);
                    twoD = Double.parseDouble(two);
                    threeD = Double.parseDouble(three);
                } catch (NumberFormatException e) {
                    // Text that is not a valid double ends the click silently, with no toast, and
                    // the previous result stays on screen.
                    return;
                }
                // The result is two divided by one, then by three. For one=5, two=10 and three=4
                // that gives 10/5/4 = 0.5, shown as 50 in valueView after scaling by 100 and as
                // 0.5 in descView. A zero divisor gives Infinity or NaN rather than an exception.
                holder.valueView.setText(
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (twoD/oneD/threeD) * 100)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                holder.descView.setText(
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), twoD/oneD/threeD)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }else if(position == 1){
                if(TextUtils.isEmpty(one)){
                    ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if(TextUtils.isEmpty(two)){
                    ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                double oneD;
                double twoD;
                try {
                    oneD = Double.parseDouble(one);
                    twoD = Double.parseDouble(two);
                } catch (NumberFormatException e) {
                    return;
                }
                // Cards 1 and 2 use the formula one/two. With one=3 and two=4, valueView gets 75
                // from 0.75 × 100 and descView gets 0.75, each formatted with a decoded pattern
                // and followed by a decoded suffix.
                holder.valueView.setText(
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (oneD/twoD) * 100)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                holder.descView.setText(
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), oneD/twoD)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }else{
                if(TextUtils.isEmpty(one)){
                    ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                if(TextUtils.isEmpty(two)){
                    ToastUtil.showMessage(App.instance, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    return;
                }
                double oneD;
                double twoD;
                try {
                    oneD = Double.parseDouble(one);
                    twoD = Double.parseDouble(two);
                } catch (NumberFormatException e) {
                    return;
                }
                // Same validation and formula as the card 1 branch.
                holder.valueView.setText(
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), (oneD/twoD) * 100)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
                holder.descView.setText(
                        String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), oneD/twoD)
                                + StringDecoder.decode(new byte[]{}, new byte[]{})
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // The card count is fixed, and every position other than 0 and 1 takes the two-input
        // branch in onBindViewHolder.
        return 3;
    }

    /**
     * Keeps the card's views so that each bind and click reads them without repeated lookups. As
     * an inner class it holds a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView valueView;
        private TextView descView;
        private TextView labelOne;
        private TextView labelTwo;
        private TextView labelThree;
        private EditText inputOne;
        private EditText inputTwo;
        private EditText inputThree;
        private TextView resultView;

        /**
         * Each lookup searches the inflated card, with ids drawn from several resource classes. An
         * id the layout lacks leaves its field null, and later binds then fail with a
         * NullPointerException.
         */
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(plib.core.video_player.R.id.tv_title);
            valueView = itemView.findViewById(R.id.llli4l);
            descView = itemView.findViewById(R.id.llli50);
            labelOne = itemView.findViewById(com.baidu.navisdk.embed.R.id.tv_content_1);
            labelTwo = itemView.findViewById(com.baidu.navisdk.embed.R.id.tv_content_2);
            labelThree = itemView.findViewById(com.baidu.navisdk.embed.R.id.tv_content_3);
            inputOne = itemView.findViewById(R.id.iiliiii2);
            inputTwo = itemView.findViewById(R.id.iiliiii3);
            inputThree = itemView.findViewById(R.id.iiliiii4);
            resultView = itemView.findViewById(R.id.liiliiii6);
        }
    }
}
