/*
 * Builds Retrofit proxies for RestService and RxRestService. Each getter creates a holder whose
 * field initializer makes a new RetrofitHolder, which reads API_HOST from ProjectInit and builds a
 * Retrofit around a fresh OkHttpClient from OKHttpHolder. Every getter call therefore yields a new
 * client and a new proxy. The scalars converter lets endpoints return plain String, and the
 * RxJava2 adapter lets RxRestService return Observable. ProjectInit's configuration must be filled
 * before the first getter call.
 */
package com.belnorex.retrofit.net;

import com.belnorex.retrofit.app.ConfigKeys;
import com.belnorex.retrofit.app.ProjectInit;
import com.belnorex.retrofit.net.rx.RxRestService;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Retrofit创建类<br/>
 */
public final class RestCreator {


	/**
	 * Builds a new Retrofit and client on every call rather than reusing one.
	 */
	public RestService getRestService() {
		return new RestServiceHolder().REST_SERVICE;
	}

	public RxRestService getRxRestService(){
		return new RxRestServiceHolder().REST_SERVICE;
	}

	/*--------- 延迟Retrofit初始化 -----begin---------*/
	private class RetrofitHolder {
		/**
		 * Read once per RetrofitHolder; if API_HOST is unset this is null and Retrofit's baseUrl
		 * rejects it when building.
		 */
		private final String BASE_URL = (String) ProjectInit.getConfiguration(ConfigKeys.API_HOST);

		private Retrofit getInstance(){
			return new Retrofit.Builder()
					.baseUrl(BASE_URL)
					.client(OKHttpHolder.getInstance())
					.addConverterFactory(ScalarsConverterFactory.create())
					.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
					.build();
		}
	};

	/*--------- 延迟Retrofit初始化 -----end---------*/

	/*--------- 延迟OKHttp的初始化 -----begin-----------*/
	private static final class OKHttpHolder {
		private static final int TIME_OUT = 60;

		private static OkHttpClient getInstance(){
			final OkHttpClient.Builder builder = new OkHttpClient.Builder();
			// The INTERCEPTOR entry must be an ArrayList or absent, or the cast throws;
			// interceptors are added in list order, the order OkHttp runs them.
			final ArrayList<Interceptor> interceptors = (ArrayList<Interceptor>) ProjectInit.getConfiguration(ConfigKeys.INTERCEPTOR);

			if (interceptors != null) {
				for (int i = 0; i < interceptors.size(); i++) {
					builder.addInterceptor(interceptors.get(i));
				}

			}

			// Only the connect timeout is set to 60 seconds; read and write timeouts keep OkHttp's
			// defaults.
			return builder.connectTimeout(TIME_OUT, TimeUnit.SECONDS)
					.build();
		}

	}

	private class RestServiceHolder {
		private RestService REST_SERVICE = new RetrofitHolder().getInstance().create(RestService.class);
	}

	private class RxRestServiceHolder {
		private RxRestService REST_SERVICE = new RetrofitHolder().getInstance().create(RxRestService.class);
	}
	/*--------- 延迟OKHttp的初始化 --------------end-----------*/
}
