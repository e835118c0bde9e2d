/*
 * Turns the five option flags into a comma list of their zero-based indices, reads the typed text,
 * and sends both through the network manager's login call.
 */
package com.dalbefen.fragments;

import android.view.View;

import com.dalbefen.network.NetworkManipulator;

class FilterApplyListener implements View.OnClickListener {
    final QuestionFragment fragment;

    FilterApplyListener(QuestionFragment questionFragment) {
        this.fragment = questionFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.answer = "";
        for(int i=0; i<5; i++){
            if(fragment.select[i]){
                fragment.answer += String.valueOf(i) + ",";
            }
        }
        if(fragment.et.getText().toString() != null)
            fragment.question_text = fragment.et.getText().toString();
        if(fragment.answer != null && !fragment.answer.isEmpty())
            fragment.answer = fragment.answer.substring(0,fragment.answer.length()-1);
        NetworkManipulator.getInstance().login(false,fragment.answer,fragment.question_text);
    }
}
