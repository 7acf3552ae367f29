package com.torrarex.chatlib.chatdetail.data;

import com.torrarex.chatlib.R;
import com.torrarex.chatlib.chatdetail.data.model.Message;
import com.torrarex.chatlib.chatdetail.data.model.User;
import com.torrarex.chatlib.chatkit.models.Button;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * The two chat users and the canned messages the chat screens show locally: the loading bubble,
 * an image, a link, a button card, and pages of earlier conversation.
 */
public final class MessagesFixtures {

    /**
     * Same id as the adapters' sender id, so the user's own messages are outcoming.
     */
    public static final String MY_USER_ID = "0";
    public static final String BOT_USER_ID = "1";

    private static final int PAGE_SIZE = 10;

    private static final String[] PAGE_TEXTS = {
            "Xin chào!",
            "Xin chào! Tôi có thể giúp gì cho bạn?",
    };

    private MessagesFixtures() {
    }

    public static String getRandomId() {
        return UUID.randomUUID().toString();
    }

    public static User getMyUser() {
        return new User(MY_USER_ID, "Me", null);
    }

    /**
     * The bot's avatar is the chat-head drawable, as a resource id string.
     */
    public static User getBotUser() {
        return new User(BOT_USER_ID, "Bot", String.valueOf(R.drawable.ic_einstein_chat_head));
    }

    /**
     * The typing bubble: a bot message whose loading resource is the loading animation.
     */
    public static Message getImageLoadingMessage() {
        Message message = new Message(getRandomId(), getBotUser(), null);
        message.setImageResource(String.valueOf(R.raw.ic_chat_loading));
        return message;
    }

    public static Message getImageMessage() {
        Message message = new Message(getRandomId(), getBotUser(), null);
        message.setImage(new Message.Image(String.valueOf(R.drawable.ic_einstein_chat_head)));
        return message;
    }

    public static Message getLinkMessage() {
        Message message = new Message(getRandomId(), getBotUser(), null);
        message.setLink(String.valueOf(R.drawable.ic_einstein_chat_head), "", "");
        return message;
    }

    public static Message getActionMessage() {
        Message message = new Message(getRandomId(), getBotUser(), "Xin chào! Tôi có thể giúp gì cho bạn?");
        ArrayList<Button> buttons = new ArrayList<>();
        buttons.add(new Button("Xin chào", "", new ArrayList<com.torrarex.chatlib.chatkit.models.QuickReply>()));
        message.setButtonList(buttons);
        return message;
    }

    /**
     * One page of earlier messages, newest first, one minute apart, all before startDate (or
     * before now when it is null). User and bot take turns.
     */
    public static ArrayList<Message> getMessages(Date startDate) {
        ArrayList<Message> messages = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        if (startDate != null) {
            calendar.setTime(startDate);
        }
        for (int i = 0; i < PAGE_SIZE; i++) {
            calendar.add(Calendar.MINUTE, -1);
            boolean fromBot = i % 2 == 0;
            messages.add(new Message(getRandomId(), fromBot ? getBotUser() : getMyUser(),
                    PAGE_TEXTS[fromBot ? 1 : 0], calendar.getTime()));
        }
        return messages;
    }
}
