/*
 * Opens the Network targets group under Target figures and expects a target of that group, Churn
 * rate, in its day table.
 */
package com.quaravio.canhbaochitieu.screen.quanlysolieu;

import com.quaravio.canhbaochitieu.screen.v2.chitietchitieu.TargetsTestBase;

import org.junit.Test;


public class TargetFiguresTest extends TargetsTestBase {

    @Test
    public void groupListsItsTargetsInTheDayTable() {
        openMain();
        openMenu("Target figures");
        tap("Network targets");
        // the day table lists the group's targets
        waitText("Churn rate");
    }
}
