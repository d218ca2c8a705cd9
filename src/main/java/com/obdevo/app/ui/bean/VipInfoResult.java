package com.obdevo.app.ui.bean;

import java.util.List;

import lombok.Data;

/** The student's VIP entries, one per exam type. */
@Data
public class VipInfoResult {
    private List vipInfoList; // of VipInfoListBean; readers cast the elements

    @Data
    public static class VipInfoListBean {
        private int examTypeId;
    }
}
