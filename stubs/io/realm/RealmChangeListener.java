/* Stand-in for Realm (its 3.x API is not served by any registry): told after each committed write. */
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
