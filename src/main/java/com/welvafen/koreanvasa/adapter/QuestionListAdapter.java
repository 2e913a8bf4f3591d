/*
 * Shows a tile with the question number for each Answer, either for all questions or only for
 * those whose answered state matches the filter; a question that doesn't match keeps its slot but
 * shows a blank bordered tile. setQuestionList stores the list and the filter together and
 * redraws. Tapping a tile hands its question to the PassValue callback given in the constructor.
 */
package com.welvafen.koreanvasa.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.databinding.RecycleQuestionListBinding;
import com.welvafen.koreanvasa.utils.model.Answer;
import com.welvafen.koreanvasa.utils.myinterface.PassValue;

import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.MyViewHolder> {
    Context context;
    List<Answer> mQuestionList;
    String filter;
    /**
     * Receives the question of the tapped tile; the adapter does nothing else on a tap.
     */
    PassValue passValue;

    public QuestionListAdapter(Context context, PassValue passValue) {
        this.context = context;
        this.passValue = passValue;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_question_list, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setQuestionList(List<Answer> questionWithOptionList, final String filter) {
        this.mQuestionList = questionWithOptionList;
        // The filter is stored with the list, so each bind uses the filter that came with that
        // list.
        this.filter = filter;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final Answer question = mQuestionList.get(position);

        // Show the number when all questions are listed or when the answer state matches the filter
        if (filter.contentEquals("all") || filter.contentEquals("solved") == !question.getAnswer().contentEquals("0")) {
            holder.binding.questionNumber.setText("" + question.getQuestionNumber());
            // Colours are set only in "all" mode: unanswered tiles get a white background with
            // purple text, answered ones the reverse; in filtered modes this bind leaves the
            // colours as they are.
            if (filter.contentEquals("all")) {
                if (question.getAnswer().contentEquals("0")) {
                    holder.binding.questionNumber.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                    holder.binding.questionNumber.setTextColor(ContextCompat.getColor(context, R.color.purple_700));
                } else {
                    holder.binding.questionNumber.setBackgroundColor(ContextCompat.getColor(context, R.color.purple_700));
                    holder.binding.questionNumber.setTextColor(ContextCompat.getColor(context, R.color.white));
                }
            }
        } else {
            // A single space keeps the tile's text non-empty while hiding the number, and the
            // border card marks the empty slot.
            holder.binding.questionNumber.setText(" ");
            holder.binding.questionNumberLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.border_card));
        }
        // The listener is set on every tile, blank ones included, so tapping a hidden number still
        // passes its question.
        holder.binding.questionNumber.setOnClickListener(view -> {
            passValue.getValue(question.getQuestion());
        });
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleQuestionListBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleQuestionListBinding.bind(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // Until setQuestionList is called the count is zero, so onBindViewHolder never reads a
        // null list or filter.
        if (mQuestionList == null) {
            return 0;
        }
        return mQuestionList.size();
    }
}
