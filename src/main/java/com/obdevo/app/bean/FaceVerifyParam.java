/*
 * Serializable Lombok data holder for verify request strings: grant type, nonce, secret, version,
 * app id and its licence.
 */
package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FaceVerifyParam implements Serializable {
    private String grantType;
    private String nonce;
    private String secret;
    private String version;
    private String wbappIDLicense;
    private String wbappid;
}
