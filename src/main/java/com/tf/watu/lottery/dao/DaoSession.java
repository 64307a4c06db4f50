/*
 * Gives each session its own copy of the DAO config, so sessions do not share one identity cache.
 */
package com.tf.watu.lottery.dao;

import com.tf.watu.lottery.bean.CollectGoodsInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The session over the app's database: one CollectGoodsInfoDao, registered for CollectGoodsInfo.
 */
public class DaoSession extends AbstractDaoSession {

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning leaves the master's map untouched; initIdentityScope then builds the cache that
        // this session's type asks for.
        DaoConfig collectGoodsInfoDaoConfig = daoConfigMap.get(CollectGoodsInfoDao.class).clone();
        collectGoodsInfoDaoConfig.initIdentityScope(type);
        // CollectGoodsInfo objects passed to the session go to this DAO.
        registerDao(CollectGoodsInfo.class, new CollectGoodsInfoDao(collectGoodsInfoDaoConfig, this));
    }
}
