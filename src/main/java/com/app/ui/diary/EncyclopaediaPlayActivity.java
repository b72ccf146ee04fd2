/*
 * Runs a timed ten-question quiz. initData creates the question list and calls resetQuiz, which
 * resets progress, starts an elapsed-time ticker on a shared main-thread handler and requests a
 * question over HTTP; each reply appends one QuizQuestion and shows it. Answer taps record a
 * choice and redraw the question with right or wrong styling, while previous and next move index
 * through the loaded list, fetching another question when next runs past its end. When the next
 * button's text no longer equals its advance label, a tap counts correct answers, computes a
 * percentage and opens the result screen with request code 200. An OK result restarts the quiz and
 * a cancel closes the activity.
 */
package com.app.ui.diary;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.ads9.Throttle;
import app.map3.StringResolver;
import app.toast.ToastUtil;
import ad.report.JsonUtils;
import com.zalsaria.model.QuizQuestion;
import com.app.net.HttpRequest;
import navigate.gnskchdt.gaonengdrive.R;
import com.app.feature.EncyclopaediaResultActivity;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;


import cipher.StringDecoder;

public class EncyclopaediaPlayActivity extends BaseActivity {
    private TextView progressText;
    private ProgressBar progressBar;

    private TextView timeText;
    private TextView questionText;
    private TextView answerResultText;
    private TextView realQuestionText;
    private TextView explanationText;

    private LinearLayout answerOneLayout;
    private LinearLayout answerTwoLayout;
    private LinearLayout answerThreeLayout;
    private LinearLayout answerFourLayout;

    private TextView answerOneText;
    private TextView answerTwoText;
    private TextView answerThreeText;
    private TextView answerFourText;

    private ImageView answerOneIcon;
    private ImageView answerTwoIcon;
    private ImageView answerThreeIcon;
    private ImageView answerFourIcon;

    private TextView nextText;


    /**
     * Questions loaded so far, in display order; index can equal its size while a requested
     * question is still in flight, which is why the answer handlers bound-check it.
     */
    private List<QuizQuestion> questions;
    private int index = 0;
    /**
     * Sets the progress bar maximum, the "n/10" progress text, the point where next switches
     * label, and the score denominator.
     */
    private int questionCount = 10;
    /**
     * Static and bound to the main looper, so one handler is shared by every instance; it outlives
     * the activity, which is why the timer runnable must be removed on destroy.
     */
    private static Handler handler4 = new Handler(Looper.getMainLooper());
    /**
     * True between startTimer and stopTimer; onResume uses it to decide whether to repost the
     * ticker, and startTime holds the wall-clock start of that run.
     */
    private boolean running = false;
    private long startTime;

    /**
     * Clearing running first means a tick already executing won't repost itself, and
     * removeCallbacks drops any tick already queued.
     */
    private void stopTimer() {
        running = false;
        handler4.removeCallbacks(timerRunnable);
    }

    public static Handler getHandler() {
        return handler4;
    }

    /**
     * Uses the button's own text as the mode: while it equals the advance label a tap moves
     * forward, otherwise the quiz is finished and scored.
     */
    private void onNextClicked() {
        if (nextText.getText().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            index++;
            // On reaching the last slot (index 9 of 10) the button text switches, so the next tap
            // takes the scoring branch.
            if (index == questionCount - 1) {
                nextText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                nextText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Progress is shown one-based: index 0 displays "1/10" and index 9 displays "10/10".
            progressBar.setProgress(index+1);
            progressText.setText((index+1) + "/" + questionCount);
            // A question already loaded (after stepping back and then forward) is reused;
            // otherwise a new one is fetched and shown from the network callback.
            if (questions.size() > index) {
                showQuestion(questions.get(index));
            } else {
                loadQuestions();
            }

        } else {
            // Unanswered questions count as wrong unless their answer and userAnswer happen to be
            // equal under TextUtils.equals.
            int rightCount = 0;
            for (QuizQuestion questionX : questions) {
                if (TextUtils.equals(questionX.answer, questionX.userAnswer)) {
                    rightCount++;
                }
            }
            // Divides by questionCount, not by the number loaded; for example 5 right gives 5 / 10
            // * 100 = 50, sent on as "50%".
            int score = (int) (((float) rightCount / (float) questionCount) * 100f);
            Intent intent = new Intent(this, EncyclopaediaResultActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), timeText.getText().toString());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), rightCount + "");
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), score + "%");
            // Request code 200 is the one onActivityResult checks; the time text is read before
            // stopTimer so it holds the last displayed value.
            startActivityForResult(intent, 200);
            stopTimer();
        }
    }

    /**
     * Builds the ticker that redraws the clock every 100ms; it computes elapsed time from
     * startTime rather than counting ticks, so time spent paused still counts toward the total.
     */
    private void initTimer() {
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                // Once running is false the runnable stops reposting, ending the loop.
                if (running) {
                    long currentTime = System.currentTimeMillis();
                    long elapsedTime = currentTime - startTime;
                    showElapsedTime(elapsedTime);
                    // 延迟100ms后再次执行
                    handler4.postDelayed(this, 100);
                }
            }
        };
    }

    /**
     * Replaced by initTimer on every reset; stopTimer, onPause and onResume only affect the
     * instance currently stored here.
     */
    private Runnable timerRunnable;

    /**
     * Order matters: the list is cleared and index zeroed before loading so the reply's question
     * lands at index 0, and initTimer must precede startTimer because startTimer posts
     * timerRunnable.
     */
    private void resetQuiz() {
        questions.clear();
        index = 0;
        progressBar.setMax(questionCount);
        progressBar.setProgress(index+1);
        progressText.setText(index + 1 + "/" + questionCount);
        nextText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        initTimer();
        startTimer();
        loadQuestions();
    }

    /**
     * Ignores taps while the current question hasn't arrived, and records a choice only when no
     * answer is stored yet before redrawing the question.
     */
    private void onAnswerThreeClicked() {
        if (index >= questions.size()) return;
        QuizQuestion question = questions.get(index);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * At the first question a toast is shown and nothing moves.
     */
    private void onPrevClicked() {
        if (index - 1 < 0) {
            ToastUtil.show(this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        index--;
        progressBar.setProgress(index+1);
        progressText.setText(index + 1+ "/" + questionCount);
        // Stepping back from the last slot restores the advance label, so the next tap moves
        // forward instead of scoring.
        if (index < questionCount - 1) {
            nextText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Earlier indices were always loaded before the user could move past them, so this get
        // stays in range.
        showQuestion(questions.get(index));
    }

    /**
     * Sends a POST with two parameters; the callback parses one nested object into a QuizQuestion,
     * appends it to the end of the list and shows it through showQuestionOf, so replies are
     * assumed to arrive one per request and in order.
     */
    private void loadQuestions() {

        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject data) {
                        super.onData(data);
                        // A reply with no data or without the nested object adds nothing, leaving
                        // index past the list so answer taps stay ignored until another load.
                        if (data != null && data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            QuizQuestion question = JsonUtils.fromJson(data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})).toString(), QuizQuestion.class);
                            questions.add(question);
                            showQuestionOf(EncyclopaediaPlayActivity.this, question);
                        }
                    }
                });
    }

    private void onAnswerOneClicked() {
        if (index >= questions.size()) return;
        QuizQuestion question = questions.get(index);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * Worked example: 3,725,000 ms gives 3725 s, 62 min and 1 h; after the modulo steps the format
     * receives hours 1, minutes 2, seconds 5.
     */
    private void showElapsedTime(long ms) {
        // 将毫秒数转换为秒
        int seconds = (int) (ms / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;
        String timeString = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours, minutes, seconds);
        timeText.setText(timeString);
    }

    /**
     * The running guard prevents a second post, which would start a parallel chain ticking twice
     * per interval; startTime is reset only here.
     */
    private void startTimer() {
        if (!running) {
            startTime = System.currentTimeMillis();
            running = true;
            handler4.post(timerRunnable);
        }
    }

    /**
     * Same guard and single-choice recording as the other answer handlers.
     */
    private void onAnswerFourClicked() {
        if (index >= questions.size()) return;
        QuizQuestion question = questions.get(index);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * Fills the four options, then picks each option's icon: the option whose fixed label matches
     * question.answer case-insensitively gets the green mark and the rest get red, with option
     * four green whenever no earlier label matches.
     */
    private void showQuestion(QuizQuestion question) {
        answerOneText.setText(question.answerA);
        answerTwoText.setText(question.answerB);
        answerThreeText.setText(question.answerC);
        answerFourText.setText(question.answerD);

        if (question.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_true_green);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_false_red);
        } else if (question.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_true_green);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_false_red);
        } else if (question.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_true_green);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_false_red);
        } else {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_red);
            answerFourIcon.setBackgroundResource(R.mipmap.ic_true_green);
        }

        questionText.setText(question.title);
        // The correct answer is shown after a decoded prefix, together with the explanation text;
        // both stay hidden until the question is answered.
        realQuestionText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + question.answer);
        explanationText.setText(question.analytic);
        // Unanswered: every highlight is reset to the neutral look, which is needed because the
        // same views are reused for each question and would otherwise keep the previous question's
        // colours.
        if (TextUtils.isEmpty(question.userAnswer)) {
            answerResultText.setVisibility(View.INVISIBLE);
            realQuestionText.setVisibility(View.INVISIBLE);
            explanationText.setVisibility(View.INVISIBLE);
            answerOneIcon.setVisibility(View.GONE);
            answerTwoIcon.setVisibility(View.GONE);
            answerThreeIcon.setVisibility(View.GONE);
            answerFourIcon.setVisibility(View.GONE);
            answerOneText.setTextColor(Color.BLACK);
            answerTwoText.setTextColor(Color.BLACK);
            answerThreeText.setTextColor(Color.BLACK);
            answerFourText.setTextColor(Color.BLACK);
            answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
            answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
            answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
            answerFourLayout.setBackgroundResource(R.drawable.shape_30dp_ededed_bg);
        } else {
            // Answered: only the chosen option's row is restyled, with a green-tinted background
            // when it matches question.answer and a red-tinted one otherwise, and its icon,
            // already picked above, is made visible.
            if (question.userAnswer.equalsIgnoreCase("")) {
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerOneText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerOneText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                answerOneIcon.setVisibility(View.VISIBLE);
            } else if (question.userAnswer.equalsIgnoreCase("")) {
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerTwoText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerTwoText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                answerTwoIcon.setVisibility(View.VISIBLE);
            } else if (question.userAnswer.equalsIgnoreCase("")) {
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerThreeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerThreeText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                answerThreeIcon.setVisibility(View.VISIBLE);
            } else {
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    answerFourLayout.setBackgroundResource(R.drawable.shape_30dp_e8f5ec_bg);
                    answerFourText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    answerFourLayout.setBackgroundResource(R.drawable.shape_30dp_ffe9ea_bg);
                    answerFourText.setTextColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                    answerResultText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                answerFourIcon.setVisibility(View.VISIBLE);
            }

            // Result, correct answer and explanation appear only once a choice exists.
            answerResultText.setVisibility(View.VISIBLE);
            realQuestionText.setVisibility(View.VISIBLE);
            explanationText.setVisibility(View.VISIBLE);

        }
    }

    private void onAnswerTwoClicked() {
        if (index >= questions.size()) return;
        QuizQuestion question = questions.get(index);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * Static helpers expose private state to code outside the instance; the load callback uses
     * showQuestionOf to reach showQuestion.
     */
    public static void showQuestionOf(EncyclopaediaPlayActivity activity, QuizQuestion question) {
        activity.showQuestion(question);
    }

    /**
     * Returns the activity's live list itself, so changes made by a caller affect the quiz
     * directly.
     */
    public static List getQuestions(EncyclopaediaPlayActivity activity) {
        return activity.questions;
    }

    public static long getStartTime(EncyclopaediaPlayActivity activity) {
        return activity.startTime;
    }

    public static void updateElapsedTime(EncyclopaediaPlayActivity activity, long elapsedTime) {
        activity.showElapsedTime(elapsedTime);
    }

    public static boolean isRunning(EncyclopaediaPlayActivity activity) {
        return activity.running;
    }

    /**
     * Only request 200 is handled; result codes other than OK or cancel leave the screen as it
     * was, with the timer already stopped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                resetQuiz();
            } else if (resultCode == RESULT_CANCELED) {
                finish();
            }
        }
    }

    /**
     * Stopping the timer here keeps the static handler from holding and repeatedly running a
     * runnable that references this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    /**
     * Removes pending ticks but leaves running true, so onResume knows to restart the display;
     * elapsed time keeps accruing from startTime.
     */
    @Override
    public void onPause() {
        super.onPause();
        handler4.removeCallbacks(timerRunnable);
    }

    /**
     * Removing before posting ensures only one tick chain exists after resuming.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (running) {
            handler4.removeCallbacks(timerRunnable);
            handler4.post(timerRunnable);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_encyclopaedia_play;
    }

    /**
     * setListeners and resetQuiz touch these fields, so they must be bound before either runs.
     */
    @Override
    public void initViews() {
        progressText = (TextView) findViewById(R.id.tv_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        timeText = (TextView) findViewById(R.id.tv_time);
        questionText = (TextView) findViewById(R.id.tv_question);
        answerResultText = (TextView) findViewById(R.id.tv_answer_result);
        realQuestionText = (TextView) findViewById(R.id.tv_real_question);
        explanationText = (TextView) findViewById(R.id.tv_explanation);

        answerOneLayout = (LinearLayout) findViewById(R.id.ll_answer_one);
        answerTwoLayout = (LinearLayout) findViewById(R.id.ll_answer_two);
        answerThreeLayout = (LinearLayout) findViewById(R.id.ll_answer_three);
        answerFourLayout = (LinearLayout) findViewById(R.id.ll_answer_four);

        answerOneText = (TextView) findViewById(R.id.tv_answer_one);
        answerTwoText = (TextView) findViewById(R.id.tv_answer_two);
        answerThreeText = (TextView) findViewById(R.id.tv_answer_three);
        answerFourText = (TextView) findViewById(R.id.tv_answer_four);


        answerOneIcon = (ImageView) findViewById(R.id.iv_answer_one);
        answerTwoIcon = (ImageView) findViewById(R.id.iv_answer_two);
        answerThreeIcon = (ImageView) findViewById(R.id.iv_answer_three);
        answerFourIcon = (ImageView) findViewById(R.id.iv_answer_four);

        nextText = (TextView) findViewById(R.id.tv_next);

    }

    /**
     * Every tap target, including back, previous and next, goes through Throttle.setClickThrottle
     * rather than a plain click listener.
     */
    @Override
    public void setListeners() {
        Throttle.setClickThrottle(findViewById(R.id.iv_back), () -> {
            finish();
        });
        Throttle.setClickThrottle(answerOneLayout, () -> {
            onAnswerOneClicked();
        });
        Throttle.setClickThrottle(answerTwoLayout, () -> {
            onAnswerTwoClicked();
        });
        Throttle.setClickThrottle(answerThreeLayout, () -> {
            onAnswerThreeClicked();
        });
        Throttle.setClickThrottle(answerFourLayout, () -> {
            onAnswerFourClicked();
        });
        Throttle.setClickThrottle(findViewById(R.id.tv_last), () -> {
            onPrevClicked();
        });
        Throttle.setClickThrottle(nextText, () -> {
            onNextClicked();
        });
    }

    /**
     * The list must exist before resetQuiz, which clears it and then appends the first loaded
     * question.
     */
    @Override
    public void initData() {
        questions = new ArrayList<>();
        resetQuiz();
    }

}
