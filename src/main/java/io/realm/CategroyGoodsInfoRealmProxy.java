/*
 * Maps the CategroyGoodsInfo model onto a Realm table with five columns: int seller_id and id, a
 * nullable string name, a link list of GoodsInfo, and an int checked. A managed instance is a
 * proxy whose accessors read and write its backing row through proxyState, using column indices
 * held in a CategroyGoodsInfoColumnInfo; realm$injectObjectContext must have filled both fields
 * before any accessor runs. The static helpers create the schema, check an existing table against
 * it, build objects from JSON, copy or insert unmanaged objects, and make detached copies. Each
 * helper recurses into GoodsInfoRealmProxy for the list and carries an identity cache, so an
 * object reached twice maps to the same result.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnemex.stu.module.order.dishes.goods.bean.CategroyGoodsInfo;
import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model so a managed instance can stand wherever a CategroyGoodsInfo is expected.
 * Every realmGet$/realmSet$ override sends the value to the backing row instead of to the model's
 * own fields.
 */
public class CategroyGoodsInfoRealmProxy extends CategroyGoodsInfo
    implements RealmObjectProxy, CategroyGoodsInfoRealmProxyInterface {

    /**
     * Holds the native column index of each of the five fields. The accessors and the static
     * insert helpers address columns only through these indices, never by name.
     */
    static final class CategroyGoodsInfoColumnInfo extends ColumnInfo implements Cloneable {

        public long sellerIdIndex;
        public long idIndex;
        public long nameIndex;
        public long listIndex;
        public long checkedIndex;

        /**
         * Each index comes from the inherited a(path, table, "CategroyGoodsInfo", column) call.
         * The same name-to-index pairs are collected in a map that is handed to a(indicesMap) once
         * all five are known.
         */
        CategroyGoodsInfoColumnInfo(String path, Table table) {
            // The capacity of 5 matches the five model fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.sellerIdIndex = a(path, table, "CategroyGoodsInfo", "seller_id");
            indicesMap.put("seller_id", this.sellerIdIndex);
            this.idIndex = a(path, table, "CategroyGoodsInfo", "id");
            indicesMap.put("id", this.idIndex);
            this.nameIndex = a(path, table, "CategroyGoodsInfo", "name");
            indicesMap.put("name", this.nameIndex);
            this.listIndex = a(path, table, "CategroyGoodsInfo", "list");
            indicesMap.put("list", this.listIndex);
            this.checkedIndex = a(path, table, "CategroyGoodsInfo", "checked");
            indicesMap.put("checked", this.checkedIndex);

            a(indicesMap);
        }

        /**
         * Overwrites all five indices with those of src, then passes src_.c() to a(...). src must
         * be a CategroyGoodsInfoColumnInfo, or the cast throws ClassCastException.
         */
        @Override
        public final void a(ColumnInfo src) {
            final CategroyGoodsInfoColumnInfo src_ = (CategroyGoodsInfoColumnInfo) src;
            this.sellerIdIndex = src_.sellerIdIndex;
            this.idIndex = src_.idIndex;
            this.nameIndex = src_.nameIndex;
            this.listIndex = src_.listIndex;
            this.checkedIndex = src_.checkedIndex;

            a(src_.c());
        }

        @Override
        public ColumnInfo b() {
            return copy();
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return copy();
        }

        /**
         * Calls super.b() explicitly. An unqualified b() would resolve to the override above and
         * loop back here.
         */
        @SuppressWarnings("unchecked")
        public final CategroyGoodsInfoColumnInfo copy() {
            return (CategroyGoodsInfoColumnInfo) super.b();
        }

    }
    /**
     * Stays null until realm$injectObjectContext runs. Every accessor dereferences it for column
     * indices.
     */
    private CategroyGoodsInfoColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. That method uses a null check on this field
     * to decide whether injection has already happened.
     */
    private ProxyState<CategroyGoodsInfo> proxyState;
    /**
     * Caches the list wrapper built on the first realmGet$list call, so later calls return the
     * same RealmList instance.
     */
    private RealmList<GoodsInfo> listRealmList;
    private static final List<String> FIELD_NAMES;
    static {
        // Names are added in the same order createRealmObjectSchema adds the columns: seller_id,
        // id, name, list, checked.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("seller_id");
        fieldNames.add("id");
        fieldNames.add("name");
        fieldNames.add("list");
        fieldNames.add("checked");
        // Wrapped as unmodifiable because getFieldNames hands out this shared static list itself.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    CategroyGoodsInfoRealmProxy() {
        proxyState.g();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.g.get();
        this.columnInfo = (CategroyGoodsInfoColumnInfo) context.c();
        this.proxyState = new ProxyState<CategroyGoodsInfo>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$seller_id() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.sellerIdIndex);
    }

    @Override
    public void realmSet$seller_id(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.sellerIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.sellerIdIndex, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.idIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.idIndex, value);
        }
    }

    @Override
    public String realmGet$name() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.nameIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.nameIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.nameIndex);
            } else {
                proxyState.b().setString(columnInfo.nameIndex, value);
            }
        }
    }

    @Override
    public RealmList<GoodsInfo> realmGet$list() {
        proxyState.a().e();
        // use the cached value if available
        if (listRealmList != null) {
            return listRealmList;
        } else {
            LinkView linkView = proxyState.b().getLinkList(columnInfo.listIndex);
            listRealmList = new RealmList<GoodsInfo>(GoodsInfo.class, linkView, proxyState.a());
            return listRealmList;
        }
    }

    @Override
    public void realmSet$list(RealmList<GoodsInfo> value) {
        if (proxyState.f()) {
            if (!proxyState.c() || proxyState.d().contains("list")) {
                return;
            }
            if (value != null && !value.a()) {
                Realm realm = (Realm) proxyState.a();
                RealmList<GoodsInfo> original = value;
                value = new RealmList<GoodsInfo>();
                for (GoodsInfo item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.a(item);
                    } else {
                        value.a(realm.a(item));
                    }
                }
            }
        }

        // This common part runs on both paths. links.a() is called before the null check, so a
        // null value reaches that call and then returns without adding anything.
        proxyState.a().e();
        LinkView links = proxyState.b().getLinkList(columnInfo.listIndex);
        links.a();
        if (value == null) {
            return;
        }
        // Every element must be managed, valid, and hold the same proxyState.a() object, compared
        // by reference. On the first failing element an IllegalArgumentException is thrown, and
        // earlier elements have already been passed to links.b by row index.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().a() != proxyState.a()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.b(((RealmObjectProxy)linkedObject).realmGet$proxyState().b().getIndex());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public int realmGet$checked() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.checkedIndex);
    }

    @Override
    public void realmSet$checked(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                final Row row = proxyState.b();
                row.getTable().a(columnInfo.checkedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.checkedIndex, value);
        }
    }

    /**
     * If realmSchema.c reports no "CategroyGoodsInfo", a new schema is made with b and the five
     * fields are added in FIELD_NAMES order. Otherwise the existing schema from a(...) is returned
     * unchanged. In the b(...) field calls, the last flag is true for the three int fields and
     * false for name.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.c("CategroyGoodsInfo")) {
            realmObjectSchema = realmSchema.b("CategroyGoodsInfo");
            realmObjectSchema.b("seller_id", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("id", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
            // This must happen before the list field is added below, because that line looks up
            // the "GoodsInfo" schema to use as the link target.
            if (!realmSchema.c("GoodsInfo")) {
                GoodsInfoRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.b("list", RealmFieldType.LIST, realmSchema.a("GoodsInfo"));
            realmObjectSchema.b("checked", RealmFieldType.INTEGER, false, false, true);
        } else {
            realmObjectSchema = realmSchema.a("CategroyGoodsInfo");
        }
        return realmObjectSchema;
    }

    /**
     * Checks an existing table against this model and returns column indices for it, or throws
     * RealmMigrationNeededException at the first mismatch. The column count must be exactly 5.
     * Extra columns are only logged when allowExtraColumns is true: with 6 columns, true logs and
     * continues while false throws. With 4 columns it always throws.
     */
    public static CategroyGoodsInfoColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.a("class_CategroyGoodsInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'CategroyGoodsInfo' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_CategroyGoodsInfo");
        final long columnCount = table.c();
        if (columnCount != 5) {
            if (columnCount < 5) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 5 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 5 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 5 but was " + columnCount);
            }
        }
        // Maps each column name to its type so every field check below is a lookup by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Built before the per-field checks because the nullability and link checks below need its
        // indices.
        final CategroyGoodsInfoColumnInfo columnInfo = new CategroyGoodsInfoColumnInfo(sharedRealm.g(), table);

        // When table.f() is true the check fails, and the message names the column
        // table.b(table.e()); this model declares no primary key.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.b(table.e()) + " was removed.");
        }
        if (!columnTypes.containsKey("seller_id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'seller_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("seller_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'seller_id' in existing Realm file.");
        }
        // For each of the three int fields, table.a(index) must be false. For name the test is
        // reversed, and table.a(index) must be true.
        if (table.a(columnInfo.sellerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'seller_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'seller_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        if (table.a(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.a(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("list")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'list'");
        }
        if (columnTypes.get("list") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'GoodsInfo' for field 'list'");
        }
        // The list column can only be checked once the GoodsInfo table is known to exist, because
        // the link target below is compared against it.
        if (!sharedRealm.a("class_GoodsInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing class 'class_GoodsInfo' for field 'list'");
        }
        Table linkedTable = sharedRealm.b("class_GoodsInfo");
        // table.e(listIndex) gives the list column's link target, and a(linkedTable) compares it
        // with class_GoodsInfo; the names of both tables go into the message.
        if (!table.e(columnInfo.listIndex).a(linkedTable)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid RealmList type for field 'list': '" + table.e(columnInfo.listIndex).j() + "' expected - was '" + linkedTable.j() + "'");
        }
        if (!columnTypes.containsKey("checked")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'checked' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("checked") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'checked' in existing Realm file.");
        }
        if (table.a(columnInfo.checkedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'checked' does support null values in the existing Realm file. Use corresponding boxed type for field 'checked' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        // Same string that validateTable checks for: the "class_" prefix plus the model name.
        return "class_CategroyGoodsInfo";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static CategroyGoodsInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("list")) {
            excludeFields.add("list");
        }
        CategroyGoodsInfo obj = realm.a(CategroyGoodsInfo.class, true, excludeFields);

        if (json.has("seller_id")) {
            // A JSON null on an int field throws, but only after realm.a has already produced the
            // object.
            if (json.isNull("seller_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seller_id' to null.");
            } else {
                ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$seller_id((int) json.getInt("seller_id"));
            }
        }
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("list")) {
            if (json.isNull("list")) {
                ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$list(null);
            } else {
                ((CategroyGoodsInfoRealmProxyInterface) obj).realmGet$list().clear();
                JSONArray array = json.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    GoodsInfo item = GoodsInfoRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmGet$list().a(item);
                }
            }
        }
        if (json.has("checked")) {
            if (json.isNull("checked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
            } else {
                ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$checked((int) json.getInt("checked"));
            }
        }
        return obj;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressWarnings("cast")
    public static CategroyGoodsInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        CategroyGoodsInfo obj = new CategroyGoodsInfo();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("seller_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // skipValue consumes the null token before the throw, so the reader is already
                    // past that value when the exception surfaces.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seller_id' to null.");
                } else {
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$seller_id((int) reader.nextInt());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$list(null);
                } else {
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$list(new RealmList<GoodsInfo>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        GoodsInfo item = GoodsInfoRealmProxy.createUsingJsonStream(realm, reader);
                        ((CategroyGoodsInfoRealmProxyInterface) obj).realmGet$list().a(item);
                    }
                    // Closes the array, so the next nextName call reads the key that follows it.
                    reader.endArray();
                }
            } else if (name.equals("checked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
                } else {
                    ((CategroyGoodsInfoRealmProxyInterface) obj).realmSet$checked((int) reader.nextInt());
                }
            } else {
                // Unknown keys are consumed whole, nested objects or arrays included, so reading
                // continues at the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        return realm.a(obj);
    }

    /**
     * Objects that are not proxies skip both checks below. A proxy is rejected when its realm's c
     * field is not the same object as realm.c. A proxy whose realm's f() equals realm.f() is
     * returned unchanged. Anything else comes from the cache, or else from copy.
     */
    public static CategroyGoodsInfo copyOrUpdate(Realm realm, CategroyGoodsInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().a() != null) {
                final BaseRealm realm$realm = cachedRealmObject.realmGet$proxyState().a();
                if (realm$realm.c != realm.c) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
            }
        }
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().a() != null && cachedRealmObject.realmGet$proxyState().a().f().equals(realm.f())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.g.get();
        RealmModel cachedObject = (RealmModel) cache.get(object);
        if (cachedObject != null) {
            return (CategroyGoodsInfo) cachedObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the managed target with realm.a(CategroyGoodsInfo.class, false, empty list) and puts
     * it in the cache before copying any field. If a list element leads back to newObject, the
     * cache then returns this same target instead of recursing without end.
     */
    public static CategroyGoodsInfo copy(Realm realm, CategroyGoodsInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CategroyGoodsInfo) cachedRealmObject;
        } else {
            CategroyGoodsInfo realmObject = realm.a(CategroyGoodsInfo.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CategroyGoodsInfoRealmProxyInterface) realmObject).realmSet$seller_id(((CategroyGoodsInfoRealmProxyInterface) newObject).realmGet$seller_id());
            ((CategroyGoodsInfoRealmProxyInterface) realmObject).realmSet$id(((CategroyGoodsInfoRealmProxyInterface) newObject).realmGet$id());
            ((CategroyGoodsInfoRealmProxyInterface) realmObject).realmSet$name(((CategroyGoodsInfoRealmProxyInterface) newObject).realmGet$name());

            RealmList<GoodsInfo> listList = ((CategroyGoodsInfoRealmProxyInterface) newObject).realmGet$list();
            // A null source list leaves the new object's list as realm.a created it. Otherwise
            // elements are appended in source order, each taken from the cache or copied through
            // GoodsInfoRealmProxy.copyOrUpdate with the same cache.
            if (listList != null) {
                RealmList<GoodsInfo> listRealmList = ((CategroyGoodsInfoRealmProxyInterface) realmObject).realmGet$list();
                for (int i = 0; i < listList.size(); i++) {
                    GoodsInfo item = listList.b(i);
                    GoodsInfo cacheitem = (GoodsInfo) cache.get(item);
                    if (cacheitem != null) {
                        listRealmList.a(cacheitem);
                    } else {
                        listRealmList.a(GoodsInfoRealmProxy.copyOrUpdate(realm, listList.b(i), update, cache));
                    }
                }
            }

            ((CategroyGoodsInfoRealmProxyInterface) realmObject).realmSet$checked(((CategroyGoodsInfoRealmProxyInterface) newObject).realmGet$checked());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table and returns its row index. An object already
     * managed by a Realm whose f() equals realm.f() only returns its own row index. For an object
     * with two new GoodsInfo items, this adds one row here, two rows through
     * GoodsInfoRealmProxy.insert, and two link entries.
     */
    public static long insert(Realm realm, CategroyGoodsInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().f().equals(realm.f())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex();
        }
        long tableNativePtr = realm.c(CategroyGoodsInfo.class).a();
        CategroyGoodsInfoColumnInfo columnInfo = (CategroyGoodsInfoColumnInfo) realm.f.a(CategroyGoodsInfo.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // Caching the row index before the fields are written lets a nested reference back to this
        // object resolve to this row.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$seller_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$id(), false);
        String realmGet$name = ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$name();
        // A null name is not written, so the new row keeps whatever the column holds by default.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        RealmList<GoodsInfo> listRealmList = ((CategroyGoodsInfoRealmProxyInterface) object).realmGet$list();
        if (listRealmList != null) {
            long listNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.listIndex, rowIndex);
            for (GoodsInfo listRealmListItem : listRealmList) {
                // Items already written in this run are linked by their cached row index instead
                // of being inserted again.
                Long cacheItemIndexlist = cache.get(listRealmListItem);
                if (cacheItemIndexlist == null) {
                    cacheItemIndexlist = GoodsInfoRealmProxy.insert(realm, listRealmListItem, cache);
                }
                LinkView.nativeAdd(listNativeLinkViewPtr, cacheItemIndexlist);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$checked(), false);
        return rowIndex;
    }

    /**
     * The table pointer and column info are fetched once for the whole batch. Any object already
     * in the cache is skipped, so if the iterator yields the same object twice it gets one row.
     * Same-realm managed objects are cached with their existing row index instead of being
     * returned. An element of another type fails the cast with ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.c(CategroyGoodsInfo.class).a();
        CategroyGoodsInfoColumnInfo columnInfo = (CategroyGoodsInfoColumnInfo) realm.f.a(CategroyGoodsInfo.class);
        CategroyGoodsInfo object;
        while (objects.hasNext()) {
            object = (CategroyGoodsInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().f().equals(realm.f())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$seller_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$id(), false);
                String realmGet$name = ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                RealmList<GoodsInfo> listRealmList = ((CategroyGoodsInfoRealmProxyInterface) object).realmGet$list();
                if (listRealmList != null) {
                    long listNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.listIndex, rowIndex);
                    for (GoodsInfo listRealmListItem : listRealmList) {
                        Long cacheItemIndexlist = cache.get(listRealmListItem);
                        if (cacheItemIndexlist == null) {
                            cacheItemIndexlist = GoodsInfoRealmProxy.insert(realm, listRealmListItem, cache);
                        }
                        LinkView.nativeAdd(listNativeLinkViewPtr, cacheItemIndexlist);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$checked(), false);
            }
        }
    }

    /**
     * Differs from insert in three ways: a null name is written as an explicit null, the row's
     * link list is cleared before items are appended, and items go through
     * GoodsInfoRealmProxy.insertOrUpdate. Each unmanaged object still gets a new row from
     * nativeAddEmptyRow; validateTable requires this table to have no primary key.
     */
    public static long insertOrUpdate(Realm realm, CategroyGoodsInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().f().equals(realm.f())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex();
        }
        long tableNativePtr = realm.c(CategroyGoodsInfo.class).a();
        CategroyGoodsInfoColumnInfo columnInfo = (CategroyGoodsInfoColumnInfo) realm.f.a(CategroyGoodsInfo.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$seller_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$id(), false);
        String realmGet$name = ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        long listNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.listIndex, rowIndex);
        // Clearing first means the list ends up holding exactly the object's items, in order.
        LinkView.nativeClear(listNativeLinkViewPtr);
        RealmList<GoodsInfo> listRealmList = ((CategroyGoodsInfoRealmProxyInterface) object).realmGet$list();
        if (listRealmList != null) {
            for (GoodsInfo listRealmListItem : listRealmList) {
                Long cacheItemIndexlist = cache.get(listRealmListItem);
                if (cacheItemIndexlist == null) {
                    cacheItemIndexlist = GoodsInfoRealmProxy.insertOrUpdate(realm, listRealmListItem, cache);
                }
                LinkView.nativeAdd(listNativeLinkViewPtr, cacheItemIndexlist);
            }
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$checked(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It uses the same per-object steps as the single-object method
     * and the same cache-based skipping as the batch insert.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        long tableNativePtr = realm.c(CategroyGoodsInfo.class).a();
        CategroyGoodsInfoColumnInfo columnInfo = (CategroyGoodsInfoColumnInfo) realm.f.a(CategroyGoodsInfo.class);
        CategroyGoodsInfo object;
        while (objects.hasNext()) {
            object = (CategroyGoodsInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().a() != null && ((RealmObjectProxy)object).realmGet$proxyState().a().f().equals(realm.f())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$seller_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$id(), false);
                String realmGet$name = ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                long listNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.listIndex, rowIndex);
                LinkView.nativeClear(listNativeLinkViewPtr);
                RealmList<GoodsInfo> listRealmList = ((CategroyGoodsInfoRealmProxyInterface) object).realmGet$list();
                if (listRealmList != null) {
                    for (GoodsInfo listRealmListItem : listRealmList) {
                        Long cacheItemIndexlist = cache.get(listRealmListItem);
                        if (cacheItemIndexlist == null) {
                            cacheItemIndexlist = GoodsInfoRealmProxy.insertOrUpdate(realm, listRealmListItem, cache);
                        }
                        LinkView.nativeAdd(listNativeLinkViewPtr, cacheItemIndexlist);
                    }
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((CategroyGoodsInfoRealmProxyInterface)object).realmGet$checked(), false);
            }
        }
    }

    /**
     * Returns null for a null object or once currentDepth exceeds maxDepth. The cache entry
     * remembers the depth at which an object was copied. For example, with maxDepth 2, an object
     * first reached at depth 2 gets a null list. If it is reached again at depth 1, the stored 2
     * is not <= 1, so the same standalone object is refilled, its stored depth becomes 1, and its
     * list is now copied with elements at depth 2.
     */
    public static CategroyGoodsInfo createDetachedCopy(CategroyGoodsInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CategroyGoodsInfo standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CategroyGoodsInfo) cachedObject.b;
            } else {
                standaloneObject = (CategroyGoodsInfo) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        } else {
            standaloneObject = new CategroyGoodsInfo();
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((CategroyGoodsInfoRealmProxyInterface) standaloneObject).realmSet$seller_id(((CategroyGoodsInfoRealmProxyInterface) realmObject).realmGet$seller_id());
        ((CategroyGoodsInfoRealmProxyInterface) standaloneObject).realmSet$id(((CategroyGoodsInfoRealmProxyInterface) realmObject).realmGet$id());
        ((CategroyGoodsInfoRealmProxyInterface) standaloneObject).realmSet$name(((CategroyGoodsInfoRealmProxyInterface) realmObject).realmGet$name());

        // Deep copy of list
        if (currentDepth == maxDepth) {
            ((CategroyGoodsInfoRealmProxyInterface) standaloneObject).realmSet$list(null);
        } else {
            RealmList<GoodsInfo> managedlistList = ((CategroyGoodsInfoRealmProxyInterface) realmObject).realmGet$list();
            RealmList<GoodsInfo> standalonelistList = new RealmList<GoodsInfo>();
            ((CategroyGoodsInfoRealmProxyInterface) standaloneObject).realmSet$list(standalonelistList);
            // Each element is copied one level deeper, through GoodsInfoRealmProxy with the same
            // cache, and appended in source order.
            int nextDepth = currentDepth + 1;
            int size = managedlistList.size();
            for (int i = 0; i < size; i++) {
                GoodsInfo item = GoodsInfoRealmProxy.createDetachedCopy(managedlistList.b(i), nextDepth, maxDepth, cache);
                standalonelistList.a(item);
            }
        }

        ((CategroyGoodsInfoRealmProxyInterface) standaloneObject).realmSet$checked(((CategroyGoodsInfoRealmProxyInterface) realmObject).realmGet$checked());
        return standaloneObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().getTable().j();
        long rowIndex = proxyState.b().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CategroyGoodsInfoRealmProxy aCategroyGoodsInfo = (CategroyGoodsInfoRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aCategroyGoodsInfo.proxyState.a().f();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aCategroyGoodsInfo.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.b().getIndex() != aCategroyGoodsInfo.proxyState.b().getIndex()) return false;

        return true;
    }

}
