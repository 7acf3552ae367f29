package com.quaravio.canhbaochitieu.datasource.dto;

/**
 * Content of the login reply that asks for an OTP: where the code was sent, how many seconds it
 * stays valid, and the message shown for a wrong code.
 */
public class LoginNeedOtpDto {

    private String phoneNumber;
    private String email;
    private int timer;
    private String wrongOtpMessage;

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public int getTimer() {
        return timer;
    }

    public String getWrongOtpMessage() {
        return wrongOtpMessage;
    }
}
