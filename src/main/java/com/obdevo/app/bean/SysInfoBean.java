/*
 * Lombok data holder for system information: two version strings, a system time, three URL
 * strings, a long webcast value and two boolean switches.
 */
package com.obdevo.app.bean;

import lombok.Data;

@Data
public class SysInfoBean {
    private String softAndroidVersion;
    private String softIosVersion;
    private String systemTime;
    private String privacyUrl;
    private long webcast;
    private String refererDomain;
    private String serviceUrl;
    private boolean useAi;
    private boolean aiAskMore;
}
