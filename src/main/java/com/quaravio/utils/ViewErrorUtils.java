/*
 * Sets up a shared error view from an ActionErrorDTO: it hides the option list, shows a main
 * action button only when the DTO carries a key that names a MainAction constant, and shows the
 * additional action layout whenever the DTO has one. A tap on the main action passes the matching
 * MainAction to the caller's listener.
 */
package com.quaravio.utils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quaravio.common.R;
import com.quaravio.dto.ActionErrorDTO;

import org.apache.commons.lang3.EnumUtils;

public class ViewErrorUtils {

    /**
     * Receives the main action constant that matches the key stored in the DTO.
     */
    public interface OptionErrorListener {
        void callAction(ActionErrorEnum.MainAction option);
    }

    public static void initViewError(View postStatusView, final ActionErrorDTO actionErrorDTO, final OptionErrorListener listener) {
        // A null view makes the whole call do nothing, so no listener is attached.
        if (postStatusView == null)
            return;

        Context context = postStatusView.getContext();

        RecyclerView optionErrorRecyclerView = (RecyclerView) postStatusView.findViewById(R.id.option_error_rv);
        RecyclerUtils.setupVerticalRecyclerView(context, optionErrorRecyclerView);
        // The option list is hidden on every call, whatever the DTO contains.
        optionErrorRecyclerView.setVisibility(View.GONE);

        TextView mainAction = (TextView) postStatusView.findViewById(R.id.main_action_tv);
        View additionActionLayout = postStatusView.findViewById(R.id.addition_action);
        if (actionErrorDTO == null) {
            mainAction.setVisibility(View.GONE);
            additionActionLayout.setVisibility(View.GONE);
        } else {
            if (actionErrorDTO.getMainAction() == null) {
                mainAction.setVisibility(View.GONE);
            } else {
                // The key must match a MainAction constant name exactly, with case, so
                // "REFRESH_ACTION" shows the button and "refresh_action" or an unknown key hides
                // it.
                if (actionErrorDTO.getMainAction().getKey() != null &&
                        EnumUtils.isValidEnum(ActionErrorEnum.MainAction.class, actionErrorDTO.getMainAction().getKey())) {
                    mainAction.setVisibility(View.VISIBLE);
                    mainAction.setText(actionErrorDTO.getMainAction().getTitle());
                    mainAction.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The key is converted again when tapped, and a null listener makes
                            // the tap do nothing.
                            if ( listener != null)
                                listener.callAction(ActionErrorEnum.MainAction.valueOf(actionErrorDTO.getMainAction().getKey()));
                        }
                    });
                } else {
                    mainAction.setVisibility(View.GONE);
                }
            }

            if (actionErrorDTO.getAdditionAction() == null) {
                additionActionLayout.setVisibility(View.GONE);
            } else {
                // Only visibility is set here, and no click handling is attached to the additional
                // action layout.
                additionActionLayout.setVisibility(View.VISIBLE);
            }
        }
    }
}
