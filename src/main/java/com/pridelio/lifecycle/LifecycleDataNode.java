/*
 * A value holder tied to LifecycleManager: construction registers the node, and onDestroy
 * unregisters it and drops the value.
 */
package com.pridelio.lifecycle;

/**
 * A value that lives as long as its key: when the key's lifecycle ends (the key is an Activity, or
 * wraps one, and it is destroyed) onDestroy is called. Nodes of other keys live as long as the
 * process.
 */
public class LifecycleDataNode<K, V> {
    protected K key;
    protected V data;

    public LifecycleDataNode(K key) {
        this.key = key;
        // Registered before any value is set; a key that resolves to no Activity registers
        // nothing.
        LifecycleManager.getInstance().register(this);
    }

    public V getValue() {
        return data;
    }

    public void setValue(V value) {
        this.data = value;
    }

    /**
     * The key's lifecycle has ended; the node lets go of its value. Overriders call super.
     */
    public void onDestroy() {
        LifecycleManager.getInstance().unregister(this);
        data = null;
    }
}
