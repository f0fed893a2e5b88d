/*
 * A cache row that pairs a string key with an object stored as Java serialization bytes.
 * writeObject fills data and readObject rebuilds the object from it, while ObjectRecordDao
 * persists the id, key and data fields.
 */
package com.evmevik.driver.z_new_entry.local_cache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * One cached value: a key and the Java-serialized bytes of its object.
 */
public class ObjectRecord {

    private Long id;
    private String key;
    private byte[] data;

    public ObjectRecord() {
    }

    public ObjectRecord(String key) {
        this.key = key;
    }

    public ObjectRecord(Long id, String key, byte[] data) {
        this.id = id;
        this.key = key;
        this.data = data;
    }

    /**
     * data is replaced only after serialization succeeds. On an IOException, such as a
     * non-serializable field inside the value, data keeps its previous bytes and a
     * RuntimeException naming the key is thrown.
     */
    public void writeObject(Serializable value) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        } catch (IOException e) {
            throw new RuntimeException("Failed to serialize the value of key " + key, e);
        }
        // toByteArray runs after try-with-resources has closed and flushed the stream, so the
        // bytes are complete.
        data = bytes.toByteArray();
    }

    /**
     * Null when nothing was written or the bytes no longer read back (e.g. the class changed).
     */
    public Object readObject() {
        if (data == null) return null;
        // Each call deserializes afresh, so two reads return distinct copies of the object.
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
