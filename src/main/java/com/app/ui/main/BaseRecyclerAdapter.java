/*
 * Wraps a list of data items in a RecyclerView adapter that can add one header view before them
 * and one footer view after them. Adapter positions run header, then data, then footer: with a
 * header, three items and a footer, the count is 5, positions 1 to 3 map to data indexes 0 to 2,
 * and position 4 is the footer. Subclasses supply item holders and binding, and header and footer
 * holders wrap the stored views directly. Click listeners are attached when a holder is created,
 * so they must be set before the list first lays out or they reach only later holders.
 */
package com.app.ui.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.list.recycler.adapter.HolderAdapter;
import com.widget.recycler.holder.BaseViewHolder;

import codec.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import utils.ClickUtils;

/**
 * RecyclerView adapter with an optional header view and footer view around the data items.
 */
public abstract class BaseRecyclerAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int TYPE_HEADER = 110;
    public static final int TYPE_FOOTER = 120;

    public OnHolderEventListener<VH> holderEventListener;
    public View headerView;
    public View footerView;
    /**
     * Owned copy of the data; the constructor copies into a new list, so later changes to the
     * caller's list do not show here.
     */
    public List<T> items;
    public Context context;
    /** The same context and item list under the names some subclasses use. */
    public Context mContext;
    /**
     * Points at the same list object as items, so every change through either name is seen by
     * both.
     */
    public List<T> mDataList;

    private View.OnClickListener itemClickListener;
    private OnItemTouchListener itemTouchListener;

    public BaseRecyclerAdapter(Context context, List<T> items) {
        this.items = new ArrayList<T>();
        this.context = context;
        this.mContext = context;
        this.mDataList = this.items;
        // A null list leaves the adapter empty instead of failing.
        if (null != items)
            this.items.addAll(items);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // Header and footer types get a plain holder around the stored view, and every other type
        // goes to the subclass hook.
        switch (viewType) {
            case TYPE_HEADER:
                holder = new BaseViewHolder(headerView);
                break;
            case TYPE_FOOTER:
                holder = new BaseViewHolder(footerView);
                break;
            default:
                holder = onCreateItemViewHolder(parent, viewType);
                break;
        }
        // The touch listener takes precedence: when both are set, the plain click listener is
        // never attached.
        if (itemTouchListener != null) {
            ClickUtils.setOnClick(holder.itemView, () -> dispatchItemClick(holder));
            // Returning true from the long-click handler consumes the event, so a long press does
            // not also fire the click.
            holder.itemView.setOnLongClickListener(v -> dispatchItemLongClick(holder, v));
        } else if (itemClickListener != null) {
            holder.itemView.setOnClickListener(itemClickListener);
        }
        return holder;
    }

    private void dispatchItemClick(BaseViewHolder holder) {
        // The position is read at click time, so it counts the header row and follows later
        // inserts and removals; RecyclerView reports NO_POSITION if the holder is no longer bound.
        itemTouchListener.onItemClick(holder.itemView, holder.getAdapterPosition());
    }

    private boolean dispatchItemLongClick(BaseViewHolder holder, View v) {
        itemTouchListener.onItemLongClick(v, holder.getAdapterPosition());
        return true;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            onBindHeaderFooter(holder);
        } else {
            // Unchecked cast: a holder reaches here only from onCreateItemViewHolder, so it is of
            // the subclass's holder type.
            onBindItem((VH) holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + items.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, because the header count is at most 1.
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }

        if (position < getHeaderCount() + items.size()) {
            // Data rows pass their adapter position, not the data index, to the type hook.
            return getDataItemViewType(position);
        }

        return TYPE_FOOTER;
    }

    public abstract void onBindItem(VH holder, int position);

    /**
     * Makes the holder of a data item. Subclasses override this hook or one of the hooks it hands on to
     * (createItemHolder, onCreateItemHolder, createHolder, onCreateHolder): each hands on to the next.
     */
    public VH onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public VH createItemHolder(ViewGroup parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public VH onCreateItemHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public VH createHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    /**
     * End of the creation chain; reaching it means no subclass overrode any hook.
     */
    public VH onCreateHolder(ViewGroup parent, int viewType) {
        throw new IllegalStateException(getClass().getName() + " makes no item holder");
    }

    public void onBindHeaderFooter(BaseViewHolder holder) {
    }

    public void onItemViewAttached(View view, int position) {
    }

    public int getDataItemViewType(int position) {
        // The default RecyclerView implementation returns 0, which does not clash with the header
        // and footer types.
        return super.getItemViewType(position);
    }

    public int getHeaderCount() {
        return headerView == null ? 0 : 1;
    }

    public int getFooterCount() {
        return footerView == null ? 0 : 1;
    }

    public int getDataIndex(int position) {
        // Turns an adapter position into a list index, e.g. position 3 with a header gives index
        // 2.
        return position - getHeaderCount();
    }

    public void setHeaderView(View headerView) {
        if (headerView == null) {
            // Null is rejected; removeHeader is the way to drop the header.
            throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void removeHeader() {
        if (headerView != null) {
            headerView = null;
        }
        // Notifies even when there was no header, which rebinds every row.
        notifyDataSetChanged();
    }

    public void setFooterView(View footerView) {
        if (footerView == null) {
            throw new RuntimeException(StringDecoder.decode(new byte[] {}, new byte[] {}));
        }
        this.footerView = footerView;
        notifyDataSetChanged();
    }

    public void removeFooter() {
        if (footerView != null) {
            footerView = null;
        }
        notifyDataSetChanged();
    }

    /**
     * isClear true replaces the content, false appends to it; null adds nothing, but still clears
     * and notifies.
     */
    public void setItems(List<T> items, boolean isClear) {
        if (isClear) {
            this.items.clear();
        }
        if (null == items) {
            items = new ArrayList<T>();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setData(List<T> items, boolean isClear) {
        setItems(items, isClear);
    }

    public T getItem(int position) {
        // Header and footer positions have no data item and give null.
        if (position < getHeaderCount()) {
            return null;
        }
        if (position >= getHeaderCount() + items.size()) {
            return null;
        }
        return items.get(getDataIndex(position));
    }

    public T getPlaceholderItem() {
        return null;
    }

    /**
     * Takes an adapter position and subtracts the header to find the list index.
     */
    public void setItem(T item, int position) {
        items.set(position - getHeaderCount(), item);
        notifyItemChanged(position);
    }

    public void addItem(T item, int position) {
        insertItem(item, position);
    }

    /**
     * Takes a list index and adds the header count only for the notification, e.g. index 0 with a
     * header notifies position 1.
     */
    public void insertItem(T item, int position) {
        items.add(position, item);
        notifyItemInserted(position + getHeaderCount());
    }

    /**
     * Takes an adapter position; positions on the header or footer return false and change
     * nothing.
     */
    public boolean removeItem(int position) {
        if (position < getHeaderCount() || position >= getHeaderCount() + items.size()) {
            return false;
        }
        boolean removed = items.remove(getDataIndex(position)) != null;
        notifyItemRemoved(position);
        return removed;
    }

    public boolean isFull() {
        // True once the list holds 500 or more items.
        return items.size() >= 500;
    }

    public long getAnimDuration() {
        return 600;
    }

    public void setItemTouchListener(OnItemTouchListener itemTouchListener) {
        this.itemTouchListener = itemTouchListener;
    }

    public void setItemClickListener(View.OnClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemClickListener(OnItemTouchListener listener) {
        setItemTouchListener(listener);
    }

    public void setOnItemClickListener(OnItemTouchListener listener) {
        setItemTouchListener(listener);
    }

    public void setStepClickListener(OnHolderEventListener<VH> listener) {
        setHolderEventListener(listener);
    }

    public void setButtonClickListener(OnHolderEventListener<VH> listener) {
        setHolderEventListener(listener);
    }

    public void setHolderEventListener(OnHolderEventListener<VH> listener) {
        this.holderEventListener = listener;
    }

    public interface OnItemTouchListener {
        void onItemClick(View view, int position);

        default void onItemLongClick(View view, int position) {
        }
    }

    public interface OnHolderEventListener<H> extends HolderAdapter.OnHolderEventListener<H> {
        @Override
        void onEvent(View v, H holder, int position);
    }
}
