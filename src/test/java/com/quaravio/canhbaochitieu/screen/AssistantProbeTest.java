package com.quaravio.canhbaochitieu.screen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.torrarex.chatlib.ChatBotUtils;
import com.torrarex.chatlib.chatheads.UltimateChatHeaderService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import static org.robolectric.Shadows.shadowOf;

public class AssistantProbeTest extends StandInTestBase {

    @Test
    public void probe() {
        UltimateChatHeaderService service = Robolectric.setupService(UltimateChatHeaderService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), UltimateChatHeaderService.class), service.onBind(null));
        MainActivity main = MainScreen.open("staff.hcm", "Staff@123");
        waitFor(() -> main.findViewById(R.id.virtual_assistant_bt).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.virtual_assistant_bt).performClick();
        System.out.println("STARTED " + shadowOf(main).peekNextStartedActivity());
        waitFor(() -> ChatBotUtils.chatHeadService != null);
        long end = System.currentTimeMillis() + 4000;
        while (System.currentTimeMillis() < end) waitFor(() -> true);
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        for (View v : ((org.robolectric.shadows.ShadowWindowManagerImpl) org.robolectric.shadow.api.Shadow.extract(wm)).getViews()) {
            System.out.println("VIEW " + v + " shown=" + v.isShown() + " w=" + v.getWidth());
            StringBuilder sb = new StringBuilder();
            collect(v, sb, "");
            System.out.println(sb);
        }
    }

    private static void collect(View v, StringBuilder sb, String ind) {
        sb.append(ind).append(v.getClass().getSimpleName()).append(v.getVisibility() == View.VISIBLE ? "" : " (hidden)");
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append("'");
        sb.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb, ind + "  ");
    }
}
