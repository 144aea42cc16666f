/*
 * Method annotation kept at runtime, holding permission strings and a request code whose default
 * matches the canceled and denied annotations.
 */
package com.belnorex.permission.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target(ElementType.METHOD)
public @interface Permission{
	String[] value();
	/**
	 * The default is shared with the canceled and denied annotations.
	 */
	int requestCode() default 180099476;

}
