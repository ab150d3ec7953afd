/* Stand-in for Realm (its 3.x API is not served by any registry): the list type of model fields; here
   a plain list (the in-memory store keeps the owning object, and so its list, as it is). */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
