package com.galvotor.steps;

import com.galvotor.api.dto.CampaignDTO;
import com.galvotor.api.dto.ConferenceContentDTO;
import com.galvotor.config.Config;
import com.galvotor.db.DbHelper;
import com.galvotor.db.DbOperation;
import com.galvotor.db.readers.CampaignTagReader;
import com.galvotor.db.readers.EventReader;

import java.util.List;

public class DbDownloadStep extends Step {
    private Config config;

    public DbDownloadStep(Config config) {
        this.config = config;
    }

    @Override
    public void execute() throws Exception {
        ConferenceContentDTO content = config.getService().content().body();
        DbHelper dbHelper = config.getDbHelper();
        List<DbOperation> ops = new EventReader(dbHelper).parse(content.events);
        for (CampaignDTO campaign : content.campaigns) {
            ops.addAll(new CampaignTagReader(dbHelper).parse(campaign));
        }
        dbHelper.apply(ops);
        new SyncMyScheduleStep(config).execute();
    }
}
