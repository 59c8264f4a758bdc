/*
 * Builds one Retrofit per service interface on a single shared OkHttpClient, takes the base URL
 * from @HOST, and records that URL's host so that later requests to it can be moved to the server
 * saved in settings. Each request passes through the caller's interceptors, then the host swap,
 * then per-method timeouts. Only create() adds the caching adapter, which wraps each Call of a
 * strategy-1 method in CacheCall; CacheCall stores successful bodies as JSON through CacheHelper
 * and answers from that store on an IOException. A host is rewritten only after an interface
 * naming it has been created.
 */
package com.cc.lib_http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.cc.lib_http.cache.CacheConverter;
import com.cc.lib_http.cache.CacheHelper;
import com.cc.lib_http.cache.CacheStrategy;
import com.cc.lib_http.cache.IgnoreKey;
import com.google.gson.Gson;
import com.zentario.cloudframe.CApplication;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Invocation;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * 带缓存的 Retrofit 封装。
 * <p>
 * 接口的 baseUrl 取自接口上的 {@link HOST}；发出请求时，仍指向某个 {@link HOST} 地址的请求
 * 会被换到应用所设置的服务器（SharedPreferences "settingurl" 的 "SETTINGURL"）。
 * 方法上的 {@link TimeOut} 设置该次请求的超时，{@link CacheStrategy} 与 {@link IgnoreKey}
 * 决定结果是否经过 {@link CacheHelper} 缓存。
 */
public class RetrofitCache {

    /**
     * This is the only CacheStrategy value the class acts on; any other value leaves the call
     * uncached.
     */
    private static final int STRATEGY_NET_THEN_CACHE = 1;

    /**
     * These lists are copied from the builder, so later edits to that builder do not reach this
     * instance; newBuilder() copies them back out.
     */
    private final List<Interceptor> interceptors;
    private final List<CacheConverter.Factory> cacheConverterFactories;
    /**
     * This may be null, and then no call is cached whatever its strategy.
     */
    private final CacheHelper cacheHelper;
    private final OkHttpClient client;
    private final Gson gson = new Gson();
    /** 各接口 @HOST 中出现过的主机名 */
    private final Set<String> hosts = Collections.newSetFromMap(new ConcurrentHashMap<>());

    private RetrofitCache(Builder builder) {
        this.interceptors = new ArrayList<>(builder.interceptors);
        this.cacheConverterFactories = new ArrayList<>(builder.cacheConverterFactories);
        this.cacheHelper = builder.cacheHelper;
        OkHttpClient.Builder b = new OkHttpClient.Builder();
        // Caller interceptors come first, so they still see the @HOST address. The timeout
        // interceptor comes last, so its timeouts apply to everything after it in the chain.
        for (Interceptor i : interceptors) {
            b.addInterceptor(i);
        }
        b.addInterceptor(new SettingHostInterceptor());
        b.addInterceptor(new TimeOutInterceptor());
        this.client = b.build();
    }

    /**
     * The returned builder holds this instance's settings, and building it creates a new
     * OkHttpClient rather than reusing this one.
     */
    public Builder newBuilder() {
        return new Builder(this);
    }

    /**
     * 创建接口实例；方法上的缓存策略生效。
     */
    public <T> T create(Class<T> clz) {
        return retrofit(clz, true).create(clz);
    }

    /**
     * 创建接口实例，baseUrl 取自接口的 @HOST；不经过缓存（如文件上传下载）。
     */
    public <T> T createService(Class<T> clz) {
        return retrofit(clz, false).create(clz);
    }

    /**
     * The host is registered before building so that SettingHostInterceptor recognises requests to
     * it. A base URL that HttpUrl cannot parse records no host, and Retrofit's baseUrl then throws
     * IllegalArgumentException.
     */
    private Retrofit retrofit(Class<?> clz, boolean withCache) {
        String baseUrl = hostOf(clz);
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (url != null) {
            hosts.add(url.host());
        }
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is added: a path
        // ending in /api becomes /api/.
        if (!baseUrl.endsWith("/")) {
            baseUrl = baseUrl + "/";
        }
        // Callbacks on the main thread, as Retrofit does on a device (it does not see Android under Robolectric)
        Handler main = new Handler(Looper.getMainLooper());
        // BodyConverterFactory accepts every type, so no factory added after it would be reached.
        Retrofit.Builder b = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(main::post)
                .addConverterFactory(new BodyConverterFactory(gson));
        if (withCache) {
            b.addCallAdapterFactory(new CacheCallAdapterFactory());
        }
        return b.build();
    }

    private static String hostOf(Class<?> clz) {
        HOST host = clz.getAnnotation(HOST.class);
        if (host != null) {
            return host.value();
        }
        for (Class<?> parent : clz.getInterfaces()) {
            HOST h = parent.getAnnotation(HOST.class);
            if (h != null) {
                return h.value();
            }
        }
        throw new IllegalArgumentException(clz.getName() + " has no @HOST");
    }

    /** 应用所设置的服务器地址，没有设置时为属性 crm.default.url（运行设置时才有），否则为 null */
    private static String settingServer() {
        // With no application object there is nothing to read, so requests keep their @HOST
        // address.
        Context context = CApplication.getApp();
        if (context == null) {
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences("settingurl", Context.MODE_PRIVATE);
        // A saved value wins over the system property. A saved empty string gives null, not the
        // property.
        String server = sp.getString("SETTINGURL", System.getProperty("crm.default.url"));
        return TextUtils.isEmpty(server) ? null : server;
    }

    private static Method methodOf(Request request) {
        Invocation invocation = request.tag(Invocation.class);
        return invocation == null ? null : invocation.method();
    }

    /**
     * 把仍指向 @HOST 地址的请求换到应用所设置的服务器。
     */
    private class SettingHostInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            HttpUrl oldUrl = request.url();
            // Only hosts recorded by retrofit() are moved. Any other request, such as an absolute
            // URL to a different host, passes through unchanged.
            if (!hosts.contains(oldUrl.host())) {
                return chain.proceed(request);
            }
            String server = settingServer();
            HttpUrl base = server == null ? null : HttpUrl.parse(server);
            // If no server is saved, or the saved one cannot be parsed, the request keeps its
            // @HOST address.
            if (base == null) {
                return chain.proceed(request);
            }
            // Drops a trailing slash so that joining it with the request path, which starts with a
            // slash, gives no double slash. A base path of just / becomes empty.
            String basePath = base.encodedPath();
            if (basePath.endsWith("/")) {
                basePath = basePath.substring(0, basePath.length() - 1);
            }
            // Example: a request path of /api/user?id=3 with a saved server whose path is /crm/
            // takes scheme, host and port from the saved server and gets the path /crm/api/user,
            // with the query kept.
            HttpUrl newUrl = oldUrl.newBuilder()
                    .scheme(base.scheme())
                    .host(base.host())
                    .port(base.port())
                    .encodedPath(basePath + oldUrl.encodedPath())
                    .build();
            return chain.proceed(request.newBuilder().url(newUrl).build());
        }
    }

    /**
     * 按方法上的 @TimeOut 设置本次请求的超时。
     */
    private static class TimeOutInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // The annotation's timeouts replace the client's defaults for this request only.
            // Methods without @TimeOut, and requests not built by Retrofit, keep the defaults.
            Method method = methodOf(chain.request());
            TimeOut timeOut = method == null ? null : method.getAnnotation(TimeOut.class);
            if (timeOut == null) {
                return chain.proceed(chain.request());
            }
            // All three timeouts use the annotation's one unit; for example, readTimeOut 30 with
            // the default unit means thirty seconds.
            return chain.withConnectTimeout(timeOut.connectTimeOut(), timeOut.unit())
                    .withReadTimeout(timeOut.readTimeOut(), timeOut.unit())
                    .withWriteTimeout(timeOut.writeTimeOut(), timeOut.unit())
                    .proceed(chain.request());
        }
    }

    /**
     * String 取原始正文，其它类型用 Gson 解析。
     */
    private static class BodyConverterFactory extends Converter.Factory {
        private final Gson gson;

        BodyConverterFactory(Gson gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // ResponseBody.string() reads the whole body and closes it, so the raw text comes back
            // unparsed.
            if (type == String.class) {
                return ResponseBody::string;
            }
            // Any other type is parsed by Gson straight from the character stream, and the finally
            // block closes the body even if parsing throws.
            return (Converter<ResponseBody, Object>) body -> {
                try {
                    return gson.fromJson(body.charStream(), type);
                } finally {
                    body.close();
                }
            };
        }
    }

    private class CacheCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Returning null lets Retrofit try later adapter factories for return types other than
            // Call.
            if (getRawType(returnType) != Call.class) {
                return null;
            }
            // This is the type inside Call<...>, such as User for Call<User>. It drives Gson both
            // for live bodies and for bodies rebuilt from the cache.
            Type responseType = getParameterUpperBound(0, (java.lang.reflect.ParameterizedType) returnType);
            CacheStrategy strategy = null;
            IgnoreKey ignoreKey = null;
            for (Annotation a : annotations) {
                if (a instanceof CacheStrategy) {
                    strategy = (CacheStrategy) a;
                } else if (a instanceof IgnoreKey) {
                    ignoreKey = (IgnoreKey) a;
                }
            }
            // Caching needs strategy 1, a configured CacheHelper and a parsed body type, so calls
            // that return ResponseBody are never cached.
            final boolean cached = strategy != null && strategy.value() == STRATEGY_NET_THEN_CACHE
                    && cacheHelper != null && responseType != ResponseBody.class;
            final List<String> ignored = ignoreKey == null ? Collections.emptyList() : Arrays.asList(ignoreKey.value());
            // Retrofit's own adapter comes after this one: it hands the callbacks to the callback executor
            @SuppressWarnings("unchecked")
            final CallAdapter<Object, Call<?>> next = (CallAdapter<Object, Call<?>>) retrofit.nextCallAdapter(this, returnType, annotations);
            return new CallAdapter<Object, Call<?>>() {
                @Override
                public Type responseType() {
                    return responseType;
                }

                @Override
                public Call<?> adapt(Call<Object> call) {
                    // CacheCall is wrapped before being handed to the next adapter, so cached
                    // answers are delivered the same way as network ones.
                    return next.adapt(cached ? new CacheCall(call, responseType, ignored) : call);
                }
            };
        }
    }

    /** 请求的缓存 key：方法、地址、排序后的参数（去掉忽略的参数）与正文 */
    private static String cacheKey(Request request, List<String> ignored) {
        // Example: GET /api/list?page=2&binding=x, with binding ignored, gives the key GET
        // /api/list?{page=[2]}. Query values print as lists and form values as plain strings, and
        // the TreeMap sorts names so that parameter order does not change the key.
        StringBuilder sb = new StringBuilder(request.method()).append(' ');
        // The host is not part of the key, so the same path and parameters on two servers share
        // one entry.
        HttpUrl url = request.url();
        sb.append(url.encodedPath());
        TreeMap<String, String> params = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            if (!ignored.contains(name)) {
                params.put(name, String.valueOf(url.queryParameterValues(name)));
            }
        }
        RequestBody body = request.body();
        if (body instanceof FormBody) {
            FormBody form = (FormBody) body;
            for (int i = 0; i < form.size(); i++) {
                if (!ignored.contains(form.name(i))) {
                    // A form field with the same name as a query parameter overwrites that
                    // parameter in the key.
                    params.put(form.name(i), form.value(i));
                }
            }
        } else if (body != null) {
            // Any other kind of body is added whole as a single entry; ignored names do not apply
            // to it, and if writing it fails it is left out of the key.
            try {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                params.put("", buffer.readUtf8());
            } catch (IOException ignore) {
            }
        }
        sb.append('?').append(params);
        return sb.toString();
    }

    /**
     * 先请求网络，结果经 CacheConverter 认可后写入缓存；网络失败时返回缓存的结果。
     */
    private class CacheCall implements Call<Object> {
        private final Call<Object> delegate;
        private final Type responseType;
        private final List<String> ignored;

        CacheCall(Call<Object> delegate, Type responseType, List<String> ignored) {
            this.delegate = delegate;
            this.responseType = responseType;
            this.ignored = ignored;
        }

        /**
         * Only successful responses with a body are stored. The stored text is the JSON of the
         * kept body together with the original response's headers.
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private void save(Response<Object> response) {
            if (!response.isSuccessful() || response.body() == null) {
                return;
            }
            Response<Object> kept = response;
            // Factories are asked in the order they were added, and the first one that returns a
            // converter decides. A null result from that converter skips the write; with no
            // converter at all, the response is stored as it is.
            for (CacheConverter.Factory factory : cacheConverterFactories) {
                CacheConverter converter = factory.converterCache(RetrofitCache.this);
                if (converter != null) {
                    kept = converter.convert(response);
                    break;
                }
            }
            if (kept != null) {
                cacheHelper.put(cacheKey(request(), ignored), response.headers(), gson.toJson(kept.body()));
            }
        }

        /**
         * Rebuilds a success response from the stored headers and the body parsed as the call's
         * type. A missing entry, or one that no longer parses, gives null, so the caller reports
         * the original failure.
         */
        private Response<Object> fromCache() {
            CacheHelper.Entry entry = cacheHelper.get(cacheKey(request(), ignored));
            if (entry == null) {
                return null;
            }
            try {
                Object body = gson.fromJson(entry.getBody(), responseType);
                return Response.success(body, entry.getHeaders());
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Only an IOException falls back to the cache. An HTTP error status is not an exception,
         * so it is returned as it is, neither cached nor replaced, and other exceptions pass
         * through.
         */
        @Override
        public Response<Object> execute() throws IOException {
            try {
                Response<Object> response = delegate.execute();
                save(response);
                return response;
            } catch (IOException e) {
                Response<Object> cached = fromCache();
                if (cached == null) {
                    throw e;
                }
                return cached;
            }
        }

        @Override
        public void enqueue(Callback<Object> callback) {
            delegate.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    save(response);
                    // Results are passed on with this wrapper as the call, so callers that later
                    // cancel or clone it keep the cache behaviour.
                    callback.onResponse(CacheCall.this, response);
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    // A cancelled call reports its failure instead of serving a cached body, and
                    // non-IO errors such as a parse failure also skip the cache.
                    Response<Object> cached = t instanceof IOException && !call.isCanceled() ? fromCache() : null;
                    if (cached != null) {
                        callback.onResponse(CacheCall.this, cached);
                    } else {
                        callback.onFailure(CacheCall.this, t);
                    }
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return delegate.isExecuted();
        }

        @Override
        public void cancel() {
            delegate.cancel();
        }

        @Override
        public boolean isCanceled() {
            return delegate.isCanceled();
        }

        @Override
        public Call<Object> clone() {
            // The clone keeps the wrapper, the type and the ignored names, so a retried call is
            // cached the same way.
            return new CacheCall(delegate.clone(), responseType, ignored);
        }

        @Override
        public Request request() {
            // The cache key is built from the delegate's request, so save and fromCache compute
            // the same key for one call.
            return delegate.request();
        }

        @Override
        public Timeout timeout() {
            return delegate.timeout();
        }
    }

    /**
     * Interceptors and converter factories build up in call order. cache() replaces any earlier
     * CacheHelper, and leaving it unset turns caching off.
     */
    public static final class Builder {
        private final List<Interceptor> interceptors = new ArrayList<>();
        private final List<CacheConverter.Factory> cacheConverterFactories = new ArrayList<>();
        private CacheHelper cacheHelper;

        public Builder() {
        }

        Builder(RetrofitCache cache) {
            interceptors.addAll(cache.interceptors);
            cacheConverterFactories.addAll(cache.cacheConverterFactories);
            cacheHelper = cache.cacheHelper;
        }

        public Builder addInterceptor(Interceptor interceptor) {
            interceptors.add(interceptor);
            return this;
        }

        public Builder addCacheConverterFactory(CacheConverter.Factory factory) {
            cacheConverterFactories.add(factory);
            return this;
        }

        public Builder cache(CacheHelper cacheHelper) {
            this.cacheHelper = cacheHelper;
            return this;
        }

        public RetrofitCache build() {
            return new RetrofitCache(this);
        }
    }
}
