/*
 * Holds a url and a param map gathered by a fluent builder and turns them into an RxJava
 * Observable of the raw response string. The builder only stores values, and no request is made
 * until post() is called.
 */
package com.belnorex.retrofit.net.rx;

import com.belnorex.retrofit.net.RestCreator;

import java.util.Map;

import io.reactivex.Observable;

/**
 * One request, built with RxRestClient.create().url(..).params(..).build().
 */
public class RxRestClient {

    private final String url;

    private final Map<String, Object> params;

    private RxRestClient(String url, Map<String, Object> params) {
        this.url = url;
        this.params = params;
    }

    public static Builder create() {
        return new Builder();
    }

    /**
     * Form-encoded POST of the params; the url is resolved against the configured API host.
     */
    public Observable<String> post() {
        // Each call makes a new RestCreator. The caller must subscribe to the returned Observable
        // and choose its threads.
        return new RestCreator().getRxRestService().post(url, params);
    }

    public static class Builder {
        private String url;

        private Map<String, Object> params;

        private Builder() {
        }

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder params(Map<String, Object> params) {
            this.params = params;
            return this;
        }

        /**
         * Nothing is checked here, so a url or params map that was never set reaches the service
         * as null.
         */
        public RxRestClient build() {
            return new RxRestClient(url, params);
        }
    }
}
