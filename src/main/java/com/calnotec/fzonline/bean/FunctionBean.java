/*
 * Read-only list entry with a title, a creation time kept as text and a source url.
 */
package com.calnotec.fzonline.bean;

public class FunctionBean {
    private String title;
    private String createTime;
    private String sourceUrl;

    public String getTitle() {
        return title;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }
}
