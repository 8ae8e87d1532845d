package com.renleno.dpplus.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renleno.dpplus.R;
import com.renleno.dpplus.data.GsonProvider;
import com.renleno.dpplus.data.model.ApiResponse;
import com.renleno.dpplus.net.exception.NoInternetConnectionException;

import io.reactivex.Observable;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * One Retrofit service per process, built on first use with the base URL from
 * R.string.api_base_url.
 */
public class ApiClient {

    private static ApiService sService;

    public static synchronized ApiService getClient(Context context) {
        if (sService == null) {
            Context appContext = context.getApplicationContext();
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        ConnectivityManager cm = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                        NetworkInfo info = cm.getActiveNetworkInfo();
                        if (info == null || !info.isConnected())
                            throw new NoInternetConnectionException();
                        return chain.proceed(chain.request());
                    })
                    .build();
            sService = new Retrofit.Builder()
                    .baseUrl(appContext.getString(R.string.api_base_url))
                    .client(client)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonProvider.getGson()))
                    .build()
                    .create(ApiService.class);
        }
        return sService;
    }

    public interface ApiService {
        @GET("background/trending")
        Observable<ApiResponse> backgroundTrending(@Query("device_id") String deviceId);

        @GET("background/search")
        Observable<ApiResponse> backgroundSearch(@Query("query") String query, @Query("device_id") String deviceId);

        @GET("frame/trending")
        Observable<ApiResponse> frameTrending(@Query("device_id") String deviceId);

        @GET("frame/search")
        Observable<ApiResponse> frameSearch(@Query("keyword") String keyword, @Query("device_id") String deviceId);
    }
}
