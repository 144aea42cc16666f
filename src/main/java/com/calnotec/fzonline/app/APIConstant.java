/*
 * Holds the server addresses and the service and method names that API calls are built from. The
 * host is read once from the fzonline.api.host system property when the class loads, with a
 * built-in fallback. The image host is that host plus the fzonline path. The adapters compare news
 * method names against these strings and put the image host in front of relative image paths.
 */
package com.calnotec.fzonline.app;

public class APIConstant {

    /** 域名ip地址 */
    public static final String API_HOST = System.getProperty("fzonline.api.host", "http://api.example/");
    /**
     * Plain concatenation adds no separators, so the slash before "fzonline" comes from API_HOST
     * and any slash after it must come from the appended path.
     */
    public static final String API_HOST_IMG = API_HOST + "fzonline";
    public static final String BASE_URL = "/fzonline/api/";
    public static final String UPDATE_URL = "/fzonline/apk/update.txt";

    /** 服务类型 */

    public static final String SERVICE_PROPAGANDAONLINE = "propagandaOnlineService";//宣传教育服务
    public static final String SERVICE_EXAMONLINE = "examOnlineService"; //在线考试服务

    /** 业务接口名称 */

    public static final String METHOD_GET_CATEGORY_LIST = "getCategoryList";//获取首页地方参数
    public static final String METHOD_GET_STUDENT_INFO = "getStudentInfo";//获取学生信息
    public static final String METHOD_SAVE_STUDENT_INFO= "saveStudentInfo";//保存学生信息
    public static final String METHOD_GET_SUBJECT = "getSubject";//获取试题信息
    public static final String METHOD_SAVE_STUDENT_SCORE = "saveStudentScore";//保存学生积分

    public static final String METHOD_GET_NEWS_OF_DYNAMIC = "getNewsOfDynamic";//获取资讯消息
    public static final String METHOD_GET_NEWS_OF_OTHER = "getNewsOfOther";//获取资讯消息

    public static final String METHOD_GET_ALL_TITLE = "getAllTitle";//获取在线考试
    public static final String METHOD_GET_STUDENT_ALL_SCORE = "getStudentAllScore";//获取学生积分信息
    public static final String METHOD_GET_DETAILS_LIST = "getDetailsList";//获取消息详情列表
    public static final String METHOD_GET_ALL_SCHOOL_INFO = "getAllSchoolInfo";//获取全部学校

}
