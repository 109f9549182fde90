package com.meizu.wearable.health.sync;

import com.google.protobuf.Any;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the keys of a submitted record's values into the model's column names. The request's
 * mapping gives the column name for a key; a key without an entry is a column name already.
 * Values whose key names no column of the model are dropped.
 */
public final class Mapping {

    public interface Converter {
        Map<String, Any> convert(Map<String, String> mapping, Map<String, Any> values);
    }

    private Mapping() {
    }

    public static Converter getConverter(final SyncDataModel model) {
        return new Converter() {
            @Override
            public Map<String, Any> convert(Map<String, String> mapping, Map<String, Any> values) {
                Map<String, Any> contents = new HashMap<>();
                for (Map.Entry<String, Any> entry : values.entrySet()) {
                    String column = mapping == null ? null : mapping.get(entry.getKey());
                    if (column == null) {
                        column = entry.getKey();
                    }
                    if (model.getSyncColumns().containsKey(column)) {
                        contents.put(column, entry.getValue());
                    }
                }
                return contents;
            }
        };
    }
}
