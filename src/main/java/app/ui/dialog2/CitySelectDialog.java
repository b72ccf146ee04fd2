/*
 * Dialog listing the city strings from LocationHelper.providers in a vertical RecyclerView.
 * Tapping a row reports that string to citySelectListener and dismisses; the close icon dismisses
 * without reporting. initListener uses the adapter built in initView, so initView must run first.
 */
package app.ui.dialog2;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.main.R;
import com.app.city.CityAdapter;

import app.city.CitySelectListener;

import annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

import app.glide.LocationHelper;

public class CitySelectDialog extends BaseDialog {

    private CityAdapter adapter;

    public CitySelectDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        adapter = new CityAdapter(context, LocationHelper.providers);

        // 设置垂直滚动
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_select_city;
    }

    @Override
    public void initListener() {
        adapter.setOnItemClickListener((view, position) -> onItemClick(view, position));

        Throttle.setClickThrottle(findViewById(R.id.iv_close), () -> closeDialog());
    }

    private void onItemClick(View view, int position){
        String item = adapter.getItem(position);
        // citySelectListener comes from BaseDialog; the local copy makes the null check and the
        // call use one reference.
        CitySelectListener listener1 = citySelectListener;
        if (listener1 != null) {
            listener1.onSelected(item);
        }

        // Dismisses even when no listener is set, so a tap always closes the dialog.
        dismiss();
    }

    private void closeDialog() {
        dismiss();
    }
}
