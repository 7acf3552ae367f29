/*
 * Drives a dialog for posting, replying to, editing and deleting comments on one chart entry, and
 * keeps the local comment list in step with the server's results. The chained setters must supply
 * the chart entry, the target map, the comment list, the cycle time and the two points before
 * start(), because start reads chartEntry and targerCommentMap. start picks the largest target
 * list, builds both adapters and fills the default criteria through setTargetComment. The adapter
 * callbacks set parentId, userRepllCMT and thisCommentDTO, and postComment reads these to choose
 * between editing and creating. After each successful server change, setUpdateComment stores the
 * updated list as the activity result, and the input state is reset.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.quaravio.base.viper.Presenter;
import com.quaravio.base.viper.interfaces.ContainerView;
import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentForChart;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.SingleModelComment;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CommentCreateDTO;
import com.quaravio.canhbaochitieu.screen.v2.common.LegendsAdapter;
import com.quaravio.canhbaochitieu.screen.v2.popover.ChartPopOver;
import com.quaravio.utils.DialogUtils;
import com.quaravio.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class DialogCommentChartPresenter
        extends Presenter<DialogCommentChartContract.View, DialogCommentChartContract.Interactor>
        implements DialogCommentChartContract.Presenter, TargetCommentAdapter.OnItemPositionClick, CommentAdapter.OnCommentActionClick {

    /**
     * Keys shared by listMapCreterria and targerCommentMap; postComment needs a value under each
     * of the first three.
     */
    private static final String LIST_AREA = "listArea";
    private static final String LIST_SERVICE = "listService";
    private static final String LIST_VALUE = "listDrawValue";
    /**
     * When targerCommentMap has an entry under this key, the chart itself fixes the area or
     * service and the target picker is hidden.
     */
    private static final String CHART_TYPE = "ChartType";
    /**
     * Id of the comment being replied to or edited as a reply; null means the next post is
     * top-level.
     */
    private Long parentId = null;

    private String cycleTime;
    private CommentAdapter commentAdapter;
    private TargetCommentAdapter mTargetAdapter;
    private ArrayList<CommentDTO> listComment;
    private HashMap<String, ArrayList<TargetCommentDTO>> targerCommentMap;
    private SingleModelComment chartEntry;
    /**
     * Key of the longest target list in targerCommentMap; the user's target choice is stored under
     * this key in listMapCreterria.
     */
    private String keyBigestlist;
    /**
     * Both points are only passed back in the result intent built by setUpdateComment.
     */
    private int pointData;
    private int pointOfSection;
    /**
     * Username shown in the reply tag and sent as userNameReply; null when not replying.
     */
    private String userRepllCMT = null;
    /**
     * Current area, service and draw-value codes that a new or edited comment will carry.
     */
    private HashMap<String, String> listMapCreterria = new HashMap<>();
    /**
     * Comment currently being edited; a non-null value sends postComment down the edit path
     * instead of creating a comment.
     */
    private CommentDTO thisCommentDTO = null;

    public DialogCommentChartPresenter(ContainerView containerView) {
        super(containerView);
    }

    @Override
    public DialogCommentChartContract.View onCreateView() {
        return DialogCommentChartFragment.getInstance();
    }

    @Override
    public void start() {
        mView.setVisibleCancelBtn(false);
        mView.setTitle(chartEntry.getTitleComment());
        // Must run before the adapters are built, because both adapters receive the list stored
        // under this key.
        keyBigestlist = checkBigestTargetComment(targerCommentMap);
        mTargetAdapter = new TargetCommentAdapter(targerCommentMap.get(keyBigestlist), this);
        commentAdapter = new CommentAdapter(listComment, keyBigestlist, targerCommentMap.get(keyBigestlist), this, true, false);
        mView.displayViewChooseTarget(false);
        mView.initListComment();
        mView.initTargetRV();
        mView.adapterCommentNodata();
        // Fills listMapCreterria with defaults so that a post made without touching the picker
        // still passes the checks in postComment.
        setTargetComment();
    }

    @Override
    public DialogCommentChartContract.Interactor onCreateInteractor() {
        return new DialogCommentChartInteractor(this);
    }

    @Override
    public CommentAdapter getCommentAdapter() {
        return commentAdapter;
    }

    @Override
    public TargetCommentAdapter getTargetAdapter() {
        return mTargetAdapter;
    }

    @Override
    public LegendsAdapter getInfoAdapter() {
        return null;
    }

    @Override
    public void postComment(String content) {
        String donVi, serviceId, drawValue;
        // Each of the three criteria must be present; if any is missing, the target warning is
        // shown and no request is sent.
        if (listMapCreterria.get(LIST_AREA) == null) {
            mView.setNotifyTarget(true);
            return;
        } else {
            donVi = listMapCreterria.get(LIST_AREA);
        }
        if (listMapCreterria.get(LIST_SERVICE) == null) {
            mView.setNotifyTarget(true);
            return;
        } else {
            serviceId = listMapCreterria.get(LIST_SERVICE);
        }
        if (listMapCreterria.get(LIST_VALUE) == null) {
            mView.setNotifyTarget(true);
            return;
        } else {
            drawValue = listMapCreterria.get(LIST_VALUE);
        }
        // Edit path: the comment object is changed in place before the request is sent.
        if (thisCommentDTO != null) {
            DialogUtils.showProgressDialog(getViewContext());
            // Old field values are captured so that restoreComment can put them back if the edit
            // call fails.
            final CommentDTO editedComment = thisCommentDTO;
            final String oldDonVi = editedComment.getDonVi();
            final String oldServiceId = editedComment.getServiceId();
            final String oldDrawValue = editedComment.getDrawValue();
            final String oldUserNameReply = editedComment.getUserNameReply();
            final String oldContent = editedComment.getContent();
            thisCommentDTO.setDonVi(donVi);
            thisCommentDTO.setServiceId(serviceId);
            thisCommentDTO.setDrawValue(drawValue);
            // Clearing the reply name when not replying turns an edited reply back into a plain
            // comment text-wise.
            if (userRepllCMT != null) {
                thisCommentDTO.setUserNameReply(userRepllCMT);
            } else {
                thisCommentDTO.setUserNameReply(null);
            }
            thisCommentDTO.setContent(content);
            mInteractor.editComment(thisCommentDTO, new BaseCallback<CommentDTO>() {
                @Override
                public void onError(String errorCode, String errorDes) {
                    restoreComment(editedComment, oldDonVi, oldServiceId, oldDrawValue, oldUserNameReply, oldContent);
                    onErrorHandle(errorDes);
                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    restoreComment(editedComment, oldDonVi, oldServiceId, oldDrawValue, oldUserNameReply, oldContent);
                    onNetworkErrorHandle();
                }

                @Override
                public void onSuccess(CommentDTO commentDTO) {
                    // For a reply, the parent is matched by the presenter's parentId; the edited
                    // object is dropped from a copy of its sub-list and the server's version is
                    // appended, so for sub-comments [a, b, c] with b edited the result is [a, c,
                    // b'].
                    if (commentDTO.getParentId() != null && listComment != null) {
                        for (CommentDTO cmt : listComment) {
                            if (parentId != null && parentId.equals(cmt.getCommentId())) {
                                ArrayList<CommentDTO> subCmtList = new ArrayList<>();
                                if (cmt.getSubComments() != null) {
                                    subCmtList.addAll(cmt.getSubComments());
                                    subCmtList.remove(thisCommentDTO);
                                }
                                subCmtList.add(commentDTO);
                                cmt.setSubComments(subCmtList);
                            }
                        }
                    } else {
                        // For a top-level comment, the old object is removed and the returned one
                        // is appended, so the edited comment moves to the end of the list.
                        if (listComment != null) {
                            listComment.remove(thisCommentDTO);
                            listComment.add(commentDTO);
                        }
                    }
                    // Wraps the whole updated list with the chart's key so that the caller
                    // receives it through the activity result.
                    CommentForChart commentForChart = new CommentForChart();
                    commentForChart.setKeyComment(chartEntry.getKeyComment());
                    commentForChart.setComments(listComment);
                    setUpdateComment(commentForChart);
                    commentAdapter.notifyDataSetChanged();
                    // Cleared before setTargetComment so the criteria fall back to the defaults
                    // instead of the edited comment's values.
                    thisCommentDTO = null;
                    setTargetComment();
                    deleteTagName();
                    mView.changeTextInput("",false);
                    parentId = null;
                    DialogUtils.dismissProgressDialog();
                }
            });
        } else {
            DialogUtils.showProgressDialog(getViewContext());
            // Create path: the new comment takes the chart's prdId and cycle time along with the
            // chosen criteria.
            CommentCreateDTO commentCreateDTO = new CommentCreateDTO();
            commentCreateDTO.setPrdId(chartEntry.getPrdId());
            commentCreateDTO.setDonVi(donVi);
            commentCreateDTO.setServiceId(serviceId);
            commentCreateDTO.setDrawValue(drawValue);
            commentCreateDTO.setContent(content);
            commentCreateDTO.setCycleTime(cycleTime);
            commentCreateDTO.setUserNameReply(userRepllCMT);
            // parentId is set only while replying; it travels as a string.
            if (parentId != null) {
                commentCreateDTO.setParentId(parentId.toString());
            }
            mInteractor.sendComment(commentCreateDTO, new BaseCallback<CommentDTO>() {
                @Override
                public void onError(String errorCode, String errorDes) {
                    onErrorHandle(errorDes);
                }

                @Override
                public void onNetworkError() {
                    super.onNetworkError();
                    onNetworkErrorHandle();
                }

                @Override
                public void onSuccess(CommentDTO commentDTO) {
                    if (commentDTO.getParentId() != null && listComment != null) {
                        for (CommentDTO cmt : listComment) {
                            // The parent is found by the id the server returned; each comment in
                            // listComment needs a non-null id here.
                            if (cmt.getCommentId().equals(commentDTO.getParentId())) {
                                ArrayList<CommentDTO> subCmtList = new ArrayList<>();
                                if (cmt.getSubComments() != null) {
                                    subCmtList.addAll(cmt.getSubComments());
                                }
                                subCmtList.add(commentDTO);
                                cmt.setSubComments(subCmtList);
                            }
                        }
                    } else {
                        if (listComment != null) {
                            listComment.add(commentDTO);
                        }
                    }
                    CommentForChart commentForChart = new CommentForChart();
                    commentForChart.setKeyComment(chartEntry.getKeyComment());
                    commentForChart.setComments(listComment);
                    setUpdateComment(commentForChart);
                    // Same reset sequence as the edit path: clear the edit state, restore the
                    // default criteria, drop the reply tag and empty the input.
                    thisCommentDTO = null;
                    setTargetComment();
                    deleteTagName();
                    mView.changeTextInput("",false);
                    commentAdapter.notifyDataSetChanged();
                    parentId = null;
                    DialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    /**
     * Leaves reply or edit mode; thisCommentDTO is nulled before setTargetComment so the defaults
     * are applied rather than the edited comment's values.
     */
    @Override
    public void cancelAction() {
        deleteTagName();
        mView.changeTextInput("",false);
        parentId = null;
        thisCommentDTO = null;
        setTargetComment();
    }

    @Override
    public void closePop() {
        getViewContext().finish();
    }

    /**
     * Toggles the target list based on its current visibility.
     */
    @Override
    public void showDialogChooseTarget(View view) {
        if (mView.getRvTarget().getVisibility() == View.VISIBLE) {
            mView.setVisibleTarget(false);
        } else {
            mView.setVisibleTarget(true);
        }
    }

    /**
     * Clears only the reply tag and name; parentId is left for the caller to reset.
     */
    @Override
    public void deleteTagName() {
        mView.setTagName("", true);
        userRepllCMT = null;
    }

    private int getIndexOfComment(CommentDTO comment, ArrayList<CommentDTO> list) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCommentId() == comment.getCommentId()) return i;
        }
        return -1;
    }

    /**
     * Shows the server's message and closes the progress dialog that the calling action opened.
     */
    private void onErrorHandle(String message) {
        Toast.makeText(getViewContext(), message, Toast.LENGTH_SHORT).show();
        DialogUtils.dismissProgressDialog();
    }

    /**
     * Lets NetworkUtils report the connection problem, then closes the progress dialog.
     */
    private void onNetworkErrorHandle() {
        NetworkUtils.checkNetwork(getViewContext(), true);
        DialogUtils.dismissProgressDialog();
    }

    /**
     * Puts back the fields that postComment overwrote; thisCommentDTO and parentId stay set, so
     * the user remains in edit mode and can retry.
     */
    private void restoreComment(CommentDTO comment, String donVi, String serviceId, String drawValue,
                                String userNameReply, String content) {
        comment.setDonVi(donVi);
        comment.setServiceId(serviceId);
        comment.setDrawValue(drawValue);
        comment.setUserNameReply(userNameReply);
        comment.setContent(content);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Starts from the first key in the map's iteration order and switches only to a strictly
     * longer list, so ties keep the earlier key. For example, {listArea: 3 items, listService: 5
     * items} gives listService. The map must be non-empty, or the index 0 lookup throws.
     */
    @Override
    public String checkBigestTargetComment(HashMap<String, ArrayList<TargetCommentDTO>> targetHashMap) {
        String keys = targetHashMap.keySet().toArray()[0].toString();
        for (Map.Entry<String, ArrayList<TargetCommentDTO>> map : targetHashMap.entrySet()) {
            if (map.getValue().size() > targetHashMap.get(keys).size()) {
                keys = map.getKey();
            }
        }
        return keys;
    }

    /**
     * Recomputes the default criteria and the picker's display from the chart entry, then applies
     * the edited comment's values on top when editing.
     */
    @Override
    public void setTargetComment() {
        // With a chart-type entry, the picker is hidden and the area or service comes from the
        // chart entry, depending on which list is largest.
        if (targerCommentMap.get(CHART_TYPE) != null) {
            mView.displayViewChooseTarget(false);
            if (LIST_AREA.equalsIgnoreCase(keyBigestlist)) {
                listMapCreterria.put(LIST_AREA, chartEntry.getDonvi());
            } else {
                listMapCreterria.put(LIST_SERVICE, chartEntry.getServiceId());
            }
        } else {
            // Otherwise the picker is shown; the placeholder code becomes the default choice, and
            // its matching name is displayed.
            mView.displayViewChooseTarget(true);
            for (TargetCommentDTO target : targerCommentMap.get(keyBigestlist)) {
                if (target.getCode().equals(chartEntry.getPlaceHolder())) {
                    mView.setTextTarget(target.getName());
                }
            }
            listMapCreterria.put(keyBigestlist, chartEntry.getPlaceHolder());
        }
        // Every other list except the chart-type one defaults to its first code, so each of those
        // lists must hold at least one item.
        for (Map.Entry<String, ArrayList<TargetCommentDTO>> entry : targerCommentMap.entrySet()) {
            if (entry.getKey() != keyBigestlist &&
                    !CHART_TYPE.equalsIgnoreCase(entry.getKey().trim())) {
                listMapCreterria.put(entry.getKey(), entry.getValue().get(0).getCode());
            }
        }
        // While editing, the criterion under keyBigestlist is replaced by the comment's own area,
        // service or draw value, and the matching target name is displayed.
        if (thisCommentDTO != null) {
            if (LIST_AREA.equalsIgnoreCase(keyBigestlist)) {
                listMapCreterria.put(keyBigestlist, thisCommentDTO.getDonVi());
                for (int i = 0; i < targerCommentMap.get(keyBigestlist).size(); i++) {
                    if (thisCommentDTO.getDonVi().equals(targerCommentMap.get(keyBigestlist).get(i).getCode())) {
                        mView.setTextTarget(targerCommentMap.get(keyBigestlist).get(i).getName());
                    }
                }
            } else if (LIST_SERVICE.equalsIgnoreCase(keyBigestlist)) {
                listMapCreterria.put(keyBigestlist, thisCommentDTO.getServiceId());
                for (int i = 0; i < targerCommentMap.get(keyBigestlist).size(); i++) {
                    if (thisCommentDTO.getServiceId().equals(targerCommentMap.get(keyBigestlist).get(i).getCode())) {
                        mView.setTextTarget(targerCommentMap.get(keyBigestlist).get(i).getName());
                    }
                }
            } else {
                listMapCreterria.put(keyBigestlist, thisCommentDTO.getDrawValue());
                for (int i = 0; i < targerCommentMap.get(keyBigestlist).size(); i++) {
                    if (thisCommentDTO.getDrawValue().equals(targerCommentMap.get(keyBigestlist).get(i).getCode())) {
                        mView.setTextTarget(targerCommentMap.get(keyBigestlist).get(i).getName());
                    }
                }
            }
            // A reply keeps its parent's target, so the picker is hidden for it.
            if (thisCommentDTO.getParentId() != null) {
                mView.displayViewChooseTarget(false);
            }
        }
        // Ends with the list closed and the no-data and warning states refreshed, whichever branch
        // ran.
        mView.setVisibleTarget(false);
        mView.adapterCommentNodata();
        mView.setNotifyTarget(false);
    }

    public String getCycleTime() {
        return cycleTime;
    }

    public DialogCommentChartPresenter setCycleTime(String cycleTime) {
        this.cycleTime = cycleTime;
        return this;
    }

    public DialogCommentChartPresenter setInfo(ArrayList<CommentDTO> listComment) {
        return this;
    }

    /**
     * Stores the tapped target's code as the criterion for the largest list and closes the popover
     * and list.
     */
    @Override
    public void onItemPositionClick(TargetCommentDTO target) {
        ChartPopOver.dissmiss();
        mView.setTextTarget(target.getName());
        listMapCreterria.put(keyBigestlist, target.getCode());
        mView.setVisibleTarget(false);
        mView.touchOutsideListEvent();
    }

    public DialogCommentChartPresenter setListComment(ArrayList<CommentDTO> listComment) {
        this.listComment = listComment;
        return this;
    }

    public DialogCommentChartPresenter setTargerCommentList(HashMap<String, ArrayList<TargetCommentDTO>> targerCommentMap) {
        this.targerCommentMap = targerCommentMap;
        return this;
    }

    /**
     * Resets the defaults first, then overwrites all three criteria with the parent's values, so a
     * reply always inherits its parent's targets. thisCommentDTO is nulled so that postComment
     * creates the reply rather than editing, and parentId links it to the parent.
     */
    @Override
    public void onReplyClick(CommentDTO thisCMT) {
        mView.setVisibleCancelBtn(true);
        setTargetComment();
        deleteTagName();
        mView.changeTextInput("", true);
        mView.displayViewChooseTarget(false);
        thisCommentDTO = null;
        userRepllCMT = thisCMT.getUsername();
        mView.setTagName(thisCMT.getUsername(), false);
        listMapCreterria.put(LIST_AREA, thisCMT.getDonVi());
        listMapCreterria.put(LIST_SERVICE, thisCMT.getServiceId());
        listMapCreterria.put(LIST_VALUE, thisCMT.getDrawValue());
        mView.displayViewChooseTarget(false);
        parentId = thisCMT.getCommentId();
        userRepllCMT = thisCMT.getUsername();
    }

    /**
     * thisCommentDTO is set before setTargetComment so that the reset applies this comment's
     * criteria.
     */
    @Override
    public void onEditClick(CommentDTO thisCMT) {
        deleteTagName();
        mView.setVisibleCancelBtn(true);
        thisCommentDTO = thisCMT;
        setTargetComment();
        // Sets the largest-list criterion and the displayed target name from the comment's area,
        // service or draw value, matching the list's key.
        if (LIST_AREA.equalsIgnoreCase(keyBigestlist)) {
            listMapCreterria.put(keyBigestlist, thisCMT.getDonVi());
            for (int i = 0; i < targerCommentMap.get(keyBigestlist).size(); i++) {
                if (thisCMT.getDonVi().equals(targerCommentMap.get(keyBigestlist).get(i).getCode())) {
                    mView.setTextTarget(targerCommentMap.get(keyBigestlist).get(i).getName());
                }
            }
        } else if (LIST_SERVICE.equalsIgnoreCase(keyBigestlist)) {
            listMapCreterria.put(keyBigestlist, thisCMT.getServiceId());
            for (int i = 0; i < targerCommentMap.get(keyBigestlist).size(); i++) {
                if (thisCMT.getServiceId().equals(targerCommentMap.get(keyBigestlist).get(i).getCode())) {
                    mView.setTextTarget(targerCommentMap.get(keyBigestlist).get(i).getName());
                }
            }
        } else {
            listMapCreterria.put(keyBigestlist, thisCMT.getDrawValue());
            for (int i = 0; i < targerCommentMap.get(keyBigestlist).size(); i++) {
                if (thisCMT.getDrawValue().equals(targerCommentMap.get(keyBigestlist).get(i).getCode())) {
                    mView.setTextTarget(targerCommentMap.get(keyBigestlist).get(i).getName());
                }
            }
        }
        mView.changeTextInput(thisCMT.getContent(),true);
        // A reply with a tagged user keeps its reply state, so saving it keeps the same parent;
        // anything else is edited as a top-level comment.
        if (thisCMT.getParentId() != null && thisCMT.getUserNameReply() != null) {
            mView.setTagName(thisCMT.getUserNameReply(), false);
            mView.displayViewChooseTarget(false);
            userRepllCMT = thisCMT.getUserNameReply();
            parentId = thisCMT.getParentId();
        } else {
            userRepllCMT = null;
            parentId = null;
            mView.setTagName("", true);
        }
    }

    /**
     * Top-level comments are removed from listComment; replies are removed from a copy of their
     * parent's sub-list, which is then set back on the parent.
     */
    private void onDeleteSuccess(CommentDTO commentDTO) {
        if (commentDTO.getParentId() == null) {
            listComment.remove(commentDTO);
        } else {
            for (CommentDTO cmt : listComment) {
                if (cmt.getCommentId().equals(commentDTO.getParentId())) {
                    ArrayList<CommentDTO> subCmtList = new ArrayList<>();
                    if (cmt.getSubComments() != null) {
                        subCmtList.addAll(cmt.getSubComments());
                        subCmtList.remove(commentDTO);
                        cmt.setSubComments(subCmtList);
                    }
                }
            }
        }
        // Publishes the updated list as the activity result, refreshes the list and leaves any
        // reply or edit mode through cancelAction.
        CommentForChart commentForChart = new CommentForChart();
        commentForChart.setKeyComment(chartEntry.getKeyComment());
        commentForChart.setComments(listComment);
        setUpdateComment(commentForChart);
        commentAdapter.notifyDataSetChanged();
        setTargetComment();
        deleteTagName();
        mView.changeTextInput("",false);
        cancelAction();
        DialogUtils.dismissProgressDialog();
    }

    /**
     * The delete request is sent only from the confirmation dialog's click listener.
     */
    @Override
    public void onDeleteClick(CommentDTO commentDTO) {
        DialogUtils.showAlertAction(getViewContext(), getViewContext().getString(R.string.confirm_delete),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DialogUtils.showProgressDialog(getViewContext());
                        mInteractor.deleteComment(commentDTO.getCommentId(), new BaseCallback<Boolean>() {
                            @Override
                            public void onError(String errorCode, String errorDes) {
                                onErrorHandle(errorDes);
                            }

                            @Override
                            public void onNetworkError() {
                                super.onNetworkError();
                                onNetworkErrorHandle();
                            }

                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // A false or null result only closes the progress dialog and
                                // leaves the list unchanged.
                                if (Boolean.TRUE.equals(aBoolean)) {
                                    onDeleteSuccess(commentDTO);
                                } else {
                                    DialogUtils.dismissProgressDialog();
                                }
                            }
                        });

                    }
                });
    }

    /**
     * Opens an email chooser addressed to the commenter; does nothing when the comment or its
     * email is null or empty.
     */
    @Override
    public void onNameClick(CommentDTO DTO) {
        if (DTO != null && DTO.getEmail() != null && !DTO.getEmail().isEmpty()) {
            final Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.setType("text/html");
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{DTO.getEmail()});
            mView.getViewContext().startActivity(Intent.createChooser(emailIntent, "Send Email"));
        }
    }

    public DialogCommentChartPresenter setPointData(int pointData) {
        this.pointData = pointData;
        return this;
    }

    public DialogCommentChartPresenter setPointOfSection(int pointOfSection) {
        this.pointOfSection = pointOfSection;
        return this;
    }

    /**
     * Each successful change overwrites the activity result, so the caller receives the latest
     * list along with the two points.
     */
    public void setUpdateComment(CommentForChart commentForChart) {
        Intent intent = new Intent();
        intent.putExtra("commentForChart", commentForChart);
        intent.putExtra("point", pointData);
        intent.putExtra("pointOfSection", pointOfSection);
        mContainerView.getBaseActivity().setResult(Activity.RESULT_OK, intent);
    }

    public DialogCommentChartPresenter setSingleModeComment(SingleModelComment chartEntry) {
        this.chartEntry = chartEntry;
        return this;
    }
}
