/*
 * Pairs a group name with a list of MessageOptions and is the element type of the listSuggestGroup
 * arrays in MessageErrorDTO and SuggestGroupWhenNodata. Setters return this for chaining.
 */
package com.quaravio.canhbaochitieu.datasource.dto.v2;

import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;

import java.util.ArrayList;
import java.util.List;

public class MessageError {
    String groupName;
    List<MessageOptions> options;

    /**
     * Both constructors set this to a new empty list, so it is not null after either constructor
     * runs.
     */
    List<MessageOptions> optionView;

    public MessageError() {
        this.optionView = new ArrayList<>();
    }

    public MessageError(String groupName, List<MessageOptions> options) {
        this.groupName = groupName;
        this.options = options;
        this.optionView = new ArrayList<>();
    }

    public String getGroupName() {
        return groupName;
    }

    public MessageError setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }

    public List<MessageOptions> getOptions() {
        return options;
    }

    public MessageError setOptions(List<MessageOptions> options) {
        this.options = options;
        return this;
    }
}
