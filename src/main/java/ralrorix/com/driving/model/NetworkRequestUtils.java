/*
 * Builds the Retrofit service and runs search requests on an IO thread, handing results or error
 * text back on the main thread through small callback interfaces. Every outgoing URL passes
 * through Helper.url in an OkHttp interceptor, so one system property can point all calls at
 * another server. getSearch and getSearchZuCi differ only in the type code and reply class.
 */
package ralrorix.com.driving.model;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observable;
import rx.functions.Action1;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import ralrorix.com.driving.baen.SearchListBen;
import ralrorix.com.driving.baen.SearchZuCiBen;
import ralrorix.com.driving.utils.Helper;
import ralrorix.com.driving.utils.retrofit.ApiStores;

/**
 * 汉语搜索列表的请求，结果回到主线程
 */
public class NetworkRequestUtils {

    public interface SearchListData {
        void succeed(SearchListBen bean);

        void error(String error);
    }

    public interface SearchZuCiData {
        void succeed(SearchZuCiBen bean);

        void error(String error);
    }

    /**
     * A new client and service are built on every call; the base address is chosen by
     * ApiStores.IS_ONLINE, and replies are parsed with Gson and returned as RxJava observables.
     */
    public static ApiStores getApiStores() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // The rewrite happens per request, so the property is read each time and a
                        // change takes effect on the next call.
                        return chain.proceed(request.newBuilder().url(Helper.url(request.url().toString())).build());
                    }
                })
                .build();
        return new Retrofit.Builder()
                .baseUrl(ApiStores.IS_ONLINE ? ApiStores.BaseURL_online : ApiStores.BaseURL_offline)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(ApiStores.class);
    }

    /**
     * @param indexType 1 拼音 2 部首 3 笔画
     */
    public void getSearch(String wd, int page, int indexType, SearchListData callback) {
        subscribe(getApiStores().getSearchList(params(wd, page, indexType)), callback::succeed, callback::error);
    }

    /**
     * 含该字的词语
     */
    public void getSearchZuCi(String wd, int page, SearchZuCiData callback) {
        // Type 4 asks for words containing the character, beside codes 1 to 3 used by getSearch.
        subscribe(getApiStores().getSearchZuCi(params(wd, page, 4)), callback::succeed, callback::error);
    }

    /**
     * Example: wd "a", page 2, type 3 gives the query values wd=a, type=3, pn=2.
     */
    private static Map<String, Object> params(String wd, int page, int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("wd", wd);
        params.put("type", type);
        params.put("pn", page);
        return params;
    }

    /**
     * 在后台请求，结果和错误信息回到主线程
     */
    public static <T> void subscribe(Observable<T> observable, Action1<T> succeed, final Action1<String> error) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(succeed, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        // String.valueOf turns a null message into the text "null" rather than
                        // passing null on.
                        error.call(String.valueOf(e.getMessage()));
                    }
                });
    }
}
