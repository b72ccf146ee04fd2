/*
 * Binds SpotItem rows that show an image, a name and two toggle icons for "want" and "visited"
 * states persisted in KvStore. The favourite and hidden key sets are cached when the adapter is
 * created. Each bind checks the item's name against these sets, picks the icon and writes the flag
 * back onto the item. Tapping a toggle stores the flipped flag, reloads that set and rebinds only
 * that row.
 */
package com.quasanex.feature.rid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.travel.SpotItem;
import com.app.ui.main.BaseRecyclerAdapter;
import com.app.main.ui2.ItemViewHolder;

import java.util.HashSet;
import java.util.List;

import navigate.gnskchdt.gaonengdrive.R;

import app.ads9.Throttle;

import app.imageloader.ImageLoader2;

import app.core.KvStore;

public class PlaceListAdapter extends BaseRecyclerAdapter<SpotItem,ItemViewHolder> {


    /**
     * These sets are snapshots and are refreshed only by the toggle methods.
     */
    private HashSet<String> wantedNames = KvStore.getInstance().getFavoriteKeys();
    private HashSet<String> visitedNames = KvStore.getInstance().getHiddenKeys();


    public PlaceListAdapter(Context context, List<SpotItem> items) {
        super(context, items);
    }

    @Override
    public void onBindItem(ItemViewHolder holder, int position) {
        ImageView iconView = (ImageView) holder.findView(R.id.iv_icon);

        ImageView wantImg = (ImageView) holder.findView(R.id.iv_want);
        ImageView visitImg = (ImageView) holder.findView(R.id.iv_visited);
        TextView titleView = (TextView) holder.findView(plib.core.video_player.R.id.tv_title);

        SpotItem item = getItem(position);

        ImageLoader2.displayWithError(iconView,item.img,15);
        titleView.setText(item.name);


        // A null or empty set means unchecked. Membership is by name, so items that share a name
        // share their state.
        if(wantedNames !=null&&!wantedNames.isEmpty()&& wantedNames.contains(item.name)){
            wantImg.setBackgroundResource(R.mipmap.ic_want_checked);
            item.isWant = true;
        }else{
            wantImg.setBackgroundResource(R.mipmap.ic_want_unchecked);
            item.isWant = false;
        }
        if(visitedNames !=null&&!visitedNames.isEmpty()&& visitedNames.contains(item.name)){

            visitImg.setBackgroundResource(R.mipmap.ic_visited_checked);
            item.isVisited = true;
        }else{
            visitImg.setBackgroundResource(R.mipmap.ic_visited_unchecked);
            item.isVisited = false;
        }



        // Click handlers are reattached on every bind and capture this row's item and position.
        Throttle.setClickThrottle(wantImg, ()->{
            toggleWant(item, position);
        });

        Throttle.setClickThrottle(visitImg, ()->{
            toggleVisited(item, position);
        });

    }


    private void toggleWant(SpotItem item, int position) {
        // The stored value is the negation of the current flag. For example, isWant false stores
        // true, and the reloaded set then makes the next bind show the checked icon.
        KvStore.getInstance().setFavoriteKey(item.name,!item.isWant);
        item.isWant = !item.isWant;
        wantedNames = KvStore.getInstance().getFavoriteKeys();

        // Rebinding the row re-derives both icons from the refreshed sets.
        notifyItemChanged(position);
    }

    private void toggleVisited(SpotItem item, int position) {
        KvStore.getInstance().setHiddenKey(item.name,!item.isVisited);
        item.isVisited= !item.isVisited;

        visitedNames = KvStore.getInstance().getHiddenKeys();
        notifyItemChanged(position);
    }

    @Override
    public ItemViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_place, parent, false);
        return new ItemViewHolder(view);
    }
}
