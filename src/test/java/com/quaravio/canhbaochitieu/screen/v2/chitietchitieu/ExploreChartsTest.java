package com.quaravio.canhbaochitieu.screen.v2.chitietchitieu;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ExploreChartsTest extends StandInTestBase {
    @Test
    public void explore() {
        Intent next = logIn("staff.hcm", "Staff@123");
        System.out.println("NEXT " + next);
        Activity a = Robolectric.buildActivity(next.getComponent() == null ? null : loadClass(next.getComponent().getClassName()), next).setup().get();
        System.out.println("ACT " + a);
        a.findViewById(R.id.img_close).performClick();
        Intent main = waitForStart(a);
        System.out.println("MAIN " + main);
        Activity m = Robolectric.buildActivity(loadClass(main.getComponent().getClassName()), main).setup().get();
        explore2(m);
    }
    void explore2(Activity a) {
        try { Thread.sleep(3000);} catch (Exception e) {}
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        dump(a.getWindow().getDecorView(), "");
        waitFor(() -> { RecyclerView rv = a.findViewById(R.id.dashboard_rv); return rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0; });
        RecyclerView rv = a.findViewById(R.id.dashboard_rv);
        System.out.println("COUNT " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount()+" size "+rv.getWidth()+"x"+rv.getHeight()+" lm "+rv.getLayoutManager() + " parent " + ((View)rv.getParent()).getHeight()+ " "+rv.getParent().getClass());
        for (int k = 0; k < 5; k++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(); try { Thread.sleep(300);} catch (Exception e) {} }
        System.out.println("COUNT2 " + rv.getAdapter().getItemCount() + " children " + rv.getChildCount()+" size "+rv.getWidth()+"x"+rv.getHeight());
        dump(a.getWindow().getDecorView(), "");
    }
    static void dump(View v, String ind) {
        if (!v.isShown()) return;
        System.out.println(ind + v.getClass().getSimpleName() + " " + (v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "") + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }
    @SuppressWarnings("unchecked")
    static Class<Activity> loadClass(String n) { try { return (Class<Activity>) Class.forName(n); } catch (Exception e) { throw new RuntimeException(e); } }
}
