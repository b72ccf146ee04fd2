/*
 * Runs a ten-question quiz that fetches one question at a time over HTTP, caches each one in
 * questions, and lets the user step back and forth, pick an option and see the correct answer and
 * explanation. currentIndex, questions and the text on the next button are shared state:
 * onNextClicked, showPreviousQuestion and the choose methods read them, and the button's label
 * decides whether the next click advances or ends the round. An elapsed-time clock runs from
 * resetQuiz until the round ends. At the end it counts correct answers and opens
 * EncyclopaediaResultActivity with request code 200; onActivityResult then starts a fresh round or
 * closes the screen.
 */
package com.quasanex.feature.rid;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zalsaria.model3.QuizQuestion;
import com.app.feature.EncyclopaediaResultActivity;
import com.app.net.HttpRequest;
import com.quasanex.app.R;
import com.welmevex.base.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import app.toast.ToastUtil;

import app.ads9.Throttle;


import app.map3.StringResolver;

import ad.report.JsonUtils;

import StringCipher.StringDecoder;

public class QuizPlayActivity extends BaseActivity {


    private TextView  progressText;
    private ProgressBar progressBar;
    private TextView  timeText;
    private TextView  questionText, answerResultText, realQuestionText, explanationText;

    private LinearLayout answerOneLayout, answerTwoLayout, answerThreeLayout;
    private TextView     answerOneText, answerTwoText, answerThreeText;
    private ImageView    answerOneIcon, answerTwoIcon, answerThreeIcon;

    private TextView  nextText;

    /**
     * Zero-based position of the shown question; the progress views display it plus one.
     */
    private int  currentIndex  = 0;
    /**
     * Fixed round length; it sets the progress bar's maximum, the index at which the button
     * switches to its finishing label, and the divisor of the score percentage.
     */
    private int  questionCount = 10;
    /**
     * Questions fetched so far, in arrival order; answers are stored on these objects, so going
     * back shows an earlier choice.
     */
    private List<QuizQuestion> questions;

    // 计时器相关
    private long    startTime;
    /**
     * Cleared by stopTimer; the clock task stops rescheduling itself once it is false.
     */
    private boolean timerRunning = false;
    private static Handler  mainHandler = new Handler(Looper.getMainLooper()); // 主线程 Handler，用于 UI 操作
    private Runnable timerRunnable;                                     // 计时器任务

    @Override
    public int getLayoutId() {
        return R.layout.activity_scenry_play;
    }

    @Override
    public void initViews() {
        progressText = findViewById(R.id.tv_progress);
        progressBar = findViewById(R.id.progress_bar);
        timeText = findViewById(R.id.tv_time);

        questionText = findViewById(R.id.tv_question);
        answerResultText = findViewById(R.id.tv_answer_result);
        realQuestionText = findViewById(R.id.tv_real_question);
        explanationText = findViewById(R.id.tv_explanation);

        answerOneLayout = findViewById(R.id.ll_answer_one);
        answerTwoLayout = findViewById(R.id.ll_answer_two);
        answerThreeLayout = findViewById(R.id.ll_answer_three);

        answerOneText = findViewById(R.id.tv_answer_one);
        answerTwoText = findViewById(R.id.tv_answer_two);
        answerThreeText = findViewById(R.id.tv_answer_three);

        answerOneIcon = findViewById(R.id.iv_answer_one);
        answerTwoIcon = findViewById(R.id.iv_answer_two);
        answerThreeIcon = findViewById(R.id.iv_answer_three);

        nextText = findViewById(R.id.tv_next);
    }

    @Override
    public void setListeners() {

        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(answerOneLayout, () -> {
            chooseAnswerOne();
        });
        Throttle.setClickThrottle(answerTwoLayout, () -> {
            chooseAnswerTwo();
        });
        Throttle.setClickThrottle(answerThreeLayout, () -> {
            chooseAnswerThree();
        });
        Throttle.setClickThrottle(findViewById(R.id.tv_last), () -> {
            showPreviousQuestion();
        });
        Throttle.setClickThrottle(nextText, () -> {
            onNextClicked();
        });


    }

    @Override
    public void initData() {
        // The list must exist before resetQuiz, which clears it and appends the first fetched
        // question; resetQuiz also uses the views, so initViews must have run first.
        questions = new ArrayList<>();
        resetQuiz();
    }

    private void onNextClicked() {
        QuizQuestion question = null;
        // The button's current label selects the branch: the advancing label moves forward, any
        // other label ends the round.
        if (nextText.getText().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {

            // The pre-increment moves to the next index first; reaching questionCount - 1, index 9
            // for ten questions, swaps the label so the following click takes the finishing
            // branch.
            if (++currentIndex == (questionCount - 1)) {
                nextText.setText(StringDecoder.decode(new byte[]{},
                        new byte[]{}));
            } else {
                nextText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            progressBar.setProgress(currentIndex + 1);
            progressText.setText((currentIndex + 1) + "/" + questionCount);
            // A question already in the cache, for example after going back and then forward
            // again, is shown without a new request; otherwise one more is fetched.
            if (questions.size() > currentIndex) {
                question = questions.get(currentIndex);
                showQuestion(question);
            } else {
                loadQuestion();
            }
        } else {
            int rightAnswerCount = 0;
            // TextUtils.equals treats two nulls as equal and one null as unequal, so each cached
            // question's answer is compared with the user's answer without a null check.
            for (QuizQuestion quizQuestion : questions) {
                if (TextUtils.equals(quizQuestion.answer, quizQuestion.userAnswer)) {
                    rightAnswerCount++;
                }
            }
            // The float cast keeps the division from truncating to zero: 7 correct of 10 gives 7 /
            // 10f * 100 = 70, sent as "70%".
            int percent = (int) (rightAnswerCount / (float) questionCount * 100);
            Intent intent = new Intent(this, EncyclopaediaResultActivity.class);
            // The time label is read before stopTimer, so the result screen gets the last value
            // the clock displayed.
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), timeText.getText().toString());
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), rightAnswerCount + "");
            intent.putExtra(StringDecoder.decode(new byte[]{},
                    new byte[]{}), percent + "%");
            startActivityForResult(intent, 200);
            // The clock stops here, and resetQuiz starts it again if the result screen returns
            // RESULT_OK.
            stopTimer();
        }
    }

    private void loadQuestion() {
        // Each call asks for one question; nothing here limits how many requests can run at once.
        HttpRequest.newPost(StringResolver.getLabel(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{},
                new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
            @Override
            public void onData(JSONObject jo) {
                super.onData(jo);
                // When the response lacks the nested object, nothing is added and the screen keeps
                // whatever it showed before.
                if (null != jo && null != jo.optJSONObject(StringDecoder.decode(new byte[]{},
                        new byte[]{}))) {
                    QuizQuestion question = JsonUtils.fromJson(jo.optJSONObject(StringDecoder.decode(new byte[]{},
                            new byte[]{})).toString(), QuizQuestion.class);
                    // Appending puts the question at the next list position, which onNextClicked
                    // and showPreviousQuestion then read by currentIndex.
                    questions.add(question);
                    // The static helper lets the anonymous callback reach the private
                    // showQuestion.
                    displayQuestion(QuizPlayActivity.this, question);
                }

            }
        });

    }

    private void resetQuiz() {

        // Clearing the cache and index makes a replay start from the first question and fetch
        // every question again.
        questions.clear();
        currentIndex = 0;
        progressBar.setMax(questionCount);
        progressBar.setProgress(currentIndex + 1);
        progressText.setText((currentIndex + 1) + "/" + questionCount);
        nextText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // 启动计时器
        createTimer();
        startTimer();

        loadQuestion();
    }


    private void createTimer() {
        timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (isTimerRunning(QuizPlayActivity.this)) {
                    // Elapsed time is measured from startTime by the wall clock, so time spent
                    // paused still counts and the display catches up on resume.
                    long elapsed = System.currentTimeMillis() - getStartTime(QuizPlayActivity.this);
                    updateElapsed(QuizPlayActivity.this, elapsed); // 更新 UI（主线程）
                    getMainHandler().postDelayed(this, 100); // 每 100ms 更新一次
                }
            }
        };
    }

    // 辅助方法：开启计时器
    private void startTimer() {
        if (!timerRunning) {
            // The start time resets only when the clock is not already running, so a second call
            // does not restart the count.
            startTime = System.currentTimeMillis();
            timerRunning = true;
            mainHandler.post(timerRunnable); // 主线程调度
        }
    }

    // 辅助方法：停止计时器
    private void stopTimer() {
        timerRunning = false;
        // Removing pending posts as well as clearing the flag keeps a task already queued from
        // running one more tick.
        mainHandler.removeCallbacks(timerRunnable);
    }


    private void showPreviousQuestion(){
        // At the first question the index is left unchanged and a toast is shown instead.
        if ((currentIndex-1)<0){
            ToastUtil.showToast(this,StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        currentIndex-=1;
        progressBar.setProgress(currentIndex + 1);
        progressText.setText((currentIndex + 1) + "/" + questionCount);
        // Restores the advancing label, so leaving the last question by going back turns the
        // finish button into a next button again.
        if (currentIndex < (questionCount - 1)){
            nextText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Earlier indices were filled when they were first shown, so going back reads from the
        // cache without a request.
        showQuestion(questions.get(currentIndex));
    }

    // 选择第一个选项
    private void chooseAnswerOne() {
        // Ignores taps while the current index has no question yet, for example while its request
        // is still pending.
        if (currentIndex >= questions.size()) return;
        QuizQuestion question = questions.get(currentIndex);
        // Only a question with no stored answer takes a new choice, so an answer cannot be changed
        // once given.
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    // 选择第二个选项
    private void chooseAnswerTwo() {
        if (currentIndex >= questions.size()) return;
        QuizQuestion question = questions.get(currentIndex);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    // 选择第三个选项
    private void chooseAnswerThree() {
        if (currentIndex >= questions.size()) return;
        QuizQuestion question = questions.get(currentIndex);
        if (TextUtils.isEmpty(question.userAnswer)) {
            question.userAnswer = "";
            showQuestion(question);
        }
    }

    /**
     * Fills the question and its three options, then sets the true or false icons from the correct
     * answer, so the icons only need to be made visible once the user has answered.
     */
    private void showQuestion(QuizQuestion question) {
        answerOneText.setText(question.answer_a);
        answerTwoText.setText(question.answer_b);
        answerThreeText.setText(question.answer_c);
        if (question.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_true_white);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_white);
        } else if (question.answer.equalsIgnoreCase("")) {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_true_white);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_false_white);
        } else {
            answerOneIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerTwoIcon.setBackgroundResource(R.mipmap.ic_false_white);
            answerThreeIcon.setBackgroundResource(R.mipmap.ic_true_white);
        }

        questionText.setText(question.question);
        realQuestionText.setText(StringDecoder.decode(new byte[]{},
                new byte[]{}) + question.answer);
        explanationText.setText(question.analytic);

        // Unanswered questions hide the result, the correct answer and the explanation, and reset
        // all three option borders to the neutral outline.
        if (TextUtils.isEmpty(question.userAnswer)) {
            answerResultText.setVisibility(View.INVISIBLE);
            realQuestionText.setVisibility(View.INVISIBLE);
            explanationText.setVisibility(View.INVISIBLE);

            answerOneIcon.setVisibility(View.GONE);
            answerTwoIcon.setVisibility(View.GONE);
            answerThreeIcon.setVisibility(View.GONE);

            answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_stroke_f2d3c4_bg);
            answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_stroke_f2d3c4_bg);
            answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_stroke_f2d3c4_bg);


        } else {

            // For an answered question, only the chosen option is painted: green when it matches
            // the correct answer, red when it does not, and its icon is shown.
            if (question.userAnswer.equalsIgnoreCase("")) {
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_3ab75b_bg);
                    answerResultText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    answerOneLayout.setBackgroundResource(R.drawable.shape_30dp_da3b3b_bg);
                    answerResultText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }

                answerOneIcon.setVisibility(View.VISIBLE);
            } else if (question.userAnswer.equalsIgnoreCase("")) {
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_3ab75b_bg);
                    answerResultText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    answerTwoLayout.setBackgroundResource(R.drawable.shape_30dp_da3b3b_bg);
                    answerResultText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                answerTwoIcon.setVisibility(View.VISIBLE);
            } else {
                if (question.answer.equalsIgnoreCase(question.userAnswer)) {
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_3ab75b_bg);
                    answerResultText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                } else {
                    answerThreeLayout.setBackgroundResource(R.drawable.shape_30dp_da3b3b_bg);
                    answerResultText.setText(StringDecoder.decode(new byte[]{},
                            new byte[]{}));
                }
                answerThreeIcon.setVisibility(View.VISIBLE);
            }
            answerResultText.setVisibility(View.VISIBLE);
            realQuestionText.setVisibility(View.VISIBLE);
            explanationText.setVisibility(View.VISIBLE);
        }
    }


    // 工具方法：更新时间显示（时、分、秒）
    private void updateTimeText(long elapsedMillis) {
        // Example: 3,725,000 ms gives 3725 s, then 62 minutes and 1 hour; after the modulo steps
        // this is 1 h, 2 min, 5 s.
        int seconds = (int) (elapsedMillis / 1000);
        int minutes = seconds / 60;
        int hours = minutes / 60;
        seconds = seconds % 60;
        minutes = minutes % 60;

        // The format string is decoded at runtime and fills in hours, minutes and seconds in that
        // order.
        String timeStr = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), hours, minutes, seconds);
        timeText.setText(timeStr);
    }

    // 供内部类访问私有成员
    public static void displayQuestion(QuizPlayActivity activity, QuizQuestion question) {
        activity.showQuestion(question);
    }

    public static List getQuestions(QuizPlayActivity activity) {
        return activity.questions;
    }

    public static long getStartTime(QuizPlayActivity activity) {
        return activity.startTime;
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public static void updateElapsed(QuizPlayActivity activity, long elapsed) {
        activity.updateTimeText(elapsed);
    }
    public static boolean isTimerRunning(QuizPlayActivity activity) {
        return activity.timerRunning;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 200 matches the one used when launching the result screen; other result
        // codes leave this screen as it is.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                // RESULT_OK starts a new round with a cleared cache and a restarted clock, while
                // RESULT_CANCELED closes the quiz.
                resetQuiz();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTimer(); // Activity销毁时停止计时器
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pending post is removed and timerRunning stays true, so onResume can tell that
        // the clock should continue.
        mainHandler.removeCallbacks(timerRunnable);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (timerRunning) {
            // Removing before posting keeps more than one copy of the task from ticking at once.
            mainHandler.removeCallbacks(timerRunnable);
            mainHandler.post(timerRunnable);
        }
    }
}
