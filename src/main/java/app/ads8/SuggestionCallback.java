package app.ads8;

import android.app.Activity;
import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;

public interface SuggestionCallback {
    void init(Context context);

    void onSuggestionSelected(Activity activity, SuggestionResult.SuggestionInfo selectedSuggestion, SuggestionResult.SuggestionInfo previousSuggestion);

    void onSuggestionChanged(Activity activity, SuggestionResult.SuggestionInfo newSuggestion, SuggestionResult.SuggestionInfo oldSuggestion);

    void onSuggestionIndexed(Activity activity, int index, SuggestionResult.SuggestionInfo oldSuggestion, SuggestionResult.SuggestionInfo newSuggestion);
}
