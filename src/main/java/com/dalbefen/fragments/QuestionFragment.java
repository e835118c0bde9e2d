/*
 * Shows a question screen with a text field, an exit control and five rows. Each row gets a
 * CheckboxToggleListener holding the shared select array and its own index from 0 to 4, so all
 * five listeners work on one state array. attach must run before loadContent, which starts the
 * loader attach creates. The screen registers no action-bar items, and its onAnimationEnd hides
 * the action bar view.
 */
package com.dalbefen.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ralvano.R;
import com.ralvano.freeversion.SilkFreeActivity;
import com.dalbefen.misc.Analytics;
import com.dalbefen.StringResources;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;

public class QuestionFragment extends BaseFragment {
    View view;
    EditText et;
    /**
     * Five entries, one per row; every index passed to a listener must stay below 5.
     */
    Boolean [] select = {false,false,false,false,false};
    String question_text;
    String answer = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);

        loader = new PeriodicFlipper(activity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.question_layout, container, false);

        et = (EditText)view.findViewById(R.id.question_edit_text);

        view.findViewById(R.id.question_exit).setOnClickListener(new FilterApplyListener(this));
        view.findViewById(R.id.question_exit).setOnClickListener(new SubmitClickListener(this));

        view.findViewById(R.id.question_layout_1).setOnClickListener(new CheckboxToggleListener(this, select,0));
        view.findViewById(R.id.question_layout_2).setOnClickListener(new CheckboxToggleListener(this, select,1));
        view.findViewById(R.id.question_layout_3).setOnClickListener(new CheckboxToggleListener(this, select,2));
        view.findViewById(R.id.question_layout_4).setOnClickListener(new CheckboxToggleListener(this, select,3));
        view.findViewById(R.id.question_layout_5).setOnClickListener(new CheckboxToggleListener(this, select,4));

        return view;
    }

    public void loadContent() {
        loader.start();
    }

    @Override
    protected void registerMenuElements() {
    }

    /**
     * Uses silkActivity, so it needs the main activity as host; GONE also frees the bar's layout
     * space, unlike INVISIBLE.
     */
    protected void onAnimationEnd() {
            silkActivity.actionBarView.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.getInstance().trackScreen(context.getString(StringResources.ga_screen_question_fragment_screen));
    }



}
