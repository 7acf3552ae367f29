/*
 * Reads and writes three LiteOrm-backed tables: product classes, products and product children.
 * Product-class rows are replaced wholesale by the list insert, while the product and child tables
 * are only queried here. Lookups that take the first matching row log and return null when nothing
 * matches, because get(0) on an empty result throws and the exception is caught. getAllProductDTO
 * and findProductDTOInAll merge the two product tables into ProductDTO objects through
 * ProductModelMapper, with each child nested under the parent whose id equals its parentId.
 */
package com.quaravio.canhbaochitieu.datasource.db.dao;

import android.content.Context;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.datasource.db.LiteOrmHelper;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ProductDTO;
import com.quaravio.canhbaochitieu.datasource.entity.ProductChildEntity;
import com.quaravio.canhbaochitieu.datasource.entity.ProductClassEntity;
import com.quaravio.canhbaochitieu.datasource.entity.ProductEntity;
import com.quaravio.canhbaochitieu.mapper.ProductModelMapper;
import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductClassDao {

    private static final String TAG = "ProductClassDao";
    private Context mContext;
    private LiteOrm mLiteOrm;
    private static ProductClassDao mInstance;

    /**
     * Lazily creates one shared instance bound to the application context and the shared LiteOrm;
     * synchronized so two threads calling it at once cannot each build their own. The public
     * constructor still allows separate instances with another LiteOrm.
     */
    public static synchronized ProductClassDao getInstance() {
        if (mInstance == null) {
            mInstance = new ProductClassDao(App.getInstance(), LiteOrmHelper.getInstance());
        }
        return mInstance;
    }

    public ProductClassDao(Context context, LiteOrm liteOrm) {
        this.mContext = context;
        this.mLiteOrm = liteOrm;
    }

    /**
     * Replaces the whole product-class table with the given list and returns the save result; a
     * null list returns -1 and leaves existing rows alone, while an empty list still clears the
     * table.
     */
    public long insert(List<ProductClassEntity> list) {
        if (list == null) {
            return -1;
        }
        deleteAll();
        return mLiteOrm.save(list);
    }

    public long insert(ProductClassEntity item) {
        return mLiteOrm.insert(item);
    }

    public int update(ProductClassEntity item) {
        return mLiteOrm.update(item);
    }

    public int delete(ProductClassEntity item) {
        return mLiteOrm.delete(item);
    }

    /**
     * The id is matched against the aspectId column, not id. With no match get(0) throws, which is
     * logged and turned into null; with several matches only the first returned row is used.
     */
    public ProductClassEntity findProductClassById(String productId) {
        try {
            return (ProductClassEntity) mLiteOrm.query(new QueryBuilder(ProductClassEntity.class).whereEquals("aspectId", productId)).get(0);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    public ProductEntity findProductEntityById(String id) {
        try {
            return (ProductEntity) mLiteOrm.query(new QueryBuilder(ProductEntity.class).whereEquals("id", id)).get(0);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Takes whichever product row the unordered query returns first and maps it with transform4;
     * an empty table ends in the caught exception and null.
     */
    public ProductDTO getDefaultProduct() {
        try {
            ProductEntity productEntity = (ProductEntity) mLiteOrm.query(new QueryBuilder(ProductEntity.class)).get(0);
            if (productEntity != null) {
                return (new ProductModelMapper().transform4(productEntity));
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
        return null;
    }

    public ProductChildEntity findProductChildEntityById(String id) {
        try {
            return (ProductChildEntity) mLiteOrm.query(new QueryBuilder(ProductChildEntity.class).whereEquals("id", id)).get(0);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Searches the product table first and maps a hit with transform4; the child table is searched
     * only when that finds nothing, so an id present in both tables resolves to the product row.
     */
    public ProductDTO findProductDTOInAll(String id){
        ProductEntity productEntity = findProductEntityById(id);
        if (productEntity != null) {
            return new ProductModelMapper().transform4(productEntity);
        }
        try {
            ProductChildEntity productChildEntity = (ProductChildEntity) mLiteOrm.query(new QueryBuilder(ProductChildEntity.class).whereEquals("id", id)).get(0);
            if (productChildEntity != null) {
                return new ProductModelMapper().transform5(productChildEntity);
            }
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
        return null;
    }

    public List<ProductClassEntity> getAllProductClass() {
        return mLiteOrm.query(new QueryBuilder(ProductClassEntity.class));
    }

    /**
     * Collects distinct cycle values across both tables: product cycles come first in query order,
     * then child cycles not already listed. For example product cycles [M, Q] and child cycles [Q,
     * Y] give [M, Q, Y].
     */
    public List<String> getAvailableCycle() {
        List<ProductEntity> entities = mLiteOrm.query(new QueryBuilder(ProductEntity.class)
                .columns(new String[]{"cycle"})
                .groupBy("cycle"));

        List<ProductChildEntity> childEntities = mLiteOrm.query(new QueryBuilder(ProductChildEntity.class)
                .columns(new String[]{"cycle"})
                .groupBy("cycle"));

        List<String> listCycle = new ArrayList<String>();

        for (int i = 0; i < entities.size(); i++) {
            listCycle.add(entities.get(i).getCycle());
        }

        for (int i = 0; i < childEntities.size(); i++) {
            if (!listCycle.contains(childEntities.get(i).getCycle())) {
                listCycle.add(childEntities.get(i).getCycle());
            }
        }

        return listCycle;
    }

    /**
     * Builds the list for one product class and cycle: both tables are filtered on parentClassId
     * and cycle, products become top-level DTOs, and children are nested under or appended beside
     * them. String.valueOf turns a null cycle into the text "null", which is the value bound.
     */
    public List<ProductDTO> getAllProductDTO(String productId, String cycle) {
        QueryBuilder<ProductEntity> parentQueryBuilder = new QueryBuilder(ProductEntity.class).whereEquals("parentClassId", productId);
        parentQueryBuilder.getwhereBuilder().append(null, " and cycle = ?", String.valueOf(cycle));

        QueryBuilder<ProductChildEntity> childQueryBuilder = new QueryBuilder(ProductChildEntity.class)
                .whereEquals("parentClassId", productId);
        childQueryBuilder.getwhereBuilder().append(null, " and cycle = ?", String.valueOf(cycle));

        // A failed product query degrades to an empty list, so matching children can still come
        // back as top-level items.
        List<ProductEntity> parentEntities = null;
        try {
            parentEntities = mLiteOrm.query(parentQueryBuilder);
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            parentEntities = new ArrayList<>();
        }

        try {
            List<ProductChildEntity> childEntities = null;
            try {
                childEntities = mLiteOrm.query(childQueryBuilder);
            } catch (Exception e) {
                Logger.e(TAG, e.getMessage(), e);
                childEntities = new ArrayList<>();
            }

            // Nested items are cleared so the parent entities reach transform7 without them; the
            // only children attached are those from the child query below.
            for (ProductEntity entity : parentEntities) {
                if (entity.getItems() != null) {
                    entity.getItems().clear();
                }
            }

            List<ProductDTO> parentDTOs = new ProductModelMapper().transform7(parentEntities);

            // Attach each child to its parent; children without a parent are added as top-level items
            for (ProductChildEntity entity : childEntities) {
                // Matching stops at the first DTO whose id equals the child's parentId, so each
                // child is placed once; a DTO with a null id throws here and the outer catch
                // returns null.
                boolean isHasItem = false;
                for (ProductDTO dto : parentDTOs) {
                    if (dto.getId().equals(entity.getParentId())) {
                        if (dto.getProductDTOs() == null) {
                            dto.setProductDTOs(new ArrayList<ProductDTO>());
                        }
                        dto.getChildList().add(new ProductModelMapper().transform5(entity));
                        isHasItem = true;
                        break;
                    }
                }
                if (!isHasItem) {
                    parentDTOs.add(new ProductModelMapper().transform5(entity));
                }
            }
            return parentDTOs;
        } catch (Exception e) {
            Logger.e(TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * Deletes every product-class row; the product and child tables are left as they are.
     */
    public void deleteAll() {
        mLiteOrm.deleteAll(ProductClassEntity.class);
    }
}
