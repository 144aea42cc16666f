/*
 * Configuration keys; RestCreator reads API_HOST and INTERCEPTOR through ProjectInit.
 */
package com.belnorex.retrofit.app;

public enum ConfigKeys {

	API_HOST, APPLICATION_CONTEXT,
	INTERCEPTOR, CONFIG_READY
}
