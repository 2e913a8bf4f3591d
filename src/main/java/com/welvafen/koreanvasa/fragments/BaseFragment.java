package com.welvafen.koreanvasa.fragments;

import androidx.fragment.app.Fragment;

/**
 * Parent of the exam, result and answer screens; adds no members.
 */
public class BaseFragment extends Fragment {
}
