/*
 * Dialog that lets the user build an ordered list of suggestion entries and returns it through a
 * SuggestionListener. showFor stores the count label and the listener, then shows the dialog.
 * initData seeds the list with one blank SuggestionInfo; the add button appends further entries,
 * and setItem fills an entry at an index from outside. Three confirm buttons each copy the
 * adapter's items and pass them to a different listener method before dismissing. Taps on an
 * entry's content view report its position instead.
 */
package map.route;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.navisdk.embed.R;
import com.app.core.App;
import com.widget.recycler.holder.ItemHolder;
import com.ui.route.adapter.SuggestionAdapter;

import java.util.ArrayList;
import java.util.List;

import app.toast.ToastUtil;

import app.annotation.ContextSource;

import app.ui8.BaseDialog;

import app.ads9.Throttle;

public class SuggestionDialog extends BaseDialog {
    private int count;
    private TextView countText;
    private RecyclerView recyclerView;
    private SuggestionAdapter adapter;
    private SuggestionListener listener5;
    private List<SuggestionResult.SuggestionInfo> suggestions;

    public SuggestionDialog(@NonNull @ContextSource Context context) {
        super(context);
    }

    @Override
    public void initView() {
        countText = findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilllili73);
        recyclerView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        adapter = new SuggestionAdapter(context, null);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void initListener() {
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiillil45), ()->onConfirmAll());
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiliiii9), ()->addEmptyItem());
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liilllili4i), ()->onConfirmNone());
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.llli6i), ()->onConfirmSelect());
        adapter.setHolderEventListener((view, holder, position) -> {
            onItemClicked(view, holder, position);
        });
    }

    private void onItemClicked(View view, ItemHolder holder, int position) {
        // Only taps on the content view report a position; other views in the row are ignored.
        if(view.getId() == R.id.tv_content){
            listener5.onItemSelected(position);
        }
    }
    private void addEmptyItem(){
        // Refuses to add while the last entry has no key, so at most one unfilled entry sits at
        // the end.
        if(adapter.items.get(adapter.items.size() -1).getKey()==null){
            ToastUtil.show(App.instance, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // Example: a filled seed entry gives size 1, so the new entry goes to position 1 and the
        // whole list is redrawn; with more entries, addItem's own update is relied on.
        if(adapter.items.size() == 1){
            adapter.addItem(null, adapter.items.size());
            adapter.notifyDataSetChanged();
        }else {
            adapter.addItem(null, adapter.items.size());
        }

    }
    private void onConfirmSelect(){
        // The first entry must have a key before confirming; otherwise a toast is shown and the
        // dialog stays open.
        if(adapter.items.get(0).getKey() == null){
            ToastUtil.show(App.instance, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // A copy is handed over, so later changes to the adapter's list do not reach the
        // listener's data.
        ArrayList<SuggestionResult.SuggestionInfo> list = new ArrayList<>(adapter.items);
        listener5.onConfirm(list);
        dismiss();
    }
    private void onConfirmAll(){
        if(adapter.items.get(0).getKey() == null){
            ToastUtil.show(App.instance, StringCipher.StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        ArrayList<SuggestionResult.SuggestionInfo> list = new ArrayList<>(adapter.items);
        listener5.onAddAll(list);
        dismiss();
    }
    private void onConfirmNone(){
        // With no first entry chosen, the dialog just closes without calling onReset.
        if(adapter.items.get(0).getKey() == null){
            dismiss();
            return;
        }
        ArrayList<SuggestionResult.SuggestionInfo> list = new ArrayList<>(adapter.items);
        listener5.onReset(list);
        dismiss();
    }

    @Override
    public void initData() {
        countText.setText(count + "");
        // Every initData starts again from a single blank entry and drops any earlier ones.
        suggestions = new ArrayList<>();
        suggestions.add(new SuggestionResult.SuggestionInfo());
        adapter.setItems(suggestions, true);
    }

    public void setItem(int index, SuggestionResult.SuggestionInfo info){
        adapter.setItem(info, index);
    }

    public void showFor(int count, SuggestionListener listener){
        // Both values are stored before show, so the count label and the button handlers have
        // them; listener5 is set nowhere else.
        this.count = count;
        this.listener5 = listener;
        super.show();
    }

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.iliiiiilii2;
    }

    public interface SuggestionListener{
        void onReset(List<SuggestionResult.SuggestionInfo> data);
        void onAddAll(List<SuggestionResult.SuggestionInfo> data);
        void onItemSelected(int index);
        void onConfirm(List<SuggestionResult.SuggestionInfo> data);
    }

}
