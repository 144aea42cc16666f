/*
 * Keys for cached student info and two category lists, shared by the code that writes and reads
 * the cache.
 */
package com.calnotec.fzonline.app;

/** 缓存数据Key值 */
public class Key {

    public static final String STUDENT_INFO = "student_info"; //学生信息
    public static final String CATEGORY_TYPE_1 = "category_type_1";
    public static final String CATEGORY_TYPE_2 = "category_type_2";

}
