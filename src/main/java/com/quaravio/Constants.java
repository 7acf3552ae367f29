package com.quaravio;

/**
 * Constants shared by the job and target-group screens.
 */
public class Constants {

    /**
     * Which side of a job the current user is on: OWNER for jobs the user assigned, RECEIVER for
     * jobs assigned to the user.
     */
    public enum AssignType {
        OWNER,
        RECEIVER
    }

    /**
     * Kind of a target group type, as sent by the backend (field "type" of a TargetGroupType).
     */
    public enum GroupTargetType {
        BUSINESS,
        TECHNICAL,
        OTHER
    }
}
