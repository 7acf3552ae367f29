package com.quaravio.canhbaochitieu.screen.giaoviec;

/**
 * Request body for handing an alert to staff: the alert id, the note, the assignees' ids and the
 * deadline in epoch milliseconds.
 */
public class GiaoViecDto {

    private long id;
    private String content;
    private String assignee;
    private long deadline;

    public void setId(long id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAssignee(String assignee) {
        this.assignee = assignee;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }
}
