/*
 * Maps the GoodsInfo model onto a stored table named class_GoodsInfo with eighteen columns. The
 * nested column-info class holds each column's index, and the realmGet$/realmSet$ overrides read
 * and write the backing row through proxyState and columnInfo. The static helpers do the rest:
 * they build the schema, check an existing table, create objects from JSON, copy or insert
 * unmanaged objects, and make detached copies. A proxy gets its column info and state in
 * realm$injectObjectContext, which must run before any accessor, hashCode or equals, because all
 * of them dereference those fields. Field names, order and types must stay aligned across
 * FIELD_NAMES, the column-info constructor, createRealmObjectSchema and validateTable.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of GoodsInfo whose accessors go to a stored row, not the inherited fields. The static
 * helpers cast plain GoodsInfo instances to GoodsInfoRealmProxyInterface, so they rely on
 * GoodsInfo itself being that interface. The same realmSet$ calls can then fill either a plain
 * object or a proxy.
 */
public class GoodsInfoRealmProxy extends GoodsInfo
        implements RealmObjectProxy, GoodsInfoRealmProxyInterface {

    /**
     * Holds the column index of each of the eighteen fields. The constructor resolves the indices
     * from a table, a(ColumnInfo) copies them from another instance, and clone returns a copy
     * narrowed to this class. Accessors and insert helpers read these indices directly, so they
     * must match the table the row comes from.
     */
    static final class GoodsInfoColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each ...Index field is the column index used by the matching realmGet$/realmSet$ pair
         * and by the insert helpers. The constructor sets all eighteen, and a(ColumnInfo)
         * overwrites them together, so they always come from one source.
         */
        public long sellerIdIndex;
        public long categoryIdIndex;
        public long idIndex;
        public long skuIndex;
        public long nameIndex;
        public long imgIndex;
        public long descIndex;
        public long priceIndex;
        public long unitIndex;
        public long stockIndex;
        public long statusIndex;
        public long statusDescIndex;
        public long originalPriceIndex;
        public long incartCountIndex;
        public long salesCountIndex;
        public long createTimeIndex;
        public long packageCntIndex;
        public long checkedIndex;

        /**
         * Resolves every column by path, table, class name and field name, storing each result in
         * its field and in a name-to-index map. The map is handed to a(indicesMap) only after all
         * eighteen entries are in, so it holds exactly the values the fields hold.
         */
        GoodsInfoColumnInfo(String path, Table table) {
            // HashMap rounds the requested 18 up to a 32-slot table with a resize threshold of 24,
            // so the eighteen puts below never trigger a rehash.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(18);
            // Map keys are the stored field names, seller_id and so on, not the Java-style field
            // names. They are the same strings used in FIELD_NAMES and createRealmObjectSchema, so
            // renaming a column means changing all three places.
            this.sellerIdIndex = a(path, table, "GoodsInfo", "seller_id");
            indicesMap.put("seller_id", this.sellerIdIndex);
            this.categoryIdIndex = a(path, table, "GoodsInfo", "category_id");
            indicesMap.put("category_id", this.categoryIdIndex);
            this.idIndex = a(path, table, "GoodsInfo", "id");
            indicesMap.put("id", this.idIndex);
            this.skuIndex = a(path, table, "GoodsInfo", "sku");
            indicesMap.put("sku", this.skuIndex);
            this.nameIndex = a(path, table, "GoodsInfo", "name");
            indicesMap.put("name", this.nameIndex);
            this.imgIndex = a(path, table, "GoodsInfo", "img");
            indicesMap.put("img", this.imgIndex);
            this.descIndex = a(path, table, "GoodsInfo", "desc");
            indicesMap.put("desc", this.descIndex);
            this.priceIndex = a(path, table, "GoodsInfo", "price");
            indicesMap.put("price", this.priceIndex);
            this.unitIndex = a(path, table, "GoodsInfo", "unit");
            indicesMap.put("unit", this.unitIndex);
            this.stockIndex = a(path, table, "GoodsInfo", "stock");
            indicesMap.put("stock", this.stockIndex);
            this.statusIndex = a(path, table, "GoodsInfo", "status");
            indicesMap.put("status", this.statusIndex);
            this.statusDescIndex = a(path, table, "GoodsInfo", "status_desc");
            indicesMap.put("status_desc", this.statusDescIndex);
            this.originalPriceIndex = a(path, table, "GoodsInfo", "original_price");
            indicesMap.put("original_price", this.originalPriceIndex);
            this.incartCountIndex = a(path, table, "GoodsInfo", "incart_count");
            indicesMap.put("incart_count", this.incartCountIndex);
            this.salesCountIndex = a(path, table, "GoodsInfo", "sales_count");
            indicesMap.put("sales_count", this.salesCountIndex);
            this.createTimeIndex = a(path, table, "GoodsInfo", "create_time");
            indicesMap.put("create_time", this.createTimeIndex);
            this.packageCntIndex = a(path, table, "GoodsInfo", "package_cnt");
            indicesMap.put("package_cnt", this.packageCntIndex);
            this.checkedIndex = a(path, table, "GoodsInfo", "checked");
            indicesMap.put("checked", this.checkedIndex);

            // Runs last so that it receives the complete map; moving it above any put would pass a
            // map missing those fields.
            a(indicesMap);
        }

        @Override
        public final void a(ColumnInfo src) {
            final GoodsInfoColumnInfo src1 = (GoodsInfoColumnInfo) src;
            this.sellerIdIndex = src1.sellerIdIndex;
            this.categoryIdIndex = src1.categoryIdIndex;
            this.idIndex = src1.idIndex;
            this.skuIndex = src1.skuIndex;
            this.nameIndex = src1.nameIndex;
            this.imgIndex = src1.imgIndex;
            this.descIndex = src1.descIndex;
            this.priceIndex = src1.priceIndex;
            this.unitIndex = src1.unitIndex;
            this.stockIndex = src1.stockIndex;
            this.statusIndex = src1.statusIndex;
            this.statusDescIndex = src1.statusDescIndex;
            this.originalPriceIndex = src1.originalPriceIndex;
            this.incartCountIndex = src1.incartCountIndex;
            this.salesCountIndex = src1.salesCountIndex;
            this.createTimeIndex = src1.createTimeIndex;
            this.packageCntIndex = src1.packageCntIndex;
            this.checkedIndex = src1.checkedIndex;

            // Finishes by passing src1.c() to a, only after every index field has been copied, so
            // the fields and that call come from the same source.
            a(src1.c());
        }

        @Override
        public final GoodsInfoColumnInfo clone() {
            return (GoodsInfoColumnInfo) super.b();
        }

    }
    /**
     * Column indices this proxy reads and writes with. It is null until realm$injectObjectContext
     * assigns it from the context's c(), and every accessor dereferences it.
     */
    private GoodsInfoColumnInfo columnInfo;
    /**
     * Holds what the accessors reach through a() and b(). It is null until
     * realm$injectObjectContext creates it, so any accessor, hashCode or equals called earlier
     * throws NullPointerException.
     */
    private ProxyState<GoodsInfo> proxyState;
    /**
     * The eighteen stored field names in the same order as the column-info constructor and
     * createRealmObjectSchema. The list is wrapped unmodifiable, so callers of getFieldNames get
     * an UnsupportedOperationException if they try to change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("seller_id");
        fieldNames.add("category_id");
        fieldNames.add("id");
        fieldNames.add("sku");
        fieldNames.add("name");
        fieldNames.add("img");
        fieldNames.add("desc");
        fieldNames.add("price");
        fieldNames.add("unit");
        fieldNames.add("stock");
        fieldNames.add("status");
        fieldNames.add("status_desc");
        fieldNames.add("original_price");
        fieldNames.add("incart_count");
        fieldNames.add("sales_count");
        fieldNames.add("create_time");
        fieldNames.add("package_cnt");
        fieldNames.add("checked");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    GoodsInfoRealmProxy() {
        proxyState.g();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returns early once proxyState exists, so a second call keeps the first context's column
        // info and state instead of replacing them.
        if (this.proxyState != null) {
            return;
        }
        // Reads the current context from BaseRealm.g and casts it to RealmObjectContext. Its c()
        // supplies the column info, and a(), b(), d() and e() supply the four values stored into
        // the new ProxyState.
        final BaseRealm.RealmObjectContext context = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        this.columnInfo = (GoodsInfoColumnInfo) context.c();
        // The ProxyState is bound to this proxy and then receives the four context values through
        // overloads of a, which Java picks by each argument's static type. Changing the getters'
        // return types would silently route a value to a different overload.
        this.proxyState = new ProxyState<GoodsInfo>(this);
        proxyState.a(context.a());
        proxyState.a(context.b());
        proxyState.a(context.d());
        proxyState.a(context.e());
    }

    /**
     * Each getter first calls e() on proxyState.a() and only then reads the row. The int getters
     * read a long column and narrow it, so a stored 4294967297 (2^32 + 1) comes back as 1.
     */
    @SuppressWarnings("cast")
    public int realmGet$seller_id() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.sellerIdIndex);
    }

    /**
     * Setters take one of two paths chosen by proxyState.f(). When f() is true, the value is
     * written through the row's table with a(column, rowIndex, value, true), but only if
     * proxyState.c() is also true; otherwise nothing is stored and no error is raised. When f() is
     * false, e() is called on proxyState.a() and setLong writes to the row.
     */
    public void realmSet$seller_id(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                // The int argument is passed together with the row's own index, so this write
                // targets the same row that realmGet$seller_id reads.
                row.getTable().a(columnInfo.sellerIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            // setLong receives the int widened to long, so any int value stores exactly and reads
            // back unchanged through the narrowing getter.
            proxyState.b().setLong(columnInfo.sellerIdIndex, value);
        }
    }

    /**
     * Reads category_id like seller_id. The narrowing is exact for every value written through the
     * int setters in this class, because all of them start as an int.
     */
    @SuppressWarnings("cast")
    public int realmGet$category_id() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.categoryIdIndex);
    }

    /**
     * Same two-path write as realmSet$seller_id, targeting categoryIdIndex. When f() is true and
     * c() is false, the call returns without storing anything.
     */
    public void realmSet$category_id(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.categoryIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.categoryIdIndex, value);
        }
    }

    /**
     * id gets the same schema flags as seller_id and category_id. Nothing in this class checks it
     * for uniqueness, so two objects with the same id become two separate rows.
     */
    @SuppressWarnings("cast")
    public int realmGet$id() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.idIndex);
    }

    /**
     * Writes id by the same two-path scheme. Neither path looks for another row already holding
     * this value.
     */
    public void realmSet$id(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.idIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.idIndex, value);
        }
    }

    /**
     * String getters return the row's string as read by getString. The string columns are the
     * nullable ones, so callers must be ready for null here and in the other string getters.
     */
    public String realmGet$sku() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.skuIndex);
    }

    /**
     * String setters split null from non-null on both paths. On the f() path, null goes to the
     * table's a overload without a value; on the other path, null goes to setNull. Non-null
     * strings go to the value overload or setString, so null is never passed as a string value.
     */
    public void realmSet$sku(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                // The null test comes before choosing a table call, so an empty string "" takes
                // the value branch and is stored as an empty string, not as null.
                if (value == null) {
                    row.getTable().a(columnInfo.skuIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.skuIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            // Same null split on the direct path: setNull for null, setString for anything else,
            // including "".
            if (value == null) {
                proxyState.b().setNull(columnInfo.skuIndex);
            } else {
                proxyState.b().setString(columnInfo.skuIndex, value);
            }
        }
    }

    /**
     * Reads name with getString; name is stored in the same kind of nullable string column as sku.
     */
    public String realmGet$name() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.nameIndex);
    }

    /**
     * Same null handling as realmSet$sku, targeting nameIndex. Whitespace-only or empty names are
     * stored as given, since only null is tested.
     */
    public void realmSet$name(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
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

    /**
     * Reads img as stored text; no decoding or lookup of what it holds happens here.
     */
    public String realmGet$img() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.imgIndex);
    }

    /**
     * img is written verbatim by both paths; no length or format check is made before the write.
     */
    public void realmSet$img(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.imgIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.imgIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.imgIndex);
            } else {
                proxyState.b().setString(columnInfo.imgIndex, value);
            }
        }
    }

    /**
     * Reads desc through getString with descIndex.
     */
    public String realmGet$desc() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.descIndex);
    }

    /**
     * Same null split as the other string setters. desc is stored in full, with no trimming or
     * length limit applied in this method.
     */
    public void realmSet$desc(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.descIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.descIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.descIndex);
            } else {
                proxyState.b().setString(columnInfo.descIndex, value);
            }
        }
    }

    /**
     * price is a double column read with getDouble and no rounding, so a value stored as 0.1 + 0.2
     * reads back as 0.30000000000000004, not 0.3.
     */
    public double realmGet$price() {
        proxyState.a().e();
        return proxyState.b().getDouble(columnInfo.priceIndex);
    }

    /**
     * Writes price through the double overload of a or setDouble. Nothing here range-checks the
     * value, so negative prices or NaN reach the row write as given.
     */
    public void realmSet$price(double value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.priceIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setDouble(columnInfo.priceIndex, value);
        }
    }

    /**
     * Reads unit through getString with unitIndex.
     */
    public String realmGet$unit() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.unitIndex);
    }

    /**
     * Same two-path write with null split as realmSet$sku, targeting unitIndex.
     */
    public void realmSet$unit(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.unitIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.unitIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.unitIndex);
            } else {
                proxyState.b().setString(columnInfo.unitIndex, value);
            }
        }
    }

    /**
     * Reads stock as a narrowed long like the other int getters.
     */
    @SuppressWarnings("cast")
    public int realmGet$stock() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.stockIndex);
    }

    /**
     * Writes stock with no range check, so a negative stock such as -3 is stored as given.
     */
    public void realmSet$stock(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.stockIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.stockIndex, value);
        }
    }

    /**
     * Reads status as a narrowed long. Any int can come back, since the setter restricts nothing.
     */
    @SuppressWarnings("cast")
    public int realmGet$status() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.statusIndex);
    }

    /**
     * Writes status through the same two paths as realmSet$seller_id, targeting statusIndex.
     */
    public void realmSet$status(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.statusIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.statusIndex, value);
        }
    }

    /**
     * Reads status_desc through getString. It is a separate column from status, and nothing here
     * keeps the two in step.
     */
    public String realmGet$status_desc() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.statusDescIndex);
    }

    /**
     * Writing status_desc leaves status untouched, and writing status leaves this column
     * untouched.
     */
    public void realmSet$status_desc(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.statusDescIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.statusDescIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.statusDescIndex);
            } else {
                proxyState.b().setString(columnInfo.statusDescIndex, value);
            }
        }
    }

    /**
     * original_price is its own double column, read the same way as price.
     */
    public double realmGet$original_price() {
        proxyState.a().e();
        return proxyState.b().getDouble(columnInfo.originalPriceIndex);
    }

    /**
     * Neither this setter nor realmSet$price relates the two values, so original_price may be
     * below, equal to or above price.
     */
    public void realmSet$original_price(double value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.originalPriceIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setDouble(columnInfo.originalPriceIndex, value);
        }
    }

    /**
     * Reads incart_count as a narrowed long.
     */
    @SuppressWarnings("cast")
    public int realmGet$incart_count() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.incartCountIndex);
    }

    /**
     * Writes incart_count as given. The setter adds nothing to the current value and does not
     * clamp it, so callers that change a count must read, adjust and write it back themselves.
     */
    public void realmSet$incart_count(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.incartCountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.incartCountIndex, value);
        }
    }

    /**
     * Reads sales_count as a narrowed long.
     */
    @SuppressWarnings("cast")
    public int realmGet$sales_count() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.salesCountIndex);
    }

    /**
     * Writes sales_count through the same two-path scheme, targeting salesCountIndex.
     */
    public void realmSet$sales_count(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.salesCountIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.salesCountIndex, value);
        }
    }

    /**
     * create_time is kept as a string column rather than a numeric or date type, so no parsing
     * happens when it is read.
     */
    public String realmGet$create_time() {
        proxyState.a().e();
        return proxyState.b().getString(columnInfo.createTimeIndex);
    }

    /**
     * Stores create_time text as supplied; its format is whatever the caller or JSON provided.
     */
    public void realmSet$create_time(String value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                if (value == null) {
                    row.getTable().a(columnInfo.createTimeIndex, row.getIndex(), true);
                } else {
                    row.getTable().a(columnInfo.createTimeIndex, row.getIndex(), value, true);
                }
            }
        } else {
            proxyState.a().e();
            if (value == null) {
                proxyState.b().setNull(columnInfo.createTimeIndex);
            } else {
                proxyState.b().setString(columnInfo.createTimeIndex, value);
            }
        }
    }

    /**
     * Reads package_cnt as a narrowed long.
     */
    @SuppressWarnings("cast")
    public int realmGet$package_cnt() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.packageCntIndex);
    }

    /**
     * Writes package_cnt through the same two-path scheme, targeting packageCntIndex.
     */
    public void realmSet$package_cnt(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.packageCntIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.packageCntIndex, value);
        }
    }

    /**
     * checked is an INTEGER column read as int, not a boolean, so any int value, not just 0 and 1,
     * round-trips.
     */
    @SuppressWarnings("cast")
    public int realmGet$checked() {
        proxyState.a().e();
        return (int) proxyState.b().getLong(columnInfo.checkedIndex);
    }

    /**
     * Writes checked as an int, with no mapping to or from true or false.
     */
    public void realmSet$checked(int value) {
        if (proxyState.f()) {
            if (proxyState.c()) {
                Row row = proxyState.b();
                row.getTable().a(columnInfo.checkedIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.a().e();
            proxyState.b().setLong(columnInfo.checkedIndex, value);
        }
    }

    /**
     * Returns the existing GoodsInfo schema when realmSchema.c reports one. Otherwise it creates
     * the schema with b and adds the eighteen fields in FIELD_NAMES order.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.c("GoodsInfo")) {
            RealmObjectSchema realmObjectSchema = realmSchema.b("GoodsInfo");
            // The last flag is true for every INTEGER and DOUBLE field and false for every STRING
            // field. This matches the split validateTable enforces, where int and double columns
            // fail on a true table.a answer and strings fail on a false one.
            realmObjectSchema.b("seller_id", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("category_id", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("id", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("sku", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("name", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("img", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("desc", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("price", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.b("unit", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("stock", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("status", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("status_desc", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("original_price", RealmFieldType.DOUBLE, false, false, true);
            realmObjectSchema.b("incart_count", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("sales_count", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("create_time", RealmFieldType.STRING, false, false, false);
            realmObjectSchema.b("package_cnt", RealmFieldType.INTEGER, false, false, true);
            realmObjectSchema.b("checked", RealmFieldType.INTEGER, false, false, true);
            return realmObjectSchema;
        }
        // On the existing-schema path no fields are added or compared, so the definition is
        // returned as stored, whatever its fields.
        return realmSchema.a("GoodsInfo");
    }

    /**
     * Checks that the stored table matches this class and returns a freshly built
     * GoodsInfoColumnInfo for it. Every mismatch throws RealmMigrationNeededException carrying
     * sharedRealm.g() and a message naming the problem. The checks run in a fixed order: table
     * presence, column count, table.f(), then presence, type and the table.a test for each field.
     * The first failing check decides the message.
     */
    public static GoodsInfoColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // Looks the table up under the same name getTableName returns; renaming it in one place
        // but not the other makes this throw.
        if (!sharedRealm.a("class_GoodsInfo")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "The 'GoodsInfo' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.b("class_GoodsInfo");
        // Examples: 17 columns throws the "less than expected" error at once. 19 columns only logs
        // through RealmLog when allowExtraColumns is true and throws otherwise. Exactly 18 skips
        // this block.
        final long columnCount = table.c();
        if (columnCount != 18) {
            if (columnCount < 18) {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is less than expected - expected 18 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.a("Field count is more than expected - expected 18 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.g(), "Field count is more than expected - expected 18 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so every field is checked by name whatever position
        // it holds in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.b(i), table.c(i));
        }

        // Built before the per-field checks because their table.a tests read its index fields.
        final GoodsInfoColumnInfo columnInfo = new GoodsInfoColumnInfo(sharedRealm.g(), table);

        // Rejects the table whenever table.f() is true, naming the column at table.e() in the
        // message, before any single field is checked.
        if (table.f()) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Primary Key defined for field " + table.b(table.e()) + " was removed.");
        }
        // Each field gets three checks in this order: present by name, of the expected
        // RealmFieldType, then table.a on its index. For int and double fields a true result
        // throws; for String fields a false result throws.
        if (!columnTypes.containsKey("seller_id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'seller_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // RealmFieldType values are enum constants, so != compares identity exactly. The
        // containsKey test above already rules out a null from get.
        if (columnTypes.get("seller_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'seller_id' in existing Realm file.");
        }
        // Integer polarity: a true answer from table.a on this index throws.
        if (table.a(columnInfo.sellerIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'seller_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'seller_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("category_id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'category_id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("category_id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'category_id' in existing Realm file.");
        }
        if (table.a(columnInfo.categoryIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'category_id' does support null values in the existing Realm file. Use corresponding boxed type for field 'category_id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // id faces the same three checks as every other integer field, with nothing extra.
        if (table.a(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sku")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'sku' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sku") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'sku' in existing Realm file.");
        }
        // String polarity, opposite to the integer fields: here a false answer from table.a on the
        // index throws.
        if (!table.a(columnInfo.skuIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'sku' is required. Either set @Required to field 'sku' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("img")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'img' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("img") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'img' in existing Realm file.");
        }
        if (!table.a(columnInfo.imgIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'img' is required. Either set @Required to field 'img' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("desc")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'desc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("desc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'desc' in existing Realm file.");
        }
        if (!table.a(columnInfo.descIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'desc' is required. Either set @Required to field 'desc' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("price")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // price must be DOUBLE exactly; an INTEGER or FLOAT column with the name price fails here.
        if (columnTypes.get("price") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'price' in existing Realm file.");
        }
        // Double fields use the same polarity as the integer ones: a true answer throws.
        if (table.a(columnInfo.priceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'price' does support null values in the existing Realm file. Use corresponding boxed type for field 'price' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("unit")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'unit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("unit") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'unit' in existing Realm file.");
        }
        if (!table.a(columnInfo.unitIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'unit' is required. Either set @Required to field 'unit' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("stock")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'stock' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stock") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'stock' in existing Realm file.");
        }
        if (table.a(columnInfo.stockIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'stock' does support null values in the existing Realm file. Use corresponding boxed type for field 'stock' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'status' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'status' in existing Realm file.");
        }
        if (table.a(columnInfo.statusIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'status' does support null values in the existing Realm file. Use corresponding boxed type for field 'status' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("status_desc")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'status_desc' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("status_desc") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'status_desc' in existing Realm file.");
        }
        if (!table.a(columnInfo.statusDescIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'status_desc' is required. Either set @Required to field 'status_desc' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("original_price")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'original_price' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("original_price") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'double' for field 'original_price' in existing Realm file.");
        }
        if (table.a(columnInfo.originalPriceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'original_price' does support null values in the existing Realm file. Use corresponding boxed type for field 'original_price' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("incart_count")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'incart_count' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("incart_count") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'incart_count' in existing Realm file.");
        }
        if (table.a(columnInfo.incartCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'incart_count' does support null values in the existing Realm file. Use corresponding boxed type for field 'incart_count' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("sales_count")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'sales_count' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("sales_count") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'sales_count' in existing Realm file.");
        }
        if (table.a(columnInfo.salesCountIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'sales_count' does support null values in the existing Realm file. Use corresponding boxed type for field 'sales_count' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("create_time")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'create_time' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("create_time") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'String' for field 'create_time' in existing Realm file.");
        }
        if (!table.a(columnInfo.createTimeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'create_time' is required. Either set @Required to field 'create_time' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("package_cnt")) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Missing field 'package_cnt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("package_cnt") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Invalid type 'int' for field 'package_cnt' in existing Realm file.");
        }
        if (table.a(columnInfo.packageCntIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.g(), "Field 'package_cnt' does support null values in the existing Realm file. Use corresponding boxed type for field 'package_cnt' or migrate using RealmObjectSchema.setNullable().");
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
        // Reached only when all eighteen fields passed all three checks; callers can rely on every
        // index in the result.
        return columnInfo;
    }

    /**
     * Must stay equal to the name validateTable looks up, "class_GoodsInfo".
     */
    public static String getTableName() {
        return "class_GoodsInfo";
    }

    /**
     * Returns the shared unmodifiable list itself, not a copy, so every caller gets the same
     * instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Obtains a new GoodsInfo from realm.a with an empty exclude list, then applies each key
     * present in json. Keys that are absent leave that field as realm.a produced it, and keys not
     * listed below are ignored.
     */
    @SuppressWarnings("cast")
    public static GoodsInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The exclude list is empty, so realm.a is not asked to leave out any field.
        final List<String> excludeFields = Collections.emptyList();
        GoodsInfo obj = realm.a(GoodsInfo.class, true, excludeFields);
        // For int and double fields a JSON null throws IllegalArgumentException, and fields
        // handled earlier are already set on obj by then. Example: {"seller_id":3,"price":null}
        // sets seller_id to 3 and then throws at price.
        if (json.has("seller_id")) {
            if (json.isNull("seller_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'seller_id' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$seller_id((int) json.getInt("seller_id"));
            }
        }
        if (json.has("category_id")) {
            if (json.isNull("category_id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'category_id' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$category_id((int) json.getInt("category_id"));
            }
        }
        // getInt truncates a fractional number, so an id of 7.9 in the JSON becomes 7.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$id((int) json.getInt("id"));
            }
        }
        // String fields accept JSON null and store null. getString on a non-string value such as
        // 12 returns its text form "12".
        if (json.has("sku")) {
            if (json.isNull("sku")) {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$sku(null);
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$sku((String) json.getString("sku"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("img")) {
            if (json.isNull("img")) {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$img(null);
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$img((String) json.getString("img"));
            }
        }
        if (json.has("desc")) {
            if (json.isNull("desc")) {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$desc(null);
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$desc((String) json.getString("desc"));
            }
        }
        // getDouble also accepts numeric strings, so "12.5" gives 12.5. A value that cannot be
        // read as a number throws JSONException.
        if (json.has("price")) {
            if (json.isNull("price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$price((double) json.getDouble("price"));
            }
        }
        if (json.has("unit")) {
            if (json.isNull("unit")) {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$unit(null);
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$unit((String) json.getString("unit"));
            }
        }
        // Integer keys follow the same rule as seller_id: null throws, and a number is truncated
        // to int.
        if (json.has("stock")) {
            if (json.isNull("stock")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'stock' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$stock((int) json.getInt("stock"));
            }
        }
        if (json.has("status")) {
            if (json.isNull("status")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$status((int) json.getInt("status"));
            }
        }
        if (json.has("status_desc")) {
            if (json.isNull("status_desc")) {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$status_desc(null);
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$status_desc((String) json.getString("status_desc"));
            }
        }
        if (json.has("original_price")) {
            if (json.isNull("original_price")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'original_price' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$original_price((double) json.getDouble("original_price"));
            }
        }
        if (json.has("incart_count")) {
            if (json.isNull("incart_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'incart_count' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$incart_count((int) json.getInt("incart_count"));
            }
        }
        if (json.has("sales_count")) {
            if (json.isNull("sales_count")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sales_count' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$sales_count((int) json.getInt("sales_count"));
            }
        }
        if (json.has("create_time")) {
            if (json.isNull("create_time")) {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$create_time(null);
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$create_time((String) json.getString("create_time"));
            }
        }
        if (json.has("package_cnt")) {
            if (json.isNull("package_cnt")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'package_cnt' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$package_cnt((int) json.getInt("package_cnt"));
            }
        }
        // checked takes any integer from the JSON, and getInt also reads a numeric string such as
        // "1".
        if (json.has("checked")) {
            if (json.isNull("checked")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
            } else {
                ((GoodsInfoRealmProxyInterface) obj).realmSet$checked((int) json.getInt("checked"));
            }
        }
        // Keys are applied in the fixed order above, not the order they appear in json, so the
        // outcome does not depend on key order.
        return obj;
    }

    /**
     * Builds a plain GoodsInfo from the reader's current object, using android.util.JsonReader,
     * which the TargetApi(11) annotation ties to API level 11. Only at the end is the object
     * passed to realm.a, whose result is returned, so a throw midway hands nothing to realm.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static GoodsInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        GoodsInfo obj = new GoodsInfo();
        // Expects the reader to be positioned at the start of an object; beginObject throws
        // otherwise, and endObject below needs every member consumed first.
        reader.beginObject();
        while (reader.hasNext()) {
            // Keys may come in any order. A key repeated in the stream is applied each time, so
            // the last occurrence wins.
            String name = reader.nextName();
            if (name.equals("seller_id")) {
                // skipValue consumes the null token before throwing, so the reader is not left
                // pointing at the rejected value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'seller_id' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$seller_id((int) reader.nextInt());
                }
            } else if (name.equals("category_id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'category_id' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$category_id((int) reader.nextInt());
                }
            } else if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
            } else if (name.equals("sku")) {
                // For strings a null is consumed and stored as null. nextString also accepts a
                // number token and returns its text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$sku(null);
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$sku((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$name(null);
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("img")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$img(null);
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$img((String) reader.nextString());
                }
            } else if (name.equals("desc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$desc(null);
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$desc((String) reader.nextString());
                }
            } else if (name.equals("price")) {
                // nextDouble reads the next number for price; a string token that is not a number
                // makes it throw NumberFormatException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'price' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$price((double) reader.nextDouble());
                }
            } else if (name.equals("unit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$unit(null);
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$unit((String) reader.nextString());
                }
            } else if (name.equals("stock")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'stock' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$stock((int) reader.nextInt());
                }
            } else if (name.equals("status")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'status' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$status((int) reader.nextInt());
                }
            } else if (name.equals("status_desc")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$status_desc(null);
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$status_desc((String) reader.nextString());
                }
            } else if (name.equals("original_price")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'original_price' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$original_price((double) reader.nextDouble());
                }
            } else if (name.equals("incart_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'incart_count' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$incart_count((int) reader.nextInt());
                }
            } else if (name.equals("sales_count")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'sales_count' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$sales_count((int) reader.nextInt());
                }
            } else if (name.equals("create_time")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$create_time(null);
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$create_time((String) reader.nextString());
                }
            } else if (name.equals("package_cnt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'package_cnt' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$package_cnt((int) reader.nextInt());
                }
            } else if (name.equals("checked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'checked' to null.");
                } else {
                    ((GoodsInfoRealmProxyInterface) obj).realmSet$checked((int) reader.nextInt());
                }
            } else {
                // Unknown keys are skipped whole, including any nested object or array, so parsing
                // continues at the next key.
                reader.skipValue();
            }
        }
        reader.endObject();
        // realm sees the object only here, after endObject; the method returns whatever realm.a
        // gives back.
        return realm.a(obj);
    }

    /**
     * Returns the object itself when it already belongs to a realm whose f() equals realm.f().
     * Otherwise it reuses a copy already in cache, or copies field by field through copy.
     */
    public static GoodsInfo copyOrUpdate(Realm realm, GoodsInfo object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked first: a proxy whose realm's c differs from realm.c is rejected with
        // IllegalArgumentException before any other test.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().c != realm.c) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy whose proxyState.a() is null passes both checks and is copied like a plain
        // object.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().f().equals(realm.f())) {
            return object;
        }
        final BaseRealm.RealmObjectContext realmObjectContext = (BaseRealm.RealmObjectContext) BaseRealm.g.get();
        // The cache is keyed by the source object, so the same instance reached twice in one call
        // chain yields one copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (GoodsInfo) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new object through realm.a with an empty exclude list and registers it in cache.
     * It then copies all eighteen fields from newObject through getter and setter pairs, and
     * returns the new object.
     */
    public static GoodsInfo copy(Realm realm, GoodsInfo newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again here so that a direct call to copy also avoids copying an object twice.
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (GoodsInfo) realmObjectProxy;
        }

        GoodsInfo realmObject = realm.a(GoodsInfo.class, false, Collections.<String>emptyList());
        // Registered before the fields are copied, so any lookup of newObject made meanwhile finds
        // this object. The cast assumes realm.a returned a RealmObjectProxy.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$seller_id(((GoodsInfoRealmProxyInterface) newObject).realmGet$seller_id());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$category_id(((GoodsInfoRealmProxyInterface) newObject).realmGet$category_id());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$id(((GoodsInfoRealmProxyInterface) newObject).realmGet$id());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$sku(((GoodsInfoRealmProxyInterface) newObject).realmGet$sku());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$name(((GoodsInfoRealmProxyInterface) newObject).realmGet$name());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$img(((GoodsInfoRealmProxyInterface) newObject).realmGet$img());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$desc(((GoodsInfoRealmProxyInterface) newObject).realmGet$desc());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$price(((GoodsInfoRealmProxyInterface) newObject).realmGet$price());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$unit(((GoodsInfoRealmProxyInterface) newObject).realmGet$unit());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$stock(((GoodsInfoRealmProxyInterface) newObject).realmGet$stock());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$status(((GoodsInfoRealmProxyInterface) newObject).realmGet$status());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$status_desc(((GoodsInfoRealmProxyInterface) newObject).realmGet$status_desc());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$original_price(((GoodsInfoRealmProxyInterface) newObject).realmGet$original_price());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$incart_count(((GoodsInfoRealmProxyInterface) newObject).realmGet$incart_count());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$sales_count(((GoodsInfoRealmProxyInterface) newObject).realmGet$sales_count());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$create_time(((GoodsInfoRealmProxyInterface) newObject).realmGet$create_time());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$package_cnt(((GoodsInfoRealmProxyInterface) newObject).realmGet$package_cnt());
        ((GoodsInfoRealmProxyInterface) realmObject).realmSet$checked(((GoodsInfoRealmProxyInterface) newObject).realmGet$checked());
        // The returned object is the one realm.a created, now holding newObject's values;
        // newObject itself is only read.
        return realmObject;
    }

    /**
     * Writes one object as a new row through the native table calls and returns that row's index.
     * An object already managed by the same realm is not written again; its existing row index is
     * returned instead.
     */
    public static long insert(Realm realm, GoodsInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().f().equals(realm.f())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex();
        }
        // The table pointer and column info are fetched on every call here, while the iterator
        // overload fetches them once per batch.
        Table table = realm.c(GoodsInfo.class);
        long tableNativePtr = table.a();
        GoodsInfoColumnInfo columnInfo = (GoodsInfoColumnInfo) realm.f.a(GoodsInfo.class);
        // Adds exactly one empty row. Its index goes into cache before any field is written, so
        // the map holds it even if a later write throws.
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        cache.put(object, rowIndex);
        // Integer and double fields are written for every object, since their getters return
        // primitives and cannot yield null.
        Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$seller_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$category_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$sku = ((GoodsInfoRealmProxyInterface) object).realmGet$sku();
        // A null string skips the write, leaving the new row's column as it was when added.
        // insertOrUpdate writes an explicit null instead.
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, rowIndex, realmGet$sku, false);
        }
        String realmGet$name = ((GoodsInfoRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        }
        String realmGet$img = ((GoodsInfoRealmProxyInterface) object).realmGet$img();
        if (realmGet$img != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imgIndex, rowIndex, realmGet$img, false);
        }
        String realmGet$desc = ((GoodsInfoRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$price(), false);
        String realmGet$unit = ((GoodsInfoRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stockIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$stock(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$status_desc = ((GoodsInfoRealmProxyInterface) object).realmGet$status_desc();
        if (realmGet$status_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusDescIndex, rowIndex, realmGet$status_desc, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$original_price(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.incartCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$incart_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.salesCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$sales_count(), false);
        String realmGet$create_time = ((GoodsInfoRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$create_time, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.packageCntIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$package_cnt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$checked(), false);
        // The index returned is that of the row added above.
        return rowIndex;
    }

    /**
     * Inserts each object from the iterator with the same per-field writes as the single-object
     * insert. The table pointer and column info are fetched once before the loop, and nothing is
     * returned; row indices are left in cache.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(GoodsInfo.class);
        long tableNativePtr = table.a();
        GoodsInfoColumnInfo columnInfo = (GoodsInfoColumnInfo) realm.f.a(GoodsInfo.class);
        // Holds the current element for one loop pass only; nothing reads it after the loop.
        GoodsInfo object = null;
        while (objects.hasNext()) {
            // The cast throws ClassCastException if the iterator yields anything other than a
            // GoodsInfo.
            object = (GoodsInfo) objects.next();
            // Objects already in cache are skipped, so an instance that appears twice gets one
            // row. Example: iterating [x, y, x] with an empty cache adds two rows, one each for x
            // and y.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().f().equals(realm.f())) {
                    // An already-managed object is only recorded with its existing row index
                    // before moving on; no row is added for it.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                // The row is added and cached before its fields are written, the same order as in
                // the single-object insert.
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$seller_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$category_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$sku = ((GoodsInfoRealmProxyInterface) object).realmGet$sku();
                // Null strings are skipped here as in the single-object insert.
                if (realmGet$sku != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, rowIndex, realmGet$sku, false);
                }
                String realmGet$name = ((GoodsInfoRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                }
                String realmGet$img = ((GoodsInfoRealmProxyInterface) object).realmGet$img();
                if (realmGet$img != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imgIndex, rowIndex, realmGet$img, false);
                }
                String realmGet$desc = ((GoodsInfoRealmProxyInterface) object).realmGet$desc();
                if (realmGet$desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$price(), false);
                String realmGet$unit = ((GoodsInfoRealmProxyInterface) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.stockIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$stock(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$status(), false);
                String realmGet$status_desc = ((GoodsInfoRealmProxyInterface) object).realmGet$status_desc();
                if (realmGet$status_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusDescIndex, rowIndex, realmGet$status_desc, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$original_price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.incartCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$incart_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.salesCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$sales_count(), false);
                String realmGet$create_time = ((GoodsInfoRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$create_time, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.packageCntIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$package_cnt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$checked(), false);
            }
        }
    }

    /**
     * Adds a new row for each object not already managed by this realm. No existing row is looked
     * up by any field value here. It differs from insert only in writing null strings as explicit
     * nulls.
     */
    public static long insertOrUpdate(Realm realm, GoodsInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().f().equals(realm.f())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex();
        }
        Table table = realm.c(GoodsInfo.class);
        long tableNativePtr = table.a();
        GoodsInfoColumnInfo columnInfo = (GoodsInfoColumnInfo) realm.f.a(GoodsInfo.class);
        long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
        // The row index is cached before the field writes, as in insert.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$seller_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$category_id(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$id(), false);
        String realmGet$sku = ((GoodsInfoRealmProxyInterface) object).realmGet$sku();
        if (realmGet$sku != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, rowIndex, realmGet$sku, false);
        } else {
            // Explicit null write, where insert would leave the column untouched.
            Table.nativeSetNull(tableNativePtr, columnInfo.skuIndex, rowIndex, false);
        }
        String realmGet$name = ((GoodsInfoRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        String realmGet$img = ((GoodsInfoRealmProxyInterface) object).realmGet$img();
        if (realmGet$img != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imgIndex, rowIndex, realmGet$img, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imgIndex, rowIndex, false);
        }
        String realmGet$desc = ((GoodsInfoRealmProxyInterface) object).realmGet$desc();
        if (realmGet$desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$price(), false);
        String realmGet$unit = ((GoodsInfoRealmProxyInterface) object).realmGet$unit();
        if (realmGet$unit != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stockIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$stock(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$status(), false);
        String realmGet$status_desc = ((GoodsInfoRealmProxyInterface) object).realmGet$status_desc();
        if (realmGet$status_desc != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.statusDescIndex, rowIndex, realmGet$status_desc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.statusDescIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$original_price(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.incartCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$incart_count(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.salesCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$sales_count(), false);
        String realmGet$create_time = ((GoodsInfoRealmProxyInterface) object).realmGet$create_time();
        if (realmGet$create_time != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$create_time, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.packageCntIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$package_cnt(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$checked(), false);
        // Returns the index of the row just added, never that of an earlier row with equal values.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. It fetches the table and column info once, skips repeats and
     * already-managed objects through cache, and adds a new row for each remaining object, writing
     * null strings as nulls.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.c(GoodsInfo.class);
        long tableNativePtr = table.a();
        GoodsInfoColumnInfo columnInfo = (GoodsInfoColumnInfo) realm.f.a(GoodsInfo.class);
        GoodsInfo object = null;
        while (objects.hasNext()) {
            object = (GoodsInfo) objects.next();
            // The cache check covers both repeats within this iterator and objects written earlier
            // into the same map.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).realmGet$proxyState().a() != null && ((RealmObjectProxy) object).realmGet$proxyState().a().f().equals(realm.f())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().b().getIndex());
                    continue;
                }
                long rowIndex = Table.nativeAddEmptyRow(tableNativePtr, 1);
                cache.put(object, rowIndex);
                Table.nativeSetLong(tableNativePtr, columnInfo.sellerIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$seller_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.categoryIdIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$category_id(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.idIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$id(), false);
                String realmGet$sku = ((GoodsInfoRealmProxyInterface) object).realmGet$sku();
                if (realmGet$sku != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.skuIndex, rowIndex, realmGet$sku, false);
                } else {
                    // Null strings become explicit nulls in batch mode too.
                    Table.nativeSetNull(tableNativePtr, columnInfo.skuIndex, rowIndex, false);
                }
                String realmGet$name = ((GoodsInfoRealmProxyInterface) object).realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                String realmGet$img = ((GoodsInfoRealmProxyInterface) object).realmGet$img();
                if (realmGet$img != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imgIndex, rowIndex, realmGet$img, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imgIndex, rowIndex, false);
                }
                String realmGet$desc = ((GoodsInfoRealmProxyInterface) object).realmGet$desc();
                if (realmGet$desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descIndex, rowIndex, realmGet$desc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$price(), false);
                String realmGet$unit = ((GoodsInfoRealmProxyInterface) object).realmGet$unit();
                if (realmGet$unit != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.unitIndex, rowIndex, realmGet$unit, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.unitIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.stockIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$stock(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.statusIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$status(), false);
                String realmGet$status_desc = ((GoodsInfoRealmProxyInterface) object).realmGet$status_desc();
                if (realmGet$status_desc != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.statusDescIndex, rowIndex, realmGet$status_desc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.statusDescIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.originalPriceIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$original_price(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.incartCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$incart_count(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.salesCountIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$sales_count(), false);
                String realmGet$create_time = ((GoodsInfoRealmProxyInterface) object).realmGet$create_time();
                if (realmGet$create_time != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createTimeIndex, rowIndex, realmGet$create_time, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createTimeIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.packageCntIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$package_cnt(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.checkedIndex, rowIndex, ((GoodsInfoRealmProxyInterface) object).realmGet$checked(), false);
            }
        }
    }

    /**
     * Builds or refreshes an unmanaged GoodsInfo holding realmObject's values. It returns null
     * when realmObject is null or currentDepth exceeds maxDepth. Example: with maxDepth 0, depth 0
     * yields a copy and depth 1 yields null.
     */
    public static GoodsInfo createDetachedCopy(GoodsInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        GoodsInfo unmanagedObject;
        // The cache entry's a is compared with currentDepth and lowered to it, and its b is the
        // copy handed back, so one source object maps to one copy.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // An already detached copy at this depth or shallower can be reused as is
            if (currentDepth >= cachedObject.a) {
                return (GoodsInfo) cachedObject.b;
            }
            // Example: an entry cached at depth 2 and now reached at depth 1 reuses the same copy,
            // lowers its recorded depth to 1, and has all fields copied again below.
            unmanagedObject = (GoodsInfo) cachedObject.b;
            cachedObject.a = currentDepth;
        } else {
            // A fresh copy is cached with the current depth before its fields are filled.
            unmanagedObject = new GoodsInfo();
            cache.put(realmObject, new CacheData(currentDepth, unmanagedObject));
        }
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$seller_id(((GoodsInfoRealmProxyInterface) realmObject).realmGet$seller_id());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$category_id(((GoodsInfoRealmProxyInterface) realmObject).realmGet$category_id());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$id(((GoodsInfoRealmProxyInterface) realmObject).realmGet$id());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$sku(((GoodsInfoRealmProxyInterface) realmObject).realmGet$sku());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$name(((GoodsInfoRealmProxyInterface) realmObject).realmGet$name());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$img(((GoodsInfoRealmProxyInterface) realmObject).realmGet$img());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$desc(((GoodsInfoRealmProxyInterface) realmObject).realmGet$desc());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$price(((GoodsInfoRealmProxyInterface) realmObject).realmGet$price());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$unit(((GoodsInfoRealmProxyInterface) realmObject).realmGet$unit());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$stock(((GoodsInfoRealmProxyInterface) realmObject).realmGet$stock());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$status(((GoodsInfoRealmProxyInterface) realmObject).realmGet$status());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$status_desc(((GoodsInfoRealmProxyInterface) realmObject).realmGet$status_desc());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$original_price(((GoodsInfoRealmProxyInterface) realmObject).realmGet$original_price());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$incart_count(((GoodsInfoRealmProxyInterface) realmObject).realmGet$incart_count());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$sales_count(((GoodsInfoRealmProxyInterface) realmObject).realmGet$sales_count());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$create_time(((GoodsInfoRealmProxyInterface) realmObject).realmGet$create_time());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$package_cnt(((GoodsInfoRealmProxyInterface) realmObject).realmGet$package_cnt());
        ((GoodsInfoRealmProxyInterface) unmanagedObject).realmSet$checked(((GoodsInfoRealmProxyInterface) realmObject).realmGet$checked());
        // The fields were read through realmObject's getters during this call, so the copy
        // reflects the row's values at that moment.
        return unmanagedObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public int hashCode() {
        // Hashes the same three values equals compares: the string from proxyState.a().f(), the
        // table name from getTable().j(), and the row index. Equal proxies therefore get equal
        // hashes.
        String realmName = proxyState.a().f();
        String tableName = proxyState.b().getTable().j();
        long rowIndex = proxyState.b().getIndex();

        // Starts from 17 and multiplies by 31 before each addition; a null string contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits. Example: index 5 gives 5, while 4294967297 (2^32 +
        // 1) gives (2^32 + 1) ^ 1 = 2^32, which narrows to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain GoodsInfo, or any other subclass, is never equal
        // to a proxy, even with the same values.
        if (o == null || getClass() != o.getClass()) return false;

        GoodsInfoRealmProxy aGoodsInfo = (GoodsInfoRealmProxy)o;

        String path = proxyState.a().f();
        String otherPath = aGoodsInfo.proxyState.a().f();
        // Null-safe comparison: two null strings count as equal, while one null against a non-null
        // counts as unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.b().getTable().j();
        String otherTableName = aGoodsInfo.proxyState.b().getTable().j();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows must share the index as well, since the same source string and table alone still
        // leave many rows.
        if (proxyState.b().getIndex() != aGoodsInfo.proxyState.b().getIndex()) return false;

        return true;
    }

}
