/*
 * Runs a chat screen that sends each user text, quick reply or voice result to a chatbot web
 * service and shows the bot's reply in a MessagesList. loadData posts the text with the static
 * ChatBotUtils.data as the sender. A "metadata" reply is followed by a second request through
 * loadDataMBI. A loading row added on submit is removed when the final reply or a failure arrives.
 * The newest created activity is kept in a static field for getInstance and cleared in onDestroy.
 * The adapter's selection count controls the copy button and the back key.
 */
package com.torrarex.chatlib.chatdetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatdetail.data.MessagesFixtures;
import com.torrarex.chatlib.chatdetail.data.model.Message;
import com.torrarex.chatlib.chatkit.commons.ImageLoader;
import com.torrarex.chatlib.chatkit.messages.MessageInput;
import com.torrarex.chatlib.chatkit.messages.MessagesList;
import com.torrarex.chatlib.chatkit.messages.MessagesListAdapter;
import com.torrarex.chatlib.chatkit.models.Button;
import com.torrarex.chatlib.chatkit.models.QuickReply;
import com.torrarex.chatlib.model.ChatBotRequest;
import com.torrarex.chatlib.model.ChatBotResponse;
import com.torrarex.chatlib.model.MessageRequest;
import com.torrarex.chatlib.model.SenderRequest;
import com.torrarex.chatlib.network.WSRestful;
import com.torrarex.chatlib.network.socket.WebSocketRTCClient;
import com.torrarex.chatlib.utils.Logger;
import com.torrarex.chatlib.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatBot extends AppCompatActivity
    implements MessageInput.InputListener,
    MessageInput.AttachmentsListener,
    MessagesListAdapter.SelectionListener,
    MessagesListAdapter.OnLoadMoreListener,
    MessagesListAdapter.OnMessageActionClickListener,
    MessagesListAdapter.OnMessageButtonClickListener,
    MessagesListAdapter.OnMessageViewLongClickListener<Message> {
  protected static final String senderId = "0";
  protected ImageLoader imageLoader;
  protected MessagesListAdapter<Message> messagesAdapter;
  protected HashMap<String, String> headers = new HashMap<String, String>();
  /**
   * Set in onCreate, and cleared in onDestroy only while it still refers to the instance being
   * destroyed.
   */
  static ChatBot chatDetailActivity;
  WebSocketRTCClient appRtcClient;
  MessageInput input;
  public static final String TOOLBAR_TITLE = "toolbar_title";
  public static final String HEADER = "header";
  static String account;
  static String token;
  static String msisdn;
  static String mid;
  static String appName;
  static String accessToken;
  private static final int TOTAL_MESSAGES_COUNT = 100;
  /**
   * Request code that onActivityResult matches to pick out speech recognition results.
   */
  private static final int VOICE_RECOGNITION_REQUEST = 100;
  private MessagesList messagesList;
  private int selectionCount;
  private Date lastLoadedDate;
  private ImageView btnCopy;
  private Menu menu;

  /**
   * The headers map travels as a serializable extra and becomes the headers field in onCreate. The
   * toolbar title is applied only when it is non-empty.
   */
  public static void open(Context context, HashMap<String, String> headers, String token, String toolbarTitle) {
    Intent intent = new Intent(context, ChatBot.class);
    intent.putExtra(HEADER, headers);
    intent.putExtra(TOOLBAR_TITLE, toolbarTitle);
    context.startActivity(intent);
  }


  /**
   * Fills the static account fields with fixed values and a fresh token from Utils.generateToken,
   * then launches with an empty header map.
   */
  public static void open(Context context, String toolbarTitle) {
    appName = "MYVIETTEL";
    account = "myviettel";
    accessToken = "ACCESS_TOKEN_PLACEHOLDER";
    msisdn = "0900000000";
    token = Utils.generateToken();
    mid = "MID_PLACEHOLDER";
    Intent intent = new Intent(context, ChatBot.class);
    intent.putExtra(HEADER, new HashMap<String, String>());
    intent.putExtra(TOOLBAR_TITLE, toolbarTitle);
    context.startActivity(intent);
  }

  public static ChatBot getInstance() {
    return chatDetailActivity;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // requestWindowFeature must come before setContentView, because Android rejects feature
    // requests once content has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_chat_detail);
    chatDetailActivity = this;
    new WSRestful(this).resetServiceMBI();
    // Created before initAdapter, because the adapter receives this loader when it is constructed.
    this.imageLoader =
        new ImageLoader() {
          @Override
          public void loadImage(ImageView imageView, String url) {
            com.torrarex.chatlib.image.ImageLoader.setImage(ChatBot.this, url, imageView);
          }
        };

    this.messagesList = (MessagesList) findViewById(R.id.messagesList);
    initAdapter();

    this.input = (MessageInput) findViewById(R.id.input);
    input.setInputListener(this);
    // Replaces the field's initial empty map with the map from the launching intent.
    headers = (HashMap<String, String>) getIntent().getSerializableExtra(HEADER);
    String toolbarTitle = getIntent().getStringExtra(TOOLBAR_TITLE);
    if (!TextUtils.isEmpty(toolbarTitle)) {
      TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
      tvTitle.setText(toolbarTitle);
    }

    ImageView btnBack = (ImageView) findViewById(R.id.btnBack);
    btnBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeBoard();
        ChatBot.this.onBackPressed();
      }
    });

    btnCopy = (ImageView) findViewById(R.id.btnCopy);
    btnCopy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        messagesAdapter.copySelectedMessagesText(ChatBot.this, getMessageStringFormatter(), true);
        Toast.makeText(ChatBot.this, R.string.copied_message, Toast.LENGTH_LONG).show();
      }
    });

    initAnotate();
    // Sends a greeting as soon as the screen opens, so the bot's first reply appears without any
    // user input.
    loadData("mbi", "text", "Hi");
  }

  @Override
  public boolean onSubmit(CharSequence input) {
    Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), input.toString());
    messagesAdapter.removeBotLoading();
    messagesAdapter.addToStart(message, true);
    messagesAdapter.addToStart(MessagesFixtures.getImageLoadingMessage(), true);
    loadData("mbi", "text", this.input.getText());
    return true;
  }

  /**
   * Maps a type name to a fixture reply; any other string adds nothing.
   */
  private void gotoAnswer(String typeMessage) {
    if (typeMessage.equals("text")) {
      Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(),
          this.getString(R.string.txt_hello));
      messagesAdapter.addToStart(message, true);
    } else if (typeMessage.equals("image")) {
      messagesAdapter.addToStart(MessagesFixtures.getImageMessage(), true);
    } else if (typeMessage.equals("link")) {
      messagesAdapter.addToStart(MessagesFixtures.getLinkMessage(), true);
    } else if (typeMessage.equals("action")) {
      messagesAdapter.addToStart(MessagesFixtures.getActionMessage(), true);
    }
  }

  @Override
  public boolean onVoiceClick() {
    // The catch shows the unsupported toast when no installed activity can handle speech
    // recognition.
    try {
      Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
      voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
          RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
      voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Please speak slowly and enunciate clearly.");
      this.startActivityForResult(voiceIntent, VOICE_RECOGNITION_REQUEST);
    } catch (Exception e) {
      Logger.log(e);
      Toast.makeText(this, getString(R.string.txt_unsupport), Toast.LENGTH_LONG).show();
    }
    return true;
  }

  @Override
  protected void onActivityResult(int request_code, int result_code, Intent data) {
    // Only a successful result for this request code is handled, so a cancelled recognition leaves
    // the input as it was.
    if (request_code == VOICE_RECOGNITION_REQUEST && result_code == RESULT_OK) {
      ArrayList thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
      // The first entry is the recognizer's best match.
      final String firstMatch = thingsYouSaid.get(0).toString();//We have our voice input!
      input.setText(firstMatch);
      Handler handler = new Handler();
      // After one second, the match is shown as a user message and sent, and the input is cleared.
      handler.postDelayed(new Runnable() {
        @Override
        public void run() {
          Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), firstMatch);
          messagesAdapter.addToStart(message, true);
          loadData("mbi", "text", firstMatch);
          input.setText("");
        }
      }, 1000);
    }
  }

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
   * The adapter must exist before its listeners are registered, and it is attached to the list
   * last. The avatar click listener does nothing.
   */
  private void initAdapter() {
    initNewAdapter();
    messagesAdapter.enableSelectionMode(this);
    messagesAdapter.setLoadMoreListener(this);
    messagesAdapter.setOnMessageActionClickListener(this);
    messagesAdapter.setOnMessageButtonClickListener(this);
    messagesAdapter.setOnMessageViewLongClickListener(this);
    messagesAdapter.registerViewClickListener(R.id.messageUserAvatar, new MessagesListAdapter.OnMessageViewClickListener<Message>() {
      @Override
      public void onMessageViewClick(View view, Message message) {
      }
    });
    this.messagesList.setAdapter(this.messagesAdapter);
  }

  public void initNewAdapter() {
    this.messagesAdapter = new MessagesListAdapter<>(getBaseContext(), senderId, this.imageLoader);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onResume() {
    super.onResume();
    this.active = true;
  }

  /**
   * True only between onResume and onPause; isActive returns this value.
   */
  boolean active = false;

  @Override
  protected void onPause() {
    super.onPause();
    this.active = false;
  }

  @Override
  protected void onDestroy() {
    this.active = false;
    if (this.appRtcClient != null) {
      this.appRtcClient.disconnect();
    }
    this.appRtcClient = null;
    // Comparing with this keeps a newer instance registered when an older one is destroyed later.
    if (chatDetailActivity == this) {
      chatDetailActivity = null;
    }
    super.onDestroy();
  }

  @Override
  public void onLoadMore(int page, int totalItemsCount) {
  }

  /**
   * After one second, loads fixtures older than lastLoadedDate and appends them at the end. The
   * page must be non-empty, because its last message's date becomes the cursor for the next call.
   */
  protected void loadMessages() {
    new Handler().postDelayed(new Runnable() {
      @Override
      public void run() {
        ArrayList<Message> messages = MessagesFixtures.getMessages(lastLoadedDate);
        lastLoadedDate = messages.get(messages.size() - 1).getCreatedAt();
        messagesAdapter.addToEnd(messages, false);
      }
    }, 1000);
  }

  @Override
  public void onBackPressed() {
    // While messages are selected, back clears the selection instead of leaving the screen.
    if (selectionCount == 0) {
      super.onBackPressed();
    } else {
      messagesAdapter.unselectAllItems();
    }
  }

  public boolean isActive() {
    return active;
  }

  private void hideKeBoard() {
    // Hides the soft keyboard for whichever view has focus; when no view has focus, nothing
    // happens.
    if (this instanceof Activity) {
      View view = this.getCurrentFocus();
      if (view != null) {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
      }
    }
  }

  @Override
  public void onSelectionChanged(int count) {
    // selectionCount is read by onBackPressed. The copy button is shown only while at least one
    // message is selected.
    this.selectionCount = count;
    if (count > 0) {
      btnCopy.setVisibility(View.VISIBLE);
    } else {
      btnCopy.setVisibility(View.GONE);
    }
  }

  public void loadData(final String domain,final String type, String inputText) {
    WSRestful ws = new WSRestful(this);
    // ChatBotUtils.data holds whatever connectChatHead last stored, and is null if connectChatHead
    // was never called.
    SenderRequest sender = new SenderRequest(domain, ChatBotUtils.data);
    MessageRequest message = new MessageRequest(inputText, type, "",null);
    ChatBotRequest request = new ChatBotRequest(sender, message, null);

    ws.chatbotMessage(headers,request, new Callback<ChatBotResponse>() {
      @Override
      public void onResponse(Call<ChatBotResponse> call, final Response<ChatBotResponse> response) {
        // Replies are handled by type. "metadata" starts a second request through loadDataMBI,
        // "action" adds a message carrying speech and a message action, and "text" adds a plain
        // speech message. Any other type adds nothing.
        if (response.isSuccessful()) {
          if (response != null && response.body() != null && response.body().getResponse() != null) {
            if (response.body().getType().equals("metadata")) {
              loadDataMBI(response.body().getResponse().getParameters());
            } else if (response.body().getType().equals("action")) {
              final Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), null);
              message.setText(response.body().getResponse().getSpeech());
              message.setMessageAction(response.body().getResponse().getMessageAction());
              runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  messagesAdapter.addToStart(message, true);
                }
              });
            } else if (response.body().getType().equals("text")) {
              if (response.body().getType().equals("text")) {
                Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), response.body().getResponse().getSpeech());
                messagesAdapter.addToStart(message, true);
              }
            }
          }
        } else {
          // An unsuccessful HTTP status resets every WSRestful service and removes the loading
          // row.
          executeErrorResponse(response);
          messagesAdapter.removeBotLoading();
        }
        // The loading row stays for "metadata" replies, because loadDataMBI removes it when its
        // own request ends. Every other reply with a response body clears it here.
        if (response.body() != null && response.body().getResponse() != null && !response.body().getType().equals("metadata")) {
          messagesAdapter.removeBotLoading();
        }
      }

      @Override
      public void onFailure(Call<ChatBotResponse> call, Throwable t) {
        // A network or parsing failure only removes the loading row; no error message is shown.
        messagesAdapter.removeBotLoading();
      }
    });
  }

  /**
   * The response argument is not read; the call only resets the services.
   */
  public void executeErrorResponse(final Response<ChatBotResponse> response) {
    new WSRestful(this).resetServiceAll();
  }

  public void loadDataMBI(ChatBotResponse.Parameters parameter) {
    WSRestful ws = new WSRestful(this);
    // Only "text" replies are shown. The loading row is removed after any response or failure,
    // which ends the wait begun on the metadata path.
    ws.mBIMessage(headers, parameter, new Callback<ChatBotResponse>() {
      @Override
      public void onResponse(Call<ChatBotResponse> call, Response<ChatBotResponse> response) {
        if (response != null && response.body() != null) {
          if (response.body().getType().equals("text")) {
            Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getBotUser(), response.body().getResponse().getSpeech());
            messagesAdapter.addToStart(message, true);
          }
        }
        messagesAdapter.removeBotLoading();
      }

      @Override
      public void onFailure(Call<ChatBotResponse> call, Throwable t) {
        messagesAdapter.removeBotLoading();
      }
    });
  }

  @Override
  public void onMessageQuickReplyClick(QuickReply quickReply, int positon) {
    final Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), quickReply.getTitle());
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        messagesAdapter.addToStart(message, true);
      }
    });
    loadData("mbi", "text", quickReply.getPayload().toString());
  }

  public void initAnotate() {
  }

  @Override
  public void onMessageClick(Button button) {
    final Message message = new Message(MessagesFixtures.getRandomId(), MessagesFixtures.getMyUser(), button.getTitle());
    runOnUiThread(new Runnable() {
      @Override
      public void run() {
        messagesAdapter.addToStart(message, true);
      }
    });
    if (appRtcClient != null) {
      appRtcClient.sendEContact(button.getTitle(), button.getListAction().get(0).getPayload().toString(), "MID_PLACEHOLDER");
    }
  }

  /**
   * Used by the copy button: each selected message contributes its text.
   */
  private MessagesListAdapter.Formatter<Message> getMessageStringFormatter() {
    return new MessagesListAdapter.Formatter<Message>() {
      @Override
      public String format(Message message) {
        return message.getText();
      }
    };
  }

  @Override
  public void onMessageViewLongClick(View view, Message message) {

  }
}
