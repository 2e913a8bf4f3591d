/*
 * Runs a timed exam screen in landscape that switches between a five-column grid of reading and
 * listening questions and a single-question view with text, image or audio options. Questions
 * loaded for the exam id pass from QuestionViewModel into the activity-scoped ExamViewModel. That
 * view model holds the position, filter, answers, listening play counts, timer and playing state,
 * and this fragment observes each one and redraws. Choosing a radio option writes the answer into
 * the answer list at the current position and pushes the list back, which rebuilds both grids.
 * Images and audio come from this exam's local files, with images decrypted first and some falling
 * back to the server. The refresh button redraws the current question entirely from the server,
 * and each audio key may be played once.
 */
package com.welvafen.koreanvasa.fragments;

import android.annotation.SuppressLint;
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

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;

import com.welvafen.koreanvasa.DashboardActivity;
import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.adapter.QuestionListAdapter;
import com.welvafen.koreanvasa.application.MyApplication;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.database.question.QuestionViewModel;
import com.welvafen.koreanvasa.databinding.FragmentExamBinding;
import com.welvafen.koreanvasa.dialogs.MyAlertDialog;
import com.welvafen.koreanvasa.utils.MByteArrayDataSource;
import com.welvafen.koreanvasa.utils.MyEncryption;
import com.welvafen.koreanvasa.utils.model.Answer;
import com.welvafen.koreanvasa.utils.model.ListeningStatus;
import com.welvafen.koreanvasa.utils.myenum.OptionType;
import com.welvafen.koreanvasa.utils.myenum.QuestionType;
import com.welvafen.koreanvasa.utils.myinterface.PassValue;
import com.welvafen.koreanvasa.utils.ui.ImageUtils;
import com.welvafen.koreanvasa.utils.ui.KToast;
import com.welvafen.koreanvasa.viewmodel.ExamViewModel;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.LoadControl;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both grid adapters get this fragment as their PassValue target. Most fields below mirror view
 * model state and are rewritten by the observers set up in onViewCreated.
 */
public class ExamFragment extends BaseFragment implements PassValue {

    public static final String TAG = "ExamFragment";

    private ExamViewModel examViewModel;
    private FragmentExamBinding binding;
    private SimpleExoPlayer exoPlayer;
    /**
     * Copy of the questions last delivered by ExamViewModel.getQuestions. Positions index into it,
     * and answerList is read at the same index, so the two lists must keep the same order.
     */
    List<Question> questionList = new ArrayList<>();
    /**
     * Play counts for each listening question, indexed by position minus the number of reading
     * answers. Each play updates an entry here and pushes the list back to the view model.
     */
    List<ListeningStatus> listeningStatusList = new ArrayList<>();
    /**
     * Latest answers from the view model. The radio listener edits one entry in place and sends
     * the whole list back through setAnswers.
     */
    List<Answer> answerList = new ArrayList<>();
    /**
     * Scratch lists split from answerList by type. Each changeQuestionList call clears and refills
     * them and hands them to the two adapters.
     */
    List<Answer> readingList = new ArrayList<>();
    List<Answer> listeningList = new ArrayList<>();
    private QuestionListAdapter readingAdapter, listeningAdapter;
    private String examId;
    private QuestionViewModel questionViewModel;
    private MyEncryption myEncryption;
    /**
     * Index of the question shown in single mode, kept in step by the position observer. getValue
     * may also set it before the view model does.
     */
    private int position = 0;
    /**
     * Last solved count from the view model. changeLayout uses it to compute the unsolved or
     * remaining figure.
     */
    private int solvedQuestions = 0;
    /**
     * False while the radio group is being cleared or restored in code, so the change listener
     * does not record those checks as answers.
     */
    private boolean canCheck = true;
    /**
     * Mirror of the view model's playing flag. While it is true, filter taps are ignored and no
     * new clip can start.
     */
    private boolean isPlaying = false;

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart: ");
        // Runs on every start, so landscape and full-screen mode are applied again whenever the
        // fragment comes back to the foreground.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
    }



    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreate: ");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        // The binding is inflated without attaching to the container, because the fragment manager
        // attaches the returned root itself.
        binding = FragmentExamBinding.inflate(inflater, container, false);

        return binding.getRoot();
    }

    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated: ");
        // setting exam to true. Use this data to see if user is trying to leave exam
        DashboardActivity.exam=true;
        DashboardActivity.hideBottomNavBar((DashboardActivity)getActivity());
        // The exam id comes from the navigation arguments and keys both the question query and the
        // view model's init.
        examId = ExamFragmentArgs.fromBundle(getArguments()).getExamId();
        // Both view models are scoped to the activity rather than this fragment, so their state
        // survives this view being destroyed and recreated.
        examViewModel = new ViewModelProvider(getActivity()).get(ExamViewModel.class);
        questionViewModel = new ViewModelProvider(getActivity()).get(QuestionViewModel.class);
        // initialize viewModel for this exam
        examViewModel.init(getContext(), examId);
        // One decryptor serves every local image file that populateQuestion reads.
        myEncryption = new MyEncryption(getContext());

        // Questions from the database are handed to examViewModel. The getQuestions observer below
        // is what fills questionList. The observer lives as long as this view.
        questionViewModel.getQuestionsFromExam(examId).observe(getViewLifecycleOwner(), questions -> {
            Log.d(TAG, "onViewCreated: " + questions.size());
            examViewModel.setQuestionList(questions);
        });

        // The adapters must exist before the filter and answers observers run, since
        // changeQuestionList writes into both of them.
        initRecyclerViewAndAdapters();

        // setting onclick listeners to filter the question list and leave single mode
        binding.goToAll.setOnClickListener(v -> setFilter("all"));
        binding.totalQuestion.setOnClickListener(v -> setFilter("all"));
        binding.unsolved.setOnClickListener(v -> setFilter("unsolved"));
        binding.solved.setOnClickListener(v -> setFilter("solved"));

        // calling method to terminate exam
        binding.finishExam.setOnClickListener(v -> {
            // Any exception while building or showing the finish dialog is only logged, and the
            // exam carries on.
            try {
                new MyAlertDialog(getContext(), examViewModel).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Moves forward one question. At the last one, for example position 39 of 40, the check 40
        // < 40 fails and the grid view comes back instead.
        binding.nextButton.setOnClickListener(v -> {
            if (position + 1 < questionList.size()) {
                examViewModel.setPosition(position + 1);
            }else{
                examViewModel.setSingleMode(false);
            }
        });

        // Moves back one question. From position 0 the check -1 >= 0 fails and the grid view comes
        // back.
        binding.prevButton.setOnClickListener(v -> {
            if (position - 1 >= 0) {
                examViewModel.setPosition(position - 1);
            }else{
                examViewModel.setSingleMode(false);
            }
        });

        // While audio plays, next, previous, back-to-grid and refresh are disabled, so the
        // question cannot change mid-clip. The end and error callbacks in eventListener clear the
        // flag again.
        examViewModel.getIsPlaying().observe(getViewLifecycleOwner(),isPlay->{
            binding.nextButton.setEnabled(!isPlay);
            binding.prevButton.setEnabled(!isPlay);
            binding.goToAll.setEnabled(!isPlay);
            binding.refreshButton.setEnabled(!isPlay);
            isPlaying=isPlay;
        });



        // observing for singleMode change to change and modify layout according to the mode
        examViewModel.getSingleMode().observe(getViewLifecycleOwner(), singleMode -> {
            // Every mode switch, in either direction, releases the player, so a clip does not keep
            // playing across views.
            changeLayout(singleMode);
            stopAudio();
        });

        // observing filter to change question list. which questions to display in recyclerview
        // all, unsolved and solved
        examViewModel.getFilter().observe(getViewLifecycleOwner(), filter -> {
            // Passes the field answerList, so a filter change re-sorts the answers already
            // received instead of waiting for new ones.
            changeQuestionList(answerList);
        });

        // observing question list generated from observer in onviewCreated
        examViewModel.getQuestions().observe(getViewLifecycleOwner(), questionList -> this.questionList = questionList);

        // observing result from viewModel about time of exam
        examViewModel.getTime().observe(getViewLifecycleOwner(), time -> binding.timeRemaining.setText(time));

        // observing listeningStatus to store information about played listening audio
        examViewModel.getListeningStatusList().observe(getViewLifecycleOwner(), listeningStatusList -> this.listeningStatusList = listeningStatusList);

        // observing answers data from viewModel to update question list adapter
        examViewModel.getAnswers().observe(getViewLifecycleOwner(), answerList -> {
            // The fresh list is passed in directly because the field is only updated on the next
            // line.
            changeQuestionList(answerList);
            this.answerList = answerList;
        });

        // observing number of solved question from viewModel answers data
        examViewModel.getSolvedAnswer().observe(getViewLifecycleOwner(), solved -> {
            // Unsolved is the answer count minus solved. For example, 40 answers with 12 solved
            // shows "Unsolved: 28".
            solvedQuestions = solved;
            binding.solvedText.setText("Solved: " + solved);
            binding.unsolvedText.setText("Unsolved: " + (answerList.size() - solved));
        });

        // observing if exam has been ended, navigate to result fragment
        examViewModel.getExamEnded().observe(getViewLifecycleOwner(), isEnded -> {
            if (isEnded) {
                // Audio is released before navigating, so playback does not outlive the exam
                // screen.
                stopAudio();
                Navigation.findNavController(view).navigate(R.id.action_examFragment_to_resultFragment);
            }
        });

        // Every position change redraws the whole question, which also releases audio and restores
        // the saved option for that position.
        examViewModel.getPosition().observe(getViewLifecycleOwner(),p->{
            position=p;
            populateQuestion(p);
        });

        // this callback will manage activity onbackpressed
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back presses show the same finish dialog as the finish button instead of leaving
                // the screen. The callback is tied to this view's lifecycle, so it is removed when
                // the view is destroyed.
                new MyAlertDialog(getContext(), examViewModel).show();
            }
        });

        // reloads the current question from the server
        binding.refreshButton.setOnClickListener(v->{
            // Redraws the current position with every image and audio name resolved against the
            // server instead of local files.
            populateQuestionWithUrl(position);
        });

    }

    /**
     * Ignored while audio plays. Any filter change also returns to the grid view, since the filter
     * only affects the grids.
     */
    private void setFilter(String filter) {
        if(!isPlaying) {
            examViewModel.setFilter(filter);
                examViewModel.setSingleMode(false);
        }
    }

    /**
     * Splits the answers into reading and listening by their type string and gives each adapter
     * its part with the current filter. The filter defaults to "all" before one is ever set.
     * Answers of any other type go into neither grid.
     */
    private void changeQuestionList(List<Answer> answerList) {
        String f = examViewModel.getFilter().getValue();
        if (f == null) f = "all";
        readingList.clear();
        listeningList.clear();
        for (Answer a : answerList) {
            if (a.getType().contentEquals(QuestionType.READING.getValue())) {
                readingList.add(a);
            } else if (a.getType().contentEquals(QuestionType.LISTENING.getValue())) {
                listeningList.add(a);
            }
        }
        readingAdapter.setQuestionList(readingList,f);
        listeningAdapter.setQuestionList(listeningList,f);
    }

    /**
     * Both grids use five columns. Each adapter receives this fragment as its PassValue, whose
     * getValue opens a question by id in single mode.
     */
    private void initRecyclerViewAndAdapters() {
        GridLayoutManager readingLayoutManager = new GridLayoutManager(getContext(), 5);
        binding.readingQuestions.setLayoutManager(readingLayoutManager);
        binding.readingQuestions.setHasFixedSize(true);
        readingAdapter = new QuestionListAdapter(getActivity(), this);
        binding.readingQuestions.setAdapter(readingAdapter);
        binding.readingQuestions.setNestedScrollingEnabled(false);

        GridLayoutManager listeningLayoutManager = new GridLayoutManager(getContext(), 5);
        binding.listeningQuestions.setLayoutManager(listeningLayoutManager);
        binding.listeningQuestions.setHasFixedSize(true);
        listeningAdapter = new QuestionListAdapter(getActivity(), this);
        binding.listeningQuestions.setAdapter(listeningAdapter);
        binding.listeningQuestions.setNestedScrollingEnabled(false);
    }

    @SuppressLint("SetTextI18n")
    private void changeLayout(boolean singleMode) {
        if (singleMode) {
            binding.viewAll.setVisibility(View.GONE);
            binding.singleMode.setVisibility(View.VISIBLE);
            binding.totalQuestion.setVisibility(View.GONE);
            binding.solved.setVisibility(View.GONE);
            binding.unsolvedText.setText("Remaining Questions: " + (answerList.size() - solvedQuestions));
        } else {
            binding.viewAll.setVisibility(View.VISIBLE);
            binding.singleMode.setVisibility(View.GONE);
            binding.totalQuestion.setVisibility(View.VISIBLE);
            binding.solved.setVisibility(View.VISIBLE);
            binding.unsolvedText.setText("Unsolved: " + (answerList.size() - solvedQuestions));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void getValue(String questionId) {
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).getId().contentEquals(questionId)) {
                position = i;
                break;
            }
        }
        examViewModel.setSingleMode(true);
        examViewModel.setPosition(position);


    }

    @SuppressLint("SetTextI18n")
    private void populateQuestion(int position) {
        // Checking if list of questions is available
        if (questionList != null && questionList.size() > 0) {
            // Releases the previous clip, clears the radio group with canCheck off and strips the
            // option drawables, so nothing from the last question carries over.
            stopAudio();
            setOptionUnchecked();
            removeImageOption();

                Question question = questionList.get(position);

                binding.questionHeading.setText(question.getQuestionNumber() + ". " + question.getHeading());
                if (question.isMainHeadingImage()) {
                    binding.mainHeadingImage.setVisibility(View.VISIBLE);
                    binding.mainHeading.setVisibility(View.GONE);
                    // The main heading names a local file of this exam, which is decrypted and
                    // shown. A failure is only logged, with no server fallback, unlike the
                    // description and option images.
                    try {
                        ImageUtils.loadImage(getContext(), binding.mainHeadingImage, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getMainHeading(), examId)));
                    } catch (GeneralSecurityException | IOException e) {
                        e.printStackTrace();
                    }

                } else {
                    binding.mainHeadingImage.setVisibility(View.GONE);
                    binding.mainHeading.setVisibility(View.VISIBLE);
                }
                // The main heading text is set even in image mode, where its text view is hidden.
                binding.mainHeading.setText(question.getMainHeading());
                binding.description.setText(question.getDescription());
                if (question.isDescriptionImage()) {
                    binding.description.setVisibility(View.GONE);
                    binding.descriptionImage.setVisibility(View.VISIBLE);
                    // The description image is decrypted from its local file. Tapping it reloads
                    // it from the server, and a decrypt or read failure falls back to the server
                    // at once.
                    try {
                        ImageUtils.loadImage(getContext(), binding.descriptionImage, myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getDescription(), examId)));
                        // reload the image from the server on click
                        binding.descriptionImage.setOnClickListener(v -> {
                            ImageUtils.loadImage(getContext(), binding.descriptionImage, "https://content.example/api/" + question.getDescription());
                        });
                    } catch (GeneralSecurityException | IOException e) {
                        ImageUtils.loadImage(getContext(),binding.descriptionImage, "https://content.example/api/" + question.getDescription());
                        e.printStackTrace();
                    }

                } else {
                    binding.descriptionImage.setVisibility(View.GONE);
                    binding.description.setText(question.getDescription());
                    if (TextUtils.isEmpty(question.getDescription()))
                        binding.description.setVisibility(View.GONE);
                    else binding.description.setVisibility(View.VISIBLE);
                }
                // Listening questions show a play button for the main clip under the key
                // "listening". The icon changes to pause only if checkStatusAndPlay actually
                // started the clip.
                if (question.getType().contentEquals(QuestionType.LISTENING.getValue())) {
                    binding.listeningImage.setVisibility(View.VISIBLE);
                    binding.listeningImage.setImageResource(R.drawable.ic_play);
                    binding.listeningImage.setOnClickListener(v -> {
                        if (checkStatusAndPlay(position, "listening", questionList.get(this.position).getListening(), true)) {
                            binding.listeningImage.setImageResource(R.drawable.ic_pause);
                        }
                    });
                } else {
                    binding.listeningImage.setVisibility(View.GONE);
                }


                // TEXT options are plain strings. Drawables and click listeners left over from an
                // audio question are removed.
                if (question.getOptionType().contentEquals(OptionType.TEXT.getValue())) {
                    // setting options to radio buttons
                    binding.option1.setText(question.getOption1());
                    binding.option2.setText(question.getOption2());
                    binding.option3.setText(question.getOption3());
                    binding.option4.setText(question.getOption4());
                    removeImageOption();
                    removeOptionListener();

                } else if (question.getOptionType().contentEquals(OptionType.IMAGE.getValue())) {
                    // remove text from options
                    emptyOption();

                    // remove listener for playing audio
                    removeOptionListener();

                    // Each option image is decrypted from its own local file and falls back to the
                    // server on its own, so one unreadable file does not affect the other three.
                    try {

                        ImageUtils.loadImageDrawableFromBitmap(getContext(),binding.option1,myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption1(), examId)));
                    } catch (GeneralSecurityException | IOException e) {
                        ImageUtils.loadImageDrawableFromUrl(getContext(),binding.option1, "https://content.example/api/"+question.getOption1());
                        e.printStackTrace();
                    }

                    try {
                        ImageUtils.loadImageDrawableFromBitmap(getContext(),binding.option2,myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption2(), examId)));
                    } catch (GeneralSecurityException | IOException e) {
                        ImageUtils.loadImageDrawableFromUrl(getContext(),binding.option2, "https://content.example/api/"+question.getOption2());
                        e.printStackTrace();
                    }

                    try {
                        ImageUtils.loadImageDrawableFromBitmap(getContext(),binding.option3,myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption3(), examId)));
                    } catch (GeneralSecurityException | IOException e) {
                        ImageUtils.loadImageDrawableFromUrl(getContext(),binding.option3, "https://content.example/api/"+question.getOption3());
                        e.printStackTrace();
                    }

                    try {
                        ImageUtils.loadImageDrawableFromBitmap(getContext(),binding.option4,myEncryption.decryptImage(MyApplication.getFile(getActivity(), question.getOption4(), examId)));
                    } catch (GeneralSecurityException | IOException e) {
                        ImageUtils.loadImageDrawableFromUrl(getContext(),binding.option4, "https://content.example/api/"+question.getOption4());
                        e.printStackTrace();
                    }

                } else if (question.getOptionType().contentEquals(OptionType.LISTENING.getValue()) || question.getOptionType().contentEquals(OptionType.SAME_LISTENING.getValue())) {
                    // remove text from options
                    emptyOption();
                    // adding play drawable to options
                    optionPlayImage();
                    // adding listener to play drawable to play audio file when clicked on in the option
                    playListeningOnClick(question.getOptionType(), true);
                } else if (question.getOptionType().contentEquals(OptionType.LISTENING_AND_TEXT.getValue())) {

                    // Each option string must parse as a JSON object with a "text" field, shown on
                    // the button, and a "listening" field, the audio name played on tap. A
                    // malformed option or a missing field jumps to the catch and leaves the rest
                    // of this block undone.
                    try {
                        JSONObject option1Json = new JSONObject(question.getOption1());
                        JSONObject option2Json = new JSONObject(question.getOption2());
                        JSONObject option3Json = new JSONObject(question.getOption3());
                        JSONObject option4Json = new JSONObject(question.getOption4());

                        Log.d(TAG, "populateQuestion: option1" + option1Json.getString("text"));
                        // setting text from json to options
                        binding.option1.setText(option1Json.getString("text"));
                        binding.option2.setText(option2Json.getString("text"));
                        binding.option3.setText(option3Json.getString("text"));
                        binding.option4.setText(option4Json.getString("text"));

                        // adding play drawable to options
                        optionPlayImage();

                        // adding listeners for playing audio on drawable click
                        final String audio1 = option1Json.getString("listening");
                        final String audio2 = option2Json.getString("listening");
                        final String audio3 = option3Json.getString("listening");
                        final String audio4 = option4Json.getString("listening");

                        Log.d(TAG, "populateQuestion: ");

                        // Each option keeps its own play count under its key, "option1" to
                        // "option4", so each option clip can be played once.
                        binding.option1.setOnClickListener(v -> playAudioRadioButton(binding.option1, audio1, "option1", true));
                        binding.option2.setOnClickListener(v -> playAudioRadioButton(binding.option2, audio2, "option2", true));
                        binding.option3.setOnClickListener(v -> playAudioRadioButton(binding.option3, audio3, "option3", true));
                        binding.option4.setOnClickListener(v -> playAudioRadioButton(binding.option4, audio4, "option4", true));


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                // The saved option is restored while canCheck is still false and before the new
                // listener is attached. The listener left from the previous question therefore
                // cannot record that check, and canCheck is then set to true for real taps.
                checkOptionIfSelected();
                // setting listener to save the selected option as the answer of the current question
                binding.optionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                    // Maps the checked button to "1" through "4". "0" means no button is checked,
                    // as after clearCheck, and the condition below keeps it from being stored.
                    String answer = "0";
                    if (group.getCheckedRadioButtonId() == R.id.option1) answer = "1";
                    else if (group.getCheckedRadioButtonId() == R.id.option2) answer = "2";
                    else if (group.getCheckedRadioButtonId() == R.id.option3) answer = "3";
                    else if (group.getCheckedRadioButtonId() == R.id.option4) answer = "4";

                    if (!answer.contentEquals("0") && canCheck) {
                        Log.d(TAG, "populateQuestion: " + this.position);

                        // Writes at this.position and marks the answer correct by string equality
                        // with the question's answer. For example, choosing option 3 when
                        // getAnswer is "3" sets correct to true. Pushing the list back triggers
                        // the answers observer, which rebuilds both grids.
                        Answer answerObj = answerList.get(this.position);
                        answerObj.setAnswer(answer);
                        answerObj.setCorrect(answer.contentEquals(question.getAnswer()));
                        // setting answer to answerList for later use in result fragment
                        answerList.set(this.position, answerObj);
                        examViewModel.setAnswers(answerList);
                    }
                });

        }

    }
    @SuppressLint("SetTextI18n")
    private void populateQuestionWithUrl(int position) {
        // Checking if list of questions is available
        if (questionList != null && questionList.size() > 0) {
            stopAudio();
            setOptionUnchecked();
            removeImageOption();
            Question question = questionList.get(position);

            binding.questionHeading.setText(question.getQuestionNumber() + ". " + question.getHeading());
            if (question.isMainHeadingImage()) {
                binding.mainHeadingImage.setVisibility(View.VISIBLE);
                binding.mainHeading.setVisibility(View.GONE);

                // The heading image is fetched straight from the server; no local file is read.
                ImageUtils.loadImage(getContext(), binding.mainHeadingImage, "https://content.example/api/" + question.getMainHeading());


            } else {
                binding.mainHeadingImage.setVisibility(View.GONE);
                binding.mainHeading.setVisibility(View.VISIBLE);
            }
            binding.mainHeading.setText(question.getMainHeading());
            binding.description.setText(question.getDescription());
            if (question.isDescriptionImage()) {
                binding.description.setVisibility(View.GONE);
                binding.descriptionImage.setVisibility(View.VISIBLE);
                ImageUtils.loadImage(getContext(), binding.descriptionImage, "https://content.example/api/" + question.getDescription());
            } else {
                binding.descriptionImage.setVisibility(View.GONE);
                binding.description.setText(question.getDescription());
                if (TextUtils.isEmpty(question.getDescription()))
                    binding.description.setVisibility(View.GONE);
                else binding.description.setVisibility(View.VISIBLE);
            }
            if (question.getType().contentEquals(QuestionType.LISTENING.getValue())) {
                binding.listeningImage.setVisibility(View.VISIBLE);
                binding.listeningImage.setImageResource(R.drawable.ic_play);
                binding.listeningImage.setOnClickListener(v -> {
                    // This button streams the main clip from the server because isFile is false,
                    // but it uses the same play count as the local version.
                    if (checkStatusAndPlay(position, "listening", questionList.get(this.position).getListening(), false)) {
                        binding.listeningImage.setImageResource(R.drawable.ic_pause);
                    }
                });
            } else {
                binding.listeningImage.setVisibility(View.GONE);
            }


            if (question.getOptionType().contentEquals(OptionType.TEXT.getValue())) {
                // setting options to radio buttons
                binding.option1.setText(question.getOption1());
                binding.option2.setText(question.getOption2());
                binding.option3.setText(question.getOption3());
                binding.option4.setText(question.getOption4());
                removeImageOption();
                removeOptionListener();

            } else if (question.getOptionType().contentEquals(OptionType.IMAGE.getValue())) {
                // remove text from options
                emptyOption();

                // remove listener for playing audio
                removeOptionListener();

                // All four option images are requested from the server, and nothing is decrypted.
                ImageUtils.loadImageDrawableFromUrl(getContext(), binding.option1, "https://content.example/api/" + question.getOption1());
                ImageUtils.loadImageDrawableFromUrl(getContext(), binding.option2, "https://content.example/api/" + question.getOption2());
                ImageUtils.loadImageDrawableFromUrl(getContext(), binding.option3, "https://content.example/api/" + question.getOption3());
                ImageUtils.loadImageDrawableFromUrl(getContext(), binding.option4, "https://content.example/api/" + question.getOption4());


            } else if (question.getOptionType().contentEquals(OptionType.LISTENING.getValue()) || question.getOptionType().contentEquals(OptionType.SAME_LISTENING.getValue())) {
                // remove text from options
                emptyOption();
                // adding play drawable to options
                optionPlayImage();
                // adding listener to play drawable to play audio file when clicked on in the option
                playListeningOnClick(question.getOptionType(), false);
            } else if (question.getOptionType().contentEquals(OptionType.LISTENING_AND_TEXT.getValue())) {

                try {
                    JSONObject option1Json = new JSONObject(question.getOption1());
                    JSONObject option2Json = new JSONObject(question.getOption2());
                    JSONObject option3Json = new JSONObject(question.getOption3());
                    JSONObject option4Json = new JSONObject(question.getOption4());

                    Log.d(TAG, "populateQuestion: option1" + option1Json.getString("text"));
                    // setting text from json to options
                    binding.option1.setText(option1Json.getString("text"));
                    binding.option2.setText(option2Json.getString("text"));
                    binding.option3.setText(option3Json.getString("text"));
                    binding.option4.setText(option4Json.getString("text"));

                    // adding play drawable to options
                    optionPlayImage();

                    // adding listeners for playing audio on drawable click
                    final String audio1 = option1Json.getString("listening");
                    final String audio2 = option2Json.getString("listening");
                    final String audio3 = option3Json.getString("listening");
                    final String audio4 = option4Json.getString("listening");

                    Log.d(TAG, "populateQuestion: ");

                    // These listeners stream the option clips but share the play counts of the
                    // local version, so refreshing does not allow a clip that was already played
                    // to play again.
                    binding.option1.setOnClickListener(v -> playAudioRadioButton(binding.option1, audio1, "option1", false));
                    binding.option2.setOnClickListener(v -> playAudioRadioButton(binding.option2, audio2, "option2", false));
                    binding.option3.setOnClickListener(v -> playAudioRadioButton(binding.option3, audio3, "option3", false));
                    binding.option4.setOnClickListener(v -> playAudioRadioButton(binding.option4, audio4, "option4", false));


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // Uses the same restore-then-listen order as populateQuestion, for the same reason.
            checkOptionIfSelected();
            // setting listener to save the selected option as the answer of the current question
            binding.optionRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
                String answer = "0";
                if (group.getCheckedRadioButtonId() == R.id.option1) answer = "1";
                else if (group.getCheckedRadioButtonId() == R.id.option2) answer = "2";
                else if (group.getCheckedRadioButtonId() == R.id.option3) answer = "3";
                else if (group.getCheckedRadioButtonId() == R.id.option4) answer = "4";

                // Records the answer exactly as populateQuestion does, at this.position.
                if (!answer.contentEquals("0") && canCheck) {
                    Log.d(TAG, "populateQuestion: " + this.position);

                    Answer answerObj = answerList.get(this.position);
                    answerObj.setAnswer(answer);
                    answerObj.setCorrect(answer.contentEquals(question.getAnswer()));
                    // setting answer to answerList for later use in result fragment
                    answerList.set(this.position, answerObj);
                    examViewModel.setAnswers(answerList);
                }
            });

        }
    }

    // method to check whether the audio is already played or not.
    private boolean checkStatusAndPlay(int currentQuestion, String key, String audio, boolean isFile) {
        // This local flag shadows the field and becomes the return value.
        boolean isPlaying = false;
        ListeningStatus status = listeningStatusList.get(currentQuestion - readingList.size());
        Log.d(TAG, "checkStatusAndPlay: " + status.getStatus().toString());
        // The map must hold a count for key, because the value is unboxed to an int here.
        int value = status.getStatus().get(key);
        if (!this.isPlaying) {
            // For an int, value >= 0 && value < 1 holds only for 0, so each key plays at most
            // once.
            if (value >= 0 && value < 1) {
                isPlaying = true;
                playAudio(audio, isFile);
                status.getStatus().put(key, status.getStatus().get(key) + 1);
                // The raised count is stored back in the list and sent to the view model, so it
                // lasts across redraws and refreshes.
                listeningStatusList.set(currentQuestion - readingList.size(), status);
                examViewModel.setListeningStatusList(listeningStatusList);
            } else {
                KToast.showMessage(getContext(), "Already Played", Toast.LENGTH_SHORT);
            }
        }

        return isPlaying;
    }

    /**
     * Puts the play icon on all four options. It runs when audio options are drawn and when a clip
     * ends or fails, so no option keeps a pause icon.
     */
    private void optionPlayImage() {
        if (binding.option1 != null) {
            ImageUtils.loadImageDrawable(getContext(),binding.option1, AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
            ImageUtils.loadImageDrawable(getContext(),binding.option2,AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
            ImageUtils.loadImageDrawable(getContext(),binding.option3,AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
            ImageUtils.loadImageDrawable(getContext(),binding.option4,AppCompatResources.getDrawable(getContext(), R.drawable.ic_play));
        }
    }


    // checking the radio button of the saved answer
    private void checkOptionIfSelected() {
        // Reads the saved answer for the current position from the view model and checks the
        // matching button. Any value other than "1" to "4" leaves all four unchecked, as
        // clearCheck left them.
        Answer answer = examViewModel.getAnswer(position).getValue();
        if (answer.getAnswer().contentEquals("1")) {
            binding.option1.setChecked(true);
        } else if (answer.getAnswer().contentEquals("2")) {
            binding.option2.setChecked(true);
        } else if (answer.getAnswer().contentEquals("3")) {
            binding.option3.setChecked(true);
        } else if (answer.getAnswer().contentEquals("4")) {
            binding.option4.setChecked(true);
        }
        canCheck = true;
    }


    // set audio event listener for checking different state of audio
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
            // Only the ended state is handled. The question and option icons go back to play and
            // the playing flag is cleared, which enables navigation again. Option icons are reset
            // only for the three audio option types, so image options keep their images.
            if (playbackState == Player.STATE_ENDED) {
                binding.listeningImage.setImageResource(R.drawable.ic_play);
                if (questionList.get(position).getOptionType().equals(OptionType.LISTENING.getValue()) ||
                        questionList.get(position).getOptionType().equals(OptionType.LISTENING_AND_TEXT.getValue()) ||
                        questionList.get(position).getOptionType().equals(OptionType.SAME_LISTENING.getValue())) {
                    optionPlayImage();
                }
                examViewModel.setIsPlaying(false);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            Log.i(TAG, "onPlaybackError: " + error.getMessage());

            // An error resets the same icons and flag as a normal end, so a clip that cannot load
            // does not leave navigation locked.
            binding.listeningImage.setImageResource(R.drawable.ic_play);
            if (questionList.get(position).getOptionType().equals(OptionType.LISTENING.getValue()) ||
                    questionList.get(position).getOptionType().equals(OptionType.LISTENING_AND_TEXT.getValue()) ||
                    questionList.get(position).getOptionType().equals(OptionType.SAME_LISTENING.getValue())) {
                optionPlayImage();

            }
            examViewModel.setIsPlaying(false);
            error.printStackTrace();
        }
    };


    // preparing audio to play as array of bytes data
    private void prepareExoPlayerFromByteArray(byte[] byteArray) {
        // Builds a player that reads audio from an in-memory byte array. The factory lambda
        // returns the same MByteArrayDataSource each time it is asked, and the media source is
        // created for that source's own URI. Playback does not start here.
        TrackSelector trackSelector = new DefaultTrackSelector(getContext());

        LoadControl loadControl = new DefaultLoadControl();

        exoPlayer = new SimpleExoPlayer.Builder(getContext())
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();
        exoPlayer.addListener(eventListener);
        MByteArrayDataSource byteArrayDataSource = new MByteArrayDataSource(byteArray);
        Log.i(TAG, "ByteArrayDataSource constructed.");
        Log.d(TAG, "prepareExoPlayerFromByteArray: " + byteArrayDataSource.getUri());

        DataSource.Factory factory = () -> byteArrayDataSource;

        Log.i(TAG, "DataSource.Factory constructed.");

        MediaSource audioSource = new ProgressiveMediaSource.Factory(factory).createMediaSource(byteArrayDataSource.getUri());

        Log.i(TAG, "Audio source constructed.");

        exoPlayer.prepare(audioSource);
    }


    // preparing audio for playing from a uri, either a local file or a url
    private void readyAudio(Uri uri) {

        // The previous player is released first, so only one player exists and two clips cannot
        // overlap.
        if (exoPlayer != null) exoPlayer.release();

        TrackSelector trackSelector = new DefaultTrackSelector(getContext());

        LoadControl loadControl = new DefaultLoadControl();

        exoPlayer = new SimpleExoPlayer.Builder(getContext())
                .setTrackSelector(trackSelector)
                .setLoadControl(loadControl)
                .build();

        // DefaultDataSourceFactory chooses a data source by URI scheme, so this same path reads
        // local files and streams over HTTP.
        DefaultDataSourceFactory defaultDataSourceFactory = new DefaultDataSourceFactory(getContext(), Util.getUserAgent(getContext(), "KoreanVasa"), null);

        MediaSource audio = new ProgressiveMediaSource.Factory(defaultDataSourceFactory).createMediaSource(uri);
        exoPlayer.addListener(eventListener);
        // prepare only loads the clip; playAudio starts playback through setPlayWhenReady.
        exoPlayer.prepare(audio);

    }

    /**
     * If isFile is true, the audio is read from this exam's local file. If false, it is streamed from
     * the server by name. Marking it playing disables navigation until it ends or fails.
     */
    private void playAudio(String audio, boolean isFile) {
        // Local clips are resolved by name within this exam's files. Remote clips are found by
        // appending the name to the server address.
        if (isFile)
            readyAudio(Uri.fromFile(MyApplication.getFile(getActivity(), audio, examId)));
        else
            readyAudio(Uri.parse("https://content.example/api/" + audio));

        // Playback begins as soon as the newly prepared player is ready.
        exoPlayer.setPlayWhenReady(true);
        examViewModel.setIsPlaying(true);
    }

    private void playAudioWithUrl(String audio){
        exoPlayer.setPlayWhenReady(true);
        examViewModel.setIsPlaying(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The player goes with the view, so no audio is held after it. Nothing plays any more, so
        // navigation is enabled again for the next view.
        stopAudio();
        examViewModel.setIsPlaying(false);
    }

    // releasing player everytime user leaves question
    private void stopAudio() {
        // The field is set to null after release, so readyAudio and later calls skip a player that
        // no longer exists. With no player, this only sets the field to null.
        if (exoPlayer != null) exoPlayer.release();
        exoPlayer = null;
    }

    @SuppressLint("SetTextI18n")
    private void playAudioRadioButton(RadioButton optionSelected, String audio, String key, boolean isFile) {
        boolean isPlaying = checkStatusAndPlay(position, key, audio, isFile);
        if (isPlaying) {
            ImageUtils.loadImageDrawable(getContext(),binding.option1,AppCompatResources.getDrawable(getContext(),  binding.option1 == optionSelected ? R.drawable.ic_pause : R.drawable.ic_play));
            ImageUtils.loadImageDrawable(getContext(),binding.option2,AppCompatResources.getDrawable(getContext(),  binding.option2 == optionSelected ? R.drawable.ic_pause : R.drawable.ic_play));
            ImageUtils.loadImageDrawable(getContext(),binding.option3,AppCompatResources.getDrawable(getContext(),  binding.option3 == optionSelected ? R.drawable.ic_pause : R.drawable.ic_play));
            ImageUtils.loadImageDrawable(getContext(),binding.option4,AppCompatResources.getDrawable(getContext(), binding.option4 == optionSelected ? R.drawable.ic_pause : R.drawable.ic_play));
        }
    }


    // adding listener to image drawable on options for playing audio if option is of listening type
    private void playListeningOnClick(String listeningType, boolean isFile) {
        // Audio names are read from the current question at tap time. For SAME_LISTENING every
        // option uses the key "listening", the same count as the main play button, so once any one
        // plays the others report "Already Played". For LISTENING each option has its own key.
        binding.option1.setOnClickListener(v -> {
            playAudioRadioButton(binding.option1, questionList.get(position).getOption1(), listeningType.contentEquals(OptionType.SAME_LISTENING.getValue()) ? "listening" : "option1", isFile);
        });

        binding.option2.setOnClickListener(v -> {
            playAudioRadioButton(binding.option2, questionList.get(position).getOption2(), listeningType.contentEquals(OptionType.SAME_LISTENING.getValue()) ? "listening" : "option2", isFile);
        });

        binding.option3.setOnClickListener(v -> {
            playAudioRadioButton(binding.option3, questionList.get(position).getOption3(), listeningType.contentEquals(OptionType.SAME_LISTENING.getValue()) ? "listening" : "option3", isFile);
        });

        binding.option4.setOnClickListener(v -> {
            playAudioRadioButton(binding.option4, questionList.get(position).getOption4(), listeningType.contentEquals(OptionType.SAME_LISTENING.getValue()) ? "listening" : "option4", isFile);
        });
    }


    // removing listener on when question type is text or image
    private void removeOptionListener() {
        // Removes the tap handlers, so the options of text or image questions do not start audio
        // set up for an earlier question.
        binding.option1.setOnClickListener(null);
        binding.option2.setOnClickListener(null);
        binding.option3.setOnClickListener(null);
        binding.option4.setOnClickListener(null);
    }

    // removes image drawable on radio buttons
    private void removeImageOption() {
        // Drops all compound drawables, including play icons and loaded option images.
        binding.option1.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option3.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        binding.option4.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    public void emptyOption() {
        // Clears the option labels for image and audio options, where only the drawable identifies
        // each choice.
        binding.option1.setText("");
        binding.option2.setText("");
        binding.option3.setText("");
        binding.option4.setText("");
    }

    // canCheck is false while the radio group is cleared so the change listener ignores it;
    // checkOptionIfSelected sets it back to true.
    public void setOptionUnchecked() {
        // clearCheck fires the change listener with no checked button, which maps to "0" and is
        // not stored either way.
        canCheck = false;
        binding.optionRadioGroup.clearCheck();
    }


}
