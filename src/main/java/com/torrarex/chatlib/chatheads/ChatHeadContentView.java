/*
 * Runs a floating chat panel: it inflates its layout, wires a message list adapter and an input
 * box, and sends the user's text, voice results and tapped replies to the chat bot service through
 * loadData. Each reply arrives on a Retrofit callback, where handleSuccessfulResponse turns it
 * into bot messages according to its type, and genMessageByChart maps chart payloads onto typed
 * message fields. The conversation context from each successful reply is kept in currentContext
 * and sent with the next request, so requests build on one another. Actions meant for the host app
 * are forwarded as JSON to the callback held by ChatBotUtils, and a layout watcher tracks the
 * keyboard and keeps the newest message in view.
 */
package com.torrarex.chatlib.chatheads;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatdetail.data.MessagesFixtures;
import com.torrarex.chatlib.chatdetail.data.model.AvailableFeature;
import com.torrarex.chatlib.chatdetail.data.model.ConclusionMessage;
import com.torrarex.chatlib.chatdetail.data.model.Message;
import com.torrarex.chatlib.chatkit.commons.ImageLoader;
import com.torrarex.chatlib.chatkit.messages.AvailableFeatureAdapter;
import com.torrarex.chatlib.chatkit.messages.MessageHolders;
import com.torrarex.chatlib.chatkit.messages.MessageInput;
import com.torrarex.chatlib.chatkit.messages.MessagesList;
import com.torrarex.chatlib.chatkit.messages.MessagesListAdapter;
import com.torrarex.chatlib.chatkit.models.Button;
import com.torrarex.chatlib.chatkit.models.IMessage;
import com.torrarex.chatlib.chatkit.models.QuickReply;
import com.torrarex.chatlib.mbi.constant.MBIUtils;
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
import com.torrarex.chatlib.mbi.dto.lineChart.ItemLineChartServiceDTO;
import com.torrarex.chatlib.mbi.dto.piechart.ItemPieChartService;
import com.torrarex.chatlib.mbi.dto.radarchart.RadarChartDTO;
import com.torrarex.chatlib.mbi.dto.radarchart.TableRanking;
import com.torrarex.chatlib.mbi.dto.treemap.ItemTreeMapServiceDTO;
import com.torrarex.chatlib.mbi.dto.verticalstackcolumnchart.ItemVerticalStackColumnChartService;
import com.torrarex.chatlib.model.ChatBotRequest;
import com.torrarex.chatlib.model.ChatBotResponse;
import com.torrarex.chatlib.model.MessageRequest;
import com.torrarex.chatlib.model.SenderRequest;
import com.torrarex.chatlib.network.WSRestful;
import com.torrarex.chatlib.utils.EasyDialog;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter's and the input's listener interfaces itself, so this one view receives
 * every submit, tap, selection change and host result; initAdapter registers it with the adapter
 * for each of them.
 */
public class ChatHeadContentView extends FrameLayout implements MessageInput.AttachmentsListener,
        MessagesListAdapter.SelectionListener, MessagesListAdapter.OnLoadMoreListener,
        MessagesListAdapter.OnMessageActionClickListener, MessagesListAdapter.OnMessageButtonClickListener,
        ChatBotUtils.OnChatBotActionDone, MessageInput.InputListener,
        MessagesListAdapter.OnMessageViewLongClickListener<Message>,
        AvailableFeatureAdapter.OnItemClick, MessageHolders.OnItemViewClick, MessagesListAdapter.OnMessageClickListener{

    private static final int TOTAL_MESSAGES_COUNT = 100;

    /**
     * Holds the most recent popup built by showEasyDialogNoTriagle. It is static so the copy
     * handler in onMessageViewLongClick can dismiss whichever popup is showing; each new popup
     * replaces the reference.
     */
    static EasyDialog easyDialog;

    /**
     * Sender id handed to every adapter that initNewAdapter creates.
     */
    protected final static String senderId = "0";
    protected ImageLoader imageLoader;
    protected MessagesListAdapter<Message> messagesAdapter;

    private Menu menu;
    private int selectionCount;
    /**
     * Paging cursor for loadMessages: null before the first batch, then the creation date of the
     * last message in the previous batch, which is passed back to the fixtures to get the next
     * batch.
     */
    private Date lastLoadedDate;
    MessageInput input;
    private MessagesList messagesList;

    private ImageView btnCopy;
    private TextView txtWarning;
    /**
     * Conversation context from the last successful reply. It is null until the first reply, is
     * sent back inside every ChatBotRequest, and is overwritten by each reply that has a response
     * object, including metadata replies.
     */
    private Object currentContext = null;
    static ChatHeadContentView chatHeadContentView;
    /**
     * The visible window height must drop by more than this many pixels between layout passes
     * before the list is scrolled to the newest message; smaller drops only set the keyboard flag.
     */
    static final int MIN_KEYBOARD_HEIGHT_PX = 150;
    /**
     * Each call builds a new view; the static chatHeadContentView field is neither read nor set
     * here.
     */
    public static synchronized ChatHeadContentView getInstance(final Context context) {
        return new ChatHeadContentView(context);
    }

    /**
     * The constructor runs all setup, so the view is wired and its first request is already sent
     * when construction returns.
     */
    private ChatHeadContentView(@NonNull Context context) {
        super(context);

        init();
    }

    /**
     * The order of steps matters here. The layout must be inflated before any findViewById,
     * imageLoader must be set before initAdapter because the adapter takes it in its constructor,
     * and messagesAdapter must exist before loadData because the reply callback adds messages to
     * it.
     */
    private void init() {
        inflate(getContext(), R.layout.service_chat_head, this);
        WSRestful wsRestful = new WSRestful(getContext());
        wsRestful.resetServiceMBI();
        // Image loading is delegated to the library's static image helper, using this view's
        // context.
        this.imageLoader = new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String url) {
                com.torrarex.chatlib.image.ImageLoader.setImage(getContext(), url, imageView);
            }
        };
        this.messagesList = (MessagesList) findViewById(R.id.messagesList);
        this.txtWarning = (TextView) findViewById(R.id.txt_warning);
        // initAdapter needs messagesList, looked up just above, to attach the adapter.
        initAdapter();

        this.input = (MessageInput) findViewById(R.id.input);
        input.setInputListener(this);

        btnCopy = (ImageView) findViewById(R.id.btnCopy);
        // Copies the text of every selected message using the formatter from
        // getMessageStringFormatter, then confirms with a long toast.
        btnCopy.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                messagesAdapter.copySelectedMessagesText(getContext(), getMessageStringFormatter(), true);
                Toast.makeText(getContext(), R.string.copied_message, Toast.LENGTH_LONG).show();
            }
        });

        // Sends "Hi" as a text message with no payload as soon as the view is built, so the bot's
        // first reply shows up without any user input. No loading indicator is added for this
        // request.
        loadData(ChatBotUtils.DOMAIN, "text", "Hi", null);

        // Detects the soft keyboard from changes in the visible window height. For example, a drop
        // from 1800 to 1100 px is more than 150 px, so the list scrolls to position 0 and the
        // keyboard flag becomes true. A drop from 1800 to 1750 px only sets the flag.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            private final Rect windowVisibleDisplayFrame = new Rect();
            private int lastVisibleDecorViewHeight;

            @Override
            public void onGlobalLayout() {
                getWindowVisibleDisplayFrame(windowVisibleDisplayFrame);

                final int visibleDecorViewHeight = windowVisibleDisplayFrame.height();

                // The first layout pass has no earlier height to compare with, so it only records
                // the baseline.
                if (lastVisibleDecorViewHeight != 0) {
                    if (lastVisibleDecorViewHeight > (visibleDecorViewHeight + MIN_KEYBOARD_HEIGHT_PX)) {
                        messagesAdapter.getLayoutManager().scrollToPosition(0);
                    }
                }

                // A shrinking window marks the keyboard as shown and a growing one marks it
                // hidden; an unchanged height leaves the flag as it was.
                if (lastVisibleDecorViewHeight != 0) {
                    if (lastVisibleDecorViewHeight > visibleDecorViewHeight) {
                        Utils.isKeyBoardShow = true;
                    } else if (lastVisibleDecorViewHeight < visibleDecorViewHeight) {
                        Utils.isKeyBoardShow = false;
                    }
                }
                lastVisibleDecorViewHeight = visibleDecorViewHeight;
            }
        });
    }

    /**
     * Adds a placeholder bot message at the start of the list, the newest position.
     * removeLoadingMessage takes it away again through the adapter's removeBotLoading.
     */
    public void addLoadingMessage(){
        messagesAdapter.addToStart(MessagesFixtures.getImageLoadingMessage(), true);
    }

    public void removeLoadingMessage(){
        messagesAdapter.removeBotLoading();
    }

    /**
     * Any leftover loading indicator is removed first, so only one shows. The user's message is
     * then added, a fresh indicator is placed after it as the newest item, and the request is
     * sent. The request text is read from the input widget, not from the parameter.
     */
    @Override
    public boolean onSubmit(CharSequence input) {
        Message messageRequest = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), input.toString());
        removeLoadingMessage();
        messagesAdapter.addToStart(messageRequest, true);
        addLoadingMessage();
        loadData(ChatBotUtils.DOMAIN, "text", this.input.getText(), null);
        return true;
    }

    /**
     * Adds a canned fixture reply chosen by type: a fixed greeting for "text", and fixture image,
     * link or action messages for the other three types. Any other type adds nothing.
     */
    private void gotoAnswer(String type){
        if(type.equals("text")){
            Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), "Xin chào! Chúc bạn một ngày vui vẻ!");
            messagesAdapter.addToStart(messageResponse, true);
        } else if(type.equals("image")) {
            messagesAdapter.addToStart(MessagesFixtures.getImageMessage(), true);
        } else if(type.equals("link")) {
            messagesAdapter.addToStart(MessagesFixtures.getLinkMessage(), true);
        } else if(type.equals("action")) {
            messagesAdapter.addToStart(MessagesFixtures.getActionMessage(), true);
        }
    }

    /**
     * Acts only when the host has registered a callback. The chat head is minimized first, then
     * the host is asked to start voice input and is given this view. Because the view implements
     * OnChatBotActionDone, the host can report back through it.
     */
    @Override
    public boolean onVoiceClick() {
        if (ChatBotUtils.getInstance().getOnChatActionCallback() != null) {
            ChatBotUtils.minimize();
            ChatBotUtils.getInstance().getOnChatActionCallback().onVoiceRequest(ChatHeadContentView.this);
        }
        return true;
    }

    /**
     * Posts a fixture image message to the main looper, so it appears even when the listener fires
     * off the main thread.
     */
    @Override
    public void onAddAttachments() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messagesAdapter.addToStart(MessagesFixtures.getImageMessage(), true);
            }
        });
    }

    /**
     * Builds a fresh adapter, registers this view for each adapter event, and only then attaches
     * the adapter to the list. The avatar click listener has an empty body, so avatar taps do
     * nothing.
     */
    private void initAdapter() {
        initNewAdapter();

        this.messagesAdapter.setLoadMoreListener(this);
        this.messagesAdapter.setOnMessageActionClickListener(this);
        this.messagesAdapter.setOnAvailableFeatureClickListener(this);
        this.messagesAdapter.setOnConclusionMessageClick(this);
        this.messagesAdapter.setOnMessageButtonClickListener(this);
        this.messagesAdapter.setOnMessageViewLongClickListener(this);
        this.messagesAdapter.setOnMessageClickListener(this);

        this.messagesAdapter.registerViewClickListener(R.id.messageUserAvatar,
                new MessagesListAdapter.OnMessageViewClickListener<Message>() {
                    @Override
                    public void onMessageViewClick(View view, Message message) {
                    }
                });
        this.messagesList.setAdapter(this.messagesAdapter);
    }

    /**
     * Calling this by itself replaces the adapter without registering listeners or attaching it to
     * messagesList; initAdapter does both.
     */
    public void initNewAdapter(){
        this.messagesAdapter = new MessagesListAdapter<>(getContext(), senderId, imageLoader);
    }

    /**
     * The no-argument Handler posts to the calling thread's looper, so the batch arrives one
     * second later on that thread. Older fixture messages are appended at the end, the oldest
     * side. The batch must be non-empty, since its last element supplies the next cursor.
     */
    protected void loadMessages() {
        new Handler().postDelayed(new Runnable() { //imitation of internet connection
            @Override
            public void run() {
                ArrayList<Message> messages = MessagesFixtures.getMessages(lastLoadedDate);
                lastLoadedDate = messages.get(messages.size() - 1).getCreatedAt();
                messagesAdapter.addToEnd(messages, false);
            }
        }, 1000);
    }

    /**
     * The copy button is visible only while at least one message is selected; the count is also
     * kept in selectionCount.
     */
    @Override
    public void onSelectionChanged(int count) {
        this.selectionCount = count;
        if(count > 0){
            btnCopy.setVisibility(View.VISIBLE);
        } else {
            btnCopy.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one request from the domain with ChatBotUtils.data as the sender, the text, the
     * message type, the current time in milliseconds as a string and the payload, plus the saved
     * context. Callers send either text with a null payload ("text") or null text with a payload
     * ("action"). Any HTTP response, even an error, counts as a connection, so the warning banner
     * is updated first. The loading indicator is removed after the reply is handled on success and
     * on failure alike.
     */
    public void loadData(String domain, String messageType, String text, Object dataPayload){
        WSRestful wsRestful = new WSRestful(getContext());
        SenderRequest senderRequest = new SenderRequest(domain, ChatBotUtils.data);
        long currentTimeMiliis = System.currentTimeMillis();
        MessageRequest messageRequest = new MessageRequest(text, messageType, currentTimeMiliis + "", dataPayload);
        wsRestful.chatbotMessage(ChatBotUtils.headers,
                new ChatBotRequest(
                        senderRequest,
                        messageRequest,
                        currentContext),
                new Callback<ChatBotResponse>() {
            @Override
            public void onResponse(Call<ChatBotResponse> call, Response<ChatBotResponse> response) {
                showWarningConnected();
                if (response != null && response.isSuccessful()) {
                    handleSuccessfulResponse(response);
                } else {
                    executeErrorResponse(response);
                }
                removeLoadingMessage();
            }

            @Override
            public void onFailure(Call<ChatBotResponse> call, Throwable t) {
                // String.valueOf keeps the log call working when the throwable has no message.
                Log.e("onFailure", String.valueOf(t.getMessage()));
                removeLoadingMessage();
                showErrorConnection();
            }
        });
    }

    /**
     * Shows the warning banner with the not-connected text and background. It stays visible until
     * a later response reaches showWarningConnected.
     */
    public void showErrorConnection(){
        txtWarning.setText(getResources().getString(R.string.not_connected));
        txtWarning.setBackgroundDrawable(getResources().getDrawable(R.drawable.warning_not_connected_bg));
        txtWarning.setVisibility(View.VISIBLE);
    }

    /**
     * Acts only if the banner is already visible, that is, after an earlier failure. It switches
     * to the connected text and background, then hides the banner 1.5 seconds later. When no
     * failure came before, nothing changes.
     */
    public void showWarningConnected(){
        if(txtWarning.getVisibility() == View.VISIBLE){
            txtWarning.setText(getResources().getString(R.string.connected));
            txtWarning.setBackgroundDrawable(getResources().getDrawable(R.drawable.warning_connneted_bg));
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    txtWarning.setVisibility(View.GONE);
                }
            }, 1500);
        }
    }

    /**
     * A reply without a body or without a response object goes to the error path. Otherwise the
     * context is saved first, for every type, and the reply is dispatched on getType(). Types not
     * matched below add nothing.
     */
    private void handleSuccessfulResponse(Response<ChatBotResponse> response) {
        final ChatBotResponse chatBotResponse = response.body();
        if (chatBotResponse != null && chatBotResponse.getResponse() != null) {
            currentContext = chatBotResponse.getResponse().getContext();
            // A chart reply holds either one chart in getChart() or a list in getChartist(). Each
            // mapped message carries the reply's payload, so a tap on it can be forwarded by
            // onItemChartClick. The scroll is posted 100 ms later so it runs after the adapter has
            // laid out the new item. A chart that maps to null is skipped, but the scroll is still
            // posted.
            if(chatBotResponse.getType().equals("chart")){
                if(chatBotResponse.getResponse().getChart() != null){
                    Message messageResponse = genMessageByChart(chatBotResponse.getResponse().getChart());
                    if(messageResponse != null) {
                        messageResponse.setPayload(chatBotResponse.getResponse().getPayload());
                        messagesAdapter.addToStart(messageResponse, true);
                    }
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            messagesAdapter.getLayoutManager().scrollToPosition(0);
                        }
                    }, 100);
                } else {
                    // Each addToStart puts its chart at position 0. With charts A, B and C, C ends
                    // at position 0 as the newest and A at position 2. One delayed scroll is
                    // posted per chart.
                    ArrayList<BaseItemService> chartList = chatBotResponse.getResponse().getChartist();
                    for(int i = 0; i < chartList.size(); i++){
                        Message messageResponse = genMessageByChart(chartList.get(i));
                        if(messageResponse != null) {
                            messageResponse.setPayload(chatBotResponse.getResponse().getPayload());
                            messagesAdapter.addToStart(messageResponse, true);
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                messagesAdapter.getLayoutManager().scrollToPosition(0);
                            }
                        }, 100);
                    }
                }
            }
            else if(chatBotResponse.getType().equals("metadata")){
                // metadata responses add no message
            }
            else if(chatBotResponse.getType().equals("action")){
                // The speech text and the quick-reply message are both posted to the main looper
                // in that order, so the speech appears just before the actions. The action message
                // is added only when its action list is non-empty.
                addSpeechMessage(chatBotResponse);//add speech message if exist
                final Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
                Message.QuickReply cardAction = chatBotResponse.getResponse().getMessageAction();
                messageResponse.setMessageAction(cardAction);

                if(cardAction != null && cardAction.getActionList() != null && cardAction.getActionList().size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messagesAdapter.addToStart(messageResponse, true);
                        }
                    });
                }
            }
            else if(chatBotResponse.getType().equals("text")){
                if(chatBotResponse.getType().equals("text")){
                    // The reply's speech becomes the bot message text.
                    Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), chatBotResponse.getResponse().getSpeech());
                    messagesAdapter.addToStart(messageResponse, true);
                }
            }
            else if(chatBotResponse.getType().equals("action_card")){
                // The same pattern as "action", with a list of feature cards. Taps on a card
                // return through onItemAvailableFeatureClick, and the card is added only when the
                // list is non-empty.
                addSpeechMessage(chatBotResponse);//add speech message if exist
                final Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
                ArrayList<AvailableFeature> availableFeatures = chatBotResponse.getResponse().getAvailableFeatures();
                messageResponse.setAvailableFeatures(availableFeatures);

                if(availableFeatures != null && availableFeatures.size() > 0) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messagesAdapter.addToStart(messageResponse, true);
                        }
                    });
                }
            }
            else if(chatBotResponse.getType().equals("action_redirect")){
                // Adds a conclusion message when one is present. Taps on it return through
                // onItemConclusionClick, which forwards the payload to the host.
                addSpeechMessage(chatBotResponse);//add speech message if exist
                final Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
                ConclusionMessage conclusionMessage = chatBotResponse.getResponse().getConclusionMessage();
                messageResponse.setConclusion(conclusionMessage);

                if(conclusionMessage != null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            messagesAdapter.addToStart(messageResponse, true);
                        }
                    });
                }
            }
        } else {
            executeErrorResponse(response);
        }
    }

    /**
     * Maps one chart onto a bot message with null text. MBIUtils.getItemViewType is compared with
     * each ServiceType ordinal, and the matching branch casts chart.getData() to that type's data
     * class and stores it in the matching message field. The three table types share
     * setItemTableChart. When no type matches, the method returns null and callers skip the chart.
     * Each cast relies on the data object fitting its view type.
     */
    private Message genMessageByChart(BaseItemService chart){
        Message messageResponse = null;
        if (MBIUtils.getItemViewType(chart) == ServiceType.SERVICE_REPORT.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setBlockInfo((InfoBlock) chart.getData());
        } else if (MBIUtils.getItemViewType(chart) == ServiceType.RANKING_INFO.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setRankingInfo((InfoBlock) chart.getData());
        } else if (MBIUtils.getItemViewType(chart) == ServiceType.LINE_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemLineChart((ItemLineChartServiceDTO) chart.getData());
        } else if (MBIUtils.getItemViewType(chart) == ServiceType.HORIZONTAL_STACK_RANKING_UNIT.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemHorizontalChart((ItemHorizontalStackRankingUnitData) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.CIRCLE_CHART.ordinal()){
            messageResponse = new Message( MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemPieChart((ItemPieChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.AREA_CHART.ordinal()){
            messageResponse = new Message( MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemAreaChart((AreaChartData) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.VERTICAL_STACK_COLUMN_CHART.ordinal()){
            messageResponse = new Message( MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemVerticalChart((ItemVerticalStackColumnChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.RADAR_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemRadarChart((RadarChartDTO) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.COMBINE_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemCombineChart((ItemCombineChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.COLUMN_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemColumnChart((ItemColumnChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.COMBINE_LINE_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemCombineLineChart((ItemLineCombineChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.GAUGE_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemGaugeChart((ItemGaugeChartServiceDTO) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.CANDLE_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemCandleChart((ItemCandleChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.TABLE_VIEW.ordinal() ||
                MBIUtils.getItemViewType(chart) == ServiceType.TABLE_TRENDS.ordinal() ||
                MBIUtils.getItemViewType(chart) == ServiceType.TABLE_VIEW_MULTI_DAYS.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemTableChart((TableRanking) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.TREE_MAP.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemTreeMap((ItemTreeMapServiceDTO) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.COMBINE_CHART_LINE100.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemCombineLine100((ItemCombineChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.COMBINE_CHART_TRENDS.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemCombineChartTrends((ItemCombineChartService) chart.getData());
        } else if(MBIUtils.getItemViewType(chart) == ServiceType.COMBINE_VERTICAL_STACK_CHART.ordinal()) {
            messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
            messageResponse.setItemVerticalStackCombineChartDTO((ItemVerticalStackCombineChartDTO) chart.getData());
        }
        return messageResponse;
    }

    /**
     * The check runs inside the posted runnable, so the message is added only when the speech text
     * is non-null and non-empty.
     */
    private void addSpeechMessage(final ChatBotResponse chatBotResponse){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (chatBotResponse.getResponse().getSpeech() != null && !chatBotResponse.getResponse().getSpeech().isEmpty()) {// handle text message if exist
                    Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), chatBotResponse.getResponse().getSpeech());
                    messagesAdapter.addToStart(messageResponse, true);
                }
            }
        });
    }

    /**
     * Always posts, even from the main thread, so the runnable runs after the current code returns
     * and keeps its order with other posts.
     */
    private void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /**
     * Resets all service state through WSRestful, then hands the raw response to the host's
     * onErrorMessage when a callback is registered. No chat message is added here.
     */
    public void executeErrorResponse(Response<ChatBotResponse> response) {
        WSRestful wsRestful = new WSRestful(getContext());
        wsRestful.resetServiceAll();
        if (ChatBotUtils.getInstance().getOnChatActionCallback() != null) {
            ChatBotUtils.getInstance().getOnChatActionCallback().onErrorMessage(response);
        }
    }

    /**
     * Sends a separate request with null headers and the given parameters. Only "text" replies add
     * a message, and the loading indicator is removed on success and on failure. This path does
     * not update currentContext or the warning banner.
     */
    public void loadDataMBI(ChatBotResponse.Parameters parameters){
        WSRestful wsRestful = new WSRestful(getContext());
        wsRestful.mBIMessage(null, parameters, new Callback<ChatBotResponse>() {
            @Override
            public void onResponse(Call<ChatBotResponse> call, Response<ChatBotResponse> response) {
                if(response != null && response.body() != null && response.body().getType().equals("text")){
                    Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), response.body().getResponse().getSpeech());
                    messagesAdapter.addToStart(messageResponse, true);
                }
                messagesAdapter.removeBotLoading();
            }

            @Override
            public void onFailure(Call<ChatBotResponse> call, Throwable t) {
                messagesAdapter.removeBotLoading();
            }
        });
    }

    /**
     * Position -1 means no message is removed; any other position removes the quick-reply message
     * at that index from the adapter's list and notifies the adapter. With dest "server", the
     * choice is echoed as a user message and its payload is sent as an "action" request with null
     * text. With dest "app", the payload is sent to the host as JSON, or as "" when it is null.
     * Any other dest only removes the message.
     */
    @Override
    public void onMessageQuickReplyClick(final QuickReply quickReplyModel, int position) {
        if(position != -1){
            messagesAdapter.getListItem().remove(position);
            messagesAdapter.notifyItemRemoved(position);
        }

        if(quickReplyModel.getDest() != null && quickReplyModel.getDest().trim().equals("server")) {
            if( quickReplyModel.getContentType().trim().toLowerCase().equals("text")) {
                final Message messageRequest = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), quickReplyModel.getTitle());
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        messagesAdapter.addToStart(messageRequest, true);
                    }
                });
            } else if( quickReplyModel.getContentType().trim().toLowerCase().equals("like")) {
                final Message messagee = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), null);
                if(quickReplyModel.getTitle().trim().toLowerCase().equals("like")) {
                    // The image url is the drawable's resource id turned into its decimal string.
                    messagee.setImage(new Message.Image(R.drawable.ic_like_message + ""));
                } else if(quickReplyModel.getTitle().trim().toLowerCase().equals("dislike")) {
                    messagee.setImage(new Message.Image(R.drawable.ic_dislike_message + ""));
                }
                // A title other than "like" or "dislike" leaves the image unset, so no echo
                // message is added, but the request below is still sent.
                if(messagee.getImageUrl() != null) {
                    // TimerTask implements Runnable, so it is posted to the main looper like the
                    // other runnables; no timer is involved.
                    runOnUiThread(new TimerTask() {
                        @Override
                        public void run() {
                            messagesAdapter.addToStart(messagee, true);
                        }
                    });
                }
            }
            loadData(ChatBotUtils.DOMAIN, "action", null, quickReplyModel.getPayload());
        } else if(quickReplyModel.getDest() != null && quickReplyModel.getDest().trim().equals("app") && ChatBotUtils.getInstance().getOnChatActionCallback() != null){
            ChatBotUtils.getInstance().getOnChatActionCallback().onAction(quickReplyModel.getPayload() != null ? new Gson().toJson(quickReplyModel.getPayload()) : "", this);
        }
    }

    /**
     * Echoes the feature title as a user message, then sends the feature's payload as an "action"
     * request with null text.
     */
    @Override
    public void onItemAvailableFeatureClick(AvailableFeature availableFeature) {
        final Message messageRequest = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), availableFeature.getTitle());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messagesAdapter.addToStart(messageRequest, true);
            }
        });
        loadData(ChatBotUtils.DOMAIN, "action", null, availableFeature.getPayload());
    }

    /**
     * Only forwards the payload to the host as JSON, or "" when it is null; nothing is sent to the
     * chat server.
     */
    @Override
    public void onItemConclusionClick(ConclusionMessage conclusionMessage) {
        if(ChatBotUtils.getInstance().getOnChatActionCallback() != null) {
            ChatBotUtils.getInstance().getOnChatActionCallback().onAction(conclusionMessage.getPayload() == null ? "" : new Gson().toJson(conclusionMessage.getPayload()), this);
        }
    }

    /**
     * The payload is the one attached to the chart message in handleSuccessfulResponse.
     */
    @Override
    public void onItemChartClick(Object payload) {
        if(ChatBotUtils.getInstance().getOnChatActionCallback() != null) {
            ChatBotUtils.getInstance().getOnChatActionCallback().onAction( payload == null ? "" : new Gson().toJson(payload), this);
        }
    }

    /**
     * Only echoes the button title as a user message; no request is sent.
     */
    @Override
    public void onMessageClick(Button button) {
        final Message messageRequest = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), button.getTitle());
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                messagesAdapter.addToStart(messageRequest, true);
            }
        });
    }

    /**
     * Gives the copy action each selected message's text.
     */
    private MessagesListAdapter.Formatter<Message> getMessageStringFormatter() {
        return new MessagesListAdapter.Formatter<Message>() {
            @Override
            public String format(Message message) {
                return message.getText();
            }
        };
    }


    /**
     * The host calls this after it has handled an action. The chat head is restored, the JSON is
     * parsed with Gson, and the loading indicator is removed. A message is added only for a "text"
     * reply that has speech.
     */
    @Override
    public void onActionDone(String response) {
        ChatBotUtils.maximize();
        ChatBotResponse chatBotResponse = new Gson().fromJson(response, ChatBotResponse.class);
        removeLoadingMessage();
        if (chatBotResponse != null && chatBotResponse.getResponse() != null &&
                chatBotResponse.getResponse().getSpeech() != null && chatBotResponse.getType().equals("text")) {
            Message messageResponse = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), chatBotResponse.getResponse().getSpeech());
            messagesAdapter.addToStart(messageResponse, true);
        }
    }

    /**
     * Echoes the recognized text and sends it under the "mbi" domain rather than
     * ChatBotUtils.DOMAIN. No loading indicator is added on this path.
     */
    @Override
    public void onVoiceRecognitionResult(String result) {
        Message messageRequest = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), result);
        messagesAdapter.addToStart(messageRequest, true);
        loadData("mbi", "text", result, null);

    }

    /**
     * Does nothing, so reaching the end of the list loads no older messages.
     */
    @Override
    public void onLoadMore(int page, int totalItemsCount) {
    }

    /**
     * After a 100 ms delay, builds a popup with a copy action. It is anchored to the message
     * bubble, or else to the image view, or else to the whole row. Copy puts the message text on
     * the clipboard and dismisses the popup through the static easyDialog field.
     */
    @Override
    public void onMessageViewLongClick(final View view, final Message message) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View viewRate = LayoutInflater.from(getContext()).inflate(R.layout.view_rate_message, null);
                viewRate.findViewById(R.id.txt_copy).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Utils.copyToClipboard(getContext(), message.getText());
                        easyDialog.dismiss();
                    }
                });

                View viewContent = view.findViewById(R.id.bubble);
                if (viewContent == null) {
                    viewContent = view.findViewById(R.id.image_message);
                }

                if (viewContent != null) {
                    ChatHeadContentView.showEasyDialogNoTriagle(getContext(), viewRate, viewContent);
                } else {
                    ChatHeadContentView.showEasyDialogNoTriagle(getContext(), viewRate, view);
                }
            }
        }, 100);
    }

    /**
     * Builds a white popup placed above the anchor view, which closes on an outside touch. The
     * keyboard flag is passed to showAlert, and the popup is stored in easyDialog so the copy
     * handler can dismiss it.
     */
    public synchronized static void showEasyDialogNoTriagle(Context context, View rateView, View mainContent) {
        easyDialog = new EasyDialog(context)
                .setLayout(rateView)
                .setBackgroundColor(ContextCompat.getColor(context, android.R.color.white))
                .setLocationByAttachedView(mainContent)
                .setGravity(EasyDialog.GRAVITY_TOP)
                .setTouchOutsideDismiss(true)
                .setMatchParent(false)
                .setOutsideColor(ContextCompat.getColor(context, R.color.easy_out_side_color))
                .setMarginLeftAndRight(0, 0)
                .showAlert(Utils.isKeyBoardShow);
    }

    @Override
    public void onMessageClick(IMessage message) {
        if(message.getText() == null){
            return;
        }
        String[] strSplits = message.getText().split(" ");
        for(int i = 0 ; i < strSplits.length; i++){
            if(strSplits[i].contains("://") && ChatBotUtils.getInstance().getOnActionMyViettelCallback() != null){
                ChatBotUtils.getInstance().getOnActionMyViettelCallback().sendLink(strSplits[i]);
            }
        }
    }
}
