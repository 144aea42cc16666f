/*
 * Marks a field for request mapping; value() is the parameter key it is sent under.
 */
package com.belnorex.base.request;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface AutoField {
    String value();
}
