/*
 * Marks the enum field whose value AutoFieldAnnotation sends for an enum-typed AutoField; kept at
 * runtime.
 */
package com.belnorex.base.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AutoEnumValue {
}
