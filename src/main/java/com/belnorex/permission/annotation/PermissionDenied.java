/*
 * Runtime method annotation with only a request code, whose default equals the one in Permission
 * and PermissionCanceled.
 */
package com.belnorex.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface PermissionDenied{
	int requestCode() default 180099476;
}
