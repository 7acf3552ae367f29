/*
 * Holds the data the Anotate screen is opened with and hands it to the view through the contract
 * getters. Callers set the image bytes, file path, position and origin with the chained setters
 * before the screen shows. start does nothing, and the view comes from
 * AnotateFragment.getInstance.
 */
package com.quaravio.canhbaochitieu.screen.v2.anotate;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.screen.v2.feedback.FeedbackPresenter;

public class AnotatePresenter extends Presenter<AnotateContract.View, AnotateContract.Interactor> implements AnotateContract.Presenter {

    private byte[] mByteArray;
    private String mImgFilePath;
    /**
     * Stays -1 until setExtraData is called.
     */
    private int mPosition = -1;
    private FeedbackPresenter.OpenFrom mOpenFrom = FeedbackPresenter.OpenFrom.FLOATING_BUTTON;

    public AnotatePresenter(ContainerView view) {
        super(view);
    }

    /**
     * position is unboxed into an int field, so a null position throws NullPointerException here.
     */
    public AnotatePresenter setExtraData(byte[] byteArray, String filePath, Integer position) {
        mByteArray = byteArray;
        mImgFilePath = filePath;
        mPosition = position;
        return this;
    }

    public AnotatePresenter setOpenFrom(FeedbackPresenter.OpenFrom openFrom) {
        this.mOpenFrom = openFrom;
        return this;
    }
    @Override
    public AnotateContract.Interactor onCreateInteractor() {
        return new AnotateInteractor(this);
    }

    @Override
    public AnotateContract.View onCreateView() {
        return AnotateFragment.getInstance();
    }

    @Override
    public void start() {

    }

    @Override
    public byte[] getByteArray() {
        return mByteArray;
    }

    @Override
    public String getImgFilePath() {
        return mImgFilePath;
    }

    @Override
    public Integer getPosition() {
        return mPosition;
    }

    @Override
    public FeedbackPresenter.OpenFrom getOpenFrom() {
        return mOpenFrom;
    }
}
