/*
 * Plain holder for HttpDownManager.startDown, which downloads from url and writes the body to the
 * file at savePath.
 */
package com.renritix.download;

/**
 * 下载信息：下载地址和保存路径
 */
public class DownInfo {

    private String url;
    private String savePath;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }
}
