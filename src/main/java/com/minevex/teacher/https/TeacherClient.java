/*
 * Builds one shared Retrofit instance and turns the server's Response envelope into a plain data
 * stream. getRetrofitBuilder lazily creates the client with 10-second timeouts and a converter
 * that passes each body through the application's paseJson before Gson reads it. applySchedulers
 * runs the call on the IO scheduler and unwraps data on success. It maps every failure to an
 * ApiException with a prompt for the user and delivers results on the Android main thread.
 */
package com.minevex.teacher.https;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.minevex.teacher.app.TeacherApplication;

import net.belrobex.library.app.BaseApplication;
import net.belrobex.library.https.Response;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 类说明: 所有 ServiceImpl 的基类; 创建 Retrofit, 并把接口返回的 Response 拆成 data 或错误
 */
public class TeacherClient {

    /**
     * Fixed prompts for the user: network failures, bodies that can't be parsed, and server
     * failures that carry no message.
     */
    private static final String NETWORK_ERROR = "网络连接失败，请检查网络";

    private static final String DATA_ERROR = "数据解析失败";

    private static final String REQUEST_ERROR = "请求失败";

    private Retrofit retrofit;

    /**
     * Retrofit: 接口根地址 + RxJava + Gson(先经 paseJson 处理)
     */
    public Retrofit getRetrofitBuilder() {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(new TeacherApiClient().getApiEndpoint())
                    .client(client)
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(new PaseJsonConverterFactory(GsonConverterFactory.create(new Gson())))
                    .build();
        }
        return retrofit;
    }

    /**
     * 子线程请求, 主线程回调; 成功发出 data, 失败发出 getCause().getMessage() 为提示语的错误
     */
    public <T> Observable.Transformer<Response<T>, T> applySchedulers() {
        return new Observable.Transformer<Response<T>, T>() {
            @Override
            public Observable<T> call(Observable<Response<T>> observable) {
                // subscribeOn puts the network call on the IO scheduler; the flatMap and the error
                // mapping also run there, and only the final observeOn moves delivery to the main
                // thread.
                return observable.subscribeOn(Schedulers.io())
                        .flatMap(new Func1<Response<T>, Observable<T>>() {
                            @Override
                            public Observable<T> call(Response<T> response) {
                                if (response.isSuccess()) {
                                    return Observable.just(response.getData());
                                }
                                String msg = response.getMsg();
                                // An unsuccessful envelope becomes an ApiException; a null or
                                // empty server msg falls back to the generic text, so msg ""
                                // yields REQUEST_ERROR.
                                return Observable.error(error(msg == null || msg.isEmpty() ? REQUEST_ERROR : msg));
                            }
                        })
                        .onErrorResumeNext(new Func1<Throwable, Observable<T>>() {
                            @Override
                            public Observable<T> call(Throwable throwable) {
                                // ApiExceptions from the flatMap or the converter already carry
                                // the right prompt, so they pass through instead of being
                                // relabeled.
                                if (throwable instanceof ApiException) {
                                    return Observable.error(throwable);
                                }
                                // Every other throwable is classified: IOException (no connection,
                                // timeout) or HttpException (non-2xx status) gives NETWORK_ERROR,
                                // while anything else, such as a parse error rethrown by the
                                // converter, gives DATA_ERROR.
                                boolean network = throwable instanceof IOException || throwable instanceof HttpException;
                                return Observable.error(error(network ? NETWORK_ERROR : DATA_ERROR));
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 提示语同时作为错误和其 cause 的 message
     */
    private static Throwable error(String msg) {
        return new ApiException(msg);
    }

    private static class ApiException extends RuntimeException {

        private static final long serialVersionUID = 1L;

        ApiException(String msg) {
            // The same text becomes both the message and the cause's message, so callers reading
            // getCause().getMessage() get the prompt.
            super(msg, new Exception(msg));
        }
    }

    /**
     * 接口 JSON 交给 Gson 之前先经应用的 paseJson 处理
     */
    private static String paseJson(String json) {
        BaseApplication application = BaseApplication.getApplication();
        // Uses the library's registered application when there is one; if it is null, falls back
        // to TeacherApplication's instance.
        return application != null ? application.paseJson(json) : TeacherApplication.getInstance().paseJson(json);
    }

    private static class PaseJsonConverterFactory extends Converter.Factory {

        private final GsonConverterFactory gsonFactory;

        PaseJsonConverterFactory(GsonConverterFactory gsonFactory) {
            this.gsonFactory = gsonFactory;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> gsonConverter = gsonFactory.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody body) throws IOException {
                    String json;
                    try {
                        // The raw body is read once and closed in finally, so the stream is
                        // released even when paseJson throws; only the rewritten string is used
                        // after this point.
                        json = paseJson(body.string());
                    } finally {
                        body.close();
                    }
                    try {
                        // A new body is built from the rewritten JSON with the original content
                        // type, because the original stream has already been read.
                        return gsonConverter.convert(ResponseBody.create(body.contentType(), json));
                    } catch (JsonSyntaxException e) {
                        // 失败时 paseJson 把 data 换成 {}, 列表类型解析不了: 仍然给出服务器的提示语
                        JsonObject envelope = new JsonParser().parse(json).getAsJsonObject();
                        // Only an envelope whose success field is present and false becomes an
                        // ApiException; for example, {"success":false,"msg":null} yields
                        // REQUEST_ERROR, because a JSON null msg counts as empty.
                        if (envelope.has("success") && !envelope.get("success").getAsBoolean()) {
                            String msg = envelope.has("msg") && !envelope.get("msg").isJsonNull() ? envelope.get("msg").getAsString() : "";
                            throw (RuntimeException) error(msg.isEmpty() ? REQUEST_ERROR : msg);
                        }
                        // In every other case the parse error is rethrown, and applySchedulers
                        // reports it as DATA_ERROR.
                        throw e;
                    }
                }
            };
        }
    }
}
