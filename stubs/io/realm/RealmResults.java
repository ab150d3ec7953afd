/* Stand-in for Realm (its 3.x API is not served by any registry): the live result list of a query;
   every read runs the query again against the store. */
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.List;
import java.util.Map;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final Map<String, Object> conditions;

    RealmResults(Realm realm, Class<E> clazz, Map<String, Object> conditions) {
        this.realm = realm;
        this.clazz = clazz;
        this.conditions = conditions;
    }

    @Override
    public E get(int location) {
        return realm.find(clazz, conditions).get(location);
    }

    @Override
    public int size() {
        return realm.find(clazz, conditions).size();
    }

    /** Sum of a numeric field: a Long for integer fields, a Double for floating ones. */
    public Number sum(String fieldName) {
        Field field = Realm.field(clazz, fieldName);
        Class<?> t = field.getType();
        boolean floating = t == double.class || t == float.class || t == Double.class || t == Float.class;
        long longSum = 0;
        double doubleSum = 0;
        try {
            for (E e : realm.find(clazz, conditions)) {
                Number n = (Number) field.get(e);
                if (n != null) {
                    longSum += n.longValue();
                    doubleSum += n.doubleValue();
                }
            }
        } catch (IllegalAccessException | ClassCastException e) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not a number", e);
        }
        return floating ? (Number) doubleSum : (Number) longSum;
    }

    /** Deletes every object in the results; must run inside a transaction. */
    public boolean deleteAllFromRealm() {
        realm.store.checkInTransaction();
        List<E> found = realm.find(clazz, conditions);
        for (E e : found) {
            e.deleteFromRealm();
        }
        return !found.isEmpty();
    }
}
