/*
 * Click listener for one survey option row: it flips the selection flag at its index and swaps the
 * row's checkbox image to match.
 */
package com.dalbefen.fragments;

import android.view.View;
import android.widget.ImageView;

import com.ralvano.R;

public class CheckboxToggleListener implements View.OnClickListener {
    final QuestionFragment fragment;
    Boolean selected[];
    int index;

    public CheckboxToggleListener(QuestionFragment fragment, Boolean[] selectedOptions, int primValue){
        this.fragment = fragment;
        selected = selectedOptions;
        index = primValue;
    }

    @Override
    public void onClick(View view) {
        // Writes go into the array the caller passed in, not into a copy, so whoever holds that
        // array sees the change; a null element would fail when unboxed here.
        if (selected[index]) {
            ((ImageView)view.findViewById(R.id.checkbox)).setImageResource(R.drawable.ok_for_livewallpaper);
            selected[index] = false;
        }else{
            ((ImageView)view.findViewById(R.id.checkbox)).setImageResource(R.drawable.ok_pressed_for_livewallpaper);
            selected[index] = true;
        }
    }
}
