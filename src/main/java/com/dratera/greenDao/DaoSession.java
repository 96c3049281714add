/*
 * Gives one unit of work its own DAO instances and caches. The constructor copies each shared
 * config from DaoMaster's map, sets up an identity scope of the requested type, builds the three
 * DAOs on those copies and registers them by entity class with AbstractDaoSession. clear empties
 * all three caches at once.
 */
package com.dratera.greenDao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig accountModelDaoConfig;
    private final DaoConfig camerModelDaoConfig;
    private final DaoConfig fileModelDaoConfig;

    private final AccountModelDao accountModelDao;
    private final CamerModelDao camerModelDao;
    private final FileModelDao fileModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The clone keeps this session's identity scope separate from other sessions built from
        // the same map. The scope is set up before the DAO below is built on this config.
        accountModelDaoConfig = daoConfigMap.get(AccountModelDao.class).clone();
        accountModelDaoConfig.initIdentityScope(type);

        camerModelDaoConfig = daoConfigMap.get(CamerModelDao.class).clone();
        camerModelDaoConfig.initIdentityScope(type);

        fileModelDaoConfig = daoConfigMap.get(FileModelDao.class).clone();
        fileModelDaoConfig.initIdentityScope(type);

        accountModelDao = new AccountModelDao(accountModelDaoConfig, this);
        camerModelDao = new CamerModelDao(camerModelDaoConfig, this);
        fileModelDao = new FileModelDao(fileModelDaoConfig, this);

        registerDao(AccountModel.class, accountModelDao);
        registerDao(CamerModel.class, camerModelDao);
        registerDao(FileModel.class, fileModelDao);
    }

    public void clear() {
        // Drops only the cached objects held by the identity scopes; database rows are untouched.
        accountModelDaoConfig.clearIdentityScope();
        camerModelDaoConfig.clearIdentityScope();
        fileModelDaoConfig.clearIdentityScope();
    }

    public AccountModelDao getAccountModelDao() {
        return accountModelDao;
    }

    public CamerModelDao getCamerModelDao() {
        return camerModelDao;
    }

    public FileModelDao getFileModelDao() {
        return fileModelDao;
    }

}
