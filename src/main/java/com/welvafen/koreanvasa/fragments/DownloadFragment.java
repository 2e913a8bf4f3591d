/*
 * Runs the download screen for one exam. onViewCreated reads examId and title, obtains the view
 * models and observes the stored DownloadStatus row for that exam, and that row decides which of
 * the animation, the download button and the start button show. startDownload asks
 * DownloadViewModel for the questions, stores them, writes a status row and starts DownloadService
 * when media must be fetched. startExam moves on to the confirm screen. Both click handlers read
 * fields set in onViewCreated, so they work only after it has run.
 */
package com.welvafen.koreanvasa.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.Navigation;

import com.welvafen.koreanvasa.database.download_status.DownloadStatus;
import com.welvafen.koreanvasa.database.download_status.DownloadStatusViewModel;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.database.question.QuestionViewModel;
import com.welvafen.koreanvasa.databinding.FragmentDownloadBinding;
import com.welvafen.koreanvasa.service.DownloadService;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.model.DownloadFileUI;
import com.welvafen.koreanvasa.utils.myenum.DownloadStatusType;
import com.welvafen.koreanvasa.utils.myenum.OptionType;
import com.welvafen.koreanvasa.viewmodel.DownloadViewModel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Downloads one exam for offline use: its questions go to Room and its media files through
 * DownloadService. Once the stored status is completed the exam can be started.
 */
public class DownloadFragment extends Fragment {

    private FragmentDownloadBinding binding;
    private DownloadViewModel downloadViewModel;
    private QuestionViewModel questionViewModel;
    private DownloadStatusViewModel downloadStatusViewModel;
    private String examId;
    private String title;

    public DownloadFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = FragmentDownloadBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing keys come back from fromBundle as empty strings; only a key present with a null
        // value throws.
        DownloadFragmentArgs args = DownloadFragmentArgs.fromBundle(getArguments());
        examId = args.getExamId();
        title = args.getTitle();
        binding.examTitle.setText(title);
        // Scoped to this screen, so questions of an earlier download are never acted on again.
        downloadViewModel = new ViewModelProvider(this).get(DownloadViewModel.class);
        // Activity scope lets other screens of the same activity share these two view models and
        // their data.
        questionViewModel = new ViewModelProvider(getActivity()).get(QuestionViewModel.class);
        downloadStatusViewModel = new ViewModelProvider(getActivity()).get(DownloadStatusViewModel.class);

        binding.lottieView.setVisibility(View.GONE);
        binding.startExam.setVisibility(View.GONE);
        binding.startDownload.setOnClickListener(v -> startDownload());
        binding.startExam.setOnClickListener(v -> startExam());

        // Each change to the stored row resets the three views. No row, or any status other than
        // the two checked, shows only the download button. DOWNLOADING shows only the animation,
        // and COMPLETED shows only the start button.
        downloadStatusViewModel.getDownloadStatusFromId(examId).observe(getViewLifecycleOwner(), status -> {
            // A row whose status is null throws here, since contentEquals is called on it.
            boolean completed = status != null && status.getStatus().contentEquals(DownloadStatusType.COMPLETED.getValue());
            boolean downloading = status != null && status.getStatus().contentEquals(DownloadStatusType.DOWNLOADING.getValue());
            binding.lottieView.setVisibility(downloading ? View.VISIBLE : View.GONE);
            binding.startDownload.setVisibility(completed || downloading ? View.GONE : View.VISIBLE);
            binding.startExam.setVisibility(completed ? View.VISIBLE : View.GONE);
        });
    }

    private void startDownload() {
        binding.startDownload.setVisibility(View.GONE);
        binding.lottieView.setVisibility(View.VISIBLE);
        downloadViewModel.init(getContext(), examId);
        // The body runs for every list the LiveData emits while the view lives. Each time, it
        // inserts the questions, writes the status row and may start another DownloadService.
        downloadViewModel.getQuestions().observe(getViewLifecycleOwner(), questions -> {
            if (questions == null) {
                return;
            }
            questionViewModel.insert(questions);
            List<DownloadFileUI> files = mediaFiles(questions);
            DownloadStatus downloadStatus = new DownloadStatus();
            downloadStatus.setId(examId);
            // With nothing to fetch the exam is ready at once; DownloadService completes it otherwise.
            downloadStatus.setStatus(files.isEmpty() ? DownloadStatusType.COMPLETED.getValue() : DownloadStatusType.DOWNLOADING.getValue());
            downloadStatusViewModel.insert(downloadStatus);
            // The preference flag is set and the service started only when there are files;
            // otherwise the row just written is already COMPLETED.
            if (!files.isEmpty()) {
                Pref.getInstance(getContext()).setBoolean("DOWNLOADING_EXAM", true);
                // examId.hashCode() gives the service an int that is the same for every download
                // of this exam; two different ids can share it.
                new DownloadService(getContext().getApplicationContext(), title, examId, examId.hashCode(), files).start();
            }
        });
    }

    /** Every image and audio file the questions name, each once. */
    static List<DownloadFileUI> mediaFiles(List<Question> questions) {
        // The set drops repeated names and keeps first-seen order, so questions naming a.mp3,
        // b.png and a.mp3 again yield two files: a.mp3, then b.png.
        Set<String> names = new LinkedHashSet<>();
        for (Question question : questions) {
            if (question.isMainHeadingImage()) names.add(question.getMainHeading());
            if (question.isDescriptionImage()) names.add(question.getDescription());
            if (!TextUtils.isEmpty(question.getListening())) names.add(question.getListening());
            String[] options = {question.getOption1(), question.getOption2(), question.getOption3(), question.getOption4()};
            String optionType = question.getOptionType();
            for (String option : options) {
                // For example, an option {"listening":"q1.mp3"} under LISTENING_AND_TEXT adds
                // q1.mp3; the option's other keys are ignored.
                if (optionType.contentEquals(OptionType.LISTENING_AND_TEXT.getValue())) {
                    try {
                        names.add(new JSONObject(option).getString("listening"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (!optionType.contentEquals(OptionType.TEXT.getValue())) {
                    names.add(option);
                }
            }
        }
        List<DownloadFileUI> files = new ArrayList<>();
        for (String name : names) {
            files.add(new DownloadFileUI(name));
        }
        return files;
    }

    private void startExam() {
        DownloadFragmentDirections.ActionDownloadFragmentToExamConfirmFragment action
                = DownloadFragmentDirections.actionDownloadFragmentToExamConfirmFragment();
        action.setExamId(examId);
        action.setTitle(title);
        Navigation.findNavController(binding.getRoot()).navigate(action);
    }
}
