package com.quararo.detail;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.model.ProductCatalog;
import com.meltafen.elifofajo.kava.StarMessageAdapter;

import app.imageloader.ImageLoader2;
import navigate.gnskchdt.gaonengdrive.R;

/**
 * One pet of the pet message page: picture, name, introduction and its features (with star ratings).
 * The pet comes in the extra named after this class; without one the page closes.
 */
public class PetMessageDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object extra = getIntent().getSerializableExtra(PetMessageDetailActivity.class.getSimpleName());
        if (!(extra instanceof ProductCatalog.ListBean) || ((ProductCatalog.ListBean) extra).json == null) {
            finish();
            return;
        }
        ProductCatalog.ListBean.JsonBean pet = ((ProductCatalog.ListBean) extra).json;
        setContentView(R.layout.activity_pet_message_detail);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tv_name)).setText(pet.name);
        ((TextView) findViewById(R.id.tv_introduce)).setText(pet.introduce);
        ImageLoader2.displayWithError((ImageView) findViewById(R.id.iv_pic), pet.pic, 10);
        RecyclerView features = findViewById(R.id.rv_feature);
        features.setLayoutManager(new LinearLayoutManager(this));
        features.setAdapter(new StarMessageAdapter(this, pet.feature));
    }
}
