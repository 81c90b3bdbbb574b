/*
 * Provides a Map keyed by Context whose values are stored in lifecycle-aware Entry nodes inside a
 * ConcurrentHashMap. put wraps each value in an anonymous Entry whose onDestroy removes its own
 * key from this map, so the entry drops out once its node is destroyed. Reads unwrap the node's
 * data. entrySet and containsValue throw instead of answering.
 */
package com.pridelio.lifecycle;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class LifecycleDataContextMap<V> implements Map<Context, V> {

    LifecycleManager lifecycleManager = LifecycleManager.getInstance();
    private Map<Context, Entry<V>> map = new ConcurrentHashMap<>();

    @Override
    public V put(Context k, V v) {
        LifecycleManager.assertKey(k);
        Entry<V> dataNode = createData(k);
        dataNode.data = v;
        dataNode.key = k;
        Object old = map.put(k, dataNode);
        // When the key already had an entry, returns the newly stored value rather than the
        // displaced one; otherwise returns null.
        if (old != null) return v;
        return null;
    }

    private <V> Entry<V> createData(Context context) {
        return new Entry<V>(context) {

            @Override
            public void onDestroy() {
                // Removes by the key assigned in put, passing through assertKey like any other
                // removal.
                LifecycleDataContextMap.this.remove(key);
                super.onDestroy();
            }
        };
    }

    @Override
    public V remove(Object k) {
        LifecycleManager.assertKey(k);
        Entry<V> dataNode = map.remove(k);
        if (dataNode != null) {
            return dataNode.data;
        }
        return null;
    }

    @Override
    public void putAll(Map<? extends Context, ? extends V> map) {
        if (map != null) {
            Set<? extends Context> keys = map.keySet();
            for (Context key : keys) {
                put(key, map.get(key));
            }
        }
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<Context> keySet() {
        // This is the backing map's live key view, so removing a key from it also removes that
        // entry.
        return map.keySet();
    }

    @Override
    public Collection<V> values() {
        Collection<Entry<V>> nodeValues = map.values();
        // Copies the data into a new list, so later changes to the map do not show in the returned
        // collection.
        ArrayList<V> values = new ArrayList<>();
        Iterator<Entry<V>> iterator = nodeValues.iterator();
        while (iterator.hasNext()) {
            Entry<V> entry = iterator.next();
            values.add(entry.data);
        }
        return values;
    }

    @Override
    public Set<Map.Entry<Context, V>> entrySet() {
        throw new RuntimeException("no impl");
    }

    @Override
    public boolean remove(Object key, Object value) {
        // The value argument is not compared: any entry for the key is removed. The result is true
        // only when the removed entry's value was non-null.
        Entry<V> nodeData = map.remove(key);
        if (nodeData == null) return false;
        return nodeData.getValue() != null;
    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object k) {
        return map.containsKey(k);
    }

    @Override
    public boolean containsValue(Object o) {
        throw new RuntimeException("no impl");
    }

    @Override
    public V get(Object k) {
        // ConcurrentHashMap throws NullPointerException for a null key, so get, containsKey and
        // remove(key, value) throw on null.
        Entry<V> dataNode = map.get(k);
        if (dataNode != null) {
            return dataNode.getValue();
        }
        return null;
    }

    private static class Entry<V> extends LifecycleDataNode<Context, V> {


        public Entry(Context context) {
            super(context);
        }
    }
}
