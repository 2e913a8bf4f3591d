/*
 * Shows a submitted exam's answers as read-only rows, one per Answer, each with its question
 * number, the chosen option ticked among four radio buttons, and a green or red background for a
 * correct or wrong answer. setAnswers replaces the whole list and redraws every row; until it is
 * called the list is null and no rows appear. Tapping a row hands that answer's question to the
 * PassValue given at construction.
 */
package com.welvafen.koreanvasa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.databinding.RecycleAnswerRadioBinding;
import com.welvafen.koreanvasa.utils.model.Answer;
import com.welvafen.koreanvasa.utils.myinterface.PassValue;

import java.util.List;

public class AnswerListAdapter extends RecyclerView.Adapter<AnswerListAdapter.MyViewHolder> {

    /**
     * Used both to inflate rows and to resolve the two background colours.
     */
    Context context;
    PassValue passValue;
    List<Answer> answers;

    public AnswerListAdapter(Context context, PassValue passValue) {
        this.context = context;
        this.passValue = passValue;
    }

    public void setAnswers(List<Answer> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.recycle_answer_radio, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        Answer answer = answers.get(position);
        // A dot is appended, so question number 3 shows as "3.".
        holder.binding.questionNumber.setText(answer.getQuestionNumber() + ".");

        checkOptionIfSelected(answer.getAnswer(), holder.binding);

        if (answer.isCorrect()) {
            holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.green_500));
        } else {
            holder.binding.getRoot().setBackgroundColor(ContextCompat.getColor(context, R.color.red_200));
        }

        // The listener captures this bind's Answer, so a recycled row reports the question it now
        // shows, not an earlier one.
        holder.binding.topLayout.setOnClickListener(v -> passValue.getValue(answer.getQuestion()));

    }

    /**
     * The group is cleared first so a recycled row does not keep the tick from its earlier answer,
     * and all four buttons are disabled so the shown choice cannot be changed. Only the strings
     * "1" to "4" tick a button; any other value, such as "5", leaves the group unticked.
     */
    private void checkOptionIfSelected(String answer, RecycleAnswerRadioBinding binding) {
        binding.optionRadioGroup.clearCheck();
        binding.option1.setEnabled(false);
        binding.option2.setEnabled(false);
        binding.option3.setEnabled(false);
        binding.option4.setEnabled(false);

        if (answer.contentEquals("1")) {
            binding.option1.setChecked(true);
        } else if (answer.contentEquals("2")) {
            binding.option2.setChecked(true);
        } else if (answer.contentEquals("3")) {
            binding.option3.setChecked(true);
        } else if (answer.contentEquals("4")) {
            binding.option4.setChecked(true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list, before setAnswers is first called, counts as empty.
        if (answers == null) {
            return 0;
        } else return answers.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleAnswerRadioBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleAnswerRadioBinding.bind(itemView);
        }
    }
}
