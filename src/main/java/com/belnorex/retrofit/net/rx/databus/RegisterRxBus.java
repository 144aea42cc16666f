package com.belnorex.retrofit.net.rx.databus;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注册RxBus
 */
@Documented
@Retention(RetentionPolicy.RUNTIME) // 在运行时可以获取
@Target({ElementType.METHOD}) // 作用到方法
public @interface RegisterRxBus { }
