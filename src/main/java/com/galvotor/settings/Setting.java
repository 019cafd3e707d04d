/*
 * Holds the activity and config a settings entry works with, set through its setters, for each
 * subclass's launch to use.
 */
package com.galvotor.settings;

import com.galvotor.activities.BaseActivity;
import com.galvotor.config.Config;

/**
 * One entry of a settings screen; launch() runs it.
 */
public abstract class Setting {
    private BaseActivity activity;
    private Config config;

    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    public Config getConfig() {
        return config;
    }

    /**
     * Nothing here checks that the setters ran, so activity and config stay null until then.
     */
    public abstract void launch();
}
