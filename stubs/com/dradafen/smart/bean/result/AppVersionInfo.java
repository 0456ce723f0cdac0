// Stand-in for the maker's SDK: the answer to an app version check.
package com.dradafen.smart.bean.result;

public class AppVersionInfo {
    private boolean need;
    private String latestVersion;

    public AppVersionInfo(boolean need, String latestVersion) {
        this.need = need;
        this.latestVersion = latestVersion;
    }

    public boolean isNeed() { return need; }
    public String getLatestVersion() { return latestVersion; }
}
