/*
 * Binds NaviRecord trip entries to list rows for BaseListAdapter: createItemHolder inflates the
 * row layout, and onBindItem fills its eight TextViews. Date, start and end are set as they are.
 * Distance, average speed and maximum speed each get a decoded suffix, and the speed count is
 * shown as it is. The trailing characters of all four are then recoloured and shrunk with spans.
 * The total time is reduced to whole hours and minutes and formatted with one of six patterns,
 * chosen by whether the hour is zero and by how many digits the hour and minutes have.
 */
package com.app.common;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsaria.kazuj.habes.NaviRecord;
import com.common.adapter.base.BaseListAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import ad.report.JsonUtils;

public class TripRecordAdapter extends BaseListAdapter<NaviRecord, ItemViewHolder> {

    public TripRecordAdapter(Context context, List<NaviRecord> list) {
        super(context, list);
    }

    @Override
    public void onBindItem(ItemViewHolder helper, int position) {
        // The views are looked up by id on every bind; the ids belong to the layout inflated in
        // createItemHolder.
        TextView tvData = (TextView) helper.findView(R.id.liilllili71);
        TextView tvStart = (TextView) helper.findView(R.id.liiillil54);
        TextView tvEnd = (TextView) helper.findView(R.id.liilllilii0);
        TextView tvMileage = (TextView) helper.findView(R.id.liilllili92);
        TextView tvDriveTime = (TextView) helper.findView(R.id.liiillil75);
        TextView tvSpeed = (TextView) helper.findView(R.id.liilllili10);
        TextView tvMaxSpeed = (TextView) helper.findView(R.id.llli00);
        TextView tvSpeedNum = (TextView) helper.findView(R.id.llli93);

        NaviRecord bean = getItem(position);
        tvData.setText(bean.getDate());
        tvStart.setText(bean.getStart());
        tvEnd.setText(bean.getEnd());


        // The spans below style the last two characters of this combined text, so it needs at
        // least two characters, or setSpan gets a negative start and throws.
        String speedText = bean.getTotalDistance() + StringCipher.StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        // The spans for this text and for the maximum speed cover the last four characters, so
        // each needs at least four.
        String speedTextTwo = bean.getAverageSpeed() + StringCipher.StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        String speedTextThree = bean.getMaxSpeed() + StringCipher.StringDecoder.decode(
                new byte[]{},
                new byte[]{}
        );
        // Has no suffix; its span covers only the final character, so for a count of 12 only the
        // "2" is styled.
        String speedTextFour = bean.getSpeedNum() + "";

        SpannableString spannableString = new SpannableString(speedText);
        // The colour is parsed from a decoded string by Color.parseColor, which throws
        // IllegalArgumentException if the string is not a valid colour.
        spannableString.setSpan(
                new ForegroundColorSpan(Color.parseColor(
                        StringCipher.StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                )),
                speedText.length() - 2,
                speedText.length(),
                0
        );
        // The second argument, true, makes 10 a size in dip rather than pixels; flags of 0 apply
        // the default span behaviour.
        spannableString.setSpan(
                new AbsoluteSizeSpan(10, true),
                speedText.length() - 2,
                speedText.length(),
                0
        );
        tvMileage.setText(spannableString);

        SpannableString spannableStringTwo = new SpannableString(speedTextTwo);
        spannableStringTwo.setSpan(
                new ForegroundColorSpan(Color.parseColor(
                        StringCipher.StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                )),
                speedTextTwo.length() - 4,
                speedTextTwo.length(),
                0
        );
        spannableStringTwo.setSpan(
                new AbsoluteSizeSpan(10, true),
                speedTextTwo.length() - 4,
                speedTextTwo.length(),
                0
        );
        tvSpeed.setText(spannableStringTwo);

        SpannableString spannableStringThree = new SpannableString(speedTextThree);
        spannableStringThree.setSpan(
                new ForegroundColorSpan(Color.parseColor(
                        StringCipher.StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                )),
                speedTextThree.length() - 4,
                speedTextThree.length(),
                0
        );
        spannableStringThree.setSpan(
                new AbsoluteSizeSpan(10, true),
                speedTextThree.length() - 4,
                speedTextThree.length(),
                0
        );
        tvMaxSpeed.setText(spannableStringThree);

        SpannableString spannableStringFour = new SpannableString(speedTextFour);
        spannableStringFour.setSpan(
                new ForegroundColorSpan(Color.parseColor(
                        StringCipher.StringDecoder.decode(
                                new byte[]{},
                                new byte[]{}
                        )
                )),
                speedTextFour.length() - 1,
                speedTextFour.length(),
                0
        );
        spannableStringFour.setSpan(
                new AbsoluteSizeSpan(10, true),
                speedTextFour.length() - 1,
                speedTextFour.length(),
                0
        );
        tvSpeedNum.setText(spannableStringFour);



        // total time is in milliseconds; split it into whole hours and remaining minutes
        long ms = bean.getTotalTime() / 1000;
        // A negative total is clamped, so it shows as zero minutes.
        ms = ms < 0 ? 0 : ms;
        // Integer division drops the remainders. For example, 5,430,000 ms becomes 5430 s, then 90
        // min, which gives hour 1 and minutes 30; 119,999 ms gives only 1 minute.
        ms = ms / 60;
        long hour = ms / 60;
        long minutes = ms % 60;
        // Under an hour, only the minutes are passed to JsonUtils.formatText, with a pattern
        // chosen by whether they have one digit or two.
        if (hour == 0) {
            if (minutes < 10) {
                tvDriveTime.setText(JsonUtils.formatText(StringCipher.StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), minutes));
            } else {
                tvDriveTime.setText(JsonUtils.formatText(StringCipher.StringDecoder.decode(
                        new byte[]{},
                        new byte[]{}
                ), minutes));
            }
        } else {
            // With at least one hour, both values are passed, and the pattern depends on both
            // digit counts. For example, 1 h 5 min takes this branch and then hour < 10.
            if (minutes < 10) {
                if (hour < 10) {
                    tvDriveTime.setText(JsonUtils.formatText(
                            StringCipher.StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                            hour, minutes));
                } else {
                    tvDriveTime.setText(JsonUtils.formatText(
                            StringCipher.StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                            hour, minutes));
                }
            } else {
                if (hour < 10) {
                    tvDriveTime.setText(JsonUtils.formatText(
                            StringCipher.StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                            hour, minutes));
                } else {
                    tvDriveTime.setText(JsonUtils.formatText(
                            StringCipher.StringDecoder.decode(
                                    new byte[]{},
                                    new byte[]{}
                            ),
                            hour, minutes));
                }
            }
        }
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout parameters, but attachToRoot is false, so the view is
        // returned detached for the adapter's caller to attach.
        View view = LayoutInflater.from(context).inflate(R.layout.ililll4, parent, false);
        return new ItemViewHolder(view);
    }
}
