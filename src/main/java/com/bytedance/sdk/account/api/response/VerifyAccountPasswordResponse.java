/*
 * Holds a response's success flag and error code via BaseApiResponse, plus three optional strings:
 * captcha, ticket and verifyTicket. The constructor leaves these strings null, and callers fill
 * them through setters after construction.
 */
package com.bytedance.sdk.account.api.response;

import com.bytedance.sdk.account.api.call.BaseApiResponse;

public class VerifyAccountPasswordResponse extends BaseApiResponse {

    private String captcha;
    private String ticket;
    private String verifyTicket;

    /**
     * success and error are passed unchanged to the superclass, which stores them; this class adds
     * no checks on them.
     */
    public VerifyAccountPasswordResponse(boolean success, int error) {
        super(success, error);
    }

    public String getCaptcha() {
        return captcha;
    }

    public String getTicket() {
        return ticket;
    }

    public String getVerifyTicket() {
        return verifyTicket;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setVerifyTicket(String verifyTicket) {
        this.verifyTicket = verifyTicket;
    }
}
