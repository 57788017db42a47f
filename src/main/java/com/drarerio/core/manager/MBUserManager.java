package com.drarerio.core.manager;

import com.drarerio.core.model.MBUserModel;

import java.util.HashMap;
import java.util.Map;

/**
 * The users the sign-in has stored, by id.
 */
public class MBUserManager {

    private static final MBUserManager instance = new MBUserManager();

    private final Map<String, MBUserModel> users = new HashMap<>();

    public static MBUserManager getInstance() {
        return instance;
    }

    public void saveMBUser(MBUserModel user) {
        users.put(user.getUserid(), user);
    }

    /**
     * The user with that id, or null when none is stored.
     */
    public MBUserModel getMBUser(String userid) {
        return users.get(userid);
    }
}
