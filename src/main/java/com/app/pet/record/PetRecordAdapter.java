/*
 * A RecyclerView adapter for dated text records. Each row shows a record's content and date, plus
 * a delete icon whose click passes the row position to the OnDeleteListener. The adapter never
 * removes the item itself, so the listener's owner must update the data, for example by calling
 * setItems with the new list.
 */
package com.app.pet.record;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.app.ad.model.DatedContent;
import com.lib.common.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import app.ads9.Throttle;

public class PetRecordAdapter extends RecyclerView.Adapter<PetRecordAdapter.ViewHolder> {
    /**
     * This list is public, and changes made to it directly are not followed by
     * notifyDataSetChanged.
     */
    public List<DatedContent> items = new ArrayList<>();
    private OnDeleteListener listener;

    public PetRecordAdapter(OnDeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull @NotNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        // The row is inflated with attachToRoot false because RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.items_pet_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull @NotNull ViewHolder holder, int position) {
        DatedContent record = items.get(position);
        holder.contentText.setText(record.content);
        holder.dateText.setText(record.date);
        // The listener receives the position captured when the row was bound.
        Throttle.setClickThrottle(holder.deleteIcon, () -> deleteItem(position));
    }

    /**
     * The caller's elements are copied into the existing list rather than keeping the caller's
     * list, then every row is refreshed. Passing null makes addAll throw.
     */
    public void setItems(List<DatedContent> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    private void deleteItem(int position) {
        listener.delete(position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView dateText;
        private TextView contentText;
        private ImageView deleteIcon;

        /**
         * The row's views are looked up once per holder and reused on every bind.
         */
        public ViewHolder(@NonNull @NotNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_date);
            contentText = itemView.findViewById(R.id.tv_content);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnDeleteListener {
        void delete(int pos);
    }
}
