/*
 * Request kinds, one for each endpoint method of RestService and RxRestService.
 */
package com.belnorex.retrofit.net;

public enum HttpMethod{
	GET, POST,POST_RAW, PUT,PUT_RAW,/*修改*/ DELETE, UPLOAD,DOWNLOAD
}
