package com.quaravio.canhbaochitieu.screen.v2.dashboard;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.app.Activity;

import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreDashTest extends StandInTestBase {
    static void dump(View v, String ind, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        sb.append(ind).append(v.getClass().getSimpleName());
        try { sb.append(" #").append(v.getResources().getResourceEntryName(v.getId())); } catch (Exception e) { }
        if (v instanceof TextView) sb.append(" '").append(((TextView) v).getText()).append("'");
        sb.append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ", sb);
    }

    @Test
    public void explore() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        Intent next = logIn("staff.hcm", "Staff@123");
        System.out.println("NEXT " + next);
        Intent i = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), com.quaravio.canhbaochitieu.screen.v2.floating.FloatingActivity.class).putExtra("ITEM_CLICK", "DASHBOARD").putExtra("TOOLBAR_TEXT", "Dashboard");
        Activity a = Robolectric.buildActivity(com.quaravio.canhbaochitieu.screen.v2.floating.FloatingActivity.class, i).setup().get();
        long end = System.currentTimeMillis() + 8000;
        while (System.currentTimeMillis() < end) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); try { Thread.sleep(50);} catch (Exception e) {} }
        StringBuilder sb = new StringBuilder();
        dump(a.getWindow().getDecorView(), "", sb);
        System.out.println(sb);
    }
}
