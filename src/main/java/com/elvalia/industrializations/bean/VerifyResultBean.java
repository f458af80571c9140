/*
 * Carries a response code and message as two uninterpreted strings, both null until set, so
 * callers decide what each resp_code value means.
 */
package com.elvalia.industrializations.bean;

//验证结果
public class VerifyResultBean {

    private String resp_code;
    private String resp_message;

    public String getResp_code() {
        return resp_code;
    }

    public String getResp_message() {
        return resp_message;
    }

    public void setResp_code(String resp_code) {
        this.resp_code = resp_code;
    }

    public void setResp_message(String resp_message) {
        this.resp_message = resp_message;
    }
}
