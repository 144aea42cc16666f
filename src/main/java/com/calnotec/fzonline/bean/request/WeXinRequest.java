/*
 * Request carrying only a WeChat openid, which can be set but not read back.
 */
package com.calnotec.fzonline.bean.request;

public class WeXinRequest {
    private String openId;

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
