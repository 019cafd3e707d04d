package com.galvotor.filters;

import com.galvotor.activities.BaseActivity;
import com.galvotor.api.Session;

/**
 * Sends a user without a session, or a signed-in account without a token, to login.
 */
public class AuthorizationFilter extends Filter {

    @Override
    public boolean apply(BaseActivity activity) {
        Session session = activity.getConfig().getCurrentSession();
        if (session == null || !session.getAccount().isAnonymous() && !activity.getConfig().isAuthorized()) {
            activity.getRouter().open("/login");
            return false;
        }
        return true;
    }
}
