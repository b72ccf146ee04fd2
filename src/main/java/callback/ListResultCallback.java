package callback;

import java.util.List;

/** Receives the whole list of query results (e.g. all media folders). */
public interface ListResultCallback<T> {
    void onComplete(List<T> result);
}
