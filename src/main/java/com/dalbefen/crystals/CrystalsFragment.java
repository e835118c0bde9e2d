/*
 * Fragment for the crystals account screen. On creation it shows either an instruction popup,
 * whose tap slides the account in, or the account popup, which requests the crystal config and
 * prepares four billing prices. CrystalActionsLoader builds the list only after two triggers, in
 * either order: the config arriving through an Otto subscription and the load animation ending.
 * The fragment is registered with ServiceLocator from onResume to onPause.
 */
package com.dalbefen.crystals;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralvano.freeversion.SilkFreeActivity;
import com.ralvano.R;
import com.dalbefen.fragments.BaseFragment;
import com.dalbefen.fragments.autoflip.PeriodicFlipper;
import com.dalbefen.misc.ActionItem;
import com.dalbefen.misc.Analytics;
import com.dalbefen.misc.TrackRegistry;
import com.dalbefen.network.BillingManager;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.locator.ServiceLocator;
import com.dalbefen.locator.responses.CrystalListResponse;

import java.util.ArrayList;

public class CrystalsFragment extends BaseFragment {
    /**
     * Set by configWithActionsUpdated; while it is null the loader only shows a toast.
     */
    CrystalListResponse actionConfig;
    /**
     * Four price strings, read by CrystalItemAdapter by row position.
     */
    public ArrayList<String> defaultActions = new ArrayList();
    /**
     * Handshake flag: the first of the two triggers sets it, and the second runs the loader.
     */
    private boolean initialized;
    boolean instructionsShown;
    Runnable actionsLoader = new CrystalActionsLoader(this);
    View rootView;

    public String title;

    @Override
    public void attach(SilkFreeActivity activity, Handler handler) {
        super.attach(activity, handler);
        this.loader = new PeriodicFlipper(activity, handler, this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored here because initActionList does nothing while it is true.
        this.instructionsShown = CrystalManipulator.getInstance().shouldShowInstruction(true);
        if (this.instructionsShown) {
            this.rootView = inflater.inflate(R.layout.crystals_instruction_popup, container, false);
            this.rootView.findViewById(R.id.crystal_relative).setOnClickListener(new CrystalInstructionClickListener(this));
        } else {
            this.rootView = inflater.inflate(R.layout.crystals_popup, container, false);
            this.title = getString(R.string.crystals_account);
            // Cleared so a newly created view waits again for both config and animation.
            this.initialized = false;
            initActionList();
        }
        return this.rootView;
    }

    public void initActionList() {
        if (!this.instructionsShown) {
            // The singleton NetworkManipulator is pointed at this view's top layout, replacing any
            // layout set earlier.
            NetworkManipulator.getInstance().dialogLayout = (RelativeLayout) this.rootView.findViewById(R.id.top_layout);
            CrystalManipulator.getInstance().requestCrystals(true);
            // Filled only when empty, so repeated calls keep exactly four prices.
            if (this.defaultActions.isEmpty()) {
                this.defaultActions.add(BillingManager.getInstance().crystalSet1Price);
                this.defaultActions.add(BillingManager.getInstance().crystalSet2Price);
                this.defaultActions.add(BillingManager.getInstance().crystalSet3Price);
                this.defaultActions.add(BillingManager.getInstance().crystalSet4Price);
            }
        }
    }

    @com.squareup.otto.Subscribe
    public void configWithActionsUpdated(CrystalListResponse CrystalActionsConfig) {
        this.actionConfig = CrystalActionsConfig;
        // Counts as one of the two triggers; once initialized is true, each further call reruns
        // the loader.
        onAnimationEnd();
    }

    // The list is built once both the config has arrived and the animation has ended
    @Override
    protected void onAnimationEnd() {
        if (this.initialized) {
            this.actionsLoader.run();
        } else {
            this.initialized = true;
        }
    }

    @Override
    public void disableLoadAnimation() {
        this.showingMenu = true;
        // A touch then calls loadContent, which starts the PeriodicFlipper created in attach, so
        // attach must come first.
        this.touchListener = new CrystalTouchListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        ServiceLocator.getInstance().register(this);
        Analytics.getInstance().trackScreen(this.context.getString(R.string.ga_screen_crystals_fragment_screen));
    }

    @Override
    public void onPause() {
        super.onPause();
        ServiceLocator.getInstance().unregister(this);
    }

    @Override
    public void loadContent() {
        this.loader.start();
    }

    @Override
    protected void registerMenuElements() {
        super.registerMenuElements();
        ActionItem backToInAppElement = new ActionItem(this.context.getString(R.string.crystals_account), R.drawable.left_arrow, null, true);
        // The back element is stored under the key title_text in TrackRegistry's shared map,
        // replacing any earlier entry under that key.
        TrackRegistry.tracksByName.put("title_text", backToInAppElement);
    }
}
