/*
 * Gson reads the answer into a top-level type and a Response that declares every field any answer
 * kind may fill; fields absent from the JSON stay null. Chart fields are typed as BaseItemService,
 * so the concrete class of each chart comes from the adapter the reading Gson registers for that
 * type, as WSRestful does. Parameters travels back out unchanged as the body of the MBI request.
 */
package com.torrarex.chatlib.model;

import com.google.gson.annotations.SerializedName;
import com.torrarex.chatlib.chatdetail.data.model.AvailableFeature;
import com.torrarex.chatlib.chatdetail.data.model.ConclusionMessage;
import com.torrarex.chatlib.chatdetail.data.model.Message;
import com.torrarex.chatlib.mbi.dto.BaseItemService;

import java.util.ArrayList;

/**
 * Answer of the chat bot. type is one of text, chart, metadata, action, action_card or
 * action_redirect and says which part of response is filled.
 */
public class ChatBotResponse {

    @SerializedName("type")
    private String type;

    @SerializedName("response")
    private Response response;

    public String getType() {
        return type;
    }

    public Response getResponse() {
        return response;
    }

    public static class Response {

        @SerializedName("speech")
        private String speech;

        /**
         * Kept as an untyped Object, so whatever JSON structure arrives can be handed back as the
         * context of the next ChatBotRequest.
         */
        @SerializedName("context")
        private Object context;

        @SerializedName("chart")
        private BaseItemService chart;

        /**
         * Several charts in one answer, besides the single chart field; each element goes through
         * the same BaseItemService adapter.
         */
        @SerializedName("chartist")
        private ArrayList<BaseItemService> chartist;

        @SerializedName("payload")
        private Object payload;

        @SerializedName("messageAction")
        private Message.QuickReply messageAction;

        @SerializedName("availableFeatures")
        private ArrayList<AvailableFeature> availableFeatures;

        @SerializedName("conclusionMessage")
        private ConclusionMessage conclusionMessage;

        @SerializedName("parameters")
        private Parameters parameters;

        public String getSpeech() {
            return speech;
        }

        public Object getContext() {
            return context;
        }

        public BaseItemService getChart() {
            return chart;
        }

        public ArrayList<BaseItemService> getChartist() {
            return chartist;
        }

        public Object getPayload() {
            return payload;
        }

        public Message.QuickReply getMessageAction() {
            return messageAction;
        }

        public ArrayList<AvailableFeature> getAvailableFeatures() {
            return availableFeatures;
        }

        public ConclusionMessage getConclusionMessage() {
            return conclusionMessage;
        }

        public Parameters getParameters() {
            return parameters;
        }
    }

    /**
     * Query a "metadata" answer hands over, sent on as is to the MBI service.
     */
    public static class Parameters {

        /**
         * Has no accessors; Gson writes both fields by reflection when WSRestful.mBIMessage sends
         * this object as the body, so entities goes out in the structure it was read with.
         */
        @SerializedName("intent")
        private String intent;

        @SerializedName("entities")
        private Object entities;
    }
}
