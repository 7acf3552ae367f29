/*
 * Stores and reads tree targets in a LiteOrm table that is split by an integer type column holding
 * the TYPE_ constants. Each bulk insert first deletes every row of its type and then saves the new
 * list, so the table keeps one snapshot per type. Lookups match on id, optionally with type, or
 * fall back from the parent table to the child-target table. Matches are turned into TargetInTree
 * objects through TargetInTreeModelMapper. getTargetType maps string type names to the integer
 * constants, defaulting to TYPE_SERVICE. Many lookups catch exceptions, log them and return null
 * or an empty list instead of throwing.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.dto.TargetInTree;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.TargetInTreeEntity;
import com.quaravio.canhbaochitieu.mapper.TargetInTreeModelMapper;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AvailableTarget;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.EnumUtils;

public class TargetInTreeDao {

    private static final String TAG = "TargetInTreeDao";

    /**
     * Values stored in each entity's type column. They split the table so one kind of target can
     * be replaced or read without touching the others.
     */
    public static final int TYPE_GROUP = 0;
    public static final int TYPE_SERVICE = 1;
    public static final int TYPE_RANKING = 2;
    public static final int TYPE_CHANNEL = 3;
    public static final int TYPE_PRODUCT = 4;
    private static TargetInTreeDao mInstance;

    private Context mContext;
    private LiteOrm mLiteOrm;

    /**
     * Builds the shared instance lazily on the first call, from the application context and the
     * shared LiteOrm. It is synchronized so concurrent first calls create only one instance. The
     * public constructor still lets callers build separate instances over another LiteOrm.
     */
    public static synchronized TargetInTreeDao getInstance() {
        if (mInstance == null) {
            mInstance = new TargetInTreeDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public TargetInTreeDao(Context context, LiteOrm liteOrm) {
        mContext = context;
        mLiteOrm = liteOrm;
    }

    public List<TargetInTreeEntity> insertAllTargetInTree(List<TargetInTreeEntity> targets) {
        return insertAllTarget(targets, TYPE_SERVICE);
    }

    public List<TargetInTreeEntity> insertAllGroupInTree(List<TargetInTreeEntity> targets) {
        return insertAllTarget(targets, TYPE_GROUP);
    }

    public List<TargetInTreeEntity> insertAllRankingTarget(List<TargetInTreeEntity> targets) {
        return insertAllTarget(targets, TYPE_RANKING);
    }

    public List<TargetInTreeEntity> insertAllChannelTarget(List<TargetInTreeEntity> targets) {
        return insertAllTarget(targets, TYPE_CHANNEL);
    }

    public List<TargetInTreeEntity> insertAllProductTarget(List<TargetInTreeEntity> targets) {
        return insertAllTarget(targets, TYPE_PRODUCT);
    }

    /**
     * A null list returns null and leaves existing rows in place. Otherwise every row whose type
     * equals the type parameter is deleted before the list is saved. The delete uses this
     * parameter, not the entities' own type field, so saved entities whose type field differs are
     * not removed by the next replacement of this type.
     */
    private List<TargetInTreeEntity> insertAllTarget(List<TargetInTreeEntity> targets, int type) {
        if (targets == null) {
            return null;
        }
        deleteAllTarget(type);
        mLiteOrm.save(targets);
        return targets;
    }

    public long insert(TargetInTreeEntity target) {
        return mLiteOrm.save(target);
    }

    public int update(TargetInTreeEntity target) {
        return mLiteOrm.update(target);
    }

    public int delete(TargetInTreeEntity target) {
        return mLiteOrm.delete(target);
    }

    public void deleteAllTargetInTree() {
        deleteAllTarget(TYPE_SERVICE);
    }

    public void deleteAllRankingTarget() {
        deleteAllTarget(TYPE_RANKING);
    }

    /**
     * Removes only rows of one type and leaves rows of other types untouched, unlike deleteAll,
     * which clears every type.
     */
    private void deleteAllTarget(int type) {
        WhereBuilder whereBuilder =
                WhereBuilder.create(TargetInTreeEntity.class).equals("type", type);

        mLiteOrm.delete(whereBuilder);
    }

    public List<TargetInTreeEntity> getAllTargetInTree() {
        return getAllTarget(TYPE_SERVICE);
    }

    public List<TargetInTreeEntity> getAllGroupInTree() {
        return getAllTarget(TYPE_GROUP);
    }

    public List<TargetInTreeEntity> getAllRankingTarget() {
        return getAllTarget(TYPE_RANKING);
    }

    public List<TargetInTreeEntity> getAllChannelTarget() {
        return getAllTarget(TYPE_CHANNEL);
    }

    public List<TargetInTreeEntity> getAllTargetByType(int type) {
        return getAllTarget(type);
    }

    public List<TargetInTreeEntity> getAllProductTarget() {
        return getAllTarget(TYPE_PRODUCT);
    }

    /**
     * Takes the integer constant directly, unlike the string-based lookups; the no-argument
     * overload below returns rows of every type.
     */
    public List<TargetInTreeEntity> getAllTarget(int type) {
        QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
        builder.whereEquals("type", type);
        return mLiteOrm.query(builder);
    }

    public List<TargetInTreeEntity> getAllTarget() {
        QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
        return mLiteOrm.query(builder);
    }

    public void deleteAll() {
        mLiteOrm.deleteAll(TargetInTreeEntity.class);
    }


    /**
     * Returns the first row with this id, whatever its type. An empty result makes get(0) throw;
     * the catch logs the exception and null is returned, so callers get null both for no match and
     * for a failed query.
     */
    public TargetInTreeEntity findById(String id) {
        try {
            QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
            builder.whereEquals("id", id);
            List<TargetInTreeEntity> entities = mLiteOrm.query(builder);
            return entities.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * targetType is compared against the type column exactly as given, without being mapped
     * through getTargetType.
     */
    public TargetInTreeEntity findByIdInWithType(String id, String targetType) {
        try {
            QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
            builder.whereEquals("id", id);
            // Bind the type as an argument instead of concatenating it into the SQL
            builder.whereAppendAnd().whereEquals("type", targetType);

            List<TargetInTreeEntity> entities = mLiteOrm.query(builder);
            return entities.get(0);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Returns every row whose id is in the array, of any type, or null if the query throws.
     */
    public List<TargetInTreeEntity> findInListId(String[] id) {
        try {
            QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
            builder.whereIn("id", id);
            return mLiteOrm.query(builder);
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Null and blank ids are skipped, and ids with no match in either table are dropped, so the
     * result can be shorter than the input. The array itself must not be null. Each id runs its
     * own queries through findTargetInTreeOnAll.
     */
    public List<TargetInTree> findListTargetInTreeOnAll(String[] id) {
        List<TargetInTree> targets = new ArrayList<>();
        for (int i = 0; i < id.length; i++) {
            if (id[i] != null && !id[i].trim().isEmpty()) {
                TargetInTree target = findTargetInTreeOnAll(id[i]);
                if (target != null) {
                    targets.add(target);
                }
            }
        }

        return targets;
    }

    /**
     * Maps a TARGET_TYPE name to its constant: for example "RANKING" gives 2 and "CHANNEL" gives
     * 3. A null string, a name that is not a constant, or a constant without a case below all keep
     * the default TYPE_SERVICE, 1. isValidEnum is checked first so valueOf never throws for an
     * unknown name.
     */
    private int getTargetType(String typeStr) {
        int type = TYPE_SERVICE;
        if (typeStr != null && EnumUtils.isValidEnum(AvailableTarget.TARGET_TYPE.class, typeStr)) {
            AvailableTarget.TARGET_TYPE mType = AvailableTarget.TARGET_TYPE.valueOf(typeStr);
            switch (mType) {
                case RANKING:
                    type = TYPE_RANKING;
                    break;
                case GROUP:
                    type = TYPE_GROUP;
                    break;
                case CHANNEL:
                    type = TYPE_CHANNEL;
                    break;
                case PRODUCT:
                    type = TYPE_PRODUCT;
                    break;
            }
        }

        return type;
    }


    /**
     * A null or empty id array returns an empty list without querying. Any exception also yields
     * an empty list, so the result is never null.
     */
    public List<TargetInTree> findListTargetByType(String[] id, String targetType) {
        try {
            List<TargetInTree> targets = new ArrayList<>();
            if (id == null || id.length == 0) {
                return targets;
            }

            int type = getTargetType(targetType);
            QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
            builder.whereIn("id", id);
            // The type condition is appended as raw text: the txt_and and txt_equal string
            // resources wrapped around the column name and the integer type. The query therefore
            // depends on those resources forming valid SQL.
            builder.getwhereBuilder().append(null,
                    App.getInstance().getString(R.string.txt_and) + "type" + App.getInstance().getString(R.string.txt_equal) + type);

            List<TargetInTreeEntity> entities = mLiteOrm.query(builder);

            targets.addAll(new TargetInTreeModelMapper().transform2(entities));
            return targets;
        } catch (Exception ex) {
            Logger.e(ex);
            return new ArrayList<>();
        }
    }

    /**
     * Works like findListTargetByType but can also return child targets, mapped with transform4,
     * after the parent matches.
     */
    public List<TargetInTree> findListTargetByTypeOnAll(String[] id, String targetType) {
        try {
            List<TargetInTree> targets = new ArrayList<>();
            if (id == null || id.length == 0) {
                return targets;
            }

            int type = getTargetType(targetType);
            QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
            builder.whereIn("id", id);
            builder.getwhereBuilder().append(null,
                    App.getInstance().getString(R.string.txt_and) + "type" + App.getInstance().getString(R.string.txt_equal) + type);

            List<TargetInTreeEntity> entities = mLiteOrm.query(builder);
            if (entities != null && !entities.isEmpty()) {
                targets.addAll(new TargetInTreeModelMapper().transform2(entities));
            }
            // Fall back to child targets when not every id was found among the parents
            if (entities == null || entities.size() < id.length) {
                QueryBuilder<TargetInTreeChildEntity> childBuilder = new QueryBuilder<>(TargetInTreeChildEntity.class);
                // The child query uses the full id array, not only the ids missing from the parent
                // result, and keeps only child rows whose styleId is 1. For example, 3 ids with 2
                // parent matches still queries children for all 3 ids.
                childBuilder.whereIn("id", (Object[]) id).whereAppendAnd().whereIn("styleId", 1);
                List<TargetInTreeChildEntity> childEntities = mLiteOrm.query(childBuilder);
                if (childEntities != null && !childEntities.isEmpty()) {
                    targets.addAll(new TargetInTreeModelMapper().transform4(childEntities));
                }
            }


            return targets;
        } catch (Exception ex) {
            Logger.e(ex);
            return new ArrayList<>();
        }
    }

    /**
     * Returns the first row matching both the code and the mapped type, or null when none matches
     * or the query fails.
     */
    public TargetInTreeEntity findTargetByTypeString(String code, String targetType) {
        try {
            int type = getTargetType(targetType);
            QueryBuilder<TargetInTreeEntity> builder = new QueryBuilder<>(TargetInTreeEntity.class);
            builder.whereEquals("id", code);
            builder.getwhereBuilder().append(null,
                    App.getInstance().getString(R.string.txt_and) + "type" + App.getInstance().getString(R.string.txt_equal) + type);

            List<TargetInTreeEntity> entities = mLiteOrm.query(builder);
            return entities.get(0);

        } catch (Exception ex) {
            Logger.e(ex);
        }
        return null;
    }

    /**
     * Parent rows take priority: the child table is queried only when findById finds nothing. The
     * two tables go through different mapper methods, transform2 for parents and transform4 for
     * children.
     */
    public TargetInTree findTargetInTreeOnAll(String code) {
        TargetInTreeEntity entity = findById(code);
        if (entity != null) {
            return new TargetInTreeModelMapper().transform2(entity);
        }
        try {
            List<TargetInTreeChildEntity> childEntities = mLiteOrm.query(new QueryBuilder<>(TargetInTreeChildEntity.class).
                    whereEquals("id", code));
            // An empty child result throws here; the catch logs the exception and the method
            // returns null.
            TargetInTreeChildEntity obj = childEntities.get(0);
            if (obj != null) {
                return new TargetInTreeModelMapper().transform4(obj);
            }
        } catch (Exception ex) {
            Logger.e(TAG, ex.getMessage(), ex);
        }
        return null;
    }

    /**
     * Rows are deduplicated by id, keeping the first row for each id in query order: ids A, B, A
     * give [A, B]. The id becomes a string key, so a null id becomes the key "null". Children are
     * not mapped, and the child table is not searched.
     */
    public List<TargetInTree> getAllTargetByStyleId(String styleId) {

        List<TargetInTree> results = new ArrayList<>();
        List<TargetInTreeEntity> entities = mLiteOrm.query(
                new QueryBuilder<>(TargetInTreeEntity.class)
                        .whereEquals("styleId", styleId));
        TargetInTreeModelMapper mapper = new TargetInTreeModelMapper();
        Map<String, TargetInTree> mapObj = new HashMap<>();
        if (entities != null) {
            for (TargetInTreeEntity entity : entities) {
                TargetInTree targetInTree = mapper.transformNoChilds(entity);
                Object object = mapObj.get("" + targetInTree.getId());
                if (object == null) {
                    mapObj.put("" + targetInTree.getId(), targetInTree);
                    results.add(targetInTree);
                }
            }
        }
        return results;
    }

    /**
     * Collects the distinct style ids of the parent table and the child table.
     */
    public List<String> getListStyleAvailable() {
        List<TargetInTreeEntity> entities = mLiteOrm.query(
                new QueryBuilder<>(TargetInTreeEntity.class)
                        .groupBy("styleId"));

        List<TargetInTreeChildEntity> childEntities = mLiteOrm.query(
                new QueryBuilder<>(TargetInTreeChildEntity.class)
                        .groupBy("styleId"));

        // Keying the map by style id merges the two grouped results, so a style id present in both
        // tables appears once.
        Map<String, String> mapObj = new HashMap<>();
        if (entities != null) {
            for (TargetInTreeEntity entity : entities) {
                String styleId = entity.getStyleId();
                mapObj.put(styleId, styleId);
            }
        }

        if (childEntities != null) {
            for (TargetInTreeChildEntity entity : childEntities) {
                String styleId = entity.getStyleId();
                mapObj.put(styleId, styleId);
            }
        }
        List<String> result = new ArrayList<String>(mapObj.values());
        // Null style ids are removed before sorting so the comparator only receives non-null
        // strings.
        result.removeAll(Collections.singleton(null));
        // Sorts by numeric value rather than as text, so ["10", "2"] becomes ["2", "10"]. Every
        // style id must parse as an int; otherwise parseInt throws NumberFormatException out of
        // this method.
        Collections.sort(result, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs != null && rhs != null ? (Integer.parseInt(lhs) > Integer.parseInt(rhs)) ? 1 : -1 : 0;
            }
        });

        return result;
    }
}
