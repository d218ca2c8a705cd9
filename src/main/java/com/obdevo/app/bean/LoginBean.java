/*
 * Holds a login result as plain data: a token, course type names and a student record that nests
 * an agent record. Lombok's @Data generates accessors, equals, hashCode and toString for all three
 * classes, so they hold no logic of their own.
 */
package com.obdevo.app.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class LoginBean implements Serializable{

    private String lastCourseType;
    private StudentBean student;
    private String token;
    private List<String> courseTypes;

    /**
     * Must stay Serializable, because serializing a LoginBean also writes its student field and
     * would otherwise throw NotSerializableException; the same holds for AgentBean inside it.
     */
    @Data
    public static class StudentBean implements Serializable{

        private String address;
        private AgentBean agent;
        private int agentId;
        private int appHint;
        private String email;
        private String expTime;
        private String icon;
        private String faceUrl;
        private int id;
        private String idcard;
        private String issuingUnit;
        private String loginName;
        private String loginTime;
        private String major;
        private String mobile;
        private int needSecondVerify;
        private String school;
        private String sex;
        private int status;
        private String studentName;
        /**
         * A separate field from the outer token; nothing here keeps the two in step.
         */
        private String token;

        @Data
        public static class AgentBean implements Serializable{

            private String address;
            private String agentName;
            private String agentShortName;
            private int appHomeStyle;
            private String cityId;
            private String contact;
            private String contactPerson;
            private int dragCount;
            private int id;
            private String logoPath;
            private String provinceId;
            private String serviceContent;
            private int status;
        }
    }
}
