/*
 * Describes the newest package on the server: an integer version code, a change log and a download
 * address.
 */
package com.renritix.ui.model;

import java.io.Serializable;

/**
 * 服务端的最新安装包（mobileGetNewApk）。
 */
public class VersionModel implements Serializable {

    /**
     * An int, so it can be compared numerically with an installed version code; it reads 0 when
     * unset.
     */
    private int versionCode;
    //    更新说明
    private String changeLog;
    private String downloadUrl;

    public int getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
