/*
 * Turns a JSON item of the form {type, blockId, id, data} into a BaseItemService whose data object
 * is chosen by the type string. The type is checked against ServiceType first. The matching case
 * then parses data with a fresh Gson, runs that chart type's own update step on the result and
 * stores it. A failure inside a case is logged and downgrades the item to UNKNOWN instead of
 * throwing, so one bad item does not stop the surrounding parse. Table types register
 * CellDeserializer, and the cells they read may carry charts that are read back through this
 * class.
 */
package com.torrarex.chatlib.mbi.deserializer;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.torrarex.chatlib.mbi.constant.ServiceType;
import com.torrarex.chatlib.mbi.dto.BaseItemService;
import com.torrarex.chatlib.mbi.dto.areachart.AreaChartData;
import com.torrarex.chatlib.mbi.dto.blockInfo.InfoBlock;
import com.torrarex.chatlib.mbi.dto.candlechart.ItemCandleChartService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemCombineChartService;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemVerticalStackCombineChartDTO;
import com.torrarex.chatlib.mbi.dto.combinelinechart.ItemLineCombineChartService;
import com.torrarex.chatlib.mbi.dto.gaugechart.ItemGaugeChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ItemHorizontalStackRankingUnitData;
import com.torrarex.chatlib.mbi.dto.itemdashboard.ItemDashboard;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.piechart.ItemPieChartService;
import com.torrarex.chatlib.mbi.dto.radarchart.RadarChartDTO;
import com.torrarex.chatlib.mbi.dto.radarchart.TableCell;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRanking;
import com.torrarex.chatlib.mbi.dto.treemap.ItemTreeMapServiceDTO;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartService;
import com.torrarex.chatlib.utils.Logger;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;

import org.apache.commons.lang3.EnumUtils;

public class ItemServiceDeserializer implements JsonDeserializer<BaseItemService> {

    private static final String TAG = "ItemServiceDeserializer";

    @Override
    public BaseItemService deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        BaseItemService itemService = new BaseItemService();

        // The type key is required, because a missing key makes get return null and the call
        // fails. Only exact, case-sensitive ServiceType constant names pass isValidEnum, so
        // "line_chart" would become UNKNOWN.
        String type = jsonObject.get("type").getAsString();
        if (!EnumUtils.isValidEnum(ServiceType.class, type)) {
            // Unrecognised types return at once, so blockId and id are never copied onto them and
            // data is never set.
            itemService.setType("UNKNOWN");
            return itemService;
        } else {
            itemService.setType(type);
        }

        // blockId and id are optional, and an absent key or a JSON null leaves the field
        // untouched.
        if (jsonObject.has("blockId") && !(jsonObject.get("blockId") instanceof JsonNull)) {
            itemService.setBlockId(jsonObject.get("blockId").getAsString());
        }

        if (jsonObject.has("id") && !(jsonObject.get("id") instanceof JsonNull)) {
            itemService.setId(jsonObject.get("id").getAsString());
        }

        ServiceType serviceType = ServiceType.valueOf(type);
        // The data key may be absent; Gson.fromJson returns null for a null element, and each case
        // below treats that null in its own way.
        JsonElement jsonData = jsonObject.get("data");

        // A null result that reaches a break inside a try leaves the switch with the valid type
        // kept and no data set. A null that reaches a method call throws, is caught, and turns the
        // type into UNKNOWN.
        switch (serviceType) {
            case ITEM_DASHBOARD:
                try {
                    Gson gson = new Gson();
                    // A missing data element stores null here without error.
                    ItemDashboard itemDashboard = gson.fromJson(jsonData,ItemDashboard.class);
                    itemService.setData(itemDashboard);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case TRENDS_LINE:
            case LINE_CHART:
                try {
                    Gson gson = new Gson();
                    ItemLineChartServiceDTO lineChartService = gson.fromJson(jsonData, ItemLineChartServiceDTO.class);
                    // TRENDS_LINE shares this path with LINE_CHART. The update runs before
                    // setData, and a null parse result throws here and is caught.
                    lineChartService.updateChartData(false);
                    itemService.setData(lineChartService);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case COLUMN_CHART:
                try {
                    Gson gson = new Gson();
                    ItemColumnChartService itemColumnChartService = gson.fromJson(jsonData, ItemColumnChartService.class);
                    // Bar data is derived after parsing, and a missing data element makes this
                    // call throw, so the item becomes UNKNOWN.
                    itemColumnChartService.updateBarData();
                    itemService.setData(itemColumnChartService);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case CIRCLE_CHART:
                try {
                    Gson gson = new Gson();
                    ItemPieChartService itemPieChartService = gson.fromJson(jsonData, ItemPieChartService.class);
                    // Pie data is stored exactly as parsed, with no update step.
                    itemService.setData(itemPieChartService);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case VERTICAL_STACK_COLUMN_CHART:
                try {
                    Gson gson = new Gson();
                    ItemVerticalStackColumnChartService itemVerticalStackColumnChartService = gson.
                            fromJson(jsonData, ItemVerticalStackColumnChartService.class);
                    // chartData is not null-checked, so a payload without it fails here and the
                    // item becomes UNKNOWN.
                    itemVerticalStackColumnChartService.getChartData().updateData();
                    itemService.setData(itemVerticalStackColumnChartService);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case AREA_CHART:
                try {
                    Gson gson = new Gson();
                    AreaChartData areaChartData = gson.fromJson(jsonData, AreaChartData.class);
                    // The order is the same as for the other charts: parse, derive, then store.
                    areaChartData.updateChartData();
                    itemService.setData(areaChartData);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case COMBINE_VERTICAL_STACK_CHART:
                try {
                    Gson gson = new Gson();
                    ItemVerticalStackCombineChartDTO itemVerticalStackCombineChartDTO = gson.
                            fromJson(jsonData, ItemVerticalStackCombineChartDTO.class);
                    // This break leaves the whole switch, not just the try, so the type stays
                    // COMBINE_VERTICAL_STACK_CHART and data is never set.
                    if (itemVerticalStackCombineChartDTO == null) {
                        break;
                    }

                    if (itemVerticalStackCombineChartDTO.getGroupColumnChart() != null) {
                        // Child charts that lack their own name inherit the combined chart's name
                        // before their update runs.
                        if (itemVerticalStackCombineChartDTO.getGroupColumnChart().getChartName() == null) {
                            itemVerticalStackCombineChartDTO.getGroupColumnChart().setChartName(itemVerticalStackCombineChartDTO.getChartName());
                        }
                        itemVerticalStackCombineChartDTO.getGroupColumnChart().updateData();
                    }

                    if (itemVerticalStackCombineChartDTO.getItemLineChart() != null) {
                        if (itemVerticalStackCombineChartDTO.getItemLineChart().getLines() != null) {
                            // The list returned by getLines is reversed before updateChartData
                            // runs, so the update sees lines [A, B, C] as [C, B, A].
                            Collections.reverse(itemVerticalStackCombineChartDTO.getItemLineChart().getLines());
                        }
                        if (itemVerticalStackCombineChartDTO.getItemLineChart().getChartTitle() == null) {
                            itemVerticalStackCombineChartDTO.getItemLineChart().setChartTitle(itemVerticalStackCombineChartDTO.getChartName());
                        }
                        // This line chart is updated with false, the same as standalone line
                        // charts, while the combine charts below use true.
                        itemVerticalStackCombineChartDTO.getItemLineChart().updateChartData(false);
                    }

                    itemService.setData(itemVerticalStackCombineChartDTO);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            // Four type names share this path and the same ItemCombineChartService shape.
            case COMBINE_30_DAYS:
            case COMBINE_CHART:
            case COMBINE_CHART_TRENDS:
            case COMBINE_CHART_LINE100:
                try {
                    Gson gson = new Gson();
                    ItemCombineChartService itemCombineChartService = gson.fromJson(jsonData, ItemCombineChartService.class);
                    if (itemCombineChartService == null) {
                        // As above, this break exits the switch and leaves data unset while the
                        // type is kept.
                        break;
                    }
                    if (itemCombineChartService.getmGroupColumnChart() != null) {
                        if (itemCombineChartService.getmGroupColumnChart().getChartName() == null) {
                            itemCombineChartService.getmGroupColumnChart().setChartName(itemCombineChartService.getChartName());
                        }
                        itemCombineChartService.getmGroupColumnChart().updateBarData();
                    }
                    if (itemCombineChartService.getmItemLineChart() != null) {
                        if (itemCombineChartService.getmItemLineChart().getChartTitle() == null) {
                            itemCombineChartService.getmItemLineChart().setChartTitle(itemCombineChartService.getChartName());
                        }
                        // The line part of these combined charts is updated with true, where
                        // standalone line charts use false.
                        itemCombineChartService.getmItemLineChart().updateChartData(true);
                    }

                    itemService.setData(itemCombineChartService);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case COMBINE_LINE_CHART:
                try {
                    Gson gson = new Gson();
                    ItemLineCombineChartService lineCombineChartService = gson.fromJson(jsonData, ItemLineCombineChartService.class);
                    // A null result skips all work below, which keeps the type and leaves data
                    // unset.
                    if (lineCombineChartService != null) {
                        //double line
                        int serviceLengthLeft = 0;
                        String[] serviceIds = null;
                        // getFilterMetadata is called without a null check, so a payload lacking
                        // it throws and the item becomes UNKNOWN. serviceId is a comma-separated
                        // list that is shared out between the left and right lines.
                        if (lineCombineChartService.getFilterMetadata().getServiceId() != null) {
                            serviceIds = lineCombineChartService.getFilterMetadata().getServiceId().split(",");
                        }
                        if (lineCombineChartService.getmLineLeft() != null) {
                            if (lineCombineChartService.getmLineLeft().getChartTitle() == null) {
                                lineCombineChartService.getmLineLeft().setChartTitle(lineCombineChartService.getChartName());
                            }
                            // Both sides are given the parent's dates before their own update
                            // runs.
                            lineCombineChartService.getmLineLeft().setDates(lineCombineChartService.getDates());

                            // The left side takes ids from the start of the list, one per left
                            // line. For example, ids "a,b,c" with two left lines give the left
                            // side [a, b]. If getLines is null, serviceLengthLeft stays 0 and the
                            // left side gets an empty array. The left side must be handled first,
                            // because the right side starts where it stopped.
                            if (serviceIds != null && serviceIds.length > 0) {
                                if (lineCombineChartService.getmLineLeft().getLines() != null) {
                                    serviceLengthLeft = lineCombineChartService.getmLineLeft().getLines().size();
                                }
                                // If there are more left lines than ids, copyOfRange pads the extra
                                // slots with null.
                                lineCombineChartService.getmLineLeft().updateChartData
                                        (Arrays.copyOfRange(serviceIds, 0, serviceLengthLeft));
                            } else {
                                lineCombineChartService.getmLineLeft().updateChartData(false);
                            }
                        }
                        if (lineCombineChartService.getmLineRight() != null) {
                            if (lineCombineChartService.getmLineRight().getChartTitle() == null) {
                                lineCombineChartService.getmLineRight().setChartTitle(lineCombineChartService.getChartName());
                            }

                            lineCombineChartService.getmLineRight().setDates(lineCombineChartService.getDates());
                            // The right side needs at least two ids. With exactly one, it is
                            // updated without ids. When the left side is absent, serviceLengthLeft
                            // stays 0 and the right side gets every id. A left line count above
                            // the id count leaves the right side no ids.
                            if (serviceIds != null && serviceIds.length > 1) {
                                // Continuing the example, the right side gets copyOfRange(ids, 2,
                                // 3), which is [c]. Math.min keeps the start index within the
                                // array, so copyOfRange does not throw when the left side has more
                                // lines than there are ids.
                                lineCombineChartService.getmLineRight().updateChartData
                                        (Arrays.copyOfRange(serviceIds, Math.min(serviceLengthLeft, serviceIds.length), serviceIds.length));
                            } else {
                                lineCombineChartService.getmLineRight().updateChartData(false);
                            }
                        }
                        // The parent update runs only after both sides have been filled.
                        lineCombineChartService.updateChartData();
                        itemService.setData(lineCombineChartService);
                    }

                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case HORIZONTAL_STACK_RANKING_UNIT:
                try {
                    Gson gson = new Gson();
                    ItemHorizontalStackRankingUnitData itemHorizontalStackRankingUnitData = gson.fromJson(jsonData,
                            ItemHorizontalStackRankingUnitData.class);
                    // Only chartData is null-checked, so a null parse result still throws on
                    // getChartData and turns the type into UNKNOWN.
                    if (itemHorizontalStackRankingUnitData.getChartData() != null) {
                        itemHorizontalStackRankingUnitData.getChartData().updateData();
                    }
                    itemService.setData(itemHorizontalStackRankingUnitData);
                } catch (Exception ex) {
                    Logger.log(ex);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            // Three report types share the plain InfoBlock shape and have no update step.
            case SERVICE_REPORT:
            case CLASS_REPORT:
            case RANKING_INFO:
                try {
                    Gson gson = new Gson();
                    InfoBlock infoBlock = gson.fromJson(jsonData, InfoBlock.class);
                    itemService.setData(infoBlock);
                } catch (Exception e) {
                    Logger.log(e);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case RADAR_CHART:
                try {
                    Gson gson = new Gson();
                    RadarChartDTO radarData = gson
                            .fromJson(jsonData, RadarChartDTO.class);
                    // A null radar result leaves data unset but keeps the RADAR_CHART type.
                    if (radarData != null) {
                        itemService.setData(radarData);
                    }
                } catch (Exception e) {
                    Logger.log(e);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case TABLE_VIEW:
            case TABLE_TRENDS:
            case TABLE_VIEW_MULTI_DAYS:
                try {
                    // Registering CellDeserializer routes every TableCell inside the TableRanking
                    // through it, including any chart a cell carries, and that chart is read by a
                    // new ItemServiceDeserializer.
                    Gson gson = new GsonBuilder().registerTypeAdapter(TableCell.class, new CellDeserializer()).create();
                    TableRanking tableRankingInfo = gson.fromJson(jsonData, TableRanking.class);
                    itemService.setData(tableRankingInfo);
                } catch (Exception e) {
                    Logger.log(e);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;

            case GAUGE_CHART:
                try {
                    Gson gson = new Gson();
                    ItemGaugeChartServiceDTO gaugeChartService = gson
                            .fromJson(jsonData, ItemGaugeChartServiceDTO.class);
                    // Gauge data is stored as parsed, null included.
                    itemService.setData(gaugeChartService);

                } catch (Exception e) {
                    Logger.log(e);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }

                break;
            case CANDLE_CHART:
                try {
                    Gson gson = new Gson();
                    ItemCandleChartService candleChartService = gson
                            .fromJson(jsonData, ItemCandleChartService.class);
                    // Candle data is stored as parsed, null included.
                    itemService.setData(candleChartService);
                } catch (Exception e) {
                    Logger.log(e);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            case TREE_MAP:
                try {
                    Gson gson = new Gson();
                    ItemTreeMapServiceDTO treeMapServiceDTO = gson.fromJson(jsonData, ItemTreeMapServiceDTO.class);
                    // A null tree map skips updateData and is still stored, unlike radar data,
                    // which is then left unset.
                    if (treeMapServiceDTO != null) {
                        treeMapServiceDTO.updateData();
                    }
                    itemService.setData(treeMapServiceDTO);
                } catch (Exception e) {
                    Logger.log(e);
                    itemService.setType(ServiceType.UNKNOWN.toString());
                }
                break;
            default:
                // A valid ServiceType name that has no case here, including UNKNOWN itself, keeps
                // its blockId and id but gets the type UNKNOWN and no data.
                itemService.setType(ServiceType.UNKNOWN.toString());
        }
        // Errors inside the cases never leave this method, so callers can detect them only through
        // the UNKNOWN type.
        return itemService;
    }
}
