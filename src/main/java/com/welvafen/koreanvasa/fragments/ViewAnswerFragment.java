/*
 * Shows a finished exam for review. It shows the score, the solved and unsolved counts, and
 * separate reading and listening lists of the stored answers. A single-question view marks the
 * correct option green and the chosen option green or red. All state is read from the
 * activity-scoped ExamViewModel: the fragment observes its questions, answers, single-mode flag
 * and position, and each new position redraws one question through populateQuestion. Both list
 * adapters get this fragment as their PassValue, and getValue turns a question id into a position
 * and switches to single mode. Clips play through one ExoPlayer that is built anew for each
 * listening question and released whenever the question, the mode or the view goes away.
 */
package com.welvafen.koreanvasa.fragments;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvafen.koreanvasa.DashboardActivity;
import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.adapter.AnswerListAdapter;
import com.welvafen.koreanvasa.application.MyApplication;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.databinding.FragmentViewAnswerBinding;
import com.welvafen.koreanvasa.utils.MyEncryption;
import com.welvafen.koreanvasa.utils.model.Answer;
import com.welvafen.koreanvasa.utils.myenum.OptionType;
import com.welvafen.koreanvasa.utils.myenum.QuestionType;
import com.welvafen.koreanvasa.utils.myinterface.PassValue;
import com.welvafen.koreanvasa.utils.ui.ImageUtils;
import com.welvafen.koreanvasa.viewmodel.ExamViewModel;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

public class ViewAnswerFragment extends BaseFragment implements PassValue {
    private static final String TAG = "ViewAnswerFragment";
    private FragmentViewAnswerBinding binding;
    /**
     * Replaced by each emission of the ViewModel's question list; position indexes into it.
     */
    List<Question> questionList = new ArrayList<>();
    /**
     * Read from the navigation arguments and appended to the summary labels once the questions
     * arrive.
     */
    int score = 0, attempt = 0;
    private ExamViewModel examViewModel;
    private MyEncryption myEncryption;
    private SimpleExoPlayer exoPlayer;
    private AnswerListAdapter readingAdapter, listeningAdapter;
    /**
     * The reading and listening lists are emptied and refilled on every answers emission, then
     * handed to their adapters.
     */
    private List<Answer> answerList = new ArrayList<>();
    private List<Answer> readingList = new ArrayList<>();
    private List<Answer> listeningList = new ArrayList<>();
    /**
     * Mirrors the ViewModel's position so the next and previous buttons and checkOptionIfSelected
     * can read it; getValue also writes it before pushing it back to the ViewModel.
     */
    private int position = 0;

    @Override
    public void onStart() {
        super.onStart();
        // Landscape is requested again on every start, so the orientation holds after the fragment
        // comes back from the background.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentViewAnswerBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DashboardActivity.hideBottomNavBar((DashboardActivity) getActivity());

        // Scoping the provider to the activity returns the same ExamViewModel instance to every
        // fragment of that activity that asks for it, which is how the questions and answers reach
        // this screen.
        examViewModel = new ViewModelProvider(getActivity()).get(ExamViewModel.class);
        myEncryption = new MyEncryption(getContext());

        // Two adapters, one per list; both report taps back through getValue on this fragment.
        readingAdapter = new AnswerListAdapter(getContext(), this);
        listeningAdapter = new AnswerListAdapter(getContext(), this);

        // fromBundle supplies 0 for either argument when it is missing.
        score = ViewAnswerFragmentArgs.fromBundle(getArguments()).getScore();
        attempt = ViewAnswerFragmentArgs.fromBundle(getArguments()).getAttempt();


        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        binding.readingQuestions.setLayoutManager(layoutManager);
        binding.readingQuestions.setAdapter(readingAdapter);

        LinearLayoutManager listeningLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);

        binding.listeningQuestions.setLayoutManager(listeningLayoutManager);
        binding.listeningQuestions.setAdapter(listeningAdapter);


        examViewModel.getQuestions().observe(getViewLifecycleOwner(), questionsList -> {
            this.questionList = questionsList;
            // The number is appended to the label's existing text. For example, with 20 questions
            // and an attempt count of 15, the unsolved label gains " 5".
            binding.score.setText(binding.score.getText() + " " + score);
            binding.solved.setText(binding.solved.getText() + " " + attempt);
            binding.unsolved.setText(binding.unsolved.getText() + " " + (questionsList.size() - attempt));
        });

        examViewModel.getAnswers().observe(getViewLifecycleOwner(), answerList -> {
            // Clearing first makes each emission replace the lists instead of adding to them.
            readingList.clear();
            listeningList.clear();

            for (Answer answer : answerList) {
                // An answer whose type is neither reading nor listening appears in neither list.
                if (answer.getType().contentEquals(QuestionType.READING.getValue()))
                    readingList.add(answer);
                else if (answer.getType().contentEquals(QuestionType.LISTENING.getValue()))
                    listeningList.add(answer);
            }
            readingAdapter.setAnswers(readingList);
            listeningAdapter.setAnswers(listeningList);
            this.answerList = answerList;
        });

        // Leaving or entering single mode releases the player, so a clip stops when the view it
        // belongs to is hidden.
        examViewModel.getSingleMode().observe(getViewLifecycleOwner(), aBoolean -> {
            changeLayout(aBoolean);
            stopAudio();
        });
        examViewModel.getPosition().observe(getViewLifecycleOwner(), integer -> {
            this.position = integer;

            // populateQuestion indexes questionList with this value. It does nothing while the
            // list is null or empty.
            populateQuestion(integer);
        });

        binding.totalQuestion.setOnClickListener(view1 -> {
            examViewModel.setSingleMode(false);
        });

        binding.nextButton.setOnClickListener(view1 -> {
            // Moves only while a later question exists. With 20 questions, a press at position 19
            // changes nothing.
            if (position + 1 < questionList.size())
                examViewModel.setPosition(position + 1);
        });
        binding.prevButton.setOnClickListener(view1 -> {
            // Moves back only while the position is above 0.
            if (position - 1 >= 0)
                examViewModel.setPosition(position - 1);
        });
    }

    public void setOptionUnchecked() {
        binding.optionRadioGroup.clearCheck();
    }

    public void emptyOption() {
        binding.option1.setText("");
        binding.option2.setText("");
        binding.option3.setText("");
        binding.option4.setText("");
    }

    /**
     * Puts the play icon on all four options. Any exception, such as a missing context, is caught
     * and shown as a short toast. It is used when listening options are drawn and when a clip
     * ends.
     */
    private void optionPlayImage() {
        try {
            if (binding.option1 != null) {
                ImageUtils.loadImageDrawable(getContext(), binding.option1, AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
                ImageUtils.loadImageDrawable(getContext(), binding.option2, AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
                ImageUtils.loadImageDrawable(getContext(), binding.option3, AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
                ImageUtils.loadImageDrawable(getContext(), binding.option4, AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getContext(), "Fail to update UI", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each option plays the one clip that readyAudio prepared; the tapped option only decides
     * which button shows the pause icon.
     */
    private void playListeningOnClick() {
        binding.option1.setOnClickListener(view -> {
            playAudioRadioButton(binding.option1);
        });
        binding.option2.setOnClickListener(view -> {
            playAudioRadioButton(binding.option2);
        });
        binding.option3.setOnClickListener(view -> {
            playAudioRadioButton(binding.option3);
        });
        binding.option4.setOnClickListener(view -> {
            playAudioRadioButton(binding.option4);
        });
    }

    private void playAudioRadioButton(RadioButton radioButton) {
        ImageUtils.loadImageDrawable(getContext(), radioButton, AppCompatResources.getDrawable(getContext(), R.drawable.ic_pause));
        playAudio();
    }

    /**
     * num must be a valid index into questionList. The question is drawn in a fixed order: release
     * audio, clear the selection, then the headings, description, listening clip and options.
     * Colours and the stored choice come last.
     */
    private void populateQuestion(int num) {

        if (questionList != null && questionList.size() > 0) {
            // Releases the previous question's player before readyAudio may build a new one.
            stopAudio();
            // Clears the radio group so the previous question's checked option does not carry
            // over.
            setOptionUnchecked();

            Question question = questionList.get(num);

            binding.questionHeading.setText(question.getQuestionNumber() + ". " + question.getHeading());

            if (question.isMainHeadingImage()) {
                binding.mainHeadingImage.setVisibility(View.VISIBLE);
                binding.mainHeading.setVisibility(View.GONE);

                try {
                    // Question images are stored encrypted, so each file is looked up by name and
                    // exam, decrypted through MyEncryption and then loaded. A failure is only
                    // logged.
                    ImageUtils.loadImage(getContext(), binding.mainHeadingImage, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getMainHeading(), question.getExam())));
                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                }
            } else {
                binding.mainHeadingImage.setVisibility(View.GONE);
                binding.mainHeading.setVisibility(View.VISIBLE);

            }
            // The text is set in both branches, even when the text view is hidden behind the
            // image.
            binding.mainHeading.setText(question.getMainHeading());

            binding.description.setText(question.getDescription());
            if (question.isDescriptionImage()) {
                binding.description.setVisibility(View.GONE);
                binding.descriptionImage.setVisibility(View.VISIBLE);
                try {
                    ImageUtils.loadImage(getContext(), binding.descriptionImage, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getDescription(), question.getExam())));
                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                }
            } else {
                binding.descriptionImage.setVisibility(View.GONE);
                binding.description.setText(question.getDescription());
                // An empty or null description hides the text view, so it leaves no blank space.
                if (TextUtils.isEmpty(question.getDescription())) {
                    binding.description.setVisibility(View.GONE);
                } else binding.description.setVisibility(View.VISIBLE);
            }

            if (question.getType().contentEquals(QuestionType.LISTENING.getValue())) {
                // Uri.fromFile makes a file URI for the clip stored locally for this exam, which
                // the DefaultDataSourceFactory in readyAudio can read.
                Uri exoAudioUrl = Uri.fromFile(MyApplication.getFile(getActivity(), questionList.get(position).getListening(), questionList.get(position).getExam()));
                // readyAudio only prepares the player; playback begins when the icon is tapped.
                readyAudio(exoAudioUrl);
                binding.listeningImage.setVisibility(View.VISIBLE);
                binding.listeningImage.setImageResource(R.drawable.ic_play);
                // The listener is set again for each listening question. It plays the clip
                // prepared above and shows the pause icon.
                binding.listeningImage.setOnClickListener(view -> {
                    playAudio();
                    binding.listeningImage.setImageResource(R.drawable.ic_pause);

                });
            } else {
                binding.listeningImage.setVisibility(View.GONE);
            }
            // Options are drawn by type. A type matching none of the three branches leaves the
            // option views as the previous question set them.
            if (question.getOptionType().contentEquals(OptionType.TEXT.getValue())) {

                binding.option1.setText(question.getOption1());
                binding.option2.setText(question.getOption2());
                binding.option3.setText(question.getOption3());
                binding.option4.setText(question.getOption4());
                // Drops the drawables and click listeners that an earlier image or listening
                // question left on the options.
                removeImageOption();
                removeOptionListener();
            } else if (question.getOptionType().contentEquals(OptionType.IMAGE.getValue())) {
                // Empties the option text so only the images show.
                emptyOption();
                removeOptionListener();
                // Cleared first, so an option that fails to load shows nothing rather than the
                // previous question's image.
                removeImageOption();
                try {
                    // The images are decrypted and loaded one by one. An exception on one option
                    // skips the options after it, which stay cleared.
                    ImageUtils.loadImageDrawableFromBitmap(getContext(), binding.option1, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption1(), question.getExam())));
                    ImageUtils.loadImageDrawableFromBitmap(getContext(), binding.option2, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption2(), question.getExam())));
                    ImageUtils.loadImageDrawableFromBitmap(getContext(), binding.option3, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption3(), question.getExam())));
                    ImageUtils.loadImageDrawableFromBitmap(getContext(), binding.option4, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption4(), question.getExam())));


                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                }
            } else if (question.getOptionType().contentEquals(OptionType.LISTENING.getValue())) {
                // Listening options lose their text, get the play icon and each start the clip
                // when tapped.
                emptyOption();
                optionPlayImage();
                playListeningOnClick();
            }
            // Colours are set before the stored choice is shown, so a wrong choice's red replaces
            // the white set here.
            stateCorrectAnswer(question.getAnswer());
            checkOptionIfSelected();
        }
    }

    /**
     * Resets all four options to white, then marks the option named by the answer key, from "1" to
     * "4", green. For example, "3" turns option3 green. Any other key leaves all four white and
     * shows a toast.
     */
    private void stateCorrectAnswer(String answer) {
        setBackgroundColor(binding.option1, R.color.white);
        setBackgroundColor(binding.option2, R.color.white);
        setBackgroundColor(binding.option3, R.color.white);
        setBackgroundColor(binding.option4, R.color.white);
        switch (answer) {
            case "1":
                setBackgroundColor(binding.option1, R.color.green_500);

                break;
            case "2":
                setBackgroundColor(binding.option2, R.color.green_500);

                break;
            case "3":
                setBackgroundColor(binding.option3, R.color.green_500);

                break;
            case "4":
                setBackgroundColor(binding.option4, R.color.green_500);

                break;
            default:
                Toast.makeText(getContext(), "Answer not found", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Resolves the colour resource id to a colour value through ContextCompat before setting it as
     * the background.
     */
    private void setBackgroundColor(RadioButton radioButton, int color) {
        radioButton.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    /**
     * Options are disabled so the review cannot change a stored answer; listening options stay
     * enabled, so a tap reaches the listener that plays their clip. This method expects an
     * Answer to exist for the current position. A value other than "1" to "4" leaves every option
     * unchecked.
     */
    private void checkOptionIfSelected() {
        boolean listening = questionList.get(position).getOptionType().contentEquals(OptionType.LISTENING.getValue());
        binding.option1.setEnabled(listening);
        binding.option2.setEnabled(listening);
        binding.option3.setEnabled(listening);
        binding.option4.setEnabled(listening);

        Answer answer = examViewModel.getAnswer(position).getValue();

        // Only the stored choice is checked and coloured. For example, a stored "2" with a correct
        // answer key of "4" checks option2 and turns it red while option4 stays green. A correct
        // choice turns green again.
        if (answer.getAnswer().contentEquals("1")) {
            binding.option1.setChecked(true);
            checkCorrect(answer.isCorrect(), binding.option1);
        } else if (answer.getAnswer().contentEquals("2")) {
            binding.option2.setChecked(true);
            checkCorrect(answer.isCorrect(), binding.option2);
        } else if (answer.getAnswer().contentEquals("3")) {
            binding.option3.setChecked(true);
            checkCorrect(answer.isCorrect(), binding.option3);
        } else if (answer.getAnswer().contentEquals("4")) {
            binding.option4.setChecked(true);
            checkCorrect(answer.isCorrect(), binding.option4);
        }

    }

    /**
     * Green for a correct choice, light red for a wrong one.
     */
    private void checkCorrect(boolean isCorrect, RadioButton radioButton) {
        if (isCorrect) {
            setBackgroundColor(radioButton, R.color.green_500);
        } else {
            setBackgroundColor(radioButton, R.color.red_200);
        }
    }

    /**
     * Removes the clip-playing listeners left by a listening question.
     */
    private void removeOptionListener() {
        binding.option1.setOnClickListener(null);
        binding.option2.setOnClickListener(null);
        binding.option3.setOnClickListener(null);
        binding.option4.setOnClickListener(null);

    }


    /**
     * Removes the drawables left by image or listening options.
     */
    private void removeImageOption() {
        binding.option1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * Only STATE_ENDED triggers any action; the other callbacks and states are logged or ignored.
     */
    private Player.EventListener eventListener = new Player.EventListener() {

        @Override
        public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
            Log.i(TAG, "onTracksChanged");
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            Log.i(TAG, "onLoadingChanged");
        }

        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            switch (playbackState) {
                case Player.STATE_ENDED:
                    // Playback finished: reset the play icons
                    optionPlayImage();
                    binding.listeningImage.setImageResource(R.drawable.ic_play);

                    break;
                case Player.STATE_READY:
                    break;
                case Player.STATE_BUFFERING:
                    break;
                case Player.STATE_IDLE:
                    break;
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            // Playback errors are logged only; the controls stay as they were.
            Log.i(TAG, "onPlaybackError: " + error.getMessage());
            error.printStackTrace();
        }
    };

    /**
     * Builds a fresh player for one clip: a default track selector and load control, and a
     * progressive media source read through a DefaultDataSourceFactory. It then attaches
     * eventListener and prepares the source without starting playback.
     */
    private void readyAudio(Uri exoAudioUrl) {
        // Releases any earlier player first so only one holds decoders and the audio output.
        if (exoPlayer != null) exoPlayer.release();

        // Create a new SimpleExoPlayer instance
        DefaultTrackSelector trackSelector = new DefaultTrackSelector(getContext());

        DefaultLoadControl loadControl = new DefaultLoadControl();

        exoPlayer = new SimpleExoPlayer.Builder(getContext())
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl).build();

        // The user-agent string is built by Util.getUserAgent, and no transfer listener is passed.
        DataSource.Factory dataSourceFactory = new DefaultDataSourceFactory(getContext(),
                Util.getUserAgent(getContext(), "KoreanVasa"), null);

        ProgressiveMediaSource exoPlayerMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(exoAudioUrl);

        // Prepare the player with the source.
        exoPlayer.addListener(eventListener);
        exoPlayer.prepare(exoPlayerMediaSource);
    }

    /**
     * Starts or resumes the prepared clip, from the start once it has played to the end. The player
     * must have been built by readyAudio and not yet released.
     */
    private void playAudio() {
        // A player that has finished stays ended, so it seeks back to 0 to play the clip again
        // from the start.
        if (exoPlayer.getPlaybackState() == Player.STATE_ENDED) {
            exoPlayer.seekTo(0);
        }
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player and its listener go with the view.
        stopAudio();
    }

    private void stopAudio() {

        // Nulling the field after release marks that no player exists, so later release calls are
        // skipped.
        if (exoPlayer != null) exoPlayer.release();
        exoPlayer = null;

    }

    /**
     * In single mode, only the single-question layout shows; otherwise only the view-all lists
     * show.
     */
    private void changeLayout(boolean singleMode) {
        if (singleMode) {
            binding.viewAll.setVisibility(View.GONE);
            binding.singleMode.setVisibility(View.VISIBLE);
        } else {
            binding.viewAll.setVisibility(View.VISIBLE);
            binding.singleMode.setVisibility(View.GONE);
        }
    }


    /**
     * Scans all questions for the tapped id; if more than one matches, the last one wins. If none
     * matches, position keeps its current value. Single mode is set before the position, so its
     * observer releases any player before populateQuestion draws the question.
     */
    @Override
    public void getValue(String questionId) {
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getId().contentEquals(questionId)) {
                position = i;
            }
        }
        examViewModel.setSingleMode(true);
        examViewModel.setPosition(position);

    }
}
