/*
 * Plain Lombok data holder for a Base64 captcha image, its randCode and uuid.
 */
package com.obdevo.app.bean;

import lombok.Data;

@Data
public class CaptchaBean {
    private String imgBase64;
    private String randCode;
    private String uuid;


}
