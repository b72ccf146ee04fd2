/*
 * A themed quiz screen that shows one question at a time, with the answer hidden until the user
 * asks for it. initData reads an int mode from the intent, applies that mode's colours and starts
 * that mode's loader. Each loader posts to the base URL, turns the JSON reply into QuestionAnswer
 * entries, appends them to questionList and shows one. Navigation shares three pieces of state:
 * currentPosition, questionList and the text of tvNext. The final press opens
 * SmallGameResultActivity with the mode and the collected list, then closes this screen.
 */
package com.game.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.data.bean.QuestionAnswer;
import com.app.net.HttpRequest;
import com.app.module.ui.SmallGameResultActivity;
import com.core.app.R;
import com.welmevex.base.activity.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.toast.ToastUtil;

import app.map3.StringResolver;

import cipher.StringDecoder;

import app.ads9.Throttle;

/**
 * 小游戏activity
 */
public class SmallGameActivity extends BaseActivity {

    /**
     * 标题
     */
    private TextView tvTitle;
    /**
     * 内容区域
     */
    private ConstraintLayout content;
    /**
     * 问题模块
     */
    private LinearLayout llQuestion;
    /**
     * 问题
     */
    private TextView tvQuestion;
    /**
     * 答案
     */
    private TextView tvAnswer;
    /**
     * 显示 / 隐藏答案
     */
    private TextView tvAction;
    /**
     * 上一个
     */
    private TextView tvLast;
    /**
     * 下一个
     */
    private TextView tvNext;
    /**
     * Shows the number of the current question; it is written only by showQuestion.
     */
    private TextView tvPosition;
    /**
     * Receives only a themed background, set in initData.
     */
    private View viewEmpty;
    /**
     * 当前位置
     */
    private int currentPosition = 0;

    /**
     * 模式
     */
    private int from;
    /**
     * Questions fetched so far, in display order and indexed by currentPosition. It is created in
     * initData and grows only through the loaders. It is later cast to Serializable for the result
     * intent, so it must stay a serializable list type such as ArrayList.
     */
    private List<QuestionAnswer> questionList;
    /**
     * 题目数量
     */
    private int size = 10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_small_game;
    }

    /**
     * initData and every click handler dereference these views, so this must run before either of
     * them.
     */
    @Override
    public void initViews() {
        tvTitle = findViewById(R.id.tv_title);
        content = findViewById(R.id.content);
        tvQuestion = findViewById(R.id.tv_question);
        tvAnswer = findViewById(R.id.tv_answer);
        viewEmpty = findViewById(R.id.view_empty);
        tvAction = findViewById(R.id.tv_action);
        tvLast = findViewById(R.id.tv_last);
        tvNext = findViewById(R.id.tv_next);
        tvPosition = findViewById(R.id.tv_position);
        llQuestion = findViewById(R.id.ll_question);
    }

    @Override
    public void setListeners() {
        // Each click goes through Throttle; back closes the screen without opening the result
        // screen.
        Throttle.setClickThrottle(findViewById(R.id.iv_back), this::finish);
        Throttle.setClickThrottle(tvAction, () -> toggleAnswer());
        Throttle.setClickThrottle(tvLast, () -> showPreviousQuestion());
        Throttle.setClickThrottle(tvNext, () -> onNextClicked());
    }

    @Override
    public void initData() {
        // The mode defaults to 0 when the extra is absent. A value outside 0 to 2 matches no case,
        // so nothing is themed or loaded and questionList stays empty.
        from = getIntent().getIntExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
        questionList = new ArrayList<>();
        switch (from) {
            // Mode 0 uses the purple resources and loadQuestionList, which can bring several
            // questions in one reply.
            case 0:
                tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                tvTitle.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                content.setBackgroundColor(Color.WHITE);
                tvPosition.setBackgroundResource(R.mipmap.ic_question_position_purple_bg);
                llQuestion.setBackgroundResource(R.drawable.shape_15dp_stroke_b2aeff_bg);
                tvQuestion.setBackgroundResource(R.drawable.shape_10dp_f4f3ff_bg);
                tvAction.setBackgroundResource(R.drawable.shape_30dp_736cff_to_584eff_bg);
                tvQuestion.setBackgroundResource(R.drawable.shape_10dp_f4f3ff_bg);
                tvAnswer.setBackgroundResource(R.drawable.shape_10dp_f4f3ff_bg);
                tvLast.setBackgroundResource(R.drawable.shape_30dp_b2adff_bg);
                tvNext.setBackgroundResource(R.drawable.shape_30dp_b2adff_bg);
                viewEmpty.setBackgroundResource(R.drawable.shape_15dp_bottom_f4f3ff_bg);
                loadQuestionList();
                break;
            // Mode 1 uses the green resources and loadDailyQuestion, which brings one question per
            // request.
            case 1:
                tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                tvTitle.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                content.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                tvPosition.setBackgroundResource(R.mipmap.ic_question_position_green_bg);
                llQuestion.setBackgroundResource(R.drawable.shape_15dp_stroke_beebd7_bg);
                tvQuestion.setBackgroundResource(R.drawable.shape_10dp_e8f5f0_bg);
                tvAction.setBackgroundResource(R.drawable.shape_30dp_57bf91_bg);
                tvQuestion.setBackgroundResource(R.drawable.shape_10dp_e8f5f0_bg);
                tvAnswer.setBackgroundResource(R.drawable.shape_10dp_e8f5f0_bg);
                tvLast.setBackgroundResource(R.drawable.shape_30dp_ff85dbb5_bg);
                tvNext.setBackgroundResource(R.drawable.shape_30dp_ff85dbb5_bg);
                viewEmpty.setBackgroundResource(R.drawable.shape_15dp_bottom_e0efe8_bg);
                loadDailyQuestion();
                break;
            // Mode 2 uses the blue resources and loadRandomQuestion, which also brings one
            // question per request.
            case 2:
                tvTitle.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                tvTitle.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                content.setBackgroundColor(Color.parseColor(StringDecoder.decode(new byte[]{}, new byte[]{})));
                tvPosition.setBackgroundResource(R.mipmap.ic_question_position_blue_bg);
                llQuestion.setBackgroundResource(R.drawable.shape_15dp_white_bg);
                tvQuestion.setBackgroundResource(R.drawable.shape_10dp_e6f0f3_bg);
                tvAction.setBackgroundResource(R.drawable.shape_30dp_519cba_bg);
                tvQuestion.setBackgroundResource(R.drawable.shape_10dp_e6f0f3_bg);
                tvAnswer.setBackgroundResource(R.drawable.shape_10dp_e6f0f3_bg);
                tvLast.setBackgroundResource(R.drawable.shape_30dp_ff89cce2_bg);
                tvNext.setBackgroundResource(R.drawable.shape_30dp_ff89cce2_bg);
                viewEmpty.setBackgroundResource(R.drawable.shape_15dp_bottom_d3eaf2_bg);
                loadRandomQuestion();
                break;
        }
    }


    private void showPreviousQuestion() {
        // At the first question, pressing back shows a toast and leaves the position unchanged.
        if (currentPosition - 1 < 0) {
            ToastUtil.show(SmallGameActivity.this, StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }

        currentPosition = currentPosition - 1;
        // onNextClicked chooses between advancing and finishing by comparing this button's text.
        // Stepping back from any index below size - 1 rewrites that text so the next press
        // advances again. For example, with size 10, moving back from index 9 to 8 resets it.
        if (currentPosition < size - 1) {
            tvNext.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Earlier entries are read from the list, so going back sends no request.
        showQuestion(questionList.get(currentPosition));
    }


    private void toggleAnswer() {
        // Until a reply arrives the list is empty, and get(currentPosition) would throw.
        if (questionList.isEmpty()) {
            return;
        }

        QuestionAnswer entry = questionList.get(currentPosition);
        // Whether the answer is visible is judged only by whether tvAnswer has text. showQuestion
        // clears that text, so every newly shown question starts hidden.
        if (TextUtils.isEmpty(tvAnswer.getText().toString())) { //Hide -> Show
            tvAnswer.setText(entry.answer);
            tvAction.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else { //Show -> Hide
            tvAnswer.setText("");
            tvAction.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * One POST with two string parameters; the reply holds a nested object whose array supplies
     * the questions.
     */
    private void loadQuestionList() {
        HttpRequest
                .newPost(StringResolver.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject data) {
                        super.onData(data);
                        // The reply is ignored when it is null or lacks the nested object; in that
                        // case the list and the display stay as they were.
                        if (data != null && data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            JSONArray array = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                                    .optJSONArray(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            for (int i = 0; i < array.length(); i++) {
                                // A JSONException on one element is printed and that element is
                                // skipped, while the loop goes on with the rest.
                                QuestionAnswer entry = null;
                                try {
                                    JSONObject object = (JSONObject) array.get(i);
                                    entry = new QuestionAnswer();
                                    entry.question = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    entry.answer = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                                    questionList.add(entry);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The entry is shown only if the list now reaches currentPosition. For
                            // example, a first reply of 5 entries fills indices 0 to 4. Pressing
                            // Next at index 4 moves to 5 and triggers another load. When that
                            // reply arrives, index 5 is shown. An empty reply shows nothing and
                            // leaves the position past the end of the list.
                            if (currentPosition < questionList.size()) showQuestion(questionList.get(currentPosition));
                        }
                    }
                });
    }

    /**
     * Each reply adds a single entry and shows it at once. Its index in the list is not compared
     * with currentPosition.
     */
    private void loadDailyQuestion() {
        HttpRequest
                .newPost(StringResolver.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject data) {
                        super.onData(data);
                        if (data != null && data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            JSONObject object = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            QuestionAnswer entry = new QuestionAnswer();
                            entry.question = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            entry.answer = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            questionList.add(entry);
                            showQuestion(entry);
                        }
                    }
                });
    }

    /**
     * Has the same shape as loadDailyQuestion, but sends its own decoded path and first parameter
     * for mode 2.
     */
    private void loadRandomQuestion() {
        HttpRequest
                .newPost(StringResolver.getBaseUrl(), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}))
                .putParam(StringDecoder.decode(new byte[]{}, new byte[]{}), 0)
                .send(new HttpRequest.JsonCallback<JSONObject>(JSONObject.class) {
                    @Override
                    public void onData(JSONObject data) {
                        super.onData(data);
                        if (data != null && data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{})) != null) {
                            JSONObject object = data.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            QuestionAnswer entry = new QuestionAnswer();
                            entry.question = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            entry.answer = object.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                            questionList.add(entry);
                            showQuestion(entry);
                        }
                    }
                });
    }

    /**
     * 下一个或结束
     */
    private void onNextClicked() {
        // A matching label means advance. Any other text means finish and open the result screen.
        if (tvNext.getText().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            currentPosition++;
            // Arriving at index size - 1, the tenth question when size is 10, gives the button the
            // label set here. The label is then re-evaluated on the next press, here and in
            // showPreviousQuestion.
            if(currentPosition==size-1){
                tvNext.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }else{
                tvNext.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            
            // An entry already fetched, for example after going back, is shown directly. Otherwise
            // the mode's loader fetches more, and modes other than 0 and 1 fall to
            // loadRandomQuestion. The position has already moved, so the label and the next load
            // target the new index.
            if (questionList.size() > currentPosition) {
                showQuestion(questionList.get(currentPosition));
            } else {
                if (from == 0) {
                    loadQuestionList();
                } else if (from == 1) {
                    loadDailyQuestion();
                } else {
                    loadRandomQuestion();
                }
            }
        } else {
            // The result screen gets the mode and every collected question, including any the user
            // never reached. finish() removes this screen, so back from the results does not
            // return here.
            Intent intent = new Intent(SmallGameActivity.this, SmallGameResultActivity.class);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), from);
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), (Serializable) questionList);
            startActivity(intent);
            finish();
        }
    }

    private void showQuestion(QuestionAnswer entry) {
        tvQuestion.setText(entry.question);
        // Clearing the answer resets the toggle state that toggleAnswer reads.
        tvAnswer.setText("");
        tvAction.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The label comes from currentPosition, not from the entry's index in the list; index 0 is
        // shown as 1 after the decoded prefix.
        tvPosition.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + (currentPosition + 1));//1-based
    }

}
