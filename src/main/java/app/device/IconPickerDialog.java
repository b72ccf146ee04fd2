/*
 * Dialog that shows six icons in a three-column grid and marks as selected the one whose resource
 * id is stored in MMKV. Tapping a different icon clears the old selection, stores the new id under
 * the same key, passes it to the listener given to showWithListener, and closes the dialog. The
 * cancel view only closes it. initListener uses the adapter that initView creates, so initView
 * must have run first.
 */
package app.device;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalsaria.menu.MenuItem2;
import com.ui.icon.IconAdapter;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.annotation.ContextSource;

import app.codec.StringDecoder;

import app.ads9.Throttle;
import app.ui8.BaseDialog;

public class IconPickerDialog extends BaseDialog {

    /**
     * Created in initView; it is null until then.
     */
    private IconAdapter adapter;

    public IconPickerDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lllllliill2;
    }

    @Override
    public void initView() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lllllliill19);
        // 1. 准备数据
        List<MenuItem2> iconList = buildIconList();

        // 2. 设置当前选中
        int savedIconId = MMKV.defaultMMKV().decodeInt(StringDecoder.decode(new byte[]{}, new byte[]{}), R.mipmap.liilli);
        // When nothing is stored, the default is R.mipmap.liilli, the first icon. A stored id not
        // in the list leaves no item selected.
        for (MenuItem2 item : iconList) {
            if (item.icon == savedIconId) {
                item.isSelected = true;
            }
        }

        adapter = new IconAdapter(getContext(), iconList);

        // 3. 设置 GridLayoutManager（每行3个）
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        // Clicks on the cancel view go through Throttle, and the handler only dismisses.
        Throttle.setClickThrottle(findViewById(R.id.iiiilll), this::onCancelClicked);
        // Item 点击
        adapter.setOnItemClickListener(this::onItemClick);
    }

    @Override
    public void initData() {
    }

    /**
     * 选择图标监听接口
     * 当用户选择图标后回调，返回所选图标的资源ID。
     */

    public interface IconSelectListener {
        void onIconSelected(int resId);
    }

    /**
     * Null until showWithListener sets it. onItemClick calls it without a null check, so the
     * dialog must be opened through showWithListener.
     */
    private IconSelectListener listener3;

    /**
     * Tapping the item that is already selected returns at once. Nothing is saved, no callback
     * runs, and the dialog stays open.
     */
    private void onItemClick(View view, int position) {
        MenuItem2 item = adapter.getItem(position);
        if (item.isSelected) {
            return;
        }
        // 取消旧的选中
        for (int i = 0; i < adapter.items.size(); i++) {
            // Each item still marked selected is cleared and its row refreshed, so at most one
            // stays selected.
            MenuItem2 o = adapter.items.get(i);
            if (o.isSelected) {
                o.isSelected = false;
                adapter.notifyItemChanged(i);
            }
        }

        // 选中当前点击的
        item.isSelected = true;
        adapter.notifyItemChanged(position);

        // 保存到 MMKV
        MMKV.defaultMMKV().encode(StringDecoder.decode(new byte[]{}, new byte[]{}), item.icon);

        // 回调
        listener3.onIconSelected(item.icon);
        // The dialog closes only after the id is saved and the listener has been called.
        dismiss();
    }

    private void onCancelClicked() {
        dismiss();
    }

    // 构建图标数据（6个图标）
    private List<MenuItem2> buildIconList() {
        // List order is grid order: with three columns, the six icons fill two rows.
        List<MenuItem2> list = new ArrayList<>();

        list.add(new MenuItem2(R.mipmap.liilli, StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new MenuItem2(R.mipmap.iili, StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new MenuItem2(R.mipmap.illliiiii, StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new MenuItem2(R.mipmap.ilill, StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new MenuItem2(R.mipmap.iliililli, StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        list.add(new MenuItem2(R.mipmap.liil, StringDecoder.decode(new byte[]{}, new byte[]{}), false));
        return list;
    }

    /**
     * The listener is assigned right after show(). Opening with plain show() leaves it null.
     */
    public void showWithListener(IconSelectListener listener) {
        super.show();
        this.listener3 = listener;
    }
}
