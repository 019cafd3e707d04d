/*
 * Fetches the legacy menu items, has MenuItemReader turn the list into database operations, and
 * applies them in one DbHelper.apply call on the helper from Config.
 */
package com.galvotor.steps;

import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.readers.MenuItemReader;

import java.util.List;

public class SyncMenuItemsStep extends Step {
    private Config config;

    public SyncMenuItemsStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        List<MenuItemDTO> menuItems = config.getService().legacyMenuItems().body();
        DbHelper dbHelper = config.getDbHelper();
        dbHelper.apply(new MenuItemReader(dbHelper).parse(menuItems));
    }
}
