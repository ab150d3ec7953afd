/* Stand-in for Realm (its 3.x API is not served by any registry): the public API the app calls, over
   an in-memory store shared by all Realms of one configuration. Writes need a transaction (one
   writing thread at a time); on commit the change listeners of every open Realm of that store are
   called (on the committing thread, or posted to their own looper thread). Not rebuilt: files,
   schemas, migrations, and rolling back a failed transaction. */
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

public class Realm {
    private static final Map<String, Store> STORES = new HashMap<String, Store>();
    private static RealmConfiguration defaultConfiguration;

    final Store store;
    private final Handler handler;
    private final List<RealmChangeListener<Realm>> listeners = new CopyOnWriteArrayList<RealmChangeListener<Realm>>();
    private boolean inTransaction;
    private boolean closed;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm(Store store) {
        this.store = store;
        Looper looper = Looper.myLooper();
        this.handler = looper == null ? null : new Handler(looper);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (defaultConfiguration == null) {
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        // Stores are keyed by file name alone, so configurations that differ only in directory
        // share one store; Realm keys its instances by full path.
        Store store = STORES.get(defaultConfiguration.getRealmFileName());
        if (store == null) {
            store = new Store();
            STORES.put(defaultConfiguration.getRealmFileName(), store);
        }
        // Each call makes a new instance with its own transaction flag, listeners and close; Realm
        // instead returns one reference-counted instance per thread, which close releases only
        // after every open is matched.
        Realm realm = new Realm(store);
        store.open.add(realm);
        return realm;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        // There is no primary-key check here: Realm 3.x throws for createObject(Class) on a class
        // with a primary key, while here the plain instance is stored.
        store.checkInTransaction();
        E object;
        try {
            object = clazz.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException("Could not create an instance of " + clazz.getName(), e);
        }
        store.add(object);
        return object;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        store.lock.lock();
        inTransaction = true;
    }

    public void commitTransaction() {
        endTransaction();
        store.notifyListeners();
    }

    /** Runs the transaction and commits it; if it throws, the transaction ends without notifying (no rollback). */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException e) {
            if (inTransaction) {
                endTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        checkIfValid();
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        if (handler == null) {
            throw new IllegalStateException("You can't register a listener from a non-Looper thread");
        }
        listeners.add(listener);
    }

    public void close() {
        if (closed) {
            return;
        }
        if (inTransaction) {
            endTransaction();
        }
        closed = true;
        listeners.clear();
        store.open.remove(this);
    }

    private void endTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
        inTransaction = false;
        store.lock.unlock();
    }

    private void checkIfValid() {
        // Only closing is checked, so any thread may use an instance; Realm throws
        // IllegalStateException when an instance is used from a thread other than the one that
        // opened it.
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /** The objects of clazz whose fields equal every condition value, in insertion order. */
    <E extends RealmObject> List<E> find(Class<E> clazz, Map<String, Object> conditions) {
        checkIfValid();
        List<E> result = new ArrayList<E>();
        try {
            for (RealmObject object : store.snapshot(clazz)) {
                boolean match = true;
                for (Map.Entry<String, Object> c : conditions.entrySet()) {
                    Object value = field(clazz, c.getKey()).get(object);
                    Object wanted = c.getValue();
                    if (value instanceof Number && wanted instanceof Number
                            ? ((Number) value).doubleValue() != ((Number) wanted).doubleValue()
                            : value == null ? wanted != null : !value.equals(wanted)) {
                        match = false;
                        break;
                    }
                }
                if (match) {
                    result.add(clazz.cast(object));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    /** The named field of a model class or its superclasses; IllegalArgumentException if it has none. */
    static Field field(Class<?> clazz, String name) {
        for (Class<?> c = clazz; c != null && c != RealmObject.class; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException ignored) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Field '" + name + "' does not exist.");
    }

    /** The objects and open Realms of one configuration. */
    static final class Store {
        final ReentrantLock lock = new ReentrantLock();
        final List<Realm> open = new CopyOnWriteArrayList<Realm>();
        private final Map<Class<?>, List<RealmObject>> tables = new HashMap<Class<?>, List<RealmObject>>();

        void checkInTransaction() {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        synchronized void add(RealmObject object) {
            List<RealmObject> table = tables.get(object.getClass());
            if (table == null) {
                table = new ArrayList<RealmObject>();
                tables.put(object.getClass(), table);
            }
            table.add(object);
            object.store = this;
        }

        synchronized void remove(RealmObject object) {
            List<RealmObject> table = tables.get(object.getClass());
            for (int i = 0; table != null && i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }

        synchronized List<RealmObject> snapshot(Class<?> clazz) {
            List<RealmObject> table = tables.get(clazz);
            return table == null ? new ArrayList<RealmObject>() : new ArrayList<RealmObject>(table);
        }

        void notifyListeners() {
            for (final Realm realm : open) {
                for (final RealmChangeListener<Realm> listener : realm.listeners) {
                    if (realm.handler.getLooper() == Looper.myLooper()) {
                        listener.onChange(realm);
                    } else {
                        realm.handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (!realm.closed && realm.listeners.contains(listener)) {
                                    listener.onChange(realm);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
