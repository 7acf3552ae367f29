/*
 * Loads the instructions from the metadata cached for the current area and chooses between the
 * list and the empty state. When there are instructions, it builds the adapter over the same list
 * and registers itself for row taps. A tap on a row that has images opens SplashActivity with that
 * row's index; a tap on a row without images is ignored. Back is passed to the container.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting.instructions;

import android.content.Intent;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.splash.SplashActivity;
import com.quaravio.canhbaochitieu.screen.v2.splash.model.Instructions;

import java.util.ArrayList;
import java.util.List;

public class InstructionsPresenter extends Presenter<InstructionsContract.View, InstructionsContract.Interactor>
        implements InstructionsContract.Presenter , InstructionAdapter.OnItemClick{
    /**
     * Stays null unless start found at least one instruction; the view reads it only in initList,
     * which is called after it is set.
     */
    InstructionAdapter instructionAdapter;
    /**
     * Replaced at start by the cached metadata's own list, which the adapter then shares.
     */
    List<Instructions> instructionses = new ArrayList<>();

    public InstructionsPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public InstructionsContract.View onCreateView() {
        return InstructionsFragment.getInstance();
    }

    @Override
    public InstructionAdapter getInstructionAdapter() {
        return instructionAdapter;
    }

    @Override
    public InstructionsContract.Interactor onCreateInteractor() {
        return new InstructionsInteractor(this);
    }

    @Override
    public void start() {
        // The metadata is looked up by the area code of the current position, so each area has its
        // own cached instructions.
        MetadataDTO metadata = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        // A missing metadata, missing instruction data, null list or empty list all lead to the
        // empty state.
        if (metadata != null && metadata.getVersionInstruction() != null
                && metadata.getVersionInstruction().getInstructions() != null
                && metadata.getVersionInstruction().getInstructions().size() != 0) {
            instructionses = metadata.getVersionInstruction().getInstructions();
            instructionAdapter = new InstructionAdapter(instructionses, this);
            mView.initList();
        } else {
            mView.showNoData();
        }
    }

    @Override
    public void back() {
        mContainerView.back();
    }

    @Override
    public void OnItemInstructionClick(int postion) {
        // A row whose images are null or empty does nothing when tapped.
        if (instructionses.get(postion).getInstImgs() == null || instructionses.get(postion).getInstImgs().size() == 0)
            return;

        // The row index is passed as an extra together with a false should_show_main flag; the
        // activity is started from the view's context.
        Intent intent = new Intent(getViewContext(), SplashActivity.class);
        intent.putExtra("should_show_main", false);
        intent.putExtra("position_instruction", postion);
        getViewContext().startActivity(intent);
    }
}
