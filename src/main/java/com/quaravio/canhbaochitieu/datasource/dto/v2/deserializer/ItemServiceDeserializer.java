/*
 * Turns one dashboard item from JSON into a BaseItemService whose type is a recognised ServiceType
 * name or "UNKNOWN". It validates "type", copies "blockId" and "id", then maps the object under
 * the data key into a DTO chosen by the type. Most branches run that DTO's update step and refresh
 * its filter metadata with the application context before storing it as data. Report, group and
 * table branches parse nested items by registering this class again, directly or through
 * CellDeserializer, so parsing recurses. An exception inside a branch is logged and downgrades the
 * item to UNKNOWN rather than failing the whole parse.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2.deserializer;

import com.quaravio.base.log.Logger;
import com.quaravio.canhbaochitieu.App;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.ItemCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemDashboard;
import com.quaravio.canhbaochitieu.datasource.dto.ItemLineCombineChartService;
import com.quaravio.canhbaochitieu.datasource.dto.ItemVerticalStackCombineChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.nenep.Data;
import com.quaravio.canhbaochitieu.datasource.dto.v2.AreaChartData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.BaseItemService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.GroupCardDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemCandleChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemGaugeChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemHorizontalStackRankingUnitData;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemLineChartServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemPieChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemTreeMapServiceDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.ItemVerticalStackColumnChartService;
import com.quaravio.canhbaochitieu.datasource.dto.v2.RadarChartDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableCell;
import com.quaravio.canhbaochitieu.datasource.dto.v2.TableRanking;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.AspectBlock;
import com.quaravio.canhbaochitieu.datasource.dto.v2.dashboard.InfoBlock;
import com.quaravio.canhbaochitieu.screen.v2.constant.ServiceType;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.lang3.EnumUtils;

public class ItemServiceDeserializer implements JsonDeserializer<BaseItemService> {
    /**
     * Built in the static initialiser from the class name plus a string resource, so the App
     * instance must already exist when this class is first loaded, or class loading fails.
     */
    private static final String TAG = ItemServiceDeserializer.class.toString() + App.getInstance().getString(R.string.parse_charts);

    /**
     * Returns a new BaseItemService on every path and never uses the caller's context; each nested
     * parse builds its own Gson instead. A non-object input makes getAsJsonObject throw, and that
     * exception escapes because only the per-type branches catch.
     */
    @Override
    public BaseItemService deserialize(final JsonElement json, final Type typeOfT, final JsonDeserializationContext context) throws JsonParseException {
        final JsonObject jsonObject = json.getAsJsonObject();
        final BaseItemService baseItemService = new BaseItemService();
        // A missing or JSON-null type returns early, so such items carry no id, blockId or data.
        if (!jsonObject.has("type") || (jsonObject.get("type") instanceof JsonNull)) {
            baseItemService.setType("UNKNOWN");
            return baseItemService;
        }
        final String type = jsonObject.get("type").getAsString();
        Logger.e(TAG,type);
        // EnumUtils.isValidEnum matches constant names exactly and case-sensitively, so
        // "column_chart" is rejected here; this check is what lets ServiceType.valueOf run without
        // throwing.
        if(!EnumUtils.isValidEnum(ServiceType.class, type)){
            baseItemService.setType("UNKNOWN");
            return baseItemService;
        }
        baseItemService.setType(type);

        // blockId and id are copied before the data is checked, so they remain set even when the
        // item later becomes UNKNOWN for missing data or a failing branch; a numeric id is read as
        // its text, so 42 becomes "42".
        if (jsonObject.has("blockId") && !(jsonObject.get("blockId") instanceof JsonNull)) {
            baseItemService.setBlockId(jsonObject.get("blockId").getAsString());
        }

        if (jsonObject.has("id") && !(jsonObject.get("id") instanceof JsonNull)) {
            baseItemService.setId(jsonObject.get("id").getAsString());
        }


        final ServiceType serviceType = ServiceType.valueOf(type);
        // The data key name comes from a string resource. A missing or non-object value marks the
        // item UNKNOWN.
        final JsonElement jsonElement = jsonObject.get(App.getInstance().getString(R.string.data));
        if (jsonElement == null || !jsonElement.isJsonObject()) {
            baseItemService.setType("UNKNOWN");
            return baseItemService;
        }
        final JsonObject dataObject = jsonElement.getAsJsonObject();
        Logger.e(TAG, dataObject.toString());
        // This Gson has no adapters, so a BaseItemService field inside a DTO parsed with it would
        // be built by reflection rather than by this class; branches whose payload nests items
        // build their own Gson with this deserializer registered.
        final Gson gson = new Gson();
        // Each case follows one pattern: parse dataObject into its DTO, run the DTO's derived-data
        // step where it has one, refresh filter metadata, then setData. An exception before
        // setData leaves data unset while the type becomes UNKNOWN, and the id fields set earlier
        // remain.
        switch (serviceType) {

            // updateBarData runs before the filter refresh and before storing, so a failure there
            // keeps this chart out of the item and marks it UNKNOWN.
            case COLUMN_CHART:
                try {
                    final ItemColumnChartService itemColumnChartService = gson.fromJson(dataObject, ItemColumnChartService.class);
                    Logger.e(TAG,itemColumnChartService.getChartName());
                    itemColumnChartService.updateBarData();
                    if (itemColumnChartService.getFilterMetadata() != null) {
                        itemColumnChartService.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(itemColumnChartService);
                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            // LINE_CHART and TRENDS_LINE get identical handling and pass false to updateChartData,
            // whereas the COMBINE_CHART group passes true for its line sub-chart.
            case LINE_CHART:
            case TRENDS_LINE:{
                try {
                    final ItemLineChartServiceDTO lineChartServiceDTO = gson.fromJson(dataObject, ItemLineChartServiceDTO.class);
                    // Reverse the order of the lines before building chart data
                    if(lineChartServiceDTO.getLines() != null) {
                        Collections.reverse(lineChartServiceDTO.getLines());
                    }
                    lineChartServiceDTO.updateChartData(false);
                    if (lineChartServiceDTO.getFilterMetadata() != null) {
                        lineChartServiceDTO.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(lineChartServiceDTO);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            // Pie and candle charts have no derived-data step: they are only parsed, given
            // refreshed filter metadata and stored.
            case CIRCLE_CHART:
                try {
                    final ItemPieChartService pieChartService = gson.fromJson(dataObject, ItemPieChartService.class);
                    if (pieChartService.getFilterMetadata() != null) {
                        pieChartService.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(pieChartService);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;

            case CANDLE_CHART:
                try {
                    final ItemCandleChartService itemCandleChartService = gson.fromJson(dataObject, ItemCandleChartService.class);
                    if (itemCandleChartService.getFilterMetadata() != null) {
                        itemCandleChartService.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(itemCandleChartService);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;

            case VERTICAL_STACK_COLUMN_CHART:
                try {
                    final ItemVerticalStackColumnChartService verticalStackColumnChartService = gson.fromJson(dataObject, ItemVerticalStackColumnChartService.class);
                    // getChartData() is used without a null check, so a payload lacking chart data
                    // throws here, is caught and marks the item UNKNOWN.
                    verticalStackColumnChartService.getChartData().updateData();
                    if (verticalStackColumnChartService.getFilterMetadata() != null) {
                        verticalStackColumnChartService.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(verticalStackColumnChartService);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    Logger.e(TAG, e.getMessage());
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;

            // The area chart builds its data with updateChartData before the filter refresh, the
            // same order as the column chart.
            case AREA_CHART:
                try {
                    final AreaChartData areaChartData = gson.fromJson(dataObject, AreaChartData.class);
                    areaChartData.updateChartData();
                    if (areaChartData.getFilterMetadata() != null) {
                        areaChartData.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(areaChartData);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;

            // The dashboard DTO is stored as parsed, with no update step and no filter refresh.
            case ITEM_DASHBOARD:
                try {
                    baseItemService.setData(gson.fromJson(dataObject, ItemDashboard.class));
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;

            // Four combine types share this branch. Each sub-chart that is present takes the
            // parent's chart name when its own name or title is null, and the line sub-chart has
            // its lines reversed, as in the LINE_CHART branch, before updateChartData(true) builds
            // its data.
            case COMBINE_CHART:
            case COMBINE_CHART_TRENDS:
            case COMBINE_CHART_LINE100:
            case COMBINE_30_DAYS:
            {
                try {
                    final ItemCombineChartService combineChartService = gson.fromJson(dataObject, ItemCombineChartService.class);
                    // This break leaves the whole switch, so a null result keeps the validated
                    // type with no data set.
                    if(combineChartService ==null){
                        break;
                    }
                    if(combineChartService.getmGroupColumnChart() != null) {
                        if(combineChartService.getmGroupColumnChart().getChartName() == null) {
                            combineChartService.getmGroupColumnChart().setChartName(combineChartService.getChartName());
                        }
                        combineChartService.getmGroupColumnChart().updateBarData();
                    }
                    if(combineChartService.getmItemLineChart() != null) {
                        if(combineChartService.getmItemLineChart().getLines() != null) {
                            Collections.reverse(combineChartService.getmItemLineChart().getLines());
                        }
                        if(combineChartService.getmItemLineChart().getChartTitle() == null) {
                            combineChartService.getmItemLineChart().setChartTitle(combineChartService.getChartName());
                        }
                        combineChartService.getmItemLineChart().updateChartData(true);
                    }
                    if (combineChartService.getFilterMetadata() != null) {
                        combineChartService.getFilterMetadata().updateFilterData(App.getInstance());
                    }

                    baseItemService.setData(combineChartService);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            // Same shape as the combine branch, but its column sub-chart is a vertical stack built
            // with updateData, and its line sub-chart passes false to updateChartData.
            case COMBINE_VERTICAL_STACK_CHART:
            {
                try {
                    final ItemVerticalStackCombineChartDTO combineChartService = gson.fromJson(dataObject, ItemVerticalStackCombineChartDTO.class);
                    if(combineChartService ==null){
                        break;
                    }
                    if(combineChartService.getGroupColumnChart() != null) {
                        if(combineChartService.getGroupColumnChart().getChartName() == null) {
                            combineChartService.getGroupColumnChart().setChartName(combineChartService.getChartName());
                        }
                        combineChartService.getGroupColumnChart().updateData();
                    }
                    if(combineChartService.getItemLineChart() != null) {
                        if(combineChartService.getItemLineChart().getLines() != null) {
                            Collections.reverse(combineChartService.getItemLineChart().getLines());
                        }
                        if(combineChartService.getItemLineChart().getChartTitle() == null) {
                            combineChartService.getItemLineChart().setChartTitle(combineChartService.getChartName());
                        }
                        combineChartService.getItemLineChart().updateChartData(false);
                    }
                    if (combineChartService.getFilterMetadata() != null) {
                        combineChartService.getFilterMetadata().updateFilterData(App.getInstance());
                    }

                    baseItemService.setData(combineChartService);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;
            // The usage-count types share a Data payload and are the only branch that copies the
            // "name" field, read from the item object rather than from the data object. The name
            // is set after setData, so a failure reading it leaves the data stored but the type
            // UNKNOWN.
            case NUM_OF_USE:
            case TOP_NUM_OF_USE_AREA:
            case TOP_NUM_OF_USE_EMPLOYEE:
            case NUM_OF_ACTIVE_USER:
                try {
                    final Data data = gson.fromJson(dataObject, Data.class);
                    if (data.getFilterMetadata() != null) {
                        data.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(data);
                    if(jsonObject.has("name") && !(jsonObject.get("name") instanceof JsonNull)) {
                        baseItemService.setName(jsonObject.get("name").getAsString());
                    }
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;

            // Splits the comma-separated serviceId from the filter metadata between the two line
            // sub-charts: the left takes as many leading ids as it has lines, and the right takes
            // the rest. For example, "a,b,c" with two left lines gives the left ["a","b"] and the
            // right ["c"]. Both sides also receive the parent's dates and, when untitled, the
            // parent's chart name.
            case COMBINE_LINE_CHART: {
                try {
                    ItemLineCombineChartService itemLineCombineChartService = gson.fromJson(dataObject, ItemLineCombineChartService.class);
                    if(itemLineCombineChartService != null) {
                        int lengthLineLeft = 0;
                        String[] listSerivceIds = null;
                        // The filter refresh runs before serviceId is read, so the split sees
                        // whatever updateFilterData leaves in it.
                        if (itemLineCombineChartService.getFilterMetadata() != null) {
                            itemLineCombineChartService.getFilterMetadata().updateFilterData(App.getInstance());
                            if(itemLineCombineChartService.getFilterMetadata().getServiceId() != null) {
                                listSerivceIds = itemLineCombineChartService.getFilterMetadata().getServiceId().split(",");
                            }
                        }
                        if(itemLineCombineChartService.getmLineLeft() != null) {
                            if(itemLineCombineChartService.getmLineLeft().getLines() != null) {
                                Collections.reverse(itemLineCombineChartService.getmLineLeft().getLines());
                            }
                            if(itemLineCombineChartService.getmLineLeft().getChartTitle() == null) {
                                itemLineCombineChartService.getmLineLeft().setChartTitle(itemLineCombineChartService.getChartName());
                            }
                            itemLineCombineChartService.getmLineLeft().setDates(itemLineCombineChartService.getDates());
                            // Without ids the left side uses updateChartData(false). With ids,
                            // copyOfRange pads with null when the left has more lines than ids, so
                            // "a" with two lines gives ["a", null], and null lines give an empty
                            // array.
                            if(listSerivceIds == null || listSerivceIds.length <= 0) {
                                itemLineCombineChartService.getmLineLeft().updateChartData(false);
                            } else {
                                // lengthLineLeft stays 0 when the left sub-chart or its lines are
                                // absent, so the right side then receives every id.
                                lengthLineLeft = itemLineCombineChartService.getmLineLeft().getLines() == null
                                        ?  0 : itemLineCombineChartService.getmLineLeft().getLines().size();
                                itemLineCombineChartService.getmLineLeft().updateChartData(Arrays.copyOfRange(listSerivceIds, 0, lengthLineLeft));
                            }
                        }
                        if(itemLineCombineChartService.getmLineRight() != null) {
                            if(itemLineCombineChartService.getmLineRight().getLines() != null) {
                                Collections.reverse(itemLineCombineChartService.getmLineRight().getLines());
                            }
                            if(itemLineCombineChartService.getmLineRight().getChartTitle() == null) {
                                itemLineCombineChartService.getmLineRight().setChartTitle(itemLineCombineChartService.getChartName());
                            }
                            itemLineCombineChartService.getmLineRight().setDates(itemLineCombineChartService.getDates());
                            // The right side needs at least two ids to get a slice; with one id or
                            // none it uses updateChartData(false), even if the left took no ids.
                            // Math.min keeps the start within bounds, so when the left used every
                            // id the right receives an empty array: "a,b" with two left lines
                            // gives the right [].
                            if(listSerivceIds == null || listSerivceIds.length <= 1) {
                                itemLineCombineChartService.getmLineRight().updateChartData(false);
                            } else {
                                itemLineCombineChartService.getmLineRight().updateChartData(Arrays.copyOfRange(listSerivceIds, Math.min(lengthLineLeft, listSerivceIds.length), listSerivceIds.length));
                            }
                        }
                        // The parent's own updateChartData runs only after both sides are built,
                        // and the item gets no data when Gson returns null.
                        itemLineCombineChartService.updateChartData();
                        baseItemService.setData(itemLineCombineChartService);
                    }
                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }   break;

            // Each step is null-guarded, but setData still stores whatever Gson returned.
            case HORIZONTAL_STACK_RANKING_UNIT: {
                try {
                    ItemHorizontalStackRankingUnitData horizontalStackRankingUnitData = gson.fromJson(dataObject, ItemHorizontalStackRankingUnitData.class);
                    if(horizontalStackRankingUnitData != null && horizontalStackRankingUnitData.getFilterMetadata() != null) {
                        horizontalStackRankingUnitData.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    if(horizontalStackRankingUnitData != null && horizontalStackRankingUnitData.getChartData() != null) {
                        horizontalStackRankingUnitData.getChartData().updateData();
                    }
                    baseItemService.setData(horizontalStackRankingUnitData);
                } catch (Exception e) {
                    Logger.e(TAG, e.getMessage(), e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }   break;
            // Report blocks can hold nested items, so this Gson registers a new
            // ItemServiceDeserializer and each BaseItemService inside InfoBlock goes through the
            // same type check and branches recursively.
            case CLASS_REPORT:
            case RANKING_INFO:
            case SERVICE_REPORT: {
                try {
                    final Gson gsonInfoBlock = new GsonBuilder()
                            .registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();
                    InfoBlock infoBlock = gsonInfoBlock.fromJson(dataObject, InfoBlock.class);
                    Logger.e(TAG, infoBlock.getReportName());
                    if(infoBlock!= null && infoBlock.getFilterMetadata() != null) {
                        infoBlock.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(infoBlock);
                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            // Aspect blocks use the adapter-free Gson, unlike the report branch.
            case ASPECT_INFO: {
                try {
                    final AspectBlock aspectBlockInfoBlock = gson.fromJson(dataObject, AspectBlock.class);
                    if(aspectBlockInfoBlock!= null && aspectBlockInfoBlock.getFilterMetadata() != null) {
                        aspectBlockInfoBlock.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(aspectBlockInfoBlock);
                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            // Table cells need CellDeserializer, which fills sort text for non-numeric content and
            // parses each cell's dataChart with this class, so charts nested in tables get the
            // same handling as top-level items.
            case TABLE_VIEW:
            case TABLE_TRENDS:
            case TABLE_VIEW_MULTI_DAYS: {
                try {
                    final Gson cellGson = new GsonBuilder()
                            .registerTypeAdapter(TableCell.class, new CellDeserializer()).create();
                    TableRanking tableRanking = cellGson.fromJson(dataObject, TableRanking.class);
                    if(tableRanking.getFilterMetadata() != null) {
                        tableRanking.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(tableRanking);
                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            // A null radar DTO leaves data unset while the type stays RADAR_CHART.
            case RADAR_CHART: {
                try {
                    final RadarChartDTO radarChartDTO = gson.fromJson(dataObject, RadarChartDTO.class);
                    if(radarChartDTO != null){
                        if (radarChartDTO.getFilterMetadata() != null) {
                            radarChartDTO.getFilterMetadata().updateFilterData(App.getInstance());
                        }
                        baseItemService.setData(radarChartDTO);
                    }

                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            // The tree map refreshes filter metadata before updateData, as the horizontal stack
            // branch does, whereas the column and area charts build their data first.
            case TREE_MAP: {
                try {
                    final ItemTreeMapServiceDTO treeMapData = gson.fromJson(dataObject, ItemTreeMapServiceDTO.class);
                    if(treeMapData != null && treeMapData.getFilterMetadata() != null) {
                        treeMapData.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    if(treeMapData != null){
                        treeMapData.updateData();
                    }
                    baseItemService.setData(treeMapData);

                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;
            // Group cards hold nested items parsed recursively through a registered
            // ItemServiceDeserializer; the group itself gets no filter refresh or update step.
            case GROUP_TARGET:
            case GROUP_RANKING:
            case GROUP_OTHER: {
                try {
                    final Gson gsonGroup = new GsonBuilder()
                            .registerTypeAdapter(BaseItemService.class, new ItemServiceDeserializer()).create();
                    GroupCardDTO groupCardDTO = gsonGroup.fromJson(dataObject, GroupCardDTO.class);
                    baseItemService.setData(groupCardDTO);
                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            case GAUGE_CHART: {
                try {
                    ItemGaugeChartServiceDTO gaugeChartServiceDTO = gson.fromJson(dataObject, ItemGaugeChartServiceDTO.class);
                    if(gaugeChartServiceDTO != null && gaugeChartServiceDTO.getFilterMetadata() != null) {
                        gaugeChartServiceDTO.getFilterMetadata().updateFilterData(App.getInstance());
                    }
                    baseItemService.setData(gaugeChartServiceDTO);
                } catch (Exception e) {
                    Logger.e(e);
                    baseItemService.setType(ServiceType.UNKNOWN.toString());
                }
            }
            break;

            // Valid ServiceType names with no case here still end up UNKNOWN, so a new constant
            // needs its own case to keep its type.
            default:
                baseItemService.setType(ServiceType.UNKNOWN.toString());
                break;
        }


        // The result is never null, and its type is either the validated name or UNKNOWN.
        return baseItemService;
    }
}
