/*
 * Flattens grouped error messages into one list for display. For each MessageError it emits a
 * header entry carrying the group name, followed by one entry per option. Each option is refreshed
 * with updateTargetList and updateContent before it is checked. Options whose target-in-tree list
 * is null or empty are dropped, and a group with no remaining options is left out entirely, header
 * included.
 */
package com.quaravio.canhbaochitieu.mapper;

import com.quaravio.canhbaochitieu.datasource.dto.v2.MessageError;
import com.quaravio.canhbaochitieu.datasource.dto.v2.user.MessageOptions;
import com.quaravio.canhbaochitieu.screen.v2.notification.MessageErrorConvert;

import java.util.ArrayList;
import java.util.List;

public class ErrorMessageMapper {

    public static List<MessageErrorConvert> convert(List<MessageError> errorsList){
        List<MessageErrorConvert> convertList = new ArrayList<>();
        if(errorsList != null){
            for (int i = 0; i < errorsList.size(); i++) {
                MessageError error = errorsList.get(i);

                // Type 0: group header row, type 1: option row
                MessageErrorConvert messageErrorConvert = new MessageErrorConvert(0,
                        error.getGroupName(), null);

                List<MessageErrorConvert> items = new ArrayList<>();
                // getOptions() must not be null. The refresh calls below change the option objects
                // held in the caller's list.
                for (int j = 0; j < error.getOptions().size(); j++) {
                    MessageOptions option = error.getOptions().get(j);
                    option.updateTargetList();
                    option.updateContent();

                    if (option.getTargetInTreeList() == null || option.getTargetInTreeList().size() <= 0) {
                        continue;
                    }

                    MessageErrorConvert errorConvert = new MessageErrorConvert(1, null, option);
                    items.add(errorConvert);
                }
                // The header is added only after its options are known, so a group with no kept
                // options leaves no trace. For example, a group with three options of which one
                // has targets yields two entries: the header and that one option.
                if (items.size() > 0) {
                    convertList.add(messageErrorConvert);
                    convertList.addAll(items);
                }
            }
        }

        return convertList;
    }
}
