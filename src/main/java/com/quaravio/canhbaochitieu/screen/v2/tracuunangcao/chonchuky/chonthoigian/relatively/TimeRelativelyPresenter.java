/*
 * Presents the relative ("equivalent") time options for the selected cycle and records the user's
 * pick into a private copy of the search data. The host calls setCycleOrigin, then
 * setAdvanceSearchData, then start. start fills the adapter's list from the metadata suggestions
 * and adds one custom entry. onItemClick stores each selection as a new TimeEquivalent, and
 * getAdvanceSearchData copies the adapter's custom value back in before returning the copy.
 */
package com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.chonchuky.chonthoigian.relatively;

import android.support.v7.widget.RecyclerView;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.datasource.dto.MetadataDTO;
import com.quaravio.canhbaochitieu.datasource.dto.UserDTO;
import com.quaravio.canhbaochitieu.datasource.dto.v2.tracuunangcao.TimeSuggestionDTO;
import com.quaravio.canhbaochitieu.pref.PrefWrapper;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.AdvanceSearchData;
import com.quaravio.canhbaochitieu.screen.v2.tracuunangcao.model.TimeEquivalent;
import com.quaravio.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TimeRelativelyPresenter extends Presenter<TimeRelativelyContract.View, TimeRelativelyContract.Interactor> implements TimeRelativelyContract.Presenter, TimeRelativelyApdater.OnItemTimeEquivalentClick {

    /**
     * Code the adapter highlights once start runs; setAdvanceSearchData keeps the stored code only
     * when the cycle still matches cycleOrigin.
     */
    private String codeDefault = "None";

    /**
     * The same list instance is handed to the adapter, so adding to it here and calling
     * notifyDataSetChanged is how rows reach the screen.
     */
    private List<TimeSuggestionDTO> mDataList = new ArrayList<>();

    private TimeRelativelyApdater mAdapter = new TimeRelativelyApdater(mDataList).setOnItemTimeEquivalentClick(this);

    private AdvanceSearchData mAdvanceSearchData;

    private UserDTO userDTO;
    private String cycleOrigin;

    public TimeRelativelyPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public TimeRelativelyContract.View onCreateView() {
        return TimeRelativelyFragment.getInstance();
    }

    @Override
    public void start() {
        // Seeds the custom row's input with the stored value before any rows exist. Without
        // metadata, the method stops after this refresh with an empty list.
        mAdapter.setCustomValue(mAdvanceSearchData.getTimeEquivalent().getValue());
        MetadataDTO metadata = PrefWrapper.getMetadata(getViewContext(), PrefWrapper.getCurrentPosition(getViewContext()).getAreaCode());
        mAdapter.notifyDataSetChanged();
        if (metadata != null && metadata.getmAdditionFilterDTO() != null && metadata.getmAdditionFilterDTO().getTimeSuggestionDTO() != null) {
            for (TimeSuggestionDTO dto : metadata.getmAdditionFilterDTO().getTimeSuggestionDTO()) {
                // Keeps a suggestion when its cycle string contains the current cycle, so a
                // suggestion can list several cycles and still match.
                if(dto.getCycle().contains(mAdvanceSearchData.getTimeEquivalent().getCycle())){
                    mDataList.add(dto);
                }
            }
            TimeSuggestionDTO timeSuggestionDTO = new TimeSuggestionDTO();
            timeSuggestionDTO.setCycle(mAdvanceSearchData.getTimeEquivalent().getCycle());
            timeSuggestionDTO.setCode("CUSTOM");
            timeSuggestionDTO.setCycle(mAdvanceSearchData.getTimeEquivalent().getCycle());
            // The custom row shows the stored value only if the cycle is unchanged from
            // cycleOrigin and the value is non-empty. For example, a stored "3" with both cycles
            // "THANG" shows "3"; a changed cycle shows "0".
            timeSuggestionDTO.setTitle(cycleOrigin != null
                    && cycleOrigin.equalsIgnoreCase(mAdvanceSearchData.getTimeEquivalent().getCycle())
                    && !StringUtils.isEmpty(mAdvanceSearchData.getTimeEquivalent().getValue())
                    ? mAdvanceSearchData.getTimeEquivalent().getValue() : "0");
            mDataList.add(timeSuggestionDTO);
            // Applied after the custom row is added, so a stored "CUSTOM" code can match that row.
            mAdapter.setSelectedCode(codeDefault);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public TimeRelativelyContract.Interactor onCreateInteractor() {
        return new TimeRelativelyInteractor(this);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return mAdapter;
    }

    public TimeRelativelyPresenter setUser(UserDTO userDTO) {
        this.userDTO = userDTO;
        return this;
    }

    @Override
    public AdvanceSearchData getAdvanceSearchData() {
        // A custom selection stores only what was typed when the row was clicked. The adapter's
        // current text is re-read here so later edits are kept, and the title is rebuilt, e.g. "3"
        // plus the month text.
        if ("CUSTOM".equalsIgnoreCase(mAdvanceSearchData.getTimeEquivalent().getCode())) {
            String customValue = mAdapter.getCustomValue();
            mAdvanceSearchData.getTimeEquivalent().setTitle(customValue + " " + getTextCycle());
            mAdvanceSearchData.getTimeEquivalent().setValue(customValue);
        }
        return mAdvanceSearchData;
    }

    public TimeRelativelyPresenter setAdvanceSearchData(AdvanceSearchData advanceSearchData) {
        // Works on a copy, so the caller's object only changes if the caller takes the result of
        // getAdvanceSearchData.
        mAdvanceSearchData = advanceSearchData.copy();

        if (mAdvanceSearchData.getTimeEquivalent() == null) {
            TimeEquivalent timeEquivalent = new TimeEquivalent();
            timeEquivalent.setDefaultTimeUnit(mAdvanceSearchData.getTimeAbsolute().getCycle(), mContainerView.getViewContext());
            mAdvanceSearchData.setTimeEquivalent(timeEquivalent);
            codeDefault = "None";
        } else {
            // Reads cycleOrigin, so setCycleOrigin must have been called before this when a time
            // equivalent already exists.
            if (cycleOrigin.equalsIgnoreCase(mAdvanceSearchData.getTimeEquivalent().getCycle())) {
                codeDefault = mAdvanceSearchData.getTimeEquivalent().getCode();
            } else {
                codeDefault = "None";
            }
        }
        // Clears the absolute time on the copy, so a result from this screen carries only the
        // relative choice.
        mAdvanceSearchData.setTimeAbsolute(null);
        return this;
    }

    public void reset() {
        if (mAdapter != null) {
            mAdapter.setSelectedCode("None");
            mAdapter.notifyDataSetChanged();
        }
    }

    public TimeRelativelyPresenter setCycleOrigin(String cycleOrigin) {
        this.cycleOrigin = cycleOrigin;
        return this;
    }

    @Override
    public void onItemClick(TimeSuggestionDTO suggestionDTO) {
        if (suggestionDTO.getCode().equalsIgnoreCase("CUSTOM")) {
            String value = suggestionDTO.getTitle();
            String title = suggestionDTO.getTitle() + " " + getTextCycle();
            // For the custom row, the typed number becomes both the value and the start of the
            // title, followed by the cycle's "before" text.
            mAdvanceSearchData.setTimeEquivalent(new TimeEquivalent(suggestionDTO.getCycle(), suggestionDTO.getCode(), title, value));
        } else {
            mAdvanceSearchData.setTimeEquivalent(new TimeEquivalent(suggestionDTO.getCycle(), suggestionDTO.getCode(), suggestionDTO.getTitle(), null));
        }
    }

    public String getTextCycle() {
        String cycle = mAdvanceSearchData.getTimeEquivalent().getCycle();
        // Maps cycle codes to their "before" strings. Any code not listed falls back to the day
        // text.
        switch (cycle) {
            case "NGAY":
                return getViewContext().getString(R.string.day_before);
            case "THANG":
                return getViewContext().getString(R.string.month_before);
            case "QUY":
                return getViewContext().getString(R.string.quater_before);
            case "NAM":
                return getViewContext().getString(R.string.year_before);
        }
        return getViewContext().getString(R.string.day_before);
    }
}
