/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): the value of one
 * node of the local JSON tree, mapped to Java objects by Gson.
 */
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class DataSnapshot {
    private static final Gson gson = new Gson();
    private final JsonElement node;

    DataSnapshot(JsonElement node) {
        this.node = node;
    }

    /** Maps, lists, strings, numbers and booleans; null for a missing or empty node. */
    public Object getValue() {
        Object value = gson.fromJson(node, Object.class);
        boolean empty = (value instanceof Map && ((Map<?, ?>) value).isEmpty())
                || (value instanceof List && ((List<?>) value).isEmpty());
        return empty ? null : value;
    }

    public <T> T getValue(Class<T> valueType) {
        return gson.fromJson(node, valueType);
    }

    public <T> T getValue(GenericTypeIndicator<T> typeIndicator) {
        ParameterizedType superclass = (ParameterizedType) typeIndicator.getClass().getGenericSuperclass();
        return gson.fromJson(node, superclass.getActualTypeArguments()[0]);
    }

    /** Array items in order, object members in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (node.isJsonArray()) {
            for (JsonElement child : node.getAsJsonArray()) {
                children.add(new DataSnapshot(child));
            }
        } else if (node.isJsonObject()) {
            for (JsonElement child : new TreeMap<>(node.getAsJsonObject().asMap()).values()) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
