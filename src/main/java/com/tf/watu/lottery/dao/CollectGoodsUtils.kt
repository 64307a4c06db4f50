/*
 * Static helpers that insert, look up, list and delete collected-goods records through the
 * greenDAO session of the App instance, fetched again on every call. Lookups by id build a query
 * on the Id property. The full list is sorted by CellectTime in descending order.
 */
package com.tf.watu.lottery.dao

import com.tf.watu.App
import com.tf.watu.lottery.bean.CollectGoodsInfo

class CollectGoodsUtils {
    companion object {
        /**
         * 插入一条收藏商品记录
         *
         * @param collectGoods
         * @return 插入记录的行 id
         */
        fun insert(collectGoods: CollectGoodsInfo?): Long {
            val app = App.getInstance()
            val userRecordDao = app.daoSession
            return userRecordDao.insert(collectGoods)
        }

        /**
         * 按 id 查询收藏商品列表
         *
         * @return
         */
        fun select(id: Long): List<CollectGoodsInfo>? {
            val app = App.getInstance()
            // Returns every row whose Id equals id as a list, where selectInfo returns a single
            // record.
            return app.daoSession.queryBuilder(CollectGoodsInfo::class.java)
                .where(CollectGoodsInfoDao.Properties.Id.eq(id)).build().list()
        }

        fun selectInfo(id: Long): CollectGoodsInfo? {
            val app = App.getInstance()
            return app.daoSession.queryBuilder(CollectGoodsInfo::class.java)
                .where(CollectGoodsInfoDao.Properties.Id.eq(id)).build().unique()
        }

        fun select(): List<CollectGoodsInfo>? {
            val app = App.getInstance()
            return app.daoSession.queryBuilder(CollectGoodsInfo::class.java)
                .orderDesc(CollectGoodsInfoDao.Properties.CellectTime).list()
        }

        /**
         * 根据 CollectGoodsInfo 删除一条记录
         *
         * @param collectGoods
         */
        fun remove(collectGoods: CollectGoodsInfo?) {
            val app = App.getInstance()
            app.daoSession.delete(collectGoods)
        }
    }
}
