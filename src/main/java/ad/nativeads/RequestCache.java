/*
 * Keeps at most one loaded ad per key, built from library name, placement id and call tag, in a
 * static map shared by all instances, and serves requests for that key one at a time from a queue.
 * The enqueue methods append a Request and call processNext, which takes the head request. If an
 * ad is cached, processNext confirms it to a ResultCallback or hands it to a listener through the
 * fetcher and then starts a refill load. If no ad is cached and no load is running, it starts a
 * load. Each load completion re-enters processNext to drain the queue. The static lookup and
 * isCached only read the map and never start loads.
 */
package ad.nativeads;

import com.zalsaria.adsdk.bean.AdResult;

import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.map.RegisteredHolder;

import app.ui5.ResultCallback;

import ads.fullscreen.EcpmHelper;

import stringcipher.StringDecoder;

import app.util3.DuplicateChecker;

public class RequestCache<TAd, TListener> {
    /**
     * Log tag passed to LogUtils.logLine by processNext.
     */
    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Built once in the constructor, so every instance made with the same three values shares one
     * Entry, including its queue and cached ad.
     */
    private final String key;
    /**
     * isExpired multiplies this by 1000, so the stale limit is 3,000,000 ms; lookup and isCached
     * also pass it as the offset, giving 3,000,000 - 3000 = 2,997,000 ms.
     */
    private static final int CACHE_EXPIRED_TIME = 3000;
    /**
     * Per instance, not per entry: once set, processNext still delivers a cached ad but skips the
     * refill load and moves to the next request.
     */
    private boolean stopped;
    /**
     * Static, so it is shared across every instance and type argument; the shown code adds entries
     * and never removes them.
     */
    private static Map<String, Entry> entries = new ConcurrentHashMap<>();

    /**
     * Reports availability without loading: true with the ad's eCPM only for a non-null, unexpired
     * RegisteredHolder value, otherwise false with a null eCPM.
     */
    public static AdResult lookup(String libraryName, int placementId, String loaderCallTag) {
        String key = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), libraryName, Integer.valueOf(placementId), loaderCallTag);

        Object res = null;

        if (entries.containsKey(key)) {
            Entry<RegisteredHolder> reqHolder = entries.get(key);

            if (reqHolder != null && reqHolder.getValue() != null && !isExpired(reqHolder.getTimestamp(), CACHE_EXPIRED_TIME)) {
                // A cached value of any other type yields false here, although isCached would
                // report it as cached.
                if (reqHolder.getValue() instanceof RegisteredHolder) {
                    String ecpmOfAd = EcpmHelper.getEcpmOf(reqHolder.getValue());
                    res = new AdResult(true, ecpmOfAd, placementId);
                }
            }
        }

        if (res == null) {
            res = new AdResult(false, null, placementId);
        }

        return (AdResult) res;
    }


    /**
     * load fetches asynchronously and reports through Callback; deliver and deliverError are used
     * only for targets that are not a ResultCallback.
     */
    public interface Fetcher<TAd, TListener> {
        public void load(Callback<TAd> callback);
        public void deliver(TAd data, TListener listener);
        public void deliverError(int errorCode, String errorMessage, TListener listener);
    }
    /**
     * processNext's callbacks do not read the first argument of onLoaded; they use the instance
     * key instead.
     */
    public interface Callback<TAd> {
        public void onLoaded(String url, TAd data);
        public void onFailure(int errorCode, String errorMessage);
    }
    /**
     * The target is either a ResultCallback or a listener, and processNext branches on instanceof
     * ResultCallback to choose how to notify it.
     */
    public static class Request {
        private final Fetcher loader;
        private final Object target;
        public Request(Fetcher fetcher, Object tListener) {
            this.target = tListener;
            this.loader = fetcher;
        }

        public Fetcher getLoader() {
            return loader;
        }

        public Object getTarget() {
            return target;
        }
    }


    /**
     * A null value means nothing is ready to hand out; the timestamp records when the current
     * value was stored.
     */
    public static class Entry<TAd> {
        private TAd value;
        private long timestamp;
        private boolean loading;
        /**
         * FIFO queue of pending requests; processNext puts a request back with addFirst so it
         * keeps its place at the head.
         */
        private final LinkedList<Request> requests;

        public Entry(TAd value, long timestamp) {
            this.value = value;
            this.timestamp = timestamp;
            this.loading = false;
            this.requests = new LinkedList<Request>();
        }

        public TAd getValue() {
            return value;
        }

        public void setValue(TAd value) {
            this.value = value;
        }

        public long getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public boolean isLoading() {
            return loading;
        }

        public void setLoading(boolean b) {
            this.loading = b;
        }

        private LinkedList<Request> getRequests() {
            return requests;
        }
    }

    /**
     * Offset 0 gives the full 3,000,000 ms limit, so getEntry drops a value only after it is older
     * than the expiry used by lookup and isCached.
     */
    private static boolean isStale(long timestamp) {
        return isExpired(timestamp, 0);
    }

    /**
     * Example: with an offset of 3000 and an age of 2,998,000 ms, 2,998,000 > 2,997,000, so the
     * value is expired for lookup, yet it is not stale for getEntry.
     */
    private static boolean isExpired(long timestamp, int offset) {
        long now = System.currentTimeMillis();
        return now - timestamp > CACHE_EXPIRED_TIME * 1000 - offset;
    }

    /**
     * Same checks as lookup except the RegisteredHolder type test.
     */
    public static boolean isCached(String libraryName, int placementId, String loaderCallTag) {
        String key = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), libraryName, Integer.valueOf(placementId), loaderCallTag);

        if (entries.containsKey(key)) {
            Entry entry = entries.get(key);
            if (entry != null && entry.getValue() != null && !isExpired(entry.getTimestamp(), CACHE_EXPIRED_TIME)) {
                return true;
            }
        }
        return false;
    }

    public RequestCache(String libraryName, int placementId, String loaderCallTag) {
        this.key = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), libraryName, Integer.valueOf(placementId), loaderCallTag);
        this.stopped = false;

        // Locking the map makes the check and the put atomic between constructors, so a second
        // instance with the same key reuses the existing entry.
        synchronized (entries) {
            if (!entries.containsKey(key)) {
                Entry entry = new Entry(null, System.currentTimeMillis());
                entries.put(key, entry);
            }
        }
    }

    public void stop() {
        stopped = true;
    }

    /**
     * The key must already be in the map, as the constructor ensures; synchronizing on a null
     * entry would throw NullPointerException. Clearing a stale value leaves its timestamp
     * unchanged.
     */
    private Entry getEntry(String key) {
        Entry entry = entries.get(key);
        synchronized (entry) {
            if (isStale(entry.getTimestamp())) {
                entry.setValue(null);
            }
        }
        return entry;
    }

    /**
     * Handles one request per call; every completion path calls processNext again, so the queue
     * drains until it is empty or a load is in flight.
     */
    private void processNext() {
        Entry entry = getEntry(key);
        LogUtils.logLine(TAG, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), key, StringDecoder.decode(new byte[] {}, new byte[] {})));

        if (entry.getRequests().size() == 0) {
            LogUtils.logLine(TAG, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), key, StringDecoder.decode(new byte[] {}, new byte[] {})));
            return;
        }

        Request request = (Request) entry.getRequests().removeFirst();
        if (request == null)
            return;

        if (entry.getValue() != null) {
            // A ResultCallback is only told an ad is ready; the ad stays cached for a later
            // listener request.
            if (request.getTarget() instanceof ResultCallback) {
                LogUtils.logLine(TAG, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), key, StringDecoder.decode(new byte[] {}, new byte[] {})));
                ((ResultCallback)request.getTarget()).onSuccess();
                processNext();

                return;
            } else {
                LogUtils.logLine(TAG, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), key, StringDecoder.decode(new byte[] {}, new byte[] {})));
            }

            // there is content, deliver it.
            Object obj = null;

            // fetch it out.
            synchronized (entry) {
                // Taking and clearing the value under the lock hands each ad to exactly one
                // listener.
                obj = entry.getValue();
                entry.setValue(null);
            }

            // The value can be cleared between the earlier check and this lock; the request goes
            // back to the head of the queue.
            if (obj == null) {
                // put the request back
                entry.getRequests().addFirst(request);
                return;
            }

            // call the callback.
            request.getLoader().deliver(obj, request.getTarget());

            LogUtils.logLine(TAG, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), key, StringDecoder.decode(new byte[] {}, new byte[] {})));

            // if we were stopped, just try the next request.
            if (stopped) {
                processNext();
                return;
            }

            // Set before the refill so that concurrent processNext calls put their request back
            // instead of starting a second load.
            entry.setLoading(true);

            // issue a new request to get another one.
            request.getLoader().load(new Callback<TAd>() {
                @Override
                public void onLoaded(String key, TAd ad) {
                    entry.setLoading(false);


                    boolean isDup = DuplicateChecker.isDuplicate((Object) ad);
                    // A duplicate ad is discarded and not cached; no request is waiting on this
                    // refill, so no one is notified.
                    if (isDup) {
                        LogUtils.logLine(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), RequestCache.this.key, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {})));
                        // failed. try next
                        RequestCache.this.processNext();
                        return;
                    }

                    // The refilled ad waits with a fresh timestamp for the next request.
                    entry.setValue(ad);
                    entry.setTimestamp(System.currentTimeMillis());

                    LogUtils.logLine(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), RequestCache.this.key, StringDecoder.decode(new byte[] {}, new byte[] {})));
                    RequestCache.this.processNext();
                }

                @Override
                public void onFailure(int error, String msg) {
                    entry.setLoading(false);
                    LogUtils.logLine(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), RequestCache.this.key, StringDecoder.decode(new byte[] {}, new byte[] {}), msg));
                    // failed. try next
                    RequestCache.this.processNext();
                }
            });
            return;
        }

        // check if there is already a load in progress.
        synchronized (entry) {
            // The running load's callback will call processNext, which picks this request up
            // again.
            if (entry.isLoading()) {
                // add the request back to the queue.
                entry.getRequests().addFirst(request);

                LogUtils.logLine(TAG, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), key, StringDecoder.decode(new byte[] {}, new byte[] {})));
                return;
            }
            // Set inside the same lock as the check, so only one caller can start a load.
            entry.setLoading(true);
        }

        LogUtils.logLine(TAG, String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), key, StringDecoder.decode(new byte[] {}, new byte[] {})));


        request.getLoader().load(new Callback<TAd>() {
            @Override
            public void onLoaded(String key, TAd ad) {
                entry.setLoading(false);


                boolean isDup = DuplicateChecker.isDuplicate((Object) ad);
                // A duplicate is reported to this request's target with code -1 and is not cached.
                if (isDup) {
                    String msg = String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), RequestCache.this.key, StringDecoder.decode(new byte[] {}, new byte[] {}), StringDecoder.decode(new byte[] {}, new byte[] {}));
                    if (request.getTarget() instanceof ResultCallback) {
                        ((ResultCallback)request.getTarget()).onError(-1, msg);
                    } else {
                        request.getLoader().deliverError(-1, msg, request.getTarget());
                    }

                    LogUtils.logLine(StringDecoder.decode(new byte[] {}, new byte[] {}), msg);

                    // failed. try next
                    RequestCache.this.processNext();
                    return;
                }

                entry.setValue(ad);
                entry.setTimestamp(System.currentTimeMillis());

                // A listener request is put back at the head so the next processNext delivers the
                // ad through the cached branch, which also starts a refill load.
                if (request.getTarget() instanceof ResultCallback) {
                    ((ResultCallback)request.getTarget()).onSuccess();
                } else {
                    // got an ad. put the request back in the queue so it gets delivered.
                    entry.getRequests().addFirst(request);
                }


                LogUtils.logLine(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), RequestCache.this.key, StringDecoder.decode(new byte[] {}, new byte[] {})));

                RequestCache.this.processNext();
            }

            @Override
            public void onFailure(int error, String msg) {
                entry.setLoading(false);

                // The fetcher's error code and message are passed to the target unchanged.
                if (request.getTarget() instanceof ResultCallback) {
                    ((ResultCallback)request.getTarget()).onError(error, msg);
                } else {
                    request.getLoader().deliverError(error, msg, request.getTarget());
                }
                LogUtils.logLine(StringDecoder.decode(new byte[] {}, new byte[] {}), String.format(StringDecoder.decode(new byte[] {}, new byte[] {}), RequestCache.this.key, StringDecoder.decode(new byte[] {}, new byte[] {}), msg));

                RequestCache.this.processNext();
            }
        });
    }

    /**
     * The callback only learns whether an ad loaded and never receives it; getEntry clears any
     * stale value before the request is queued.
     */
    public void enqueueWithCallback(Fetcher<TAd, TListener> loader, ResultCallback cb) {
        final Request req  = new Request(loader, cb);

        Entry entry = getEntry(this.key);
        entry.getRequests().addLast(req);
        processNext();
    }

    /**
     * The listener receives the ad itself through the fetcher's deliver, or an error through
     * deliverError.
     */
    public void enqueueWithListener(Fetcher<TAd, TListener> loader, TListener listener) {
        final Request req  = new Request(loader, listener);
        Entry entry = getEntry(this.key);
        entry.getRequests().addLast(req);
        processNext();
    }

}
