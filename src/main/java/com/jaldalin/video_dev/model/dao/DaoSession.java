/*
 * Builds one greenDAO DAO for each of the two entity types from a shared config map, gives each
 * its own identity scope of the requested type, and registers each DAO against its entity class.
 * The base session can then route entity-level operations to the matching DAO. clear() empties
 * both scopes' cached entities, and the getters hand out the DAOs created in the constructor.
 */
package com.jaldalin.video_dev.model.dao;

import com.jaldalin.ytqg.model.dao.SmCartoonDao;
import com.jaldalin.ytqg.model.dao.UserSystemDao;
import com.jaldalin.ytqg.model.dao.entity.SmCartoon;
import com.jaldalin.ytqg.model.dao.entity.UserSystem;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig smCartoonDaoConfig;
    private final DaoConfig userSystemDaoConfig;

    private final SmCartoonDao smCartoonDao;
    private final UserSystemDao userSystemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Takes a clone so the identity scope set up on the next line belongs to this session
        // only. The map must hold an entry for this DAO class, or get returns null and the clone
        // call throws.
        smCartoonDaoConfig = daoConfigMap.get(SmCartoonDao.class).clone();
        smCartoonDaoConfig.initIdentityScope(type);

        userSystemDaoConfig = daoConfigMap.get(UserSystemDao.class).clone();
        userSystemDaoConfig.initIdentityScope(type);

        // Both configs must already have their identity scopes set before the DAOs are built from
        // them.
        smCartoonDao = new SmCartoonDao(smCartoonDaoConfig, this);
        userSystemDao = new UserSystemDao(userSystemDaoConfig, this);

        // Registration maps each entity class to its DAO, so base-session calls that take an
        // entity object can find the right DAO.
        registerDao(SmCartoon.class, smCartoonDao);
        registerDao(UserSystem.class, userSystemDao);
    }
    
    public void clear() {
        smCartoonDaoConfig.getIdentityScope().clear();
        userSystemDaoConfig.getIdentityScope().clear();
    }

    public SmCartoonDao getSmCartoonDao() {
        return smCartoonDao;
    }

    public UserSystemDao getUserSystemDao() {
        return userSystemDao;
    }

}
