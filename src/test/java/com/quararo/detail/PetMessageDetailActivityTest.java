package com.quararo.detail;

import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.model.ProductCatalog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class PetMessageDetailActivityTest {

    private static Intent openDetail(ProductCatalog.ListBean item) {
        Intent intent = new Intent();
        intent.putExtra(PetMessageDetailActivity.class.getSimpleName(), item);
        return intent;
    }

    @Test
    public void showsThePetAndItsFeatures() {
        ProductCatalog.ListBean item = new ProductCatalog.ListBean();
        item.json = new ProductCatalog.ListBean.JsonBean();
        item.json.name = "Corgi";
        item.json.introduce = "Short legs, big heart";
        item.json.feature = Arrays.asList("Friendly", "Playful");
        PetMessageDetailActivity activity = Robolectric.buildActivity(PetMessageDetailActivity.class,
                openDetail(item)).setup().get();

        assertEquals("Corgi", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Short legs, big heart", ((TextView) activity.findViewById(R.id.tv_introduce)).getText().toString());
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rv_feature)).getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void closesWithoutAPet() {
        PetMessageDetailActivity activity = Robolectric.buildActivity(PetMessageDetailActivity.class,
                openDetail(new ProductCatalog.ListBean())).setup().get();
        assertTrue(activity.isFinishing());
    }
}
