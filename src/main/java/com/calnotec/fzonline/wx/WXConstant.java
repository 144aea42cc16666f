/*
 * Holds WeChat login constants. The access-token URL takes its host from the fzonline.wx.host
 * system property when set, or the public API host otherwise.
 */
package com.calnotec.fzonline.wx;

/**
 * <p>描述：微信登录</p>
 */
public class WXConstant {
    public static final String APP_ID = "YOUR_WX_APP_ID";
    public static final String APP_SECRET = "YOUR_WX_APP_SECRET";
    public static final String GRANT_TYPE = "authorization_code";
    public static final String WX_URL_OAUTH2 = System.getProperty("fzonline.wx.host", "https://api.weixin.qq.com/") + "sns/oauth2/access_token";
}
