/*
 * Carries a face image as Base64 text plus a url; Lombok generates accessors.
 */
package com.obdevo.app.bean.req;

import java.io.Serializable;

import lombok.Data;

@Data
public class UploadFaceReq implements Serializable{

    private String imageBase64;
    private String url;
}
