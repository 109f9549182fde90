/*
 * Describes how one table is synced: its name, the repository that stores its rows, and a map of
 * columns keyed by column name. Each column's role marks which names serve as primary key, status
 * and last anchor. Instances are put together through Builder, which starts every model with a
 * "serialNumber" column. The submit receiver looks up each incoming value's declared type in the
 * column map.
 */
package com.meizu.wearable.health.sync;

import android.text.TextUtils;

import com.meizu.wearable.health.data.repository.BaseRepository;

import java.util.HashMap;
import java.util.Map;

public class SyncDataModel {

    public String modelName;
    public BaseRepository repository;
    public String primaryKeyColumnName;
    public String statusColumnName;
    public String lastAnchorColumnName;
    public Map<String, SyncColumn> syncColumns;

    /**
     * One column: its role, the name that is used as its map key, and the Java type its values
     * should have.
     */
    public static class SyncColumn {
        public SyncDataModel.ColumnId columnId;
        public String name;
        public Class<?> type;

        public SyncColumn(SyncDataModel.ColumnId columnId, String name, Class<?> type) {
            this.columnId = columnId;
            this.name = name;
            this.type = type;
        }

        public ColumnId getColumnId() {
            return columnId;
        }

        public String getName() {
            return name;
        }

        public Class<?> getType() {
            return type;
        }
    }


    /**
     * Role of a column. SYNC marks an ordinary synced value with no special role.
     */
    public enum ColumnId {
        SYNC, PRIMARYKEY, STATUS, LASTANCHOR;
        /**
         * Matches the exact constant name; unknown or null input falls back to SYNC. For example,
         * "STATUS" gives STATUS, while "status" gives SYNC.
         */
        public static ColumnId toEnum(String type) {
            for (ColumnId columnId : values()) {
                if (columnId.name().equals(type)) {
                    return columnId;
                }
            }
            return SYNC;
        }
    }

    public static class Builder {

        public String modelName;
        public BaseRepository repository;
        public String primaryKeyColumnName;
        public String statusColumnName;
        public String lastAnchorColumnName;
        public Map<String, SyncColumn> syncColumns;

        public <T extends BaseRepository> Builder(String modelName, T t) {
            syncColumns = new HashMap<>();
            this.modelName = modelName;
            this.repository = t;
            this.addColumn(new SyncColumn(ColumnId.SYNC, "serialNumber", String.class));
        }

        /**
         * Columns are keyed by name, so adding a column whose name is already present replaces the
         * earlier one. A PRIMARYKEY, STATUS or LASTANCHOR role also records the name in the
         * matching field, and a later column with the same role overwrites it.
         */
        public SyncDataModel.Builder addColumn(SyncDataModel.SyncColumn syncColumn) {
            this.syncColumns.put(syncColumn.getName(), syncColumn);
            if(syncColumn.getColumnId() == ColumnId.PRIMARYKEY) {
                this.primaryKeyColumnName = syncColumn.getName();
            } else if(syncColumn.getColumnId() == ColumnId.STATUS) {
                this.statusColumnName = syncColumn.getName();
            } else if(syncColumn.getColumnId() == ColumnId.LASTANCHOR) {
                this.lastAnchorColumnName = syncColumn.getName();
            }
            return this;
        }

        /**
         * Returns null for a null or empty model name, and addSyncModel then ignores that null.
         * The builder's column map is handed to the model without a copy, so the model keeps that
         * same map instance.
         */
        public SyncDataModel build() {
            if(TextUtils.isEmpty(modelName)) {
                return null;
            } else {
                return new SyncDataModel(modelName, repository, primaryKeyColumnName, statusColumnName, lastAnchorColumnName, syncColumns);
            }
        }
    }

    public <T extends BaseRepository> SyncDataModel(String modelName, T t, String primaryKeyColumnName, String statusColumnName, String lastAnchorColumnName, Map<String, SyncDataModel.SyncColumn> syncColumns) {
        this.syncColumns = new HashMap();
        this.modelName = modelName;
        this.repository = t;
        this.primaryKeyColumnName = primaryKeyColumnName;
        this.statusColumnName = statusColumnName;
        this.lastAnchorColumnName = lastAnchorColumnName;
        this.syncColumns = syncColumns;
    }

    public BaseRepository getRepository() {
        return repository;
    }

    public String getModelName() {
        return modelName;
    }

    public Map<String, SyncColumn> getSyncColumns() {
        return syncColumns;
    }

    public String toString() {
        return "SyncItem{mModelName='" + this.modelName + '\'' + ", mPrimaryKeyColumnName=" +
                this.primaryKeyColumnName + ", mLastAnchorColumnName=" + this.lastAnchorColumnName +", mStatusColumnName=" + this.statusColumnName +
                ", mSyncColumns=" + this.syncColumns + ", mRepository="+ repository + '}';
    }
}
