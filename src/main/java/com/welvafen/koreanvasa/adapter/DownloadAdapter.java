/*
 * Downloads the files of one exam, one row per DownloadFile, showing each file's progress in its
 * row. Rows wait on the exam id held by DownloadViewModel: once it is non-null, each bound row
 * fetches its file into a per-exam folder under the app's external Downloads directory. It skips
 * files already on disk, encrypts each finished file with MyEncryption, and calls increasePosition
 * once per file whether it was present, downloaded or failed. The examId field is shared by all
 * rows and is overwritten by each observer before it starts its download. onComplete separately
 * turns a JSON question list into Question objects for QuestionViewModel.
 */
package com.welvafen.koreanvasa.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.API.WebCompleteTask;
import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.database.exam.ExamViewModel;
import com.welvafen.koreanvasa.database.question.Question;
import com.welvafen.koreanvasa.database.question.QuestionViewModel;
import com.welvafen.koreanvasa.databinding.RecycleDownloadBinding;
import com.welvafen.koreanvasa.respository.ExamApiRepository;
import com.welvafen.koreanvasa.utils.MyEncryption;
import com.welvafen.koreanvasa.utils.model.DownloadFile;
import com.welvafen.koreanvasa.viewmodel.DownloadViewModel;
import com.welvafen.koreanvasa.utils.RequestCode;
import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.MyViewHolder> implements WebCompleteTask {


    /**
     * Must be both a ViewModelStoreOwner and a LifecycleOwner, because the constructor and
     * onBindViewHolder cast it to each; any other Activity throws ClassCastException.
     */
    Activity activity;
    DownloadViewModel downloadViewModel;
    /**
     * Null until setDownloadFiles is called, which getItemCount treats as no rows.
     */
    List<DownloadFile> mDownloadFiles;
    /**
     * The last exam id delivered to any row's observer; downloadFile reads it to build the folder
     * path.
     */
    String examId;
    ExamApiRepository examApiRepository;
    ExamViewModel examViewModel;
    QuestionViewModel questionViewModel;
    PRDownloaderConfig config;


    public DownloadAdapter(Activity activity) {
        this.activity = activity;
        // Scoped to the activity, so these rows share the exam id and position with any other code
        // that gets DownloadViewModel from the same activity.
        downloadViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(DownloadViewModel.class);
        examApiRepository = ExamApiRepository.getInstance();
        // Downloader settings with persistence enabled and 30-second connect and read timeouts.
        config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .setReadTimeout(30_000)
                .setConnectTimeout(30_000)
                .build();


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_download, parent, false);
        return new MyViewHolder(view);
    }

    public void setDownloadFiles(List<DownloadFile> downloadFiles) {
        mDownloadFiles = downloadFiles;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadAdapter.MyViewHolder holder, int position) {

        // Captured by the observer below, so each row downloads the file of the position it was
        // bound to.
        DownloadFile downloadFile = mDownloadFiles.get(position);
        holder.binding.examTitle.setText(downloadFile.getTitle());


        // The holder's observer from an earlier bind is removed, so a recycled row acts only for
        // the file it now shows. Nothing is downloaded until a non-null exam id arrives.
        if (holder.examIdObserver != null) {
            downloadViewModel.getExamId().removeObserver(holder.examIdObserver);
        }
        downloadViewModel.getExamId().observe((LifecycleOwner) activity, holder.examIdObserver = new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // LiveData hands its current value to an observer that starts while the activity
                // is started, so a row bound after the id is set begins its download at once.
                examId = s;
                if (examId != null) {
                    downloadFile(downloadFile.getFilename(), holder.binding);
                }

            }
        });


    }

    /**
     * Needs examId to be set first, since both the target folder and the existence check are built
     * from it.
     */
    private void downloadFile(String filename, RecycleDownloadBinding binding) {

        // The file name is appended unchanged to a fixed base URL and is also the name the
        // download is saved under.
        String url = "https://exam-portal.example/api/" + filename;

        File filePath = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + examId).getAbsolutePath());


        // The existence check drops the last two characters of the file name, so "q1.mp3xy" is
        // looked up as "q1.mp3". A name shorter than two characters throws
        // StringIndexOutOfBoundsException.
        // The name is joined to the folder rather than passed to getExternalFilesDir, which would
        // create it as a directory and so make it exist.
        File file = new File(filePath, filename.substring(0, filename.length() - 2));


        Log.d("TAAG", "downloadFile: " + file.getAbsolutePath());
        if (!file.exists()) {


            // The download is saved under the full file name, and every listener below updates
            // only this row's binding.
            PRDownloader.download(url, filePath.getAbsolutePath(), filename)
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            Log.d("TAG", "downloadFile:YES ");
                            // The progress bar appears on start and again on each resume.
                            binding.progressSeekBar.setVisibility(View.VISIBLE);

                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        // Pausing does not call increasePosition.
                        @Override
                        public void onPause() {

                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        // Cancelling does not call increasePosition either.
                        @Override
                        public void onCancel() {

                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                            // Max and progress are both set in bytes, so the bar fills in
                            // proportion to the bytes received.
                            binding.progressSeekBar.setMax((int) progress.totalBytes);
                            binding.progressSeekBar.setProgress((int) progress.currentBytes);


                            // The division runs in long arithmetic before the result becomes a
                            // double, so 512 of 2048 bytes gives 25.0 and the text reads "25.0 %
                            // complete".
                            final double percent = progress.currentBytes * 100L / progress.totalBytes;
                            binding.progressTextView.setText(percent + " % complete");
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            binding.progressSeekBar.setVisibility(View.GONE);
                            // Built from the full name the download was saved under, not the
                            // shortened name used in the existence check.
                            File file = new File(filePath.getAbsolutePath() + "/" + filename);

                            Log.d("TAAG", "onBindViewHolder: " + file);

                            MyEncryption myEncryption = new MyEncryption(activity);
                            try {
                                // increasePosition runs before encryption, so the count advances
                                // even when encryptFile throws; the exception is only printed.
                                downloadViewModel.increasePosition();
                                myEncryption.encryptFile(activity, file);
                            } catch (GeneralSecurityException | IOException generalSecurityException) {
                                generalSecurityException.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Error error) {
                            // A failed file moves on too, so the sequence does not stall.
                            binding.progressSeekBar.setVisibility(View.GONE);
                            downloadViewModel.increasePosition();
                        }

                    });


        } else {

            // A file already on disk counts as done without any network request.
            downloadViewModel.increasePosition();

        }
    }

    /**
     * Passes this adapter as the callback, so the repository's reply arrives in onComplete with
     * its request code.
     */
    private void getQuestionsFromApi(Context context, String examId) {
        examApiRepository.getQuestionsFromExam(context, examId, this);
    }

    @Override
    public int getItemCount() {
        if (mDownloadFiles == null) {
            return 0;
        } else return mDownloadFiles.size();
    }

    @Override
    public long getItemId(int index) {
        // The position itself serves as the row id.
        return index;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleDownloadBinding binding;
        /**
         * The observer registered at the last bind, kept so the next bind can remove it.
         */
        Observer<String> examIdObserver;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleDownloadBinding.bind(itemView);
        }
    }

    @Override
    public void onComplete(String result, int code) {
        // Replies with any other request code are ignored.
        if (code == RequestCode.GET_ALL_QUESTIONS) {
            try {
                JSONArray jsonArray = new JSONArray(result);
                List<Question> questions = new ArrayList<>();

                // Every element must carry every key read below with the right type; a missing key
                // or wrong type throws JSONException, which ends the loop before the insert, so
                // one bad question stores none of the batch.
                for (int i = 0; i < jsonArray.length(); i++) {


                    JSONObject questionFromJson = jsonArray.getJSONObject(i);
                    Question question = new Question();
                    question.setId(questionFromJson.getString("_id"));
                    question.setExam(questionFromJson.getString("exam"));


                    question.setQuestionNumber(questionFromJson.getInt("question_number"));
                    question.setMainHeading(questionFromJson.getString("main_heading"));
                    question.setMainHeadingImage(questionFromJson.getBoolean("main_heading_image"));

                    question.setHeading(questionFromJson.getString("heading"));
                    question.setDescription(questionFromJson.getString("description"));
                    question.setDescriptionImage(questionFromJson.getBoolean("description_image"));

                    question.setDescriptionBoxed(questionFromJson.getBoolean("description_boxed"));


                    question.setOption1(questionFromJson.getString("option1"));
                    question.setOption2(questionFromJson.getString("option2"));
                    question.setOption3(questionFromJson.getString("option3"));
                    question.setOption4(questionFromJson.getString("option4"));
                    question.setOptionType(questionFromJson.getString("option_type"));


                    question.setAnswer(questionFromJson.getString("answer"));
                    question.setStatus(questionFromJson.getBoolean("status"));
                    question.setType(questionFromJson.getString("type"));

                    question.setUser(questionFromJson.getString("user"));
                    question.setListening(questionFromJson.getString("listening"));


                    questions.add(question);
                }
                // The whole parsed list is inserted in one call, after every element has been
                // read.
                questionViewModel.insert(questions);


            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
            }
        }

    }
}
