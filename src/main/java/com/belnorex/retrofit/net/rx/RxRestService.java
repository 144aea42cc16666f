/*
 * Same endpoints as RestService, but each returns an RxJava Observable through the adapter
 * RestCreator installs. The request is sent when the Observable is subscribed, on the subscribing
 * thread unless a scheduler is applied. Each new subscription sends the request again, so
 * subscribing twice makes two calls.
 */
package com.belnorex.retrofit.net.rx;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface RxRestService{

	@GET
	Observable<String> get(@Url String url, @QueryMap Map<String, Object> params);

	@FormUrlEncoded
	@POST
	Observable<String> post(@Url String url, @FieldMap Map<String, Object> params);
	/**
	 * Raw variants send the RequestBody as given, so the caller sets its media type.
	 */
	@POST
	Observable<String> postRaw(@Url String url, @Body RequestBody body);

	@FormUrlEncoded
	@PUT
	Observable<String> put(@Url String url, @FieldMap Map<String, Object> params);
	@PUT
	Observable<String> putRaw(@Url String url, @Body RequestBody body);

	@DELETE
	Observable<String> delete(@Url String url, @QueryMap Map<String, Object> params);

	@Streaming
	@GET
	Observable<ResponseBody> download(@Url String url, @QueryMap Map<String, Object> params);

	/**
	 * Multipart upload carrying a single part; the field name and file name come from that part.
	 */
	@Multipart
	@POST
	Observable<String> upload(@Url String url, @Part MultipartBody.Part file);
}
