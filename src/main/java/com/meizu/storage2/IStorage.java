/*
 * Key-to-bytes storage contract: store, read back and delete one entry per key.
 */
package com.meizu.storage2;

public interface IStorage {

    public void put(String key, byte[] data);

    public byte[] get(String key);

    public void remove(String key);
}
