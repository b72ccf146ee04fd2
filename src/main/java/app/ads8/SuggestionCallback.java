/*
 * Declares the callbacks for acting on chosen search suggestions, plus walking aliases that
 * forward to onWalkSuggestionSelected and index-taking aliases that forward to
 * onSuggestionIndexed.
 */
package app.ads8;

import android.app.Activity;
import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;

public interface SuggestionCallback {
    void init(Context context);

    void onSuggestionSelected(Activity activity, SuggestionResult.SuggestionInfo selectedSuggestion, SuggestionResult.SuggestionInfo previousSuggestion);

    void onWalkSuggestionSelected(Activity activity, SuggestionResult.SuggestionInfo newSuggestion, SuggestionResult.SuggestionInfo oldSuggestion);

    void onSuggestionIndexed(Activity activity, int index, SuggestionResult.SuggestionInfo oldSuggestion, SuggestionResult.SuggestionInfo newSuggestion);

    // The callers' other names: walking navigation between two places, and riding navigation (with its route index).

    default void openPicker(Activity activity, SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        // start is forwarded as newSuggestion and end as oldSuggestion, here and in searchWalking.
        onWalkSuggestionSelected(activity, start, end);
    }

    default void searchWalking(Activity activity, SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        onWalkSuggestionSelected(activity, start, end);
    }

    default void openPickerAt(Activity activity, int index, SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        // Here the order runs the other way: start goes in as oldSuggestion and end as
        // newSuggestion, with index passed through unchanged.
        onSuggestionIndexed(activity, index, start, end);
    }

    default void searchBiking(Activity activity, int index, SuggestionResult.SuggestionInfo start, SuggestionResult.SuggestionInfo end) {
        onSuggestionIndexed(activity, index, start, end);
    }
}
