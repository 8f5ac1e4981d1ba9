/*
 * Holds one greenDAO session over a database. The constructor copies the shared config for each of
 * the two entity DAOs, gives each copy an identity scope of the requested type, builds the DAO on
 * that copy and registers it by entity class. clear() empties both scopes, and the getters return
 * the DAOs built once in the constructor.
 */
package com.jaldalin.ytqg.model.dao;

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

        // Cloning gives this session its own identity scope, apart from other sessions built from
        // the same config map. If the map has no entry for the DAO class, get returns null and the
        // clone call throws.
        smCartoonDaoConfig = daoConfigMap.get(SmCartoonDao.class).clone();
        smCartoonDaoConfig.initIdentityScope(type);

        userSystemDaoConfig = daoConfigMap.get(UserSystemDao.class).clone();
        userSystemDaoConfig.initIdentityScope(type);

        smCartoonDao = new SmCartoonDao(smCartoonDaoConfig, this);
        userSystemDao = new UserSystemDao(userSystemDaoConfig, this);

        // Registering by entity class lets the base session's generic entity methods find the
        // matching DAO.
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
