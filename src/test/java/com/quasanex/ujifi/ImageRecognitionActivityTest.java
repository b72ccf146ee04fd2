package com.quasanex.ujifi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.zalsaria.data.entity.RecognitionResult;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class ImageRecognitionActivityTest {

    private static RecognitionResult result(String name, String description) {
        RecognitionResult.CommonResultBean.BaikeInfoBean info = new RecognitionResult.CommonResultBean.BaikeInfoBean();
        info.setDescription(description);
        RecognitionResult.CommonResultBean bean = new RecognitionResult.CommonResultBean();
        bean.setName(name);
        bean.setBaike_info(info);
        List<RecognitionResult.CommonResultBean> list = new ArrayList<>();
        list.add(bean);
        RecognitionResult result = new RecognitionResult();
        result.setResult(list);
        return result;
    }

    @Test
    public void showsTheRecognisedThing() {
        ImageRecognitionActivity activity = Robolectric.buildActivity(ImageRecognitionActivity.class,
                new Intent().putExtra("", result("Rose", "A flowering shrub"))).setup().get();

        assertEquals("Rose", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView related = activity.findViewById(R.id.recyclerView);
        ViewGroup page = (ViewGroup) related.getParent();
        TextView description = null;
        for (int i = 0; i < page.getChildCount(); i++) {
            if (page.getChildAt(i).getId() == R.id.tv_content) {
                description = (TextView) page.getChildAt(i);
            }
        }
        assertEquals("A flowering shrub", description.getText().toString());
        assertEquals(1, related.getAdapter().getItemCount());
    }

    @Test
    public void aNewPhotoWithoutARecognitionServerEndsInTheErrorMessage() throws Exception {
        ImageRecognitionActivity activity = Robolectric.buildActivity(ImageRecognitionActivity.class,
                new Intent().putExtra("", result("Rose", "A flowering shrub"))).setup().get();

        Intent photo = new Intent().putExtra("", Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        activity.onActivityResult(1, Activity.RESULT_OK, photo);
        for (int i = 0; i < 200 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertNotNull(ShadowToast.getLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("1000"));
        assertEquals("Rose", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }
}
