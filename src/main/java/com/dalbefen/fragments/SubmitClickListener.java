/*
 * Submit handler for the survey. When online it sends the selected options as one-based numbers
 * plus the typed text, then loads content; offline it only loads content.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.network.NetworkManipulator;

import java.util.ArrayList;

class SubmitClickListener implements View.OnClickListener{
    final QuestionFragment fragment;

    SubmitClickListener(QuestionFragment questionFragment) {
        this.fragment = questionFragment;
    }

    @Override
    public void onClick(View view) {

        if (com.dalbefen.misc.MiscUtils.isOnline(fragment.getActivity())) {
            ArrayList<Integer> answers = new ArrayList<Integer>();
            for (int i = 0; i < 5; i++) {
                if (fragment.select[i])
                    answers.add(i + 1);
            }
            NetworkManipulator.getInstance().sendInterviewAnswer(
                    true, answers, fragment.et.getText().
                            toString());
            fragment.loadContent();
        }
        else{
            fragment.loadContent();
        }
    }
}
