/*
 * Binds the two text views of an instruction row holder by resource id and clears them again on
 * unbind.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting.instructions;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;

public class InstructionAdapter$InstructionViewHolder$$ViewBinder<T extends InstructionAdapter.InstructionViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup fails, naming the field, when the id is absent from the row layout, so an
    // instruction layout without either text view fails at bind time.
    view = finder.findRequiredView(source, R.id.txt_instruction_desc, "field 'txtInstructionDesc'");
    target.txtInstructionDesc = finder.castView(view, R.id.txt_instruction_desc, "field 'txtInstructionDesc'");
    view = finder.findRequiredView(source, R.id.txt_instruction_title, "field 'txtInstructionTitle'");
    target.txtInstructionTitle = finder.castView(view, R.id.txt_instruction_title, "field 'txtInstructionTitle'");
  }

  /**
   * Clears only the references; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.txtInstructionDesc = null;
    target.txtInstructionTitle = null;
  }
}
