/*
 * Shows this screen's fixed layout and adds no behaviour of its own, so everything beyond naming
 * that layout comes from the base view fragment.
 */
package com.quaravio.canhbaochitieu.screen.v2.phancapchitieu;

import com.quaravio.base.viper.ViewFragment;
import com.quaravio.canhbaochitieu.R;

public class PhancapChitieuFragment extends ViewFragment<PhancapChitieuContract.Presenter> implements PhancapChitieuContract.View {
    public static PhancapChitieuFragment getInstance(){
        return new PhancapChitieuFragment();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phancap_chitieu;
    }
}
