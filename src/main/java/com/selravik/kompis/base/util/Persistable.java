package com.selravik.kompis.base.util;

/**
 * An object that DataPersister can store; its id names its file, so two objects with the same id
 * replace each other.
 */
public interface Persistable {
    String getPersistableId();
}
