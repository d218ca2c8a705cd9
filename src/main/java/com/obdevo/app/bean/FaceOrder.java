/*
 * Serializable data holder, with Lombok-generated accessors and equals, carrying a face order's
 * string fields, including its nonce and signature.
 */
package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FaceOrder implements Serializable {
    private String apiVersion;
    private String appid;
    private String faceId;
    private String licence;
    private String nonce;
    private String orderNo;
    private String sign;
    private String userId;
}
