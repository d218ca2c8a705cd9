/*
 * Serializable Lombok data holder for bucket, region, secret pair and url settings, with no logic
 * of its own.
 */
package com.obdevo.app.bean;

import java.io.Serializable;

import lombok.Data;

@Data
public class CosParam implements Serializable {

    private String bucketName;
    private String region;
    private String secretId;
    private String secretKey;
    private String url;
}
