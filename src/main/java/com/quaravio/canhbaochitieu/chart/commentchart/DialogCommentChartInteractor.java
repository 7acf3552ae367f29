/*
 * Sends the comment screen's create, edit and delete requests to the remote API. Each method gets
 * the API service from ServiceBuilder and enqueues a request, so results come back later through
 * the caller's BaseCallback and not as return values.
 */
package com.quaravio.canhbaochitieu.chart.commentchart;

import com.quaravio.base.viper.Interactor;
import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.CommentDTO;
import com.quaravio.canhbaochitieu.datasource.ServiceBuilder;
import com.quaravio.canhbaochitieu.datasource.callback.BaseCallback;
import com.quaravio.canhbaochitieu.datasource.dto.CommentCreateDTO;

class DialogCommentChartInteractor extends Interactor<DialogCommentChartContract.Presenter> implements DialogCommentChartContract.Interactor{

    DialogCommentChartInteractor(DialogCommentChartContract.Presenter presenter) {
        super(presenter);
    }

    @Override
    public void sendComment(CommentCreateDTO commentCreateDTO, BaseCallback<CommentDTO> callback) {
        // The request object from the presenter is sent unchanged.
        ServiceBuilder.getApiService(false).createComment(commentCreateDTO).enqueue(callback);
    }

    @Override
    public void editComment(CommentDTO commentDTO, BaseCallback<CommentDTO> callback) {
        // The edit request reuses the create DTO: id, content, reply user name, unit, service id
        // and draw value are copied, and other fields keep their defaults. getCommentId must not
        // be null, because toString is called on it.
        CommentCreateDTO createDTO=new CommentCreateDTO();
        createDTO.setCommentId(commentDTO.getCommentId().toString());
        createDTO.setContent(commentDTO.getContent());
        createDTO.setUserNameReply(commentDTO.getUserNameReply());
        createDTO.setDonVi(commentDTO.getDonVi());
        createDTO.setServiceId(commentDTO.getServiceId());
        createDTO.setDrawValue(commentDTO.getDrawValue());

        ServiceBuilder.getApiService(false).editComment(createDTO).enqueue(callback);
    }

    @Override
    public void deleteComment(long commentId, BaseCallback<Boolean> callback) {
        // Only the id is sent, and the callback receives a Boolean result.
        ServiceBuilder.getApiService(false).deleteComment(commentId).enqueue(callback);
    }
}
