package com.alnedex.network;

import com.alnedex.network.resp.AlnedexUser;
import com.alnedex.network.uilts.GsonUtils;
import com.blankj.utilcode.util.SPUtils;

/**
 * Keeps the logged-in user in memory and, as JSON, in SPUtils, so it survives a restart.
 * getUser() always hands out the same object, so changes made to it are kept by saveUser().
 */
public class AlnedexUserManager {
    private static final String USER_JSON = "alnedex_user";
    private static AlnedexUser.User user;

    public static void saveUser(AlnedexUser alnedexUser) {
        saveUser(alnedexUser.getUser());
    }

    public static void saveUser(AlnedexUser.User newUser) {
        user = newUser;
        saveUser();
    }

    /**
     * Writes the current user, with any changes made to it, to SPUtils.
     */
    public static void saveUser() {
        SPUtils.getInstance().put(USER_JSON, GsonUtils.getDefault().toJson(user));
    }

    /**
     * The stored user, read from SPUtils the first time; null when nobody has logged in.
     */
    public static AlnedexUser.User getUser() {
        if (user == null) {
            user = GsonUtils.getDefault().fromJson(SPUtils.getInstance().getString(USER_JSON), AlnedexUser.User.class);
        }
        return user;
    }
}
