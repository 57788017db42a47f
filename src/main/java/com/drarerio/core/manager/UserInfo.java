package com.drarerio.core.manager;

/**
 * Who is signed in: the sign-in sets the user's id.
 */
public class UserInfo {

    private static final UserInfo instance = new UserInfo();

    private String userid;

    public static UserInfo getInstance() {
        return instance;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
