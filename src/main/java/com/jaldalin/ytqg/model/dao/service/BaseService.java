/*
 * Forwards each call to the greenDAO DAO passed to the constructor: loadAll returns every row,
 * queryBuilder starts a fresh query, and writes go through insertOrReplace.
 */
package com.jaldalin.ytqg.model.dao.service;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 单表的增删改查
 *
 * @param <T> 实体
 * @param <K> 主键类型（只作标记，各 DAO 自带主键类型）
 */
public class BaseService<T, K> {

    private AbstractDao<T, ?> mDao;

    public BaseService(AbstractDao<T, ?> dao) {
        mDao = dao;
    }

    public List<T> queryAll() {
        return mDao.loadAll();
    }

    public QueryBuilder<T> queryBuilder() {
        return mDao.queryBuilder();
    }

    /**
     * 按主键写入：已有则覆盖，没有则插入
     */
    public void update(T entity) {
        mDao.insertOrReplace(entity);
    }

    /**
     * Same call as update; both names end in insertOrReplace.
     */
    public void saveOrUpdate(T entity) {
        mDao.insertOrReplace(entity);
    }

    public void delete(List<T> entities) {
        // deleteInTx removes all given entities in one transaction, so a failure part way leaves
        // none of them deleted.
        mDao.deleteInTx(entities);
    }
}
