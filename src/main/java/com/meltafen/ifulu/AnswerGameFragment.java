/*
 * Shows a menu of quiz and game entries and opens the matching activity for each tapped entry. All
 * click handlers are registered in setListeners through Throttle.setClickThrottle. The scenery and
 * encyclopaedia entries open their own activities. The other three share SmallGameActivity and
 * differ only in an int extra of 0, 1 or 2.
 */
package com.meltafen.ifulu;

import android.content.Intent;

import navigate.gnskchdt.gaonengdrive.R;
import com.quasanex.feature.rid.QuizPlayActivity;
import com.welmevex.home.BaseFragment;
import com.app.ui.diary.EncyclopaediaPlayActivity;
import com.game.activity.SmallGameActivity;

import app.text.StringDecoder;

import app.ads9.Throttle;

public class AnswerGameFragment extends BaseFragment {

    private void openSceneryGame() {
        Intent intent = new Intent(getActivity(), QuizPlayActivity.class);
        startActivity(intent);
    }

    private void openEncyclopedia() {
        Intent intent = new Intent(getActivity(), EncyclopaediaPlayActivity.class);
        startActivity(intent);
    }

    private void openBrainGame() {
        Intent intent = new Intent(getActivity(), SmallGameActivity.class);

        // Passes 0 in an extra whose key comes from StringDecoder; the riddle and poetry entries
        // pass 1 and 2.
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        startActivity(intent);
    }

    private void openRiddleGuess() {
        Intent intent = new Intent(getActivity(), SmallGameActivity.class);

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        startActivity(intent);
    }

    private void openPoetryRiddle() {
        Intent intent = new Intent(getActivity(), SmallGameActivity.class);

        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer_game;
    }

    /**
     * Both initViews and loadData are left empty; this fragment touches its views only in
     * setListeners.
     */
    @Override
    public void initViews() {

    }

    @Override
    public void loadData() {

    }

    @Override
    public void setListeners() {
        // Each id must exist in fragment_answer_game, since the found view goes straight to
        // Throttle.setClickThrottle.
        Throttle.setClickThrottle(findViewById(R.id.tv_scenery_play), this::openSceneryGame);
        Throttle.setClickThrottle(findViewById(R.id.tv_encyclopaedia_play), this::openEncyclopedia);
        Throttle.setClickThrottle(findViewById(R.id.tv_brain_play), this::openBrainGame);
        Throttle.setClickThrottle(findViewById(R.id.tv_riddle_guess_play), this::openRiddleGuess);
        Throttle.setClickThrottle(findViewById(R.id.tv_poetry_riddle_play), this::openPoetryRiddle);
    }
}
