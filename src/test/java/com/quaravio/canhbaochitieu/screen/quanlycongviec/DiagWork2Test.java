package com.quaravio.canhbaochitieu.screen.quanlycongviec;

import android.support.v4.view.ViewPager;
import android.support.v4.app.Fragment;
import android.view.View;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.StandInTestBase;
import com.quaravio.canhbaochitieu.screen.MainActivity;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.duocgiao.CongViecDuocGiaoFragment;
import com.quaravio.canhbaochitieu.screen.quanlycongviec.trangthaicongviec.TrangThaiCongViecFragment;
import com.malinskiy.superrecyclerview.SuperRecyclerView;

import org.junit.Test;

import static com.quaravio.canhbaochitieu.screen.danhsachcanhbao.AlertsTestSupport.*;

public class DiagWork2Test extends StandInTestBase {
    @Test
    public void diag() {
        MainActivity main = openMain(logIn("staff.hcm", "Staff@123"));
        openMenu(main, "WORK");
        waitUntil(() -> find(main, CongViecDuocGiaoFragment.class) != null);
        CongViecDuocGiaoFragment f = find(main, CongViecDuocGiaoFragment.class);
        View toMe = f.getView();
        ViewPager vp = toMe.findViewById(R.id.congviecduocgiao_viewpager);
        dump("before", f, vp);
        vp.setCurrentItem(4);
        for (int i = 0; i < 40; i++) tick(50);
        try { Thread.sleep(2000); } catch (Exception e) {}
        for (int i = 0; i < 40; i++) tick(50);
        dump("after", f, vp);
        android.view.ViewGroup outer = (android.view.ViewGroup) ((View) vp.getParent().getParent().getParent());
        for (int i = 0; i < outer.getChildCount(); i++) { View c = outer.getChildAt(i); System.out.println("DIAG outerchild " + c.getClass().getName() + " id=" + (c.getId() > 0 ? c.getResources().getResourceEntryName(c.getId()) : "-") + " h=" + c.getHeight() + " vis=" + c.getVisibility() + " kids=" + (c instanceof android.view.ViewGroup ? ((android.view.ViewGroup) c).getChildCount() : -1)); 
          if (c instanceof android.view.ViewGroup) for (int j = 0; j < ((android.view.ViewGroup) c).getChildCount(); j++) { View d = ((android.view.ViewGroup) c).getChildAt(j); System.out.println("DIAG    sub " + d.getClass().getName() + " id=" + (d.getId() > 0 ? d.getResources().getResourceEntryName(d.getId()) : "-") + " h=" + d.getHeight() + " lp=" + d.getLayoutParams().height); } }
        for (View p = vp; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null)
            System.out.println("DIAG parent " + p.getClass().getName() + " id=" + (p.getId() > 0 ? p.getResources().getResourceEntryName(p.getId()) : "-") + " h=" + p.getHeight() + " mh=" + p.getMeasuredHeight() + " lp=" + (p.getLayoutParams() == null ? null : p.getLayoutParams().height + (p.getLayoutParams() instanceof android.widget.LinearLayout.LayoutParams ? " w" + ((android.widget.LinearLayout.LayoutParams) p.getLayoutParams()).weight : "")) + " vis=" + p.getVisibility());
    }

    void dump(String tag, CongViecDuocGiaoFragment f, ViewPager vp) {
        System.out.println("DIAG " + tag + " vp h=" + vp.getHeight() + " w=" + vp.getWidth() + " cur=" + vp.getCurrentItem() + " children=" + vp.getChildCount() + " root h=" + f.getView().getHeight());
        for (Fragment c : f.getChildFragmentManager().getFragments()) {
            if (!(c instanceof TrangThaiCongViecFragment)) { System.out.println("DIAG child " + c); continue; }
            View v = c.getView();
            SuperRecyclerView r = v == null ? null : v.findViewById(R.id.recycler);
            System.out.println("DIAG tab " + c + " added=" + c.isAdded() + " view=" + (v != null) + " h=" + (v == null ? -1 : v.getHeight())
                + " rec h=" + (r == null ? -1 : r.getHeight()) + " rv h=" + (r == null ? -1 : r.getRecyclerView().getHeight())
                + " adapter=" + (r == null ? null : r.getAdapter()) + " count=" + (r == null || r.getAdapter() == null ? -1 : r.getAdapter().getItemCount())
                + " rvchildren=" + (r == null ? -1 : r.getRecyclerView().getChildCount()) + " rvvis=" + (r == null ? -1 : r.getRecyclerView().getVisibility()));
        }
    }
}
