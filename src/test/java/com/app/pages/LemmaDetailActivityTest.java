package com.app.pages;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.zalsaria.juyugiv.ResultList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LemmaDetailActivityTest {

    @Test
    public void theTappedEntryShowsItsTitleAndSummary() {
        // LemmaListFragment / TrafficAccidentFragment put the tapped list entry in the extras
        ResultList.ListBean entry = new ResultList.ListBean();
        entry.lemmaTitle = "故宫博物院";
        entry.summary = "明清两代的皇家宫殿";
        entry.desc = "北京市";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LemmaDetailActivity.class);
        intent.putExtra("", entry);

        LemmaDetailActivity activity = Robolectric.buildActivity(LemmaDetailActivity.class, intent).setup().get();

        assertEquals("故宫博物院",
                ((TextView) activity.findViewById(plib.core.video_player.R.id.tv_title)).getText().toString());
        assertEquals("明清两代的皇家宫殿",
                ((TextView) activity.findViewById(com.baidu.navisdk.embed.R.id.tv_content)).getText().toString());
    }
}
