/*
 * Runtime-visible marker whose threadMode picks the calling thread, PostThread by default.
 */
package com.belnorex.base.manager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.PostThread;
}
