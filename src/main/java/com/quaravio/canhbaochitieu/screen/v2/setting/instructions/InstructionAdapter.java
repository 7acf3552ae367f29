/*
 * Shows a list of instructions as rows with an optional title and description, and reports row
 * taps through OnItemClick. The list comes from the caller and is used as given, so its size and
 * contents decide what is shown. Each row hides any text that is null or empty.
 */
package com.quaravio.canhbaochitieu.screen.v2.setting.instructions;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.quaravio.canhbaochitieu.R;
import com.quaravio.canhbaochitieu.screen.v2.splash.model.Instructions;

import java.util.List;

public class InstructionAdapter extends RecyclerView.Adapter<InstructionAdapter.InstructionViewHolder> {

    /**
     * The list is held by reference and not copied, so changes the caller makes to it appear here.
     * A null list fails on the first getItemCount call.
     */
    List<Instructions> instructionses;
    private OnItemClick onItemClick;

    public InstructionAdapter(List<Instructions> instructionses, OnItemClick onItemClick) {
        this.instructionses = instructionses;
        this.onItemClick = onItemClick;
    }

    @Override
    public InstructionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_instruction, parent, false);
        return new InstructionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InstructionViewHolder holder, int position) {
        // A null entry returns before any text is set and before a click listener is attached.
        Instructions instructions = instructionses.get(position);
        if (instructions == null) return;
            // Each text is shown only when it is non-null and non-empty; otherwise it is set to
            // GONE so that it takes no space in the row.
            if (instructions.getTitle() != null && !instructions.getTitle().isEmpty()) {
                holder.txtInstructionTitle.setVisibility(View.VISIBLE);
                holder.txtInstructionTitle.setText(instructions.getTitle());
            } else {
                holder.txtInstructionTitle.setVisibility(View.GONE);
            }

            if (instructions.getDesc() != null && !instructions.getDesc().isEmpty()) {
                holder.txtInstructionDesc.setVisibility(View.VISIBLE);
                holder.txtInstructionDesc.setText(instructions.getDesc());
            } else {
                holder.txtInstructionDesc.setVisibility(View.GONE);
            }


        // The position is read when the row is clicked, not when it is bound, so a row that has
        // moved reports its current index. A row that has been removed reports RecyclerView's
        // NO_POSITION, which is -1.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null)
                    onItemClick.OnItemInstructionClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return instructionses.size();
    }

    /**
     * Its fields are filled by ButterKnife when the holder is created and are used each time the
     * holder is bound.
     */
    class InstructionViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.txt_instruction_title)
        TextView txtInstructionTitle;
        @Bind(R.id.txt_instruction_desc)
        TextView txtInstructionDesc;

        public InstructionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the adapter position of the row that was tapped.
     */
    public interface OnItemClick{
        void OnItemInstructionClick(int postion);
    }
}
