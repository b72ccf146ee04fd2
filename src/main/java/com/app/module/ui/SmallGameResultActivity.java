/*
 * Displays a list of game results passed in the launching intent, styled by an integer result type
 * from the same intent. The type is read first because the adapter also receives it, and it
 * selects one of three colour schemes for the title, content area and action button. Tapping the
 * action button closes the screen.
 */
package com.app.module.ui;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.game.GameResources;
import com.app.fen.view.GameResultAdapter;
import com.welmevex.base.activity.BaseActivity;

import java.util.List;

import app.ads9.Throttle;

import cipher.StringDecoder;

/**
 * 游戏结果
 */
public class SmallGameResultActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return GameResources.layout.activity_small_game_result;
    }

    private RecyclerView recyclerView;
    /**
     * Taken from the intent and defaults to 0 when the extra is missing; values 0 and 1 have their
     * own schemes and every other value shares a third.
     */
    private int resultType;

    private TextView titleView;

    @Override
    public void initViews() {
        resultType = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        // Read as a raw List and handed unchanged to the adapter; it is null if the extra is
        // absent.
        List resultInfoList = (List) getIntent().getSerializableExtra(StringDecoder.decode(new byte[]{}, new byte[]{}));
        recyclerView = findViewById(GameResources.id.recyclerView);
        titleView = findViewById(GameResources.id.tv_title);
        LinearLayout contentLayout = findViewById(GameResources.id.content);
        TextView tvAction = findViewById(GameResources.id.tv_action);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setAdapter(new GameResultAdapter(this, resultInfoList, resultType));
        // 根据结果类型设置配色
        if (resultType == 0) {
            titleView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            tvAction.setBackgroundResource(GameResources.drawable.shape_30dp_736cff_to_584eff_bg);
            contentLayout.setBackgroundColor(Color.WHITE);
        } else if (resultType == 1) {
            titleView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            tvAction.setBackgroundResource(GameResources.drawable.shape_30dp_57bf91_bg);
        } else {
            titleView.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            contentLayout.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
            tvAction.setBackgroundResource(GameResources.drawable.shape_30dp_519cba_bg);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListeners() {
        // The throttled action button just finishes the activity.
        Throttle.setClickThrottle(findViewById(GameResources.id.tv_action), ()->{
            onCloseClick();
        });
    }

    private void onCloseClick(){
        finish();
    }
}
