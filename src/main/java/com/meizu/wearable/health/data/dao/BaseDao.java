/*
 * Declares the write contract that all the record DAO interfaces here extend, for entities that
 * extend CommColumn. Each write has varargs and List overloads. The blocking forms return nothing,
 * a List<Long> or an int count, and the Completable forms report only completion or an error.
 */
package com.meizu.wearable.health.data.dao;

import com.meizu.wearable.health.data.bean.CommColumn;

import io.reactivex.Completable;

import java.util.List;

public interface BaseDao<T extends CommColumn> {
    /**
     * Varargs of a generic T make each caller build a generic array, which draws an unchecked
     * warning at the call site; the List overloads avoid this.
     */
    void insert(T... entities);

    void insert(List<T> entities);

    List<Long> insertAndReturnIdsList(T... entities);

    List<Long> insertAndReturnIdsList(List<T> entities);

    List<Long> insertOrReplaceAndReturnIdsList(List<T> entities);

    void delete(T... entities);

    void delete(List<T> entities);

    int deleteAndReturnffectedRows(T... entities);

    int deleteAndReturnffectedRows(List<T> entities);

    void update(T... entities);

    void update(List<T> entities);

    int updateAndReturnffectedRows(T... entities);

    int updateAndReturnffectedRows(List<T> entities);

    Completable insertCompletable(T... entities);

    Completable insertCompletable(List<T> entities);

    Completable deleteCompletable(T... entities);

    Completable deleteCompletable(List<T> entities);

    Completable updateCompletable(T... entities);

    Completable updateCompletable(List<T> entities);
}
