package com.quaravio.canhbaochitieu.screen.v2.t2dbg;

import android.app.Dialog;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.FileOutputStream;
import java.io.PrintStream;

import static org.robolectric.Shadows.shadowOf;

public class T2DebugTest extends TargetsTestBase {
    static PrintStream out;

    @Before
    public void log() throws Exception {
        if (out == null) out = new PrintStream(new FileOutputStream("/tmp/t2-debug2.txt", true), true);
    }

    void idle(int n) {
        for (int i = 0; i < n; i++) { org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS); try { Thread.sleep(30); } catch (InterruptedException e) { } }
    }

    void dump(String tag) {
        idle(60);
        out.println("==== " + tag + ": " + texts(root()));
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) out.println("  dialog: " + texts(d.getWindow().getDecorView()));
        android.content.Intent next = shadowOf(main).peekNextStartedActivity();
        if (next != null) out.println("  started: " + next);
    }

    void click(int id) {
        View v = main.findViewById(id);
        out.println("  click " + main.getResources().getResourceEntryName(id) + " -> " + v + " clickable=" + (v != null && v.hasOnClickListeners()));
        if (v != null) v.performClick();
    }

    void go(String menu, String wait) {
        ShadowLog.stream = null;
        openMain();
        openMenu(menu);
        try { waitText(wait); } catch (AssertionError e) { out.println("  no " + wait + ": " + e.getMessage()); }
    }

    @Test public void d51() { go("Target detail", "Against previous period"); click(R.id.item_chitiet_chitieu_search); dump("51 filter"); click(R.id.btn_filter_tra_cuu); dump("51 after search"); }
    @Test public void d56() { go("Ranking", "Best:"); click(R.id.xephang_view_table_tv); dump("56 table"); }
    @Test public void d56z() { go("Ranking", "Best:"); click(R.id.item_info_zoom_menu_table_tv); dump("56 zoom"); }
    @Test public void d54() { go("Ranking", "Best:"); click(R.id.xephang_group_chon_loai_xep_hang); dump("54 type"); }
    @Test public void d54c() { go("Ranking", "Best:"); click(R.id.xephang_table_chon_cot_tv); dump("54 cols"); }
    @Test public void d54t() { go("Ranking", "Best:"); click(R.id.change_target_layout); dump("54 target"); }
    @Test public void d55() { go("Ranking", "Best:"); click(R.id.item_chitiet_chitieu_search); dump("55 filter"); }
    @Test public void d58() { go("Target search", "Revenue"); click(R.id.search_iv); dump("58 filter"); }
    @Test public void d60() { go("Target figures", "Revenue"); click(R.id.search_iv); dump("60 filter"); }
    @Test public void d64() { go("Lookup", "Chỉ tiêu kinh doanh"); click(R.id.img_add_chi_tieu); dump("64 targets"); }
    @Test public void d65() { go("Lookup", "Chỉ tiêu kinh doanh"); click(R.id.chon_chu_ky_rl); dump("65 cycle"); }
    @Test public void d66() { go("Lookup", "Chỉ tiêu kinh doanh"); click(R.id.img_add_don_vi); dump("66 units"); }
    @Test public void d67() { go("Lookup", "Chỉ tiêu kinh doanh"); click(R.id.btn_filter_tra_cuu); dump("67 result"); }
    @Test public void d69() { go("Product analysis", "Station District 1 1"); click(R.id.search_iv); dump("69 filter"); }
}
