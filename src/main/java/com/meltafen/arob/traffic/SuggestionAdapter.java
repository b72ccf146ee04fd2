/*
 * Shows address search suggestions in a RecyclerView, one row per suggestion with its key text and
 * address. Callers replace, append or clear the rows through setData, updateData and clear, and
 * each of these refreshes the whole list. onCreateViewHolder picks one of four row layouts from
 * the type passed at construction. onBindViewHolder fills the row and sends taps through a
 * throttled click handler to the OnSuggestionClickListener registered with setListener.
 */
package com.meltafen.arob.traffic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.ArrayList;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import annotation.ContextSource;

import app.ads9.Throttle;

/**
 * 地址搜索补全列表的适配器
 */

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {
    /**
     * Backing list for the rows. It is public, so code that changes it directly must call a notify
     * method itself, while updateData, setData and clear notify for it.
     */
    public List<SuggestionResult.SuggestionInfo> suggestions = new ArrayList<>();
    private OnSuggestionClickListener listener;

    /**
     * Fixed at construction: 0, 1 and 2 each select their own row layout, and any other value uses
     * the fallback layout. A value of 4 also hides the location icon when a row is bound.
     */
    private int layoutType = 0;

    public SuggestionAdapter() {
    }

    public SuggestionAdapter(int type) {
        layoutType = type;
    }

    /**
     * The listener is read when the tap happens, not when the row is bound, so setListener may be
     * called after rows are already showing; with no listener the tap is dropped.
     */
    private void dispatchClick(SuggestionResult.SuggestionInfo suggestionInfo) {
        if (listener != null) {
            listener.onSuggestionClick(suggestionInfo);
        }
    }

    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public void setListener(OnSuggestionClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @ContextSource
    @Override
    public ViewHolder onCreateViewHolder(
            @NonNull @ContextSource ViewGroup parent,
            int viewType
    ) {
        View view;
        if (layoutType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iliii5, parent, false);
        } else if (layoutType == 1) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iliii7, parent, false);
        } else if (layoutType == 2) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iliii9, parent, false);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.iliiil, parent, false);
        }
        return new ViewHolder(view);
    }

    /**
     * 更新数据
     *
     * @param data    数据
     * @param isClear 是否清除原来的数据
     */
    public void updateData(List<SuggestionResult.SuggestionInfo> data, boolean isClear) {
        // Example: with 3 rows showing, updateData(twoItems, false) leaves 5 rows, while
        // updateData(twoItems, true) leaves 2.
        if (isClear) {
            suggestions.clear();
        }
        // A null list is treated as empty, so setData(null) just clears the rows.
        if (data == null) {
            data = new ArrayList<>();
        }
        suggestions.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * 清空
     */
    public void clear() {
        suggestions.clear();
        notifyDataSetChanged();
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<SuggestionResult.SuggestionInfo> data) {
        updateData(data, true);
    }

    /**
     * 绑定ViewHolder
     *
     * @param holder   Holder
     * @param position 位置
     */
    @Override
    public void onBindViewHolder(
            @NonNull @ContextSource ViewHolder holder,
            int position
    ) {
        // Returns early instead of indexing into the list if a bind is requested while it holds
        // nothing.
        if (suggestions.isEmpty()) {
            return;
        }
        SuggestionResult.SuggestionInfo info = suggestions.get(position);
        holder.getKeyView().setText(info.key);
        holder.getAddressView().setText(info.address);
        // Only type 4, which falls through to the fallback layout, hides the location icon.
        // INVISIBLE keeps the icon's space in the layout, unlike GONE.
        if (layoutType == 4) {
            holder.getLocationView().setVisibility(View.INVISIBLE);
        }
        // The lambda captures this position's info, so when a recycled holder is bound again its
        // taps go to the item it now shows.
        Throttle.setClickThrottle(holder.itemView, () -> dispatchClick(info));
    }

    /**
     * 地址搜索补全列表的ViewHolder
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView keyView;
        private TextView addressView;
        private ImageView locationView;
        private View detailView;

        /**
         * Looks up the row's child views once per inflated row, so binding does not search the
         * view tree again. The IDs come from several resource classes, and findViewById returns
         * null for any ID the inflated layout lacks.
         */
        public ViewHolder(@NonNull @ContextSource View itemView) {
            super(itemView);
            keyView = itemView.findViewById(R.id.llli61);
            addressView = itemView.findViewById(com.baidu.navisdk.embed.R.id.tv_content);
            locationView = itemView.findViewById(plib.core.video_player.R.id.iv_location);
            detailView = itemView.findViewById(R.id.llliiill5l);
        }

        public TextView getKeyView() {
            return keyView;
        }

        public ImageView getLocationView() {
            return locationView;
        }

        public TextView getAddressView() {
            return addressView;
        }
    }

    /**
     * 地址搜索补全被点击的回调
     */
    public interface OnSuggestionClickListener {
        /**
         * 列表项被点击
         *
         * @param info 地址信息
         */
        void onSuggestionClick(SuggestionResult.SuggestionInfo info);
    }
}
