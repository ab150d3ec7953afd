/* Stand-in for Realm (its 3.x API is not served by any registry): equality conditions on fields of
   one model class, all of which must hold. */
package io.realm;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> conditions = new LinkedHashMap<String, Object>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        Realm.field(clazz, fieldName);
        conditions.put(fieldName, value);
        return this;
    }

    /** The first match, or null. */
    public E findFirst() {
        List<E> found = realm.find(clazz, conditions);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Live results: each read runs the query again, so later writes show. */
    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm, clazz, new LinkedHashMap<String, Object>(conditions));
    }
}
