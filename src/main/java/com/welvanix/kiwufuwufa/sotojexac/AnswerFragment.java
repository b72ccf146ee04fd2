/*
 * Shows a vertically paged list of videos with a two-option quiz laid over it, one question per
 * page. initViews builds the views, adapter and dialog, and loadData then wires the player's event
 * listener and fetches the first page of questions with a GET request. onPageChanged moves
 * currentQuestion to the visible page, reports a skipped wrong answer, and prefetches the next
 * page keyed by the last question's id. Taps go through selectAnswer, which records the choice on
 * the question, recolours both options, shows or hides the hint animation, and posts the result. A
 * correct result advances the player by one page.
 */
package com.welvanix.kiwufuwufa.sotojexac;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.zalsaria.iduxisak.bean.UserWallet;
import com.app.content.QuestionListResponse;
import com.zalsaria.jec.QuizQuestion;
import com.app.net.HttpRequest;
import com.quasanex.jikipuculo.R;
import com.welmevex.home.BaseFragment;
import com.quararo.travel.page.AnswerAdapter;

import java.util.ArrayList;
import java.util.List;

import plib.core.video_player.widget.ListPlayerView;

import app.player.PlayerEventListener;
import app.player.VodPlayerWrapper;

import app.ui6.AnswerDialog;

import app.map3.StringResolver;

import codec.StringDecoder;

import app.ads9.Throttle;

import app.task.TaskRunner;

import app.util.ScreenUtil2;

public class AnswerFragment extends BaseFragment {
    /**
     * Updated at the end of every selectAnswer call that is not cut off by the 500 ms gate. Only
     * the re-choice branch reads it.
     */
    private long lastClickTime;
    private RelativeLayout rlAnswerOne;
    private RelativeLayout rlAnswerTwo;
    private TextView tvQuestion;
    private TextView tvAnswerOne;
    private TextView tvAnswerTwo;
    private ImageView ivAnswerOne;
    private ImageView ivAnswerTwo;
    private LottieAnimationView ivAnswerTips;
    private ListPlayerView listPlayer;
    private AnswerAdapter adapter;
    /**
     * Grows by appending each fetched page and is never cleared. Page positions from the player
     * index into it, and its last element's id is the cursor for the next fetch.
     */
    private List<QuizQuestion> questionList;
    /**
     * Null until the first onPageChanged. The tap handlers, the event-2005 branch and
     * showAnswerTips all read it.
     */
    private QuizQuestion currentQuestion;
    /**
     * Shown only for correct reports. It is dismissed 1000 ms after a successful reply or at once
     * on error.
     */
    private AnswerDialog loadingDialog;

    /**
     * Releases the player when the view is torn down. The null check covers a view destroyed
     * before initViews assigned listPlayer.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (listPlayer != null) {
            listPlayer.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_answer;
    }

    @Override
    public void initViews() {
        listPlayer = (ListPlayerView) findViewById(R.id.list_player);
        tvQuestion = (TextView) findViewById(R.id.tv_question);
        rlAnswerOne = (RelativeLayout) findViewById(R.id.rl_answer_one);
        rlAnswerTwo = (RelativeLayout) findViewById(R.id.rl_answer_two);
        tvAnswerOne = (TextView) findViewById(R.id.tv_answer_one);
        tvAnswerTwo = (TextView) findViewById(R.id.tv_answer_two);
        ivAnswerOne = (ImageView) findViewById(R.id.iv_answer_one);
        ivAnswerTwo = (ImageView) findViewById(R.id.iv_answer_two);
        ivAnswerTips = (LottieAnimationView) findViewById(R.id.iv_answer_tips);
        questionList = new ArrayList<>();
        adapter = new AnswerAdapter(getActivity(), null);
        loadingDialog = new AnswerDialog(getActivity());
    }

    @Override
    public void loadData() {
        // Relies on adapter and listPlayer created in initViews, so initViews must run before
        // loadData.
        listPlayer.setup(adapter, new PlayerEventListener() {
            @Override
            public void onPlayEvent(RecyclerView.ViewHolder holder, VodPlayerWrapper helper, int event, Bundle bundle) {
                StringDecoder.decode(new byte[]{}, new byte[]{});
                String message = StringDecoder.decode(new byte[]{}, new byte[]{}) + event;
                switch (event) {
                    // Event 2004 pauses playback when the inherited visible flag is false, so a
                    // hidden fragment does not keep playing.
                    case 2004:
                        if (!visible) {
                            listPlayer.pause();
                        }
                        break;
                    case 2005:
                        // Shows the hint only when the bundle int under the decoded key equals 6
                        // and the current question is still unanswered (choice -1).
                        if (bundle.getInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 6 && currentQuestion.getChoice() == -1) {
                            showAnswerTips();
                        }
                        break;
                }
            }

            @Override
            public void onNetStatus(RecyclerView.ViewHolder holder, VodPlayerWrapper helper, Bundle bundle) {
            }
        });
        // A start id of 0 marks the first page. Only that case selects page 0 and binds its
        // question.
        loadQuestions(0);
    }

    @Override
    public void setListeners() {
        listPlayer.setPagerListener(this::onPageChanged);
        Throttle.setClickThrottle(rlAnswerOne, this::chooseAnswerOne);
        Throttle.setClickThrottle(rlAnswerTwo, this::chooseAnswerTwo);
    }

    /**
     * Returns early if the player is not built yet or the fragment is detached. Otherwise it
     * resumes or pauses the player to match visibility.
     */
    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (listPlayer == null || !isAdded()) {
            return;
        }
        if (visible) {
            listPlayer.resume();
        } else {
            listPlayer.pause();
        }
    }

    private void loadQuestions(int startId) {
        // Sends a constant 1 and the paging cursor startId. The JSON reply is parsed as a
        // QuestionListResponse.
        HttpRequest.newGet(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{})).putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), startId).send(new HttpRequest.JsonCallback<QuestionListResponse>(QuestionListResponse.class) {
            @Override
            public void onData(QuestionListResponse home) {
                super.onData(home);
                // A null or empty reply leaves the list, adapter and player unchanged, so paging
                // just stops.
                if (home == null || home.getQuestionlist() == null || home.getQuestionlist().isEmpty()) {
                    return;
                }
                List<String> models = new ArrayList<>();
                for (QuizQuestion question : home.getQuestionlist()) {
                    models.add(question.getUrl());
                }
                questionList.addAll(home.getQuestionlist());
                // The adapter gets the whole accumulated list, while the player is given the video
                // URLs of this reply only.
                adapter.setItems(questionList, false);
                listPlayer.setUrls(models);
                if (startId == 0) {
                    listPlayer.setCurrent(0);
                    bindQuestion(questionList.get(0));
                }
            }
        });
    }

    /**
     * Reads answerlist indexes 0 and 1, so every question needs at least two answers or get
     * throws.
     */
    public void bindQuestion(QuizQuestion question) {
        if (question == null) {
            return;
        }
        showQuestion(question.getQuestion(), question.getAnswerlist().get(0), question.getAnswerlist().get(1),
                question.getChoice(), question.getAnswercode());
    }

    private void chooseAnswerOne() {
        // Passes the stored choice, the tapped option index (0 here, 1 in chooseAnswerTwo) and the
        // answer code to selectAnswer.
        selectAnswer(currentQuestion.getChoice(), 0, currentQuestion.getAnswercode());
    }

    private void chooseAnswerTwo() {
        selectAnswer(currentQuestion.getChoice(), 1, currentQuestion.getAnswercode());
    }

    private void onPageChanged(RecyclerView.ViewHolder holder, int position, int prePosition) {
        if (questionList == null || questionList.isEmpty()) {
            return;
        }
        currentQuestion = questionList.get(position);
        // Reports a miss only when paging forward from a real previous page. For example, going
        // from page 2 to page 3 where page 2 has choice -1 and answer code 1 calls
        // reportAnswer(false). Paging backward reports nothing.
        if (prePosition != -1 && prePosition < position) {
            QuizQuestion preQuestion = questionList.get(prePosition);
            if (preQuestion.getChoice() != preQuestion.getAnswercode()) {
                reportAnswer(false);
            }
        }
        bindQuestion(currentQuestion);
        // Prefetches when the visible page is exactly five from the end. With 10 questions,
        // reaching position 5 loads the page after the last question's id. Skipping past that
        // position does not trigger a fetch.
        if (position == questionList.size() - 5) {
            loadQuestions(questionList.get(questionList.size() - 1).id);
        }
    }

    /**
     * Posts 1 or 0 for the result, plus three null parameters and a constant 1.
     */
    private void reportAnswer(boolean correct) {
        if (correct) {
            loadingDialog.show();
        }
        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{})).putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), correct ? 1 : 0).putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), null).putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), null).putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), null).putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 1).send(new HttpRequest.JsonCallback<UserWallet>(UserWallet.class) {
            private void dismissDialog() {
                loadingDialog.dismiss();
            }

            @Override
            public void onData(UserWallet userWallet) {
                super.onData(userWallet);
                if (correct) {
                    // Only a correct answer advances the player by one page. Wrong reports change
                    // nothing on screen.
                    listPlayer.setCurrent(listPlayer.getCurrent() + 1);
                    TaskRunner.postDelayed(1000L, this::dismissDialog);
                }
            }

            @Override
            public void onError(String message) {
                super.onError(message);
                // Dismisses the dialog on any error, including for wrong answers where it was
                // never shown.
                dismissDialog();
            }
        });
    }

    /**
     * The first pick (oldChoice -1) always counts and is reported. Later taps count only after 500
     * ms, only when they switch to the correct option, and only then are reported as correct. For
     * example, with answer code 1, tapping 0 shows the hint and reports false; tapping 1 after 600
     * ms turns option two green and reports true.
     */
    private void selectAnswer(int oldChoice, int newChoice, int answerCode) {
        boolean correct = newChoice == answerCode;
        if (oldChoice == -1) {
            ivAnswerOne.setVisibility(View.VISIBLE);
            ivAnswerTwo.setVisibility(View.VISIBLE);
            currentQuestion.setChoice(newChoice);
            updateAnswerState(newChoice, answerCode);
            if (!correct) {
                showAnswerTips();
            } else {
                hideTips();
            }
            reportAnswer(correct);
        } else {
            // ignore repeated taps within 500 ms
            boolean isFastClick = System.currentTimeMillis() - lastClickTime <= 500;
            if (isFastClick) {
                return;
            }
            if (correct && oldChoice != newChoice) {
                currentQuestion.setChoice(newChoice);
                updateAnswerState(newChoice, answerCode);
                hideTips();
                reportAnswer(true);
            }
        }
        // Also runs after later taps that passed the 500 ms gate but were ignored, so a wrong
        // re-tap still restarts the window.
        lastClickTime = System.currentTimeMillis();
    }

    private void showQuestion(String question, String answerOne, String answerTwo, int oldChoice, int answerCode) {
        // Clears any hint left over from the previous page before the new question is drawn.
        hideTips();
        tvQuestion.setText(TextUtils.isEmpty(question) ? "" : question);
        tvAnswerOne.setText(TextUtils.isEmpty(answerOne) ? "" : answerOne);
        tvAnswerTwo.setText(TextUtils.isEmpty(answerTwo) ? "" : answerTwo);
        updateAnswerState(oldChoice, answerCode);
        rlAnswerOne.setClickable(true);
        rlAnswerTwo.setClickable(true);
    }

    /**
     * State -1 selects neither option, 0 selects option one, and any other value selects option
     * two. correct compares the state with the answer code, so with state 1 and code 0, option two
     * turns red and option one stays neutral.
     */
    private void updateAnswerState(int state, int answerCode) {
        boolean correct = state == answerCode;
        updateAnswerView(rlAnswerOne, tvAnswerOne, ivAnswerOne, state == 0, correct);
        updateAnswerView(rlAnswerTwo, tvAnswerTwo, ivAnswerTwo, state != -1 && state != 0, correct);
    }

    private void updateAnswerView(RelativeLayout rlAnswer, TextView tvAnswer, ImageView ivAnswer, boolean isSelected, boolean correct) {
        if (isSelected) {
            rlAnswer.setBackgroundResource(correct ? R.drawable.shape_20dp_ff04d56b_bg : R.drawable.shape_20dp_fff03838_bg);
        } else {
            rlAnswer.setBackgroundResource(R.drawable.shape_20dp_ccffffff_bg);
        }
        // Unselected text uses a colour parsed from a decoded string, and Color.parseColor throws
        // IllegalArgumentException if that string is not a valid colour.
        tvAnswer.setTextColor(isSelected ? 0xFFFFFFFF : Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
        if (isSelected) {
            ivAnswer.setBackgroundResource(correct ? R.mipmap.ic_answer_true : R.mipmap.ic_answer_false);
        }
        // INVISIBLE keeps the icon's layout space, so unselected options do not shift.
        ivAnswer.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
    }

    private void showAnswerTips() {
        if (currentQuestion == null) {
            return;
        }
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivAnswerTips.getLayoutParams();
        int answerCode = currentQuestion.getAnswercode();
        // The bottom margin is 150 dp when the answer code is 0 and 75 dp for any other code,
        // which moves the hint to a different height for each option.
        lp.bottomMargin = answerCode == 0 ? ScreenUtil2.dpToPx(getActivity(), 150.0F) :
                ScreenUtil2.dpToPx(getActivity(), 75.0F);
        ivAnswerTips.setVisibility(View.VISIBLE);
        // The check stops a repeat call from restarting an animation that is already running.
        if (!ivAnswerTips.isAnimating()) {
            ivAnswerTips.playAnimation();
        }
    }

    private void hideTips() {
        // GONE hides the hint and frees its space, and the animation is cancelled only if it is
        // running.
        ivAnswerTips.setVisibility(View.GONE);
        if (ivAnswerTips.isAnimating()) {
            ivAnswerTips.cancelAnimation();
        }
    }
}
