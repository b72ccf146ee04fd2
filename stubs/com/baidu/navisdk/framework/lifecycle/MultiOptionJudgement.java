package com.baidu.navisdk.framework.lifecycle;

import androidx.lifecycle.LiveData;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Baidu navigation SDK's MultiOptionJudgement: a Boolean LiveData that is true while every added
 * judgement holds. Each judgement watches one source and judges its latest value.
 */
public class MultiOptionJudgement extends SafeMediatorLiveData<Boolean> {

    private final String name;
    private final Map<String, Boolean> results = new LinkedHashMap<>();

    public MultiOptionJudgement(String name) {
        this.name = name;
    }

    public <T> void addJudgement(final String key, LiveData<T> source, final Judgement<T> judgement) {
        addSource(source, value -> {
            results.put(key, judgement.judge(value));
            boolean all = true;
            for (Boolean result : results.values()) {
                all &= result;
            }
            setValue(all);
        });
    }

    @Override
    public String toString() {
        return "MultiOptionJudgement(" + name + ", " + results + ")";
    }

    /** Judges one value of its source. */
    public interface Judgement<T> {

        boolean judge(T value);
    }
}
