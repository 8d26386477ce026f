/*
 * Retrofit interface of GET endpoints that return RxJava Observables, plus URL constants. Each
 * method sends its map as query parameters. Relative paths such as "index.html" resolve against
 * the base URL of the Retrofit instance, while absolute ones bypass it. The four phone-info
 * methods return the raw ResponseBody for the caller to parse, and the rest are converted into
 * bean classes. getSearchList and getSearchZuCi call the same URL, so the method chosen decides
 * only which bean the response is decoded into. The constants are compile-time values, which is
 * why they can appear inside the @GET annotations.
 */
package ralrorix.com.driving.utils.retrofit;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

import ralrorix.com.driving.baen.Advertising;
import ralrorix.com.driving.baen.SearchListBen;
import ralrorix.com.driving.baen.SearchZuCiBen;
import ralrorix.com.driving.baen.UpDataApkBen;

/**
 * Api的访问接口
 */

public interface ApiStores {
    // 线上版本
    String API_SERVER_URL = "https://api.service-host.example/";

    /**
     * Same host as API_SERVER_URL but over plain http.
     */
    String BaseURL_online = "http://api.service-host.example/";
    String Baseurl = "http://api.phone-info.example/index.php";
    /**
     * Bare path with no host; it only becomes a full URL when joined to a base.
     */
    String WEATHER_API_HOST_URL = "tianqi-getWeatherInfo.html";
    /**
     * String concatenation of constants is itself a constant, which lets getAPK use it in its
     * annotation.
     */
    String GET_NEW_VERSION_URI = API_SERVER_URL + "tianqi-getNewVersion.html";

    //Advertising
    String AD_TYPE_URI = "https://api.service-host.example/adsense.html";

    //日程API

    //日程列表
    String QUERY_SCHEDULE_LIST_URI = "https://api.service-host.example/wannianli-getScheduleList.html";

    //获取日程详情
    String GET_SCHEDULE_DETAIL_URI = "https://api.service-host.example/wannianli-getScheduleDetail.html";

    //删除日程
    String DELETE_SCHEDULE_URI = "https://api.service-host.example/wannianli-deleteSchedule.html";

    //编辑日程
    String EDIT_SCHEDULE_URI = "https://api.service-host.example/wannianli-updateSchedule.html";

    //生日列表
    String QUERY_BIRTHDAY_LIST_URI = "https://api.service-host.example/wannianli-queryBirthdayList.html";

    //获取生日详情
    String GET_BIRTHDAY_DETAIL_URI = "https://api.service-host.example/wannianli-getBirthdayDetail.html";

    //修改生日
    String UPDATE_BIRTHDAY_URI = "https://api.service-host.example/wannianli-updateBirthday.html";

    //删除生日
    String DELETE_BIRTHDAY_URI = "https://api.service-host.example/wannianli-deleteBirthday.html";

    /**
     * Private-network counterpart of BaseURL_online; no code in this interface reads IS_ONLINE to
     * choose between the two.
     */
    String BaseURL_offline = "http://192.168.10.103:80/dev/serverApi/public/api.php/api/";

    // 是否线上运行
    boolean IS_ONLINE = true;

    //获取手机服务商信息
    @GET("index.html")
    Observable<ResponseBody> getUserPhoneInfoOne(
            @QueryMap Map<String, Object> params);

    //获取手机服务商信息
    @GET("index-android2.html")
    Observable<ResponseBody> getUserPhoneInfoTwo(
            @QueryMap Map<String, Object> params);

    //获取手机服务商信息
    @GET("index-android3.html")
    Observable<ResponseBody> getUserPhoneInfoThree(
            @QueryMap Map<String, Object> params);

    //获取手机服务商信息
    @GET("index-android4.html")
    Observable<ResponseBody> getUserPhoneInfoFour(
            @QueryMap Map<String, Object> params);

    //获取汉语搜索列表
    @GET("https://hanyu.baidu.com/hanyu/ajax/search_list")
    Observable<SearchListBen> getSearchList(
            @QueryMap Map<String, Object> params);

    //获取汉语组词列表
    @GET("https://hanyu.baidu.com/hanyu/ajax/search_list")
    Observable<SearchZuCiBen> getSearchZuCi(
            @QueryMap Map<String, Object> params);

    //获取广告
    @GET(AD_TYPE_URI)
    Observable<Advertising> geth5(
            @QueryMap Map<String, Object> lonAntlat);

    //获取版本升级
    @GET(GET_NEW_VERSION_URI)
    Observable<UpDataApkBen> getAPK(
            @QueryMap Map<String, Object> vername);
}
