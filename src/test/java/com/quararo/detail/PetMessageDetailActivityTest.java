package com.quararo.detail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.ui3.PetMessageFragment;
import com.app.model.ProductCatalog;
import com.quararo.list.adapter.PetGridAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

@RunWith(RobolectricTestRunner.class)
public class PetMessageDetailActivityTest {

    @Test
    public void tappingAPetInTheListShowsItAndItsFeatures() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PetMessageFragment.newInstance()).commitNow();
        ProductCatalog.ListBean item = new ProductCatalog.ListBean();
        item.json = new ProductCatalog.ListBean.JsonBean();
        item.json.name = "Corgi";
        item.json.introduce = "Short legs, big heart";
        item.json.feature = Arrays.asList("Friendly", "Playful");
        RecyclerView grid = host.findViewById(R.id.rv_data);
        ((PetGridAdapter) grid.getAdapter()).setData(List.of(item), true);   // the list the server answers with
        shadowOf(Looper.getMainLooper()).idle();

        grid.getChildAt(0).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        PetMessageDetailActivity detail = Robolectric.buildActivity(PetMessageDetailActivity.class, opened).setup().get();

        assertEquals("Corgi", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Short legs, big heart", ((TextView) detail.findViewById(R.id.tv_introduce)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_feature)).getAdapter().getItemCount());
    }
}
