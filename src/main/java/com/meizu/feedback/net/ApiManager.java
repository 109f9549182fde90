/*
 * Lazily builds one shared instance that turns the Api interface into two Retrofit clients on the
 * same base URL. Both clients use OkHttp with 10-second timeouts, connection retry, no cache and
 * the FeedbackServer redirect interceptor. The default client adds an interceptor that times each
 * call and logs the request, its body with the token masked, and the raw response. The submit
 * client has no logging. Both clients share one Gson.
 */
package com.meizu.feedback.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

import org.apache.http.Consts;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import timber.log.Timber;

/**
 * 获取API对象的类
 */
public final class ApiManager  {

    public String URL_HOST = "https://reader.feedback.example";
    private final static String VERSION = "/v4/";
    public final static String HEADER_COMMON = "https://support-common.feedback.example" + VERSION;
    public final static String HEADER = "https://support-api.feedback.example"+VERSION;
    public final static String MOCk_HEADER = "http://172.17.53.66:8080/mockjs/121"+VERSION;
    public final static String HEADER_JAVA = "https://support-japi.feedback.example"+VERSION;
    public final static String HEADER_DXJ = "http://api-t.feedback.example"+VERSION;
    public final static String HEADER_BUSINESS = "https://support-business.feedback.example" + VERSION;

    public final static String UPLOAD_IMAGE = "qa/newImg";//反馈上传图片
    public final static String HELP_UPLOAD_IMAGE = "co-qa/newImg";//解答上传图片
    public final static String UPLOAD_ATTACHMENTS = "qa/newLog";//反馈上传附件
    public final static String HELP_ANSWER_IMAGE = "co-answer/attach";//解答上传图片


    /**
     * volatile ensures that a thread seeing a non-null reference in the unlocked check also sees
     * the fully built object.
     */
    private static volatile ApiManager instance = null;
    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second stops two threads that both saw null from building two instances.
     */
    public static ApiManager getInstance() {

        if (instance == null) {
            synchronized (ApiManager.class) {
                if (instance == null) {
                    instance = new ApiManager();
                }
            }
        }
        return instance;

    }
    /**
     * Dates use a pattern with milliseconds and a literal Z, so the zone is not parsed;
     * serializeNulls writes null fields instead of omitting them.
     */
    public static final Gson gson = new GsonBuilder()
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            .serializeNulls()
            .create();

    public final Api mApi;
    public Api getDefaultApi() {
        return mApi;
    }

    private Api mSubmit;
    public Api getSubmitApi() {
        return mSubmit;
    }


    private static final String TAG = "ApiManager";


    private ApiManager() {
        resetLogLevel();

        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                .retryOnConnectionFailure(true)             //设置出现错误进行重新连接。
                .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .cache(null)//不使用缓存
                .addInterceptor(FeedbackServer.redirect())
                .addInterceptor(new Interceptor() {
            // Added after the redirect interceptor, so it logs the request as that interceptor
            // passes it on and times the rest of the chain, including the network call.
            @Override
            public Response intercept(Interceptor.Chain chain) throws IOException {
                Request request = chain.request();
                long t1 = System.currentTimeMillis();
                Response response = chain.proceed(chain.request());
                long t2 = System.currentTimeMillis();

                // 读取响应体后需要重新建造一个新的response对象
                MediaType contentType = response.body()!=null?response.body().contentType():null;
                String content = response.body().string();
                Timber.tag(TAG).i("请求地址：| %s", request.toString());
                printParams(request.body());

                Timber.d("请求体返回：| Response:%s", content);
                Timber.tag(TAG).i("----------请求耗时:" + (t2 - t1) + "毫秒----------");
                ResponseBody responseBody = ResponseBody.create(contentType, content);
                return response.newBuilder().body(responseBody).build();
            }
        });
        OkHttpClient mOkHttpClient =builder.build();


        Retrofit mRetrofit = new Retrofit.Builder()
                .baseUrl(HEADER)
                .client(mOkHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mApi = mRetrofit.create(Api.class);
        // createRetrofit builds its own OkHttpClient without the logging interceptor, so calls
        // made through mSubmit are not logged here.
        mSubmit = createRetrofit(HEADER).create(Api.class);

    }
    private static Retrofit createRetrofit(String host) {

        OkHttpClient.Builder builder = new OkHttpClient()
                .newBuilder()
                .connectTimeout(10, TimeUnit.SECONDS) //设置连接超时时间
                .retryOnConnectionFailure(true)             //设置出现错误进行重新连接。
                .readTimeout(10, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(10, TimeUnit.SECONDS)//设置写的超时时间
                .cache(null)//不使用缓存
                .addInterceptor(FeedbackServer.redirect());

        OkHttpClient okHttpClient = builder.build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit;
    }
    public void resetLogLevel() {

    }
    /**
     * Copies the body into an okio Buffer and decodes it with the charset from its content type,
     * falling back to UTF-8. The regex masks each access_token value up to the next '&', so
     * content=hi&access_token=abc&sn=1 is logged as content=hi&access_token=***&sn=1. An
     * IOException while copying is printed and not rethrown.
     */
    private void printParams(RequestBody requestBody) {


        if (requestBody == null) {
            return;
        }
        Buffer buffer = new Buffer();
        Charset charset = StandardCharsets.UTF_8;
        try {
            requestBody.writeTo(buffer);
            MediaType contentType = requestBody.contentType();

            if (contentType != null) {
                charset = contentType.charset(Consts.UTF_8);
            }

            if (charset != null) {
                String str = buffer.readString(charset);
                // 不在日志中输出令牌
                str = str.replaceAll("access_token=[^&]*", "access_token=***");
                Timber.tag(TAG).i("请求参数： | %s", str);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
