/*
 * Carries login credentials with an image code and its uuid, plus device and software details;
 * Lombok generates accessors.
 */
package com.obdevo.app.bean.req;

import lombok.Data;

@Data
public class LoginReq {

    private String uuid;
    private String imageRandCode;
    private String loginName;
    private String password;
    private String deviceType;
    private String deviceMode;
    private String systemVersion;
    private String softwareVersion;

}
