/*
 * Renders exam questions as read-only preview rows: numbered heading, main heading, a description
 * shown either as text or as a server image, a play icon for listening questions, and four
 * disabled option views. populateQuestion chooses how the options are filled from the question's
 * option type: plain text, images read from per-exam files and decrypted through MyEncryption,
 * JSON objects whose "text" field is shown beside a play icon, or play icons alone. Because rows
 * are recycled, the branches call emptyOption and removeImageOption to reset option text and
 * compound drawables left by the previous question. setQuestionList replaces the whole list and
 * redraws.
 */
package com.welvafen.koreanvasa.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.application.MyApplication;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.databinding.RecycleQuestionBinding;
import com.welvafen.koreanvasa.utils.MyEncryption;
import com.welvafen.koreanvasa.utils.myenum.OptionType;
import com.welvafen.koreanvasa.utils.ui.ImageUtils;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.MyViewHolder> {
    List<Question> mQuestionList;
    Activity context;
    /**
     * Created once with the activity and reused for every image option of every row.
     */
    MyEncryption encryption;

    public QuestionAdapter(Activity context) {
        this.context = context;
        encryption = new MyEncryption(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycle_question, parent, false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setQuestionList(List<Question> questionList) {
        this.mQuestionList = questionList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        // Each row is bound from the list entry at the same position, so the list order is the
        // display order.
        final Question question = mQuestionList.get(position);
        populateQuestion(question, holder.binding);
    }


    private void populateQuestion(Question question, RecycleQuestionBinding binding) {

        // A null entry skips all binding, so the row keeps whatever it last showed.
        if (question != null) {
            // The number and heading are joined with a dot and a space, so number 3 with heading
            // "Read" shows "3. Read".
            binding.questionHeading.setText(question.getQuestionNumber() + ". " + question.getHeading());
            binding.mainHeading.setText(question.getMainHeading());
            binding.description.setText(question.getDescription());
            // When the description is an image, the description string holds the image path
            // instead of text, so the text view is hidden and the image view shown.
            if (question.isDescriptionImage()) {
                binding.description.setVisibility(View.GONE);
                binding.descriptionImage.setVisibility(View.VISIBLE);
                String imageUrl = "https://quiz-portal.example/api/" + question.getDescription();
                ImageUtils.loadImage(context, binding.descriptionImage, imageUrl);
            } else {
                binding.descriptionImage.setVisibility(View.GONE);
                binding.description.setText(question.getDescription());
                // An empty or null description hides the text view so it takes no space in the
                // row.
                if (TextUtils.isEmpty(question.getDescription())) {
                    binding.description.setVisibility(View.GONE);
                } else {
                    binding.description.setVisibility(View.VISIBLE);
                }
            }
            // contentEquals matches the type exactly and is case-sensitive, so only "Listening"
            // shows the play icon.
            if (question.getType().contentEquals("Listening")) {
                binding.listeningImage.setVisibility(View.VISIBLE);
                binding.listeningImage.setImageResource(R.drawable.ic_play);
            } else {
                binding.listeningImage.setVisibility(View.GONE);
            }

            // Options are disabled on every bind, so the preview can't be answered or changed.
            binding.option1.setEnabled(false);
            binding.option2.setEnabled(false);
            binding.option3.setEnabled(false);
            binding.option4.setEnabled(false);

            // The last branch matches with contains instead of equality, so any type whose value
            // includes the LISTENING value and isn't caught by the equality checks above ends up
            // there; the order of these checks decides which branch wins.
            if (question.getOptionType().contentEquals(OptionType.TEXT.getValue())) {
                removeImageOption(binding);
                binding.option1.setText(question.getOption1());
                binding.option2.setText(question.getOption2());
                binding.option3.setText(question.getOption3());
                binding.option4.setText(question.getOption4());
            } else if (question.getOptionType().contentEquals(OptionType.IMAGE.getValue())) {
                emptyOption(binding);
                // One try covers all four options. If a file fails to read or decrypt, the later
                // options are not loaded and the error is only printed; they were cleared first,
                // so they show no image of a recycled row.
                removeImageOption(binding);
                try {
                    ImageUtils.loadImageDrawableFromBitmap(context, binding.option1,
                            encryption.decryptImage(MyApplication.getFile(context, question.getOption1(), question.getExam())));
                    ImageUtils.loadImageDrawableFromBitmap(context, binding.option2,
                            encryption.decryptImage(MyApplication.getFile(context, question.getOption2(), question.getExam())));
                    ImageUtils.loadImageDrawableFromBitmap(context, binding.option3,
                            encryption.decryptImage(MyApplication.getFile(context, question.getOption3(), question.getExam())));
                    ImageUtils.loadImageDrawableFromBitmap(context, binding.option4,
                            encryption.decryptImage(MyApplication.getFile(context, question.getOption4(), question.getExam())));
                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                }
            } else if (question.getOptionType().contentEquals(OptionType.LISTENING_AND_TEXT.getValue())) {

                // The options are cleared first, so a malformed option or a missing "text" key
                // leaves no text or icon of a recycled row; a missing key leaves the earlier
                // options filled.
                emptyOption(binding);
                removeImageOption(binding);
                try {
                    // All four options are parsed before any text is set, and each one must be a
                    // JSON object with a "text" string.
                    JSONObject option1 = new JSONObject(question.getOption1());
                    JSONObject option2 = new JSONObject(question.getOption2());
                    JSONObject option3 = new JSONObject(question.getOption3());
                    JSONObject option4 = new JSONObject(question.getOption4());
                    binding.option1.setText(option1.getString("text"));
                    binding.option2.setText(option2.getString("text"));
                    binding.option3.setText(option3.getString("text"));
                    binding.option4.setText(option4.getString("text"));
                    // Play icons are added only after all four texts were set, so any
                    // JSONException leaves the options without icons.
                    ImageUtils.loadImageDrawable(context, binding.option1, AppCompatResources.getDrawable(context, R.drawable.ic_play));
                    ImageUtils.loadImageDrawable(context, binding.option2, AppCompatResources.getDrawable(context, R.drawable.ic_play));
                    ImageUtils.loadImageDrawable(context, binding.option3, AppCompatResources.getDrawable(context, R.drawable.ic_play));
                    ImageUtils.loadImageDrawable(context, binding.option4, AppCompatResources.getDrawable(context, R.drawable.ic_play));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (question.getOptionType().contains(OptionType.LISTENING.getValue())) {
                emptyOption(binding);
                ImageUtils.loadImageDrawable(context, binding.option1, AppCompatResources.getDrawable(context, R.drawable.ic_play));
                ImageUtils.loadImageDrawable(context, binding.option2, AppCompatResources.getDrawable(context, R.drawable.ic_play));
                ImageUtils.loadImageDrawable(context, binding.option3, AppCompatResources.getDrawable(context, R.drawable.ic_play));
                ImageUtils.loadImageDrawable(context, binding.option4, AppCompatResources.getDrawable(context, R.drawable.ic_play));
            }
        }
    }

    /**
     * Clears the text of all four options; emptying a text keeps the view itself and its
     * drawables.
     */
    public void emptyOption(RecycleQuestionBinding binding) {

        binding.option1.setText("");
        binding.option2.setText("");
        binding.option3.setText("");
        binding.option4.setText("");
    }

    private void removeImageOption(RecycleQuestionBinding binding) {
        // Passing null for all four sides removes every compound drawable, such as an image or
        // play icon set by an earlier bind.
        binding.option1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as empty, so nothing is bound before setQuestionList.
        if (mQuestionList == null)
            return 0;
        return mQuestionList.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleQuestionBinding binding;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // The binding wraps the already inflated row instead of inflating a new one.
            binding = RecycleQuestionBinding.bind(itemView);
        }
    }
}
