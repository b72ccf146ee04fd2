/*
 * An Android screen that reads a category name from its launching intent, builds a preset list of
 * selectable text items for that name, and shows it in a vertical RecyclerView. Tapping a row
 * flips its selection, and the text of actionView then acts as a mode switch: while any row is
 * selected, the action deletes the selected rows; otherwise it opens an InputDialog whose
 * submitted text is appended as a new row. The adapter is created in initViews and used by
 * setListeners and initData, so initViews must run before either of them. The adapter's items list
 * is shared state that is read and changed directly by the add, delete, toggle and refresh paths.
 */
package com.app.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.content.model.SelectableItem;
import com.app.ui.adapter.SelectableItemAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import plib.core.video_player.R;

import util.StringCipher;

import app.ui9.InputDialog;

import app.ads9.Throttle;

public class CategoryItemsActivity extends BaseActivity {

    private TextView  titleView;
    /**
     * Its displayed text is read back by onActionClick to choose between deleting and adding, and
     * toggleSelection rewrites it whenever the selection changes.
     */
    private TextView actionView;

    private RecyclerView  recyclerView;

    private SelectableItemAdapter adapter;
    /**
     * Kept so refresh can rebuild the same preset list without reading the intent again.
     */
    private String currentCategory;

    /**
     * Replaced by a new dialog on each add action; only the latest one is referenced.
     */
    private InputDialog picker;

    @Override
    public int getLayoutId() {
        return navigate.gnskchdt.gaonengdrive.R.layout.llliii;

    }

    @Override
    public void initViews() {
        titleView = findViewById(R.id.tv_title);
        actionView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiliiii6);

        recyclerView = findViewById(navigate.gnskchdt.gaonengdrive.R.id.lllllliill19);
        // Starts with no data; initData fills it through setItems once the category is known.
        adapter = new SelectableItemAdapter(this, null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void setListeners() {

        // Both header buttons and the action view route their clicks through Throttle rather than
        // setting plain click listeners.
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.llililiiil), this::closePage);
        Throttle.setClickThrottle(findViewById(navigate.gnskchdt.gaonengdrive.R.id.liiillil1i), this::refresh);

        Throttle.setClickThrottle(actionView, this::onActionClick);

        // A row touch only toggles selection; it does not open or change the item's text.
        adapter.setItemTouchListener(this::toggleSelection);


    }

    @Override
    public void initData() {
        // The extra must be present, because createItems calls hashCode on the category directly
        // and a null value would throw there.
        currentCategory = getIntent().getStringExtra(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        
        titleView.setText(currentCategory);


        List<SelectableItem> data = createItems(currentCategory);

        adapter.setItems(data, true);

    }

    /**
     * Uses the two-step lookup that a Java string switch uses: the hash picks a candidate case,
     * equals confirms it, and the resulting index selects a fixed preset. The presets hold 7, 8,
     * 7, 6, 7 and 8 items for indexes 0 to 5. For example, a name that matches the case for hash
     * 659854439 yields index 0 and seven items. Any other name yields -1 and an empty list.
     */
    private List<SelectableItem> createItems(String category){
        List<SelectableItem> data = new ArrayList<>();
        // map the category name to its preset index; unknown names give an empty list
        int index;
        switch (category.hashCode()){
            case 656630217:
                // The equals check is needed because different strings can share a hash code; a
                // collision with the wrong text falls to -1 and gives an empty list.
                index = category.equals(StringCipher.decrypt(new byte[]{}, new byte[]{})) ? 5 : -1;
                break;
            case 659854439:
                index = category.equals(StringCipher.decrypt(new byte[]{}, new byte[]{})) ? 0 : -1;
                break;
            case 746025131:
                index = category.equals(StringCipher.decrypt(new byte[]{}, new byte[]{})) ? 3 : -1;
                break;
            case 860279571:
                index = category.equals(StringCipher.decrypt(new byte[]{}, new byte[]{})) ? 1 : -1;
                break;
            case 916989173:
                index = category.equals(StringCipher.decrypt(new byte[]{}, new byte[]{})) ? 2 : -1;
                break;
            case 921047445:
                index = category.equals(StringCipher.decrypt(new byte[]{}, new byte[]{})) ? 4 : -1;
                break;
            default:
                index = -1;
                break;
        }
        // Each case adds its items in a fixed order, and that order is the row order on screen.
        switch (index){
            case 0:
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                break;
            case 1:
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                break;
            case 2:
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                break;
            case 3:
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                break;
            case 4:
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                break;
            case 5:
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                data.add(new SelectableItem(StringCipher.decrypt(new byte[]{}, new byte[]{})));
                break;
            default:
                break;
        }
        return data;
    }

    /**
     * Inserting at the current size appends the new row at the end. The full notifyDataSetChanged
     * then redraws every row, not just the inserted one.
     */
    private void addItem(String text){

        adapter.insertItem(new SelectableItem(text), adapter.items.size());
        adapter.notifyDataSetChanged();


    }

    private void closePage(){
        finish();
    }

    /**
     * Rebuilds from the preset, so any rows added or deleted since the screen opened are discarded
     * and the list returns to its initial content.
     */
    private void refresh(){
        titleView.setText(currentCategory);

        List<SelectableItem> data = createItems(currentCategory);

        adapter.setItems(data, true);
    }

    private void onActionClick(){
        // The label comparison ignores case. It matches the text that toggleSelection sets while
        // at least one row is selected, and that match is what selects delete mode.
        if (actionView.getText().toString().equalsIgnoreCase(StringCipher.decrypt(new byte[]{}, new byte[]{}))){
            // Selected rows are gathered into a separate list first, because removing from
            // adapter.items while the for-each loop is still walking it would throw
            // ConcurrentModificationException.
            List<SelectableItem> data = new ArrayList<>();
            for (SelectableItem item : adapter.items){
                if (item.isSelected){
                    data.add(item);
                }
            }
            for (SelectableItem item : data){
                adapter.items.remove(item);
            }
            adapter.notifyDataSetChanged();

            // After the selected rows are gone nothing is selected, so the label is switched back
            // to the add-mode text by hand.
            actionView.setText(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }else {
            picker = new InputDialog(this);
            // The cast picks the dialog's submit-listener type for the method reference; each
            // submitted string then goes to addItem.
            picker.showWithListener((InputDialog.OnSubmitListener) this::addItem);
        }
    }

    /**
     * Flips one row and then scans the whole list to set the action label. For example, selecting
     * row 2 in an unselected list makes hasChecked true and switches the label to delete mode.
     * Deselecting that same row makes the scan find nothing and restores the add-mode label.
     */
    private void toggleSelection(View view, int position){
        SelectableItem item = adapter.getItem(position);
        item.isSelected = !item.isSelected;
        adapter.notifyItemChanged(position);

        boolean hasChecked = false;
        // The loop has no early exit, so every row is checked even after a selected one is found;
        // the result is only whether at least one is selected.
        for (SelectableItem element : adapter.items){
            if (element.isSelected) hasChecked = true;
        }

        if (hasChecked){
            actionView.setText(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }else {
            actionView.setText(StringCipher.decrypt(new byte[]{}, new byte[]{}));
        }

    }

}
