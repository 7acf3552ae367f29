package com.quaravio.canhbaochitieu.datasource.dto;

import java.io.Serializable;

/**
 * Identity carried in the user's token: user and department ids, staff code and e-mail.
 */
public class UserTokenDTO implements Serializable {

    private Long userId;
    private Long deptId;
    private String staffCode;
    private String email;

    public Long getUserId() {
        return userId;
    }

    public Long getDeptId() {
        return deptId;
    }

    public String getStaffCode() {
        return staffCode;
    }

    public String getEmail() {
        return email;
    }
}
