/*
 * Runs a cache lookup and a network request for one ad slot at the same time and picks one result
 * for the caller once both are settled. load builds a LoadSession and starts queryCache and
 * startNetwork. The cache callback, the network callback and a main-thread timeout each set a flag
 * on the session and call tryDispatch. tryDispatch only proceeds once the cache has answered and
 * the network has either answered or timed out. dispatch then chooses between cache, network or an
 * error, and the session's finished flag makes sure at most one of those is delivered.
 */
package com.zenvero.advista.mob.ad.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.zenvero.advista.database.AdCacheDatabase;
import com.zenvero.advista.entity.ErrorMsg;
import com.zenvero.advista.log.LogUtils;
import com.zenvero.advista.ut.Constant;
import com.zenvero.advista.util.RunnableGuard;
import com.zenvero.advista.util.SysInfoUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 广告缓存加载策略：同时查询本地缓存与发起网络请求，在缓存查询完成且网络返回（或超时）后选择一个结果输出。
 */
public class AdLoadCacheStrategy {

    /**
     * onResult carries the chosen payload; onSuccess is used only for network data sent alongside
     * or after a cache result; onError reports failure.
     */
    public interface LoadDeliverCallback {
        void onSuccess(String json);

        /**
         * createTime and expireTime come from the cache record when the source is CACHE, and are 0
         * for network results.
         */
        void onResult(String json, AdCacheSelector.Source source, long createTime, long expireTime);

        void onError(int code, String msg);
    }

    /**
     * The executor must call exactly one NetworkCallback method; these callbacks may arrive on any
     * thread, because finishSession does not switch to the main thread.
     */
    public interface NetworkExecutor {
        void execute(NetworkCallback callback);
    }

    public interface NetworkCallback {
        void onSuccess(String rawJson);

        void onError(int errorCode, String errorMessage);
    }

    public final String slotId;
    public final AdCacheDatabase cacheDatabase;
    public final Context appContext;
    public final Handler mainHandler;

    public AdLoadCacheStrategy(Context context, String slotId) {
        Context ctx = context.getApplicationContext();
        this.slotId = slotId;
        this.appContext = ctx;
        // A null application context leaves the database null, and load then fails at once instead
        // of querying.
        this.cacheDatabase = (appContext == null) ? null : AdCacheDatabase.getInstance(appContext);
        // Bound to the main looper, so timeout handling and posted cache dispatches always run on
        // the main thread.
        this.mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The cache query is started before the network request, so a fast network answer still waits
     * in tryDispatch until cacheReady is set.
     */
    public final void load(NetworkExecutor networkExecutor, LoadDeliverCallback callback) {
        if (networkExecutor == null || cacheDatabase == null || TextUtils.isEmpty(slotId)) {
            deliverError(callback, 0, "响应失败");
            return;
        }

        LoadSession session = null;
        try {
            session = new LoadSession(callback);
            queryCache(session);
            startNetwork(session, networkExecutor);
        } catch (Throwable t) {
            LogUtils.error("AdLoadCacheStrategy", t);
            // Marking the session finished stops any posted cache dispatch or later timeout from
            // delivering a second result after this error.
            if (session != null) {
                session.finished.set(true);
                try {
                    if (session.timeoutTask != null) {
                        mainHandler.removeCallbacks(session.timeoutTask);
                    }
                } catch (Throwable ignored) {
                    LogUtils.error("AdLoadCacheStrategy", ignored);
                }
            }
            deliverError(callback, 0, "响应失败");
        }
    }

    /**
     * The query result may arrive on another thread. Dispatch is therefore posted to the main
     * handler instead of being called inline.
     */
    public final void queryCache(LoadSession session) {
        try {
            cacheDatabase.queryRecord(slotId, record -> {
                try {
                    // The record is stored before cacheReady is set, so any dispatch that sees the
                    // flag also sees the record, which may be null when nothing is cached.
                    session.cachedRecord.set(record);
                    session.cacheReady.set(true);
                    mainHandler.post(() -> RunnableGuard.runSafely("AdLoadCacheStrategy", () -> session.tryDispatch()));

                } catch (Throwable t) {
                    LogUtils.error("AdLoadCacheStrategy", t);
                    // cacheReady is set even on failure; otherwise tryDispatch would never run and
                    // the caller would get no answer.
                    session.cacheReady.set(true);
                    mainHandler.post(() -> RunnableGuard.runSafely("AdLoadCacheStrategy", session::tryDispatch));
                }
            });
        } catch (Throwable t) {
            LogUtils.error("AdLoadCacheStrategy", t);
            // If queryRecord itself throws, the session goes on as if no cache exists and relies
            // on the network result alone.
            session.cacheReady.set(true);
            mainHandler.post(() -> RunnableGuard.runSafely("AdLoadCacheStrategy", session::tryDispatch));
        }
    }

    /**
     * The timeout only allows an early decision. It does not cancel the request, whose later
     * result still goes through finishSession.
     */
    public final void startNetwork(LoadSession session, NetworkExecutor networkExecutor) {
        long timeoutMs = Constant.CACHE_LOAD_TIMEOUT;
        // A non-positive configured timeout falls back to 1000 ms, which keeps it from firing
        // immediately.
        if (timeoutMs <= 0) {
            timeoutMs = 1000L;
        }

        // 超时后允许在网络未返回时尝试输出
        session.timeoutTask = () -> {
            if (session.finished.get()) return;
            try {
                session.timedOut.set(true);
                session.tryDispatch();
            } catch (Throwable t) {
                LogUtils.error("AdLoadCacheStrategy", t);
            }
        };
        mainHandler.postDelayed(session.timeoutTask, timeoutMs);

        try {
            networkExecutor.execute(new NetworkCallback() {
                @Override
                public void onSuccess(String rawJson) {
                    finishSession(session, rawJson, false, 0, null);
                }

                @Override
                public void onError(int errorCode, String errorMessage) {
                    finishSession(session, null, true, errorCode, errorMessage);
                }
            });
        } catch (Throwable t) {
            LogUtils.error("AdLoadCacheStrategy", t);
            // If execute throws synchronously, it counts as a network error, so a cache-or-error
            // decision can still be made.
            finishSession(session, null, true, 0, "响应失败");
        }
    }

    /**
     * 写入网络结果并尝试输出；会话已结束时仅回传网络成功数据。
     */
    public final void finishSession(LoadSession session, String networkRawJson, boolean isError, int errorCode, String errorMessage) {
        // Example: the timeout fires at 1000 ms and a valid cache is delivered. The network
        // succeeds at 1500 ms, so this branch forwards its body through onSuccess only.
        try {
            if (session.finished.get()) {
                if (!isError && !TextUtils.isEmpty(networkRawJson)) {
                    deliverSuccess(session.callback, networkRawJson);
                }
                return;
            }

            try {
                if (session.timeoutTask != null) {
                    // Cancelling the timeout once the network has answered keeps it from calling
                    // tryDispatch a second time.
                    mainHandler.removeCallbacks(session.timeoutTask);
                }
            } catch (Throwable t) {
                LogUtils.error("AdLoadCacheStrategy", t);
            }

            // The result is stored before networkReady is set, so dispatch never sees the ready
            // flag with a missing result.
            session.networkResult.set(new NetworkResult(networkRawJson, isError, errorCode, errorMessage));
            session.networkReady.set(true);
            session.tryDispatch();
        } catch (Throwable t) {
            LogUtils.error("AdLoadCacheStrategy", t);
            if (session.finished.compareAndSet(false, true)) {
                deliverError(session.callback, 0, "响应失败");
            }
        }
    }

    /**
     * An empty message is replaced with the default text, so callers always receive some message.
     */
    public static void deliverError(LoadDeliverCallback callback, int code, String msg) {
        if (callback == null) return;
        try {
            callback.onError(code, TextUtils.isEmpty(msg) ? "响应失败" : msg);
        } catch (Throwable t) {
            LogUtils.error("AdLoadCacheStrategy", t);
        }
    }

    /**
     * Null or empty payloads are dropped silently, which lets dispatch pass a network body that
     * may be null.
     */
    public static void deliverSuccess(LoadDeliverCallback callback, String json) {
        if (callback == null || TextUtils.isEmpty(json)) return;
        try {
            callback.onSuccess(json);
        } catch (Throwable t) {
            LogUtils.error("AdLoadCacheStrategy", t);
        }
    }

    /**
     * Holds one network outcome; body is null when isError is true.
     */
    public static final class NetworkResult {
        public final String body;
        public final boolean isError;
        public final int errorCode;
        public final String errorMessage;

        public NetworkResult(String body, boolean isError, int errorCode, String errorMessage) {
            this.body = body;
            this.isError = isError;
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }
    }

    /**
     * Per-request state shared by the cache thread, the network thread and the main thread. The
     * atomics and the volatile timeout task keep writes visible across those threads.
     */
    public final class LoadSession {
        public final LoadDeliverCallback callback;
        public final AtomicReference<AdCacheDatabase.AdCacheRecord> cachedRecord = new AtomicReference<>();
        public final AtomicReference<NetworkResult> networkResult = new AtomicReference<>();
        public final AtomicBoolean cacheReady = new AtomicBoolean(false);
        public final AtomicBoolean networkReady = new AtomicBoolean(false);
        public final AtomicBoolean timedOut = new AtomicBoolean(false);
        public final AtomicBoolean finished = new AtomicBoolean(false);
        public volatile Runnable timeoutTask;

        public LoadSession(LoadDeliverCallback callback) {
            this.callback = callback;
        }

        /**
         * Called only from tryDispatch while holding the session lock, so only one decision runs
         * at a time.
         */
        public final void dispatch() {
            final AdCacheDatabase.AdCacheRecord cached = cachedRecord.get();

            String pendingNetworkJson = null;
            boolean deliverNetworkAfterCache = false;
            boolean cacheDelivered = false;
            // Set to false only when the decision is postponed, so the cached record stays alive
            // for the later dispatch.
            boolean releaseCache = true;

            try {
                // Before the network is ready, result stays null, and networkJson and networkError
                // read as absent.
                final NetworkResult result = networkReady.get() ? networkResult.get() : null;
                final String networkJson = (result != null && !result.isError) ? result.body : null;
                final boolean networkError = result != null && result.isError;

                final long now = System.currentTimeMillis();
                AdCacheDatabase.AdCacheRecord cacheRecord = cached;
                // An expired record is left out of selection but is still released in the finally
                // block, because cacheDelivered stays false.
                if (cacheRecord != null && !cacheRecord.isValid(now)) {
                    // 缓存已失效，不参与选择
                    cacheRecord = null;
                }

                AdCacheSelector.Selection selection = AdCacheSelector.select(networkJson, cacheRecord, now);

                // 无可用结果
                if (selection.source == AdCacheSelector.Source.NONE || TextUtils.isEmpty(selection.json)) {
                    // 已超时但网络未返回：等网络返回后再处理
                    if (timedOut.get() && !networkReady.get()) {
                        // The session stays unfinished here, so the network callback's later
                        // finishSession runs dispatch again with the same cached record.
                        releaseCache = false;
                        return;
                    }

                    if (networkError) {
                        if (finished.compareAndSet(false, true)) {
                            deliverError(callback, result.errorCode, result.errorMessage);
                        }
                        return;
                    }

                    if (TextUtils.isEmpty(networkJson)) {
                        if (finished.compareAndSet(false, true)) {
                            deliverError(callback, 0, "响应失败");
                        }
                    } else if (finished.compareAndSet(false, true)) {
                        // The selector gave nothing usable, but a non-empty network body exists,
                        // so it is still delivered as a NETWORK result with zero timestamps.
                        if (callback != null && !TextUtils.isEmpty(networkJson)) {
                            try {
                                callback.onResult(networkJson, AdCacheSelector.Source.NETWORK, 0L, 0L);
                            } catch (Throwable t) {
                                LogUtils.error("AdLoadCacheStrategy", t);
                            }
                        }
                    }
                    return;
                }

                // 选中缓存但网络不可用或网络请求失败：输出错误
                if (selection.source == AdCacheSelector.Source.CACHE
                        && (!SysInfoUtils.isNetworkAvailable(appContext) || networkError)) {
                    // Even when the cache is chosen, the caller gets an error if the device is
                    // offline or the request failed. Error 60014 is used for the offline case.
                    if (finished.compareAndSet(false, true)) {
                        if (!SysInfoUtils.isNetworkAvailable(appContext)) {
                            deliverError(callback, 60014, (String) ErrorMsg.messages.get(60014));
                        } else if (result != null) {
                            deliverError(callback, result.errorCode, result.errorMessage);
                        } else {
                            deliverError(callback, 60014, (String) ErrorMsg.messages.get(60014));
                        }
                    }
                    return;
                }

                // The network body is kept so the finally block can also hand it over through
                // onSuccess after the cache result.
                if (selection.source == AdCacheSelector.Source.CACHE) {
                    pendingNetworkJson = networkJson;
                    deliverNetworkAfterCache = true;
                }

                if (finished.compareAndSet(false, true)) {
                    AdCacheSelector.Source selectedSource = selection.source;
                    long createTime = 0L;
                    long expireTime = 0L;
                    // The cache timestamps are passed on and the record is marked delivered only
                    // when the cache is actually the chosen source; a network choice leaves both
                    // at 0.
                    if (selectedSource == AdCacheSelector.Source.CACHE && cacheRecord != null) {
                        createTime = cacheRecord.createTime;
                        expireTime = cacheRecord.expireTime;
                        cacheDelivered = true;
                    }
                    String deliverJson = selection.json;
                    if (callback != null && !TextUtils.isEmpty(deliverJson)) {
                        try {
                            callback.onResult(deliverJson, selectedSource, createTime, expireTime);
                        } catch (Throwable t) {
                            LogUtils.error("AdLoadCacheStrategy", t);
                        }
                    }
                }
            } catch (Throwable t) {
                LogUtils.error("AdLoadCacheStrategy", t);
                if (finished.compareAndSet(false, true)) {
                    deliverError(callback, 0, "响应失败");
                }
            } finally {
                // 选中缓存时仍回传网络成功数据；缓存未被输出时释放缓存记录
                if (releaseCache) {
                    // This runs even when the cache choice lost the finished race. deliverSuccess
                    // skips the call when the network had not yet returned and the body is null.
                    if (deliverNetworkAfterCache) {
                        deliverSuccess(callback, pendingNetworkJson);
                    }
                    // Records that were not handed to the caller, whether expired, beaten by the
                    // network or rejected by an error, are released by their id.
                    if (!cacheDelivered && cached != null && !TextUtils.isEmpty(cached.recordId)) {
                        cacheDatabase.releaseRecord(appContext, cached.recordId);
                    }
                }
            }
        }

        /**
         * Synchronized because the network callback calls this from its own thread while posted
         * tasks call it on the main thread.
         */
        public final synchronized void tryDispatch() {
            if (finished.get()) return;
            try {
                // 缓存查询完成，且网络已返回或已超时，才进行输出
                if (!cacheReady.get()) return;
                // Either a network answer or an elapsed timeout allows a decision; while both are
                // missing, a cache result alone waits.
                if (!(networkReady.get() || timedOut.get())) return;
                dispatch();
            } catch (Throwable t) {
                LogUtils.error("AdLoadCacheStrategy", t);
                if (finished.compareAndSet(false, true)) {
                    deliverError(callback, 0, "响应失败");
                }
            }
        }
    }
}
