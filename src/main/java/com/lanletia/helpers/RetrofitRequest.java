package com.lanletia.helpers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.lanletia.BuildConfig;
import com.lanletia.R;
import com.lanletia.network.ApiService;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The shared Retrofit client. Its base URL and token change with the caller; the token goes into
 * the "Authorization" header of every request. When the system property "backend.url" is set, it
 * replaces every base URL.
 */
public class RetrofitRequest {
    public static final String TOKEN_KEY = "com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_token";
    public static final String USER_ID_KEY = "com.lanletia.tempusstaffing_staff_up_app_rapid_deployment_user_id";

    private static RetrofitRequest instance;

    private final Context context;
    private final OkHttpClient client;
    // Dates travel as epoch millis.
    private final Gson gson = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, ctx) -> new Date(json.getAsLong()))
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, ctx) -> new JsonPrimitive(date.getTime()))
            .create();
    private volatile String token;
    private final HashMap<String, ApiService> apis = new HashMap<>();
    private ApiService api;

    private RetrofitRequest(Context context) {
        this.context = context;
        token = PreferenceHelper.getInstance(context).getString(TOKEN_KEY);
        client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            String current = token;
            if (current != null) {
                request.header("Authorization", "Bearer " + current);
            }
            return chain.proceed(request.build());
        }).build();
        api = build(BuildConfig.DOMAIN);
    }

    /** One instance for the application, like PreferenceHelper (a new application, as in a new test, gets a new one). */
    public static synchronized RetrofitRequest getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new RetrofitRequest(context.getApplicationContext());
        }
        return instance;
    }

    /** The api on the base URL set last. */
    public ApiService getApi() {
        return api;
    }

    /** The api on baseUrl, with the stored token; the base URL of getApi() stays as it is. */
    public ApiService getApi(String baseUrl) {
        token = PreferenceHelper.getInstance(context).getString(TOKEN_KEY);
        return build(baseUrl);
    }

    /** Requests go to baseUrl without a token. */
    public void setCustomBaseUrl(String baseUrl) {
        token = null;
        api = build(baseUrl);
    }

    /** Requests go to baseUrl with the token (none when it is null). */
    public void setRetrofitBuilderWithToken(String baseUrl, String token) {
        this.token = token;
        api = build(baseUrl);
    }

    /** Every request from now on carries this token. */
    public void setToken(String token) {
        this.token = token;
    }

    private synchronized ApiService build(String url) {
        String override = System.getProperty("backend.url");
        if (override != null && !override.isEmpty()) {
            url = override;
        }
        if (!url.endsWith("/")) {
            url += "/";
        }
        ApiService service = apis.get(url);
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    // Answers are delivered on the main thread, as on a device.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build()
                    .create(ApiService.class);
            apis.put(url, service);
        }
        return service;
    }

    /**
     * The fields of an error body; "message" falls back to the generic error when the body has none.
     */
    public HashMap<String, String> getErrorMsg(ResponseBody errorBody) {
        HashMap<String, String> map = new HashMap<>();
        try {
            JsonObject json = JsonParser.parseReader(errorBody.charStream()).getAsJsonObject();
            for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
                if (entry.getValue().isJsonPrimitive()) {
                    map.put(entry.getKey(), entry.getValue().getAsString());
                }
            }
        } catch (Exception e) {
            // no body, or not a JSON object
        }
        if (map.get("message") == null || map.get("message").isEmpty()) {
            map.put("message", context.getString(R.string.something_went_wrong));
        }
        return map;
    }
}
