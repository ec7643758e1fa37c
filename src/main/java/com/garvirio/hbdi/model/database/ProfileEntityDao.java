package com.garvirio.hbdi.model.database;

import com.garvirio.hbdi.managers.DatabaseManager;

/**
 * Singleton over the generated ProfileDao.
 */
public class ProfileEntityDao extends BaseEntityDao<ProfileDao, Profile, Long> {

    private static ProfileEntityDao ourInstance = new ProfileEntityDao();

    public static ProfileEntityDao getInstance() {
        return ourInstance;
    }

    @Override
    protected ProfileDao initEntityDao() {
        return DatabaseManager.getSession().getProfileDao();
    }

    /** The profile saved at login under this identifier, or null. */
    public Profile getProfileById(String profileID) {
        return getEntityDao().queryBuilder().where(ProfileDao.Properties.ProfileID.eq(profileID)).build().unique();
    }

}
