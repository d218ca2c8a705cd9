/*
 * Serializable Lombok data holder for face settings: area, server IP, secret id and key, nonce,
 * and an integer pass percentage.
 */
package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class FaceParam implements Serializable {
    private String area;
    private String nonceStr;
    private int passPercent;
    private String secretId;
    private String secretKey;
    private String serverIp;
}
