/*
 * Coordinates the assignment screen: it creates the fragment and interactor, holds the alert being
 * assigned and the chosen assignees, and sends the request. chonNguoiNhan opens a CaNhanPresenter
 * that reports its choice through onChonCaNhan. That call replaces the map, rebuilds the id string
 * and pushes the joined names to the view. giaoViec shows a progress dialog until the interactor
 * answers. On success it notifies the optional GiaoViecSuccessCallback and leaves the screen; on
 * error it shows a toast and stays. setCanhbao must be called before save, which reads the alert's
 * id.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec;

import android.util.Log;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CanhBao;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.screen.giaoviec.canhan.CaNhanPresenter;
import com.quaravio.canhbaochitieu.utils.DialogUtils;
import com.quaravio.canhbaochitieu.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GiaoVIecPresenter extends Presenter<GiaoVIecContract.View, GiaoVIecContract.Interactor>
        implements GiaoVIecContract.Presenter, CaNhanPresenter.OnChonCaNhanListener {
    private UserDTO mUserDTO;
    /**
     * Ids joined with commas, taken from the keys of the chosen assignees. Only onChonCaNhan
     * updates it; setAssignees does not.
     */
    private String mListUserIds;
    /**
     * Selected users keyed by id; the fragment's save refuses to submit while this map is empty.
     */
    private HashMap<String, UserDTO> assignees = new HashMap<>();

    private CanhBao mCanhbao;
    private GiaoViecSuccessCallback callback;


    /**
     * Returns this so the call can be chained with setCanhbao before the screen is shown.
     */
    public GiaoVIecPresenter setSuccessCallback(GiaoViecSuccessCallback callback) {
        this.callback = callback;
        return this;
    }

    public HashMap<String, UserDTO> getAssignees() {
        return assignees;
    }

    public void setAssignees(HashMap<String, UserDTO> assignees) {
        this.assignees = assignees;
    }

    public GiaoVIecPresenter(ContainerView view) {
        super(view);
    }

    public GiaoVIecPresenter setCanhbao(CanhBao mCanhbao) {
        this.mCanhbao = mCanhbao;
        return this;
    }

    @Override
    public CanhBao getCanhBao() {
        return mCanhbao;
    }

    @Override
    public GiaoVIecContract.View onCreateView() {
        return GiaoVIecFragment.getInstance();
    }

    @Override
    public GiaoVIecContract.Interactor onCreateInteractor() {
        return new GiaoVIecInteractor(this);
    }

    @Override
    public String getmListUserIds() {
        return mListUserIds;
    }

    @Override
    public void chonNguoiNhan() {
        ViewUtils.hideKeyBoard(getViewContext());
        // The current map goes to the picker with this presenter as its listener, so the picked
        // users come back through onChonCaNhan.
        new CaNhanPresenter(mContainerView)
                .setCanhBao(mCanhbao)
                .setListUserDtos(assignees)
                .setOnChonUserListener(this)
                .pushView();
    }

    public void setmListUserIds(String mListUserIds) {
        this.mListUserIds = mListUserIds;
    }

    @Override
    public void giaoViec(GiaoViecDto dto) {
        // Both callbacks dismiss the progress dialog, so it closes whichever way the request ends.
        DialogUtils.showProgressDialog(getViewContext());
        mInteractor.giaoviec(dto, new BaseCallback<CanhBao>() {
            @Override
            public void onError(String code, String message) {
                DialogUtils.dismissProgressDialog();
                Toast.makeText(getViewContext(), R.string.deliver_job_filed, Toast.LENGTH_SHORT).show();
                Log.e("error", message, null);
                ViewUtils.hideKeyBoard(getViewContext());
            }

            @Override
            public void onSuccess(CanhBao dto) {
                DialogUtils.dismissProgressDialog();
                ViewUtils.hideKeyBoard(getViewContext());
                if (callback != null) {
                    callback.onSuccess(dto);
                }
                // The success callback runs before back, so the receiver gets the returned CanhBao
                // while this screen is still in place.
                mContainerView.back();
            }
        });
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public UserDTO getNguoiNhan() {
        return mUserDTO;
    }

    @Override
    public void onChonCaNhan(HashMap<String, UserDTO> list) {
        // The id string is built from the new map before it replaces assignees, and the names are
        // then read from that same map, so ids and names reflect one selection.
        mListUserIds = getListUserId(list);
        this.assignees = list;
        mView.updateListAssignees(getListNameAssignees());
    }

    private String getListNameAssignees() {
        List<String> listAdd = new ArrayList<>();
        for (UserDTO userDTO : assignees.values()) {
            listAdd.add(userDTO.getmUserFullName());
        }
        return StringUtils.join(listAdd.toArray(), ", ");
    }

    private String getListUserId(HashMap<String, UserDTO> list) {
        // Keys come out in HashMap order, so ids 7 and 12 produce either "7,12" or "12,7"; names
        // are joined with ", " instead.
        List<String> listAdd = new ArrayList<>(list.keySet());
        return StringUtils.join(listAdd.toArray(), ",");
    }

    @Override
    public void start() {

    }

    public interface GiaoViecSuccessCallback{
        void onSuccess(CanhBao canhBao);
    }


}
