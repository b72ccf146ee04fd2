package callback;

import java.util.ArrayList;

/** Receives one page of query results and whether more pages follow. */
public interface ListHandler<T> {
    void onComplete(ArrayList<T> result, boolean hasMore);
}
