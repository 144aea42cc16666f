/*
 * Read-only holder of a version code, version name and url. With no setters or constructor, its
 * fields are filled only by field-level mapping such as JSON parsing.
 */
package com.calnotec.fzonline.bean;

public class AppVersionBean {
    private Integer versionCode;
    private String versionName;
    private String url;

    public Integer getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }
}
