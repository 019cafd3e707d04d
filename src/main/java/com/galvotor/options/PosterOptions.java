package com.galvotor.options;

/**
 * Options of a poster list. A list fixed to one group has a default group: the group filter is then
 * set to it and not offered.
 */
public class PosterOptions extends Options {

    private long mDefaultGroupId;

    /**
     * @param defaultGroupId the fixed group, or -1 for none
     */
    public PosterOptions(long defaultGroupId) {
        mDefaultGroupId = defaultGroupId;
        setGroupId(defaultGroupId);
    }

    public long getDefaultGroupId() {
        return mDefaultGroupId;
    }
}
