/*
 * Stores one chat message: an id and author fixed at construction, text, a timestamp and an opaque
 * payload, plus a separate nullable field for every content kind, each with its own setter and the
 * getter its MessageContentType interface requires. All content fields start null and no setter
 * clears any other, so one message can hold several kinds at once. Setters keep the caller's
 * object by reference. Two nested classes wrap content: Image keeps one url string, and QuickReply
 * carries the quick-reply items that getActionList unwraps.
 */
package com.torrarex.chatlib.chatdetail.data.model;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.chatkit.models.Button;
import com.torrarex.chatlib.chatkit.models.IUser;
import com.torrarex.chatlib.chatkit.models.MessageContentType;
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
import java.util.Date;

/**
 * A chat message. Besides text it may carry one kind of content (an image, a link, buttons, quick
 * replies, features, a conclusion card or one chart); MessageHolders picks the holder from the
 * first content that is set. Messages whose user id is the adapter's sender id are outcoming.
 */
public class Message implements MessageContentType,
        MessageContentType.Image,
        MessageContentType.ImageLoading,
        MessageContentType.Link,
        MessageContentType.ActionList,
        MessageContentType.QuickReply,
        MessageContentType.AvailableFeatureType,
        MessageContentType.ConclusionType,
        MessageContentType.BlockInfo,
        MessageContentType.RankingInfoType,
        MessageContentType.LineChart,
        MessageContentType.PieChart,
        MessageContentType.AreaChart,
        MessageContentType.VerticalStackChart,
        MessageContentType.HorizontalRankChart,
        MessageContentType.CombineChart,
        MessageContentType.CombineLine100Chart,
        MessageContentType.CombineChartTrends,
        MessageContentType.RadarChart,
        MessageContentType.TableView,
        MessageContentType.CombineLineChart,
        MessageContentType.ColumnChart,
        MessageContentType.GaugeChart,
        MessageContentType.CandleChart,
        MessageContentType.TreeMap,
        MessageContentType.CombineVerticalStackChart {

    /**
     * Together with user, set only by the constructors; neither has a setter, so a message keeps
     * its identity and author for life.
     */
    private String id;
    private String text;
    private IUser user;
    /**
     * The three-argument constructor fills this with the time of construction; setCreatedAt may
     * replace it afterwards.
     */
    private Date createdAt;
    private String subText;
    /**
     * Typed as Object so any value can be attached; readers must cast it back to the type that was
     * stored.
     */
    private Object payload;

    /**
     * Read only through getImageUrl, which returns the wrapped url, or null while no Image is set.
     */
    private Image image;
    /**
     * Separate from image: holds a resource id written as a string, which the typing bubble sets
     * to the loading animation.
     */
    private String imageResource;
    /**
     * The three link fields are written together by setLink; any of them may still be null or
     * empty, as the fixture link passes an empty url and description.
     */
    private String linkImage;
    private String linkUrl;
    private String linkDescription;
    private ArrayList<Button> buttonList;
    /**
     * Stored as the whole card; getActionList unwraps its list on each call, so the field and
     * getter names differ.
     */
    private QuickReply messageAction;
    private ArrayList<AvailableFeature> availableFeatures;
    private ConclusionMessage conclusion;

    /**
     * blockInfo and rankingInfo share the InfoBlock type yet are separate slots, read by
     * getInfoBlock and getRankingInfo respectively.
     */
    private InfoBlock blockInfo;
    private InfoBlock rankingInfo;
    private ItemLineChartServiceDTO itemLineChart;
    private ItemPieChartService itemPieChart;
    private AreaChartData itemAreaChart;
    private ItemVerticalStackColumnChartService itemVerticalChart;
    private ItemHorizontalStackRankingUnitData itemHorizontalChart;
    /**
     * These three share ItemCombineChartService, so the type alone does not tell the charts apart;
     * only the slot used, through its own setter, does.
     */
    private ItemCombineChartService itemCombineChart;
    private ItemCombineChartService itemCombineLine100;
    private ItemCombineChartService itemCombineChartTrends;
    private RadarChartDTO itemRadarChart;
    private TableRanking itemTableChart;
    private ItemLineCombineChartService itemCombineLineChart;
    private ItemColumnChartService itemColumnChart;
    private ItemGaugeChartServiceDTO itemGaugeChart;
    private ItemCandleChartService itemCandleChart;
    private ItemTreeMapServiceDTO itemTreeMap;
    private ItemVerticalStackCombineChartDTO itemVerticalStackCombineChartDTO;

    /**
     * Delegates with new Date(), stamping the message with the moment it is built.
     */
    public Message(String id, IUser user, String text) {
        this(id, user, text, new Date());
    }

    /**
     * No argument is checked; a null id, user, text or date is stored as given.
     */
    public Message(String id, IUser user, String text, Date createdAt) {
        this.id = id;
        this.user = user;
        this.text = text;
        this.createdAt = createdAt;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    /**
     * Text stays mutable, unlike id and user, so a bubble's wording can be replaced after the
     * message is created.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public Date getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public IUser getUser() {
        return user;
    }

    @Override
    public String getSubText() {
        return subText;
    }

    @Override
    public Object getPayload() {
        return payload;
    }

    public void setPayload(Object payload) {
        this.payload = payload;
    }

    /**
     * Null unless an image was set, so a message without one is not shown as an image.
     */
    @Override
    public String getImageUrl() {
        return image == null ? null : image.url;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    @Override
    public String getImageResource() {
        return imageResource;
    }

    /**
     * Setting this does not clear image, so both can be non-null at once.
     */
    public void setImageResource(String imageResource) {
        this.imageResource = imageResource;
    }

    @Override
    public String getLinkImage() {
        return linkImage;
    }

    @Override
    public String getLinkUrl() {
        return linkUrl;
    }

    @Override
    public String getLinkDescription() {
        return linkDescription;
    }

    /**
     * Overwrites all three link fields in one call; there is no setter for a single one, so pass
     * the current values of the others to keep them.
     */
    public void setLink(String linkImage, String linkUrl, String linkDescription) {
        this.linkImage = linkImage;
        this.linkUrl = linkUrl;
        this.linkDescription = linkDescription;
    }

    @Override
    public ArrayList<Button> getButtonList() {
        // Returns the stored list itself, so adding or removing buttons through it changes this
        // message.
        return buttonList;
    }

    public void setButtonList(ArrayList<Button> buttonList) {
        this.buttonList = buttonList;
    }

    /**
     * The quick replies of the card set with setMessageAction, or null.
     */
    @Override
    public ArrayList<com.torrarex.chatlib.chatkit.models.QuickReply> getActionList() {
        return messageAction == null ? null : messageAction.getActionList();
    }

    public void setMessageAction(QuickReply messageAction) {
        this.messageAction = messageAction;
    }

    @Override
    public ArrayList<AvailableFeature> getAvailableFeatures() {
        // Returns the stored list itself; null when no features were set.
        return availableFeatures;
    }

    public void setAvailableFeatures(ArrayList<AvailableFeature> availableFeatures) {
        this.availableFeatures = availableFeatures;
    }

    @Override
    public ConclusionMessage getConclusionMessage() {
        // Null unless setConclusion was called; the getter name differs from the field conclusion.
        return conclusion;
    }

    public void setConclusion(ConclusionMessage conclusion) {
        this.conclusion = conclusion;
    }

    @Override
    public InfoBlock getInfoBlock() {
        return blockInfo;
    }

    public void setBlockInfo(InfoBlock blockInfo) {
        this.blockInfo = blockInfo;
    }

    @Override
    public InfoBlock getRankingInfo() {
        return rankingInfo;
    }

    public void setRankingInfo(InfoBlock rankingInfo) {
        this.rankingInfo = rankingInfo;
    }

    @Override
    public ItemLineChartServiceDTO getItemLineChart() {
        return itemLineChart;
    }

    public void setItemLineChart(ItemLineChartServiceDTO itemLineChart) {
        this.itemLineChart = itemLineChart;
    }

    /**
     * Reads itemPieChart, which is written through setItemPieChart; the overridden interface
     * method fixes the shorter getter name.
     */
    @Override
    public ItemPieChartService getPieChart() {
        return itemPieChart;
    }

    public void setItemPieChart(ItemPieChartService itemPieChart) {
        this.itemPieChart = itemPieChart;
    }

    @Override
    public AreaChartData getAreaChart() {
        return itemAreaChart;
    }

    public void setItemAreaChart(AreaChartData itemAreaChart) {
        this.itemAreaChart = itemAreaChart;
    }

    /**
     * Returns the vertical stack column data stored by setItemVerticalChart; the getter and field
     * names do not match.
     */
    @Override
    public ItemVerticalStackColumnChartService getStackChart() {
        return itemVerticalChart;
    }

    public void setItemVerticalChart(ItemVerticalStackColumnChartService itemVerticalChart) {
        this.itemVerticalChart = itemVerticalChart;
    }

    @Override
    public ItemHorizontalStackRankingUnitData getItemHorizontalStackRankingChart() {
        return itemHorizontalChart;
    }

    public void setItemHorizontalChart(ItemHorizontalStackRankingUnitData itemHorizontalChart) {
        this.itemHorizontalChart = itemHorizontalChart;
    }

    @Override
    public ItemCombineChartService getItemCombineChart() {
        return itemCombineChart;
    }

    public void setItemCombineChart(ItemCombineChartService itemCombineChart) {
        this.itemCombineChart = itemCombineChart;
    }

    @Override
    public ItemCombineChartService getItemCombineLine100Chart() {
        return itemCombineLine100;
    }

    public void setItemCombineLine100(ItemCombineChartService itemCombineLine100) {
        this.itemCombineLine100 = itemCombineLine100;
    }

    @Override
    public ItemCombineChartService getItemCombineChartTrends() {
        return itemCombineChartTrends;
    }

    public void setItemCombineChartTrends(ItemCombineChartService itemCombineChartTrends) {
        this.itemCombineChartTrends = itemCombineChartTrends;
    }

    @Override
    public RadarChartDTO getItemRadarChart() {
        return itemRadarChart;
    }

    public void setItemRadarChart(RadarChartDTO itemRadarChart) {
        this.itemRadarChart = itemRadarChart;
    }

    /**
     * Returns the TableRanking stored by setItemTableChart.
     */
    @Override
    public TableRanking getItemTable() {
        return itemTableChart;
    }

    public void setItemTableChart(TableRanking itemTableChart) {
        this.itemTableChart = itemTableChart;
    }

    @Override
    public ItemLineCombineChartService getItemCombineLineChart() {
        return itemCombineLineChart;
    }

    public void setItemCombineLineChart(ItemLineCombineChartService itemCombineLineChart) {
        this.itemCombineLineChart = itemCombineLineChart;
    }

    @Override
    public ItemColumnChartService getItemColumnChart() {
        return itemColumnChart;
    }

    public void setItemColumnChart(ItemColumnChartService itemColumnChart) {
        this.itemColumnChart = itemColumnChart;
    }

    @Override
    public ItemGaugeChartServiceDTO getItemGaugeChart() {
        return itemGaugeChart;
    }

    public void setItemGaugeChart(ItemGaugeChartServiceDTO itemGaugeChart) {
        this.itemGaugeChart = itemGaugeChart;
    }

    @Override
    public ItemCandleChartService getItemCandleChart() {
        return itemCandleChart;
    }

    public void setItemCandleChart(ItemCandleChartService itemCandleChart) {
        this.itemCandleChart = itemCandleChart;
    }

    @Override
    public ItemTreeMapServiceDTO getItemTreeMap() {
        return itemTreeMap;
    }

    public void setItemTreeMap(ItemTreeMapServiceDTO itemTreeMap) {
        this.itemTreeMap = itemTreeMap;
    }

    /**
     * Reads the field written by setItemVerticalStackCombineChartDTO, not by a setter of a
     * matching name.
     */
    @Override
    public ItemVerticalStackCombineChartDTO getItemCombineVerticalStack() {
        return itemVerticalStackCombineChartDTO;
    }

    public void setItemVerticalStackCombineChartDTO(ItemVerticalStackCombineChartDTO itemVerticalStackCombineChartDTO) {
        this.itemVerticalStackCombineChartDTO = itemVerticalStackCombineChartDTO;
    }

    /**
     * Image content: a URL, or a drawable resource id written as a string.
     */
    public static class Image {

        /**
         * Set once by the constructor with no setter, so an Image never changes after creation.
         */
        private String url;

        public Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            // Exposes the same value the outer message's getImageUrl returns.
            return url;
        }
    }

    /**
     * Card of quick replies as the bot sends it in messageAction.
     */
    public static class QuickReply {

        /**
         * Gson fills this from the JSON key actionList; it stays null when the key is absent, and
         * the message's getActionList then returns null as well.
         */
        @SerializedName("actionList")
        private ArrayList<com.torrarex.chatlib.chatkit.models.QuickReply> actionList;

        /**
         * Leaves actionList null unless deserialization fills the field.
         */
        public QuickReply() {
        }

        /**
         * Keeps the given list itself, so later changes to that list show through this card.
         */
        public QuickReply(ArrayList<com.torrarex.chatlib.chatkit.models.QuickReply> actionList) {
            this.actionList = actionList;
        }

        public ArrayList<com.torrarex.chatlib.chatkit.models.QuickReply> getActionList() {
            return actionList;
        }
    }
}
