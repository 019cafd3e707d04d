package com.galvotor.db.querybuilders;

/**
 * Columns of user queries over users, and of lead queries over leads joined with users (see
 * ConferenceProvider). A lead row's _id is the lead's id.
 */
public class UserQueryBuilder {
    public static final String[] ATTENDEE_LIST_PROJECTION = {
            "users._id AS _id",
            "users.first_name AS first_name",
            "users.last_name AS last_name",
            "users.company AS company",
            "users.position AS position",
            "users.icon_uri AS icon_uri"
    };

    public static final String[] RECOMMENDATION_PROJECTION = {
            "users._id AS _id",
            "users.first_name AS first_name",
            "users.last_name AS last_name",
            "users.company AS company",
            "users.position AS position",
            "users.icon_uri AS icon_uri",
            "users.bio AS bio"
    };

    public static final String[] LEAD_LIST_PROJECTION = {
            "leads._id AS _id",
            "leads.user_id AS user_id",
            "users.first_name AS first_name",
            "users.last_name AS last_name",
            "users.company AS company",
            "users.position AS position",
            "users.icon_uri AS icon_uri",
            "leads.created_at AS created_at"
    };
}
