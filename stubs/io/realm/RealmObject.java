/* Stand-in for Realm (its 3.x API is not served by any registry): base of the stored models. An
   object made by Realm.createObject is managed: it lives in its Realm's in-memory store until
   deleteFromRealm. */
package io.realm;

public abstract class RealmObject {
    /** The store holding this object; null while unmanaged. Transient: not part of Gson or serialized forms. */
    transient Realm.Store store;

    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
        }
        store.checkInTransaction();
        store.remove(this);
    }
}
