package com.app.game;

import navigate.gnskchdt.gaonengdrive.R;

/** The app's resource ids under the name the small-game result page uses; every value is the generated R id. */
public final class GameResources {

    private GameResources() {
    }

    public static final class layout {
        public static final int activity_small_game_result = R.layout.activity_small_game_result;
    }

    public static final class drawable {
        public static final int shape_30dp_519cba_bg = R.drawable.shape_30dp_519cba_bg;
        public static final int shape_30dp_57bf91_bg = R.drawable.shape_30dp_57bf91_bg;
        public static final int shape_30dp_736cff_to_584eff_bg = R.drawable.shape_30dp_736cff_to_584eff_bg;
    }

    public static final class id {
        public static final int content = R.id.content;
        public static final int recyclerView = R.id.recyclerView;
        public static final int tv_action = R.id.tv_action;
        public static final int tv_title = R.id.tv_title;
    }
}
