/*
 * Binds exams to list rows and decides what each row lets the user do. Every bind sets navigation
 * for the Start, Download and View buttons, shows student or admin buttons from the stored role,
 * and works out from the exam's access rule whether starting is denied. When a
 * DownloadStatusViewModel was given, it also observes that exam's download status to switch
 * between a Start button and a Download button. The access result is stored on the holder so the
 * status observer can read it whenever the status changes. Deleting removes the exam's database
 * rows and the folder of its downloaded files.
 */
package com.welvafen.koreanvasa.adapter;

import android.app.Activity;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import com.welvafen.koreanvasa.R;
import com.welvafen.koreanvasa.application.MyApplication;
import com.welvafen.koreanvasa.database.download_status.DownloadStatus;
import com.welvafen.koreanvasa.database.download_status.DownloadStatusViewModel;
import com.welvafen.koreanvasa.database.exam.Exam;
import com.welvafen.koreanvasa.database.exam.ExamViewModel;
import com.welvafen.koreanvasa.database.question.QuestionViewModel;
import com.welvafen.koreanvasa.databinding.RecycleExamListBinding;
import com.welvafen.koreanvasa.fragments.ExamListFragmentDirections;
import com.welvafen.koreanvasa.utils.Pref;
import com.welvafen.koreanvasa.utils.myenum.AccessType;
import com.welvafen.koreanvasa.utils.myenum.DownloadStatusType;
import com.welvafen.koreanvasa.utils.myenum.UserRole;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.MyViewHolder> {

    /**
     * Must be both a ViewModelStoreOwner and a LifecycleOwner, because the constructor and
     * onBindViewHolder cast it to each.
     */
    Activity activity;
    List<Exam> mExams;
    ExamViewModel examViewModel;
    QuestionViewModel questionViewModel;
    DownloadStatusViewModel downloadStatusViewModel;
    Pref pref;

    /**
     * downloadStatusViewModel may be null; rows then observe no download status and deleting
     * leaves status rows alone.
     */
    public ExamAdapter(Activity activity, DownloadStatusViewModel downloadStatusViewModel) {
        this.activity = activity;

        // Both view models are scoped to the activity, so they are the same instances other code
        // in that activity gets.
        examViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(ExamViewModel.class);

        questionViewModel = new ViewModelProvider((ViewModelStoreOwner) activity).get(QuestionViewModel.class);

        this.downloadStatusViewModel = downloadStatusViewModel;
        pref = Pref.getInstance(activity);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.recycle_exam_list, parent, false);
        return new MyViewHolder(view);
    }

    public void setExams(List<Exam> exams) {
        mExams = exams;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ExamAdapter.MyViewHolder holder, int position) {
        Exam currentExam = mExams.get(position);


        // One set of slide animations shared by all three navigations from this row.
        NavOptions navOptions = new NavOptions.Builder()
                .setEnterAnim(R.anim.slide_in_right)
                .setExitAnim(R.anim.slide_out_left)
                .setPopEnterAnim(R.anim.slide_in_left)
                .setPopExitAnim(R.anim.slide_out_right)
                .build();

        // Each click listener captures this bind's Exam, so a recycled row navigates with the id
        // and title of the exam it now shows.
        holder.binding.startExam.setOnClickListener(view -> {
            ExamListFragmentDirections.ActionExamListFragmentToExamConfirmFragment action
                    = ExamListFragmentDirections.actionExamListFragmentToExamConfirmFragment();
            action.setExamId(currentExam.getId());
            action.setTitle(currentExam.getTitle());
            Navigation.findNavController(view).navigate(action, navOptions);
        });


        holder.binding.downloadExam.setOnClickListener(view -> {
            ExamListFragmentDirections.ActionExamListFragmentToDownloadFragment action
                    = ExamListFragmentDirections.actionExamListFragmentToDownloadFragment();

            action.setExamId(currentExam.getId());
            action.setTitle(currentExam.getTitle());
            Navigation.findNavController(view).navigate(action, navOptions);
        });


        // Any role value other than the student one shows the admin buttons.
        int role = pref.getInt("USER_ROLE");
        if (role == UserRole.STUDENT.getValue()) {
            holder.binding.adminButtons.setVisibility(View.GONE);
            holder.binding.studentButtons.setVisibility(View.VISIBLE);
        } else {
            holder.binding.studentButtons.setVisibility(View.GONE);
            holder.binding.adminButtons.setVisibility(View.VISIBLE);
        }

        holder.binding.viewButton.setOnClickListener(view -> {
            ExamListFragmentDirections.ActionExamListFragmentToViewExamFragment action
                    = ExamListFragmentDirections.actionExamListFragmentToViewExamFragment();
            action.setExamId(currentExam.getId());
            // The View action passes the exam's type where the other two pass its title.
            action.setType(currentExam.getType());
            Navigation.findNavController(view).navigate(action, navOptions);
        });

        if (downloadStatusViewModel != null) {
            // The holder observes only the status of the exam it now shows: the observer of an
            // earlier bind is removed, and this one updates the holder whenever the status changes.
            if (holder.downloadStatus != null) {
                holder.downloadStatus.removeObservers((LifecycleOwner) activity);
            }
            holder.downloadStatus = downloadStatusViewModel.getDownloadStatusFromId(mExams.get(position).getId());
            holder.downloadStatus.observe((LifecycleOwner) activity, new Observer<DownloadStatus>() {
                @Override
                public void onChanged(DownloadStatus downloadStatus) {

                    // With no status row the row offers Download, the same as for an unknown
                    // status.
                    if (downloadStatus != null) {

                        if (downloadStatus.getStatus().contentEquals(DownloadStatusType.COMPLETED.getValue())) {

                            // In the completed state Start is enabled only when the access check
                            // of the latest bind left accessDenied false.
                            holder.binding.startExam.setEnabled(!holder.accessDenied);
                            holder.binding.downloadedLayout.setVisibility(View.VISIBLE);
                            holder.binding.startExam.setText("Start Exam");
                            holder.binding.downloadExam.setVisibility(View.GONE);
                        } else if (downloadStatus.getStatus().contentEquals(DownloadStatusType.DOWNLOADING.getValue())) {

                            holder.binding.startExam.setEnabled(false);
                            holder.binding.downloadedLayout.setVisibility(View.VISIBLE);
                            holder.binding.startExam.setText("Downloading");
                            holder.binding.downloadExam.setVisibility(View.GONE);
                        } else {
                            // Any other status value hides the downloaded layout and offers
                            // Download again.
                            holder.binding.downloadedLayout.setVisibility(View.GONE);
                            holder.binding.downloadExam.setVisibility(View.VISIBLE);
                        }
                    } else {
                        holder.binding.downloadedLayout.setVisibility(View.GONE);
                        holder.binding.downloadExam.setVisibility(View.VISIBLE);


                    }

                }
            });
        }

        // Removes the exam row, then its download status row when that view model exists, then the
        // folder the files were saved to, the same Downloads/<exam id> path that DownloadAdapter
        // writes into.
        holder.binding.deleteExam.setOnClickListener(v -> {
            examViewModel.deleteById(currentExam.getId());
            if (downloadStatusViewModel != null) {
                downloadStatusViewModel.deleteById(currentExam.getId());
            }
            Toast.makeText(activity, "Deleting Files...", Toast.LENGTH_SHORT).show();


            File file = new File((activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS + "/" + currentExam.getId()).getAbsolutePath()));
            Log.d("TADG", "onBindViewHolder: "+ file.getAbsolutePath());
            MyApplication.deleteRecursive(file);


        });


        // Any one of the three access rules can set disable, which keeps Start Exam disabled when
        // the download status shows it.
        holder.accessDenied = false;
        // With a null access value no rule applies and accessDenied stays false.
        if (currentExam.getAccess() != null) {

            boolean disable = false;

            if (currentExam.getAccess().contentEquals(AccessType.SELECTEDEXAM.getValue())) {

                // Disabled once the completed count reaches the total, so total 3 with 3 completed
                // is denied and with 2 completed is allowed.
                if (currentExam.getExamTotalTimes() <= currentExam.getExamCompletedTimes()) {
                    disable = true;
                }

            }
            if (currentExam.getAccess().contentEquals(AccessType.TIMEFRAME.getValue())) {
                try {
                    Date date = new Date();
                    // Both dates use the pattern "dd/MM/yyy" and parse to midnight at the start of
                    // their day, so the exam closes as soon as the end day begins. A string that
                    // fails to parse throws ParseException, which is only printed, leaving disable
                    // as the other rules set it.
                    Date startTime = new SimpleDateFormat("dd/MM/yyy").parse(currentExam.getStartTime());

                    if (date.after(new SimpleDateFormat("dd/MM/yyy").parse(currentExam.getEndTime()))) {
                        disable = true;
                    }
                    if (date.before(startTime)) {
                        disable = true;
                    }
                } catch (ParseException parseException) {
                    parseException.printStackTrace();
                }
            }

            if (currentExam.getAccess().contentEquals(AccessType.ALL_X_TIMES.getValue())) {
                // The same reaching-the-limit test as SELECTEDEXAM, applied to the other pair of
                // counters.
                if (currentExam.getTotalTimes() <= currentExam.getCompletedTimes()) {
                    disable = true;
                }
            }

            holder.accessDenied = disable;
            if (disable) {
                // The toast shows the text "true".
                Toast.makeText(activity, disable + "", Toast.LENGTH_SHORT).show();

            }


        }


        holder.binding.examTitle.setText(mExams.get(position).getTitle());
        // A status of 1 shows Available; any other value shows Not Available.
        holder.binding.status.setText(mExams.get(position).getStatus() == 1 ? "Available" : "Not Available");

    }


    @Override
    public long getItemId(int index) {
        // The position itself serves as the row id.
        return index;
    }

    @Override
    public int getItemCount() {
        if (mExams == null) {
            return 0;
        } else return mExams.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        RecycleExamListBinding binding;
        /**
         * The status LiveData this holder observes since its last bind, kept so the next bind can
         * detach it.
         */
        LiveData<DownloadStatus> downloadStatus;
        boolean accessDenied;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = RecycleExamListBinding.bind(itemView);
        }
    }
}
