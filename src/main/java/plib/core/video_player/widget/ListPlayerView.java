package plib.core.video_player.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.ArrayList;
import java.util.List;

import app.factory.ManagerFactory;
import app.player.PlayerEventListener;
import app.player.VodPlayerWrapper;

/**
 * A vertical video pager (com.welvanix.kiwufuwufa.sotojexac.AnswerFragment's list): a RecyclerView that shows
 * one item per page and snaps to it. One player (app.player.VodPlayerWrapper) plays the URL of the page in
 * view inside that page's item; the page listener hears each page change, the event listener the player's
 * events with the page's holder.
 */
public class ListPlayerView extends RecyclerView {

    /** Told when a page comes into view; prePosition is -1 for the first one. */
    public interface OnPagerListener {
        void onPageSelected(RecyclerView.ViewHolder holder, int position, int prePosition);
    }

    private final List<String> urls = new ArrayList<>();
    private final LinearLayoutManager pageLayout;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private VodPlayerWrapper player;
    private PlayerEventListener eventListener;
    private OnPagerListener pagerListener;
    private int current = -1;

    public ListPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ListPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        pageLayout = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
        setLayoutManager(pageLayout);
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (newState != SCROLL_STATE_IDLE) {
                    return;
                }
                View snapped = snapHelper.findSnapView(pageLayout);
                int position = snapped == null ? NO_POSITION : getChildAdapterPosition(snapped);
                if (position != NO_POSITION && position != current) {
                    select(position);
                }
            }
        });
    }

    /** Shows the adapter's items as pages and sends the player's events to the listener. */
    public void setup(RecyclerView.Adapter<?> adapter, PlayerEventListener listener) {
        setAdapter(adapter);
        eventListener = listener;
        if (player != null) {
            player.release();
        }
        player = ManagerFactory.create(getContext());
        player.setAutoPlay(true);
        player.setListener(new PlayerEventListener() {
            @Override
            public void onPlayEvent(RecyclerView.ViewHolder holder, VodPlayerWrapper video, int event, Bundle param) {
                if (eventListener != null) {
                    eventListener.onPlayEvent(currentHolder(), video, event, param);
                }
            }

            @Override
            public void onNetStatus(RecyclerView.ViewHolder holder, VodPlayerWrapper video, Bundle status) {
                if (eventListener != null) {
                    eventListener.onNetStatus(currentHolder(), video, status);
                }
            }
        });
    }

    public void setPagerListener(OnPagerListener listener) {
        pagerListener = listener;
    }

    /** Adds the video URLs of the next pages, one per adapter item, in order. */
    public void setUrls(List<String> list) {
        if (list != null) {
            urls.addAll(list);
        }
    }

    /** Moves to the page at position and plays it, once it is laid out. */
    public void setCurrent(int position) {
        Adapter<?> adapter = getAdapter();
        if (adapter == null || position < 0 || position >= adapter.getItemCount()) {
            return;
        }
        scrollToPosition(position);
        post(() -> {
            if (position != current) {
                select(position);
            }
        });
    }

    public int getCurrent() {
        return current;
    }

    public void pause() {
        if (player != null) {
            player.pause();
        }
    }

    public void resume() {
        if (player != null) {
            player.resume();
        }
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    private RecyclerView.ViewHolder currentHolder() {
        return current < 0 ? null : findViewHolderForAdapterPosition(current);
    }

    private void select(int position) {
        int prePosition = current;
        current = position;
        RecyclerView.ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (player != null) {
            TXCloudVideoView videoView = player.getVideoView(getContext());
            if (videoView.getParent() instanceof ViewGroup) {
                ((ViewGroup) videoView.getParent()).removeView(videoView);
            }
            if (holder != null && holder.itemView instanceof ViewGroup) {
                ((ViewGroup) holder.itemView).addView(videoView, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            player.setPlayerView(videoView);
            if (position < urls.size()) {
                player.startPlay(urls.get(position));
            } else {
                player.stop();
            }
        }
        if (pagerListener != null) {
            pagerListener.onPageSelected(holder, position, prePosition);
        }
    }
}
