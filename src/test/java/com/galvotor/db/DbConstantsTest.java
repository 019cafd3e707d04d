/*
 * Checks that the name-to-code map TYPES and the reverse lookup getTypeClass agree in both
 * directions over all 13 entries, and that codes with no entry in the map resolve to null.
 */
package com.galvotor.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Map;

public class DbConstantsTest {

    @Test
    public void namesAndCodesMapBothWays() {
        assertEquals(13, DbConstants.TYPES.size());
        for (Map.Entry<String, Integer> type : DbConstants.TYPES.entrySet()) {
            assertEquals(type.getKey(), DbConstants.getTypeClass(type.getValue()));
        }
        assertEquals(DbConstants.TYPE_EVENT, (int) DbConstants.TYPES.get("event"));
        assertEquals("check_in", DbConstants.getTypeClass(DbConstants.TYPE_CHECK_IN));
        // The item, message, lead, recommendation and sponsor constants exist but have no class
        // name, so like the unknown code 99 they give null.
        for (int unlisted : new int[] {DbConstants.TYPE_ITEM, DbConstants.TYPE_MESSAGE, DbConstants.TYPE_LEAD,
                DbConstants.TYPE_RECOMMENDATION, DbConstants.TYPE_SPONSOR, 99}) {
            assertNull(DbConstants.getTypeClass(unlisted));
        }
        assertNull(DbConstants.TYPES.get("sponsor"));
    }
}
