/*
 * Maps chat items to RecyclerView view types, then creates and binds the matching view holders for
 * the messages list adapter. getViewType picks a positive code from the message content and
 * negates it when the current user sent the message. getHolder turns that code back into a layout
 * and holder class and builds the holder by reflection. bind sets selection state, the image
 * loader and click listeners, then calls the holder's onBind. The nested holders draw text,
 * images, quick replies, info and ranking blocks, tables and many chart kinds, mostly into shared
 * layouts. Click callbacks and the application context are static, so every instance and holder
 * shares them.
 */
package com.torrarex.chatlib.chatkit.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.ParcelFormatException;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.quaravio.sticktable.GemTable;
import com.quaravio.sticktable.utils.RecyclerUtils;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatdetail.data.model.ConclusionMessage;
import com.torrarex.chatlib.chatheads.ChatHeadUtils;
import com.torrarex.chatlib.chatkit.commons.ImageLoader;
import com.torrarex.chatlib.chatkit.commons.ViewHolder;
import com.torrarex.chatlib.chatkit.models.IMessage;
import com.torrarex.chatlib.chatkit.models.MessageContentType;
import com.torrarex.chatlib.chatkit.utils.DateFormatter;
import com.torrarex.chatlib.chatkit.utils.RoundedImageView;
import com.torrarex.chatlib.mbi.chart.GemLineChart;
import com.torrarex.chatlib.mbi.constant.ServiceType;
import com.torrarex.chatlib.mbi.dto.areachart.AreaChartData;
import com.torrarex.chatlib.mbi.dto.blockInfo.InfoBlock;
import com.torrarex.chatlib.mbi.dto.blockInfo.MainBlock;
import com.torrarex.chatlib.mbi.dto.candlechart.CandleChart;
import com.torrarex.chatlib.mbi.dto.candlechart.CandleChartUtils;
import com.torrarex.chatlib.mbi.dto.candlechart.ItemCandleChartService;
import com.torrarex.chatlib.mbi.dto.columnchart.ItemColumnChartService;
import com.torrarex.chatlib.mbi.dto.combinechart.CustomCombine30DaysChart;
import com.torrarex.chatlib.mbi.dto.combinechart.CustomCombineChart;
import com.torrarex.chatlib.mbi.dto.combinechart.CustomVerticalCombineChart;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemCombineChartService;
import com.torrarex.chatlib.mbi.dto.combinechart.ItemVerticalStackCombineChartDTO;
import com.torrarex.chatlib.mbi.dto.combinelinechart.CombineLineChartUtils;
import com.torrarex.chatlib.mbi.dto.combinelinechart.ItemLineCombineChartService;
import com.torrarex.chatlib.mbi.dto.common.AreaDetailsAdapter;
import com.torrarex.chatlib.mbi.dto.common.Charts;
import com.torrarex.chatlib.mbi.dto.common.LegendsAdapter;
import com.torrarex.chatlib.mbi.dto.gaugechart.ItemGaugeChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.gaugechart.SolidGaugeChart;
import com.torrarex.chatlib.mbi.dto.horizontalChart.BarChartUtils;
import com.torrarex.chatlib.mbi.dto.horizontalChart.GuestLongClickListener;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ItemHorizontalStackRankingUnitData;
import com.torrarex.chatlib.mbi.dto.horizontalChart.ViewType;
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.lineChart.LineChartUtils;
import com.torrarex.chatlib.mbi.dto.piechart.ItemPieChartService;
import com.torrarex.chatlib.mbi.dto.piechart.PieChartUtils;
import com.torrarex.chatlib.mbi.dto.radarchart.RadarChartDTO;
import com.torrarex.chatlib.mbi.dto.radarchart.RadarChartData;
import com.torrarex.chatlib.mbi.dto.radarchart.RadarChartUtils;
import com.torrarex.chatlib.mbi.dto.radarchart.TableCell;
import com.torrarex.chatlib.mbi.dto.radarchart.TableColumnDefine;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRanking;
import com.torrarex.chatlib.mbi.dto.tableview.TableUtils;
import com.torrarex.chatlib.mbi.dto.treemap.ItemTreeMap;
import com.torrarex.chatlib.mbi.dto.treemap.ItemTreeMapServiceDTO;
import com.torrarex.chatlib.mbi.dto.treemap.TreeMapView;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartData;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartService;
import com.torrarex.chatlib.mbi.uicomponent.ChartPopOver;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.NumberUtils;
import com.torrarex.chatlib.utils.ProportionView;
import com.torrarex.chatlib.utils.StringUtils;
import com.torrarex.chatlib.utils.Utils;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Registry of one HolderConfig per built-in content kind and direction, plus a list of registered
 * custom kinds. The constructor fills in the defaults. The text, image and date-header setters
 * change the matching entries in place and return this so calls can be chained. The adapter uses
 * the registry in three steps for each row: getViewType, then getHolder when a new row must be
 * created, then bind.
 */
@SuppressWarnings("unused")
public class MessageHolders {
    /**
     * Built-in codes run from 130 to 161 and are all positive. registerContentType only accepts
     * byte codes, whose absolute value is at most 128, so a custom code can never equal a built-in
     * code or its negation. A sent message uses the negated code: sent text is -131 and a sent
     * image is -132.
     */
    private static final short VIEW_TYPE_DATE_HEADER = 130;
    private static final short VIEW_TYPE_TEXT_MESSAGE = 131;
    private static final short VIEW_TYPE_IMAGE_MESSAGE = 132;
    private static final short VIEW_TYPE_ACTION_MESSAGE = 133;
    private static final short VIEW_TYPE_IMAGE_LINK_MESSAGE = 135;
    private static final short VIEW_TYPE_QUICK_REPLY_MESSAGE = 136;
    private static final short VIEW_TYPE_IMAGE_LOADING_MESSAGE = 141;
    private static final short VIEW_TYPE_BLOCK_INFO_MESSAGE = 142;
    private static final short VIEW_TYPE_LINE_CHART_MESSAGE = 143;
    private static final short VIEW_TYPE_HORIZONTAL_RANKING_CHART_MESSAGE = 144;
    private static final short VIEW_TYPE_AVAILABLE_FEATURES_MESSAGE = 145;
    private static final short VIEW_TYPE_CONCLUSION_MESSAGE = 146;
    private static final short VIEW_TYPE_RANKING_INFO_MESSAGE = 147;
    private static final short VIEW_TYPE_PIE_CHART_MESSAGE = 148;
    private static final short VIEW_TYPE_AREA_CHART_MESSAGE = 149;
    private static final short VIEW_TYPE_VERTICAL_STACK_CHART_MESSAGE = 150;
    private static final short VIEW_TYPE_RADAR_CHART_MESSAGE = 151;
    private static final short VIEW_TYPE_COMBINE_CHART_MESSAGE = 152;
    private static final short VIEW_TYPE_COMBINE_LINE_100_CHART_MESSAGE = 153;
    private static final short VIEW_TYPE_COMBINE_CHART_TRENDS = 154;
    private static final short VIEW_TYPE_TABLE = 155;
    private static final short VIEW_TYPE_COLUMN_CHART_MESSAGE = 156;
    private static final short VIEW_TYPE_COMBINE_LINE_CHART_MESSAGE = 157;
    private static final short VIEW_TYPE_GAUGE_CHART_MESSAGE = 158;
    private static final short VIEW_TYPE_CANDLE_CHART_MESSAGE = 159;
    private static final short VIEW_TYPE_TREE_MAP_MESSAGE = 160;
    private static final short VIEW_TYPE_COMBINE_VERTICAL_STACK_CHART = 161;
    /**
     * Custom kinds are kept in registration order. getContentViewType asks the checker about them
     * in this order and takes the first it accepts, and getHolder matches them by absolute value
     * in the same order.
     */
    private List<ContentTypeConfig> customContentTypes = new ArrayList<>();
    /**
     * These callbacks are static. A setter called on any MessageHolders instance therefore
     * replaces the callback for every holder, including holders created by another instance.
     * Holders read the fields at bind or click time, so setting a listener after the rows exist
     * affects later binds and clicks. Chart, ranking and conclusion clicks check for null before
     * calling; the other listeners are passed to the adapters as they are.
     */
    private static OnItemViewClick onItemViewClick;
    private static MessagesListAdapter.OnMessageActionClickListener onMessageActionClickListener;
    private static AvailableFeatureAdapter.OnItemClick onItemAvailableFeatureClick;
    private static MessagesListAdapter.OnMessageButtonClickListener onMessageButtonClickListener;

    /**
     * The date header class and layout are kept outside HolderConfig, whose holder type is bound
     * to message holders. bind casts every date holder to DefaultDateHeaderViewHolder to pass it
     * the formatter, so a replacement class must extend that class or bind throws
     * ClassCastException.
     */
    private Class<? extends ViewHolder<Date>> dateHeaderHolder;
    private int dateHeaderLayout;
    /**
     * Text, image, link, action and quick-reply kinds have a config for each direction. The info,
     * chart, table, feature, conclusion and loading kinds below have only an incoming config,
     * which matches the switch in getHolder.
     */
    private HolderConfig<IMessage> incomingTextConfig;
    private HolderConfig<IMessage> outcomingTextConfig;
    private HolderConfig<MessageContentType.Image> incomingImageConfig;
    private HolderConfig<MessageContentType.Image> outcomingImageConfig;
    private HolderConfig<MessageContentType.Link> incomingImageLinkConfig;
    private HolderConfig<MessageContentType.Link> outcomingImageLinkConfig;
    private HolderConfig<MessageContentType.ActionList> incomingActionConfig;
    private HolderConfig<MessageContentType.ActionList> outcomingActionConfig;
    private HolderConfig<MessageContentType.QuickReply> incomingQuickReplyConfig;
    private HolderConfig<MessageContentType.QuickReply> outcomingQuickReplyConfig;
    private HolderConfig<MessageContentType.ImageLoading> incomingImageLoadingConfig;
    private HolderConfig<MessageContentType.BlockInfo> incomingBlockInfoConfig;
    private HolderConfig<MessageContentType.LineChart> incomingLineChartConfig;
    private HolderConfig<MessageContentType.PieChart> incomingPieChartConfig;
    private HolderConfig<MessageContentType.AreaChart> incomingAreaChartConfig;
    private HolderConfig<MessageContentType.VerticalStackChart> incomingVerticalStackChartConfig;
    private HolderConfig<MessageContentType.RadarChart> incomingRadarChartConfig;
    private HolderConfig<MessageContentType.CombineChart> incomingCombineChartConfig;
    private HolderConfig<MessageContentType.CombineChartTrends> incomingCombineChartTrendsConfig;
    private HolderConfig<MessageContentType.ColumnChart> incomingColumnChartConfig;
    private HolderConfig<MessageContentType.CombineLineChart> incomingCombineLineConfig;
    private HolderConfig<MessageContentType.GaugeChart> incomingGaugeChartConfig;
    private HolderConfig<MessageContentType.CandleChart> incomingCandleChartConfig;
    private HolderConfig<MessageContentType.TableView> incomingTableConfig;
    private HolderConfig<MessageContentType.TreeMap> incomingTreeMapConfig;
    private HolderConfig<MessageContentType.CombineLine100Chart> incomingCombineLine100ChartConfig;
    private HolderConfig<MessageContentType.HorizontalRankChart> incomingHorizontalRankChartConfig;
    private HolderConfig<MessageContentType.CombineVerticalStackChart> incomingCombineVerticalStackChartConfig;
    private HolderConfig<MessageContentType.AvailableFeatureType> incomingAvailableFeatureConfig;
    private HolderConfig<MessageContentType.ConclusionType> incomingConclusionMessageConfig;
    private HolderConfig<MessageContentType.RankingInfoType> incomingRankingInfoMessageConfig;

    /**
     * Application context shared by the holders for layout managers, adapters, dividers and GIF
     * decoding. Only the constructor sets it, so a MessageHolders must exist before any holder
     * that reads it is created or bound.
     */
    private static Context context;
    /**
     * A single checker serves every custom kind. Each registerContentType call overwrites it, so
     * the checker passed last decides for all registered codes, including codes registered earlier
     * with a different checker.
     */
    private ContentChecker contentChecker;

    /**
     * Quick-reply holders read this listener when they build a new ActionListAdapter in onBind. A
     * change reaches rows the next time they are bound, not rows already showing.
     */
    public void setOnMessageActionClickListener(MessagesListAdapter.OnMessageActionClickListener onMessageActionClickListener) {
        MessageHolders.onMessageActionClickListener = onMessageActionClickListener;
    }

    /**
     * Passed to the new AvailableFeatureAdapter that the feature holder builds on each bind. Rows
     * already bound keep the listener their adapter received.
     */
    public void setOnItemAvailableFeatureClick(AvailableFeatureAdapter.OnItemClick onItemClick) {
        MessageHolders.onItemAvailableFeatureClick = onItemClick;
    }

    /**
     * This listener gets more than conclusion clicks. Chart and ranking-info holders also call
     * onItemChartClick on it with the message payload from their item click handlers.
     */
    public void setOnItemViewConclusionClick(OnItemViewClick onItemViewClick) {
        MessageHolders.onItemViewClick = onItemViewClick;
    }

    /**
     * Read by the action-list holder when it creates its ButtonListAdapter in onBind, so it must
     * be set before rows bind to take effect on them.
     */
    public void setOnMessageButtonClickListener(MessagesListAdapter.OnMessageButtonClickListener onMessageButtonClickListener) {
        MessageHolders.onMessageButtonClickListener = onMessageButtonClickListener;
    }

    /**
     * Constructor
     * Creates default message view holders
     *
     * @param context context to load resources from
     */
    public MessageHolders(Context context) {
        // The application context is stored instead of the given one, so the static field outlives
        // no Activity. Only the text, image and date-header configs can be changed later through
        // setters. The fields of the other configs are private and have no setter, so their
        // defaults below are fixed for this class.
        MessageHolders.context = context.getApplicationContext();
        this.dateHeaderHolder = DefaultDateHeaderViewHolder.class;
        this.dateHeaderLayout = R.layout.item_date_header;
        this.incomingTextConfig = new HolderConfig<>(
                DefaultIncomingTextMessageViewHolder.class,
                R.layout.item_incoming_text_message
        );
        this.outcomingTextConfig = new HolderConfig<>(
                DefaultOutcomingTextMessageViewHolder.class,
                R.layout.item_outcoming_text_message
        );
        // Image configs use separate incoming and outgoing layouts. The outgoing holder looks up
        // R.id.image_message, while the incoming one looks up R.id.image and R.id.image_loading,
        // so each layout must contain the ids its holder expects.
        this.incomingImageConfig = new HolderConfig<>(
                DefaultIncomingImageMessageViewHolder.class,
                R.layout.item_incoming_image_message
        );
        this.outcomingImageConfig = new HolderConfig<>(
                DefaultOutcomingImageMessageViewHolder.class,
                R.layout.item_outcoming_image_message
        );
        this.incomingImageLinkConfig = new HolderConfig<>(
                DefaultIncomingImageLinkMessageViewHolder.class,
                R.layout.item_incoming_image_link_message
        );
        this.outcomingImageLinkConfig = new HolderConfig<>(
                DefaultOutcomingImageLinkMessageViewHolder.class,
                R.layout.item_outcoming_image_link_message
        );
        // The two action configs and the two quick-reply configs all inflate the same action
        // layout. Each of these holders looks up tvTitle and recycler in it, so that layout must
        // keep both ids.
        this.incomingActionConfig = new HolderConfig<>(
                DefaultIncomingActionMessageViewHolder.class,
                R.layout.item_incoming_action_message
        );
        this.outcomingActionConfig = new HolderConfig<>(
                DefaultOutcomingActionMessageViewHolder.class,
                R.layout.item_incoming_action_message
        );
        this.incomingQuickReplyConfig = new HolderConfig<>(
                DefaultIncomingQuickReplyMessageViewHolder.class,
                R.layout.item_incoming_action_message
        );
        this.outcomingQuickReplyConfig = new HolderConfig<>(
                DefaultOutcomingQuickReplyMessageViewHolder.class,
                R.layout.item_incoming_action_message
        );

        // The image-loading holder reuses the incoming image layout. Its constructor shows the GIF
        // view and hides the static image view, the reverse of what the incoming image holder does
        // with the same layout.
        this.incomingImageLoadingConfig = new HolderConfig<>(
                DefaultIncomingImageLoadingViewHolder.class,
                R.layout.item_incoming_image_message
        );
        this.incomingBlockInfoConfig = new HolderConfig<>(
                DefaultIncomingBlockInfoViewHolder.class,
                R.layout.item_incoming_block_info_message
        );

        // Every chart config except the table inflates the same service-chart layout. Each holder
        // creates its own chart view at bind time and adds it to the layout's container, so one
        // layout serves every chart kind.
        this.incomingLineChartConfig = new HolderConfig<>(
                DefaultIncomingLineChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingPieChartConfig = new HolderConfig<>(
                DefaultIncomingPieChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingAreaChartConfig = new HolderConfig<>(
                DefaultIncomingAreaChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingVerticalStackChartConfig = new HolderConfig<>(
                DefaultIncomingVerticalStackChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingRadarChartConfig = new HolderConfig<>(
                DefaultIncomingRadarChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingCombineChartConfig = new HolderConfig<>(
                DefaultIncomingCombineChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingCombineChartTrendsConfig = new HolderConfig<>(
                DefaultIncomingCombineChartTrendsViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingColumnChartConfig = new HolderConfig<>(
                DefaultIncomingColumnChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingCombineLineConfig = new HolderConfig<>(
                DefaultIncomingCombineLineChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingGaugeChartConfig = new HolderConfig<>(
                DefaultIncomingGaugeChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingCandleChartConfig = new HolderConfig<>(
                DefaultIncomingCandleViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        // The table holder has its own layout because it looks up a GemTable, header rows and
        // other views that the shared chart layout does not have.
        this.incomingTableConfig = new HolderConfig<>(
                DefaultIncomingTableViewHolder.class,
                R.layout.item_incoming_table_message
        );
        this.incomingTreeMapConfig = new HolderConfig<>(
                DefaultIncomingTreeMapViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingCombineLine100ChartConfig = new HolderConfig<>(
                DefaultIncomingCombineLine100ChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingHorizontalRankChartConfig = new HolderConfig<>(
                DefaultIncomingHorizontalRankChartViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingCombineVerticalStackChartConfig = new HolderConfig<>(
                DefaultIncomingCombineVerticalStackViewHolder.class,
                R.layout.item_incoming_service_chart
        );
        this.incomingAvailableFeatureConfig = new HolderConfig<>(
                DefaultIncomingAvailableFeaturesViewHolder.class,
                R.layout.item_incoming_feature_message
        );
        this.incomingConclusionMessageConfig = new HolderConfig<>(
                DefaultIncomingConclusionMessageViewHolder.class,
                R.layout.item_incoming_conclusion_message
        );
        this.incomingRankingInfoMessageConfig = new HolderConfig<>(
                DefaultIncomingRankingInfoViewHolder.class,
                R.layout.item_incoming_ranking_info_message
        );
    }

    /**
     * Sets incoming text message related configuration: layout and holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setIncomingTextConfig(@NonNull Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, @LayoutRes int layout) {
        // Changes the existing config object instead of creating a new one. getHolder reads holder
        // and layout only when it creates a row, so to affect every incoming text row this must
        // run before the list inflates the first one.
        this.incomingTextConfig.holder = holder;
        this.incomingTextConfig.layout = layout;

        return this;
    }

    /**
     * Sets incoming text message view holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @return current MessageHolders
     */
    public MessageHolders setIncomingTextHolder(@NonNull Class<? extends BaseMessageViewHolder<? extends IMessage>> holder) {
        // Only the holder class changes; the layout stays the default or whatever an earlier call
        // set.
        this.incomingTextConfig.holder = holder;
        return this;
    }

    /**
     * Sets incoming text message layout
     * and returns current MessageHolders to perform chain configuration
     *
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setIncomingTextLayout(@LayoutRes int layout) {
        // Only the layout changes. The current holder class must still find the views it expects,
        // such as bubble and messageText, in the new layout.
        this.incomingTextConfig.layout = layout;
        return this;
    }

    /**
     * Sets both outcoming text message related configuration: layout and holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setOutcomingTextConfig(@NonNull Class<? extends BaseMessageViewHolder<? extends IMessage>> holder, @LayoutRes int layout) {
        // Same in-place update as the incoming variant, applied to rows whose sender id matches
        // the current user.
        this.outcomingTextConfig.holder = holder;
        this.outcomingTextConfig.layout = layout;

        return this;
    }

    /**
     * Sets outcoming text message view holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @return current MessageHolders
     */
    public MessageHolders setOutcomingTextHolder(@NonNull Class<? extends BaseMessageViewHolder<? extends IMessage>> holder) {
        this.outcomingTextConfig.holder = holder;
        return this;
    }

    /**
     * Sets outcoming text message layout
     * and returns current MessageHolders to perform chain configuration
     *
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setOutcomingTextLayout(@LayoutRes int layout) {
        this.outcomingTextConfig.layout = layout;
        return this;
    }

    /**
     * Sets both incoming image message related configuration: layout and holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setIncomingImageConfig(@NonNull Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder, @LayoutRes int layout) {
        // A replacement image holder still receives MessageContentType.Image messages.
        // getContentViewType routes a message here only when getImageUrl() is not null.
        this.incomingImageConfig.holder = holder;
        this.incomingImageConfig.layout = layout;

        return this;
    }

    /**
     * Sets incoming image message view holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @return current MessageHolders
     */
    public MessageHolders setIncomingImageHolder(@NonNull Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder) {
        this.incomingImageConfig.holder = holder;
        return this;
    }

    /**
     * Sets incoming image message layout
     * and returns current MessageHolders to perform chain configuration
     *
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setIncomingImageLayout(@LayoutRes int layout) {
        this.incomingImageConfig.layout = layout;
        return this;
    }


    /**
     * Sets both outcoming image message related configuration: layout and holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setOutcomingImageConfig(@NonNull Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder, @LayoutRes int layout) {
        // Applies to sent image messages, whose view type is -132.
        this.outcomingImageConfig.holder = holder;
        this.outcomingImageConfig.layout = layout;

        return this;
    }

    /**
     * Sets outcoming image message view holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends BaseMessageViewHolder to be inflated, as parameter is received
     *               view with inflated layout from your layout resource
     * @return current MessageHolders
     */
    public MessageHolders setOutcomingImageHolder(@NonNull Class<? extends BaseMessageViewHolder<? extends MessageContentType.Image>> holder) {
        this.outcomingImageConfig.holder = holder;
        return this;
    }

    /**
     * Sets outcoming image message layout
     * and returns current MessageHolders to perform chain configuration
     *
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setOutcomingImageLayout(@LayoutRes int layout) {
        this.outcomingImageConfig.layout = layout;
        return this;
    }

    /**
     * Sets date header related configuration: layout and holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends ViewHolder to be inflated
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setDateHeaderConfig(@NonNull Class<? extends ViewHolder<Date>> holder, @LayoutRes int layout) {
        // The holder class must extend DefaultDateHeaderViewHolder even though the parameter
        // accepts any ViewHolder<Date>, because bind casts to that class to hand over the date
        // formatter.
        this.dateHeaderHolder = holder;
        this.dateHeaderLayout = layout;

        return this;
    }

    /**
     * Sets date header view holder
     * and returns current MessageHolders to perform chain configuration
     *
     * @param holder holder which extends ViewHolder to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setDateHeaderHolder(@NonNull Class<? extends ViewHolder<Date>> holder) {
        this.dateHeaderHolder = holder;
        return this;
    }

    /**
     * Sets date header layout
     * and returns current MessageHolders to perform chain configuration
     *
     * @param layout layout resource to be inflated
     * @return current MessageHolders
     */
    public MessageHolders setDateHeaderLayout(@LayoutRes int layout) {
        this.dateHeaderLayout = layout;
        return this;
    }

    /**
     * Registers custom content type
     * and returns current MessageHolders to perform chain configuration
     *
     * @param type            content type, must not be 0
     * @param holder          holder which extends BaseMessageViewHolder
     * @param incomingLayout  layout resource to be inflated as an incoming message
     * @param outcomingLayout layout resource to be inflated as an outcoming message
     * @param checker         content checker for the custom content types
     * @return current MessageHolders
     */
    public <TYPE extends MessageContentType>
    MessageHolders registerContentType(byte type,
                                       @NonNull Class<? extends BaseMessageViewHolder<TYPE>> holder,
                                       @LayoutRes int incomingLayout,
                                       @LayoutRes int outcomingLayout,
                                       @NonNull ContentChecker checker) {

        // This overload passes the same holder class for both directions, so only the inflated
        // layout differs between incoming and outgoing rows.
        return registerContentType(type, holder, incomingLayout,
                holder, outcomingLayout, checker);
    }

    /**
     * Registers custom content type
     * and returns current MessageHolders to perform chain configuration
     *
     * @param type            content type, must not be 0
     * @param incomingHolder  incoming holder which extends BaseMessageViewHolder
     * @param incomingLayout  layout resource to be inflated as an incoming message
     * @param outcomingHolder outcoming holder which extends BaseMessageViewHolder
     * @param outcomingLayout layout resource to be inflated as an outcoming message
     * @param contentChecker  content checker for the custom content types
     * @return current MessageHolders
     */
    public <TYPE extends MessageContentType>
    MessageHolders registerContentType(byte type,
                                       @NonNull Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder,
                                       @LayoutRes int incomingLayout,
                                       @NonNull Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder,
                                       @LayoutRes int outcomingLayout,
                                       @NonNull ContentChecker contentChecker) {
        // Zero is rejected because directions are told apart by sign and the negation of 0 is 0.
        // Every other byte from -128 to 127 is accepted. Registering a code twice adds a second
        // entry, but getHolder and getContentViewType both stop at the first match.
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than '0'!");
        }
        this.customContentTypes.add(new ContentTypeConfig<>(type,
                new HolderConfig<>(incomingHolder, incomingLayout),
                new HolderConfig<>(outcomingHolder, outcomingLayout)));

        // The checker is replaced, not added, so every registered code is answered by the most
        // recent checker.
        this.contentChecker = contentChecker;
        return this;
    }

    /*
    * PROTECTED METHODS
    * */

    protected ViewHolder getHolder(ViewGroup parent, int viewType, MessagesListStyle messagesListStyle) {
        // negative view types are outcoming messages; chart and info messages only exist as incoming
        switch (viewType) {
            // Incoming cases use positive codes. Only text, image, link, quick reply and action
            // also have negated outgoing cases. A sent chart, info, table, feature, conclusion or
            // loading message falls to the default branch, finds no custom type and throws, so
            // those kinds must come from a user other than the current one.
            case VIEW_TYPE_DATE_HEADER:
                return getHolder(parent, dateHeaderLayout, dateHeaderHolder, messagesListStyle);
            case VIEW_TYPE_TEXT_MESSAGE:
                return getHolder(parent, incomingTextConfig, messagesListStyle);
            case -VIEW_TYPE_TEXT_MESSAGE:
                return getHolder(parent, outcomingTextConfig, messagesListStyle);
            case VIEW_TYPE_IMAGE_LINK_MESSAGE:
                return getHolder(parent, incomingImageLinkConfig, messagesListStyle);
            case -VIEW_TYPE_IMAGE_LINK_MESSAGE:
                return getHolder(parent, outcomingImageLinkConfig, messagesListStyle);
            case VIEW_TYPE_QUICK_REPLY_MESSAGE:
                return getHolder(parent, incomingQuickReplyConfig, messagesListStyle);
            case -VIEW_TYPE_QUICK_REPLY_MESSAGE:
                return getHolder(parent, outcomingQuickReplyConfig, messagesListStyle);
            case VIEW_TYPE_IMAGE_MESSAGE:
                return getHolder(parent, incomingImageConfig, messagesListStyle);
            case -VIEW_TYPE_IMAGE_MESSAGE:
                return getHolder(parent, outcomingImageConfig, messagesListStyle);
            case VIEW_TYPE_ACTION_MESSAGE:
                return getHolder(parent, incomingActionConfig, messagesListStyle);
            case -VIEW_TYPE_ACTION_MESSAGE:
                return getHolder(parent, outcomingActionConfig, messagesListStyle);
            case VIEW_TYPE_BLOCK_INFO_MESSAGE:
                return getHolder(parent, incomingBlockInfoConfig, messagesListStyle);
            case VIEW_TYPE_RANKING_INFO_MESSAGE:
                return getHolder(parent, incomingRankingInfoMessageConfig, messagesListStyle);
            case VIEW_TYPE_LINE_CHART_MESSAGE:
                return getHolder(parent, incomingLineChartConfig, messagesListStyle);
            case VIEW_TYPE_PIE_CHART_MESSAGE:
                return getHolder(parent, incomingPieChartConfig, messagesListStyle);
            case VIEW_TYPE_AREA_CHART_MESSAGE:
                return getHolder(parent, incomingAreaChartConfig, messagesListStyle);
            case VIEW_TYPE_VERTICAL_STACK_CHART_MESSAGE:
                return getHolder(parent, incomingVerticalStackChartConfig, messagesListStyle);
            case VIEW_TYPE_RADAR_CHART_MESSAGE:
                return getHolder(parent, incomingRadarChartConfig, messagesListStyle);
            case VIEW_TYPE_COMBINE_CHART_MESSAGE:
                return getHolder(parent, incomingCombineChartConfig, messagesListStyle);
            case VIEW_TYPE_COMBINE_CHART_TRENDS:
                return getHolder(parent, incomingCombineChartTrendsConfig, messagesListStyle);
            case VIEW_TYPE_COMBINE_LINE_100_CHART_MESSAGE:
                return getHolder(parent, incomingCombineLine100ChartConfig, messagesListStyle);
            case VIEW_TYPE_COLUMN_CHART_MESSAGE:
                return getHolder(parent, incomingColumnChartConfig, messagesListStyle);
            case VIEW_TYPE_COMBINE_LINE_CHART_MESSAGE:
                return getHolder(parent, incomingCombineLineConfig, messagesListStyle);
            case VIEW_TYPE_GAUGE_CHART_MESSAGE:
                return getHolder(parent, incomingGaugeChartConfig, messagesListStyle);
            case VIEW_TYPE_CANDLE_CHART_MESSAGE:
                return getHolder(parent, incomingCandleChartConfig, messagesListStyle);
            case VIEW_TYPE_TABLE:
                return getHolder(parent, incomingTableConfig, messagesListStyle);
            case VIEW_TYPE_TREE_MAP_MESSAGE:
                return getHolder(parent, incomingTreeMapConfig, messagesListStyle);
            case VIEW_TYPE_COMBINE_VERTICAL_STACK_CHART:
                return getHolder(parent, incomingCombineVerticalStackChartConfig, messagesListStyle);
            case VIEW_TYPE_HORIZONTAL_RANKING_CHART_MESSAGE:
                return getHolder(parent, incomingHorizontalRankChartConfig, messagesListStyle);
            case VIEW_TYPE_AVAILABLE_FEATURES_MESSAGE:
                return getHolder(parent, incomingAvailableFeatureConfig, messagesListStyle);
            case VIEW_TYPE_CONCLUSION_MESSAGE:
                return getHolder(parent, incomingConclusionMessageConfig, messagesListStyle);
            case VIEW_TYPE_IMAGE_LOADING_MESSAGE:
                return getHolder(parent, incomingImageLoadingConfig, messagesListStyle);
            default:
                // Custom codes match by absolute value, and the sign of the requested code picks
                // the direction. For example, a registered 7 yields the incoming config for 7 and
                // the outgoing config for -7.
                for (ContentTypeConfig config : customContentTypes) {
                    if (Math.abs(config.type) == Math.abs(viewType)) {
                        return (viewType > 0)
                                ? getHolder(parent, config.incomingConfig, messagesListStyle)
                                : getHolder(parent, config.outcomingConfig, messagesListStyle);
                    }
                }
                // Reached for any code not handled above that no registered custom type matches,
                // including every negated built-in code without its own case.
                throw new IllegalStateException("Wrong message view type. Please, report this issue on GitHub with full stacktrace in description.");
        }
    }

    /**
     * Order matters here. Selection state and image loader are written first because onBind reads
     * them. The list-wide click listener goes on itemView next, and onBind runs last. Any holder
     * that sets its own itemView click listener in onBind therefore replaces the generic one for
     * that row.
     */
    protected void bind(ViewHolder holder, Object item, boolean isSelected, ImageLoader imageLoader, View.OnClickListener onMessageClickListener, View.OnLongClickListener onMessageLongClickListener, DateFormatter.Formatter dateHeadersFormatter, final SparseArray<MessagesListAdapter.OnMessageViewClickListener> clickListenersArray) {
        if (item instanceof IMessage) {
            BaseMessageViewHolder messageHolder = (BaseMessageViewHolder) holder;
            messageHolder.isSelected = isSelected;
            messageHolder.imageLoader = imageLoader;
            // The handler always returns true, so a long press is consumed even when no listener
            // was given and never turns into a click after release.
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onMessageLongClickListener != null) {
                        onMessageLongClickListener.onLongClick(v);
                    }
                    return true;
                }
            });
            holder.itemView.setOnClickListener(onMessageClickListener);

            // Each key is a view id inside the row, and a listener is attached only when the
            // inflated layout has that id. A new anonymous listener is installed on every bind and
            // captures the current item, so a recycled row reports the message it shows now rather
            // than an earlier one.
            for (int i = 0; i < clickListenersArray.size(); i++) {
                final int key = clickListenersArray.keyAt(i);
                View view = holder.itemView.findViewById(key);
                if (view != null) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickListenersArray.get(key).onMessageViewClick(view, (IMessage) item);
                        }
                    });
                }
            }
        } else if (item instanceof Date) {
            ((DefaultDateHeaderViewHolder) holder).dateHeadersFormatter = dateHeadersFormatter;
        }
        holder.onBind(item);
    }

    /**
     * Return view type of message item, by default the following view types supported:
     * <p>
     * for text message:     131
     * for image message:    132
     * <p>
     * can be overridden for custom view types
     *
     * @param item          message item
     * @param currentUserId id of the current user
     * @return view type of message item
     */

    protected int getViewType(Object item, String currentUserId) {
        // An item is outgoing when its sender id matches currentUserId character for character,
        // and the sign flip then makes getHolder pick the outgoing config. Any item that is not an
        // IMessage gets the date header code. For example, a Date gives 130, a received chart
        // gives its positive code, and a sent image with a URL gives -132.
        boolean isOutcoming = false;
        int viewType;
        if (item instanceof IMessage) {
            IMessage message = (IMessage) item;
            isOutcoming = message.getUser().getId().contentEquals(currentUserId);
            viewType = getContentViewType(message);
        } else {
            viewType = VIEW_TYPE_DATE_HEADER;
        }
        return isOutcoming ? -1 * viewType : viewType;
    }

    /*
    * PRIVATE METHODS
    * */

    private ViewHolder getHolder(ViewGroup parent, HolderConfig config, MessagesListStyle messagesListStyle) {
        return getHolder(parent, config.layout, config.holder, messagesListStyle);
    }

    /**
     * Inflating with the parent but attachToRoot false gives the view layout params suited to the
     * RecyclerView without adding it; the RecyclerView attaches the view itself later.
     */
    private <HOLDER extends ViewHolder> ViewHolder getHolder(ViewGroup parent, @LayoutRes int layout, Class<HOLDER> holder, MessagesListStyle devMessagesListStyle) {
        View v = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        ViewHolder viewHolder = null;
        try {
            // The holder class needs a constructor that takes exactly one View. setAccessible
            // makes non-public classes and constructors usable. Any failure, such as a missing
            // constructor or an exception thrown by the holder's constructor, is only logged, and
            // null is returned to the adapter.
            Constructor<HOLDER> constructor = holder.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            viewHolder = constructor.newInstance(v);
            // Style is applied once, when the row is created, not on every bind. Colours, sizes
            // and backgrounds set here therefore stay on the row as it is recycled between
            // messages of the same view type.
            if (viewHolder instanceof DefaultMessageViewHolder && devMessagesListStyle != null) {
                ((DefaultMessageViewHolder) viewHolder).applyStyle(devMessagesListStyle);
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        return viewHolder;
    }

    /**
     * The checks run in a fixed order and the first match wins. Image, link, quick reply and
     * action list come before custom types, and the info and chart kinds come after them. A custom
     * checker can therefore claim a chart message, but never an image message that has a URL. Each
     * kind also needs its payload to be non-null, and list kinds a non-empty list; otherwise the
     * next check is tried, ending at plain text.
     */
    private short getContentViewType(IMessage message) {
        if (message instanceof MessageContentType.Image
                && ((MessageContentType.Image) message).getImageUrl() != null) {
            return VIEW_TYPE_IMAGE_MESSAGE;
        }
        if (message instanceof MessageContentType.Link
                && ((MessageContentType.Link) message).getLinkImage() != null) {
            return VIEW_TYPE_IMAGE_LINK_MESSAGE;
        }
        // A quick reply with a null or empty action list is not routed here. It continues down the
        // checks and shows as plain text unless a later kind matches.
        if (message instanceof MessageContentType.QuickReply
                && ((MessageContentType.QuickReply) message).getActionList() != null
                && ((MessageContentType.QuickReply) message).getActionList().size() > 0) {
            return VIEW_TYPE_QUICK_REPLY_MESSAGE;
        }
        if (message instanceof MessageContentType.ActionList
                && ((MessageContentType.ActionList) message).getButtonList() != null
                && ((MessageContentType.ActionList) message).getButtonList().size() > 0) {
            return VIEW_TYPE_ACTION_MESSAGE;
        }
        // Custom types are consulted only for messages that implement MessageContentType. With at
        // least one registered type and no checker this throws, instead of letting the message
        // fall through to the built-in checks.
        if (message instanceof MessageContentType) {
            for (int i = 0; i < customContentTypes.size(); i++) {
                ContentTypeConfig config = customContentTypes.get(i);
                if (contentChecker == null) {
                    throw new IllegalArgumentException("ContentChecker cannot be null when using custom content types!");
                } else if (contentChecker.hasContentFor(message, config.type)) {
                    return (short) config.type;
                }
            }
        }
        // An ImageLoading message is routed here only when getImageResource() is not null, even
        // though the loading holder itself always shows a fixed raw GIF.
        if (message instanceof MessageContentType.ImageLoading && ((MessageContentType.ImageLoading) message).getImageResource() != null) {
            return VIEW_TYPE_IMAGE_LOADING_MESSAGE;
        }
        if (message instanceof MessageContentType.BlockInfo && ((MessageContentType.BlockInfo) message).getInfoBlock() != null) {
            return VIEW_TYPE_BLOCK_INFO_MESSAGE;
        }
        if (message instanceof MessageContentType.LineChart && ((MessageContentType.LineChart) message).getItemLineChart() != null) {
            return VIEW_TYPE_LINE_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.PieChart && ((MessageContentType.PieChart) message).getPieChart() != null) {
            return VIEW_TYPE_PIE_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.AreaChart && ((MessageContentType.AreaChart) message).getAreaChart() != null) {
            return VIEW_TYPE_AREA_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.VerticalStackChart && ((MessageContentType.VerticalStackChart) message).getStackChart() != null) {
            return VIEW_TYPE_VERTICAL_STACK_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.RadarChart && ((MessageContentType.RadarChart) message).getItemRadarChart() != null) {
            return VIEW_TYPE_RADAR_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.CombineChart && ((MessageContentType.CombineChart) message).getItemCombineChart() != null) {
            return VIEW_TYPE_COMBINE_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.CombineLine100Chart && ((MessageContentType.CombineLine100Chart) message).getItemCombineLine100Chart() != null) {
            return VIEW_TYPE_COMBINE_LINE_100_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.CombineChartTrends && ((MessageContentType.CombineChartTrends) message).getItemCombineChartTrends() != null) {
            return VIEW_TYPE_COMBINE_CHART_TRENDS;
        }
        if (message instanceof MessageContentType.TableView && ((MessageContentType.TableView) message).getItemTable() != null) {
            return VIEW_TYPE_TABLE;
        }
        if (message instanceof MessageContentType.ColumnChart && ((MessageContentType.ColumnChart) message).getItemColumnChart() != null) {
            return VIEW_TYPE_COLUMN_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.CombineLineChart && ((MessageContentType.CombineLineChart) message).getItemCombineLineChart() != null) {
            return VIEW_TYPE_COMBINE_LINE_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.GaugeChart && ((MessageContentType.GaugeChart) message).getItemGaugeChart() != null) {
            return VIEW_TYPE_GAUGE_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.CandleChart && ((MessageContentType.CandleChart) message).getItemCandleChart() != null) {
            return VIEW_TYPE_CANDLE_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.TreeMap && ((MessageContentType.TreeMap) message).getItemTreeMap() != null) {
            return VIEW_TYPE_TREE_MAP_MESSAGE;
        }
        if (message instanceof MessageContentType.CombineVerticalStackChart && ((MessageContentType.CombineVerticalStackChart) message).getItemCombineVerticalStack() != null) {
            return VIEW_TYPE_COMBINE_VERTICAL_STACK_CHART;
        }
        if (message instanceof MessageContentType.HorizontalRankChart && ((MessageContentType.HorizontalRankChart) message).getItemHorizontalStackRankingChart() != null) {
            return VIEW_TYPE_HORIZONTAL_RANKING_CHART_MESSAGE;
        }
        if (message instanceof MessageContentType.AvailableFeatureType && ((MessageContentType.AvailableFeatureType) message).getAvailableFeatures() != null) {
            return VIEW_TYPE_AVAILABLE_FEATURES_MESSAGE;
        }
        if (message instanceof MessageContentType.ConclusionType && ((MessageContentType.ConclusionType) message).getConclusionMessage() != null) {
            return VIEW_TYPE_CONCLUSION_MESSAGE;
        }
        if (message instanceof MessageContentType.RankingInfoType && ((MessageContentType.RankingInfoType) message).getRankingInfo() != null) {
            return VIEW_TYPE_RANKING_INFO_MESSAGE;
        }
        // Text is the fallback for anything not matched above, including non-content messages and
        // content messages whose payload is null.
        return VIEW_TYPE_TEXT_MESSAGE;
    }

    /*
    * INNER CLASSES
    * */

    protected class HolderConfig<T extends IMessage> {
        /**
         * Holder class and layout are mutable, and the setters of the enclosing class write them
         * in place. HolderConfig is a non-static inner class, so every config belongs to one
         * MessageHolders instance.
         */
        protected Class<? extends BaseMessageViewHolder<? extends T>> holder;
        @LayoutRes
        protected int layout;

        public HolderConfig(Class<? extends BaseMessageViewHolder<? extends T>> holder, int layout) {
            this.holder = holder;
            this.layout = layout;
        }
    }

    /**
     * Record for one custom kind: its byte code and one HolderConfig for each direction. Entries
     * are created by registerContentType and never removed.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static class ContentTypeConfig<TYPE extends MessageContentType> {
        private byte type;
        private HolderConfig<TYPE> incomingConfig;
        private HolderConfig<TYPE> outcomingConfig;

        private ContentTypeConfig(byte type,
                                  HolderConfig<TYPE> incomingConfig,
                                  HolderConfig<TYPE> outcomingConfig) {
            this.type = type;
            this.incomingConfig = incomingConfig;
            this.outcomingConfig = outcomingConfig;
        }
    }

    /**
     * Called by getContentViewType with each registered code in turn until it returns true. It
     * only sees MessageContentType messages that were not already routed as image, link, quick
     * reply or action list.
     */
    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    /**
     * Base of every message holder. isSelected and imageLoader are written by MessageHolders.bind
     * just before onBind, so they are valid inside onBind but not yet set in the constructor.
     */
    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends ViewHolder<MESSAGE> {

        boolean isSelected;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            super(itemView);
        }

        public boolean isSelected() {
            return this.isSelected;
        }

        /**
         * Reads the adapter's static flag, so the value describes the list's current mode, not
         * anything stored on this row.
         */
        public boolean isSelectionModeEnabled() {
            return MessagesListAdapter.isSelectionModeEnabled;
        }

        public ImageLoader getImageLoader() {
            return this.imageLoader;
        }

        /**
         * Sets the text view's links to non-clickable, which stops it from installing a
         * LinkMovementMethod by itself when an auto-link mask finds links in new text. Link taps
         * then go only through the movement method set below, which checks selection mode first.
         */
        protected void configureLinksBehavior(final TextView text) {
            text.setLinksClickable(false);
            text.setMovementMethod(new LinkMovementMethod() {
                @Override
                public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
                    // links only react outside selection mode; the item view always gets the touch too
                    boolean isTouchHandled = false;
                    if (!MessagesListAdapter.isSelectionModeEnabled) {
                        isTouchHandled = super.onTouchEvent(widget, buffer, event);
                    }
                    // Forwarding the raw event lets the row's own click, long-click and
                    // pressed-state handling work while the text view holds the touch. The return
                    // value only reports whether a link used the event.
                    itemView.onTouchEvent(event);
                    return isTouchHandled;
                }
            });
        }
    }

    /**
     * Marker for holders that take a MessagesListStyle. getHolder calls applyStyle once, right
     * after the holder is constructed, when a style is given.
     */
    interface DefaultMessageViewHolder {
        void applyStyle(MessagesListStyle style);
    }

    /**
     * Shows a date row. The text comes from the formatter handed over in bind, or else from a
     * format string taken from the style.
     */
    public static class DefaultDateHeaderViewHolder extends ViewHolder<Date> implements DefaultMessageViewHolder {

        protected TextView text;
        protected DateFormatter.Formatter dateHeadersFormatter;
        protected String dateFormat;

        public DefaultDateHeaderViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(Date date) {
            // A non-null result from the formatter wins. Otherwise dateFormat is used, and it
            // falls back to the day-month-year template when no style was applied, for example
            // when getHolder got a null style.
            if (text != null) {
                String formattedDate = null;
                if (dateHeadersFormatter != null) formattedDate = dateHeadersFormatter.format(date);
                if (dateFormat == null) dateFormat = DateFormatter.Template.STRING_DAY_MONTH_YEAR.get();
                text.setText(formattedDate == null ? DateFormatter.format(date, dateFormat) : formattedDate);
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (text != null) {
                text.setTextColor(style.getDateHeaderTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getDateHeaderTextSize());
                text.setTypeface(text.getTypeface(), style.getDateHeaderTextStyle());
                text.setPadding(style.getDateHeaderPadding(), style.getDateHeaderPadding(),
                        style.getDateHeaderPadding(), style.getDateHeaderPadding());
            }
            // A style without its own date format resets to the same default template onBind would
            // use, so the header never formats with a null pattern.
            dateFormat = style.getDateHeaderFormat();
            dateFormat = (dateFormat == null) ? DateFormatter.Template.STRING_DAY_MONTH_YEAR.get() : dateFormat;
        }
    }

    /**
     * Shared time and avatar handling for incoming rows. Both views are optional: layouts without
     * messageTime or messageUserAvatar simply skip those parts.
     */
    public abstract static class BaseIncomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE>
            implements DefaultMessageViewHolder {

        protected ImageView userAvatar;
        protected TextView time;

        public BaseIncomingMessageViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.messageTime);
            userAvatar = (ImageView) itemView.findViewById(R.id.messageUserAvatar);
        }

        @Override
        public void onBind(MESSAGE message) {
            // Visibility is reset to VISIBLE on every bind. Subclasses that hide the time do so
            // after calling super.onBind, so their own choice is the one that remains.
            if (time != null) {
                time.setVisibility(View.VISIBLE);
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
            // The avatar string is read as a drawable resource id: "42" loads resource 42. Any
            // non-numeric text fails to parse, is logged, and shows the default chat-head
            // drawable. A null or empty avatar hides the view.
            if (userAvatar != null) {
                boolean isAvatarExists = message.getUser().getAvatar() != null
                        && !message.getUser().getAvatar().isEmpty();

                userAvatar.setVisibility(isAvatarExists ? View.VISIBLE : View.GONE);
                if (isAvatarExists) {
                    int imageUrl;
                    try {
                        imageUrl = Integer.parseInt(message.getUser().getAvatar());
                    } catch (Exception e) {
                        imageUrl = R.drawable.ic_einstein_chat_head;
                        Logger.log(e);
                    }
                    Glide.with(itemView.getContext()).load(imageUrl).into(userAvatar);
                }
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getIncomingTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getIncomingTimeTextStyle());
            }
            if (userAvatar != null) {
                // Sizes are written straight into the existing layout params. Because getHolder
                // styles the row before it is first laid out, no extra layout request is made
                // here.
                userAvatar.getLayoutParams().width = style.getIncomingAvatarWidth();
                userAvatar.getLayoutParams().height = style.getIncomingAvatarHeight();
            }
        }
    }

    /**
     * Incoming text bubble. The selection state and text are refreshed on every bind, and the
     * colours, link mask and link touch behaviour come from the style once at creation.
     */
    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public IncomingTextMessageViewHolder(View itemView) {
            super(itemView);
            bubble = (ViewGroup) itemView.findViewById(R.id.bubble);
            text = (TextView) itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            // The selected flag is set on every bind because a recycled bubble may still carry the
            // selected state of the message it showed before.
            if (bubble != null) bubble.setSelected(isSelected());
            if (text != null) text.setText(message.getText());
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (bubble != null) {
                ViewCompat.setBackground(bubble, style.getIncomingBubbleDrawable());
            }
            if (text != null) {
                text.setTextColor(style.getIncomingTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTextSize());
                text.setTypeface(text.getTypeface(), style.getIncomingTextStyle());
                // The auto-link mask and link colour are set once at creation. setText in onBind
                // then marks links using this mask, and configureLinksBehavior decides when taps
                // on them count.
                text.setAutoLinkMask(style.getTextAutoLinkMask());
                text.setLinkTextColor(style.getIncomingTextLinkColor());
                configureLinksBehavior(text);
            }
        }
    }

    /**
     * Outgoing text bubble. The bind logic mirrors the incoming one, but the time only gets its
     * text here because the outgoing base class never changes its visibility.
     */
    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ViewGroup bubble;
        protected TextView text;

        public OutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
            bubble = (ViewGroup) itemView.findViewById(R.id.bubble);
            text = (TextView) itemView.findViewById(R.id.messageText);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (bubble != null) bubble.setSelected(isSelected());
            if (text != null) text.setText(message.getText());
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (bubble != null) {
                ViewCompat.setBackground(bubble, style.getOutcomingBubbleDrawable());
            }
            if (text != null) {
                text.setTextColor(style.getOutcomingTextColor());
                text.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTextSize());
                text.setTypeface(text.getTypeface(), style.getOutcomingTextStyle());
                text.setAutoLinkMask(style.getTextAutoLinkMask());
                text.setLinkTextColor(style.getOutcomingTextLinkColor());
                configureLinksBehavior(text);
            }
        }
    }

    /**
     * Incoming image row. The image is loaded with Glide from a resource id stored as text in the
     * image URL field.
     */
    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public IncomingImageMessageViewHolder(View itemView) {
            super(itemView);
            // The layout is shared with the loading holder, so this holder shows the static image
            // view and hides the GIF view. A replacement layout must contain R.id.image_loading;
            // otherwise construction throws, and getHolder logs the error and returns null.
            image = (ImageView) itemView.findViewById(R.id.image);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
            image.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.image_loading).setVisibility(View.GONE);
            if (image != null) {
                // RoundedImageView gets three rounded corners. Incoming holders pass 0 as the
                // fourth corner argument and outgoing ones as the third, so the square corner
                // differs by direction.
                if (image instanceof com.torrarex.chatlib.chatkit.utils.RoundedImageView) {
                    ((RoundedImageView) image).setCorners(R.dimen.message_bubble_corners_radius,
                            R.dimen.message_bubble_corners_radius, R.dimen.message_bubble_corners_radius, 0);
                }
            }
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null) {
                // getImageUrl must hold a decimal resource id such as "123". Any other text makes
                // parseInt throw NumberFormatException out of onBind.
                int imageUrl = Integer.parseInt(message.getImageUrl());
                Glide.with(itemView.getContext()).load(imageUrl).into(image);
            }
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getIncomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingImageTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getIncomingImageTimeTextStyle());
            }
            if (imageOverlay != null) {
                ViewCompat.setBackground(imageOverlay, style.getIncomingImageOverlayDrawable());
            }
        }
    }

    /**
     * Outgoing image row. It shows a resource id parsed from the image URL field and always hides
     * the time.
     */
    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public OutcomingImageMessageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image_message);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
            image.setVisibility(View.VISIBLE);
            if (image != null) {
                if (image instanceof com.torrarex.chatlib.chatkit.utils.RoundedImageView) {
                    ((RoundedImageView) image).setCorners(R.dimen.message_bubble_corners_radius,
                            R.dimen.message_bubble_corners_radius, 0, R.dimen.message_bubble_corners_radius);
                }
            }
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null) {
                // The id is set directly with setImageResource, not through Glide, so decoding
                // happens on the UI thread during the bind.
                int id = Integer.parseInt(message.getImageUrl());
                image.setImageResource(id);
            }
            // Hidden on every bind, after the base class has written the time text, so outgoing
            // image rows never show a time.
            time.setVisibility(View.GONE);
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getOutcomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingImageTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getOutcomingImageTimeTextStyle());
            }
            if (imageOverlay != null) {
                ViewCompat.setBackground(imageOverlay, style.getOutcomingImageOverlayDrawable());
            }
        }
    }

    /**
     * Shows an animated loading GIF in place of an incoming image, using the GIF view from the
     * shared image layout.
     */
    public static class IncomingImageLoadingViewHolder<MESSAGE extends MessageContentType.ImageLoading>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ImageView imageLoading;
        protected View imageOverlay;

        public IncomingImageLoadingViewHolder(View itemView) {
            super(itemView);
            imageLoading = (GifImageView) itemView.findViewById(R.id.image_loading);
            imageLoading.setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.image).setVisibility(View.GONE);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (imageLoading != null && context != null) {
                try {
                    // A new GifDrawable is decoded from the raw resource on each bind, so every
                    // loading row animates its own copy. It needs the static application context.
                    // When that is null the view keeps whatever drawable it had before, and an
                    // IOException is only logged.
                    GifDrawable gifFromResource = new GifDrawable(context.getResources(), R.raw.ic_chat_loading);
                    imageLoading.setImageDrawable(gifFromResource);
                } catch (IOException e) {
                    Logger.log(e);
                }
            }
            if (time != null) {
                time.setVisibility(View.GONE);
            }
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getIncomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingImageTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getIncomingImageTimeTextStyle());
            }
            if (imageOverlay != null) {
                ViewCompat.setBackground(imageOverlay, style.getIncomingImageOverlayDrawable());
            }
        }
    }

    /**
     * Shows a conclusion card with title, description, footer and an icon loaded by Glide. A tap
     * on the whole row reports the bound conclusion model.
     */
    public static class IncomingConclusionMessageViewHolder<MESSAGE extends MessageContentType.ConclusionType> extends BaseIncomingMessageViewHolder<MESSAGE> {

        private TextView txtTitle;
        private TextView txtDescription;
        private ImageView imgIcon;
        private TextView txtFooter;

        public IncomingConclusionMessageViewHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txt_title_conclusion);
            txtDescription = (TextView) itemView.findViewById(R.id.txt_description_conclusion);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_icon_conclusion);
            txtFooter = (TextView) itemView.findViewById(R.id.txt_footer);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            final ConclusionMessage conclusionMessage = message.getConclusionMessage();
            // getConclusionMessage() is not null here because getContentViewType only picks this
            // type when it is. The text views are not null-checked, so the layout must contain all
            // four ids.
            txtTitle.setText(conclusionMessage.getTitle());
            txtDescription.setText(conclusionMessage.getDescription());
            txtFooter.setText(conclusionMessage.getFooter());
            Glide.with(itemView.getContext()).load(conclusionMessage.getIcon()).into(imgIcon);
            // This replaces the list-wide click listener that bind set just before onBind. The
            // captured conclusionMessage is the one bound now, so a recycled row reports its
            // current card.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemConclusionClick(conclusionMessage);
                    }
                }
            });
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming row with a horizontal list of available features and no time. The layout manager is
     * set once in the constructor and a new adapter on every bind.
     */
    public static class IncomingAvailableFeaturesViewHolder<MESSAGE extends MessageContentType.AvailableFeatureType> extends BaseIncomingMessageViewHolder<MESSAGE> {
        public RecyclerView mRecycler;

        public IncomingAvailableFeaturesViewHolder(View itemView) {
            super(itemView);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
            mRecycler.setHasFixedSize(true);
            // The layout manager is built with the static application context rather than the
            // row's context, so a MessageHolders must have been constructed first.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycler.setLayoutManager(linearLayoutManager);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            // A fresh adapter on each bind carries the current static feature-click listener and
            // the list of the message being bound.
            AvailableFeatureAdapter adapter = new AvailableFeatureAdapter(message.getAvailableFeatures(), onItemAvailableFeatureClick);
            mRecycler.setAdapter(adapter);
            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getIncomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingImageTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getIncomingImageTimeTextStyle());
            }
        }
    }

    /**
     * Base for outgoing rows, which only show the send time. onBind writes the time text but never
     * its visibility; the outgoing image holder hides it afterwards.
     */
    public abstract static class BaseOutcomingMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE>
            implements DefaultMessageViewHolder {


        protected TextView time;

        public BaseOutcomingMessageViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.messageTime);
        }

        @Override
        public void onBind(MESSAGE message) {
            if (time != null) {
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getOutcomingTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getOutcomingTimeTextStyle());
            }
        }
    }

    /**
     * Incoming link-preview image. It is loaded through the adapter's ImageLoader, which bind sets
     * before onBind.
     */
    public static class IncomingImageLinkMessageViewHolder<MESSAGE extends MessageContentType.Link>
            extends BaseIncomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public IncomingImageLinkMessageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
            image.setVisibility(View.VISIBLE);
            if (image != null) {
                if (image instanceof com.torrarex.chatlib.chatkit.utils.RoundedImageView) {
                    ((RoundedImageView) image).setCorners(R.dimen.message_bubble_corners_radius,
                            R.dimen.message_bubble_corners_radius, R.dimen.message_bubble_corners_radius, 0);
                }
            }
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            // Without an ImageLoader no load happens, and a recycled row keeps the image it showed
            // before.
            if (image != null && imageLoader != null) imageLoader.loadImage(image, message.getLinkImage());
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getIncomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingImageTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getIncomingImageTimeTextStyle());
            }
            if (imageOverlay != null) {
                ViewCompat.setBackground(imageOverlay, style.getIncomingImageOverlayDrawable());
            }
        }
    }

    /**
     * Outgoing link-preview image. It binds like the incoming one but uses the outgoing corner
     * shape and the outgoing time style.
     */
    public static class OutcomingImageLinkMessageViewHolder<MESSAGE extends MessageContentType.Link>
            extends BaseOutcomingMessageViewHolder<MESSAGE> {

        protected ImageView image;
        protected View imageOverlay;

        public OutcomingImageLinkMessageViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            imageOverlay = itemView.findViewById(R.id.imageOverlay);
            image.setVisibility(View.VISIBLE);
            if (image != null) {
                if (image instanceof com.torrarex.chatlib.chatkit.utils.RoundedImageView) {
                    ((RoundedImageView) image).setCorners(R.dimen.message_bubble_corners_radius,
                            R.dimen.message_bubble_corners_radius, 0, R.dimen.message_bubble_corners_radius);
                }
            }
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            if (image != null && imageLoader != null) imageLoader.loadImage(image, message.getLinkImage());
            if (imageOverlay != null) imageOverlay.setSelected(isSelected());
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
            if (time != null) {
                time.setTextColor(style.getOutcomingImageTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getOutcomingImageTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getOutcomingImageTimeTextStyle());
            }
            if (imageOverlay != null) {
                ViewCompat.setBackground(imageOverlay, style.getOutcomingImageOverlayDrawable());
            }
        }
    }

    /**
     * Base for rows built on the shared service-chart layout. The constructor finds the title,
     * filter, unit, legend, container and other views by id, and onBind clears the chart container
     * and sets time and avatar.
     */
    public abstract static class BaseIncomingChartMessageViewHolder<MESSAGE extends IMessage>
            extends BaseMessageViewHolder<MESSAGE>
            implements DefaultMessageViewHolder {

        public TextView mNameTv;
        public TextView mFilterTv;
        public TextView mUnitTv;
        public TextView mUnitRightTv;
        public RecyclerView mLegendRv;
        public RelativeLayout mChartContainer;
        public RelativeLayout mWaterMarkContainer;
        public TextView tvPercent;
        public RecyclerView mViewTypeRv;
        public View layoutDraggable;
        public View layoutContent;
        protected ImageView userAvatar;
        protected TextView time;

        public BaseIncomingChartMessageViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.messageTime);
            userAvatar = itemView.findViewById(R.id.messageUserAvatar);
            mNameTv = (TextView) itemView.findViewById(R.id.item_services_chart_name_tv);
            mFilterTv = (TextView) itemView.findViewById(R.id.item_services_chart_filter_tv);
            mUnitTv = (TextView) itemView.findViewById(R.id.item_service_chart_unit_tv);
            mUnitRightTv = (TextView) itemView.findViewById(R.id.item_service_chart_unit_right_tv);
            mLegendRv = (RecyclerView) itemView.findViewById(R.id.item_services_chart_legend);
            mChartContainer = (RelativeLayout) itemView.findViewById(R.id.item_services_chart_container);
            mWaterMarkContainer = itemView.findViewById(R.id.water_mark_chart_container);
            tvPercent = itemView.findViewById(R.id.xephang_don_vi_tv);
            mViewTypeRv = itemView.findViewById(R.id.item_services_chart_view_type_recycler_view);
            layoutDraggable = itemView.findViewById(R.id.layout_draggable);
            layoutContent = itemView.findViewById(R.id.layout_content);
        }

        @Override
        public void onBind(MESSAGE message) {
            // Clearing first keeps charts from piling up in recycled rows. Chart holders that call
            // super.onBind then add a new chart view to this container.
            mChartContainer.removeAllViews();
            if (time != null) {
                time.setVisibility(View.VISIBLE);
                time.setText(DateFormatter.format(message.getCreatedAt(), DateFormatter.Template.TIME));
            }
            if (userAvatar != null) {
                // Unlike BaseIncomingMessageViewHolder, this avatar check also requires an
                // ImageLoader, even though Glide does the loading, so the avatar stays hidden when
                // bind got no loader.
                boolean isAvatarExists = imageLoader != null && message.getUser().getAvatar() != null
                        && !message.getUser().getAvatar().isEmpty();

                userAvatar.setVisibility(isAvatarExists ? View.VISIBLE : View.GONE);
                if (isAvatarExists) {
                    int imageUrl;
                    try {
                        imageUrl = Integer.parseInt(message.getUser().getAvatar());
                    } catch (Exception e) {
                        imageUrl = R.drawable.ic_einstein_chat_head;
                        Logger.log(e);
                    }
                    Glide.with(itemView.getContext()).load(imageUrl).into(userAvatar);
                }
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            if (time != null) {
                time.setTextColor(style.getIncomingTimeTextColor());
                time.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.getIncomingTimeTextSize());
                time.setTypeface(time.getTypeface(), style.getIncomingTimeTextStyle());
            }
            if (userAvatar != null) {
                userAvatar.getLayoutParams().width = style.getIncomingAvatarWidth();
                userAvatar.getLayoutParams().height = style.getIncomingAvatarHeight();
            }
        }
    }

    /*
     * Info Block
     * */
    public static class IncomingBlockInfoViewHolder<MESSAGE extends MessageContentType.BlockInfo>
            extends BaseIncomingMessageViewHolder<MESSAGE> {
        /**
         * Info block row: report name, filter subtitle, main value with unit, a proportion bar for
         * plan and percent, and a two-column grid of extra details.
         */
        public TextView targetNameTv;
        public TextView labelInfoTv;
        public TextView valueTv;
        public TextView unitTv;
        public ProportionView proportionV;
        public RecyclerView subBlockInfoRv;
        public RelativeLayout layoutContainer;

        public IncomingBlockInfoViewHolder(View itemView) {
            super(itemView);
            targetNameTv = itemView.findViewById(R.id.target_name_tv);
            labelInfoTv = itemView.findViewById(R.id.label_info_tv);
            valueTv = itemView.findViewById(R.id.value_tv);
            unitTv = itemView.findViewById(R.id.unit_tv);
            proportionV = itemView.findViewById(R.id.perform_value_pv);
            subBlockInfoRv = itemView.findViewById(R.id.sub_block_rv);
            layoutContainer = itemView.findViewById(R.id.layout_container);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            InfoBlock infoBlock = message.getInfoBlock();
            // A null block hides the row and skips all further binding.
            if (infoBlock == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            String reportName = infoBlock.getReportName();
            if (reportName != null && !reportName.isEmpty()) {
                targetNameTv.setVisibility(View.VISIBLE);
                targetNameTv.setText(reportName);
            } else {
                targetNameTv.setVisibility(View.GONE);
            }

            if (infoBlock.getFilterMetadata() != null) {
                String filter = infoBlock.getFilterMetadata().getSubTitleChart();
                labelInfoTv.setText(StringUtils.checkNullString(filter));
            } else {
                labelInfoTv.setText("");
            }

            MainBlock mainBlock = infoBlock.getMainBlock();
            if (mainBlock != null) {
                proportionV.setVisibility(View.VISIBLE);
                unitTv.setText(StringUtils.checkNullString(infoBlock.getUnit()));
                valueTv.setText(StringUtils.checkNullString(mainBlock.getPerformValue()));
                // The bar label combines plan and percent. A plan of "500" with a percent gives
                // "500 (", the formatted percent and ")". An empty or null plan gives the
                // formatted percent alone. A result that StringUtils.isEmptyNA judges empty hides
                // the bar.
                if (mainBlock.getPlanValue() != null || mainBlock.getPerformPercent() != null) {
                    String value = "";
                    if (mainBlock.getPlanValue() != null && !"".equals(mainBlock.getPlanValue())) {
                        value += mainBlock.getPlanValue();

                        if (mainBlock.getPerformPercent() != null) {
                            value += " (" + NumberUtils.formatPercentWithCheckEmpty(itemView.getContext(), mainBlock.getPerformPercent()) + ")";
                        }
                    } else {
                        value += StringUtils.checkNullString(NumberUtils.formatPercentWithCheckEmpty(itemView.getContext(), mainBlock.getPerformPercent()));
                    }

                    if (!StringUtils.isEmptyNA(value)) {
                        proportionV.setText(value);
                        proportionV.setPercentComplete(mainBlock.getPerformPercent());
                        proportionV.setColor(Color.parseColor(mainBlock.getPerformColor()));
                    } else {
                        proportionV.setVisibility(View.GONE);
                    }
                } else {
                    proportionV.setVisibility(View.GONE);
                }
            } else {
                unitTv.setText("");
                valueTv.setText("");
                proportionV.setVisibility(View.GONE);
            }

            // The detail list is set up on every bind before its adapter is swapped. A null list
            // hides it instead of keeping the details of an earlier block.
            RecyclerUtils.setupVertical(subBlockInfoRv, 2);
            if (infoBlock.getOtherInfo() != null) {
                subBlockInfoRv.setVisibility(View.VISIBLE);
                subBlockInfoRv.setAdapter(new AreaDetailsAdapter(infoBlock.getOtherInfo()));
            } else {
                subBlockInfoRv.setVisibility(View.GONE);
            }
            // Hidden after super.onBind has shown it, so info block rows never show a time.
            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /*
     * Ranking Info
     * */
    public static class IncomingRankingInfoViewHolder<MESSAGE extends MessageContentType.RankingInfoType>
            extends BaseIncomingMessageViewHolder<MESSAGE> {
        /**
         * Ranking row: title, unit, one or two rank panels each with current rank, last rank,
         * level and a trend arrow, and a detail grid. A tap on the row reports the message
         * payload.
         */
        public TextView valueTv;
        public TextView unitTv;
        public RecyclerView subBlockInfoRv;
        public RelativeLayout layoutContainer;

        View infoBlockMainXepHang;

        View infoBlockMainXepHang1;
        TextView txtInfoBlockMainRank1;
        TextView txtUnit1;
        TextView txtYesterdayRank1;

        TextView txtInfoBlockMainRank2;
        TextView txtUnit2;
        TextView txtYesterdayRank2;

        ImageView imgDelta1;
        ImageView imgDelta2;
        TextView txtLevel2;
        TextView txtLevel1;
        TextView txtSubtitle;

        public IncomingRankingInfoViewHolder(View itemView) {
            super(itemView);
            valueTv = itemView.findViewById(R.id.value_tv_ranking);
            unitTv = itemView.findViewById(R.id.unit_tv_ranking);
            subBlockInfoRv = itemView.findViewById(R.id.sub_block_rv_ranking);
            layoutContainer = itemView.findViewById(R.id.layout_container_ranking);

            infoBlockMainXepHang = itemView.findViewById(R.id.info_block_main_xep_hang);

            infoBlockMainXepHang1 = itemView.findViewById(R.id.main_block_xep_hang_1);
            txtInfoBlockMainRank1 = itemView.findViewById(R.id.txt_rank_1);
            txtUnit1 = itemView.findViewById(R.id.txt_unit_1);
            txtYesterdayRank1 = itemView.findViewById(R.id.txt_yesterday_ranking_1);

            txtInfoBlockMainRank2 = itemView.findViewById(R.id.txt_rank_2);
            txtUnit2 = itemView.findViewById(R.id.txt_unit_2);
            txtYesterdayRank2 = itemView.findViewById(R.id.txt_yesterday_ranking_2);
            imgDelta1 = itemView.findViewById(R.id.img_delta_1);
            imgDelta2 = itemView.findViewById(R.id.img_delta_2);
            txtLevel2 = itemView.findViewById(R.id.txt_level_2);
            txtLevel1 = itemView.findViewById(R.id.txt_level_1);
            txtSubtitle = itemView.findViewById(R.id.txt_subtitle);
        }

        @Override
        public void onBind(MESSAGE message) {
            super.onBind(message);
            InfoBlock info = message.getRankingInfo();
            if (info == null) {
                itemView.setVisibility(View.GONE);
                return;
            }
            String reportName = info.getReportName();
            if (reportName != null && !reportName.isEmpty()) {
                valueTv.setVisibility(View.VISIBLE);
                valueTv.setText(reportName);
            } else {
                valueTv.setVisibility(View.GONE);
            }
            if (info.getUnit() != null && !info.getUnit().isEmpty()) {
                unitTv.setVisibility(View.VISIBLE);
                unitTv.setText(info.getUnit());
            } else {
                unitTv.setVisibility(View.GONE);
            }

            List<InfoBlock.RankingInfoMainBlock> rankingBlock = info.getRankingBlock();
            if (rankingBlock != null && rankingBlock.size() > 0) {
                infoBlockMainXepHang.setVisibility(View.VISIBLE);
                InfoBlock.RankingInfoMainBlock rankingInfoMainBlock = null;
                InfoBlock.RankingInfoMainBlock rankingInfoMainBlock1 = null;
                // One block fills the second panel and hides the first, with larger text (14 and
                // 23 sp). Two blocks put index 1 in the second panel and index 0 in the first,
                // both at 13 and 19 sp. With three or more blocks neither variable is set, so the
                // panel stays visible but no slot is filled again.
                if (rankingBlock.size() == 1) {
                    infoBlockMainXepHang1.setVisibility(View.GONE);
                    rankingInfoMainBlock = rankingBlock.get(0);
                    txtUnit2.setTextSize(14);
                    txtInfoBlockMainRank2.setTextSize(23);
                } else if (rankingBlock.size() == 2) {
                    infoBlockMainXepHang1.setVisibility(View.VISIBLE);
                    rankingInfoMainBlock = rankingBlock.get(1);
                    rankingInfoMainBlock1 = rankingBlock.get(0);

                    txtUnit2.setTextSize(13);
                    txtUnit1.setTextSize(13);
                    txtInfoBlockMainRank2.setTextSize(19);
                    txtInfoBlockMainRank1.setTextSize(19);
                }

                if (rankingInfoMainBlock != null) {
                    if (!StringUtils.isEmpty(rankingInfoMainBlock.getUnit())) {
                        txtUnit2.setVisibility(View.VISIBLE);
                        txtUnit2.setText(rankingInfoMainBlock.getUnit());
                    } else {
                        txtUnit2.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(rankingInfoMainBlock.getLevel())) {
                        txtLevel2.setVisibility(View.VISIBLE);
                        txtLevel2.setText(rankingInfoMainBlock.getLevel());
                    } else {
                        txtLevel2.setVisibility(View.GONE);
                    }
                    txtInfoBlockMainRank2.setText(rankingInfoMainBlock.getCurrentRank());
                    txtYesterdayRank2.setText(rankingInfoMainBlock.getLastRank());

                    // The trend arrow comes from the trimmed delta text. "-3" gives the red down
                    // arrow and " 2 " the green up arrow. "0", a null delta or any non-number
                    // becomes 0 and gives the unchanged icon; parse failures are also logged.
                    int deltaRank;
                    try {
                        deltaRank = Integer.parseInt(rankingInfoMainBlock.getDeltaRank().trim());
                    } catch (Exception e) {
                        deltaRank = 0;
                        Logger.log(e);
                    }
                    if (deltaRank < 0) {
                        imgDelta2.setImageResource(R.drawable.ic_triangle_down_red);
                    } else if (deltaRank > 0) {
                        imgDelta2.setImageResource(R.drawable.ic_triangle_up_green);
                    } else {
                        imgDelta2.setImageResource(R.drawable.ic_keep_delta);
                    }
                }

                // Filled only in the two-block case, from index 0. The same unit, level, rank and
                // arrow rules apply as for the second panel.
                if (rankingInfoMainBlock1 != null) {
                    if (!StringUtils.isEmpty(rankingInfoMainBlock1.getUnit())) {
                        txtUnit1.setVisibility(View.VISIBLE);
                        txtUnit1.setText(rankingInfoMainBlock1.getUnit());
                    } else {
                        txtUnit1.setVisibility(View.GONE);
                    }

                    if (!StringUtils.isEmpty(rankingInfoMainBlock1.getLevel())) {
                        txtLevel1.setVisibility(View.VISIBLE);
                        txtLevel1.setText(rankingInfoMainBlock1.getLevel());
                    } else {
                        txtLevel1.setVisibility(View.GONE);
                    }
                    txtInfoBlockMainRank1.setText(rankingInfoMainBlock1.getCurrentRank());
                    txtYesterdayRank1.setText(rankingInfoMainBlock1.getLastRank());

                    int deltaRank;
                    try {
                        deltaRank = Integer.parseInt(rankingInfoMainBlock1.getDeltaRank().trim());
                    } catch (Exception e) {
                        deltaRank = 0;
                        Logger.log(e);
                    }

                    if (deltaRank < 0) {
                        imgDelta1.setImageResource(R.drawable.ic_triangle_down_red);
                    } else if (deltaRank > 0) {
                        imgDelta1.setImageResource(R.drawable.ic_triangle_up_green);
                    } else {
                        imgDelta1.setImageResource(R.drawable.ic_keep_delta);
                    }
                }

            } else {
                infoBlockMainXepHang.setVisibility(View.GONE);
            }
            // The detail grid is set up again on each bind. When other info is missing, it is
            // hidden rather than left showing data from a previous message.
            RecyclerUtils.setupVertical(subBlockInfoRv, 2);
            if (info.getOtherInfo() != null) {
                subBlockInfoRv.setVisibility(View.VISIBLE);
                subBlockInfoRv.setAdapter(new AreaDetailsAdapter(info.getOtherInfo()));
                subBlockInfoRv.setAdapter(new AreaDetailsAdapter(info.getOtherInfo()));
            } else {
                subBlockInfoRv.setVisibility(View.GONE);
            }

            // Reports the raw payload, not the ranking block, to the chart-click callback. This
            // replaces the list-wide listener set in bind.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemChartClick(message.getPayload());
                    }
                }
            });

            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /*
     * SERVICE CHART
     * */
    public static class IncomingLineChartViewHolder<MESSAGE extends MessageContentType.LineChart>
            extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        /**
         * Incoming line chart. Every bind builds a new GemLineChart with legends and the hold
         * action from the line DTO, and a tap on the row reports the payload.
         */
        public IncomingLineChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            mLegendRv.setVisibility(View.VISIBLE);
            ItemLineChartServiceDTO itemLineChart = message.getItemLineChart();
            mNameTv.setText(itemLineChart.getChartTitle());
            // getFilterMetadata() is used without a null check, so a line chart DTO must always
            // carry filter metadata.
            mFilterTv.setText(itemLineChart.getFilterMetadata().getSubTitleChart());
            mUnitTv.setText(itemLineChart.getValueUnit());
            GemLineChart gemLineChart = new GemLineChart(itemView.getContext());
            // A new chart view, 200 dp tall, is created on every bind because the base onBind has
            // just removed the previous one.
            gemLineChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ChatHeadUtils.dpToPx(itemView.getContext(), 200)));
            mChartContainer.addView(gemLineChart);
            // Binding comes before the hold action, the marker and the x-axis settings, so those
            // settings are applied to the bound chart and are the final ones.
            LineChartUtils.bindServiceDataAreaChart(gemLineChart, itemLineChart.getLineData(), itemLineChart.getDates(), itemLineChart.getListLegends(), null, false, null);
            LineChartUtils.setupActionHoldLineChart(gemLineChart, mChartContainer, itemLineChart);
            gemLineChart.setMarker(null);
            gemLineChart.getXAxis().setDrawLabels(true);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemChartClick(message.getPayload());
                    }
                }
            });

            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming pie chart. It builds a new 200 dp PieChart each bind and fills the name, unit and
     * filter texts from the pie DTO.
     */
    public static class IncomingPieChartViewHolder<MESSAGE extends MessageContentType.PieChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingPieChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            mLegendRv.setVisibility(View.VISIBLE);
            ItemPieChartService pieChart = message.getPieChart();
            mNameTv.setText(pieChart.getChartName());
            mUnitTv.setText(pieChart.getUnit());
            mFilterTv.setText(pieChart.getFilterMetadata().getSubTitleChart());
            PieChart gemPieChart = new PieChart(itemView.getContext());
            gemPieChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ChatHeadUtils.dpToPx(itemView.getContext(), 200)));
            mChartContainer.addView(gemPieChart);
            // PieChartUtils receives the container as well as the chart, which it can use for the
            // pop-up shown when a slice is held.
            PieChartUtils.bindServiceDataPieChart(gemPieChart, pieChart, null, mChartContainer, null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemChartClick(message.getPayload());
                    }
                }
            });

            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming area chart. It uses the line chart view with area filling turned on, then narrows
     * the x-axis on the right.
     */
    public static class IncomingAreaChartViewHolder<MESSAGE extends MessageContentType.AreaChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingAreaChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            mLegendRv.setVisibility(View.VISIBLE);
            AreaChartData itemAreaChart = message.getAreaChart();
            mNameTv.setText(itemAreaChart.getChartName());
            mUnitTv.setText(itemAreaChart.getTitleUnit());
            mFilterTv.setText(itemAreaChart.getFilterMetadata().getSubTitleChart());
            GemLineChart gemLineChart = new GemLineChart(itemView.getContext());
            gemLineChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ChatHeadUtils.dpToPx(itemView.getContext(), 200)));
            mChartContainer.addView(gemLineChart);
            // The boolean true here is what sets this apart from the plain line chart holder,
            // which passes false to the same binder.
            LineChartUtils.bindServiceDataAreaChart(gemLineChart, itemAreaChart.getLineData(), itemAreaChart.getDates(), itemAreaChart.getListLegends(), null, true, null);
            LineChartUtils.setupActionTapAndHoldAreaChart(gemLineChart, mChartContainer, itemAreaChart);
            // After binding, the x-axis maximum is pulled in by 0.45 units, so 11.0 becomes 10.55.
            // It reads the maximum left by the binder, so this must stay after
            // bindServiceDataAreaChart.
            float posLeft = gemLineChart.getXAxis().getAxisMaximum() - 0.45f;
            gemLineChart.getXAxis().setAxisMaximum(posLeft);
            gemLineChart.setMarker(null);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemChartClick(message.getPayload());
                    }
                }
            });

            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming vertical stacked column chart. All chart drawing, title, unit and filter text is
     * delegated to Charts.bindStackChart with this row's views.
     */
    public static class IncomingStackColumnChartViewHolder<MESSAGE extends MessageContentType.VerticalStackChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingStackColumnChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            // The legend list is neither shown nor hidden here, so its visibility stays as the
            // layout or an earlier bind of this row left it.
            Charts.bindStackChart(message.getStackChart(), itemView, mNameTv, mChartContainer, mUnitTv, mFilterTv);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemChartClick(message.getPayload());
                    }
                }
            });

            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming radar chart. It is drawn at 300 dp with the legend hidden, and a long press shows a
     * pop-up table of the same data.
     */
    public static class IncomingRadarChartViewHolder<MESSAGE extends MessageContentType.RadarChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingRadarChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        @SuppressLint("ClickableViewAccessibility")
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            mLegendRv.setVisibility(View.GONE);
            final RadarChart radarChart = new RadarChart(itemView.getContext());
            final RadarChartDTO data = message.getItemRadarChart();
            radarChart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(itemView.getContext(), 300)));
            mChartContainer.addView(radarChart);
            // Initialization runs after the chart is added to the container and before the texts
            // are set. The legend view passed in was hidden just above.
            RadarChartUtils.initRadarChart(radarChart, data, mLegendRv, false);

            final RadarChartData radarChartData = data.getRadarChartData();
            mNameTv.setText(radarChartData.getChartName());
            mFilterTv.setText(data.getFilterMetadata().getSubTitleChart());
            if (!StringUtils.isEmpty(radarChartData.getUnit())) {
                mUnitTv.setText(radarChartData.getUnit());
            } else {
                mUnitTv.setText("");
            }
            // A long press greys the chart and shows a pop-up table built from the same DTO. The
            // unit is appended to the title, so "Revenue" with unit "kg" becomes "Revenue (kg)".
            // Ending the press restores white and dismisses the pop-up.
            radarChart.setOnTouchListener(new GuestLongClickListener().setListener(new GuestLongClickListener.LongPressListener() {
                @Override
                public void onLongPress(MotionEvent event) {
                    radarChart.setBackgroundColor(Color.LTGRAY);
                    String title = radarChartData.getChartName();
                    if (!StringUtils.isEmpty(radarChartData.getUnit())) {
                        title += " (" + radarChartData.getUnit() + ")";
                    }
                    TableRanking tableRanking = RadarChartUtils.convertToTableRanking(data, false, mChartContainer.getContext());
                    ChartPopOver.showDialogRadarChartDetailInfor(itemView.getContext(), mChartContainer, title, tableRanking);
                    Log.d("@@@@@", "Ranking");

                }

                @Override
                public void onEndLongPress(MotionEvent event) {
                    radarChart.setBackgroundColor(Color.WHITE);
                    ChartPopOver.dissmiss();
                }

                @Override
                public boolean onLongPressMove(MotionEvent event) {
                    // While the finger moves during a long press, both parents are asked not to
                    // intercept touches, so the list does not scroll or steal the gesture.
                    mChartContainer.requestDisallowInterceptTouchEvent(true);
                    radarChart.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            }));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemViewClick) {
                        onItemViewClick.onItemChartClick(message.getPayload());
                    }
                }
            });

            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }


    /**
     * Incoming combined column-and-line chart. It draws both series with two unit labels when
     * columns exist; otherwise it falls back to a single line chart or column chart, or hides the
     * row.
     */
    public static class IncomingCombineChartViewHolder<MESSAGE extends MessageContentType.CombineChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingCombineChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            mLegendRv.setVisibility(View.GONE);
            ItemCombineChartService combineChartService = message.getItemCombineChart();
            boolean isMockDataOne = false;
            // When line data is missing, initHiddenFakeData2 is called on the DTO and
            // isMockDataOne is set. Later on, that flag keeps the right unit label INVISIBLE
            // rather than VISIBLE, so it still takes up space but shows nothing.
            if (combineChartService.getmItemLineChart() == null || combineChartService.getmItemLineChart().getLines() == null) {
                combineChartService.initHiddenFakeData2();
                isMockDataOne = true;
            }
            ItemColumnChartService columnChartService = combineChartService.getmGroupColumnChart();
            ItemLineChartServiceDTO lineChart = combineChartService.getmItemLineChart();

            if (combineChartService.getFilterMetadata().getSubTitleChart() != null) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(combineChartService.getFilterMetadata().getSubTitleChart());
            }

            // The combined chart needs a non-empty column list and a line DTO. Otherwise a single
            // line chart is tried first, then a column chart, and with neither the whole row is
            // hidden.
            if (columnChartService != null && columnChartService.getColumns() != null &&
                    !columnChartService.getColumns().isEmpty() &&
                    lineChart != null) {
                if (isMockDataOne) {
                    mUnitRightTv.setVisibility(View.INVISIBLE);
                } else {
                    mUnitRightTv.setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams paramsLegend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsLegend.setMargins(0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
                itemView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(itemView.getContext(), 300));
                // The builder gets the row's title, subtitle and unit views and 300 dp layout
                // params. addToParent comes last in the chain, after every setting.
                new CustomCombineChart(itemView.getContext())
                        .setParent(mChartContainer)
                        .setmTitleTv(mNameTv)
                        .setSubTitle(mFilterTv)
                        .setmLegendRv(null)
                        .setmLeftUnitTv(mUnitTv)
                        .setmRightUnitTv(mUnitRightTv)
                        .setHoldAction(true)
                        .setData(combineChartService)
                        .setDrawX(true)
                        .addToParent(params);
            } else {
                mUnitRightTv.setVisibility(View.GONE);
                if (lineChart != null && lineChart.getLines() != null && !lineChart.getLines().isEmpty()) {
                    Charts.bindLineChart(lineChart, itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
                } else if (columnChartService != null && columnChartService.getColumns() != null &&
                        !columnChartService.getColumns().isEmpty()) {
                    Charts.bindColumnChart(columnChartService, itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
                } else {
                    itemView.setVisibility(View.GONE);
                }
            }

        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming combined chart in trends mode. It draws the combined view only when both columns
     * and lines are non-empty, and otherwise falls back to a single chart.
     */
    public static class IncomingCombineChartTrendsViewHolder<MESSAGE extends MessageContentType.CombineChartTrends> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingCombineChartTrendsViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            ItemCombineChartService combineChartService = message.getItemCombineChartTrends();
            ItemColumnChartService columnChartService = combineChartService.getmGroupColumnChart();
            ItemLineChartServiceDTO lineChart = combineChartService.getmItemLineChart();

            if (combineChartService.getFilterMetadata().getSubTitleChart() != null) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(combineChartService.getFilterMetadata().getSubTitleChart());
            }

            // This requires non-empty lines as well as columns, unlike the plain combine holder,
            // which only needs a line DTO. No mock data is filled in on this path.
            if (columnChartService != null && columnChartService.getColumns() != null &&
                    !columnChartService.getColumns().isEmpty() &&
                    lineChart != null && lineChart.getLines() != null && !lineChart.getLines().isEmpty()) {
                mUnitRightTv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams paramsLegend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsLegend.setMargins(0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
                itemView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(itemView.getContext(), 300));
                // The trends service type and setTrendsAxisDependency come before addToParent,
                // which is last in the chain, so they apply to the chart that gets added.
                new CustomCombineChart(itemView.getContext())
                        .setParent(mChartContainer)
                        .setmTitleTv(mNameTv)
                        .setmLegendRv(null)
                        .setmLeftUnitTv(mUnitTv)
                        .setmRightUnitTv(mUnitRightTv)
                        .setHoldAction(true)
                        .setServiceType(ServiceType.COMBINE_CHART_TRENDS)
                        .setData(combineChartService)
                        .setDrawX(true)
                        .setTrendsAxisDependency()
                        .addToParent(params);
            } else {
                // When neither series has data, nothing is drawn and the row stays visible with an
                // empty container.
                mUnitRightTv.setVisibility(View.GONE);
                if (lineChart != null && lineChart.getLines() != null && !lineChart.getLines().isEmpty()) {
                    Charts.bindLineChart(lineChart, itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
                } else if (columnChartService != null && columnChartService.getColumns() != null &&
                        !columnChartService.getColumns().isEmpty()) {
                    Charts.bindColumnChart(columnChartService, itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
                }
            }

        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming combined chart built with CustomCombine30DaysChart and the LINE100 service type.
     */
    public static class IncomingCombineChartLine100ViewHolder<MESSAGE extends MessageContentType.CombineLine100Chart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingCombineChartLine100ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            ItemCombineChartService combineChartService = message.getItemCombineLine100Chart();
            ItemColumnChartService columnChartService = combineChartService.getmGroupColumnChart();
            ItemLineChartServiceDTO lineChart = combineChartService.getmItemLineChart();

            if (combineChartService.getFilterMetadata().getSubTitleChart() != null) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(combineChartService.getFilterMetadata().getSubTitleChart());
            }

            // Line data is checked with getAllLines instead of getLines, and the same list decides
            // the line-only fallback below.
            if (columnChartService != null && columnChartService.getColumns() != null &&
                    !columnChartService.getColumns().isEmpty() &&
                    lineChart != null && lineChart.getAllLines() != null && !lineChart.getAllLines().isEmpty()) {
                RelativeLayout.LayoutParams paramsLegend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsLegend.setMargins(0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
                itemView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(itemView.getContext(), 300));
                // The service type is set first in the chain, ahead of the data and addToParent.
                new CustomCombine30DaysChart(itemView.getContext())
                        .setServiceType(ServiceType.COMBINE_CHART_LINE100)
                        .setParent(mChartContainer)
                        .setmTitleTv(mNameTv)
                        .setmLegendRv(null)
                        .setmLeftUnitTv(mUnitTv)
                        .setmRightUnitTv(mUnitRightTv)
                        .setHoldAction(true)
                        .setData(combineChartService)
                        .setDrawX(true)
                        .addToParent(params);
            } else {
                if (lineChart != null && lineChart.getAllLines() != null && !lineChart.getAllLines().isEmpty()) {
                    Charts.bindLineChart(lineChart, itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
                } else if (columnChartService != null && columnChartService.getColumns() != null &&
                        !columnChartService.getColumns().isEmpty()) {
                    Charts.bindColumnChart(columnChartService, itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
                }
            }

        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming column chart. Drawing, title, filter and unit are all delegated to
     * Charts.bindColumnChart, and no click listener is set, so the list-wide one from bind stays.
     */
    public static class IncomingColumnChartViewHolder<MESSAGE extends MessageContentType.ColumnChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingColumnChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            Charts.bindColumnChart(message.getItemColumnChart(), itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming chart with two line series on left and right axes. Each side has its own unit
     * label, shown only when that side has a unit.
     */
    public static class IncomingCombineLineChartViewHolder<MESSAGE extends MessageContentType.CombineLineChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingCombineLineChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            ItemLineCombineChartService lineCombineChartService = message.getItemCombineLineChart();
            ItemLineChartServiceDTO chartServiceLeft = lineCombineChartService.getmLineLeft();
            ItemLineChartServiceDTO chartServiceRight = lineCombineChartService.getmLineRight();
            // A null chart name shows as empty text, so an earlier title does not stay on a
            // recycled row.
            mNameTv.setText(lineCombineChartService.getChartName() == null ? "" : lineCombineChartService.getChartName());

            if (lineCombineChartService.getFilterMetadata().getSubTitleChart() != null) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(lineCombineChartService.getFilterMetadata().getSubTitleChart());
            } else {
                mFilterTv.setVisibility(View.GONE);
            }

            // A missing left or right unit hides its label. There is no matching VISIBLE call on
            // the other branches.
            if (chartServiceLeft != null && chartServiceLeft.getValueUnit() != null) {
                mUnitTv.setText(chartServiceLeft.getValueUnit());
            } else {
                mUnitTv.setVisibility(View.GONE);
            }
            if (chartServiceRight != null && chartServiceRight.getValueUnit() != null) {
                mUnitRightTv.setText(chartServiceRight.getValueUnit());
            } else {
                mUnitRightTv.setVisibility(View.GONE);
            }

            GemLineChart chart = new GemLineChart(itemView.getContext());
            chart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(itemView.getContext(), 300)));
            mChartContainer.addView(chart);
            // The order is init, then bind, then hold action: styling is set on the empty chart
            // before data arrives, and the hold handler is attached to the filled chart.
            CombineLineChartUtils.initLineCombineChart(itemView.getContext(), chart);
            CombineLineChartUtils.bindData(chart, null, lineCombineChartService, chartServiceLeft, chartServiceRight);
            CombineLineChartUtils.setupActionHoldLineChart(chart, mChartContainer, lineCombineChartService);
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming solid gauge. It is centred with fixed pixel sizes from dimension resources and
     * filled from the main block.
     */
    public static class IncomingGaugeChartViewHolder<MESSAGE extends MessageContentType.GaugeChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingGaugeChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            ItemGaugeChartServiceDTO gaugeChartDTO = message.getItemGaugeChart();
            SolidGaugeChart chart = new SolidGaugeChart(itemView.getContext());
            String filter = gaugeChartDTO.getFilterMetadata().getSubTitleChart();
            if (filter != null) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(gaugeChartDTO.getFilterMetadata().getSubTitleChart());
            } else {
                mFilterTv.setVisibility(View.GONE);
            }

            int heightChart = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.height_gauge_chart);
            int widthChart = itemView.getContext().getResources().getDimensionPixelSize(R.dimen.width_gauge_chart);
            // The container is 1.4 times the chart height, and a negative bottom margin of a
            // quarter of the chart height pulls the next view up. A 200 px chart gives a 280 px
            // container and a margin of -50 px.
            int heightContainer = (int) (heightChart * 1.4);
            mChartContainer.addView(chart);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthChart, heightContainer);
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.setMargins(0, 0, 0, -(int) (heightChart * 0.25));
            chart.setLayoutParams(params);
            chart.setSize(heightChart, widthChart);
            mNameTv.setText(StringUtils.checkNullString(gaugeChartDTO.getReportName()));
            ItemGaugeChartServiceDTO.MainBlock mainBlock = gaugeChartDTO.getMainBlock();
            if (mainBlock != null) {
                // Opaque white is used when the perform colour is missing or cannot be parsed; the
                // error is logged.
                int color = 0xffffffff;
                try {
                    color = Color.parseColor(mainBlock.getPerformColor());
                } catch (Exception e) {
                    Logger.log(e);
                }
                // Values are cut to whole numbers with intValue, so 72.9 becomes 72. A null value
                // stays 0, and the min value is passed in the target position.
                float actual = 0, target = 0, max = 0;
                if (mainBlock.getPerformValue() != null)
                    actual = mainBlock.getPerformValue().intValue();
                if (mainBlock.getMinValue() != null)
                    target = mainBlock.getMinValue().intValue();
                if (mainBlock.getMaxValue() != null)
                    max = mainBlock.getMaxValue().intValue();
                chart.setData(actual, target, max, color, mainBlock.getViewValue());
            }

        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming box plot drawn on a CandleChart, with legends in the row's legend list and a hold
     * action for details.
     */
    public static class IncomingCandleChartViewHolder<MESSAGE extends MessageContentType.CandleChart> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingCandleChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            ItemCandleChartService candleChartService = message.getItemCandleChart();
            CandleChart chart = new CandleChart(itemView.getContext());
            chart.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(itemView.getContext(), 200)));
            mChartContainer.addView(chart);

            // updateData runs before any getter below, so the title, unit, candle data, labels and
            // legends are read after it has run.
            candleChartService.updateData();

            mNameTv.setText(candleChartService.getChartTitle());
            mUnitTv.setText(candleChartService.getUnit());
            CandleChartUtils.bindServiceDataBoxPlotChart(chart, candleChartService.getmCandleData(), candleChartService.getLabels(), candleChartService.getItemLegends(), mLegendRv, null);
            CandleChartUtils.setupActionHoldLineChart(chart, mChartContainer, candleChartService);
            chart.setMarker(null);
            // x-axis labels follow the DTO flag. An empty or null filter subtitle hides the filter
            // line.
            chart.getXAxis().setDrawLabels(candleChartService.isShowLabel());

            if (candleChartService.getFilterMetadata().getSubTitleChart() != null && !candleChartService.getFilterMetadata().getSubTitleChart().isEmpty()) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(candleChartService.getFilterMetadata().getSubTitleChart());
            } else {
                mFilterTv.setVisibility(View.GONE);
            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming table row built on GemTable. It extends the plain incoming base rather than the
     * chart base, so no chart container is cleared.
     */
    public static class IncomingTableViewHolder<MESSAGE extends MessageContentType.TableView> extends BaseIncomingMessageViewHolder<MESSAGE> {
        GemTable<TableColumnDefine, TableCell> mGemTable;
        LinearLayout mHeaderLl;
        LinearLayout mLeftHeaderll;
        LinearLayout mRightHeaderll;
        TextView mNameTv;
        public TextView mFilterNameTv;
        public ImageView mZoomMenu;
        RelativeLayout mTableContainer;
        public ImageView mItemPinDashboard;
        public ImageView imgServicecDefine;
        public ImageView mMoreOptionIv;
        public RecyclerView mGroupTableRv;

        public IncomingTableViewHolder(View itemView) {
            super(itemView);
            mGemTable = (GemTable<TableColumnDefine, TableCell>) itemView.findViewById(R.id.gemtable);
            mHeaderLl = (LinearLayout) itemView.findViewById(R.id.header_ll);
            mRightHeaderll = (LinearLayout) itemView.findViewById(R.id.right_header);
            mNameTv = itemView.findViewById(R.id.target_name_tv);
            mFilterNameTv = itemView.findViewById(R.id.label_info_tv);
            mZoomMenu = itemView.findViewById(R.id.item_info_zoom_menu_tv);
            mTableContainer = itemView.findViewById(R.id.item_table_container);
            mItemPinDashboard = itemView.findViewById(R.id.item_pin_dashboard);
            imgServicecDefine = itemView.findViewById(R.id.item_info_service_definition);
            mMoreOptionIv = itemView.findViewById(R.id.more_option_img);
            mGroupTableRv = itemView.findViewById(R.id.group_table_rv);
        }

        /**
         * This onBind does not call super.onBind, so the time and avatar views of this row are
         * never set from the message.
         */
        @Override
        public void onBind(final MESSAGE message) {
            TableRanking tableRanking = message.getItemTable();
            if (tableRanking != null) {
                // Name and unit are written only when present. With a null value the text views
                // keep what they held before.
                if (tableRanking.getChartName() != null) {
                    mNameTv.setText(StringUtils.checkNullString(tableRanking.getChartName()));
                }
                if (tableRanking.getUnit() != null) {
                    mFilterNameTv.setText(StringUtils.checkNullString(tableRanking.getUnit()));
                }
                ArrayList<Float> haftWidthRow = new ArrayList<>();
                // The unit is shown in the filter label view. mLeftHeaderll is passed as it
                // stands, since the constructor finds no view for it.
                TableUtils.bindViewTableData(tableRanking, mGemTable, mLeftHeaderll, mRightHeaderll, haftWidthRow);

            }
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming tree map. The container is sized from the screen width, and a long press on a tile
     * shows a detail pop-up.
     */
    public static class IncomingTreeMapViewHolder<MESSAGE extends MessageContentType.TreeMap> extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingTreeMapViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            // This onBind does not call super.onBind, so the base class's container clearing and
            // its time and avatar updates are not done here.
            final ItemTreeMapServiceDTO treeMapDTO = message.getItemTreeMap();
            mNameTv.setText(treeMapDTO.getChartName());
            mFilterTv.setText(treeMapDTO.getFilterMetadata().getSubTitleChart());
            final Context context = itemView.getContext();
            int width = Utils.getScreenWidthInPixels(context) - Utils.dpToPx(context, 28);
            // Container width is the screen width minus 28 dp, and the height is that width times
            // 0.56764704. A 1080 px screen at density 3 loses 84 px, giving 996 px wide and 565 px
            // tall.
            mChartContainer.setLayoutParams(new RelativeLayout.LayoutParams(width, (int) (width * 0.56764704f)));
            TreeMapView.createTreeMap(treeMapDTO, mChartContainer, new TreeMapView.OnLongPressListener() {
                @Override
                public void onLongPress(ItemTreeMap treeMapObject, View view) {
                    // The pop-up model is built from both the tile and the whole DTO. Parents are
                    // then asked not to intercept, so the list does not scroll while the pop-up
                    // shows.
                    ChartPopOver.showDialogDetailInfo(context, treeMapObject.getPopoverModel(treeMapDTO),
                            view, 0, -1);
                    mChartContainer.requestDisallowInterceptTouchEvent(true);
                }

                @Override
                public void onSingleClick(ItemTreeMap treeMapObject) {
                }

                @Override
                public void onEndLongPress(View view) {
                    ChartPopOver.dissmiss();
                }

                @Override
                public void onLongPressMove(View view) {
                }
            });
        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming horizontal stacked ranking chart. Values are shown as percent on a 0 to 100 axis,
     * and the unit appears in the percent label instead of the usual unit view.
     */
    public static class IncomingHorizontalRankChartViewHolder<MESSAGE extends MessageContentType.HorizontalRankChart>
            extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        public IncomingHorizontalRankChartViewHolder(View itemView) {
            super(itemView);
        }

        private LegendsAdapter.OnItemLegendClickListener onItemLegendClickListener;

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);

            ItemHorizontalStackRankingUnitData horizontalStackRankingChart = message.getItemHorizontalStackRankingChart();

            // Missing data stops binding right after the base onBind. The container, cleared by
            // the base class, stays empty, and the texts keep their previous values.
            if (horizontalStackRankingChart == null || horizontalStackRankingChart.getChartData() == null) {
                return;
            }
            layoutContent.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.white));
            String filter = null;
            if (horizontalStackRankingChart.getFilterMetadata() != null) {
                filter = horizontalStackRankingChart.getFilterMetadata().getSubTitleChart();
            }
            if (filter == null || filter.isEmpty()) {
                mFilterTv.setVisibility(View.GONE);
            } else {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(filter);
            }
            tvPercent.setVisibility(View.VISIBLE);
            tvPercent.setText(horizontalStackRankingChart.getChartData().getUnit());
            mNameTv.setText(horizontalStackRankingChart.getChartData().getChartName());
            mUnitTv.setText(horizontalStackRankingChart.getChartData().getUnit());

            HorizontalBarChart barChart = new HorizontalBarChart(itemView.getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            // Height is WRAP_CONTENT with a 200 dp minimum, so the chart can grow past 200 dp if
            // its content needs more.
            barChart.setMinimumHeight(Utils.dpToPx(itemView.getContext(), 200));
            barChart.setLayoutParams(params);
            barChart.setDrawValueAboveBar(false);
            mChartContainer.addView(barChart);
            // The bars are bound as percent with the axis fixed from 0 to 100. The hold action is
            // set up afterwards on the same chart data.
            BarChartUtils.bindServiceDataHorizontalStackColumnChart(ViewType.PERCENT, barChart, 0, 100,
                    horizontalStackRankingChart.getChartData(), null, onItemLegendClickListener);
            BarChartUtils.setupActionHoldHorizontalColumnChart(barChart, mChartContainer, horizontalStackRankingChart.getChartData(), false);
            barChart.getAxisRight().setDrawLabels(true);
            barChart.getAxisRight().setDrawZeroLine(true);
            barChart.getAxisRight().setZeroLineColor(Color.BLACK);
            barChart.setContentDescription("");

            // The unit text set a few lines above is hidden again, because the percent label
            // already shows the unit.
            mLegendRv.setVisibility(View.GONE);
            mUnitTv.setVisibility(View.GONE);

            if (time != null) {
                time.setVisibility(View.GONE);
            }
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /*
     * SERVICE CHART
     * */
    public static class IncomingCombineVerticalStackChartViewHolder<MESSAGE extends MessageContentType.CombineVerticalStackChart>
            extends BaseIncomingChartMessageViewHolder<MESSAGE> {

        /**
         * Incoming combined chart of stacked columns and a line. When one side is missing it falls
         * back to a line chart or a stacked column chart.
         */
        public IncomingCombineVerticalStackChartViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(final MESSAGE message) {
            super.onBind(message);
            ItemVerticalStackCombineChartDTO itemCombineVerticalStackChart = message.getItemCombineVerticalStack();
            ItemVerticalStackColumnChartData columnChart = itemCombineVerticalStackChart.getGroupColumnChart();
            ItemLineChartServiceDTO lineChart = itemCombineVerticalStackChart.getItemLineChart();

            if (itemCombineVerticalStackChart.getFilterMetadata().getSubTitleChart() != null) {
                mFilterTv.setVisibility(View.VISIBLE);
                mFilterTv.setText(itemCombineVerticalStackChart.getFilterMetadata().getSubTitleChart());
            }
            // Both a non-empty column list and a non-empty line list are required for the combined
            // view.
            if (columnChart != null && columnChart.getColumns() != null &&
                    !columnChart.getColumns().isEmpty() &&
                    lineChart != null && lineChart.getLines() != null && !lineChart.getLines().isEmpty()) {
                mUnitRightTv.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams paramsLegend = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                paramsLegend.setMargins(0, itemView.getContext().getResources().getDimensionPixelSize(R.dimen.padding_top_chart), 0, 0);
                itemView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Utils.dpToPx(itemView.getContext(), 300));
                CustomVerticalCombineChart chart = new CustomVerticalCombineChart(itemView.getContext())
                        .setParent(mChartContainer)
                        .setmTitleTv(mNameTv)
                        .setmLegendRv(null)
                        .setmLeftUnitTv(mUnitTv)
                        .setmRightUnitTv(mUnitRightTv)
                        .setHoldAction(true)
                        .setData(itemCombineVerticalStackChart)
                        .setDrawX(true)
                        .addToParent(params);
                // The two-axis calculation runs only after addToParent and only when the column
                // data asks to draw using values.
                if (itemCombineVerticalStackChart.getGroupColumnChart().isDrawUsingDrawValue()) {
                    chart.calculateTwoAxis();
                }
            } else {
                mUnitRightTv.setVisibility(View.GONE);
                if (lineChart != null && lineChart.getLines() != null && !lineChart.getLines().isEmpty()) {
                    Charts.bindLineChart(lineChart, itemView, mChartContainer, mNameTv, mFilterTv, mUnitTv);
                } else if (columnChart != null && columnChart.getColumns() != null &&
                        !columnChart.getColumns().isEmpty()) {
                    // Column-only data is wrapped in a new stacked column service object, because
                    // bindStackChart takes that type rather than the raw column data.
                    ItemVerticalStackColumnChartService serviceData = new ItemVerticalStackColumnChartService();
                    serviceData.setChartData(itemCombineVerticalStackChart.getGroupColumnChart());
                    Charts.bindStackChart(serviceData, itemView, mNameTv, mChartContainer, mUnitTv, mFilterTv);
                }
            }

        }

        @Override
        public void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming quick reply row. The horizontal list of reply actions is built in onBind and uses
     * the static action listener.
     */
    public static class IncomingQuickReplyMessageViewHolder<MESSAGE extends MessageContentType.QuickReply> extends BaseIncomingMessageViewHolder<MESSAGE> {
        public TextView mTvTitle;
        public RecyclerView mRecycler;

        public IncomingQuickReplyMessageViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
            mRecycler.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            mRecycler.setLayoutManager(linearLayoutManager);
        }


        @Override
        public void onBind(MESSAGE quickReply) {
            super.onBind(quickReply);
            // The adapter gets the row's adapter position at bind time along with the current
            // static listener. A new adapter is made on every bind, so it always holds the current
            // message's list.
            ActionListAdapter adapter = new ActionListAdapter(context, quickReply.getActionList(), onMessageActionClickListener, getAdapterPosition());
            mRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Incoming action row: a title and a horizontal list of buttons with dividers between them.
     */
    public static class IncomingActionMessageViewHolder<MESSAGE extends MessageContentType.ActionList> extends BaseIncomingMessageViewHolder<MESSAGE> {

        public TextView mTvTitle;
        public RecyclerView mRecycler;


        public IncomingActionMessageViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView) itemView.findViewById(R.id.tvTitle);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.recycler);
            mRecycler.setHasFixedSize(true);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The divider uses the static context's drawable. The decoration is added once in the
            // constructor, so rebinding does not add more of them.
            DividerItemDecoration itemDecorator = new DividerItemDecoration(context, linearLayoutManager.getOrientation());
            itemDecorator.setDrawable(context.getResources().getDrawable(R.drawable.divider_horizonal));
            mRecycler.addItemDecoration(itemDecorator);
            mRecycler.setLayoutManager(linearLayoutManager);

        }

        @Override
        public void onBind(MESSAGE actionList) {
            super.onBind(actionList);
            // A new ButtonListAdapter per bind carries the current button list and listener. The
            // title is the message's own text.
            ButtonListAdapter adapter = new ButtonListAdapter(context, actionList.getButtonList(), onMessageButtonClickListener);
            mRecycler.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mTvTitle.setText(actionList.getText());
        }

        @Override
        public final void applyStyle(MessagesListStyle style) {
            super.applyStyle(style);
        }
    }

    /**
     * Callbacks from row taps. Chart and ranking rows pass the message payload, and conclusion
     * rows pass their ConclusionMessage model.
     */
    @SuppressWarnings("unused")
    public interface OnItemViewClick {
        void onItemChartClick(Object message);

        void onItemConclusionClick(ConclusionMessage conclusionMessage);
    }

    /**
     * Each private Default holder from here to the end of the file only fixes the generic message
     * type and takes a single View in its constructor. These are the classes the constructor
     * registers and getHolder instantiates by reflection.
     */
    private static class DefaultIncomingLineChartViewHolder extends IncomingLineChartViewHolder<MessageContentType.LineChart> {

        public DefaultIncomingLineChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingPieChartViewHolder extends IncomingPieChartViewHolder<MessageContentType.PieChart> {

        public DefaultIncomingPieChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingAreaChartViewHolder extends IncomingAreaChartViewHolder<MessageContentType.AreaChart> {

        public DefaultIncomingAreaChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingVerticalStackChartViewHolder extends IncomingStackColumnChartViewHolder<MessageContentType.VerticalStackChart> {

        public DefaultIncomingVerticalStackChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingRadarChartViewHolder extends IncomingRadarChartViewHolder<MessageContentType.RadarChart> {

        public DefaultIncomingRadarChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingCombineChartViewHolder extends IncomingCombineChartViewHolder<MessageContentType.CombineChart> {

        public DefaultIncomingCombineChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingCombineLine100ChartViewHolder extends IncomingCombineChartLine100ViewHolder<MessageContentType.CombineLine100Chart> {

        public DefaultIncomingCombineLine100ChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingCombineChartTrendsViewHolder extends IncomingCombineChartTrendsViewHolder<MessageContentType.CombineChartTrends> {

        public DefaultIncomingCombineChartTrendsViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingColumnChartViewHolder extends IncomingColumnChartViewHolder<MessageContentType.ColumnChart> {

        public DefaultIncomingColumnChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingCombineLineChartViewHolder extends IncomingCombineLineChartViewHolder<MessageContentType.CombineLineChart> {

        public DefaultIncomingCombineLineChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingGaugeChartViewHolder extends IncomingGaugeChartViewHolder<MessageContentType.GaugeChart> {

        public DefaultIncomingGaugeChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingCandleViewHolder extends IncomingCandleChartViewHolder<MessageContentType.CandleChart> {

        public DefaultIncomingCandleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The table holder's default fixes the message type to TableView. getContentViewType routes a
     * message here only when getItemTable() is not null.
     */
    private static class DefaultIncomingTableViewHolder extends IncomingTableViewHolder<MessageContentType.TableView> {

        public DefaultIncomingTableViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingTreeMapViewHolder extends IncomingTreeMapViewHolder<MessageContentType.TreeMap> {

        public DefaultIncomingTreeMapViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingHorizontalRankChartViewHolder extends IncomingHorizontalRankChartViewHolder<MessageContentType.HorizontalRankChart> {

        public DefaultIncomingHorizontalRankChartViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingCombineVerticalStackViewHolder extends IncomingCombineVerticalStackChartViewHolder<MessageContentType.CombineVerticalStackChart> {

        public DefaultIncomingCombineVerticalStackViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * The default text holders bind any IMessage, so every message that falls through to the text
     * type can be shown by them.
     */
    private static class DefaultOutcomingTextMessageViewHolder extends OutcomingTextMessageViewHolder<IMessage> {

        public DefaultOutcomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingTextMessageViewHolder extends IncomingTextMessageViewHolder<IMessage> {

        public DefaultIncomingTextMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultOutcomingImageMessageViewHolder
            extends OutcomingImageMessageViewHolder<MessageContentType.Image> {

        public DefaultOutcomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingImageMessageViewHolder
            extends IncomingImageMessageViewHolder<MessageContentType.Image> {

        public DefaultIncomingImageMessageViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Used for image-loading messages, which getHolder only creates for the incoming code 141.
     */
    private static class DefaultIncomingImageLoadingViewHolder
            extends IncomingImageLoadingViewHolder<MessageContentType.ImageLoading> {
        public DefaultIncomingImageLoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class DefaultIncomingActionMessageViewHolder
            extends IncomingActionMessageViewHolder<MessageContentType.ActionList> {

        public DefaultIncomingActionMessageViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultIncomingConclusionMessageViewHolder
            extends IncomingConclusionMessageViewHolder<MessageContentType.ConclusionType> {

        public DefaultIncomingConclusionMessageViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultOutcomingActionMessageViewHolder
            extends IncomingActionMessageViewHolder<MessageContentType.ActionList> {

        public DefaultOutcomingActionMessageViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultIncomingQuickReplyMessageViewHolder
            extends IncomingQuickReplyMessageViewHolder<MessageContentType.QuickReply> {

        public DefaultIncomingQuickReplyMessageViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultOutcomingQuickReplyMessageViewHolder
            extends IncomingQuickReplyMessageViewHolder<MessageContentType.QuickReply> {

        public DefaultOutcomingQuickReplyMessageViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultIncomingAvailableFeaturesViewHolder
            extends IncomingAvailableFeaturesViewHolder<MessageContentType.AvailableFeatureType> {

        public DefaultIncomingAvailableFeaturesViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultIncomingRankingInfoViewHolder
            extends IncomingRankingInfoViewHolder<MessageContentType.RankingInfoType> {

        public DefaultIncomingRankingInfoViewHolder(View v) {
            super(v);
        }
    }

    /**
     * Default for info block rows, which getContentViewType picks only when the block is not null.
     */
    private static class DefaultIncomingBlockInfoViewHolder
            extends IncomingBlockInfoViewHolder<MessageContentType.BlockInfo> {

        public DefaultIncomingBlockInfoViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultOutcomingImageLinkMessageViewHolder
            extends OutcomingImageLinkMessageViewHolder<MessageContentType.Link> {

        public DefaultOutcomingImageLinkMessageViewHolder(View v) {
            super(v);
        }
    }

    private static class DefaultIncomingImageLinkMessageViewHolder
            extends IncomingImageLinkMessageViewHolder<MessageContentType.Link> {

        public DefaultIncomingImageLinkMessageViewHolder(View v) {
            super(v);
        }
    }
}
