/*
 * Serializable holder for a WeChat account's open id and display name, with plain getters and
 * setters.
 */
package com.calnotec.fzonline.bean;

import java.io.Serializable;

public class WeiXinBean implements Serializable {
    private String openId;
    private String weiXinName;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getWeiXinName() {
        return weiXinName;
    }

    public void setWeiXinName(String weiXinName) {
        this.weiXinName = weiXinName;
    }
}
