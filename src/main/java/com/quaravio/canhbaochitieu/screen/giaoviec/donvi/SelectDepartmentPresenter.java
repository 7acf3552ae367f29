/*
 * Presenter for a department-picking screen: start builds an adapter over a department list and a
 * map of chosen departments keyed by Long id, gives it to the view, then loads all departments
 * from the DAO through the mapper and refreshes the list. Callers configure it in a fluent chain
 * with setCallBack and setChosenDepartments. The view calls back when leaving, which hands the
 * chosen map to the callback, if one is set, and then returns the container to its previous
 * screen.
 */
package com.quaravio.canhbaochitieu.screen.giaoviec.donvi;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.db.dao.DepartmentDao;
import com.quaravio.canhbaochitieu.datasource.dto.Department;
import com.quaravio.canhbaochitieu.mapper.DepartmentModelMapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectDepartmentPresenter
        extends Presenter<SelectDepartmentContract.View, SelectDepartmentContract.Interactor>
        implements SelectDepartmentContract.Presenter {

    SearchDonViCallback mSearchDonViCallback;

    /**
     * Chosen departments keyed by id. setChosenDepartments replaces the whole map, so the adapter
     * and back() see whichever map this field held when they read it.
     */
    HashMap<Long,Department> chosenDepartments = new HashMap<Long,Department>();
    /**
     * The list the adapter displays. start fills it in place and never reassigns it, because the
     * adapter was given this exact list instance.
     */
    List<Department> mDepartments = new ArrayList<>();
    DepartmentAdapter mDepartmentAdapter;

    public SelectDepartmentPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public SelectDepartmentContract.View onCreateView() {
        return SelectDepartmentFragment.getInstance();
    }



    @Override
    public void start() {

        // The adapter and view are set up with an empty list first, and rows appear only after the
        // DAO data is appended below.
        mDepartmentAdapter = new DepartmentAdapter(mDepartments, chosenDepartments);
        mView.setupList(mDepartmentAdapter);

        List<Department> departments = new DepartmentModelMapper().transform2( DepartmentDao.getInstance().getAllDepartment() );
        // A null result from the mapper appends nothing, so the list stays empty and no refresh is
        // sent.
        if(departments!=null){
            mDepartments.addAll(departments);
            mDepartmentAdapter.notifyDataSetChanged();
        }
    }

    void fakeData(){
        List<Department> children = new ArrayList<Department>();

        List<Department> cháu1 = new ArrayList<Department>();
        List<Department> cháu2 = new ArrayList<Department>();
        List<Department> cháu3 = new ArrayList<Department>();

        for(int i = 1 ; i<10 ;  i++){
            cháu1.add( new Department(i, "Chau " + i, null));
            cháu2.add( new Department(i*1000, "Chau " + i*1000, null));
            cháu3.add( new Department(i*10000 , "Chau " + i*10000, null));
        }

        for(int i = 11 ; i<26 ;  i++){
            if(i==11){
                children.add( new Department(i, "Child " + i, cháu1));
            }else if(i==12){
                children.add( new Department(i, "Child " + i, cháu2));
            }else if(i==13){
                children.add( new Department(i, "Child " + i, cháu3));
            }else {
                children.add(new Department(i, "Child " + i, null));
            }
        }

        {
            mDepartments = new ArrayList<Department>();
            mDepartments.add( new Department((long)88888888, "Parent 8888888", children));
        }

    }

    public SelectDepartmentPresenter setCallBack(SearchDonViCallback searchDonViCallback){
        mSearchDonViCallback = searchDonViCallback;
        return this;
    }

    @Override
    public SelectDepartmentContract.Interactor onCreateInteractor() {
        return new SelectDepartmentInteractor(this);
    }

    @Override
    public DepartmentAdapter getmDepartmentAdapter() {
        return mDepartmentAdapter;
    }

    @Override
    public SelectDepartmentPresenter setChosenDepartments(HashMap<Long,Department> chosenDepartments){
        // Copies into a new HashMap, so adding or removing entries here does not change the
        // caller's map, though the Department objects are shared. Call this before start, which
        // passes the field's current map to the adapter.
        this.chosenDepartments = new HashMap<Long,Department>(chosenDepartments);
        return this;
    }

    public HashMap<Long,Department> getChosenDepartments(){
        return this.chosenDepartments;
    }

    @Override
    public void back() {
        // The callback is optional. The chosen map is delivered before the container goes back, so
        // the receiver gets it while this screen is still current.
        if(mSearchDonViCallback !=null){
            mSearchDonViCallback.Response(chosenDepartments);
        }

        mContainerView.back();
    }

    /**
     * Receives the chosen-departments map when back() runs.
     */
    public interface SearchDonViCallback{
        void Response(HashMap<Long,Department> chosenDepartments);
    }

}
