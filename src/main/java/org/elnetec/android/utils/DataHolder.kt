/*
 * Keeps a process-wide map from Long ids to weakly held objects: getInstance lazily creates one
 * shared holder, save wraps the object in a WeakReference, and retrieve returns null for an
 * unknown id or for an object already garbage-collected.
 */
package org.elnetec.android.utils

import java.lang.ref.WeakReference

class DataHolder {
    private val data = HashMap<Long, WeakReference<Any>>()

    companion object {
        @Volatile private var instance: DataHolder? = null
        @Synchronized fun getInstance(): DataHolder? {
            if (instance == null) synchronized(DataHolder::class.java) {
                if (instance == null)
                    instance = DataHolder()
            }
            return instance
        }
    }

    /**
     * A second save under the same id replaces the earlier reference.
     */
    fun save(id: Long, `object`: Any) {
        data[id] = WeakReference(`object`)
    }

    fun retrieve(id: Long): Any? {
        return data[id]?.get()
    }
}
