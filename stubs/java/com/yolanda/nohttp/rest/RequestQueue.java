/*
 * Stand-in for NoHttp 1.0.x: runs requests on a thread pool and delivers the callbacks on the
 * main looper. With CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE a failed request answers the last
 * body stored under its cache key.
 */
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    /**
     * Bodies are kept only in memory, are shared by every queue and are lost with the process; the
     * library keeps its cache on disk.
     */
    private static final Map<String, String> CACHE = new ConcurrentHashMap<>();
    private final ExecutorService executor;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Request<?>> pending = new CopyOnWriteArrayList<>();

    public RequestQueue(int threadSize) {
        executor = Executors.newFixedThreadPool(threadSize, r -> {
            Thread t = new Thread(r, "nohttp");
            t.setDaemon(true);
            return t;
        });
    }

    @SuppressWarnings("unchecked")
    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        pending.add(request);
        main.post(() -> {
            if (!request.canceled) listener.onStart(what);
        });
        executor.execute(() -> {
            long start = System.currentTimeMillis();
            String[] body = new String[1];
            Response<T> response;
            boolean ok;
            try {
                int code = request.execute(body);
                CACHE.put(request.getCacheKey(), body[0]);
                response = new Response<>(request, code, (T) body[0], false, null, System.currentTimeMillis() - start);
                ok = true;
            } catch (Exception e) {
                String cached = request.getCacheMode() == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE
                        ? CACHE.get(request.getCacheKey()) : null;
                ok = cached != null;
                response = new Response<>(request, ok ? 200 : -1, (T) cached, ok, e, System.currentTimeMillis() - start);
            }
            final Response<T> result = response;
            final boolean succeed = ok;
            main.post(() -> {
                pending.remove(request);
                if (request.canceled) return;
                if (succeed) listener.onSucceed(what, result);
                else listener.onFailed(what, result);
                listener.onFinish(what);
            });
        });
    }

    public void cancelBySign(Object sign) {
        for (Request<?> request : pending) {
            if (request.getCancelSign() == sign) request.cancel();
        }
    }
}
