package com.galvotor.db.readers;

import com.galvotor.api.dto.MenuItemDTO;
import com.galvotor.api.utils.StringUtils;
import com.galvotor.db.ColumnValues;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses MenuItemDTO objects and builds the appropriate DbOperations for the menu_items table
 *
 */
public class MenuItemReader extends BaseReader {

    public MenuItemReader(DbHelper dbHelper) {
        super(dbHelper);
    }

    /**
     * Parses the provided MenuItemDTO items and builds the DbOperations that replace the
     * contents of the menu_items table
     *
     * @param objs      The MenuItemDTOs
     * @return          The generated DbOperations
     */
	public List<DbOperation> parse(List<MenuItemDTO> objs) {
		List<DbOperation> ops = new ArrayList<DbOperation>();
		DbOperation op;
        ColumnValues values;

        // Clear out the table
        op = newDeleteOperation("menu_items");
        // With no selection this deletes every row in menu_items. objs must therefore hold the
        // whole menu. An empty list leaves the table empty.
        ops.add(op);

		for (MenuItemDTO obj : objs) {
            op = newReplaceOperation("menu_items");
            values = getColumnValues(obj);
            op.setColumnValues(values);
            ops.add(op);
        }

		return ops;
	}

    /**
     * Gets the ColumnValues for the MenuItemDTO
     *
     * @param obj           The MenuItemDTO
     * @return              The ColumnValues for the DTO
     */
    public ColumnValues getColumnValues(MenuItemDTO obj) {
        ColumnValues values = newColumnValues();
        values.put("path", obj.path);
        values.put("action_type", obj.actionType);
        values.put("label", obj.i18nLabel);
        values.put("i18n_key", obj.i18nKey);
        values.put("menu_id", obj.menuId);
        // The nesting level is the number of dots in the path
        values.put("level", StringUtils.countMatches(obj.path, "."));
        values.put("authentication_required", obj.isAuthenticationRequired());
        if (obj.parameters != null) {
            values.put("parameters_json", obj.parameters.json);
        } else {
            // Missing parameters are stored as an empty string, not as null. Readers of
            // parameters_json must treat "" as "no parameters".
            values.put("parameters_json", "");
        }
        return values;
    }
}
