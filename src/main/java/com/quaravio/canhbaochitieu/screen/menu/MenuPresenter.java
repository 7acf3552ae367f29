/*
 * Presenter for the menu screen: forwards menu clicks to an optional listener, toggles the
 * position list's visibility, and owns the position adapter. setListPositions stores the list,
 * builds a new PositionsAdapter with this presenter as its click handler, and then tells the view
 * to set up its list. Clicking a position copies that position's department and area fields into
 * the stored user and saves it on an AsyncTask, with a progress indicator shown during the work.
 */
package com.quaravio.canhbaochitieu.screen.menu;

import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.PositionDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;

import java.util.List;

public class MenuPresenter extends Presenter<MenuContract.View, MenuContract.Interactor> implements
        MenuContract.Presenter,
        PositionsAdapter.OnItemPositionClick {

    /**
     * Starts true, so the first toggleList call passes false to the view and hides the list.
     */
    private boolean isShowMenu = true;
    private OnMenuItemClickedListener mItemClickedListener;
    private PositionsAdapter positionsAdapter;
    private List<PositionDTO> listPositions;

    public MenuPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public MenuContract.View onCreateView() {
        return MenuFragment.getInstance();
    }

    @Override
    public void start() {
    }

    @Override
    public MenuContract.Interactor onCreateInteractor() {
        return new MenuInteractor(this);
    }

    @Override
    public void onMenuItemClicked(MenuItem item) {
        // With no listener set, the click is ignored.
        if (mItemClickedListener != null) {
            mItemClickedListener.onItemSelected(item);
        }
    }

    @Override
    public void onClickQuanLySoLieu() {

    }

    public MenuPresenter setItemClickedListener(OnMenuItemClickedListener itemClickedListener) {
        this.mItemClickedListener = itemClickedListener;
        return this;
    }

    @Override
    public void toggleList() {
        isShowMenu = !isShowMenu;
        mView.toggleList(isShowMenu);
    }

    @Override
    public void setListPositions(List<PositionDTO> listPositions) {
        this.listPositions = listPositions;

        initAdapter();
    }


    /**
     * Returns null until setListPositions has run once, and otherwise the adapter built by the
     * latest call.
     */
    @Override
    public RecyclerView.Adapter getAdapter() {
        return positionsAdapter;
    }

    private void initAdapter() {
        // Each call builds a fresh adapter and drops the previous one. The view is told only after
        // the field is set, so getAdapter already returns the new adapter.
        positionsAdapter = new PositionsAdapter(listPositions, this);
        mView.initListPosition();
    }

    @Override
    public void onItemPositionClick(final PositionDTO positionDTO) {
        // onPreExecute and onPostExecute run on the main thread, while the preference read and
        // write run in doInBackground on a worker thread.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mView.showProgress();
            }

            @Override
            protected Void doInBackground(Void... params) {

                // Loads the saved user, overwrites only the department and area fields with the
                // clicked position's values, keeps the rest, and writes the whole user back.
                UserDTO userDTO = PrefWrapper.getUser(getViewContext());
                userDTO.setmDeptId(positionDTO.getDeptId());
                userDTO.setDeptLevel(positionDTO.getDeptLevel());
                userDTO.setmDeptName(positionDTO.getDeptName());
                userDTO.setAreaCode(positionDTO.getAreaCode());
                userDTO.setProvinceCode(positionDTO.getProvinceCode());
                userDTO.setDistrictCode(positionDTO.getDistrictCode());
                userDTO.setDistrictName(positionDTO.getDistrictName());
                userDTO.setProvinceName(positionDTO.getProvinceName());

                PrefWrapper.saveUser(getViewContext(), userDTO);

                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                mView.hideProgress();
            }
        }.execute();

    }
}
