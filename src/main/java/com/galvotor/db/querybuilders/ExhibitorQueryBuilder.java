package com.galvotor.db.querybuilders;

/**
 * Columns of exhibitor queries over the exhibitors table (see ConferenceProvider).
 */
public class ExhibitorQueryBuilder {
    public static final String[] LIST_PROJECTION = {
            "exhibitors._id AS _id",
            "exhibitors.name AS name",
            "exhibitors.booth AS booth",
            "exhibitors.icon_uri AS icon_uri",
            "exhibitors.website AS website"
    };

    /**
     * Added to the projection of a full_query: the description, address and phone.
     */
    public static final String[] DETAIL_COLUMNS = {
            "exhibitors.description AS description",
            "exhibitors.street AS street",
            "exhibitors.city AS city",
            "exhibitors.state AS state",
            "exhibitors.zip AS zip",
            "exhibitors.country AS country",
            "exhibitors.phone AS phone"
    };
}
