/*
 * Wraps one GET to a URL chosen at runtime, whose reply is parsed as a BaseResponse envelope.
 */
package app.api;

import io.reactivex.Single;

import app.http.rx.BaseResponse;
import app.http.rx.SharedInstanceHolder;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlApi {

    @GET
    Single<BaseResponse<SharedInstanceHolder>> fetchUrl(@Url String url);
}
