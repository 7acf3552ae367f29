/*
 * Declares the typed-content variants of a chat message, each as a nested interface that adds one
 * kind of content to IMessage: an image URL or image resource string, a chart or table data
 * object, an info block, quick replies, buttons, available features, link fields, or a conclusion.
 * The outer interface adds only an untyped payload on top of IMessage. Every nested interface
 * extends IMessage directly rather than MessageContentType. Most chart and table variants
 * redeclare getPayload, but Image, ImageLoading, HorizontalRankChart, QuickReply,
 * AvailableFeatureType, ActionList, Link and ConclusionType do not.
 */
package com.torrarex.chatlib.chatkit.models;

import com.torrarex.chatlib.chatdetail.data.model.AvailableFeature;
import com.torrarex.chatlib.chatdetail.data.model.ConclusionMessage;
import com.torrarex.chatlib.mbi.dto.areachart.AreaChartData;
import com.torrarex.chatlib.mbi.dto.blockInfo.InfoBlock;
import com.torrarex.chatlib.mbi.dto.candlechart.ItemCandleChartService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemCombineChartService;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemVerticalStackCombineChartDTO;
import com.torrarex.chatlib.mbi.dto.combinelinechart.ItemLineCombineChartService;
import com.torrarex.chatlib.mbi.dto.gaugechart.ItemGaugeChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ItemHorizontalStackRankingUnitData;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.piechart.ItemPieChartService;
import com.torrarex.chatlib.mbi.dto.radarchart.RadarChartDTO;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRanking;
import com.torrarex.chatlib.mbi.dto.treemap.ItemTreeMapServiceDTO;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartService;

import java.util.ArrayList;

/**
 * Message with a typed content (images, charts, buttons and so on).
 */
public interface MessageContentType extends IMessage{

    /**
     * The payload is typed as Object, so callers have to cast it to whatever the concrete message
     * stores.
     */
    Object getPayload();

    /**
     * The image is identified by a URL string.
     */
    interface Image extends  IMessage{
        public String getImageUrl();
    }


    /**
     * Unlike Image, this variant returns an image resource string instead of a URL.
     */
    interface ImageLoading extends IMessage{
        public String getImageResource();
    }

    interface BlockInfo extends IMessage{
        InfoBlock getInfoBlock();
        Object getPayload();
    }

    interface LineChart extends IMessage{
        ItemLineChartServiceDTO getItemLineChart();
        Object getPayload();
    }

    interface PieChart extends IMessage{
        ItemPieChartService getPieChart();
        Object getPayload();
    }

    interface AreaChart extends  IMessage{
        AreaChartData getAreaChart();
        Object getPayload();
    }



    interface VerticalStackChart extends  IMessage{
        ItemVerticalStackColumnChartService getStackChart();
        Object getPayload();
    }

    /**
     * Exposes only the ranking data, with no getPayload, unlike the other chart variants.
     */
    interface HorizontalRankChart extends  IMessage{
        ItemHorizontalStackRankingUnitData getItemHorizontalStackRankingChart();
    }

    interface CombineChart extends  IMessage{
        ItemCombineChartService getItemCombineChart();
        Object getPayload();
    }

    /**
     * Uses the same ItemCombineChartService type as CombineChart, so only the implemented
     * interface and accessor name tell the two apart.
     */
    interface CombineLine100Chart extends  IMessage{
        ItemCombineChartService getItemCombineLine100Chart();
        Object getPayload();
    }

    /**
     * Also uses ItemCombineChartService; CombineChart, CombineLine100Chart and CombineChartTrends
     * differ only by interface and accessor.
     */
    interface CombineChartTrends extends  IMessage{
        ItemCombineChartService getItemCombineChartTrends();
        Object getPayload();
    }

    interface RadarChart extends IMessage{
        RadarChartDTO getItemRadarChart();
        Object getPayload();
    }

    /**
     * Returns the same InfoBlock type as BlockInfo.
     */
    interface RankingInfoType extends IMessage{
        InfoBlock getRankingInfo();
        Object getPayload();
    }

    interface TableView extends IMessage{
        TableRanking getItemTable();
        Object getPayload();
    }

    interface CombineLineChart extends  IMessage{
        ItemLineCombineChartService getItemCombineLineChart();
        Object getPayload();
    }


    interface ColumnChart extends  IMessage{
        ItemColumnChartService getItemColumnChart();
        Object getPayload();
    }


    interface GaugeChart extends IMessage{
        ItemGaugeChartServiceDTO getItemGaugeChart();
        Object getPayload();
    }

    interface CandleChart extends IMessage{
        ItemCandleChartService getItemCandleChart();
        Object getPayload();
    }

    interface TreeMap extends IMessage{
        ItemTreeMapServiceDTO getItemTreeMap();
        Object getPayload();
    }

    interface CombineVerticalStackChart extends IMessage{
        ItemVerticalStackCombineChartDTO getItemCombineVerticalStack();
        Object getPayload();
    }

    // Day la khai niem cho cac cau hoi co su dung button, user cliclk se hien len bang quick reply
    interface QuickReply extends IMessage {
        /**
         * The type is fully qualified because, inside this nested QuickReply interface, the simple
         * name QuickReply would resolve to the interface itself rather than the model class.
         */
        ArrayList<com.torrarex.chatlib.chatkit.models.QuickReply> getActionList();
    }

    interface AvailableFeatureType extends IMessage{
        ArrayList<AvailableFeature> getAvailableFeatures();
    }

    interface ActionList extends IMessage{
        ArrayList<Button> getButtonList();
    }

    /**
     * A link message carries three separate strings: an image, a URL and a description.
     */
    interface Link extends IMessage{

        String getLinkImage();

        String getLinkUrl();

        String getLinkDescription();
    }

    interface ConclusionType extends IMessage{
        ConclusionMessage getConclusionMessage();
    }
}
