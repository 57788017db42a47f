/*
 * An immutable user record: its id is set once and keys MBUserManager's map.
 */
package com.drarerio.core.model;

/**
 * A signed-in user.
 */
public class MBUserModel {

    private final String userid;

    public MBUserModel(String userid) {
        this.userid = userid;
    }

    public String getUserid() {
        return userid;
    }
}
