/*
 * Takes the codes out of target comment DTOs and joins strings with a separator, so the two
 * methods chain into one delimited line.
 */
package com.quaravio.canhbaochitieu.utils;

import com.quaravio.canhbaochitieu.chart.commentchart.CommentDTO.TargetCommentDTO;

import java.util.ArrayList;

public class CommentUtils {

    /**
     * A null list gives "". The separator goes only between items, so [a,b,c] with "," gives
     * "a,b,c".
     */
    public static String arrayToString(ArrayList<String> stringArray, String separator) {
        String valueReturn = "";
        if (stringArray != null) {
            for (int i = 0; i < stringArray.size(); i++) {
                if (i == (stringArray.size() - 1)) {
                    valueReturn = valueReturn + stringArray.get(i);
                } else {
                    valueReturn = valueReturn + stringArray.get(i) + separator;
                }
            }
        }

        return valueReturn;
    }

    /**
     * Expects a non-null list. A null code becomes "", so each DTO keeps its position in the
     * output.
     */
    public static ArrayList<String> listTarger2ArrayString(ArrayList<TargetCommentDTO> targetCommentDTOs) {
        ArrayList<String> stringArray = new ArrayList<String>();
        for (TargetCommentDTO targetComment : targetCommentDTOs) {
            stringArray.add(targetComment.getCode() == null ? "" : targetComment.getCode());
        }
        return stringArray;
    }

}
